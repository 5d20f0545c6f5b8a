/*
 * Binds incoming text messages on top of the chat library's default text holder, using three extra
 * views that init looks up once per holder. Each bind first lets the parent fill the standard
 * views, then shows the time only on the last message. It restyles removed messages and wires the
 * avatar click to the listener carried in the holder's payload. The payload given to the
 * constructor must be a Payload instance, or onBind fails at the cast.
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

class CustomIncomingTextMessageViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<ChatMockMessage>(itemView, payload) {

    private val messageTime: TextView
    private val bubbleLayout: LinearLayout
    private val messageText: TextView

    override fun onBind(message: ChatMockMessage) {
        super.onBind(message)
        message.user?.isOnline
        if (message.isLast) {
            messageTime.visibility = View.VISIBLE
        } else {
            messageTime.visibility = View.GONE
        }

        // removed is nullable, so a null value counts as not removed and gets the normal white
        // text and incoming bubble.
        if (message.removed == true) {
            messageText.setTextColor(ContextCompat.getColor(App.appContext, R.color.darkGreyChat))
            bubbleLayout.setBackgroundResource(R.drawable.round_message_bg_outcoming)
        } else {
            messageText.setTextColor(ContextCompat.getColor(App.appContext, R.color.white))
            bubbleLayout.setBackgroundResource(R.drawable.round_message_bg_incoming)
        }

        // Throws if the payload is null or of another type.
        val payload = payload as Payload

        // Set on every bind, replacing the previous listener; when avatarClickListener is null a
        // click does nothing.
        userAvatar.setOnClickListener{
          if(payload.avatarClickListener != null) payload.avatarClickListener?.onAvatarClick()
        }
    }

    /**
     * Runs after the parent constructor, so these views are ready before any onBind call.
     */
    init {
        messageTime = itemView.findViewById(R.id.messageTime)
        bubbleLayout = itemView.findViewById(R.id.bubble)
        messageText = itemView.findViewById(R.id.messageText)
    }

    class Payload {
        var avatarClickListener: OnAvatarClickListener? = null
    }

    interface OnAvatarClickListener {
        fun onAvatarClick()
    }
}
