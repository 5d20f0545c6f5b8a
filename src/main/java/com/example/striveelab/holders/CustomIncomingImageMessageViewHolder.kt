/*
 * Subclasses the chat library's incoming image holder for ChatMockMessage; its constructor and
 * onBind only pass through to the parent, adding nothing.
 */
package com.example.striveelab.holders

import android.view.View

import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.stfalcon.chatkit.messages.MessageHolders

class CustomIncomingImageMessageViewHolder : MessageHolders.IncomingImageMessageViewHolder<ChatMockMessage> {

    constructor(itemView: View, payload: Any?) : super(itemView, payload) {
    }

    override fun onBind(message: ChatMockMessage) {
        super.onBind(message)
    }
}
