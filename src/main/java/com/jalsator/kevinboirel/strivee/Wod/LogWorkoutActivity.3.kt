package com.jalsator.kevinboirel.strivee.Wod

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class LogWorkoutActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    var log: WodResult? = null
    private lateinit var updateLine: LinearLayout
    private lateinit var mTitle: TextView
    private lateinit var mDateText: TextView
    private lateinit var mDateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var mIconEditDate: ImageView
    private lateinit var mSwitchReps: SwitchCompat
    private lateinit var mLogRepsLayout: LinearLayout
    private lateinit var deletePRText: TextView


    var workoutType: String = ""
    var boxID: String = ""
    var wodID: String = ""
    private var PRIDLinked = ""
    private var additionalTrackID: String = ""
    private var arrayWodUser: Map<String, Any>? = HashMap()
    private var isAdditionalProgram: Boolean = false
    private var mDateString: String? = null
    var dateToPR: Date = Date()

    // benchmark
    var arrayBenchmark: Map<String, Any> = HashMap()
    var benchmarkName: String = ""
    private var isBenchmark: Boolean = false
    private var fromFitLevelAnalysis: Boolean = false
    private var isEdition: Boolean = false
    private var FLAMovement: Boolean = false
    private var FLABench: Boolean = false
    private var mPRID: String = ""
    private var fromUserScore: Boolean = false
    private var boxProgram: String? = ""
    private var isFixedProg: Boolean = false
    private var dayFixedNb: Int = 0


    //from FitLevelAnalysis
    private var FLAPRSet: UserPR? = null

    var fromScore: Boolean = false
    var isForTimeReps: Boolean = false
    var rxMode: Boolean = false
    private var checkedValue: Boolean = true

    private var trackType: progType = progType.classic
    private var trackOption: specificOption = specificOption.none

    private lateinit var noteText: EditText





    private fun onRepsSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        // The switch state is mirrored into isForTimeReps before the view is rebuilt, so the
        // redraw sees the new mode.
        mSwitchReps.isChecked = isChecked
        isForTimeReps = isChecked
        if (isBenchmark)
            updateViewForBenchmark()
        else {
            updateView()
        }
    }

    private fun onBackClick(view: View) {
        Log.d("LogWorkoutActivity", "onClick: navigating back to Profile activity")
        finish()
    }

    private fun onCheckClick(view: View) {
        // checkedValue starts as true, so the first tap turns it off.
        checkedValue = !checkedValue
        toggleCheckButton(checkedValue)
    }

    private fun onRxClick(view: View) {
        // Tapping Rx while already in Rx mode does nothing, which avoids reapplying the same
        // state. The scaled button follows the same rule.
        if (!rxMode) {
            setRxBtn()
        }
    }

    private fun onScaledClick(view: View) {
        if (rxMode) {
            setScaledBtn()
        }
    }

    private fun onDeletePrClick(view: View) {
        deletePRAction()
    }

    private fun onSaveClick(view: View) {
        saveWorkout()
    }

    private fun getIntentInfo(incomingIntent: Intent) {
        workoutType = incomingIntent.getStringExtra("workoutType") ?: ""
        boxID = incomingIntent.getStringExtra("boxID") ?: ""
        wodID = incomingIntent.getStringExtra("wodID") ?: ""
        PRIDLinked = incomingIntent.getStringExtra("PRIDLinked") ?: ""
        isAdditionalProgram = incomingIntent.getBooleanExtra("isAdditionalProgram", false)
        additionalTrackID = incomingIntent.getStringExtra("additionalTrackID") ?: ""
        val logJson = incomingIntent.getStringExtra("logJson")
        // A JSON copy of the log takes priority; the parcelable "log" extra is read only when no
        // "logJson" string was sent.
        log = if (logJson != null) {
            Gson().fromJson(logJson, WodResult::class.java)
        } else {
            incomingIntent.getParcelableExtra<WodResult>("log")
        }
        fromScore = incomingIntent.getBooleanExtra("fromScore", false)
        fromUserScore = incomingIntent.getBooleanExtra("fromUserScore", false)
        mDateString = incomingIntent.getStringExtra("dateString")
        isEdition = incomingIntent.getBooleanExtra("isEdition", false)
        arrayWodUser = incomingIntent.getSerializableExtra("arrayWodUser") as Map<String, Any>?
        workoutType = incomingIntent.getStringExtra("workoutType") ?: ""
        fromFitLevelAnalysis = incomingIntent.getBooleanExtra("fromFitLevelAnalysis", false)
        FLAMovement = incomingIntent.getBooleanExtra("FLAMovement", false)
        FLABench = incomingIntent.getBooleanExtra("FLABench", false)
        mPRID = incomingIntent.getStringExtra("PRID") ?: ""
        boxProgram = incomingIntent.getStringExtra("boxProgram")
        isFixedProg = incomingIntent.getBooleanExtra("isFixedProg", false)
        dayFixedNb = incomingIntent.getIntExtra("dayFixedNb", 0)
        val FLAPRSetString = incomingIntent.getStringExtra("FLAPRSet")
        // Gson returns null for a null string, so FLAPRSet stays null when the "FLAPRSet" extra is
        // absent.
        FLAPRSet = Gson().fromJson(FLAPRSetString, UserPR::class.java)


        // benchmark update
        isBenchmark = incomingIntent.getBooleanExtra("isBenchmark", false)
        benchmarkName = incomingIntent.getStringExtra("benchmarkName") ?: ""
        val arrayBenchmarkSerial = incomingIntent.getSerializableExtra("arrayBenchmark")
        (arrayBenchmarkSerial as? Map<String, Any>)?.let { arrayBenchmark = it }

        intent.getSerializableExtra("trackType")?.let {
            trackType = it as progType
        }
        intent.getSerializableExtra("trackOption")?.let {
            trackOption = it as specificOption
        }
        val json = intent.getStringExtra("userData")
        if (json != null) {
            val currentUser = Gson().fromJson(json, User::class.java)
            setCurrentUser(currentUser)
        }
        val openWorkoutJson = intent.getStringExtra("openWorkoutData")
        if (openWorkoutJson != null) {
            val openWorkout = Gson().fromJson(openWorkoutJson, OpenWorkout::class.java)
            setOpenWorkout(openWorkout)
        }

        val openWorkoutScoreJson = intent.getStringExtra("openScoreData")
        if (openWorkoutScoreJson != null) {
            val openWorkoutScore = Gson().fromJson(openWorkoutScoreJson, OpenWorkoutScore::class.java)
            setOpenWorkoutScore(openWorkoutScore)
        }
    }

    //set date change interface and local change

    private fun setDateChange() {
        loadDate()
        mDateText.setOnClickListener {
            changeDate()
        }
        mIconEditDate.setOnClickListener {
            changeDate()
        }

        mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val calendar = Calendar.getInstance()
            // Only year, month and day are replaced, so the current time of day is kept. The
            // picker's month is zero-based, as Calendar expects.
            calendar.set(year, month, day)
            dateToPR = calendar.time
            val dateString = DateHelper.dateToTextString(dateToPR, mContext)
            mDateText.text = dateString

        }

    }

    //update view

    private fun updateViewForFLAnalysis() {
        isHidden(updateLine, false)
        // An empty benchmark name falls back to the fixed "Benchmark Log" title.
        mTitle.text = if (benchmarkName != "") {
            benchmarkName
        } else {
            "Benchmark Log"
        }

        // benchmark type taken from arrayBenchmark; the reps layout stays hidden when there is no wod user data
        if (FLABench) {
            isHidden(noteText, true)
            // Without a "type" key, neither workoutType nor the reps layout visibility is changed.
            if (arrayBenchmark.containsKey("type")) {
                val type = arrayBenchmark["type"] as String
                workoutType = type
                updateType(type)
                // A "fortime" benchmark always shows the reps layout. Other types show it only
                // when wod user data is present and non-empty.
                if (type == "fortime") {
                    isHidden(mLogRepsLayout, false)
                } else if (arrayWodUser == null || arrayWodUser!!.isEmpty()){
                    isHidden(mLogRepsLayout, true)
                } else {
                    isHidden(mLogRepsLayout, false)
                }
            }
        } else if (FLAMovement) {
            isHidden(noteText, true)
            updateType(workoutType)
        }

        // Scaled is selected first. The PR's own Rx flag is handed to updateWithValueFLA below.
        setScaledBtn()

        // When the PR already has an id, that id replaces wodID and the delete option becomes
        // visible.
        FLAPRSet?.let { prSet ->
            prSet.id?.let {
                wodID = it
                isHidden(deletePRText, false)
            }
            val result = prSet.value
            result?.let {
                // Movement entries are always passed as Rx. Benchmark entries use the PR's flag,
                // and a missing flag counts as scaled.
                val isRx = if (FLAMovement)
                    true
                else
                    prSet.rxMode ?: false
                // The capped flag is passed as an int: 1 only when it is explicitly true, and 0
                // for false or null.
                val isCapped = if (prSet.capped == null)
                    0
                else if (prSet.capped == true)
                    1
                else
                    0
                // Missing rounds are passed as 0. Nothing is filled in at all when the PR has no
                // value.
                val rounds = prSet.rounds ?: 0
                updateWithValueFLA(workoutType, rounds, it, isRx, isCapped)
            }
        }
    }
}
