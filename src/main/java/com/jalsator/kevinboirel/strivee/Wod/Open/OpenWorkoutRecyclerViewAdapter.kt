/*
 * Fills the open workout leaderboard list from a fixed list of scores and display settings passed
 * in at construction. Every row of one adapter uses the same layout, chosen from adapter-wide
 * state rather than the view type. That state yields three cases: leaderboard rows while loading
 * or when scores exist, one "not connected to any Box" row for an independent user viewing the
 * "box" scope, and one empty row when not loading and no scores exist. getItemCount and
 * onBindViewHolder repeat the same conditions as onCreateViewHolder, so the three must be changed
 * together.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

/**
 * The flags, scope and unit are vals, so showing a different state takes a new adapter.
 */
class OpenWorkoutRecyclerViewAdapter
    (private val mContext: Context,
     private val currentScores: ArrayList<OpenWorkoutScore>,
     private val isLoading: Boolean,
     private val workout: OpenWorkout,
     private val unitUsed: String,
     private val scopeToDisplay: String,
     private val userIsIndependent: Boolean,
     private val ownUserID: String?) : RecyclerView.Adapter<OpenWorkoutRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "OpenWorkoutRecyclerView"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Example: an independent user with scope "box" and five scores gets the empty layout,
        // because the second clause overrides the scores.
        val view: View = when {
            (isLoading || currentScores.size != 0) && !(userIsIndependent && scopeToDisplay == "box") -> LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_openleaderboard, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_leaderboard_empty, parent, false)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // While loading with no scores yet the count is currentScores.size, i.e. 0. When not
        // loading with no scores it is 1, for the empty row.
        return if (isLoading || currentScores.size != 0) {
            if (userIsIndependent && scopeToDisplay == "box") 1 else currentScores.size
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The empty-row case (not loading, no scores, not independent in "box") falls through and
        // binds nothing, leaving the empty layout as inflated.
        if (isLoading || currentScores.size != 0 || (userIsIndependent && scopeToDisplay == "box")) {
            when {
                userIsIndependent && scopeToDisplay == "box" -> {
                    holder.usernameText?.text = App.appContext.getString(R.string.You_are_not_connected_to_any_Box)
                }
                else -> {
                    // In this branch the item count equals currentScores.size, so position is
                    // always a valid index.
                    val score = currentScores[position]
                    // Highlighting runs only when ownUserID is known. Otherwise the background and
                    // border keep their layout or previously bound state.
                    if (ownUserID != null) {
                        if (score.userID == ownUserID) {
                            // Loading a colour resource through getDrawable yields a flat colour
                            // drawable for the row background.
                            holder.parentLayout.background = ContextCompat.getDrawable(mContext, R.color.ownScoreOpen)
                            holder.borderImageView?.isHidden(false)
                        } else {
                            holder.borderImageView?.isHidden(true)
                            holder.parentLayout.background = ContextCompat.getDrawable(mContext, R.color.white)
                        }
                    }
                    // "default" stands for no picture and shows the placeholder; a null image
                    // leaves the view as it was.
                    if(score.userProfileImage != null) {
                        score.userProfileImage.let { userProfileImage ->
                            if (userProfileImage != "default") UniversalImageLoader.setImage(userProfileImage, holder.avaImg, null, "", mContext) else holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)
                        }
                    }
                    // The name is written only when both parts are present.
                    if(score.firstname != null && score.lastname != null) {
                        score.firstname.let { firstname ->
                            score.lastname.let { lastname ->
                                holder.usernameText?.text = "$firstname $lastname"
                            }
                        }
                    }
                    // OpenHelper turns the raw score into display form using the workout and the
                    // chosen unit.
                    holder.scoreText?.text = OpenHelper.convertOpenValueToDisplayedValue(workout, score, unitUsed).toString()
                    // This position is the score's rank, shadowing the adapter position; a null
                    // rank leaves the text unchanged.
                    score.position?.let { position -> holder.positionText?.text = position.toString() }
                }
            }
        }
    }

    // Views are nullable because the holder also wraps the empty layout. parentLayout is not
    // nullable, so every inflated layout must contain it.
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var positionText: TextView? = itemView.findViewById(R.id.positionText)
        var avaImg: ImageView? = itemView.findViewById(R.id.avaImg)
        var usernameText: TextView? = itemView.findViewById(R.id.usernameText)
        var scoreText: TextView? = itemView.findViewById(R.id.scoreText)
        var borderView: View? = itemView.findViewById(R.id.borderView)
        var borderImageView: View? = itemView.findViewById(R.id.borderImageView)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
    }
}
