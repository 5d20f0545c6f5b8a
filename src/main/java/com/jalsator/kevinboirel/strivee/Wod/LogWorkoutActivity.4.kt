package com.jalsator.kevinboirel.strivee.Wod

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R

class LogWorkoutActivity : AppCompatActivity() {

    private var workoutType: String = ""

    private lateinit var hintMinute: TextView
    private lateinit var hintSimple: TextView

    private lateinit var mDoubleEdit: LinearLayout
    lateinit var mMinutesEditText: EditText
    lateinit var mNormalEditText: EditText
    lateinit var mSecondsEditText: EditText

    private lateinit var mRoundsEdit: LinearLayout

    private lateinit var mLogRepsLayout: LinearLayout
    internal var isForTimeReps: Boolean = false
    private lateinit var mSwitchReps: SwitchCompat



    /**
     * Fills the input fields from a saved result. How result is read depends on resultType. Any
     * unknown type returns before the Rx step.
     */
    private fun updateWithValueFLA(resultType: String?, rounds: Int, result: Double, rxMode: Boolean, isReps: Int) {
            when (resultType) {
                "rounds" -> {
                    // For "rounds", the minutes and seconds fields are reused for completed rounds
                    // and extra reps.
                    mMinutesEditText.setText(rounds.toString())
                    mSecondsEditText.setText(result.toInt().toString())
                }
                "calories", "reps", "cms", "meters" -> mNormalEditText.setText(result.toInt().toString())
                "lift" -> {
                    // Drops a trailing ".0" so whole weights show without decimals. For example,
                    // 100.0 shows as "100" and 82.5 stays "82.5".
                    mNormalEditText.setText(result.toString().replaceFirst("\\.0*$|(\\.\\d*?)0+$".toRegex(), ""))
                    mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                "time" -> {
                    // A "time" result is in seconds. Integer division splits it, so 125.0 gives 2
                    // min and 5 s, and fractional seconds are dropped.
                    mMinutesEditText.setText((result / 60).toInt().toString())
                    mSecondsEditText.setText((result % 60).toInt().toString())
                }
                "fortime" -> {
                    // Only isReps == 1 is logged as a time. Every other value is treated as a rep
                    // count.
                    if (isReps == 1) {
                        isHidden(mDoubleEdit, false)
                        isHidden(mNormalEditText,true)
                        mMinutesEditText.setText((result / 60).toInt().toString())
                        mSecondsEditText.setText((result % 60).toInt().toString())
                        // The switch and isForTimeReps are set together, so a later updateType
                        // shows the field that matches this result.
                        mSwitchReps.isChecked = false
                        isForTimeReps = false
                    }
                    else {
                        isHidden(mDoubleEdit,true)
                        isHidden(mNormalEditText, false)
                        mNormalEditText.hint = getString(R.string.Number_of_reps)
                        mNormalEditText.setText(result.toInt().toString())
                        mSwitchReps.isChecked = true
                        isForTimeReps = true
                    }
                    mMinutesEditText.setText((result / 60).toInt().toString())
                    mSecondsEditText.setText((result % 60).toInt().toString())

                }
                else -> return
            }
            // Reached only for a known resultType.
            if (rxMode)
                setRxBtn()
        }


    /**
     * Shows only the inputs for this type. The reps switch is hidden first, and only the "fortime"
     * types show it again. For those types, set isForTimeReps beforehand, because it chooses
     * between the time and reps fields.
     */
    private fun updateType(type: String) {
        workoutType = type
        isHidden(mLogRepsLayout,true)
        when (type) {
            "fortime" -> {
                isHidden(mLogRepsLayout,false)
                // no reps
                if (!isForTimeReps) {
                    isHidden(hintSimple, true)
                    isHidden(mDoubleEdit,false)
                    isHidden(mNormalEditText, true)
                }
                else {
                    isHidden(mDoubleEdit, true)
                    isHidden(hintSimple,false)
                    isHidden(mNormalEditText, false)
                    mNormalEditText.hint = getString(R.string.Number_of_reps)
                }
            }
            "fortimerounds" -> {
                isHidden(hintSimple, true)
                isHidden(mLogRepsLayout,false)
                // no reps
                if (!isForTimeReps) {
                    isHidden(mDoubleEdit,false)
                    isHidden(mNormalEditText, true)
                }
                else {
                    isHidden(mNormalEditText, true)
                    isHidden(mDoubleEdit, true)
                    isHidden(mRoundsEdit, false)
                }
            }
            "cms" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Number_of_cms)
                hintSimple.text = getString(R.string.Number_of_cms)
            }
            "maxtime", "time" -> {
                isHidden(hintReps, true)
                isHidden(mNormalEditText, true)
                isHidden(mDoubleEdit,false)
            }
            "rounds" -> {
                isHidden(hintReps, true)
                // "rounds" relabels the minutes and seconds pair as rounds plus reps.
                hintMinute.text = "Rounds"
                hintSecondes.text = "+ Reps"
                isHidden(mNormalEditText, true)
                isHidden(mDoubleEdit,false)
                mMinutesEditText.hint = "Rounds"
                mSecondsEditText.hint = "Reps"
            }
            "calories" -> {
                isHidden(mNormalEditText, false)
                hintSimple.text = getString(R.string.Number_of_calories)
                mNormalEditText.hint = getString(R.string.Number_of_calories)
            }
            "meters" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Number_of_meters)
                hintSimple.text = getString(R.string.Number_of_meters)
            }
            "reps" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Number_of_reps)
            }
            "lift" -> {
                isHidden(mNormalEditText, false)
                mNormalEditText.hint = getString(R.string.Weight_charge)
                // Weights may be fractional, so decimal input is allowed here only.
                mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                hintSimple.text = getString(R.string.Weight_charge)
            }
            else -> return
        }
    }

}
