/*
 * Turns each map in a list of workout media into one row holding an image. The row count equals
 * the list size. A map's "url" entry is loaded through UniversalImageLoader; if it is absent or
 * null, the row shows a placeholder image instead.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

class WorkoutMediaRecyclerViewAdapter(
        private val mContext: Context,
        private val mediaAttached: ArrayList<Map<String, Any>>
) : RecyclerView.Adapter<WorkoutMediaRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "WorkoutMediaRecyclerViewAd"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.jalsator.kevinboirel.strivee.R.layout.layout_listitem_workoutmedia, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (mediaAttached[position] != null){

            val mediaAttachedInDB : Map<String, Any> = mediaAttached[position]
            val mediaUrl : Any? = mediaAttachedInDB["url"]

            // A row whose map has no "url" key, or a null url, skips loading and shows the
            // placeholder.
            if (mediaAttachedInDB.containsKey("url") && mediaUrl != null) {

                // The url is cast to String?, so a non-string value stored under "url" throws
                // ClassCastException here.
                UniversalImageLoader.setImage(mediaUrl as String?, holder.mediaImage, null, "", mContext)

            } else {
                // Setting the placeholder explicitly also clears an image left over from a
                // recycled row.
                holder.mediaImage.setImageResource(R.drawable.placeholder_image)
            }

        }

    }

    override fun getItemCount(): Int {
        // An empty list produces no rows.
        return mediaAttached.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)

        val mediaImage: ImageView = itemView.findViewById(R.id.mediaImage)

    }
}
