/*
 * Adapter for an overall leaderboard of open workout scores, one row per entry of overallScores,
 * or a single placeholder row when there is nothing to show. getItemCount and onCreateViewHolder
 * apply the same test, so the placeholder row always gets the empty layout. onBindViewHolder fills
 * the rank, points, name and avatar, and tints the row of ownUserID. A click flips isExpanded on
 * the shared score object and rebinds that row. An expanded row fills one sub-line per entry of
 * workoutsData, matched by index with the athlete's userScores, and hides each line that could not
 * be filled.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutOverallScore
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

/**
 * isLoading, scopeToDisplay and userIsIndependent are fixed for the adapter's life, so a change in
 * loading state or scope needs a new adapter. overallScores is shared with the caller and changed
 * here, because clicks write isExpanded into its items. unitUsed is only passed on to OpenHelper,
 * and ownUserID is compared with each row's userID.
 */
class OpenOverallLeaderboardRecyclerViewAdapter(private val mContext:Context, private val overallScores: ArrayList<OpenWorkoutOverallScore>, private val isLoading: Boolean, private val scopeToDisplay: String, private val userIsIndependent:Boolean, private val workoutsData:ArrayList<OpenWorkout>, private val unitUsed:String, private val ownUserID:String) : RecyclerView.Adapter<OpenOverallLeaderboardRecyclerViewAdapter.ViewHolder>() {

    companion object {
        /**
         * Tag for the Log.d call that reports hidden workout lines.
         */
        private const val TAG = "OpenSelectRecyclerView"
    }
    
    /**
     * Looks up each view once per holder, whichever layout was inflated. The numbered groups make
     * four workout lines, each with a layout, a position text, a score text and a name text.
     * onBindViewHolder puts them into parallel lists by index.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var positionText = itemView.findViewById<TextView>(R.id.positionText)
        var avaImg = itemView.findViewById<ImageView>(R.id.avaImg)
        var usernameText = itemView.findViewById<TextView>(R.id.usernameText)
        var scoreText  = itemView.findViewById<TextView>(R.id.scoreText)
        var borderView = itemView.findViewById<View>(R.id.borderView)
        var borderImageView = itemView.findViewById<View>(R.id.borderImageView)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
        var subCellLayout = itemView.findViewById<RelativeLayout>(R.id.subCellLayout)
        var positionWODText = itemView.findViewById<TextView>(R.id.positionWODText)
        var positionWODText2 = itemView.findViewById<TextView>(R.id.positionWODText2)
        var positionWODText3 = itemView.findViewById<TextView>(R.id.positionWODText3)
        var positionWODText4 = itemView.findViewById<TextView>(R.id.positionWODText4)

        var line1Layout = itemView.findViewById<LinearLayout>(R.id.line1Layout)
        var line2Layout = itemView.findViewById<LinearLayout>(R.id.line2Layout)
        var line3Layout = itemView.findViewById<LinearLayout>(R.id.line3Layout)
        var line4Layout = itemView.findViewById<LinearLayout>(R.id.line4Layout)

        var scoreWODText = itemView.findViewById<TextView>(R.id.scoreWODText)
        var scoreWODText2 = itemView.findViewById<TextView>(R.id.scoreWODText2)
        var scoreWODText3 = itemView.findViewById<TextView>(R.id.scoreWODText3)
        var scoreWODText4 = itemView.findViewById<TextView>(R.id.scoreWODText4)

        var nameWODText = itemView.findViewById<TextView>(R.id.nameWODText)
        var nameWODText2 = itemView.findViewById<TextView>(R.id.nameWODText2)
        var nameWODText3 = itemView.findViewById<TextView>(R.id.nameWODText3)
        var nameWODText4 = itemView.findViewById<TextView>(R.id.nameWODText4)
    }

    /**
     * Uses the full row layout while loading or when scores exist, except for an independent user
     * in box scope. For example, isLoading false with an empty list inflates the empty layout,
     * which matches the single row that getItemCount reports in that case.
     */
    override fun  onCreateViewHolder(parent:ViewGroup, viewType:Int): ViewHolder {
        val v:View
        if ((isLoading || overallScores.size != 0) && !(userIsIndependent && scopeToDisplay=="box")){
            v = LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_openleaderboardoverall, parent, false)
        } else {
            v = LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_leaderboard_empty, parent, false)
        }
        val holder = ViewHolder(v)
        return holder
    }

    /**
     * Returns 1 for the placeholder row and the list size otherwise. While loading with an empty
     * list this returns 0, so nothing is shown. For example, isLoading true with 0 scores gives 0
     * rows, while isLoading false with 0 scores gives 1 row.
     */
    override fun getItemCount(): Int {
        return if ((!isLoading && overallScores.size==0) || (userIsIndependent && scopeToDisplay=="box")) {
            1
        } else {
            overallScores.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // When nothing has loaded the empty layout keeps its own text; binding starts only once
        // there is data or loading is still under way, or for an independent user's box scope.
        if (!(!isLoading && overallScores.size==0) || (userIsIndependent && scopeToDisplay=="box")){

                // The box-scope message goes into usernameText and overallScores is never read, so
                // position 0 is safe even when the list is empty.
                if (userIsIndependent && scopeToDisplay=="box"){
                    holder.usernameText?.text = App.appContext.getString(R.string.You_are_not_connected_to_any_Box)
                } else {
                    val overallScore = overallScores[position]
                    // Expansion is read from the model on every bind, so a recycled holder takes
                    // on the state of the row it now shows. borderView gets isHidden with the same
                    // flag as isExpanded.
                    holder.subCellLayout?.visibility = if (overallScore.isExpanded) View.VISIBLE else View.GONE
                    if (overallScore.isExpanded) {
                        holder.borderView?.isHidden(true)
                    } else {
                        holder.borderView?.isHidden(false)
                    }
                    
                    // A null rank or null points writes an empty string, which clears text left
                    // over from a recycled holder.
                    val finalPosition = overallScore.finalPosition
                    if (finalPosition != null) {
                        holder.positionText?.text = finalPosition.toString()
                    } else {
                        holder.positionText?.text = ""
                    }

                    val score = overallScore.totalPoints

                    if (score != null) {
                        // Only values above 1 take the plural. For example, 12 gives "12 points",
                        // 1 gives "1 point", and 0 gives "0 point".
                        if (score>1) {
                            holder.scoreText?.text = "$score points"
                        } else {
                            holder.scoreText?.text = "$score point"
                        }
                    } else {
                        holder.scoreText?.text = ""
                    }

                    // Name, highlight and avatar come only from the first entry of userScores, and
                    // all three are set only when both firstname and lastname are present.
                    val users = overallScore.userScores
                    if (users != null) {
                        val firstname =  users[0].firstname
                        val lastname =  users[0].lastname
                        if (firstname != null && lastname != null) {
                            holder.usernameText?.text = "$firstname $lastname"
                            // Both branches set the background and the border view, so a recycled
                            // holder never keeps the highlight of the user's own row.
                            if (overallScore.userID == ownUserID) {
                                holder.parentLayout.background = ContextCompat.getDrawable(mContext, R.color.ownScoreOpen)
                                holder.borderImageView?.isHidden(false)
                            } else {
                                holder.borderImageView?.isHidden(true)
                                holder.parentLayout.background = ContextCompat.getDrawable(mContext, R.color.white)
                            }
                            val imageURL:String? = users[0].userProfileImage
                            if (imageURL != null) {
                                // "default" stands for no custom picture and gets the placeholder;
                                // a null URL gets the placeholder too.
                                if (imageURL != "default") {
                                    UniversalImageLoader.setImage(imageURL, holder.avaImg, null,"", mContext)
                                } else {
                                    holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)
                                }
                            } else {
                                holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)
                            }
                        }
                    }

                    // The listener is replaced on each bind and captures this bind's position. It
                    // flips the flag in overallScores, and notifyItemChanged makes
                    // onBindViewHolder run again to show or hide subCellLayout.
                    holder.parentLayout.setOnClickListener {
                        overallScores[position].isExpanded = !overallScores[position].isExpanded
                        notifyItemChanged(position)
                    }

                    if (overallScore.isExpanded) {

                        val userScores = overallScore.userScores

                        if (userScores != null) {

                            // The four lists are parallel, so index i refers to the same line in
                            // each. The same i also picks workout i from workoutsData and that
                            // workout's score from userScores.
                            val lineLayoutList = arrayListOf(holder.line1Layout, holder.line2Layout, holder.line3Layout, holder.line4Layout)

                            val positionWODList = arrayListOf(holder.positionWODText, holder.positionWODText2, holder.positionWODText3, holder.positionWODText4)

                            val scoreWODList = arrayListOf(holder.scoreWODText, holder.scoreWODText2, holder.scoreWODText3, holder.scoreWODText4)

                            val nameWODList = arrayListOf(holder.nameWODText, holder.nameWODText2, holder.nameWODText3, holder.nameWODText4)

                            for (i in 0 until workoutsData.size) {

                                // getOrNull turns a missing workout or score into null instead of
                                // throwing. A missing score or position leaves kambiak false, and
                                // the line is hidden below.
                                val openWorkout = workoutsData.getOrNull(i)
                                val openWorkoutScore = userScores.getOrNull(i)
                                val position = openWorkoutScore?.position
                                // set once the score line could be filled; otherwise the line is hidden
                                var kambiak = false

                                if (!(openWorkoutScore==null || position==null)){

                                    lineLayoutList[i]?.visibility = View.VISIBLE
                                    val name = openWorkout?.name
                                    if (name != null) {
                                        // drop(5) removes the first five characters of the workout
                                        // name, so a 9-character name shows its last four.
                                        nameWODList[i]?.text = name.drop(5)
                                    }
                                    // The suffix from OpenHelper is appended directly to the
                                    // number, with no space.
                                    val th = OpenHelper.getThFromPosition(position)
                                    positionWODList[i]?.text = position.toString()+th
                                    
                                    val scoreWOD = scoreWODList[i]
                                    val valueTest = openWorkoutScore.value
                                    val rxTest = openWorkoutScore.rxMode
                                    // Both value and rxMode are needed. Without them the line,
                                    // made visible just above, is hidden again at the end of the
                                    // iteration.
                                    if (!(valueTest == null || rxTest == null)){
                                        val value = valueTest
                                        val rx = rxTest
                                        // A value of exactly -1.0 shows "( -- )" and keeps the
                                        // line visible, whatever the workout type.
                                        if (value == -1.0){
                                            scoreWOD?.text = "( -- )"
                                            kambiak = true
                                        } else if (openWorkout != null) {

                                            var displayedValue: String? = null

                                            val scoreType = openWorkout.type
                                            // The unit text comes from OpenHelper. When rxMode is
                                            // false, " - s" is appended, so a unit U becomes "U -
                                            // s" for the branches that use scoreUnitWithscRx.
                                            val scoreUnit = OpenHelper.getTypeExtensionFromScore(openWorkout, openWorkoutScore, unitUsed)
                                            var scoreUnitWithscRx = scoreUnit

                                            if (!rx) {
                                                scoreUnitWithscRx += " - s"
                                            }

                                            // For rounds scores, value holds the extra reps and is
                                            // truncated by toInt. For example, rounds 5 with value
                                            // 12.0 gives "5 rounds + 12 reps", and value 0.4 gives
                                            // "5 rounds". A null rounds keeps kambiak false and
                                            // hides the line.
                                            if (scoreType=="rounds"){

                                                val rounds = openWorkoutScore.rounds

                                                if (!(rounds==null)){

                                                    if (value.toInt()==0){
                                                        displayedValue = "$rounds rounds"
                                                    } else {
                                                        displayedValue = "$rounds rounds + ${value.toInt()} reps"
                                                    }
                                                    kambiak = true
                                                }

                                            } else if (scoreType=="fortime"){

                                                // finishedBeforeTimecap 1 shows OpenHelper's
                                                // converted value. Any other number joins the
                                                // truncated value and the unit with no space, while
                                                // a null flag puts a space between them. All three
                                                // cases keep the line.
                                                val finishedBeforeTimecap = openWorkoutScore.finishedBeforeTimecap

                                                if (!(finishedBeforeTimecap == null)){

                                                    if (finishedBeforeTimecap == 1){
                                                        displayedValue = OpenHelper.convertOpenValueToDisplayedValue(openWorkout, openWorkoutScore, unitUsed).toString()
                                                    } else {
                                                        displayedValue = "${value.toInt()}$scoreUnitWithscRx"
                                                    }

                                                } else {
                                                    displayedValue = "${value.toInt()} $scoreUnitWithscRx"
                                                }
                                                kambiak = true

                                            } else if (scoreType=="fortimerounds"){

                                                // The rounds text is built first and is replaced by
                                                // OpenHelper's conversion when finishedBeforeTimecap
                                                // is 1. The line is kept only when
                                                // finishedBeforeTimecap is non-null. For example,
                                                // rounds 3 with value 0.0 and a null flag builds "3
                                                // rounds", but the line is still hidden.
                                                val rounds = openWorkoutScore.rounds

                                                if (!(rounds==null)){

                                                    if (value.toInt()==0){
                                                        displayedValue = "$rounds rounds"
                                                    } else {
                                                        displayedValue = "$rounds rounds + ${value.toInt()} reps"
                                                    }
                                                }

                                                val finishedBeforeTimecap = openWorkoutScore.finishedBeforeTimecap

                                                if (!(finishedBeforeTimecap == null)){

                                                    if (finishedBeforeTimecap == 1){
                                                        displayedValue = OpenHelper.convertOpenValueToDisplayedValue(openWorkout, openWorkoutScore, unitUsed).toString()
                                                    }
                                                    kambiak = true

                                                }

                                            } else if (scoreType=="time" || scoreType=="maxtime"){
                                                // Time and maxtime scores always go through
                                                // OpenHelper's conversion. Any other type falls to
                                                // the plain truncated value plus unit text.
                                                displayedValue = OpenHelper.convertOpenValueToDisplayedValue(openWorkout, openWorkoutScore, unitUsed).toString()
                                                kambiak = true
                                            } else {
                                                displayedValue = "${value.toInt()} $scoreUnitWithscRx"
                                                kambiak = true
                                            }

                                            // A null displayedValue leaves whatever text the score
                                            // view already had.
                                            if (displayedValue != null) {
                                                scoreWOD?.text = displayedValue
                                            }

                                        }
                                    }
                                }

                                // Lines not marked as filled are removed from the layout with
                                // GONE, and their index is logged.
                                if (!kambiak) {
                                    Log.d(TAG, "onBindViewHolder: KAMBIAK 4 $i")
                                    lineLayoutList[i]?.visibility = View.GONE
                                }

                            }
                        }
                    }
                }
            }
        }
}
