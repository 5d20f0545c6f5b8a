package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.Button
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.google.gson.Gson
import java.util.Date

class LogWorkoutActivity : AppCompatActivity() {
    var workoutType = ""
    var wodID = ""
    var boxID = ""
    private lateinit var mContext: Context
    private lateinit var confirmationDialog: MaterialDialog
    lateinit var mProgressBar: ProgressBar
    private lateinit var mRxButton: Button
    private lateinit var mScaledButton: Button
    var isForTimeReps = false

    private var PRIDLinked: String = ""
    private var additionalTrackID: String = ""
    private var isAdditionalProgram: Boolean = false
    var rxMode = false


    /**
     * Updates an existing result only. If no earlier result is found for this WOD, nothing is
     * written and completed still runs, so callers always continue.
     */
    private fun updateLeaderboard(data: Map<String, Any>, completed: () -> Unit)
    {
        // Additional-program results are looked up by WOD alone. Box results also need boxID.
        if (isAdditionalProgram) {
            Api.leaderboard.additionalTrackIsAlreadyLogged(
                wodId = wodID
            ) { leaderboard ->
                leaderboard?.id?.also { resultId ->
                    Api.leaderboard.updateAdditionalTrackResult(resultId, data) {
                        completed.invoke()
                    }
                } ?: completed.invoke()
            }
        } else {
            Api.leaderboard.isAlreadyLogged(boxId = boxID, wodId = wodID,) { leaderboard ->
                leaderboard?.id?.also { resultId ->
                    Api.leaderboard.updateResult(boxID, resultId, data) {
                        completed.invoke()
                    }
                } ?: completed.invoke()
            }
        }
    }

    /**
     * Steps run in order: the leaderboard write, then the user result, the optional PR and the
     * activity result. All of them wait for the leaderboard delegate.
     */
    fun saveWODResult(someDateTime: Date, dateString: String, result: Double, rounds: Int, resultID: String,
                              gender: Int, note: String, newWodResult: WodResult) {
        addLeaderboardResult(someDateTime, dateString, result, rounds, resultID, gender, note) {
            // After saving to leaderboard successfully
            Api.userResult.addResult(wodID = wodID)

            isHidden(mProgressBar, true)

            // An empty PRIDLinked means no PR is linked, so only a log line is written.
            if (PRIDLinked != ""  ){
                // The PR call is not awaited, so the activity may finish before its delegate runs.
                Api.user.addUserPRWithPRID(
                    prID = PRIDLinked , score = result, date =someDateTime, category = workoutType,
                    rxMode = rxMode, timeMode = isForTimeReps, rounds = rounds, order = 0,
                    delegate = { Log.d("LogWorkoutActivity", "completed: FINITO #2") }
                )
            } else {
                Log.d("LogWorkoutActivity", "completed: FINITO #2")

            }
            // The caller reads these extras to open the leaderboard. isNew marks a fresh entry
            // rather than an edit.
            val intent = Intent()
            intent.putExtra("delegateName", "goToLeaderboard")
            intent.putExtra("wodID", wodID)
            intent.putExtra("boxId", boxID)
            intent.putExtra("workoutType", workoutType)
            intent.putExtra("wodResultJsonString", Gson().toJson(newWodResult))
            intent.putExtra("isNew", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Both branches send the same fields. Only the scope differs: additionalTrackID for additional
     * programs, boxID otherwise.
     */
    private fun addLeaderboardResult(someDateTime: Date, dateString: String, result: Double, rounds: Int, resultID: String, gender: Int, note: String, completion: () -> Unit) {
        if (isAdditionalProgram) {
            Api.leaderboard.addAdditionalTrackResult(
                date = someDateTime,
                dateStr = dateString,
                additionalTrackId = additionalTrackID,
                result = result,
                category = workoutType,
                rxMode = rxMode,
                wodId = wodID,
                rounds = rounds,
                isScoreTimeBased = !isForTimeReps,
                resultId = resultID,
                gender = gender,
                note = note,
                delegate = {
                    completion.invoke()
                }
            )
        } else {
            Api.leaderboard.addResult(
                date = someDateTime,
                dateStr = dateString,
                boxId = boxID,
                result = result,
                category = workoutType,
                rxMode = rxMode,
                wodId = wodID,
                rounds = rounds,
                isScoreTimeBased = !isForTimeReps,
                resultId = resultID,
                gender = gender,
                note = note,
                delegate = {
                    completion.invoke()
                }
            )
        }
    }

    /**
     * Exactly one of the two buttons is raised and opaque. rxMode must stay in step with whichever
     * one is shown as selected.
     */
    private fun setRxBtn() {
        rxMode = true
        mRxButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
        mRxButton.setTextColor(Color.BLACK)
        mRxButton.elevation = dpToPx(15)
        mScaledButton.elevation = 0F
        // Alpha 0 hides the unselected button's background without swapping its drawable.
        mScaledButton.background.alpha = 0
        mScaledButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray2, null));
    }

    private fun setScaledBtn() {
        rxMode = false
        mScaledButton.background = ContextCompat.getDrawable(mContext,R.drawable.round_button_stackview)
        mScaledButton.setTextColor(Color.BLACK)
        mRxButton.elevation = 0F
        mScaledButton.elevation = dpToPx(15)
        mRxButton.background.alpha = 0
        mRxButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray2, null));
    }

    private fun initDialogs() {
        confirmationDialog = MaterialDialog(mContext)
            .message(text = "For \"Death-by\" WODs, Rounds should be greater than Reps")
            .positiveButton(text = "OK") {
                // The progress bar is hidden so the user can correct the input and submit again.
                isHidden(mProgressBar, true)
                confirmationDialog.cancel()
            }
    }

    companion object {
        fun colorizeDatePicker(datePicker: DatePicker) {
            val res = Resources.getSystem()
            // getIdentifier returns 0 when the system has no such id.
            val day = res.getIdentifier("day", "id", "android")
            val month = res.getIdentifier("month", "id", "android")
            val year = res.getIdentifier("year", "id", "android")
            // The spinners are missing when the picker is not in spinner mode
            val dayPicker = datePicker.findViewById<NumberPicker>(day)
            val monthPicker = datePicker.findViewById<NumberPicker>(month)
            val yearPicker = datePicker.findViewById<NumberPicker>(year)
            setDividerColor(dayPicker)
            setDividerColor(monthPicker)
            setDividerColor(yearPicker)
        }

        private fun setDividerColor(picker: NumberPicker?) {
            if (picker == null) {
                return
            }

            val count = picker.childCount
            for (i in 0 until count) {
                try {
                    // This reads a private platform field by reflection. Any failure is only
                    // logged, so the picker keeps its default divider.
                    val dividerField = picker.javaClass.getDeclaredField("mSelectionDivider")
                    dividerField.isAccessible = true
                    dividerField.set(picker, ColorDrawable(picker.resources.getColor(R.color.smoothRed)))
                    picker.invalidate()
                } catch (e: Exception) {
                    Log.w("setDividerColor", e)
                }
            }
        }
    }


}
