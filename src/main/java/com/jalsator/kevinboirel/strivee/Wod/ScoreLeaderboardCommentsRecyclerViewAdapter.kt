/*
 * Shows the comments on one leaderboard result as a list, binding each CommentUser to a row with
 * the author's name, the text, the time since posting and an avatar. The author of a comment also
 * gets a menu to delete it. Deleting runs three async calls in order, each from the previous
 * callback. First the comment is deleted and its row is removed from mComments. Next the linked
 * notification is deleted. Then the result's comment count is updated and a ChangeResultLBEvent is
 * posted on EventBus. mComments is the list passed in by the caller, and the adapter changes it in
 * place.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.CommentUser
import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeResultLBEvent
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus

/**
 * mComments backs the list and is edited on deletion. currentUserID decides which rows get the
 * delete menu. trackType is read only when isAdditionalProgram is true.
 */
class ScoreLeaderboardCommentsRecyclerViewAdapter(
        private val mContext: Context,
        val mComments: ArrayList<CommentUser>,
        private val mResult: LeaderboardResult,
        private val currentUserID: String,
        val isAdditionalProgram: Boolean,
        val trackType : progType): RecyclerView.Adapter<ScoreLeaderboardCommentsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Looks up the row's child views once, when the row is inflated, so that binding a recycled
     * row does not search the view tree again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var profileImage : CircleImageView
        var usernameText : TextView
        var commentText : TextView
        var dateText : TextView
        var parametersImage : ImageView
        var parentLayout : RelativeLayout

        init {
            profileImage = itemView.findViewById(R.id.profileImage)
            usernameText = itemView.findViewById(R.id.usernameText)
            commentText = itemView.findViewById(R.id.commentText)
            dateText = itemView.findViewById(R.id.dateText)
            parametersImage = itemView.findViewById(R.id.parametersImage)
            parentLayout = itemView.findViewById(R.id.parentLayout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_comment, parent, false)
        return ViewHolder(view)
    }

    /**
     * Nothing is bound for a comment whose user is null.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val commentUser = mComments[position]
        val user = commentUser.user
        if (user != null) {

            //SET USERNAME
            val fullname = user.firstname + " " + user.lastname
            holder.usernameText.text = fullname

            //SET COMMENT TEXT
            if (commentUser.comment.description != null) holder.commentText.text = commentUser.comment.description

            //SET DATE
            if (commentUser.comment.id != null) {
                // An id of "temp" gives a grey background and the "Posting" label instead of a
                // date. The other branch resets the background to white because holders are
                // recycled and may still carry the grey.
                if (commentUser.comment.id == "temp") {
                    holder.parentLayout.setBackgroundColor(ResourcesCompat.getColor(mContext.resources, R.color.greyNotifUncheked, null))
                    holder.dateText.text = mContext.resources.getString(R.string.Posting_)
                } else {
                    holder.parentLayout.setBackgroundColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
                    commentUser.comment.date?.let { holder.dateText.text = DateHelper.getDifferenceBtwTime(it, true, mContext) }
                }
            }

            //SET PROFIL IMAGE
            if (user.profileImageUrl != "default") UniversalImageLoader.setImage(user.profileImageUrl, holder.profileImage, null, "", mContext)
            else holder.profileImage.setImageResource(R.drawable.avatar_placeholder)

            //OPEN "OTHER PROFILE" ON CLICK ON PIC OR USERNAME
            holder.profileImage.setOnClickListener {
                // Opens GuestActivity for the comment's author, passing their id under "userID".
                // The username click below does the same.
                val intent = Intent(mContext, GuestActivity::class.java)
                intent.putExtra("userID", user.id)
                mContext.startActivity(intent)
            }
            holder.usernameText.setOnClickListener {
                val intent = Intent(mContext, GuestActivity::class.java)
                intent.putExtra("userID", user.id)
                mContext.startActivity(intent)
            }

            // Only comments whose author id matches currentUserID get the options icon. The else
            // branch sets it to GONE so a recycled row does not keep the icon from an earlier row.
            if (user.id == currentUserID) {
                isHidden(holder.parametersImage as View, false)
                holder.parametersImage.setOnClickListener { view ->

                    if (view.id == R.id.parametersImage) {
                        // The menu is anchored to the tapped icon. Setting the listener after
                        // show() still takes effect, because item clicks arrive later.
                        val popupMenu = PopupMenu(mContext, view)
                        popupMenu.menuInflater.inflate(R.menu.menu, popupMenu.menu)
                        popupMenu.show()
                        popupMenu.setOnMenuItemClickListener {
                            when {
                                it.itemId == R.id.deletePR -> {
                                    // The user declared here is the owner of the result and
                                    // shadows the comment's author. Its boxID is used for the
                                    // non-additional leaderboard update below.
                                    if (mResult.result != null && mResult.user != null) {
                                        val result: WodResult = mResult.result!!
                                        val user: User = mResult.user!!
                                        val resultID = result.id
                                        val commentID = commentUser.comment.id
                                        if (resultID != null && commentID != null) {
                                            // The row is removed only inside this callback, so the
                                            // list changes only after the API call returns.
                                            Api.comment.deleteComment(commentID) {

                                                //REMOVE COMMENT FROM THE DISPLAYED LIST
                                                val index = mComments.indexOfFirst { it === commentUser }
                                                // The row is found by identity at the time of
                                                // deletion, not by the bound position, because
                                                // earlier deletions may have shifted positions. If
                                                // the comment is already gone, the index is -1 and
                                                // the list is left alone. For example, deleting
                                                // index 1 of 5 removes that row and rebinds the rows
                                                // from position 1 onward.
                                                if (index != -1) {
                                                    mComments.removeAt(index)
                                                    notifyItemRemoved(index)
                                                    notifyItemRangeChanged(index, mComments.size)
                                                }


                                                //REMOVE NOTIFICATION
                                                result.userID?.let { resultUserID ->
                                                    Api.notification.deleteNotifFromCommentLB(resultUserID, "comment_leaderboard", commentID) {

                                                        //UPDATE COMMENTS AMOUNT IN THE LEADERBOARD
                                                        if (isAdditionalProgram) {
                                                            // isFixed is true only for progType.fixed. Any other
                                                            // track type sends false.
                                                            val isFixed = trackType == progType.fixed
                                                            // The WodResult from a successful call is not used.
                                                            // The only effect is the posted event, which tells
                                                            // listeners to refresh. Errors are only logged.
                                                            Api.leaderboard.incrementAdditionalTrackComments(resultID, isFixed, true, { wodResult: WodResult ->
                                                                val event = ChangeResultLBEvent()
                                                                EventBus.getDefault().post(event)
                                                            }, { error ->
                                                                Log.d(TAG, "onError: $error")
                                                            })
                                                        } else {
                                                            // If the result owner has no boxID, the count is not
                                                            // updated and no event is posted.
                                                            user.boxID?.let { boxID ->
                                                                Api.leaderboard.incrementComments(boxID, resultID, true, { wodResult: WodResult ->
                                                                    val event = ChangeResultLBEvent()
                                                                    EventBus.getDefault().post(event)
                                                                }, { error ->
                                                                    Log.d(TAG, "onError: $error")
                                                                })
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Reached when the result or the comment has no id. No
                                            // deletion is attempted.
                                            Log.d(TAG, "onMenuItemClick: NOPE")
                                        }
                                    }
                                }
                            }
                            // Returning true marks every menu click as handled, including items
                            // other than deletePR.
                            true
                        }
                    }
                }
            } else {
                holder.parametersImage.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is read from mComments, so a removal shows once notifyItemRemoved is called.
        return mComments.size
    }
    companion object {
        /**
         * Tag used for the debug logs of API errors and skipped deletions.
         */
        private const val TAG = "CommentsRecyclerView"
    }
}
