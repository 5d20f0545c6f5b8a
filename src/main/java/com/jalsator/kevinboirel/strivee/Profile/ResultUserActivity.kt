/*
 * Shows one logged workout result for a date and lets the user edit the workout, edit the score or
 * delete the result. onCreate reads the workout, unit, date and track type from the launching
 * intent, builds the dialogs and bottom sheet, then fetchResult subscribes through the Api to the
 * stored result and fills the views when it arrives. Each delivered result is kept in
 * wodResultCache and copied into arrayWodResult, which the edit and delete actions read later.
 * Editors are started with request code 1, and onActivityResult updates the cache and views from
 * the extras they return. Changes are announced to other screens through EventBus events.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.cocosw.bottomsheet.BottomSheet
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SetsResult
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.NoteActivity
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeWodResultEvent
import com.jalsator.kevinboirel.strivee.Utils.DeleteCheckWorkoutEvent
import com.jalsator.kevinboirel.strivee.Utils.RefreshCustomWorkoutEvent
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.doubleToStringClean
import com.jalsator.kevinboirel.strivee.Utils.fromJson
import com.jalsator.kevinboirel.strivee.Utils.getResultFormattedForUser
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Wod.LogSetWorkoutActivity
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import com.jalsator.kevinboirel.strivee.Wod.progType
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.Date
import java.util.HashMap

@Suppress("DEPRECATION")
class ResultUserActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate and used as the Context for intents, dialogs and date formatting.
     */
    private lateinit var mContext: Context
    private lateinit var mProgressBar: ProgressBar
    /**
     * Null until a non-check result arrives in fetchResult, which sets it to false and then copies
     * rxMode when present. The "refreshWorkout" branch dereferences it with !!, so that branch
     * needs a result to have loaded first.
     */
    var isRx: Boolean? = null
    /**
     * Read from the "setsInfo" extra and forwarded unchanged to LogSetWorkoutActivity when a sets
     * score is edited. It is left out of that intent when null.
     */
    private var setsInfo: ArrayList<Map<String, Any?>>? = null

    /**
     * Latest WodResult from the observer, later changed in place by onActivityResult. The score
     * editors receive it serialized as JSON, and the custom-track delete reads its dateString.
     */
    private var wodResultCache: WodResult? = null

    var workoutType: String? = null
    var workoutTitle: String? = null
    var workoutDescription: String? = null
    /**
     * Set only by the check-workout observer. The "refreshWorkout" branch falls back to it when
     * arrayWodResult has no "wodResultID".
     */
    var mWodResultID: String = ""
    /**
     * Keeps "" when the intent has no "wodID" extra; every observe and delete call is keyed by it.
     */
    var wodID: String = ""

    private lateinit var mTitle: TextView
    private lateinit var mTitleWodText: TextView
    private lateinit var mDescriptionWodText: TextView
    private lateinit var mResultWodText: TextView
    private lateinit var mUnitText: TextView
    private lateinit var mParameters: ImageView
    private lateinit var mNoteText: TextView
    private lateinit var mSetsResultText: TextView

    /**
     * The last score and rounds count. The "refreshWorkout" branch reformats the display from
     * these instead of fetching again.
     */
    private var mResult: Double? = null
    private var mRounds: Int? = null
    /**
     * A value of 1 means a "fortime" workout was finished, so mResult is shown as minutes and
     * seconds; any other value shows it as reps.
     */
    var mGetIsForTimeFinished: Int = 0
    var mDate: Date = Date()
    /**
     * Filled by the check observer and sent in DeleteCheckWorkoutEvent when a check result is
     * deleted.
     */
    var mDateString: String = ""

    /**
     * Unit string from the intent. Score formatting is skipped while it is null, and in
     * "refreshWorkout" the value "kgs" selects kilogram display while any other value goes through
     * showLbsFromKgs.
     */
    var mUnitUsed: String? = null
    private lateinit var bottomSheet: BottomSheet.Builder

    private lateinit var confirmationDialog: MaterialDialog
    private var optionsDialog: MaterialDialog? = null

    /**
     * Result fields in the shape NoteActivity receives for editing. It is filled only once the
     * observer delivers a result with both a dateString and an id.
     */
    private val arrayWodResult: HashMap<String, Any?> = hashMapOf()
    /**
     * Same keys, rebuilt when a workout edit returns. Once it is non-empty, later NoteActivity
     * launches send it instead of arrayWodResult, so the editor sees the edited values.
     */
    private val arrayEdited: HashMap<String, Any?> = hashMapOf()

    private var wodData: Wod? = null

    /**
     * classic selects the user-result observer and the plain delete. custom selects the
     * custom-result observer and a delete that also decrements the workout's counter.
     */
    private var trackType: progType = progType.classic
    /**
     * Read from the "featuredID" extra, "" when absent, and forwarded as "PRID" to the sets
     * editor.
     */
    private var workoutFeaturedID: String = ""

    companion object {
        private const val TAG = "ResultUserActivity"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resultuser)

        mContext = this
        val activity = mContext

        val backArrow: ImageView = findViewById(R.id.backArrow)
        mTitleWodText = findViewById(R.id.titleWodText)
        mDescriptionWodText = findViewById(R.id.descriptionWodText)
        mResultWodText = findViewById(R.id.resultWodText)
        mUnitText = findViewById(R.id.unitText)
        mProgressBar = findViewById(R.id.progressBar)
        mParameters = findViewById(R.id.parameters)
        mNoteText = findViewById(R.id.noteText)
        mTitle = findViewById(R.id.titleActivity)
        mSetsResultText = findViewById(R.id.setsResultText)

        // The spinner stays hidden until a delete is confirmed.
        mProgressBar.isHidden(true)

        val intentData = intent
        workoutTitle = intentData.getStringExtra("workoutTitle")
        workoutDescription = intentData.getStringExtra("workoutDescription")
        workoutType = intentData.getStringExtra("workoutType")
        wodID = intentData.getStringExtra("wodID") ?: wodID
        mUnitUsed = intentData.getStringExtra("unitUsed")
        // The extra may be absent, which leaves setsInfo null.
        setsInfo = intentData.getSerializableExtra("setsInfo") as ArrayList<Map<String, Any?>>?
        val wodDataJson = intentData.getStringExtra("wodSetsData")
        wodData = Gson().fromJson(wodDataJson, Wod::class.java)

        workoutFeaturedID = intentData.getStringExtra("featuredID") ?: ""
        // The trackType extra must be present, because the cast to non-null progType throws when
        // getSerializableExtra returns null.
        trackType = intentData.getSerializableExtra("trackType") as progType


        val dateNotMutable = Date()
        // With no "date" extra, the default -1L gives a Date one millisecond before the epoch.
        dateNotMutable.time = intentData.getLongExtra("date", -1L)
        mDate = dateNotMutable

        // Must run before any tap can reach confirmationDialog, which is lateinit. Its own list
        // lambdas read confirmationDialog only when clicked, so assigning it after optionsDialog
        // works.
        initDialogs()

        backArrow.setOnClickListener { finish() }
        mParameters.setOnClickListener { showBottomSheet() }

        // Registers the observers; the result views fill asynchronously once data arrives.
        fetchResult()


        bottomSheet = BottomSheet.Builder(activity, R.style.BottomSheet_StyleDialog)
        // Item 0, the workout edit, is offered only for non-check workouts on non-custom tracks.
        // Score edit and delete are always added.
        if(workoutType != "check") {
            if(trackType != progType.custom) {
                bottomSheet.sheet(0, ContextCompat.getDrawable(activity, R.drawable.editwodalert_3x)!!, "Edit workout")
            }
        }
        bottomSheet.sheet(1, ContextCompat.getDrawable(activity, R.drawable.editwodalert_3x)!!, "Edit Score")
        bottomSheet.sheet(2, ContextCompat.getDrawable(activity, R.drawable.deletewod_3x)!!, "Delete Workout")


        // which carries the id given to sheet() above, so the ids stay 0, 1 and 2 even when item 0
        // is left out.
        bottomSheet.listener { _, which ->
            when (which) {
                0 -> {
                    val intentNote = Intent(mContext, NoteActivity::class.java).apply {
                        putExtra("isEdition", true)
                        // Sends the edited map when a workout edit has already returned, otherwise
                        // the fields loaded by fetchResult.
                        if(arrayEdited.isEmpty()){ putExtra("arrayWodResult", arrayWodResult as Serializable) } else { putExtra("arrayWodResult", arrayEdited as Serializable) }
                    }
                    startActivityForResult(intentNote, 1)
                }
                1 -> {
                    // Score editing needs the loaded result and its resultType, concernID and
                    // wodID. If any of them is null, the tap does nothing.
                    val fetchedCopy = wodResultCache ?: return@listener
                    val wodType = fetchedCopy.resultType ?: return@listener
                    val boxID = fetchedCopy.concernID ?: return@listener
                    val resultWodID = fetchedCopy.wodID ?: return@listener

                    // Sets workouts go to the set logger with the cached result as "logString"
                    // plus the set layout and workout data. Other types go to LogWorkoutActivity
                    // with it as "logJson".
                    if(workoutType == "sets"){
                        val intentEdit = Intent(mContext, LogSetWorkoutActivity::class.java).apply {
                            putExtra("title",workoutTitle)
                            putExtra("boxID", boxID)
                            putExtra("wodID", resultWodID)
                            putExtra("logString", Gson().toJson(fetchedCopy))
                            putExtra("isEdition", true)
                            putExtra("dateString", fetchedCopy.dateString)
                            putExtra("fromUserScore", true)
                            if (setsInfo != null) putExtra("setsInfo", setsInfo as Serializable)
                            wodData?.let { putExtra("wodSetsData", Gson().toJson(it)) }

                            // trackType is forwarded only for custom tracks, while PRID is always
                            // sent, as "" when there was no featured id.
                            if(trackType == progType.custom){ putExtra("trackType", trackType) }
                            putExtra("PRID", workoutFeaturedID)
                        }
                        startActivityForResult(intentEdit, 1)

                    } else {

                        val intentEdit = Intent(mContext, LogWorkoutActivity::class.java).apply {
                            putExtra("workoutType", wodType)
                            putExtra("boxID", boxID)
                            putExtra("wodID", resultWodID)
                            putExtra("dateString", fetchedCopy.dateString)
                            putExtra("fromUserScore", true)
                            putExtra("logJson", Gson().toJson(fetchedCopy))
                            putExtra("isEdition", true)

                            if(trackType == progType.custom){ putExtra("trackType",trackType) }
                        }
                        startActivityForResult(intentEdit, 1)
                    }

                }
                2 -> {
                    // Deletion waits for the user to confirm in this dialog.
                    confirmationDialog.show() }
            }
        }
    }

    private fun initDialogs() {
        // Check workouts get a menu whose first entry deletes. Other workouts get edit at index 0
        // and delete at index 1.
        optionsDialog = if (workoutType == "check") {
            MaterialDialog(mContext).listItems(
                res = R.array.optionsCheckWorkout
            ) { _, index, _ ->
                if (index == 0) confirmationDialog.show()
            }
        } else {
            MaterialDialog(mContext).listItems(
                res = R.array.optionsWorkout
            ) { _, index, _ ->
                if (index == 0) {
                    val intentNote = Intent(mContext, NoteActivity::class.java).apply {
                        putExtra("isEdition", true)
                        if (arrayEdited.isEmpty()) {
                            putExtra("arrayWodResult", arrayWodResult)
                        } else {
                            putExtra("arrayWodResult", arrayEdited)
                        }
                    }
                    startActivityForResult(intentNote, 1)
                } else if (index == 1) {
                    confirmationDialog.show()
                }
            }
        }

        // The positive button picks one of three delete paths, by track type first and then by
        // workout type.
        confirmationDialog = MaterialDialog(mContext)
            .title(res = R.string.Wait)
            .message(res = R.string.Do_you_really_want)
            .positiveButton(text = "OK") {
                // The spinner is shown here; each delete path hides it in its callback.
                mProgressBar.isHidden(false)

                // Custom track: after the result is removed, the workout's counter is decremented.
                // Listeners are then told which date to refresh, none while the result has not
                // loaded.
                if (trackType == progType.custom) {
                    Api.wodResult.deleteResult(wodID) {
                        Api.wod.decrementCounter(wodID)
                        mProgressBar.isHidden(true)
                        EventBus.getDefault().post(ChangeWodResultEvent())
                        val event = RefreshCustomWorkoutEvent().apply {
                            dateString = wodResultCache?.dateString
                        }
                        EventBus.getDefault().post(event)
                        finish()
                        confirmationDialog.cancel()
                    }
                }

                else {
                    // Check results post DeleteCheckWorkoutEvent with mDateString, which is still
                    // "" if the check result never delivered a dateString.
                    if (workoutType == "check") {
                        Api.wodResult.deleteResult(wodID) {
                            EventBus.getDefault().post(ChangeWodResultEvent())
                            EventBus.getDefault().post(DeleteCheckWorkoutEvent().apply {
                                dateString = mDateString
                            })
                            mProgressBar.isHidden(true)
                        finish()
                        confirmationDialog.cancel()
                    } } else {

                        // Other classic results use deleteWodResult. The dialog is cancelled right
                        // after the request is sent, and the callback later hides the spinner and
                        // finishes.
                        Api.wodResult.deleteWodResult(wodID) {
                            mProgressBar.isHidden(true)
                            EventBus.getDefault().post(ChangeWodResultEvent())
                            finish()
                        }
                        confirmationDialog.cancel()
                    }
                }
            }
            .negativeButton(res = R.string.CANCEL) {
                confirmationDialog.cancel()
            }
    }

    private fun showBottomSheet(){
        bottomSheet.show()
    }

    private fun fetchResult() {
        // The header shows mDate, formatted by DateHelper.
        mTitle.text = DateHelper.dateToTextWorkoutString(mDate, mContext)
        mTitleWodText.text = workoutTitle

        // Two exact titles are shown with a combined label; any other title is shown as given.
        if (workoutTitle == "Open 18.4") mTitleWodText.text = "Open 20.3 / 18.4"
        else if (workoutTitle == "Open 17.1") mTitleWodText.text = "Open 21.2 / 17.1"

        mDescriptionWodText.text = workoutDescription

        // Check workouts have no score, so the view shows "Checked" and only the identifiers are
        // stored.
        if (workoutType == "check") {
            Api.wodResult.observeUserCheckResult(wodID) { result ->
                wodResultCache = result
                mResultWodText.text = "Checked"

                // Returns before filling arrayWodResult when dateString or id is missing, which
                // leaves the map empty for a later NoteActivity launch.
                val dateString = result.dateString ?: return@observeUserCheckResult
                val resultID = result.id ?: return@observeUserCheckResult
                mDateString = dateString
                mWodResultID = resultID

                arrayWodResult["wodResultID"] = mWodResultID
                arrayWodResult["wodID"] = wodID
                arrayWodResult["date"] = mDate
                arrayWodResult["dateString"] = mDateString
                arrayWodResult["description"] = workoutDescription
                arrayWodResult["title"] = workoutTitle
                arrayWodResult["resultType"] = workoutType
            }
        } else {

            // The callback fires only for classic or custom tracks, as routed by
            // getResultWithTrackType.
            getResultWithTrackType { result ->

                wodResultCache = result
                // The note view changes only when note is non-null. An empty note hides it, and a
                // null note leaves it as it was.
                if(result.note != null){
                    wodResultCache = result
                    val note = result.note
                    if(note != ""){
                        mNoteText.text = note
                        mNoteText.isHidden(false)
                    } else {
                        mNoteText.text = ""
                        mNoteText.isHidden(true)
                    }
                }

                if(workoutType == "sets"){
                    // Only sets workouts show the per-set line; all others hide it.
                    displaySets(result)

                } else {
                    mSetsResultText.isHidden(true)
                }


                // Defaults to false when the result has no rxMode, so the !! below cannot fail.
                isRx = false
                if (result.rxMode != null) {
                    isRx = result.rxMode
                }
                val wodRx: Boolean = isRx!!
                val rxString = if(wodRx) "RX" else "SCALED"
                val score = result.result
                mResult = score
                // isForTimeFinished is converted to Int, with 0 when missing.
                mGetIsForTimeFinished = result.isForTimeFinished?.toInt() ?: 0

                val unitUsed = mUnitUsed
                // Formatting needs both a score and a unit; otherwise the result and unit texts
                // keep their earlier contents. The callback gives the display text, the unit and
                // rx label, and an optional rounds count.
                if (score != null && unitUsed != null) {
                    getResultFormattedForUser(workoutType, score, rxString, result, unitUsed) { returnResult, returnRx, returnRound ->
                        mResultWodText.text = returnResult
                        mUnitText.text = returnRx
                        if(returnRound != null) mRounds = returnRound
                    }
                }


                // Only the map is filled here; mDateString and mWodResultID keep their values
                val dateString = result.dateString ?: return@getResultWithTrackType
                val resultID = result.id ?: return@getResultWithTrackType

                arrayWodResult["wodResultID"] = resultID
                arrayWodResult["wodID"] = wodID
                arrayWodResult["date"] = mDate
                arrayWodResult["dateString"] = dateString
                arrayWodResult["description"] = workoutDescription
                arrayWodResult["title"] = workoutTitle
                arrayWodResult["resultType"] = workoutType
            }
        }
    }

    /**
     * Builds one line from the set values joined by " / ". A value of -1.0 is shown as "0", and a
     * missed set is followed by the failedrep string. For three sets with values a, -1.0 and c,
     * the pieces are "a /", " 0 /" and " c", giving "a / 0 / c". The text is rewritten after each
     * set, so the last write holds the whole line. When score or sets is null, the text stays as
     * it was but the view is still shown.
     */
    private fun displaySets(result: WodResult){
        val score = result.result
        val sets = result.setsResult

        if (score != null && sets != null) {
            var combinedMove = ""
            sets.forEachIndexed { index, set ->

                var hasFailedSet = ""
                // The suffix is added only when missed is true, and only non-negative-one values
                // use it, so a -1.0 set never shows it.
                if (set.missed == true){
                    hasFailedSet = App.appContext.getString(R.string.failedrep)
                }

                val value = set.value

                // Sets with a null value add nothing to the line.
                if (value != null) {
                    // The index checks run in order, so index 0 matches before sets.size - 1; a
                    // lone set gets no separator.
                    if (value == -1.0) {
                        when (index) {
                            0 -> {
                                combinedMove += if (sets.size == 1) "0" else "0 /"
                            }
                            sets.size - 1 -> {
                                combinedMove += " 0"
                            }
                            else -> {
                                combinedMove += " 0 /"
                            }
                        }

                    } else {

                        when (index) {
                            0 -> {
                                combinedMove += if (sets.size == 1) "${doubleToStringClean(value)}$hasFailedSet" else "${doubleToStringClean(value)}$hasFailedSet /"
                            }
                            sets.size - 1 -> {
                                combinedMove += " ${doubleToStringClean(value)}$hasFailedSet"
                            }
                            else -> {
                                combinedMove += " ${doubleToStringClean(value)}$hasFailedSet /"
                            }
                        }
                    }
                }
                mSetsResultText.text = combinedMove
            }
        }
        mSetsResultText.isHidden(false)
    }

    /**
     * Routes to the observer that matches trackType. For any other trackType no observer is
     * registered and completion never runs.
     */
    private fun getResultWithTrackType(completion: (WodResult) -> Unit){
        if(trackType == progType.classic){
            Api.wodResult.observeUserResult(wodID) { result ->
                completion(result)
            }
        } else if (trackType == progType.custom) {
            Api.wodResult.observeCustomResult(wodID) { result ->
                completion(result)
            }
        }
    }

    /**
     * Every editor is started with request code 1, and the "delegateName" extra in the returned
     * data selects which state is updated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK return must carry data, since it is dereferenced with !!.
                val delegateName = data!!.getStringExtra("delegateName")

                if(delegateName != null){

                    when (delegateName) {
                        "refreshScore" -> {

                            // Missing extras fall back to 0.0, false, 0 and 0.
                            val resultExtra = data.getDoubleExtra("result", 0.0)
                            val rxMode = data.getBooleanExtra("rxMode", false)
                            val rounds = data.getIntExtra("rounds", 0)
                            val isForTimeFinished = data.getIntExtra("isForTimeFinished", 0)
                            val noteExtra = data.getStringExtra("note")


                            if (noteExtra != null) {
                                if(noteExtra != ""){
                                    mNoteText.text = noteExtra
                                    mNoteText.isHidden(false)
                                } else {
                                    mNoteText.text = ""
                                    mNoteText.isHidden(true)
                                }
                            }


                            isRx = rxMode
                            val rxString = if(rxMode) "RX" else "SCALED"
                            mResult = resultExtra
                            mGetIsForTimeFinished = isForTimeFinished
                            // The cache is updated in place with !!, so a score edit needs a
                            // loaded result. The updated cache then feeds the next editor launch.
                            wodResultCache!!.note = noteExtra
                            wodResultCache!!.rxMode = rxMode
                            wodResultCache!!.setResult(resultExtra)
                            // The setters for rounds and isForTimeFinished take a Long, while the
                            // intent carries them as Int.
                            wodResultCache!!.setRounds(rounds.toLong())
                            wodResultCache!!.setIsForTimeFinished(isForTimeFinished.toLong())


                            val cachedResult = wodResultCache
                            val unitUsed = mUnitUsed
                            if (cachedResult != null && unitUsed != null) {
                                getResultFormattedForUser(workoutType, resultExtra, rxString, cachedResult, unitUsed) { returnResult, returnRx, returnRound ->
                                    mResultWodText.text = returnResult
                                    mUnitText.text = returnRx
                                    if (returnRound != null) mRounds = returnRound
                                    // Only custom tracks post RefreshCustomWorkoutEvent, and only
                                    // after the score has been reformatted.
                                    if(trackType == progType.custom){
                                        val event = RefreshCustomWorkoutEvent().apply {
                                            dateString = wodResultCache!!.dateString
                                        }
                                        EventBus.getDefault().post(event)
                                    }
                                }
                            }
                        }
                        "refreshWorkout" -> {
                            val newDate = Date()
                            // The new date comes from "dateUpdated", with -1L when absent.
                            newDate.time = data.getLongExtra("dateUpdated", -1L)

                            val titleExtra = data.getStringExtra("titleUpdated")
                            val descriptionExtra = data.getStringExtra("descriptionUpdated")
                            val dateStringExtra = data.getStringExtra("dateStringUpdated")
                            val workoutTypeExtra = data.getStringExtra("workoutTypeUpdated")

                            // Prefers the id from the loaded map and falls back to the one set by
                            // the check observer.
                            arrayEdited["wodResultID"] = arrayWodResult["wodResultID"] ?: mWodResultID
                            arrayEdited["wodID"] = wodID
                            arrayEdited["date"] = newDate
                            arrayEdited["dateString"] = dateStringExtra
                            arrayEdited["description"] = descriptionExtra
                            arrayEdited["title"] = titleExtra
                            arrayEdited["resultType"] = workoutTypeExtra

                            mTitleWodText.text = titleExtra
                            mDescriptionWodText.text = descriptionExtra
                            mTitle.text = DateHelper.dateToTextWorkoutString(newDate, mContext)

                            // Needs isRx from a loaded result.
                            val wodRx: Boolean = isRx!!
                            val rxText = if(wodRx) "RX" else "SCALED"

                            // Redraws the score from the cached mResult, mRounds and
                            // mGetIsForTimeFinished, using the returned workout type to choose the
                            // format. An unknown type returns before ChangeWodResultEvent is
                            // posted.
                            when (workoutTypeExtra) {
                                "lift" -> {
                                    if (mUnitUsed == "kgs"){
                                        // Values with no remainder modulo 0.1 are shown with
                                        // toInt; others go through doubleToRoundInt.
                                        if (mResult!! % 0.1 != 0.0) {
                                            mResultWodText.text = "" + doubleToRoundInt(mResult)
                                            mUnitText.text = "Kg / $rxText"
                                        } else {
                                            mResultWodText.text = "" + mResult!!.toInt()
                                            mUnitText.text = "Kg / $rxText"
                                        }
                                    } else {
                                        mResultWodText.text = "${showLbsFromKgs(mResult!!)} $mUnitUsed"
                                        mUnitText.text = "$mUnitUsed / $rxText"
                                    }
                                }
                                "fortime" -> {
                                    if (mGetIsForTimeFinished == 1) {
                                        //Result with unit : Minute Second
                                        val minutes: Int = (mResult!! / 60).toInt()
                                        val second: Int = (mResult!! % 60).toInt()
                                        val minuteFormat = String.format("%02d", minutes)
                                        val secondFormat = String.format("%02d", second)
                                        //Display textview
                                        mResultWodText.text = "$minuteFormat:$secondFormat"
                                        mUnitText.text = rxText
                                    } else {
                                        //Result with unit : Reps
                                        mResultWodText.text = "" + mResult!!.toInt()
                                        mUnitText.text = "Reps / $rxText"
                                    }

                                }
                                "time" -> {
                                    //Result with unit : Minute Second
                                    val minutes: Int = (mResult!! / 60).toInt()
                                    // Same conversion as the finished "fortime" case; for example,
                                    // 59.0 gives "00:59".
                                    val second: Int = (mResult!! % 60).toInt()
                                    val minuteFormat = String.format("%02d", minutes)
                                    val secondFormat = String.format("%02d", second)
                                    //Display textview
                                    mResultWodText.text = "$minuteFormat:$secondFormat"
                                    mUnitText.text = rxText
                                }
                                "reps" -> {
                                    mResultWodText.text = "" + mResult!!.toInt()
                                    mUnitText.text = "Reps / $rxText"
                                }
                                "rounds" -> {
                                    // For example, mRounds 5 and mResult 12.0 give "5 + 12 reps".
                                    mResultWodText.text = "$mRounds + ${mResult!!.toInt()} reps"
                                    mUnitText.text = "Rounds / $rxText"
                                }
                                "calories" -> {
                                    mResultWodText.text = "" + mResult!!.toInt()
                                    mUnitText.text = "Calories / $rxText"
                                }
                                else -> return
                            }
                            // Tells other screens that the result changed, after the views have
                            // been updated.
                            EventBus.getDefault().post(ChangeWodResultEvent())
                        }
                        "refreshScoreSets" -> {
                            val resultExtra = data.getDoubleExtra("result",0.0)
                            val rxMode = data.getBooleanExtra("rxMode", false)
                            val noteExtra = data.getStringExtra("note")
                            // The sets come back as JSON, parsed into a list of string-keyed maps.
                            // Each map is then converted with SetsResult.transformSetsResult.
                            val resultsJson: Any? = fromJson(data.getStringExtra("setsResultJson"), object : TypeToken<java.util.ArrayList<HashMap<String, Any>>>(){}.type)

                            val setsResult = resultsJson as java.util.ArrayList<HashMap<String,Any>>
                            val newSetsResult: java.util.ArrayList<SetsResult> = arrayListOf()


                            for (set in setsResult){
                                val setObject = SetsResult.transformSetsResult(set)
                                newSetsResult.add(setObject)
                            }


                            wodResultCache!!.note = noteExtra
                            wodResultCache!!.rxMode = rxMode
                            wodResultCache!!.setResult(resultExtra)
                            // Replaces the whole sets list instead of merging it with the previous
                            // sets.
                            wodResultCache!!.setsResult = newSetsResult

                            if(noteExtra != null){
                                if(noteExtra != ""){
                                    mNoteText.text = noteExtra
                                    mNoteText.isHidden(false)
                                } else {
                                    mNoteText.text = ""
                                    mNoteText.isHidden(true)
                                }
                            }

                            // Redraws the per-set line from the updated cache.
                            displaySets(wodResultCache!!)


                            val rxString = if(rxMode) "RX" else "SCALED"

                            val cachedResult = wodResultCache
                            val unitUsed = mUnitUsed
                            if (cachedResult != null && unitUsed != null) {
                                // Same formatting and custom-track event as in "refreshScore", but
                                // rounds and isForTimeFinished are not read for sets.
                                getResultFormattedForUser(workoutType, resultExtra, rxString, cachedResult, unitUsed) { returnResult, returnRx, returnRound ->
                                    mResultWodText.text = returnResult
                                    mUnitText.text = returnRx
                                    if (returnRound != null) mRounds = returnRound
                                    if(trackType == progType.custom){
                                        val event = RefreshCustomWorkoutEvent().apply {
                                            dateString = wodResultCache!!.dateString
                                        }
                                        EventBus.getDefault().post(event)
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // A cancelled editor only logs, and no state changes.
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "onActivityResult: pass annulé")
            }
        }
    }
}
