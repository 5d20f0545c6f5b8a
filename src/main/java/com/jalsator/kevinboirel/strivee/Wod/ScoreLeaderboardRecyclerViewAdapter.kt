/*
 * Feeds a RecyclerView at most five cells from a map of likers. Each of the first four cells shows
 * one user's avatar through UniversalImageLoader. A fifth cell exists only when there are more
 * than four likers, and it shows a "+N" count of the rest. getItemCount caps the cells so that
 * onBindViewHolder never indexes past the map's keys.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Shows up to four liker avatars, followed by a "+N" count for the remaining likers.
 */
class ScoreLeaderboardRecyclerViewAdapter
    (private val mContext: Context, private val mLikers: HashMap<String, User>, private val count: Int) : RecyclerView.Adapter<ScoreLeaderboardRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private val TAG = "LikesRecyclerView"
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder).
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var profileImage: CircleImageView = itemView.findViewById(R.id.profileImage)
        var countText: TextView = itemView.findViewById(R.id.countText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
        var relLayout1: RelativeLayout = itemView.findViewById(R.id.relLayout1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_listitem_likers, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mLikers != null) {
            if (position < 4) {
                // Keys are copied in HashMap iteration order, which is unspecified, so which four
                // users appear depends on the map. The array is rebuilt on every bind.
                val key = mLikers.keys.toTypedArray()

                val user = mLikers[key[position]]!!

                // The literal "default" marks a user without a picture, who is shown a bundled
                // drawable instead.
                if (user.profileImageUrl != "default") {
                    UniversalImageLoader.setImage(user.profileImageUrl, holder.profileImage, null, "", mContext)
                } else {
                    UniversalImageLoader.setImage("drawable://2131230813", holder.profileImage, null, "", mContext)
                }
                if (position < mLikers.size) {
                    val params = holder.relLayout1.layoutParams as ViewGroup.MarginLayoutParams
                    // Layout params take this margin in pixels.
                    params.rightMargin = 15
                }
                if (position < 4)
                    holder.countText.visibility = View.GONE
            } else if (position == 4) {
                // For example, seven likers give five cells, and this one reads "+3". Its avatar
                // is left unset.
                val displayString = "+" + (mLikers.size - 4)
                holder.countText.text = displayString
                holder.countText.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        // Gives five cells when there are more than four likers (four avatars plus the count).
        // Otherwise there is one cell per liker, and none for an empty map.
        return if (mLikers!!.size > 4) {
            5
        } else {
            mLikers.size
        }
    }
}
