package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.google.gson.Gson
import java.util.Calendar
import java.util.Locale

class LogWorkoutActivity : AppCompatActivity() {

    private lateinit var mContext: Context
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mDateText: TextView
    private var mDateSetListener: DatePickerDialog.OnDateSetListener? = null

    private lateinit var mTitle: TextView
    private lateinit var mLogRepsLayout: LinearLayout
    private lateinit var mMinutesEditText: EditText
    private lateinit var mSecondsEditText: EditText
    private lateinit var mNormalEditText: EditText
    private lateinit var mDoubleEdit: LinearLayout
    private lateinit var mCheckedButton: Button
    private lateinit var mCheckedImage: ImageView
    private lateinit var updateLine: LinearLayout

    private var workoutType: String = ""
    private var wodID: String = ""
    private var arrayWodUser: Map<String, Any>? = HashMap()
    private var log : WodResult? = null
    private var dateToPR = java.util.Date()
    private var arrayBenchmark: MutableMap<String, Any> = HashMap()
    private var benchmarkName: String = ""
    private var isForTimeReps = false
    private var trackType: progType = progType.classic
    private var openWorkout: OpenWorkout? = null
    private var openWorkoutScore: OpenWorkoutScore? = null

    /************************************************************************
     // ------------------------ UPDATE VIEW ------------------------
     ***********************************************************************/

    private fun updateViewForBenchmark() {

        Log.d("LogWorkoutActivity", "updateViewForBenchmark: @0K0")

        updateLine.isHidden(showModifyingButton = false)

        // An empty benchmarkName falls back to the fixed "Benchmark Log" title.
        if ("" != benchmarkName) {
            mTitle.text = benchmarkName
        } else {
            mTitle.text = "Benchmark Log"
        }

        if (arrayBenchmark["type"] != null) {
            // The cast throws if "type" holds anything other than a String.
            workoutType = arrayBenchmark["type"] as String

            when (workoutType) {
                "rounds" -> {
                    mNormalEditText.isHidden(showModifyingButton = true)
                    mDoubleEdit.isHidden(showModifyingButton = false)
                    mMinutesEditText.hint = "Rounds"
                    mSecondsEditText.hint = "Reps"
                }
                "reps" -> {
                    mNormalEditText.isHidden(showModifyingButton = false)
                    mNormalEditText.hint = getString(R.string.Number_of_reps)
                }
                "fortime" -> {
                    // fortime with Reps ?
                    if (isForTimeReps) {
                        mDoubleEdit.isHidden(showModifyingButton =  true)
                        mNormalEditText.isHidden(showModifyingButton =  false)
                        mNormalEditText.hint = getString(R.string.Number_of_reps)

                    } else { // normal fortime
                        mDoubleEdit.isHidden(showModifyingButton =  false)
                        mNormalEditText.isHidden(showModifyingButton =  true)
                    }
                }
                "time" -> {
                    mNormalEditText.isHidden(showModifyingButton = true)
                    mDoubleEdit.isHidden(showModifyingButton =  false)
                }
                "calories" -> {
                    mNormalEditText.isHidden(showModifyingButton = false)
                    mNormalEditText.hint = getString(R.string.Number_of_calories)
                }
                "lift" -> {
                    mNormalEditText.isHidden(showModifyingButton = false)
                    mNormalEditText.hint = getString(R.string.Weight_charge)
                    // Only "lift" allows decimals, for example 62.5; the other types keep the
                    // input type already set on the field.
                    mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                else -> {
                    // An unknown type returns here, before mLogRepsLayout is touched, so that
                    // layout keeps whatever visibility it already had.
                    return
                }
            }

            // For "fortime" the reps layout gets the same call whether or not arrayWodUser has
            // data; every other type depends on that map.
            if (workoutType == "fortime" ) {
                mLogRepsLayout.isHidden(showModifyingButton = false)
            } else {
                // A null arrayWodUser makes this comparison false, so it is treated the same as an
                // empty map.
                if (arrayWodUser?.isEmpty() == false) {
                    mLogRepsLayout.isHidden(showModifyingButton = false)
                } else {
                    mLogRepsLayout.isHidden(showModifyingButton = true)
                }
            }
        }
    }

    private fun toggleCheckButton(state: Boolean) {

        if (state) {
            // The label is chosen from the default locale at each call; only "fr" gets French, and
            // every other language gets English.
            mCheckedButton.text = if (Locale
                    .getDefault().language == "fr"
            ) "Validé" else "Checked"
            mCheckedImage.setImageResource(R.drawable.ic_checkedblock)
        } else {
            mCheckedButton.text = if (Locale
                    .getDefault().language == "fr"
            ) "Valider" else "Check"
            mCheckedImage.setImageResource(R.drawable.ic_checkblock)
        }
    }

    /************************************************************************
    // ------------------------ RESISTANCE PR ------------------------
    ***********************************************************************/

    private fun deletePRAction() {
        // Show loader
        mProgressBar.isHidden(showModifyingButton = false)
        this.removeKeyboard()

        val workoutIDLocal = openWorkout?.id

        // Branch order matters: an open-workout score is deleted first, whatever trackType is, and
        // wodID is used only when no other branch matches.
        when {
            this.openWorkoutScore != null && workoutIDLocal != null -> {
                // With no current user this returns without hiding the loader, and the activity
                // stays open.
                val id = Api.user.currentUserID?: return
                Api.open.deleteScoreToWorkout(workoutIDLocal, id) {
                    val returnIntent = Intent()
                    // The callback result is sent back as JSON under "scoresUpdatedData", next to
                    // a "refreshScores" delegate name rather than "refreshList".
                    val listJson = Gson().toJson(it)
                    returnIntent.putExtra("delegateName", "refreshScores")
                    returnIntent.putExtra("scoresUpdatedData", listJson)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
            trackType == progType.custom -> {
                // Custom tracks delete by log.wodID, while fixed tracks use log.id. If log or
                // wodID is null, nothing is sent and the loader stays visible.
                this.log?.wodID?.let { id ->
                    Api.wodResult.deleteResult(id) {
                        // Hide loader
                        mProgressBar.isHidden(showModifyingButton = true)
                        val returnIntent = Intent()
                        returnIntent.putExtra("delegateName", "refreshList")
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }

            }
            trackType == progType.fixed -> {
                this.log!!.id?.let { id ->
                    Api.wodResult.deleteFixedWodResult(id) {
                        // Hide loader
                        mProgressBar.isHidden(showModifyingButton = true)
                        val returnIntent = Intent()
                        returnIntent.putExtra("delegateName", "refreshList")
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                    // The let block yields the id, so the log call in also runs only when log.id
                    // is null.
                    id
                }.also {
                    if (it == null ) { Log.d("LogWorkoutActivity", "deletePRAction: nbwwwwwwww") }
                }

            }
            else -> {
                Api.user.deleteUserPR(wodID) {
                            // Hide loader
                            mProgressBar.isHidden(showModifyingButton = true)
                            // Refresh list

                            val returnIntent = Intent()
                            returnIntent.putExtra("delegateName", "refreshList")
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                }
        }
    }

    /************************************************************************
    // ------------------------ DATE FUNCTIONS ------------------------
     ***********************************************************************/
    // Load the date of the day
    private fun loadDate() {
        // This resets dateToPR to today, dropping any earlier choice, and shows it formatted.
        dateToPR = DateHelper.getCurrentDay()
        mDateText.text = DateHelper.dateToTextString(dateToPR, mContext)
    }

    // Function to change the date
    private fun changeDate() {
        // Get the current date
        val cal = Calendar.getInstance()
        // The dialog always opens on today's date, not on dateToPR.
        val year = cal[Calendar.YEAR]
        // Calendar.MONTH is zero-based, for example 2 for March, which is the form
        // DatePickerDialog expects.
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]

        // Create the dialog
        val dialog = DatePickerDialog(mContext, R.style.DialogTheme, mDateSetListener, year, month, day)
        // The window is replaced with a transparent background, so only the styled picker content
        // is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val datePicker = dialog.datePicker
        colorizeDatePicker(datePicker)
        // The picked date is delivered only through mDateSetListener; while it is null, choosing a
        // date does nothing here.
        dialog.show()
    }



}
