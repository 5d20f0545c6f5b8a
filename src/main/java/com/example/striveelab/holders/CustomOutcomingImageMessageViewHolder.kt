/*
 * Binds outgoing image messages and reuses the time view as a delivery status line. The parent
 * bind runs first, then the time view is hidden or shown and its text replaced according to the
 * message's statusMessage.
 */
package com.example.striveelab.holders

import android.view.View
import android.widget.TextView

import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.stfalcon.chatkit.messages.MessageHolders

class CustomOutcomingImageMessageViewHolder : MessageHolders.OutcomingImageMessageViewHolder<ChatMockMessage> {

    private val messageTime: TextView

    constructor(itemView: View, payload: Any?) : super(itemView, payload) {
        messageTime = itemView.findViewById(R.id.messageTime)
    }

    override fun onBind(message: ChatMockMessage) {
        super.onBind(message)

        val statusMessage: String? = message.statusMessage

        // Visible on the last message or on any message still "sending". For example, a non-last
        // "delivered" message hides it, while a non-last "sending" one shows it.
        if(!message.isLast && statusMessage != "sending") {
            messageTime.visibility = View.GONE
        } else {
            messageTime.visibility = View.VISIBLE
            // Any other status keeps whatever text the parent bind or an earlier bind left in the
            // view.
            if(statusMessage == "sending") {
                messageTime.text = App.appContext.getString(R.string.Sending_dots)

            } else if(statusMessage == "delivered") {
                messageTime.text = App.appContext.getString(R.string.Delivered)
            }
        }
    }
}
