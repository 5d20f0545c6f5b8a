/*
 * Renders an outgoing chat message that carries a video, as a row in a ChatKit message list. Each
 * bind first runs the parent's text binding, then shows or hides the timestamp, then asks Glide to
 * load the video's thumbnail into the image view. Once the thumbnail drawable is ready, a shared
 * helper is given the layouts, the image, the drawable and the play icon before Glide draws it.
 * The view lookups run once per holder, and later binds reuse them.
 */
package com.example.striveelab.holders

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.ChatHelper
import com.stfalcon.chatkit.messages.MessageHolders

class OutcomingVideoMessageViewHolder(
    itemView: View,
    payload: Any?
) :
    MessageHolders.OutcomingTextMessageViewHolder<ChatMockMessage>(itemView, payload) {
    private val imageContainer: ImageView = itemView.findViewById(R.id.image)
    private val playImage: ImageView = itemView.findViewById(R.id.playImage)
    private val relativeLayoutContainer: RelativeLayout =
        itemView.findViewById(R.id.relativeLayoutContainer)
    private val globalRelativeLayout: RelativeLayout = itemView.findViewById(R.id.globalRelativeLayout)
    private val messageTime: TextView = itemView.findViewById(R.id.messageTime)

    override fun onBind(message: ChatMockMessage) {
        super.onBind(message)
        // The timestamp shows only under the message flagged last, and the others use GONE so they
        // take no space.
        if (message.isLast) messageTime.visibility = View.VISIBLE
        else messageTime.visibility = View.GONE
        // With no video, no thumbnail request is started.
        message.video?.let {
            Glide.with(itemView.context).load(it.thumbnailUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.d("TAG", "onBind: 1AQ12 ${imageContainer.width}")
                        // Runs before Glide sets the drawable, so the helper gets the loaded
                        // drawable for the "out" layout before it appears.
                        ChatHelper.resizeChatImageIfNeeded(
                            "out",
                            globalRelativeLayout,
                            imageContainer,
                            resource,
                            playImage
                        )
                        // Returning false leaves Glide to put the drawable into imageContainer
                        // itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure on the target as usual.
                        return false
                    }

                }).into(imageContainer)

        }
    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25
     * + 0.5 = 26.75, so 26 px.
     */
    fun dpToPx(dp: Int): Int = (dp * itemView.context.resources.displayMetrics.density + 0.5f).toInt()

}
