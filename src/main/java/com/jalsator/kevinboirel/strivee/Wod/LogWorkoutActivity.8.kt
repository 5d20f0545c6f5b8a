package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.convertLbsToKgs
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard

class LogWorkoutActivity : AppCompatActivity() {

    //CONTEXT
    private lateinit var mContext: Context

    // UI
    internal lateinit var mProgressBar: ProgressBar
    internal lateinit var mNormalEditText: EditText
    internal lateinit var mMinutesEditText: EditText
    internal lateinit var mSecondsEditText: EditText
    private lateinit var mRoundsEditText: EditText
    private lateinit var mRepsEditText: EditText
    private lateinit var mDoubleEdit: LinearLayout

    //VARIABLES
    private var mUnitUsed: String = ""
    var workoutType = ""
    internal var isForTimeReps = false

    /**
     * Asks whether the result was done as prescribed before saving it. Only the positive button
     * saves, and the dialog stays open with the progress bar shown until saveMovementFLA calls
     * back.
     */
    private fun postScaledMovementConfirmation(result: Double, unit: String) {
        val alertDialogBuilder = AlertDialog.Builder(mContext)
        alertDialogBuilder.setMessage(getString(R.string.The_analysis_works_only_with_Rx))
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setPositiveButton(getString(R.string.Yes_RX))
        { dialog, _ ->
            isHidden(mProgressBar, false)
            saveMovementFLA(result, unit) {
                isHidden(mProgressBar, true)
                dialog.cancel()
            }
        }
        alertDialogBuilder.setNegativeButton(getString(R.string.No))
        { dialog, _ ->
            isHidden(mProgressBar, true)
            dialog.cancel()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // The buttons are styled after show(), because AlertDialog.getButton returns the dialog's
        // buttons only once the dialog has been created.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }

    /**
     * Reads the entered result for the current workoutType and passes it to completed as (Double,
     * Int). Time results are in seconds, and "rounds" and for-time rounds fill both values. If the
     * needed fields are empty, the progress bar is hidden again and completed is not called.
     */
    private fun getResultBeforeSaving(completed: (Double, Int) -> Unit) {
        var workoutResult: Double = 0.0
        var workoutResult2: Int = 0
        removeKeyboard(this)
        isHidden(mProgressBar, false)
        // The type strings must match exactly. Any other type returns without calling completed.
        when (workoutType) {
            "fortime" -> {
                if (isForTimeReps) {
                    isHidden(mNormalEditText, false)
                    if (mNormalEditText.text.toString() != "") {
                        workoutResult = mNormalEditText.text.toString().toDouble()
                    } else {
                        isHidden(mProgressBar, true)
                        return
                    }
                } else {
                    // Either field alone is enough, and a blank one counts as 0. For example, 2
                    // minutes and 30 seconds give 150.0.
                    if (mMinutesEditText.text.toString() != ""
                        || mSecondsEditText.text.toString() != ""
                    ) {
                        val minutes =
                            (if (mMinutesEditText.text.toString() != "") mMinutesEditText.text.toString()
                                .toDouble() * 60 else 0).toDouble()
                        val seconds =
                            if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString()
                                .toDouble() else 0.toDouble()
                        workoutResult = minutes + seconds
                    } else {
                        isHidden(mProgressBar, true)
                        return
                    }
                }
            }
            "rounds" -> {
                isHidden(mDoubleEdit, false)
                if (mMinutesEditText.text.toString() != ""
                    || mSecondsEditText.text.toString() != ""
                ) {
                    // For "rounds" the minutes field holds a whole number in the Int slot, and the
                    // seconds field goes in the Double slot unchanged, with no conversion to
                    // seconds.
                    workoutResult2 =
                        if (mMinutesEditText.text.toString() != "") mMinutesEditText.text.toString()
                            .toInt() else 0
                    workoutResult = if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString()
                        .toDouble() else 0.toDouble()
                } else {
                    isHidden(mProgressBar, true)
                    return
                }
            }
            "lift" -> {
                isHidden(mNormalEditText, false)
                if (mNormalEditText.text.toString() != "") {
                    workoutResult = mNormalEditText.text.toString().toDouble()
                    Log.d("LogWorkoutActivity", "saveWorkout: UnitUsed $mUnitUsed")
                    // any unit other than "kgs" is taken as lbs and converted
                    if (mUnitUsed != "kgs") workoutResult = convertLbsToKgs(workoutResult)
                } else {
                    isHidden(mProgressBar, true)
                    return
                }
            }
            "fortimerounds" -> {
                if (isForTimeReps) {
                    // With reps, the rounds field becomes the Int and the reps field the Double.
                    // Either may be blank and counts as 0.
                    if (mRoundsEditText.text.toString() != ""
                        || mRepsEditText.text.toString() != ""
                    ) {
                        workoutResult2 =
                            if (mRoundsEditText.text.toString() != "") mRoundsEditText.text.toString()
                                .toInt() else 0
                        workoutResult =
                            if (mRepsEditText.text.toString() != "") mRepsEditText.text.toString()
                                .toDouble() else 0.toDouble()
                    } else {
                        isHidden(mProgressBar, true)
                        return
                    }
                } else {
                    if (mMinutesEditText.text.toString() != ""
                        || mSecondsEditText.text.toString() != ""
                    ) {
                        // Without reps, this is stored as total seconds, the same way as
                        // "fortime".
                        workoutResult = ((if (mMinutesEditText.text.toString() != "") mMinutesEditText.text.toString()
                            .toDouble() * 60 else 0).toDouble()
                                + if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString()
                            .toDouble() else 0.toDouble())
                    } else {
                        isHidden(mProgressBar, true)
                        return
                    }
                }
            }
            "cms" -> {
                isHidden(mNormalEditText, false)
                if (mNormalEditText.text.toString() != "") {
                    workoutResult = mNormalEditText.text.toString().toDouble()
                } else {
                    isHidden(mProgressBar, true)
                    return
                }
            }
            "meters" -> {
                isHidden(mNormalEditText, false)
                // The empty branch returns before anything is assigned, so workoutResult is set
                // only when text is present.
                workoutResult = if (mNormalEditText.text.toString() != "") {
                    mNormalEditText.text.toString().toDouble()
                } else {
                    isHidden(mProgressBar, true)
                    return
                }
            }

            "maxtime", "time" -> {
                if (mMinutesEditText.text.toString() != ""
                    || mSecondsEditText.text.toString() != ""
                ) {
                    // The total is built in two steps: minutes times 60, then the seconds are
                    // added. For example, 1 minute and 5 seconds give 65.0.
                    workoutResult = (if (mMinutesEditText.text.toString() != "") mMinutesEditText.text.toString()
                        .toDouble() * 60 else 0).toDouble()
                    workoutResult += if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString()
                        .toDouble() else 0.toDouble()
                } else {
                    isHidden(mProgressBar, true)
                    return
                }
            }
            "reps" -> {
                isHidden(mNormalEditText, false)
                if (mNormalEditText.text.toString() != "") {
                    workoutResult = mNormalEditText.text.toString().toDouble()
                } else {
                    isHidden(mProgressBar, true)
                    return
                }
            }
            "calories" -> {
                isHidden(mNormalEditText, false)
                if (mNormalEditText.text.toString() != "") {
                    workoutResult = mNormalEditText.text.toString().toDouble()
                } else {
                    isHidden(mProgressBar, true)
                    return
                }
            }
            else -> return
        }
        // Reached only when the branch found a value, so completed never receives the untouched
        // defaults for an empty form.
        return completed(workoutResult, workoutResult2)
    }
}
