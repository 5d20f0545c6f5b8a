/*
 * RecyclerView adapter that turns a list of NotificationUser entries into rows with a message, an
 * avatar, an optional icon, a relative date and a read or unread background. When built with
 * isEmpty true, it shows one placeholder row from a separate layout and binds nothing. For a real
 * row, onBindViewHolder picks the text and icon from the notification's type string and loads
 * images through UniversalImageLoader. It also wires taps: the avatar opens GuestActivity for the
 * sender, and the row either opens LeaderboardActivity or fetches a Box through Api.box and hands
 * it to the owner's EventListener. Each ViewHolder keeps the row's original background so that
 * read rows can be restored after a recycled view was tinted.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.Notification
import com.jalsator.kevinboirel.strivee.Model.NotificationUser
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.jalsator.kevinboirel.strivee.Wod.LeaderboardActivity
import com.jalsator.kevinboirel.strivee.Wod.progType

import de.hdodenhof.circleimageview.CircleImageView

class CustomAdapter(
    var listener: EventListener,
    private val mContext: Context,
    private val mNotificationsArrayList: ArrayList<NotificationUser>,
    private val isEmpty: Boolean
) :
    RecyclerView.Adapter<CustomAdapter.ViewHolder>() {

    /**
     * Callback through which the adapter hands work back to its owner; the only call here is
     * onEvent("reachName", box), made after an approved box request is tapped.
     */
    interface EventListener {
        fun onEvent(functionName: String?, box: Box?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        // isEmpty is fixed for the adapter's lifetime, so every holder uses the same layout and
        // viewType is ignored.
        if (isEmpty) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_athletes_empty, parent, false)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_boxnotifications, parent, false)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With isEmpty the list is never read, so exactly one placeholder row appears even if the
        // list holds entries.
        return if (isEmpty) 1 else mNotificationsArrayList.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholder rows have no notification to bind.
        if (isEmpty) return

        val notification: Notification = mNotificationsArrayList[position].notification
        val user: User? = mNotificationsArrayList[position].user

        // A null type skips all binding below, including the resets, the background, the date and
        // the row click listener.
        notification.type?.let { type ->
            // Views are recycled, so clear what a previous notification may have left.
            holder.notifText?.text = ""
            holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)
            holder.avaImg?.setOnClickListener(null)
            holder.iconImg?.let { isHidden(it, true) }
            // Box approval rows take the box name and image from complementaryInfo rather than
            // from user.
            if (type == "disapprove_boxapproval" || type == "approve_boxapproval") {
                // Both keys must exist with non-null values, or the row keeps the cleared text and
                // placeholder avatar; the values are then cast with as String, which throws if
                // either holds another type.
                if (notification.complementaryInfo != null
                    && notification.complementaryInfo!!.containsKey("profileImage")
                    && notification.complementaryInfo!!["profileImage"] != null
                    && notification.complementaryInfo!!.containsKey("boxName")
                    && notification.complementaryInfo!!["boxName"] != null
                ) {
                    val profileImage: String =
                        notification.complementaryInfo!!["profileImage"] as String
                    val boxName: String =
                        notification.complementaryInfo!!["boxName"] as String
                    val has_accepted_request: String
                    if (type == "approve_boxapproval") {

                        has_accepted_request =
                            mContext.resources.getString(R.string.has_accepted_request)

                        // The text is the box name, a space, then the localized phrase, e.g.
                        // boxName "Alpha" gives "Alpha " followed by the has_accepted_request
                        // string.
                        holder.notifText?.text = boxName + " " + has_accepted_request
                    } else {
                        has_accepted_request =
                            mContext.resources.getString(R.string.disapprove_your_request)

                        holder.notifText?.text = boxName + " " + has_accepted_request
                    }
                    holder.iconImg?.let {
                        isHidden(
                            it,
                            true
                        )
                    }
                    UniversalImageLoader.setImage(
                        profileImage,
                        holder.avaImg as ImageView?,
                        null,
                        "",
                        mContext
                    )

                }
            } else {
                // Every other type needs a sender; with a null user only the background, date and
                // row click are set.
                if (user != null) {

                    holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)

                    var nameAndText: String =
                        user.firstname + " " + user.lastname
                    // nameAndText is only used by the two leaderboard types; any other type keeps
                    // empty text and a hidden icon.
                    if (type == "fb_leaderboard") {
                        holder.notifText?.text = nameAndText + " " + mContext.resources.getString(
                            R.string.congratulate_you_for_your_WOD
                        )
                        holder.iconImg?.setImageResource(R.drawable.redfist_3x)
                        holder.iconImg?.let { isHidden(it, false) }
                    } else if (type == "comment_leaderboard") {
                        // A comment notification without a non-null message shows no text and
                        // keeps the icon hidden by the reset above.
                        if (notification.complementaryInfo != null && notification.complementaryInfo!!.containsKey(
                                "message"
                            ) && notification.complementaryInfo!!["message"] != null
                        ) {
                            val message: String =
                                notification.complementaryInfo!!["message"] as String


                            holder.notifText?.text =
                                nameAndText + " " + mContext.resources.getString(R.string.commented) + ": " + message
                            holder.iconImg?.setImageResource(R.drawable.commentnotif_3x)
                            holder.iconImg?.let { isHidden(it, false) }
                        }
                    } else {
                        holder.iconImg?.let { isHidden(it, true) }
                    }


                    // The value "default" means no custom picture, so the placeholder set above
                    // stays.
                    if (user.profileImageUrl != "default") {
                        UniversalImageLoader.setImage(
                            user.profileImageUrl,
                            holder.avaImg as ImageView?,
                            null,
                            "",
                            mContext
                        )
                    }

                    // The listener captures this row's user; it is cleared at the start of each
                    // bind, so a recycled box-approval row cannot open a previous sender's
                    // profile.
                    holder.avaImg?.setOnClickListener {
                        val intent = Intent(mContext, GuestActivity::class.java)
                        intent.putExtra("userID", user.id)
                        mContext.startActivity(intent)
                    }


                }
            }

            // Only an explicit false counts as unread; a null checked value gets the default
            // background.
            if (notification.checked == false) {
                holder.parentLayout?.setBackgroundColor(mContext.resources.getColor(R.color.greyNotifUncheked))

            } else {
                // defaultBackground restores the layout's own background that an earlier unread
                // tint on this recycled view replaced.
                holder.parentLayout?.background = holder.defaultBackground
            }

            //date pub
            notification.date?.let {
                // Shows the time since the notification date as formatted by DateHelper; a null
                // date leaves dateText untouched.
                holder.dateText?.text = DateHelper.getDifferenceBtwTime(it, false, mContext)
            }


            //set clickListener
            holder.parentLayout?.setOnClickListener {
                // Taps do nothing without complementaryInfo; types outside the branches below,
                // including disapprove_boxapproval, also do nothing.
                if (notification.complementaryInfo != null) {
                    Log.d(TAG, "onBindViewHolder: (9998) ")
                    when (type) {
                        "comment_leaderboard", "fb_leaderboard" -> {
                            val intent = Intent(mContext, LeaderboardActivity::class.java)
                            val trackType: String? =
                                notification.complementaryInfo!!["trackType"] as? String
                            Log.d(TAG, "onBindViewHolder: (999) " + notification.id)
                            // The trackType extra is only added for the value "fixed"; any other
                            // value sends no trackType at all.
                            if (trackType != null && trackType == "fixed") {
                                intent.putExtra("trackType", progType.fixed)
                            }
                            val isAdditionalTrack: Boolean? =
                                notification.complementaryInfo!!["isAdditionalTrack"] as? Boolean
                            if (isAdditionalTrack != null) {
                                intent.putExtra("isAdditionalProgram", isAdditionalTrack)
                            }
                            // boxID, workoutType and leaderboardDateString are put even when
                            // absent, as null extras, while wodID is only added when present and
                            // non-null.
                            intent.putExtra(
                                "boxId",
                                notification.complementaryInfo!!["boxID"] as String?
                            )
                            intent.putExtra(
                                "workoutType",
                                notification.complementaryInfo!!["workoutType"] as String?
                            )
                            intent.putExtra("isToday", false)
                            if (notification.complementaryInfo!!.containsKey("wodID")
                                && notification.complementaryInfo!!["wodID"] != null
                            ) intent.putExtra(
                                "wodID",
                                notification.complementaryInfo!!["wodID"] as String?
                            )
                            intent.putExtra(
                                "leaderboardDateString",
                                notification.complementaryInfo!!["leaderboardDateString"] as String?
                            )
                            mContext.startActivity(intent)
                        }
                        "approve_boxapproval" -> {
                            // fromID is used as the box id; without it the tap is ignored.
                            val boxID: String = notification.fromID ?: return@setOnClickListener
                            // The box arrives in an asynchronous callback, and the listener
                            // receives it under the name "reachName".
                            Api.box.getBoxFromID(boxID) { box ->
                                listener.onEvent("reachName", box)
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Looks views up once per holder; every field is nullable because the placeholder layout may
     * not contain these ids.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avaImg: CircleImageView? = itemView.findViewById(R.id.avaImg)
        var iconImg: ImageView? = itemView.findViewById(R.id.iconImg)
        var notifText: TextView? = itemView.findViewById(R.id.notifText)
        var dateText: TextView? = itemView.findViewById(R.id.dateText)
        var parentLayout: RelativeLayout? = itemView.findViewById(R.id.parentLayout)
        /**
         * Read at construction, before any bind can tint the row, so it holds the layout's own
         * background.
         */
        val defaultBackground = parentLayout?.background


    }


    companion object {
        /**
         * Used only by the debug logs in the row click handler.
         */
        private val TAG = "LeaderboardRecyclerView"
    }
}
