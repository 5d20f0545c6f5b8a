/*
 * Shows a strip of liker avatars from an ArrayList of users, one row per user in list order. Each
 * bind loads the user's picture through UniversalImageLoader unless the URL is "default". It then
 * sets a count label's visibility by position. Item count is simply the list size.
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
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class LikesRecyclerViewAdapter(

    private val mContext: Context,
    private val mUsersArrayList: ArrayList<User>) : RecyclerView.Adapter<LikesRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "LikesRecyclerView"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikesRecyclerViewAdapter.ViewHolder {

        // One layout serves every row, and viewType is not used.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_listitem_likers, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only a URL other than "default" is passed to the loader. For "default" the image view is
        // left as it is.
        if (mUsersArrayList[position].profileImageUrl != "default") {
            UniversalImageLoader.setImage(
                mUsersArrayList[position].profileImageUrl,
                holder.profileImage,
                null,
                "",
                mContext
            )
        }

        // Only positions 0 to 3 call isHidden on countText. From index 4 onward countText is made visible.
        if(position < 4) {
            isHidden(holder.countText, true)
        } else {
            // Visibility is set explicitly here so that a holder recycled from one of the first
            // four positions does not keep its earlier state.
            holder.countText.visibility = View.VISIBLE
        }
    }

    ///////////////// GET ITEM COUNT ////////////////////////
    override fun getItemCount(): Int {

        // The list is held by reference, so a caller that changes it must notify the adapter.
        return mUsersArrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each id must exist in layout_listitem_likers, because the lookups are assigned to
         * non-null properties.
         */
        var profileImage: CircleImageView = itemView.findViewById(R.id.profileImage)
        var countText: TextView = itemView.findViewById(R.id.countText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
    }
}
