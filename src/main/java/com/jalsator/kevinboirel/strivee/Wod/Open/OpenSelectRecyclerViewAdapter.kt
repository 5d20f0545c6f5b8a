/*
 * Turns open workouts into rows for the selection screen. When built with isLoading true and an
 * empty list, it reports one row, inflates the empty leaderboard layout for it and binds nothing.
 * Otherwise it shows one row per workout. Tapping a row opens that workout in the host
 * OpenActivity, except for rows whose status is "tba".
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

class OpenSelectRecyclerViewAdapter (
    private val mContext: Context,
    private val workouts: ArrayList<OpenWorkout>,
    private val isLoading: Boolean,
    private val currentUser: User,
    private val fragment: OpenSelectFragment,
) : RecyclerView.Adapter<OpenSelectRecyclerViewAdapter.ViewHolder>() {
    companion object {
        private const val TAG = "OpenSelectRecyclerView"
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bannerOpen: CardView = itemView.findViewById(R.id.bannerOpen)
        var openImage: ImageView = itemView.findViewById(R.id.openImage)
        var titleText: TextView = itemView.findViewById(R.id.titleText)
        var statusText: TextView = itemView.findViewById(R.id.statusText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This matches the single placeholder row that getItemCount reports for a loading, empty
        // list.
        val view: View = if (isLoading && workouts.size == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_leaderboard_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_openselect, parent, false)
        }
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is the negation of the placeholder condition, so the placeholder row is never
        // indexed into workouts.
        if(!isLoading || workouts.size != 0) {
            val workout = workouts[position]

            workout.name?.let {
                // Drops the first five characters, so "ABCDE12" shows as "12", and a name of five
                // or fewer characters shows as empty.
                holder.titleText.text = it.drop(5)
            }

            workout.status?.let {
                workout.imageUrl?.let { imgUrl ->
                    if(it == "online") {
                        UniversalImageLoader.setImage(imgUrl, holder.openImage, null, "", mContext)
                    }else {
                        // Clears any image left by a recycled row when the status is anything but
                        // "online"; with a null imageUrl the image is left as it was.
                        holder.openImage.setImageResource(0)
                    }
                }

                if(it == "tba") {
                    isHidden(holder.statusText, false)
                    // Clearing the listener stops a recycled holder from keeping the previous
                    // workout's click action.
                    holder.bannerOpen.setOnClickListener(null)
                }else {
                    isHidden(holder.statusText, true)

                    holder.bannerOpen.setOnClickListener {
                        if(mContext is OpenActivity) {
                            (mContext as OpenActivity).goToWorkout(workout, currentUser)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Gives one placeholder row while loading with no data, so the empty layout can appear.
        return if(isLoading && workouts.size == 0) {
            1
        } else {
            workouts.size
        }
    }
}
