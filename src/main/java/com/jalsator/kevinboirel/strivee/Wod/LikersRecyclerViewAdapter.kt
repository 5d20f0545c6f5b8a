/*
 * Renders the likers map as rows showing an avatar and a full name, or a single placeholder row
 * when built with isEmpty set. The isEmpty flag is fixed at construction and drives all three
 * callbacks. In empty mode getItemCount reports one row, onCreateViewHolder inflates the empty
 * layout, and onBindViewHolder leaves it unbound. Otherwise each position maps to an entry through
 * the map's key order, and tapping a row opens GuestActivity with that user's id.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class LikersRecyclerViewAdapter(

    private val mContext: Context,
    private val mLikers: HashMap<String, User>?,
    private val isEmpty: Boolean
) : RecyclerView.Adapter<LikersRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "LeaderboardRecyclerView"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LikersRecyclerViewAdapter.ViewHolder {

        val view: View = if(isEmpty) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_leaderboard_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_likerslist, parent, false)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(!isEmpty) {

            if (mLikers == null) return
            // Keys are turned into an array on every bind, so row order follows the HashMap's
            // iteration order rather than insertion or name order. The map must not change while
            // it is shown, or positions and getItemCount fall out of step.
            val keys = mLikers.keys.toTypedArray()
            val user = mLikers[keys[position]]!!

            val fullName = user.firstname + " " + user.lastname
            holder.usernameText.text = fullName

            // A profileImageUrl equal to "default" gets the bundled placeholder. Any other value
            // is handed to UniversalImageLoader as the image source.
            if(user.profileImageUrl != "default"){
                UniversalImageLoader.setImage(
                    user.profileImageUrl,
                    holder.avaImg,
                    null,
                    "",
                    mContext
                )
            } else holder.avaImg.setImageResource(R.drawable.avatar_placeholder)

            // The listener captures this row's user and is set again on every bind, so a recycled
            // holder opens the right profile.
            holder.parentLayout.setOnClickListener {
                val intent = Intent(mContext, GuestActivity::class.java)
                intent.putExtra("userID", user.id)
                mContext.startActivity(intent)
            }
        }
    }

    ///////////////// GET ITEM COUNT ////////////////////////
    override fun getItemCount(): Int {
        // For example, isEmpty true gives 1 even for a map of five users, while isEmpty false with
        // a null map gives 0.
        return if(isEmpty) 1 else{
            mLikers?.size ?: 0
        }
    }

    /**
     * Both row layouts must contain avaImg, usernameText and parentLayout. These lookups also run
     * for the empty row, and their results are assigned to non-null properties.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var avaImg: CircleImageView = itemView.findViewById(R.id.avaImg)
        var usernameText: TextView = itemView.findViewById(R.id.usernameText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
    }

}
