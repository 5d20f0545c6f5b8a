/*
 * Fills a RecyclerView with workout rows, or with a single placeholder row when the adapter is
 * built with isEmpty set. Binding reads each Wod to set avatar and arrow visibility, a formatted
 * date, a score count and the title and description, which stay masked until the workout's reveal
 * time has passed. Tapping a row whose isUser and resultType are non-null either opens
 * LeaderboardActivity with the workout's ids and its Gson JSON, or builds a ResultUserActivity
 * intent in onHandleSelection and hands it to MainActivity. The reveal check compares dateString
 * with DateHelper's current code date, and mustBeHidden compares hideUntil with the local clock.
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
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.ResultUserActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Wod.LeaderboardActivity
import com.jalsator.kevinboirel.strivee.Wod.progType
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar

/**
 * isEmpty switches every callback to the placeholder path. fromBox only affects arrow visibility
 * and click routing, and unitUsed is only passed on as an extra.
 */
class BoxWodsRecyclerViewAdapter(private val mContext: Context, private val mWods: ArrayList<Wod>, private val unitUsed: String, private val fromBox: Boolean, private val isEmpty: Boolean) : RecyclerView.Adapter<BoxWodsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Both layouts go through the same ViewHolder, so the empty layout runs the same view lookups.
     * viewType is ignored because the choice depends only on isEmpty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        if (isEmpty) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_workout_empty, parent, false)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_workouts, parent, false)
        }
        val holder = ViewHolder(view)
        return holder
    }

    /**
     * In placeholder mode the count is fixed at 1 whatever mWods holds, so a non-empty list passed
     * with isEmpty true shows only the placeholder.
     */
    override fun getItemCount(): Int {
        return if (isEmpty) {
            1
        } else {
            mWods.size
        }
    }

    /**
     * The placeholder row gets no binding and no click listener. Below, each field is set only
     * when its source value is non-null, except the score text, which is cleared for null.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (!isEmpty) {
            val wod = mWods[position]
            val isUser = wod.isUser
            // Only an explicit false hides the avatar; a null isUser is treated like true and
            // shows it.
            if (isUser != null && !isUser) {
                holder.avaImg?.isHidden(true)
            } else {
                holder.avaImg?.isHidden(false)
            }
            val timestamp = wod.date
            timestamp?.let {
                val workoutDate = timestamp
                val dateStr = DateHelper.dateToTextWorkoutString(workoutDate, mContext)
                holder.dateText?.text = dateStr
            }
            // A count of 1 gives "(1 Score)" and 3 gives "(3 Scores)"; zero, negative and null all
            // give an empty string.
            val counter = wod.counter
            counter?.let {
                if (counter > 0) {
                    if (counter == 1) {
                        holder.infoSupText?.text = "($counter Score)"
                    } else {
                        holder.infoSupText?.text = "($counter Scores)"
                    }
                } else {
                    holder.infoSupText?.text = ""
                }
            }
            counter ?: run {
                holder.infoSupText?.text = ""
            }

            // The arrow is hidden only for a "check" result shown from the box, and a null
            // resultType keeps it visible. This matches the click handler, which does nothing for
            // a "check" row when fromBox is true.
            wod.resultType?.let {
                if (wod.resultType != "check" || !fromBox) {
                    holder.arrowImage?.isHidden(false)
                } else {
                    holder.arrowImage?.isHidden(true)
                }
            } ?: run {
                holder.arrowImage?.isHidden(false)
            }

            // A dateString that sorts before the current code string always shows its text. An
            // equal or later one with hideUntil set is masked if it is later, or if the clock has
            // not reached hideUntil; without hideUntil it is shown. Both tests use plain string
            // order, and a null dateString leaves title and description untouched.
            val dateString = wod.dateString
            dateString?.let {
                if (it >= DateHelper.getcurrentCodeDateString()) {
                    // Est-ce que est dans l état avant desfiloatge
                    val hasSRC = wod.hideUntil
                    hasSRC?.let {
                        if ( (dateString > DateHelper.getcurrentCodeDateString() || mustBeHidden(hasSRC) ) ) {
                            // doit être masqué
                            holder.workoutText?.text = "--"
                            holder.titleText?.text = "---"
                        } else {
                            wod.description?.let {
                                holder.workoutText?.text = it
                            }
                            wod.title?.let {
                                holder.titleText?.text = it
                                // Two stored titles are displayed with a second name added. The
                                // same mapping is repeated in the two other display branches
                                // below, so any change must be made in all three.
                                if (it == "Open 18.4") {
                                    holder.titleText?.text = "Open 20.3 / 18.4"
                                } else if (it == "Open 17.1") {
                                    holder.titleText?.text = "Open 21.2 / 17.1"
                                }
                            }
                        }
                    } ?: run {
                        wod.description?.let {
                            holder.workoutText?.text = it
                        }
                        wod.title?.let {
                            holder.titleText?.text = it
                            if (it == "Open 18.4") {
                                holder.titleText?.text = "Open 20.3 / 18.4"
                            } else if (it == "Open 17.1") {
                                holder.titleText?.text = "Open 21.2 / 17.1"
                            }
                        }
                    }
                } else {
                    wod.description?.let {
                        holder.workoutText?.text = it
                    }
                    wod.title?.let {
                        holder.titleText?.text = it
                        if (it == "Open 18.4") {
                            holder.titleText?.text = "Open 20.3 / 18.4"
                        } else if (it == "Open 17.1") {
                            holder.titleText?.text = "Open 21.2 / 17.1"
                        }
                    }
                }
            }

            // The handler reads mWods at the position captured at bind time. Rows with a null
            // isUser or resultType do nothing.
            holder.parentLayout.setOnClickListener {
                val wodClicked = mWods[position]
                val isUser = wodClicked.isUser
                val resultType = wodClicked.resultType
                if (isUser != null && resultType != null) {
                    var trackType: progType = progType.classic
                    // A trackType of "custom" forces the result screen even when isUser is false;
                    // otherwise isUser alone decides.
                    var isFromCustomProgram = isUser
                    val custom = wodClicked.trackType
                    if (custom != null && custom == "custom") {
                        trackType = progType.custom
                        isFromCustomProgram = true
                    }
                    // Custom or user workouts go to onHandleSelection and other non-"check"
                    // workouts open the leaderboard. "check" workouts open the result screen only
                    // outside the box view.
                    if (isFromCustomProgram) {
                        // Action de resultat.
                        onHandleSelection(wodClicked, trackType, unitUsed)
                    } else if (resultType != "check") {
                        // Afficher le leaderboard du Wod choisi
                        val intent = Intent(mContext, LeaderboardActivity::class.java)
                        intent.putExtra("boxId", wodClicked.concernID)
                        intent.putExtra("workoutType", wodClicked.resultType)
                        intent.putExtra("isToday", false)
                        wodClicked.id?.let {
                            // The Id of the specifique Workout
                            intent.putExtra("wodID", wodClicked.id)
                        }
                        // The additional-program extras are added only when additionalTrack is
                        // true and progID is non-null; otherwise the leaderboard gets neither key.
                        wodClicked.additionalTrack?.let { isAdditional ->
                            // The additional program this Workout belongs to
                            val progId = wodClicked.progID
                            progId?.let {
                                if (isAdditional) {
                                    // 2 Values
                                    intent.putExtra("isAdditionalProgram", true)
                                    intent.putExtra("additionalTrackID", progId)
                                }
                            }
                        }
                        // The whole Wod is serialized with Gson under wodSetsData, so the
                        // leaderboard gets every field without a separate extra for each.
                        val gson = Gson()
                        val json = gson.toJson(wodClicked)
                        intent.putExtra("wodSetsData", json)
                        wodClicked.leaderboardType?.let {
                            intent.putExtra("leaderboardMode", wodClicked.leaderboardType)
                        }
                        intent.putExtra("leaderboardDateString", wodClicked.dateString)
                        mContext.startActivity(intent)
                    } else if (!fromBox) {
                        // Action de resultat.
                        onHandleSelection(wodClicked, progType.classic, unitUsed)
                    }
                }
            }
        }
    }

    /**
     * Holds the row's views, looked up once per inflated view. All but parentLayout are nullable
     * and used with safe calls, so a layout lacking one of those ids just skips that field.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avaImg: CircleImageView? = null
        var titleText: TextView? = null
        var dateText: TextView? = null
        var workoutText: TextView? = null
        var arrowImage: ImageView? = null
        var parentLayout: RelativeLayout
        var infoSupText: TextView? = null

        init {
            avaImg = itemView.findViewById<CircleImageView>(R.id.avaImg)
            titleText = itemView.findViewById<TextView>(R.id.titleText)
            dateText = itemView.findViewById<TextView>(R.id.dateText)
            workoutText = itemView.findViewById<TextView>(R.id.workoutText)
            arrowImage = itemView.findViewById<ImageView>(R.id.arrowImage)
            parentLayout = itemView.findViewById<RelativeLayout>(R.id.parentLayout)
            infoSupText = itemView.findViewById<TextView>(R.id.infoSupText)
        }
    }

    /**
     * The common keys are set for every workout. The sets-specific keys are added only for a
     * custom track with resultType "sets". The date extra is workout.date's time value, or null
     * when there is no date.
     */
    private fun onHandleSelection(workout: Wod, trackType: progType, unitUsed: String) {
        val intent = Intent(mContext, ResultUserActivity::class.java)
        // The Id of the specifique Workout
        intent.putExtra("wodID", workout.id)
        // The result type of the Workout
        intent.putExtra("workoutType", workout.resultType)
        // The Description for User notation
        intent.putExtra("workoutDescription", workout.description)
        // The Title for User notation
        intent.putExtra("workoutTitle", workout.title)
        // The date of the workout
        intent.putExtra("date", workout.date?.time)
        // The units used for Result
        intent.putExtra("unitUsed", unitUsed)
        // Le type de workout/
        intent.putExtra("trackType", trackType)

        if (trackType == progType.custom) {

            if (workout.resultType == "sets") {
                workout.setsInfo?.let {
                    // The info for UI creatrion
                    intent.putExtra("setsInfo", it)
                }
                // Les informations complete du workout
                val gson = Gson()
                val json = gson.toJson(workout)
                intent.putExtra("wodSetsData", json)
                // Le Link vers unPR
                workout.linkToPRID?.let {
                    intent.putExtra("featuredID", workout.linkToPRID)
                }
            }
        }
        // How the screen is started depends on the context type. MainActivity is handed the
        // intent and starts it for a result with request code 1; any other context
        // starts nothing.
        if (mContext is MainActivity) {
            val main = mContext as MainActivity?
            main?.onHandleSelection(intent)
        }
    }

/**
 * Returns true while the local time, formatted as zero-padded 24-hour "HH:mm", sorts before
 * hideUntil. With hideUntil "18:30", at 18:05 "18:05" is smaller, so the row stays masked; from
 * 18:30 on it returns false. This string order matches time order only if hideUntil uses the same
 * zero-padded format.
 */
private fun mustBeHidden(hideUntil:String):Boolean {
    val builder = StringBuilder()

    // Calendar Object
    val c = Calendar.getInstance()

    // Get the Hour
    val hour= c.get(Calendar.HOUR_OF_DAY)
    val minutes= c.get(Calendar.MINUTE)
    // Generating time format;
    var utilString=String.format("%02d",hour)
    var utilMinutes=String.format("%02d",minutes)

    val hourString=builder.append(utilString).append(":").append(utilMinutes).toString()
    if(hourString>=hideUntil){
        Log.d(TAG,"checkDate: OUI")

        return false
    }else{
        Log.d(TAG,"checkDate: NON")
        return true
    }
}

    companion object {
        /**
         * Log tag for mustBeHidden's debug output.
         */
        private val TAG = "LeaderboardRecyclerView"
    }

}
