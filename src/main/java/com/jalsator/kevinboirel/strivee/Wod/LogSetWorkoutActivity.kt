/*
 * Lets the user enter a weight per set of a sets workout, mark sets as missed, choose Rx or scaled
 * mode and add a note, then saves the result through Api and hands control back to the caller with
 * a result Intent. The launch Intent is read into fields first, because those fields decide which
 * controls onCreate shows and which rows the recycler builds. Set values and missed flags live in
 * the inputValues and missedValues maps, and the activity passes these same map objects to
 * LogSetsWorkoutRecyclerViewAdapter. Public setters let other code write typed values, missed
 * flags and the focused row. saveWorkout turns the maps into one map per set and chooses among
 * save paths by edit versus new and by fixed track versus other; they finish by returning an
 * Intent whose delegateName extra tells the caller what to refresh.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SetsResult
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.convertLbsToKgs
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper
import com.google.gson.Gson

import java.util.Date

/**
 * Holds the launch parameters, the view references and the per-set maps that the save, clone,
 * reset and edit-loading steps share.
 */
class LogSetWorkoutActivity : AppCompatActivity() {

    // VARIABLES (current)
    private var currentIndexPath: Int = 0
    /**
     * Kept in step with currentIndexPath by refreshCurrentValue and refreshCurrentIndexPath; the
     * clone action copies this value into every row after currentIndexPath.
     */
    private var currentValue: Double = 0.0

    // VARIABLES (sent)
    var boxID = ""
    var wodID = ""
    /**
     * When true, new non-fixed results go to additionalTrackID instead of boxID, leaderboard calls
     * use the additional-track variants, and PR extraction is skipped on every save path.
     */
    var isAdditionalProgram = false
    /**
     * Chooses the save and delete paths: fixed uses the fixed-result API and returns
     * updateFixedWorkout, custom hides the Rx/scaled bar and deletes by the log's wodID, and other
     * types go through the leaderboard.
     */
    private var trackType: progType = progType.classic
    /**
     * Only sent with new fixed results.
     */
    private var dayFixedNb = 0
    /**
     * When true, onCreate preloads the saved log into the inputs and saveWorkout updates the
     * existing result by log id instead of adding one.
     */
    private var isEdition = false
    /**
     * Passed to WorkoutHelper.extractPRsFromResults after a save.
     */
    var PRID: String = ""
    /**
     * One map per set; its size sets how far saveWorkout and cloneValueBottom iterate, and its
     * reps entry is copied into each saved set.
     */
    private var setsInfo:ArrayList<Map<String, Any?>> = ArrayList()
    var fromScore = false
    /**
     * Existing result decoded from the logString extra; updateEdition, the edit paths and the
     * fixed delete path read it with !!, so it must be non-null when they run.
     */
    var log: WodResult? = null
    /**
     * Passed back unchanged in goToLeaderboard results.
     */
    var wodSetsDataJsonString: String? = null
    /**
     * Decoded by DateHelper into the save date, falling back to the current time, and also sent as
     * dateString.
     */
    var mDateString = ""
    /**
     * In non-fixed edits this returns refreshScoreSets instead of goToLeaderboard, and in edit
     * mode it hides the delete text.
     */
    var fromUserScore = false
    /**
     * In non-fixed edits this returns refreshScoreSets with the new totals, sets, mode and note.
     */
    var fromScoreLeaderboard = false
    /**
     * Default title, replaced by the title extra when present.
     */
    private var titleTop = "Log Workout"

    // - UI
    private lateinit var mTitle: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRxButton: Button
    private lateinit var mScaledButton: Button
    private lateinit var noteText: EditText
    private lateinit var mSaveButton: Button
    /**
     * Bar holding the clone, reset and done actions; the layout listener shows it while the soft
     * keyboard is open and the note field does not have focus.
     */
    private lateinit var mKeyboardLayout: RelativeLayout
    private lateinit var mCloneText: TextView
    private lateinit var mResetText: TextView
    private lateinit var mDoneText: TextView
    private lateinit var mainContainer: RelativeLayout
    private lateinit var deletePRText: TextView
    private lateinit var scaleLinearLayout: LinearLayout
    lateinit var mProgressBar: ProgressBar
    lateinit var mContext: Context
    private lateinit var mParameters: ImageView

    // - VALUES
    var isPrivate = false
    /**
     * Unit the values are typed in; any value other than kgs makes getCorrectValueWithUnit run
     * them through convertLbsToKgs.
     */
    private var mUnitUsed = "kgs"
    /**
     * True for Rx, false for scaled; saved with every result.
     */
    var rxMode = true
    /**
     * Row index to typed value; a missing key or -1.0 means the set is empty.
     */
    private var inputValues: MutableMap<Int, Double> = HashMap()
    /**
     * Row index to missed flag; a null or absent flag counts as not missed when saving.
     */
    private var missedValues: MutableMap<Int, Boolean?> = HashMap()
    /**
     * On a fixed track, any option other than none and onlyLog shows the parameters icon.
     */
    private var trackOption: specificOption = specificOption.none
    /**
     * Target id for new results when isAdditionalProgram is set, and the concernID of every new
     * fixed result.
     */
    private var additionalTrackID = ""


    // CONST
    companion object {
        private val TAG = "LogSetWorkoutActivity"
    }

    /**
     * Wires the views, the keyboard-height listener and the button actions, then restores edit
     * state when isEdition is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logsetswod)
        mContext = this

        // Must run before the views are configured, because titleTop, trackType, trackOption,
        // isEdition, setsInfo and log drive the rest of onCreate.
        getIntentInfo(intent)

        mTitle = findViewById(R.id.titleActivity)
        mRecyclerView = findViewById(R.id.recyclerView)
        mRxButton = findViewById(R.id.rxButton)
        mScaledButton = findViewById(R.id.scaledButton)
        noteText = findViewById(R.id.noteText)
        mSaveButton = findViewById(R.id.saveButton)
        mKeyboardLayout = findViewById(R.id.keyboardLayout)
        mResetText = findViewById(R.id.resetText)
        mCloneText = findViewById(R.id.cloneText)
        mDoneText = findViewById(R.id.doneText)
        mainContainer = findViewById(R.id.mainContainer)
        deletePRText = findViewById(R.id.deletePRText)
        scaleLinearLayout = findViewById(R.id.scaleLinearLayout)
        mProgressBar = findViewById(R.id.progressBar)
        // Tints the spinner with the primary color; it stays hidden until a save or delete starts.
        mProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        mProgressBar.isHidden(true)
        mParameters = findViewById(R.id.parameters)
        mParameters.isHidden(true)

        // Clips the Rx/scaled bar to the shape of its background.
        scaleLinearLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
        scaleLinearLayout.clipToOutline = true

        noteText.setOnFocusChangeListener { _, _ -> }

        // First child of the content frame, used to measure the visible window on each layout
        // pass.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        // Runs on every layout pass, so the action bar follows the soft keyboard without any
        // keyboard-specific callback.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = rootView.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - (r.bottom - r.top).toDouble()

            // Example: a 2000 px root with a 1100 px visible frame gives 900 px, above 500 px, so
            // the keyboard counts as open.
            if (keypadHeight > screenHeight * 0.25) {
                // keyboard is opened
                Log.d(TAG, "onGlobalLayout: @3@@ ")
                // The action bar is only shown for set rows; while the note field has focus it
                // stays hidden.
                when (noteText.isFocused) {
                    true -> {
                        toggleKeyboardLayout(show = false)
                    }
                    false -> {
                        toggleKeyboardLayout(show = true)
                    }
                }
            } else {
                // keyboard is closed
                Log.d(TAG, "onGlobalLayout: @3@@ a")
                toggleKeyboardLayout(show = false)
            }
        }

        mTitle.text = titleTop
        // Builds rows from setsInfo before edit values are loaded; updateEdition rebuilds them
        // once inputValues is filled.
        initRecyclerView()
        // May finish asynchronously, so values saved before the user callback returns are treated
        // as kgs.
        loadUnitUsed()
        if (trackType == progType.fixed && trackOption != specificOption.none && trackOption != specificOption.onlyLog) {
            mParameters.isHidden(false)
        }

        if (isEdition) {
            updateEdition()

            if(fromUserScore){
                deletePRText.isHidden(true)
            }
        }


        if(trackType == progType.custom){
            scaleLinearLayout.isHidden(true)
        }

        //////////////
        // BACK /////
        /////////////
        val arrow = findViewById<ImageView>(R.id.backArrow)
        arrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            finish()
        }

        //////////////
        // ACTIONS /////
        /////////////
        mRxButton.setOnClickListener {
            // Only switches when the mode changes, so tapping the active button does not restyle
            // anything.
            if (!rxMode) {
                setRxBtn()
            }
        }

        mScaledButton.setOnClickListener {
            if (rxMode == true) {
                setScaledBtn()
            }
        }


        mSaveButton.setOnClickListener {
           saveWorkout()
        }

        mResetText.setOnClickListener {
            resetValues {

            }
        }

        // Uses the row index and value last reported through refreshCurrentIndexPath and
        // refreshCurrentValue.
        mCloneText.setOnClickListener {
            cloneValueBottom(currentIndexPath, currentValue)
        }

        mDoneText.setOnClickListener {
            toggleKeyboardLayout(show = false)
            removeKeyboard(this)
        }

        deletePRText.setOnClickListener {
            deletePRAction()
        }

        // Opens a dialog whose switch shows leaderboard visibility, the inverse of isPrivate.
        mParameters.setOnClickListener {
            val dialog = MaterialDialog(this).customView(R.layout.modal_logsettings, scrollable = true)
            val customView = dialog.getCustomView()
            val appearLeaderboardSwitch = customView.findViewById<View>(R.id.appearLeaderboardSwitch) as SwitchCompat
            // isPrivate changes only when Continue is pressed, so dismissing the dialog leaves it
            // as it was.
            appearLeaderboardSwitch.setOnCheckedChangeListener { _, isChecked -> appearLeaderboardSwitch.isChecked = isChecked }
            appearLeaderboardSwitch.isChecked = !isPrivate

            // Positive
            dialog.positiveButton(R.string.Continue) { _ ->
                isPrivate = !appearLeaderboardSwitch.isChecked
            }

            dialog.show()
        }
    }

    /**
     * String extras fall back to the current field values when absent; setsInfo has no fallback,
     * so its extra must be present or the cast fails.
     */
    private fun getIntentInfo(incomingIntent: Intent) {
        titleTop = incomingIntent.getStringExtra("title") ?: titleTop
        boxID = incomingIntent.getStringExtra("boxID") ?: boxID
        wodID = incomingIntent.getStringExtra("wodID") ?: wodID
        isAdditionalProgram = incomingIntent.getBooleanExtra("isAdditionalProgram", false)
        additionalTrackID = incomingIntent.getStringExtra("additionalTrackID") ?: ""
        trackType = incomingIntent.getSerializableExtra("trackType") as? progType ?: trackType
        dayFixedNb = incomingIntent.getIntExtra("dayFixedNb", 0)
        isEdition = incomingIntent.getBooleanExtra("isEdition", false)
        PRID = incomingIntent.getStringExtra("PRID") ?: ""
        setsInfo = incomingIntent.getSerializableExtra("setsInfo") as ArrayList<Map<String, Any?>>
        fromScoreLeaderboard = incomingIntent.getBooleanExtra("fromScoreLeaderboard", false)
        // Gson returns null for a missing logString, which leaves log null.
        log = Gson().fromJson(incomingIntent.getStringExtra("logString"), WodResult::class.java)
        wodSetsDataJsonString = incomingIntent.getStringExtra("wodSetsData")
        fromScore = incomingIntent.getBooleanExtra("fromScore", false)
        mDateString = incomingIntent.getStringExtra("dateString") ?: mDateString
        fromUserScore = incomingIntent.getBooleanExtra("fromUserScore", false)
        trackOption = intent.getSerializableExtra("trackOption") as specificOption? ?: trackOption
    }

    /**
     * Copies the saved log into the inputs: values other than -1.0 go to inputValues, only true
     * missed flags go to missedValues, and then the mode and note are restored. Example: saved
     * values [60.0, -1.0, 62.5] give inputValues {0: 60.0, 2: 62.5}. Set values and mode load only
     * when both setsResult and rxMode are non-null.
     */
    private fun updateEdition(){
        val setsResult = log!!.setsResult
        val rxMode = log!!.rxMode
        if (setsResult != null && rxMode != null) {
            for (i in 0 until setsResult.size) {
                val result = setsResult[i]?.value
                if(result != null && result != -1.0){
                    inputValues[i] = result
                }
                val missed = setsResult[i]?.missed
                missed?.let {
                    if (missed) {
                        missedValues[i] = missed
                    }
                }
            }
            // Restores scaled mode; Rx is already the default.
            if (!rxMode) {
                setScaledBtn()
            }
            // Rebuilds rows so the adapter starts from the loaded maps.
            initRecyclerView()
        }

        log!!.note?.let { note ->
            if (note != "") {
                noteText.setText(note)
            }
        }

        // Deleting is offered only for fixed and custom tracks.
        if(trackType == progType.fixed || trackType == progType.custom){
            deletePRText.isHidden(false)
        }
    }

    // LOADERS
    private fun loadUnitUsed() {
        // Prefers the cached setting; otherwise the current user's unit is read in a callback,
        // defaulting to kgs when that is null.
        val unitUsed = SettingService.unitUsed
        if (unitUsed != null && unitUsed != "") {
            mUnitUsed = unitUsed
        } else {
            Api.user.observeCurrentUser { user ->
                mUnitUsed = user.unitUsed ?: "kgs"
            }
        }
    }

    /**
     * Builds one map per set holding reps, a value passed through getCorrectValueWithUnit and the
     * missed flag, and sums the converted values of non-missed sets into result. Example in lbs
     * with inputs {0: 100.0, 1: 110.0}, set 1 missed and three sets: set 0 adds
     * convertLbsToKgs(100.0), set 1 is stored converted but not summed, and set 2 is stored as
     * -1.0. The total, sets, mode and note then go to one of the save paths.
     */
    private fun saveWorkout() {
        removeKeyboard(this)
        mProgressBar.isHidden(false)
        val setsResult = ArrayList<HashMap<String, Any>>()
        var result = 0.0
        var MaxResultSet = 0.0

        for (i in 0 until setsInfo.size) {
            val missed = missedValues[i] ?: false
            val correctedValue: Double
            // -1.0 marks an empty set both in the inputs and in the saved data.
            if (inputValues.containsKey(i) && inputValues[i] != null && inputValues[i] != -1.0) {
                correctedValue = getCorrectValueWithUnit(inputValues[i]!!)
                val effectiveInputValue = inputValues[i]!!
                if (effectiveInputValue > MaxResultSet) {
                    MaxResultSet = effectiveInputValue
                }
                if (!missed) {
                    result += correctedValue
                }
            } else {
                correctedValue = -1.0
            }
            // Sets whose reps entry is missing or null are not added, so setsResult can hold fewer
            // entries than setsInfo.
            val setsInfoNbreps = setsInfo[i]["reps"]
            if (!setsInfo[i].containsKey("reps") || setsInfoNbreps == null) {
                continue
            }
            var nbreps = 0
            // Numbers from deserialized data can arrive as Double or Long; any other type leaves
            // reps at 0.
            when (setsInfoNbreps) {
                is Double -> nbreps = setsInfoNbreps.toInt()
                is Long -> nbreps = setsInfoNbreps.toInt()
            }
            setsResult.add(hashMapOf("reps" to nbreps, "value" to correctedValue, "missed" to missed))
        }

        // An unparseable or empty date string falls back to the current time.
        val date = (DateHelper.dateDecoded(mDateString) ?: Date())
        val note = noteText.getText().toString()

        // Edits send the same four fields, total, sets, mode and note, to every update call.
        if (isEdition) {
            val dataToSave = hashMapOf<String, Any>("result" to result, "setsResult" to setsResult, "rxMode" to rxMode, "note" to note)
            // Fixed edits write straight to the result and return updateFixedWorkout with the
            // refreshed log and its sets as JSON.
            if (trackType == progType.fixed) {
                Api.wodResult.updateResult(log?.id!!, dataToSave) {
                    mProgressBar.isHidden(true)
                    if (!isAdditionalProgram) {
                        WorkoutHelper.extractPRsFromResults(mContext, PRID, setsResult, date, rxMode, boxID)
                    }

                    // reupdate workoutResult
                    val wodResult = log!!
                    // The local log is changed to match what was written, so the caller receives
                    // the edited result without reloading it.
                    wodResult.let {
                        it.setResult(result)
                        val setsResultArray = ArrayList<SetsResult>()
                        for (result in setsResult) {
                            val transformedResult = SetsResult.transformSetsResult(result)
                            setsResultArray.add(transformedResult)
                        }
                        it.setsResult = setsResultArray
                        it.rxMode = rxMode
                        it.note = note
                        val intent = Intent()
                        intent.putExtra("delegateName", "updateFixedWorkout")
                        intent.putExtra("wodID", wodID)
                        intent.putExtra("wodResult", Gson().toJson(it))
                        intent.putExtra("setsResultDataJson", Gson().toJson(setsResultArray))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            } else {
                // Other edits first update an existing leaderboard entry, if there is one, and
                // only then the result itself.
                updateLeaderboard(dataToSave) {
                    Api.wodResult.updateResult(log?.id!!, dataToSave) {
                        mProgressBar.isHidden(true)
                        // reupdate wodResult
                        val wodResult = log!!
                        wodResult.let {
                            it.setResult(result)
                            val setsResultArray = ArrayList<SetsResult>()
                            for (result in setsResult) {
                                val transformedResult = SetsResult.transformSetsResult(result)
                                setsResultArray.add(transformedResult)
                            }
                            it.setsResult = setsResultArray
                            it.rxMode = rxMode
                            it.note = note

                            if (!isAdditionalProgram) {
                                WorkoutHelper.extractPRsFromResults(mContext, PRID, setsResult, date, rxMode, boxID)
                            }

                            val intent = Intent()
                            // When fromScore is set the Intent carries no extras, only RESULT_OK.
                            if (!fromScore) {
                                // Score screens get refreshScoreSets with the new values; any
                                // other caller gets goToLeaderboard with isNew false.
                                if (fromScoreLeaderboard) {
                                    intent.putExtra("delegateName", "refreshScoreSets")
                                    intent.putExtra("result", result)
                                    intent.putExtra("setsResultJson", Gson().toJson(setsResult))
                                    intent.putExtra("rxMode", rxMode)
                                    intent.putExtra("note", note)
                                } else {
                                    if (fromUserScore) {
                                        intent.putExtra("delegateName", "refreshScoreSets")
                                        intent.putExtra("result", result)
                                        intent.putExtra("note", note)
                                        intent.putExtra("rxMode", rxMode)
                                        intent.putExtra("setsResultJson", Gson().toJson(setsResult))
                                    } else {
                                        intent.putExtra("wodSetsDataJsonString", wodSetsDataJsonString)
                                        intent.putExtra("delegateName", "goToLeaderboard")
                                        intent.putExtra("wodResultJsonString", Gson().toJson(it))
                                        intent.putExtra("isNew", false)
                                    }
                                }
                                intent.putExtra("boxId", boxID)
                                intent.putExtra("wodID", wodID)
                                intent.putExtra("workoutType", "sets")
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        } else {
            // Target for new non-fixed results: the additional track or the box.
            val boxId = (if (isAdditionalProgram) additionalTrackID else boxID)
            if (trackType == progType.fixed) {
                // New fixed results are stored with the current time rather than the decoded date,
                // and return updateFixedWorkout with the created result and its converted sets.
                Api.wodResult.addFixedSetsResult(isPrivate = isPrivate, dayFixedNb = dayFixedNb, date = Date(), dateString = mDateString, concernID = additionalTrackID, result = result, setsResult = setsResult, rxMode = rxMode, userMode = false, wodID = wodID, note = note) { wodResult ->
                    mProgressBar.isHidden(true)
                    val intent = Intent()
                    intent.putExtra("delegateName", "updateFixedWorkout")
                    intent.putExtra("wodID", wodID)
                    intent.putExtra("wodResult", Gson().toJson(wodResult))
                    val setsResultArray = ArrayList<SetsResult>()
                    for (setResult in setsResult) {
                        setsResultArray.add(SetsResult.transformSetsResult(setResult))
                    }
                    intent.putExtra("setsResultDataJson", Gson().toJson(setsResultArray))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                // Other new results are saved first, and the leaderboard entry is then written
                // with the new result's id, so nothing further happens if no id comes back.
                Api.wodResult.addSetsResult(date = date, dateString = mDateString, concernID = boxId, result = result, setsResult = setsResult, rxMode = rxMode, userMode = false, wodID = wodID, note = note) { newWodResult ->
                    newWodResult.id?.let { resultId ->
                        val gender = SettingService.gender
                        // A gender of 0 or 3 is read from the user and stored in SettingService
                        // with 5 added, and the user's gender is passed on.
                        if (gender == 0 || gender == 3) {
                            Api.user.observeCurrentUser { user ->
                                val userGender = user.gender
                                SettingService.gender = userGender!! + 5
                                saveWODSetsResult(date, mDateString, result, setsResult, resultId, userGender, note, newWodResult)
                            }
                        } else {
                            // Example: a stored 6 is sent as 1, while a stored 1 or 2 is sent as
                            // it is.
                            var genderNewFormat = gender
                            if (genderNewFormat >= 5) {
                                genderNewFormat -= 5
                            }
                            saveWODSetsResult(date, mDateString, result, setsResult, resultId, genderNewFormat, note, newWodResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up an existing leaderboard entry for wodID, in the additional track when
     * isAdditionalProgram is set or in boxID otherwise, and updates it with data. completed runs
     * once, either after that update returns or straight away when no entry is found.
     */
    private fun updateLeaderboard(data: Map<String, Any>, completed: () -> Unit) {
        if (isAdditionalProgram) {
            Api.leaderboard.additionalTrackIsAlreadyLogged(wodID) { result ->
                var wodResultAdditionalID: String? = null
                let { result?.id }?.let { id ->
                    wodResultAdditionalID = id
                    Api.leaderboard.updateAdditionalTrackResult(id, data) {
                        completed()
                    }
                }
                // The id is still null only when no entry was found, and then completed runs at
                // once.
                wodResultAdditionalID ?: run {
                    completed()
                }
            }
        } else {
            Api.leaderboard.isAlreadyLogged(boxID, wodID) { result ->
                var wodResultOldID: String? = null
                let { result?.id }?.let { id ->
                    wodResultOldID = id
                    Api.leaderboard.updateResult(boxID, id, data) {
                        completed()
                    }
                }
                // Same rule as the additional-track branch: with no existing entry, completed runs
                // without an update.
                wodResultOldID ?: run {
                    completed()
                }
            }
        }
    }

    /*
    * handle savin score in leaderboard and wodResult
    */
    internal fun saveWODSetsResult(someDateTime: Date, dateString: String, result: Double, setsResult: ArrayList<HashMap<String, Any>>, resultID: String, gender: Int, note: String, newWodResult: WodResult) {
        // Runs after the leaderboard write: records the result for wodID, extracts PRs for
        // non-additional programs and returns goToLeaderboard with isNew true and the new result
        // as JSON.
        handleSavingScore(someDateTime, dateString, result, setsResult, resultID, gender, note) {
            Api.userResult.addResult(wodID)

            mProgressBar.isHidden(true)
            if (!isAdditionalProgram) {
                WorkoutHelper.extractPRsFromResults(mContext, PRID , setsResult, someDateTime, rxMode, boxID)
            }

            val intent = Intent()
            intent.putExtra("delegateName", "goToLeaderboard")
            intent.putExtra("wodID", wodID)
            intent.putExtra("boxId", boxID)
            intent.putExtra("workoutType", "sets")
            intent.putExtra("wodSetsDataJsonString", wodSetsDataJsonString)
            intent.putExtra("wodResultJsonString", Gson().toJson(newWodResult))
            intent.putExtra("isNew", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /*
    * save the score in the additional track leaderboard or in the box leaderboard
    */
    private fun handleSavingScore(someDateTime: Date, dateString: String, result: Double, setsResult: ArrayList<HashMap<String, Any>>, resultID:String, gender: Int, note: String, completed: () -> Unit) {
        // The target is additionalTrackID for additional programs and boxID otherwise; both
        // branches call completed once the leaderboard add returns.
        var boxId = boxID
        if (isAdditionalProgram) boxId = additionalTrackID
        if (isAdditionalProgram) {
            Api.leaderboard.addAdditionalTrackSetsResult(date = someDateTime, dateString = dateString, concernID = boxId, result = result, setsResult = setsResult, rxMode = rxMode, wodID = wodID, resultID = resultID, gender = gender, note = note) {
                completed()
            }
        } else {
            Api.leaderboard.addSetsResult(date = someDateTime, dateString = dateString, concernID = boxId, result = result, setsResult = setsResult, rxMode = rxMode, wodID = wodID, resultID = resultID, gender = gender, note = note) {
                completed()
            }
        }
    }

    /**
     * Custom tracks delete by the log's wodID and decrement that workout's counter; fixed tracks
     * delete the fixed result and its leaderboard notification; other track types only hide the
     * spinner.
     */
    private fun deletePRAction() {
        mProgressBar.isHidden(false)
        removeKeyboard(this)
        if(trackType == progType.custom){
            log?.wodID?.let { wodIdCreatedTraining ->
                Api.wodResult.deleteResult(wodIdCreatedTraining) { _ ->
                    Api.wod.decrementCounter(wodIdCreatedTraining)
                    mProgressBar.isHidden(true)
                    val intent = Intent()
                    intent.putExtra("delegateName", "goToLeaderboard")
                    intent.putExtra("wodID", wodIdCreatedTraining)
                    intent.putExtra("boxId", boxID)
                    intent.putExtra("workoutType", "sets")
                    intent.putExtra("isNew", false)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
        else if(trackType == progType.fixed){
            // Without a result id nothing is deleted and only the spinner is hidden.
            log!!.id?.let { resultID ->
                Api.wodResult.deleteFixedWodResult(resultID) {
                    // The result Intent is set only after the notification removal returns.
                    Api.notification.deleteNotifFromLB(type = "fb_leaderboard", objectID = resultID) {
                        val intent = Intent()
                        intent.putExtra("delegateName", "updateFixedWorkout")
                        intent.putExtra("wodID", wodID)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            } ?: run {
                mProgressBar.isHidden(true)
            }
        }
        else {
            mProgressBar.isHidden(true)
        }
    }

    /**
     * Example: with mUnitUsed set to lbs, 100.0 becomes convertLbsToKgs(100.0); with kgs the value
     * passes through unchanged.
     */
    private fun getCorrectValueWithUnit(value: Double): Double {
        return if (mUnitUsed != "kgs") {
            convertLbsToKgs(value)
        } else value
    }

    /**
     * Raises the Rx button with a 15 dp elevation and the rounded background, and makes the scaled
     * button's background transparent; setScaledBtn does the reverse.
     */
    private fun setRxBtn() {
        rxMode = true
        mRxButton.elevation = dpToPx(15).toFloat()
        mScaledButton.elevation = 0F
        mRxButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
        mRxButton.setTextColor(Color.BLACK)
        mScaledButton.background.alpha = 0
        mScaledButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
    }

    /**
     * Sets scaled mode and restyles both buttons opposite to setRxBtn.
     */
    private fun setScaledBtn() {
        rxMode = false
        mRxButton.elevation = 0F
        mScaledButton.elevation = dpToPx(15).toFloat()

        mScaledButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
        mScaledButton.setTextColor(Color.BLACK)
        mRxButton.background.alpha = 0
        mRxButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
    }

    /**
     * Builds a new adapter over the current maps and setsInfo; called again after bulk changes
     * such as clone, reset or loading an edit.
     */
    private fun initRecyclerView() {
        val adapter = LogSetsWorkoutRecyclerViewAdapter(mContext, setsInfo as ArrayList<Map<String, Any>>, "percentage", inputValues, missedValues as MutableMap<Int, Boolean>)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    /**
     * isHidden takes a hidden flag, so show is negated.
     */
    private fun toggleKeyboardLayout(show: Boolean) {
        mKeyboardLayout.isHidden(!show)
    }

    // SETTERS
    /*
    * Refresh values of inputs
    * integrated into recycler views
    */
    fun refreshValues(indexPath: Int, value: Double) {
        // -1.0 is stored like any other value; saveWorkout treats it as an empty set.
        if(value == -1.0){
            inputValues[indexPath] = value
        }
        else {
            inputValues[indexPath] = value
        }
    }

    /*
    * refresh current value if focus (use for clone)
    */
    fun refreshCurrentValue(value: Double) {
        // Read only by the clone action.
        currentValue = value
    }

    /*
    * refresh missed state of a set
    */
    fun refreshMissed(indexPath: Int, value: Boolean?) {
        // A null flag is stored as is and counts as not missed at save time.
        missedValues[indexPath] = value
    }

    /*
    * refresh current current index if focus (use for clone)
    */
    fun refreshCurrentIndexPath(indexPath: Int) {
        // Read only by the clone action, which fills the rows after this index.
        currentIndexPath = indexPath
    }

    /*
    * CLONE VALUES to bottoms values
    */
    private fun cloneValueBottom(indexPath: Int, value: Double) {
        // Example: with 5 sets, index 1 and value 80.0, rows 2, 3 and 4 get 80.0, while rows 0 and
        // 1 keep their values.
        val incrementedIndex = indexPath + 1
        for (i in incrementedIndex until setsInfo.size) {
            inputValues[i] = value
        }
        initRecyclerView()
    }

    /*
   * RESET ALL VALUES
    */
    private fun resetValues(completed: (Boolean) -> Unit) {
        // Clears only the typed values; missed flags, the mode and the note are kept.
        inputValues.clear()
        initRecyclerView()
        completed(true)
    }
}
