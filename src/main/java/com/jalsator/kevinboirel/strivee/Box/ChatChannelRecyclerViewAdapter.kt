/*
 * Shows a list of chat channels, one row per channel, with the other participant's name and avatar
 * and a preview of the last message, or a single placeholder row when the adapter is built in
 * empty mode. The constructor flag isEmpty decides both the inflated layout and the item count,
 * and binding is skipped entirely in that mode. For a real row, binding reads the signed-in uid
 * from Api.user, picks the first id in channel.users that differs from it, and finds that user's
 * name and image in channel.usersInfo. The preview text and colour depend on who sent the last
 * message, whether it was removed and its content type. Tapping a row starts ChatActivity with the
 * channel id and both users serialized to JSON by Gson.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Chat.Channel
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockUser
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

/**
 * isEmpty is fixed at construction, so moving between the placeholder and a real list needs a new
 * adapter instance.
 */
class ChatChannelRecyclerViewAdapter(private val mContext: Context, private val mChannels: ArrayList<Channel>, private val currentUserObject: ChatMockUser?, private val isEmpty: Boolean) : RecyclerView.Adapter<ChatChannelRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is not used, so every row in one adapter gets the same layout.
        val view: View = if (isEmpty) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_workout_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_chatchannel, parent, false)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // In empty mode the placeholder row is left as inflated and mChannels is never read.
        if(!isEmpty) {
            val channel = mChannels[position]
            val currentUser: String? = Api.user.currentUser?.uid

            var otherUserName = ""
            var otherUserProfileImage = ""

            // With no signed-in uid the row gets no text and no click listener.
            if(currentUser !== null) {

                val users = channel.users

                if(users !== null) {
                    // first() throws NoSuchElementException if no id differs from the current
                    // user; with users ["a", "b"] and current uid "a", otherUserID is "b".
                    val otherUserFilter = users.filter { it != currentUser }
                    val otherUserID = otherUserFilter.first()

                    // Cleared first so a recycled row does not keep another channel's name when
                    // usersInfo or the name is null.
                    holder.nameText?.text = ""
                    val usersInfo = channel.usersInfo
                    if(usersInfo !== null) {
                        // Each usersInfo entry is a map keyed by "userID", "name" and
                        // "profileImageUrl"; first() throws if no entry matches otherUserID.
                        val otherUserInfo = usersInfo.asSequence().filter { it["userID"] == otherUserID }.first()
                        val otherUserName1: String? = otherUserInfo["name"] as? String
                        val otherUserProfileImage1 = otherUserInfo["profileImageUrl"] as String

                        if(otherUserName1 !== null) {
                            otherUserName = otherUserName1
                            holder.nameText?.text = otherUserName1

                            otherUserProfileImage = otherUserProfileImage1

                            // The literal "default" selects the bundled placeholder drawable
                            // instead of loading a URL.
                            if (otherUserProfileImage != "default") {
                                UniversalImageLoader.setImage(otherUserProfileImage, holder.avaImg, null, "", mContext)
                            } else {
                                holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)
                            }

                            // keep only the first name for the message previews
                            otherUserName = otherUserName.split(" ")[0]
                        }
                    }

                    val lastMessage = channel.lastMessage

                    if (lastMessage !== null) {
                        val lastText = lastMessage.text
                        val lastSenderID = lastMessage.senderID
                        val lastDate = lastMessage.createdAt
                        // A preview is built only when text, sender and date are all present;
                        // otherwise the same "now linked" text as a channel with no last message
                        // is shown.
                        if (lastText !== null && lastSenderID !== null && lastDate !== null) {

                            // handle showing hidden view
                            holder.createdAtText?.isHidden(false)
                            // Shown again here because a recycled row may have hidden these views
                            // in the fallback branches below.
                            holder.dotText?.isHidden(false)

                            // A null removed flag counts as not removed.
                            var lastIsRemoved = false
                            if (lastMessage.removed !== null) {
                                lastIsRemoved = lastMessage.removed!!
                            }

                            // last sender is current user
                            if (lastSenderID == currentUser) {

                                // Own messages are grey and prefixed with the "You:" string; the
                                // branches below overwrite this text for removed, video or image
                                // messages, so the raw text stays only for other content types.
                                holder.messageText?.setTextColor(ContextCompat.getColor(mContext, R.color.greyChat))
                                holder.messageText?.text = App.appContext.getString(R.string.You_doubledots) + " " + lastText

                                // handle removed message
                                if (lastIsRemoved) {
                                    holder.messageText?.text =App.appContext.getString(R.string.You_unsent_a_message)
                                } else {

                                    val lastContentType = lastMessage.contentType
                                    if (lastContentType !== null) {
                                        // Any other content type, such as null or "text", keeps
                                        // the prefixed text set above.
                                        if (lastContentType == "video") {
                                            holder.messageText?.text = App.appContext.getString(R.string.You_sent_a_video)
                                        } else if (lastContentType == "image") {
                                            holder.messageText?.text = App.appContext.getString(R.string.You_sent_a_photo)
                                        }
                                    }
                                }

                            } else {
                                // Messages from the other user are black; removed or media
                                // messages are replaced by the first name plus a phrase, e.g.
                                // "Jane" + " " + the sent_you_a_photo string.
                                holder.messageText?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                                holder.messageText?.text = lastText

                                // handle removed message
                                if (lastIsRemoved) {
                                    holder.messageText?.text = otherUserName + " " + App.appContext.getString(R.string.unsent_a_message)
                                } else {

                                    val lastContentType = lastMessage.contentType
                                    if (lastContentType !== null) {
                                        if (lastContentType == "video") {
                                            holder.messageText?.text = otherUserName + " " + App.appContext.getString(R.string.sent_you_a_video)
                                        } else if (lastContentType == "image") {
                                            holder.messageText?.text = otherUserName + " " + App.appContext.getString(R.string.sent_you_a_photo)
                                        }
                                    }
                                }
                            }

                            // Only reached when lastDate is non-null, so getDateDisplayChat always
                            // receives a date here.
                            holder.createdAtText?.text = DateHelper.getDateDisplayChat(lastDate).toString()
                        } else {
                            // otherUserName is still empty if the name lookup above did not set
                            // it, which leaves only the linked message followed by a space.
                            holder.messageText?.text = App.appContext.getString(R.string.Youre_now_linked_with) + " " + otherUserName
                            holder.messageText?.setTextColor(ContextCompat.getColor(mContext, R.color.greyChat))

                            // handle hiding text
                            holder.createdAtText?.isHidden(true)
                            holder.dotText?.isHidden(true)
                        }
                    } else {
                        // Same fallback for a channel that has no last message at all.
                        holder.messageText?.text = App.appContext.getString(R.string.Youre_now_linked_with) + " " + otherUserName
                        holder.messageText?.setTextColor(ContextCompat.getColor(mContext, R.color.greyChat))
                        holder.createdAtText?.isHidden(true)
                        holder.dotText?.isHidden(true)
                    }

                    // Set on every bind, replacing the listener a recycled holder had; it captures
                    // this row's channel and the trimmed first name rather than the full name.
                    holder.parentLayout.setOnClickListener {
                        onHandleSelection(channel, ChatMockUser(otherUserID, otherUserName, otherUserProfileImage, true))
                    }
                }
            }
        }
    }

    /**
     * A new Gson is created per tap; a null currentUserObject is serialized by Gson as the string
     * "null".
     */
    private fun onHandleSelection(channel: Channel, otherUser: ChatMockUser) {
        val intent = Intent(mContext, ChatActivity::class.java)
        intent.putExtra("channelID", channel.id)
        intent.putExtra("otherUser", Gson().toJson(otherUser))
        intent.putExtra("currentUser", Gson().toJson(currentUserObject))
        mContext.startActivity(intent)
    }

    override fun getItemCount(): Int {
        // One row is reported in empty mode so the placeholder appears regardless of mChannels.
        if(isEmpty)
            return 1

        return mChannels.size
    }

    companion object {
        private const val TAG = "ChatChannelRecyclerViewAdapter"
    }

    /**
     * Looks views up once per holder so binding does not search the view tree; in empty mode the
     * same lookups run against the placeholder layout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avaImg: CircleImageView?
        var nameText: TextView?
        var messageText: TextView?
        var dotText: TextView?
        var createdAtText: TextView?
        var parentLayout: RelativeLayout

        init {
            avaImg = itemView.findViewById(R.id.avaImg)
            nameText = itemView.findViewById(R.id.nameText)
            messageText = itemView.findViewById(R.id.messageText)
            dotText = itemView.findViewById(R.id.dotText)
            createdAtText = itemView.findViewById(R.id.createdAtText)
            parentLayout = itemView.findViewById(R.id.parentLayout)
        }
    }
}
