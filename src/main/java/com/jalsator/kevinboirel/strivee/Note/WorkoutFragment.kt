/*
 * Shows one workout picked at random and lets the user time it or log it. The "fromHistory" extra
 * of the hosting activity chooses the source: a bodyweight workout from BodyweightWorkout, or one
 * of the current user's wods loaded through Api. onCreateView binds the views, reads that flag and
 * calls fetchWorkout(true), which fills the labels and the fields type, timecap, rounds, timeBreak
 * and timerMode. The chrono and save buttons later read those fields to build intents for
 * TimerActivity and LogWorkoutActivity. In history mode the wods are fetched once into the shared
 * workouts list, and the random button draws again from that list without refetching.
 */
package com.jalsator.kevinboirel.strivee.Note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.BodyweightWorkout
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import java.util.Random

class WorkoutFragment : Fragment() {

    private var isNoResult = false

    private lateinit var mContext: Context

    private lateinit var mTitleWorkoutText: TextView
    private lateinit var mLevelLabelLayout: RelativeLayout
    private lateinit var mLevelLabelText: TextView
    private lateinit var mDescriptionWorkoutText: TextView
    private lateinit var mSaveButton: Button
    private lateinit var mRandomButton: Button
    private lateinit var infoWorkoutLayout: RelativeLayout
    private lateinit var mProgressBar: ProgressBar
    private lateinit var chronoButton: ImageView

    /**
     * Timer settings of the shown bodyweight workout, set in fetchWorkout and sent as extras by
     * chronoAction; history wods never change them.
     */
    private var isTimecap: Boolean = false
    private var timecap: Int = 0
    private var rounds: Int = 0
    private var timeBreak: Int = 0

    private var fromHistory: Boolean = false

    private lateinit var mTitle: TextView

    /**
     * Wods of the current user, cleared and refilled by fetchWods and drawn from by
     * getRandomElement.
     */
    private val workouts: ArrayList<Wod> = ArrayList()

    /**
     * Set once when the fragment is constructed, so every save made from this screen carries that
     * moment, not the moment the save button is pressed.
     */
    private val dateToPR: Date = Date()
    /**
     * Result type of the shown workout; stays empty until a workout with a result type is shown,
     * and is passed to LogWorkoutActivity both as an extra and inside the saved map.
     */
    private var type: String = ""
    /**
     * Sent to TimerActivity as its "type" extra; the value "FOR TIME" also changes which duration
     * is sent.
     */
    private var timerMode: String = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_workout, container, false)

        mContext = requireActivity()

        mTitleWorkoutText = view.findViewById(R.id.titleWorkoutText)
        mLevelLabelLayout = view.findViewById(R.id.levelLabelLayout)
        mLevelLabelText = view.findViewById(R.id.levelLabelText)
        mDescriptionWorkoutText = view.findViewById(R.id.descriptionWorkoutText)
        mSaveButton = view.findViewById(R.id.saveButton)
        mRandomButton = view.findViewById(R.id.randomButton)
        infoWorkoutLayout = view.findViewById(R.id.infoWorkoutLayout)
        mProgressBar = view.findViewById(R.id.progressBar)
        chronoButton = view.findViewById(R.id.chronoButton)
        // Defaults to false, so without the extra the fragment shows bodyweight workouts.
        fromHistory = requireActivity().intent.getBooleanExtra("fromHistory", false)

        mTitle = view.findViewById(R.id.titleActivity)
        mTitle.text = "Bodyweight workout"

        view.findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            requireActivity().finish()
        }

        // In history mode the chrono button is hidden, since history wods never fill the timer
        // fields.
        if (!fromHistory) {
            mTitle.text = "Bodyweight workout"
        } else {
            isHidden(chronoButton, true)
            mTitle.text = "History workout"
        }

        fetchWorkout(true)

        chronoButton.setOnClickListener { chronoAction() }
        mSaveButton.setOnClickListener { saveAction() }
        mRandomButton.setOnClickListener { otherAction() }

        return view
    }

    //---------------------------------------
    // Action
    //---------------------------------------
    private fun chronoAction() {
        val intent = Intent(mContext, TimerActivity::class.java)

        Log.d(TAG, "chronoAction: $type")

        intent.putExtra("fromRandomWorkout", true)
        intent.putExtra("isTimecap", isTimecap)
        intent.putExtra("secondsSet", timecap)
        intent.putExtra("type", timerMode)
        intent.putExtra("roundsSet", rounds)
        intent.putExtra("restSet", timeBreak)

        // A "FOR TIME" workout without a timecap still needs a duration, so this later putExtra
        // replaces the timecap value with 600 seconds.
        if (timerMode == "FOR TIME" && !isTimecap) {
            intent.putExtra("secondsSet", 600)
        }

        startActivity(intent)
    }

    /**
     * In history mode, false reuses the already fetched list instead of calling the API again; in
     * bodyweight mode fetchWorkout ignores the flag.
     */
    private fun otherAction() {
        if (fromHistory) {
            fetchWorkout(false)
        } else {
            fetchWorkout(true)
        }
    }

    private fun saveAction() {

        // Both HashMap and Date implement Serializable, so the cast below lets the whole map
        // travel as one intent extra.
        var map = HashMap<String, Any>()
        map["date"] = dateToPR
        map["dateString"] = DateHelper.codeDateString(dateToPR)
        map["description"] = mDescriptionWorkoutText.text.toString()
        map["title"] = mTitleWorkoutText.text.toString()
        map["resultType"] = type

        val intent = Intent(mContext, LogWorkoutActivity::class.java)
        intent.putExtra("workoutType", type)
        intent.putExtra("arrayWodUser", map as Serializable)
        intent.putExtra("isFromWorkout", true)
        startActivity(intent)
    }

    //---------------------------------------
    // Random wod from the user's history
    //---------------------------------------
    /**
     * Method to fetch all wods of the current user
     *
     * @param completion called after each wod is added
     */
    private fun fetchWods(completion: () -> Unit) {
        // Clearing first keeps a refetch from piling duplicate wods onto the previous ones.
        workouts.clear()

        val userId: String

        // With no signed-in user it returns without calling completion, so the views hidden at the
        // start of fetchWorkout stay hidden.
        if (Api.user.currentUserID != null) {
            userId = Api.user.currentUserID!!
        } else {
            return
        }

        // The callback runs once per wod, and completion runs after each add, so the shown wod is
        // drawn again from the list as it grows. The error flag comes alone, when the user has no
        // results: it sets isNoResult, hides the progress bar and shows a message.
        Api.wod.getAllWodsFromUserID(userId) { wod, error ->
            if (error) {
                isNoResult = true
                isHidden(mProgressBar, true)
                Toast.makeText(mContext, getString(R.string.No_workout_available), Toast.LENGTH_SHORT).show()
                return@getAllWodsFromUserID
            } else if (wod != null) {
                workouts.add(wod)
                completion()
            }
        }
    }

    /**
     * Get a random element of a wod array
     *
     * @param list: array of wod
     * @return random wod
     */
    fun getRandomElement(list: List<Wod>): Wod {
        // Random().nextInt(size) returns an index from 0 to size - 1; for three wods it picks
        // index 0, 1 or 2 with equal chance. An empty list makes nextInt throw
        // IllegalArgumentException.
        return list[Random().nextInt(list.size)]
    }

    //---------------------------------------
    // Fetch data
    //---------------------------------------
    private fun fetchWorkout(isFirstLoad: Boolean) {
        if (fromHistory) {

            // The progress bar is shown only on the first load, which waits on the network; later
            // draws use the cached list and finish at once.
            isHidden(mProgressBar, !isFirstLoad)
            mTitleWorkoutText.text = ""
            mDescriptionWorkoutText.text = ""
            isHidden(infoWorkoutLayout, true)
            isHidden(mSaveButton, true)
            isHidden(mRandomButton, true)
            isHidden(mLevelLabelLayout, true)

            // Only the first load fetches; the callback then redraws once per wod received, so the
            // shown wod may change while loading.
            if (isFirstLoad) {
                fetchWods() {
                    val randomWod = getRandomElement(workouts)

                    if (randomWod != null) {

                        // When a wod has no result type, type keeps the value of the workout shown
                        // before it.
                        randomWod.resultType?.let { type = it }

                        mTitleWorkoutText.text = randomWod.title
                        mDescriptionWorkoutText.text = randomWod.description
                        isHidden(infoWorkoutLayout, false)
                        isHidden(mSaveButton, false)
                        isHidden(mRandomButton, false)
                        isHidden(mProgressBar, true)
                    }
                }
            } else {
                val randomWod = getRandomElement(workouts)

                if (randomWod != null) {

                    randomWod.resultType?.let { type = it }

                    mTitleWorkoutText.text = randomWod.title
                    mDescriptionWorkoutText.text = randomWod.description
                    isHidden(infoWorkoutLayout, false)
                    isHidden(mSaveButton, false)
                    isHidden(mRandomButton, false)
                }
            }
        } else {
            // Bodyweight mode draws a fresh workout each time, whether or not it is the first
            // load.
            val workout = BodyweightWorkout.getRandomWorkout()
            if (workout != null) {
                mTitleWorkoutText.text = workout.name
                type = workout.resultType
                workout.timeBreak?.let {
                    timeBreak = it
                }

                workout.rounds?.let {
                    rounds = it
                }

                // Without a timecap only the flag is reset; chronoAction still sends the old
                // timecap number, and it uses 600 seconds instead only in "FOR TIME" mode.
                if (workout.timecap == null){
                    isTimecap = false
                } else {
                    timecap = workout.timecap!!
                    isTimecap = true
                }

                timerMode = workout.timerMode

                // A non-empty title goes above the description with a blank line between;
                // trimIndent also removes leading and trailing blank lines and indentation shared
                // by every line.
                if (workout.title != "") {
                    mDescriptionWorkoutText.text =
                            "${workout.title}\n\n${workout.description}".trimIndent()
                } else {
                    mDescriptionWorkoutText.text = workout.description + ""
                }

                // Levels 1 to 3 choose the badge background, text colour and label; any other
                // value leaves the badge as the previous workout set it.
                when (workout.level) {
                    1 -> {
                        mLevelLabelLayout.background = ContextCompat.getDrawable(
                                mContext, R.drawable.round_workout_easy
                        )
                        mLevelLabelText.setTextColor(
                                ContextCompat.getColor(
                                        mContext, R.color.greenText
                                )
                        )
                        mLevelLabelText.text = "EASY"
                    }
                    2 -> {
                        mLevelLabelLayout.background = ContextCompat.getDrawable(
                                mContext, R.drawable.round_workout_medium
                        )
                        mLevelLabelText.setTextColor(
                                ContextCompat.getColor(
                                        mContext, R.color.mediumWorkout
                                )
                        )
                        mLevelLabelText.text = "MEDIUM"
                    }
                    3 -> {
                        mLevelLabelLayout.background = ContextCompat.getDrawable(
                                mContext, R.drawable.round_workout_hard
                        )
                        mLevelLabelText.setTextColor(
                                ContextCompat.getColor(
                                        mContext, R.color.hardWorkout
                                )
                        )
                        mLevelLabelText.text = "HARD"
                    }
                }

            }
        }
    }

    companion object {
        /**
         * Tag used by the Log.d calls in this class.
         */
        private const val TAG = "WorkoutFragment"
    }
}
