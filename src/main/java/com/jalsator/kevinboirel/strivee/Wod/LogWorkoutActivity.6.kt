package com.jalsator.kevinboirel.strivee.Wod

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R

class LogWorkoutActivity : AppCompatActivity() {
    private lateinit var deletePRText: TextView
    private lateinit var hintMinute: TextView
    private lateinit var hintSimple: TextView

    lateinit var mMinutesEditText: EditText
    lateinit var mSecondsEditText: EditText
    lateinit var mNormalEditText: EditText

    private lateinit var mDoubleEdit: LinearLayout
    private lateinit var mLogRepsLayout: LinearLayout
    private lateinit var mRoundsEdit: LinearLayout
    private lateinit var mParameters: ImageView

    private var isEdition: Boolean = false
    var isForTimeReps: Boolean = false
    var rxMode: Boolean = false
    var log: WodResult? = null

    private var openWorkout: OpenWorkout? = null
    private var openWorkoutScore: OpenWorkoutScore? = null

    var workoutType: String = ""
    private var mUnitUsed : String = ""

    private var trackType = progType.classic
    private var trackOption = specificOption.none
    private var isFixedProg = false

    private fun updateView() {
        // The reps layout starts hidden, and only the fortime and fortimerounds branches show it
        // again. Any other type, including one no branch matches, leaves it hidden.
        isHidden(mLogRepsLayout, true)

        when (workoutType) {
            "fortime" -> {
                // This flag switches between entering a time in the minutes/seconds pair and
                // entering a single reps count.
                if (!isForTimeReps)
                {
                    isHidden(hintSimple, true)
                    isHidden(mDoubleEdit, false)
                    isHidden(mNormalEditText, true)
                }
                else
                {
                    isHidden(hintSimple, false)
                    isHidden(mDoubleEdit, true)
                    isHidden(mNormalEditText, false)
                    mNormalEditText.hint = getString(R.string.Number_of_reps)
                }
                isHidden(mLogRepsLayout, false)

            }
            "fortimerounds" -> {
                isHidden(hintSimple, true)
                // In reps mode this type uses the rounds editor instead of either text field.
                if (!isForTimeReps){
                    isHidden(mDoubleEdit, false)
                    isHidden(mNormalEditText, true)
                    isHidden(mRoundsEdit, true)
                }
                else {
                    isHidden(mNormalEditText, true)
                    isHidden(mDoubleEdit, true)
                    isHidden(mNormalEditText, true)
                    isHidden(mDoubleEdit, true)
                    isHidden(mRoundsEdit, false)
                }
                isHidden(mLogRepsLayout, false)
            }
            "time", "maxtime" -> {
                isHidden(mNormalEditText, true)
                isHidden(mDoubleEdit, false)
            }
            "rounds" -> {
                isHidden(mNormalEditText, true)
                isHidden(mDoubleEdit, false)
                // Rounds reuses the minutes/seconds pair as rounds and reps.
                mMinutesEditText.hint = "Rounds"
                mSecondsEditText.hint = "Reps"
                hintMinute.text = "Rounds"
                hintSecondes.text = "Reps"
            }
            "reps" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Number_of_reps)
            }
            "lift" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Weight_charge)
                hintSimple.text = getString(R.string.Weight_charge)
                // Only lift sets a decimal input type, so weights such as 62.5 can be typed.
                mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            "cms" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Number_of_cms)
                hintSimple.text = getString(R.string.Number_of_cms)
            }
            "calories" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Number_of_calories)
                hintSimple.text = getString(R.string.Number_of_calories)
            }
            "meters" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Number_of_meters)
                hintSimple.text = getString(R.string.Number_of_meters)
            }

        }
    }


    /**
     * A stored unit setting wins. Otherwise the current user's unit is used, and an empty one
     * falls back to "kgs".
     */
    private fun loadUnitUsed() {

        val unitUsed = SettingService.getUnitUsed()
        if (unitUsed != null)
        {
            mUnitUsed = unitUsed
        }

        if (unitUsed == null) {
            Api.user.observeCurrentUser { user ->
                val userUnit = if (user.unitUsed != "") user.unitUsed else "kgs"
                mUnitUsed = userUnit!!
            }
        }
    }

    private fun updateWithResult() {
        // The parameters button appears only on fixed tracks whose option is neither none nor
        // onlyLog.
        if (trackType == progType.fixed && trackOption != specificOption.none && trackOption != specificOption.onlyLog) isHidden(mParameters, false)

        openWorkoutScore?.let {
            // Having both a score and a workout type marks this as an edit of an existing entry.
            if (openWorkout?.type != null) isEdition = true
        }

        if (isEdition) {
            // Editing always hides the parameters button, even when the fixed-track check above
            // showed it, so this must run after that check.
            isHidden(mParameters, true)
            // Kotlin sends control to the log fallback whenever this chain yields null. That
            // happens when the score is null, and also when the workout type, score value or score
            // rxMode is null.
            openWorkoutScore?.let { openScore ->
                openWorkout?.type?.let { workoutType ->
                    openScore.let { score ->
                        score.value?.let { value ->
                            score.rxMode?.let { rxMode ->
                                updateUIWithScoreData(workoutType, score.rounds, value, rxMode, score.finishedBeforeTimecap)
                            }
                        }
                    }
                }
            } ?: run {
                // No usable open workout score: fill the form from the logged result instead
                log?.let { logScore ->
                    logScore.resultType?.let { resultType ->
                        logScore.rounds?.let { rounds ->
                            logScore.result?.let { result ->
                                logScore.rxMode?.let { rxMode ->
                                    logScore.isForTimeFinished()?.let { isForTimeFinished ->
                                        updateUIWithScoreData(resultType, rounds, result, rxMode, isForTimeFinished)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A score can be deleted only on a fixed programme or when an open-workout score
            // exists.
            if (isFixedProg || openWorkoutScore != null)  {
                isHidden(deletePRText, false)
                deletePRText.text = getString(R.string.Delete_score)
            }

        }
    }

}
