package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.util.Log
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangePREvent
import com.jalsator.kevinboirel.strivee.Utils.convertLbsToKgs
import com.jalsator.kevinboirel.strivee.Utils.getGender
import com.jalsator.kevinboirel.strivee.Utils.getLvl
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Utils.updateFL
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.greenrobot.eventbus.EventBus
import java.util.Date

class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {

    internal lateinit var mContext: Context
    internal var mPRID = ""
    internal var mBoxID = ""
    internal var mFL: String? = null
    internal var mMainFL: ArrayList<String>? = null

    // Variable
    private var mPRName = ""
    private var mGender: Int = 0
    private var mResultType = "time"
    private var mUnitUsed = "kgs"
    private var repsinrounds: Int = 0
    private var mDateToPR = Date()
    private var mLastPR: UserPR? = null
    private var mValueLastOwnPR = 0.0
    private var mCappedLastOwnPR: Boolean = false

    // Data for the graph
    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()
    private var mValuesMenAssociateLvl = ArrayList<Double>()
    private var mValuesWomenAssociateLvl = ArrayList<Double>()
    private var mPercentScaledMen: Double = 0.0
    private var mPercentScaledWomen: Double = 0.0

    // View
    private lateinit var mNormalEditText: EditText
    private lateinit var mMinutesEditText: EditText
    private lateinit var mSecondsEditText: EditText
    private lateinit var mProgressBar: ProgressBar

    // MARK: - Actions

    private fun updateFLCallback(context: UpdatePRFragment) =
        {
            if (context.activity != null) {
                isHidden(context.mProgressBar, true)
            }
        }

    private fun saveActionFetched(context: UpdatePRFragment, datePRString: String) =
        { completed: Int ->
            if (context.activity != null) {
                // Copied to locals so the null checks hold for the updateFL call.
                val mainFL = context.mMainFL
                val fl = context.mFL
                if (mainFL != null && fl != null) {
                    updateFL(datePRString, mainFL, fl, completed, context.mPRID, context.mBoxID, updateFLCallback(context))
                }
            }
        }

    private fun updateGenderCallback(context: UpdatePRFragment, flGlobal: String, datePRString: String) =
        { gender: Int? ->
            if (context.activity != null && gender != null) {
                context.mGender = gender
            }
        }

    // MARK: - User Actions

    private fun saveAction() {
        // Every early return below hides the progress bar again, except the unknown result type
        // case.
        isHidden(mProgressBar, false)
        // mContext must be an UpdatePRActivity, or this cast throws.
        removeKeyboard(mContext as UpdatePRActivity)

        var userValue = 0.0
        var userResultType = "kgs"

        when (mResultType) {
            "rounds" -> {
                // The entry is dropped only when both fields are empty; a single empty field
                // counts as 0.
                if (mMinutesEditText.text.toString() == "" && mSecondsEditText.text.toString() == "") {
                    isHidden(mProgressBar, true)
                    return
                }
                val minutee = if (mMinutesEditText.text.toString() != "") mMinutesEditText.text.toString().toInt() else 0
                val secondss = if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString().toInt() else 0
                // The minutes field holds rounds and the seconds field holds extra reps, so the
                // score is total reps: 5 rounds of 12 reps plus 3 gives 5 * 12 + 3 = 63.
                val add = minutee * repsinrounds + secondss
                userValue = add.toDouble()
                userResultType = "rounds"
            }
            "time", "maxtime" -> {
                if (mMinutesEditText.text.toString() == "" && mSecondsEditText.text.toString() == "") {
                    isHidden(mProgressBar, true)
                    return
                }
                // Time scores are stored in seconds: 2 min 30 s gives 120 + 30 = 150.
                val minute = if (mMinutesEditText.text.toString() != "") (mMinutesEditText.text.toString().toInt()) * 60 else 0
                val second = if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString().toInt() else 0
                userValue = (minute + second).toDouble()
                userResultType = mResultType
            }
            "lift" -> {
                if (mNormalEditText.text.toString() != "") {
                    userValue = mNormalEditText.text.toString().toDouble()
                    // Zero or negative values are rejected; the spinner is hidden when OK is
                    // pressed.
                    if (userValue <= 0) {
                        // Show error
                        val builder = AlertDialog.Builder(mContext)
                        builder.setMessage(getString(R.string.Score_too_high))
                        builder.setCancelable(true)
                        builder.setTitle(getString(R.string.Hmm))
                        builder.setPositiveButton("OK") { dialog, which ->
                            dialog.cancel()
                            isHidden(mProgressBar, true)
                        }
                        val alert = builder.create()
                        alert.show()
                        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.smoothRed,
                                null
                            )
                        )
                        return
                    }

                    // Any unit other than "kgs" is converted, so lifts are always sent in
                    // kilograms whatever unit was typed.
                    if (mUnitUsed != "kgs") {
                        // Convert lbs to kgs
                        val difference = convertLbsToKgs(userValue)
                        userValue = difference
                    }
                }
                userResultType = "kgs"
            }
            "reps", "distance" -> {
                userResultType = mResultType
                if (mNormalEditText.text.toString() == "") {
                    isHidden(mProgressBar, true)
                    return
                } else {
                    userValue = mNormalEditText.text.toString().toDouble()
                }

                if (userValue <= 0) {
                    // Show error
                    val builder = AlertDialog.Builder(mContext)
                    builder.setMessage(getString(R.string.Score_too_high))
                    builder.setCancelable(true)
                    builder.setTitle(getString(R.string.Hmm))
                    builder.setPositiveButton("OK") { dialog, which ->
                        dialog.cancel()
                        isHidden(mProgressBar, true)
                    }
                    val alert = builder.create()
                    alert.show()
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
                    return
                }
            }
            else -> return
        }

        // The callback hides the spinner, then clears the inputs and redraws the graph with the
        // new PR.
        Api.user.addUserPR(mPRName, mPRID, userValue, mDateToPR, userResultType, true, false, 0, repsinrounds) {
            isHidden(mProgressBar, true)
            Log.d("UpdatePRFragment", "saveAction: OKAPI 1")
            // Refresh the graph with the new PR
            resetView()
            showGraph()

            // Notify listeners that a PR changed
            val event_ChangePR = ChangePREvent()
            // Posted so other screens showing PRs can refresh.
            EventBus.getDefault().post(event_ChangePR)

            // Fitness Level
            val datePRString = DateHelper.codeDateString(mDateToPR)
            // The new value is stored before getLvl runs, so later level computations use this PR
            // as the latest.
            mValueLastOwnPR = userValue
            // Only a PR not older than the last one goes into the fitness level
            var addToFLHistory = true
            if (mLastPR?.dateString != null) {
                // Dates are compared as coded strings, and a PR on the same date as the last one
                // still counts as newer.
                addToFLHistory = datePRString.compareTo(mLastPR!!.dateString!!) >= 0
            }
            if (addToFLHistory) {
                // Level thresholds already loaded are reused; otherwise they are fetched first and
                // the level is computed in saveActionFetched.
                if (mValuesMen.isNotEmpty() || mValuesWomen.isNotEmpty()) {
                    val completedProgress = getLvl(
                        mResultType,
                        mUnitUsed, userValue, mValuesMen, mValuesMenAssociateLvl, mValuesWomen, mValuesWomenAssociateLvl,
                        mPercentScaledWomen, mPercentScaledMen, mGender, mCappedLastOwnPR
                    )
                    if(mMainFL != null && mFL != null) {
                        updateFL(datePRString, mMainFL!!, mFL!!, completedProgress, mPRID, mBoxID, updateFLCallback(this))
                    }
                } else {
                    fetchDataUpdate(saveActionFetched(this, datePRString))
                }
            } else {
                // An older PR is saved but not ranked; only the uncapped flag and the gender are
                // refreshed.
                saveFLHistoryOnly(false, datePRString)
            }
        }
    }

    private fun saveFLHistoryOnly(isCapped: Boolean, datePRString: String) {
        val userID = Api.user.getCurrentUserID()
        // Without a signed-in user nothing is updated.
        if (userID == null) return
        else {
            // Set before the asynchronous lookup so later level computations see the new capped
            // state.
            mCappedLastOwnPR = isCapped
            Api.FL.isFLworkoutExist(userID, mPRID) { isFLWorkoutGlobalExist, FLGlobal ->
                if (isFLWorkoutGlobalExist && FLGlobal != null) {
                    getGender(mContext, updateGenderCallback(this, FLGlobal, datePRString))
                }
            }
        }
    }

    // MARK: - Private Methods

    private fun resetView() {
        mNormalEditText.setText("")
        mMinutesEditText.setText("")
        mSecondsEditText.setText("")
    }
}
