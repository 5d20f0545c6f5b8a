/*
 * Shows an incoming video message as a thumbnail, built on the chat library's incoming text
 * holder. It looks up three views when constructed. On bind, Glide loads the video's thumbnail URL
 * into the image view. Once the drawable is ready, ChatHelper.resizeChatImageIfNeeded is given the
 * "in" direction, the outer layout, the image, the drawable and the play icon, so the bubble can
 * be sized to the loaded picture. Messages without a video get only the parent's binding.
 */
package com.example.striveelab.holders

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.ChatHelper
import com.stfalcon.chatkit.messages.MessageHolders

class IncomingVideoMessageViewHolder
    (itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<ChatMockMessage>(itemView, payload) {

    // The layout must contain views with these ids; findViewById returning null would fail when
    // these non-null properties are set at construction.
    private val imageContainer : ImageView = itemView.findViewById(com.facebook.R.id.image)
    private val playImage : ImageView = itemView.findViewById(R.id.playImage)
    private val globalRelativeLayout : RelativeLayout = itemView.findViewById(R.id.globalRelativeLayout)

    override fun onBind(message: ChatMockMessage) {
        super.onBind(message)


        if(message.video != null) {
            // Read again as nullable, so the thumbnail URL is reached through a safe call.
            val video: ChatMockMessage.Video? = message.video

            Glide.with(itemView.context).load(video?.thumbnailUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            Log.d("TAG", "onBind: 1AQ12 ${imageContainer.width}")
                            ChatHelper.resizeChatImageIfNeeded("in", globalRelativeLayout, imageContainer, resource!!, playImage)

                            // Returning false lets Glide go on to place the drawable into
                            // imageContainer itself; the listener only adds the resize step.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Returning false leaves failure handling to Glide's normal path.
                            return false
                        }

                    }).into(imageContainer)
        }
    }
}
