/*
 * Binds an incoming voice message: the text holder's binding runs first, then the duration view
 * shows the voice duration after convertSecondsValueToTime turns it into text.
 */
package com.example.striveelab.holders

import android.view.View
import android.widget.TextView

import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * Built on the incoming text holder; shows the voice message's duration (seconds, as m:ss).
 */
class IncomingVoiceMessageViewHolder
    (itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<ChatMockMessage>(itemView, payload) {

    // Looked up once per holder, so the incoming layout must contain R.id.duration.
    private val duration: TextView = itemView.findViewById(R.id.duration)

    override fun onBind(message: ChatMockMessage) {
        super.onBind(message)
        // A message without voice leaves the duration text as it was.
        message.voice?.let { duration.text = convertSecondsValueToTime(it.duration) }
    }
}
