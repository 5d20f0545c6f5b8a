/*
 * Binds outgoing text messages after the chat library's default binding. It looks up three views
 * in the constructor. The time view appears only on the last message and then shows a status
 * string. The text colour marks removed messages. Unlike the image holder, a non-last message that
 * is still "sending" keeps its time view hidden.
 */
package com.example.striveelab.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.stfalcon.chatkit.messages.MessageHolders

class CustomOutcomingTextMessageViewHolder : MessageHolders.OutcomingTextMessageViewHolder<ChatMockMessage> {

    private val messageTime: TextView
    private val bubbleLayout: LinearLayout
    private val messageText: TextView

    constructor(itemView: View, payload: Any?) : super(itemView, payload) {
        messageTime = itemView.findViewById(R.id.messageTime)
        bubbleLayout = itemView.findViewById(R.id.bubble)
        messageText = itemView.findViewById(R.id.messageText)
    }

    override fun onBind(message: ChatMockMessage) {
        super.onBind(message)

        if (message.isLast) {
            messageTime.visibility = View.VISIBLE

            val statusMessage: String? = message.statusMessage

            // Only these two status values replace the text; any other value, including null,
            // leaves what super.onBind set.
            if(statusMessage == "sending") {
                messageTime.text = App.appContext.getString(R.string.Sending_dots)

            } else if(statusMessage == "delivered") {
                messageTime.text = App.appContext.getString(R.string.Delivered)
            }

        } else {
            messageTime.visibility = View.GONE
        }

        // A null removed flag is treated as not removed, giving black text from the chat library's
        // colours.
        if (message.removed == true) {
            messageText.setTextColor(ContextCompat.getColor(App.appContext, R.color.darkGreyChat))
        } else {
            messageText.setTextColor(ContextCompat.getColor(App.appContext, com.stfalcon.chatkit.R.color.black))
        }
    }
}
