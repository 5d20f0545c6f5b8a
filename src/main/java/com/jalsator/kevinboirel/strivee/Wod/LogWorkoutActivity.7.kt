package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import java.util.Date
import java.util.HashMap

class LogWorkoutActivity : AppCompatActivity() {

    var log: WodResult? = null
    private lateinit var mContext: Context
    private lateinit var confirmationDialog: MaterialDialog

    // UI
    private lateinit var mDoubleEdit: LinearLayout
    private lateinit var mCheckedLayout: RelativeLayout
    private lateinit var mModeBarLayout: LinearLayout
    private lateinit var mSwitchReps: SwitchCompat
    private lateinit var noteText: EditText
    private lateinit var hintMinute: TextView
    private lateinit var hintSimple: TextView

    private lateinit var mRoundsEdit: LinearLayout

    lateinit var mNormalEditText: EditText
    lateinit var mMinutesEditText: EditText
    lateinit var mSecondsEditText: EditText
    lateinit var mProgressBar: ProgressBar

    // State
    var rxMode = false
    var isForTimeReps = false
    var dateToPR = Date() // date when log is added (today by default)

    /**
     * The check toggle starts switched on.
     */
    private var checkedValue = true

    // Current benchmark
    var arrayBenchmark : Map<String, Any> = HashMap()
    var benchmarkName = ""

    /**
     * Stays empty unless set elsewhere, and is passed as is to every save.
     */
    private var mPRID = ""

    // CELL with rounds
    private lateinit var mRoundsEditText: EditText
    private lateinit var mRepsEditText: EditText


    /**
     * If log exists, fill info
     */
    private fun updateUIWithScoreData(
        workoutType: String,
        rounds: Int?,
        result: Double,
        rxMode: Boolean,
        isReps: Int?
    ) {
        // The note is restored only when a log exists and holds one.
        log?.note?.let { noteText.setText(it) }

        when (workoutType) {
            "maxtime", "time" -> {
                // The result is in seconds and is split into whole minutes and leftover seconds,
                // e.g. 125.0 gives "2" and "5".
                val minuteString = (result / 60).toInt().toString()
                val secondsString = (result % 60).toInt().toString()
                mMinutesEditText.setText(minuteString)
                mSecondsEditText.setText(secondsString)
                if (!minuteString.isEmpty()) {
                    isHidden(hintMinute, false)
                }
                if (!secondsString.isEmpty()) {
                    isHidden(hintSecondes, false)
                }
            }
            "fortime" -> {
                // 1. Modifier la structure Switch -> Two structure
                if (isReps == null || isReps != 1) {
                    // An isReps value other than 1, including null, means the score is a rep
                    // count, shown in the single field with the switch on.
                    isHidden(mDoubleEdit, true)
                    isHidden(mNormalEditText, false)
                    mNormalEditText.hint = getString(R.string.Number_of_reps)
                    val roundsString = result.toInt().toString()
                    mNormalEditText.setText(roundsString)
                    mSwitchReps.isChecked = true
                    isForTimeReps = true
                    if (!roundsString.isEmpty()) {
                        isHidden(hintSimple, false)
                    }
                } else {
                    // An isReps value of 1 means the score is a time in seconds, split as in the
                    // "time" case.
                    isHidden(mDoubleEdit, false)
                    isHidden(mNormalEditText, true)
                    val minuteString = (result / 60).toInt().toString()
                    val secondsString = (result % 60).toInt().toString()

                    mMinutesEditText.setText(minuteString)
                    mSecondsEditText.setText(secondsString)
                    mSwitchReps.isChecked = false
                    isForTimeReps = false
                    if (!secondsString.isEmpty()) {
                         isHidden(hintSecondes, false)
                    }
                    if (!minuteString.isEmpty()) {
                        isHidden(hintMinute, false)
                    }
                }
            }
            "lift" -> {
                val result = result.toString()
                val newResult = result.replace(',','.')
                mNormalEditText.setText(newResult)
                // Lifts accept decimal weights, unlike the integer-only scores.
                mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                if (!newResult.isEmpty()) {
                    isHidden(hintSimple, false)
                }
            }
            "rounds" -> {
                // The rounds and reps score reuses the minutes and seconds fields, rounds in the
                // first and reps in the second.
                val roundsString = rounds.toString()
                // Reps are truncated toward zero, e.g. 12.7 gives "12".
                val repsString = result.toInt().toString()
                mMinutesEditText.setText(roundsString)
                mSecondsEditText.setText(repsString)
                if (!roundsString.isEmpty()) {
                    isHidden(hintMinute, false)
                }
                if (!repsString.isEmpty()) {
                    isHidden(hintSecondes, false)
                }
            }
            "reps", "meters", "calories", "cms" -> {
                val roundsString = result.toInt().toString()
                Log.d("LogWorkoutActivity", "updateWithResult: @kk " + result)
                mNormalEditText.setText(roundsString)
                if (!roundsString.isEmpty()) {
                    isHidden(hintSimple, false)
                }
            }
            "fortimerounds" -> {
                // 1. Modifier la structure Switch -> Two structure
                if (isReps == null || isReps != 1) {
                    Log.d("LogWorkoutActivity", "updateWithResult: @ghh " + rounds)
                    isHidden(mDoubleEdit, true)
                    isHidden(mRoundsEdit, false)
                    // The rounds and reps score uses its own two cells instead of the time fields.
                    val roundsRTData = rounds.toString()
                    mRoundsEditText.setText(roundsRTData)
                    val roundsString = result.toInt().toString()

                    mRepsEditText.setText(roundsString)
                    mSwitchReps.isChecked = true
                    isForTimeReps = true
                    if (!roundsRTData.isEmpty()) {
                        isHidden(hintRounds, false)
                    }
                    if (!roundsString.isEmpty()) {
                        isHidden(hintReps, false)
                    }
                } else {
                    Log.d("LogWorkoutActivity", "updateWithResult: @ghh1")
                    isHidden(mDoubleEdit, false)
                    isHidden(mNormalEditText, true)
                    isHidden(mRoundsEdit, true)
                    val minuteString = (result / 60).toInt().toString()
                    val secondsString = (result % 60).toInt().toString()

                    mMinutesEditText.setText(minuteString)
                    mSecondsEditText.setText(secondsString)
                    mSwitchReps.isChecked = false
                    isForTimeReps = false
                    if (!secondsString.isEmpty()) {
                        isHidden(hintSecondes, false)
                    }
                    if (!minuteString.isEmpty()) {
                        isHidden(hintMinute, false)
                    }
                }
            }
            "check" -> {
                // HIDDE EDIT TEXT Switch
                isHidden(mCheckedLayout, false)
                isHidden(mNormalEditText, true)
                isHidden(mModeBarLayout, true)
                // The check state is restored from checkedValue, not from the result.
                toggleCheckButton(this.checkedValue)
            }
            else -> return
        }

        // Unknown workout types return earlier, so they never show the Rx button.
        if (rxMode) {
            setRxBtn()
        }
    }

    /**
     * Save a movement result
     */
    private fun saveMovementFLA(result: Double, unit: String, completed: () -> Unit) {
        // A movement result is always stored as Rx, not for-time reps, with zero rounds and zero
        // reps in rounds.
        Api.user.addUserPR(
            this.benchmarkName,
            this.mPRID,
            result,
            this.dateToPR,
            unit,
            true,
            false,
            0,
            0
        ) {
            // The fields are cleared only once the server call has answered, so a failed call that
            // never answers leaves the entry in place.
            removeKeyboard(this)
            mMinutesEditText.setText("")
            mSecondsEditText.setText("")
            mNormalEditText.setText("")
            completed()
        }
    }

    /**
     * Save a benchmark
     */
    private fun saveBenchmark(fromFLA: Boolean, result: Double, rounds: Int, completed: () -> Unit) {

        // The save runs only when the benchmark map holds both "type" and "repsinrounds";
        // otherwise nothing is sent and completed never runs.
        if (arrayBenchmark["type"] != null && arrayBenchmark["repsinrounds"] != null) {
            val type = arrayBenchmark["type"] as String?
            val repsinrounds = arrayBenchmark["repsinrounds"] as Int
            // With repsinrounds at -1, a rounded result that reaches the round count opens the
            // confirmation dialog instead of saving, and completed is not called on this path.
            if (repsinrounds == -1 && doubleToRoundInt(result) >= rounds) {
                confirmationDialog.show()
            } else {
                if (type != null) {
                    // When fromFLA is set, the benchmark save is chained into a movement save with
                    // the same result, using type as the unit, and completed runs after both.
                    Api.user.addUserPR(benchmarkName, mPRID, result, this.dateToPR, type, this.rxMode, this.isForTimeReps, rounds, repsinrounds) {
                        if (fromFLA) {
                            saveMovementFLA(result, type, completed)
                        } else {
                            completed()
                        }
                    }
                }
            }
        }
    }

    private fun postScaledConfirmation(result: Double, rounds: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        builder.setMessage(getString(R.string.The_analysis_works_only_with_Rx))
        builder.setCancelable(true)
        builder.setPositiveButton(
            getString(R.string.Yes_RX), DialogInterface.OnClickListener {
                    dialog, _ ->
                    isHidden(mProgressBar, false)
                    // The progress bar stays visible until saveBenchmark calls back, and the
                    // dialog is dismissed only then.
                    saveBenchmark(true, result, rounds) {
                        isHidden(mProgressBar, true)
                        dialog.dismiss()
                    }
            })
        builder.setNegativeButton(
            getString(R.string.No) ) { dialog, _ ->
            dialog.cancel()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        // Buttons are only available after show(), so the black text colour has to be set here and
        // not on the builder.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }
}
