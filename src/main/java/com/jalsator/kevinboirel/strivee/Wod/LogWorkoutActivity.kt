/*
 * Lets a user enter or edit one workout score, stores it through Api, and hands the outcome back
 * to the calling screen as an activity result. onCreate reads the intent extras first
 * (getIntentInfo), binds the views, picks one of three layouts (benchmark, fitness-level analysis
 * or a regular program day), and only then prefills the form from an existing score. The
 * workoutType string drives the whole flow. It chooses which inputs show, how
 * getResultBeforeSaving turns their text into a Double result plus an Int rounds count, and how a
 * stored result is written back into them. saveWorkout then routes the parsed values by flags from
 * the intent: open workout first, then a user wod map, benchmarks, fitness-level items, edits and
 * new results. Each branch that completes ends with setResult and finish, naming a "delegateName"
 * for the caller.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.jalsator.kevinboirel.strivee.Utils.convertLbsToKgs
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.getGender
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Most flags come from the launching intent in getIntentInfo. rxMode, isForTimeReps and
 * workoutType are then changed by the controls and by the prefill methods, and saveWorkout reads
 * them at save time.
 */
class LogWorkoutActivity : AppCompatActivity() {

    /**
     * Set to true in saveWorkout for a custom track just before a new result is added. A true
     * value sends that save straight back as "goToLeaderboard" without a leaderboard entry.
     */
    private var isPrivate: Boolean = false
    private var isBenchmark: Boolean = false
    /**
     * True when an existing score is being changed. It comes from the intent, or updateWithResult
     * forces it when an open workout score and the workout's type are both present. It makes the
     * save take the edit branch of saveWorkout.
     */
    private var isEdition: Boolean = false
    private lateinit var mTitle: TextView

    /**
     * When true, an edit is written with updateResult on log.id and returned as "refreshScore"
     * with the raw values, instead of a jump to the leaderboard.
     */
    private var fromUserScore: Boolean = false
    /**
     * Read only on the custom-track edit path, where it picks "refreshScore" over
     * "goToLeaderboard".
     */
    var fromScore: Boolean = false

    /**
     * True when a for-time score is entered as a rep count (switch on) instead of a time. Saves
     * store the opposite as isForTimeFinished: as 0/1 in edits and as a boolean in new results.
     */
    var isForTimeReps = false
    /**
     * Rx (true) or scaled (false). setRxBtn and setScaledBtn set it together with the button look,
     * and every save passes it on.
     */
    var rxMode = false
    /**
     * State of the check button for "check" workouts, flipped by onCheckClick. It starts true, so
     * the prefill shows the checked label.
     */
    private var checkedValue = true

    // Parametres d'enregistrement
    var log: WodResult? = null
    /**
     * Result type key, such as "fortime", "rounds", "lift" or "meters". It picks which inputs the
     * layout methods show and how getResultBeforeSaving parses them. An empty or unknown key makes
     * a save stop before any Api call.
     */
    var workoutType = ""

    // Affichage des parametres saisis
    private lateinit var mDateText: TextView
    private lateinit var mIconEditDate: ImageView
    private lateinit var updateLine: LinearLayout

    private lateinit var mSwitchReps: SwitchCompat
    private lateinit var mRepsEditText: EditText
    private lateinit var mIsFortimeRepsText: TextView
    /**
     * With mSecondsEditText, holds minutes and seconds for time types. For "rounds" the first
     * field holds rounds and the second the extra reps.
     */
    lateinit var mMinutesEditText: EditText
    lateinit var mSecondsEditText: EditText

    /**
     * Rounds and reps inputs, used only for "fortimerounds" scored as reps.
     */
    private lateinit var mRoundsEditText: EditText
    private lateinit var mDoubleEdit: LinearLayout
    private lateinit var mRoundsEdit: LinearLayout

    private lateinit var mRxButton: Button
    private lateinit var mScaledButton: Button

    private lateinit var noteText: EditText
    private lateinit var mParameters: ImageView

    /**
     * The hint* views are small labels above the inputs. The text watchers in onCreate show each
     * one only while its input has text, and the prefill shows them when it writes a value.
     */
    internal lateinit var hintReps: TextView
    internal lateinit var hintRounds: TextView
    private lateinit var hintMinute: TextView
    internal lateinit var hintSecondes: TextView
    private lateinit var hintSimple: TextView

    // Bouton Save
    private lateinit var mSaveButton: Button
    private lateinit var deletePRText: TextView

    private lateinit var mLogRepsLayout: LinearLayout
    /**
     * Single input for one-number types (reps, calories, meters, cms, lift) and for fortime scored
     * in reps.
     */
    lateinit var mNormalEditText: EditText

    /**
     * Bar holding the Rx and Scaled buttons. It is hidden for custom tracks and for "check"
     * workouts.
     */
    private lateinit var mModeBarLayout: LinearLayout
    /**
     * Shown instead of the inputs for "check" workouts by updateUIWithScoreData.
     */
    private lateinit var mCheckedLayout: RelativeLayout
    private lateinit var mCheckedButton: Button
    private lateinit var mCheckedImage: ImageView


    /**
     * When not null or empty, used instead of boxID as the track key of a new public result. An
     * additional program's track ID outranks both.
     */
    private var boxProgram: String? = ""
    /**
     * Passed to addUserPR as the PR key for benchmark and movement saves.
     */
    private var mPRID = ""
    /**
     * When not empty, saveWODResult also records the result as a PR under this ID after the
     * leaderboard entry.
     */
    private var PRIDLinked: String = ""
    /**
     * Weight unit for lift scores. Only "kgs" counts as kilograms. Any other value, the empty
     * start value included, makes lift values shown in lbs and converted back to kg on save.
     */
    private var mUnitUsed = ""
    /**
     * Date sent with PR saves. It is now by default and is replaced by the date picker. New
     * leaderboard results use the code date string instead.
     */
    var dateToPR: Date = Date()

    var boxID: String = ""

    /**
     * Benchmark description from the intent. The code reads its "type" String and its
     * "repsinrounds" Int.
     */
    var arrayBenchmark: Map<String, Any?> = HashMap()
    var benchmarkName: String = ""
    var wodID: String = ""
    /**
     * When not null, saveWorkout first creates the wod from this map and then adds the result
     * under the new ID. Its "date" must be a Date and its "dateString" a String. A non-empty map
     * also keeps the reps layout visible for benchmarks.
     */
    private var arrayWodUser: Map<String, Any>? = HashMap()

    /**
     * Created by initDialogs. saveBenchmark shows it, so initDialogs must run before a benchmark
     * save reaches that branch.
     */
    private lateinit var confirmationDialog: MaterialDialog

    /**
     * Code date from the intent. When non-empty it replaces today's code date on saves outside
     * open workouts and user wods.
     */
    private var mDateString: String? = null
    private var mDateSetListener: DatePickerDialog.OnDateSetListener? = null


    // Open workout
    var openWorkout: OpenWorkout? = null
    /**
     * Present when the user already has a score for openWorkout. It switches saving from add to
     * update and deleting to deleteScoreToWorkout.
     */
    var openWorkoutScore: OpenWorkoutScore? = null

    /**
     * Decoded from the "userData" JSON extra. It is read only to build an open workout score.
     */
    var currentUser: User = User()
    lateinit var mProgressBar: ProgressBar
    private lateinit var mContext: Context

    // Additional Program
    private var isAdditionalProgram: Boolean = false
    /**
     * Track key of an additional program. It is the concernID of that track's leaderboard entries
     * and the track of a fixed result.
     */
    private var additionalTrackID: String = ""

    /**
     * Fitness-level analysis mode. FLABench and FLAMovement tell whether the item is a benchmark
     * or a single movement, and FLAPRSet is the existing value to prefill.
     */
    private var fromFitLevelAnalysis: Boolean = false
    private var FLAMovement = false
    private var FLABench = false
    private var FLAPRSet: UserPR? = null

    // FixedProg
    private var isFixedProg = false
    /**
     * Day number within a fixed program, passed to addFixedResult.
     */
    private var dayFixedNb = 0

    // Track Type
    private var trackOption = specificOption.none
    /**
     * Kind of track from the intent: classic by default, or fixed or custom, each with its own
     * save and delete path.
     */
    private var trackType = progType.classic

    /**
     * Order matters here. getIntentInfo must run before any view logic, because every branch reads
     * its flags. updateWithResult runs before the switch listener is attached, so its programmatic
     * isChecked calls do not trigger the listener's relayout and text clearing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logwod)

        mContext = this@LogWorkoutActivity

        val incomingIntent = intent
        getIntentInfo(incomingIntent)

        mTitle = findViewById(R.id.titleActivity)

        mNormalEditText = findViewById(R.id.normalEditText)
        mMinutesEditText = findViewById(R.id.minutesEditText)
        mSecondsEditText = findViewById(R.id.secondsEditText)

        mDoubleEdit = findViewById(R.id.doubleEdit)
        mRxButton = findViewById(R.id.rxButton)
        mScaledButton = findViewById(R.id.scaledButton)
        mDateText = findViewById(R.id.dateText)
        mSwitchReps = findViewById(R.id.switchReps)
        mSaveButton = findViewById(R.id.saveButton)
        mProgressBar = findViewById(R.id.progressBar)
        mIsFortimeRepsText = findViewById(R.id.isFortimeRepsText)
        mLogRepsLayout = findViewById(R.id.logRepsLayout)
        mIconEditDate = findViewById(R.id.iconEditDate)
        updateLine = findViewById(R.id.updateLine)
        deletePRText = findViewById(R.id.deletePRText)
        noteText = findViewById(R.id.noteText)

        mRoundsEdit = findViewById(R.id.roundsEdit)

        hintSimple = findViewById(R.id.hintSimple)
        hintMinute = findViewById(R.id.hintMinute)
        hintSecondes = findViewById(R.id.hintSecondes)
        hintRounds = findViewById(R.id.hintRounds)
        hintReps = findViewById(R.id.hintReps)

        mRoundsEditText = findViewById(R.id.roundsEditText)
        mRepsEditText = findViewById(R.id.repsEditText)

        mCheckedLayout = findViewById(R.id.checkedLayout)
        mCheckedButton = findViewById(R.id.checkedButton)
        mCheckedImage = findViewById(R.id.checkedImage)

        mModeBarLayout = findViewById(R.id.modeBarLayout)
        mParameters = findViewById(R.id.parameters)

        // Both start hidden. The layout methods or the prefill show the two-field input when the
        // type needs it, and updateWithResult shows the parameters icon for qualifying fixed
        // tracks.
        isHidden(mDoubleEdit, true)
        isHidden(mParameters, true)

        // Clips the mode bar's children to the outline of its background, so the buttons follow
        // the bar's shape.
        mModeBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
        mModeBarLayout.clipToOutline = true

        // Tints the indeterminate spinner with the primary color. SRC_IN keeps the drawable's
        // shape and replaces its color.
        mProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
        isHidden(mProgressBar,true)

        // Open workouts have no note field and use a black save button with a white status bar.
        if (openWorkout != null) {
            isHidden(noteText,true)
            mSaveButton.background = ContextCompat.getDrawable(mContext, R.drawable.blackbutton_radius)

            val dayWindow = window
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent status flag
            // cleared for statusBarColor to take effect.
            dayWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dayWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dayWindow.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }

        // Si c'est un benchmark
        if (isBenchmark) {
            // Benchmarks start in Rx mode. The button look is set only later, by setRxBtn in a
            // prefill or by a click.
            rxMode = true
            updateViewForBenchmark()
            setDateChange()
            initDialogs()
        } else if (fromFitLevelAnalysis) {
            // The analysis branch shows today's date, wires the picker, lays out the inputs, and
            // may prefill from FLAPRSet and switch to Rx.
            loadDate()
            setDateChange()
            updateViewForFLAnalysis()
            initDialogs()
        } else {
            // Regular days start scaled (setScaledBtn sets rxMode false) and get no date picker.
            // Their date comes from mDateString or today.
            setScaledBtn()
            updateView()
            mTitle.text = "Log Workout"
        }

        // The unit comes first: a lift score is shown in it.
        loadUnitUsed()
        // Prefills from an existing score. It may set isEdition, which the save listener reads at
        // click time.
        updateWithResult()

        // Switching recomputes the layout through onRepsSwitchChanged. Turning the switch off also
        // empties the single input and gives it the weight hint.
        mSwitchReps.setOnCheckedChangeListener { _ , isChecked ->
            onRepsSwitchChanged(mSwitchReps, isChecked)
            if (isChecked) {
                mNormalEditText.hint = "Reps"
                mNormalEditText.background = mContext.getDrawable(R.drawable.wodrounded)
                mNormalEditText.backgroundTintList = ColorStateList.valueOf(mContext.getColor(R.color.lightwhite))
            } else {
                mNormalEditText.setText("")
                mNormalEditText.hint = "Total Weight (kg)"
                mNormalEditText.backgroundTintList = ColorStateList.valueOf(mContext.getColor(R.color.white))
            }
        }

        val mBackArrow = findViewById<ImageView>(R.id.backArrow)
        mBackArrow.setOnClickListener {
            onBackPressed()
        }

        // The parameters icon accepts clicks but does nothing with them.
        mParameters.setOnClickListener { }

        mCheckedButton.setOnClickListener{
            onCheckClick(it)
        }

        // Off custom tracks, this styles the buttons with the bluebutton and shadowraduis
        // drawables directly instead of through setRxBtn. It then relays out: benchmarks rebuild
        // confirmationDialog, and the others call updateView.
        mRxButton.setOnClickListener {
            if (trackType != progType.custom) {
                mRxButton.background = mContext.getDrawable(R.drawable.bluebutton)
                mScaledButton.background = mContext.getDrawable(R.drawable.shadowraduis)
                mRxButton.setTextColor(mContext.getColor(R.color.white))
                mScaledButton.setTextColor(mContext.getColor(R.color.black))
                rxMode = true
                if (isBenchmark)
                    initDialogs()
                else
                    updateView()
            } else {
                rxMode = true
                setScaledBtn()
                updateView()
            }
        }

        // Scaled has an effect only off custom tracks. On custom tracks the mode bar is hidden
        // below.
        mScaledButton.setOnClickListener {
            if (trackType != progType.custom) {
                mRxButton.background = mContext.getDrawable(R.drawable.shadowraduis)
                mScaledButton.background = mContext.getDrawable(R.drawable.bluebutton)
                mRxButton.setTextColor(mContext.getColor(R.color.black))
                mScaledButton.setTextColor(mContext.getColor(R.color.white))
                rxMode = false
                if (isBenchmark)
                    initDialogs()
                else
                    updateView()
            }
        }

        deletePRText.setOnClickListener {
            onDeletePrClick(it)
        }

        // The order of the when decides precedence: an edit beats a custom track, which beats the
        // benchmark and analysis modes.
        mSaveButton.setOnClickListener {
            when {
                isEdition -> {
                    if (!fromFitLevelAnalysis)
                        dataFormatted("UPLOAD")
                    else
                        dataFormatted("UPLOAD FITLEVEL")
                }
                trackType == progType.custom -> {
                    if (fromUserScore)
                        progCustomFormatted("UPLOAD UserScore")
                    else
                        progCustomFormatted("UPLOAD Custom")
                }
                isBenchmark -> dataFormatted("BENCHMARK")
                fromFitLevelAnalysis -> dataFormatted("FIT LEVEL")
                else -> progFormatted("PROG")
            }
        }

        // Custom tracks always log Rx and hide the Rx/Scaled bar. Only a custom edit outside the
        // user score tab offers deleting.
        if (trackType == progType.custom) {
            rxMode = true
            if (!fromUserScore && isEdition) {
                deletePRText.text = "Delete score"
                isHidden(deletePRText,false)
            }
            val modeBarLayout = findViewById<LinearLayout>(R.id.modeBarLayout)
            isHidden(modeBarLayout,true)
        }

        // si le nombre de récupéré dans le text n'est pas "", je vais mettre le hint en visible, sinon en invisible
        mNormalEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do here
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing to do here
            }
            // INVISIBLE keeps the label's space, so the input does not shift when the first
            // character is typed or the last one removed.
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != "") {
                    isHidden(hintSimple,false)
                } else {
                    hintSimple.visibility = View.INVISIBLE
                }
            }
        })
        // la même chose pour les autres
        mMinutesEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do here
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing to do here
            }
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != "") {
                    isHidden(hintMinute,false)
                } else {
                    hintMinute.visibility = View.INVISIBLE
                }
            }
        })
        // Same label rule for seconds, rounds and reps below.
        mSecondsEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do here
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing to do here
            }
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != "") {
                    isHidden(hintSecondes,false)
                } else {
                    hintSecondes.visibility = View.INVISIBLE
                }
            }
        })
        mRoundsEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do here
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing to do here
            }
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != "") {
                    isHidden(hintRounds,false)
                } else {
                    hintRounds.visibility = View.INVISIBLE
                }
            }
        })
        mRepsEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do here
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing to do here
            }
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != "") {
                    isHidden(hintReps,false)
                } else {
                    hintReps.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Assigning isChecked the value it already has does not fire the listener again. The method
     * stores the choice and relays out with the benchmark or the regular layout method.
     */
    private fun onRepsSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        mSwitchReps.isChecked = isChecked
        isForTimeReps = isChecked
        if (isBenchmark)
            updateViewForBenchmark()
        else {
            updateView()
        }
    }

    /**
     * Ends the screen without setting a result, so the caller receives RESULT_CANCELED.
     */
    private fun onBackClick(view: View) {
        Log.d("LogWorkoutActivity", "onClick: navigating back to Profile activity")
        finish()
    }

    /**
     * Flips checkedValue and updates the label and icon. Nothing is stored until the save button
     * is pressed.
     */
    private fun onCheckClick(view: View) {
        checkedValue = !checkedValue
        toggleCheckButton(checkedValue)
    }

    /**
     * Switches only when the mode is not already Rx.
     */
    private fun onRxClick(view: View) {
        if (!rxMode) {
            setRxBtn()
        }
    }

    /**
     * Switches only when the mode is currently Rx.
     */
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

    // The save button's branches pass a tag; every tag goes to the same save.
    private fun dataFormatted(tag: String) = onSaveClick(mSaveButton)
    private fun progCustomFormatted(tag: String) = onSaveClick(mSaveButton)
    private fun progFormatted(tag: String) = onSaveClick(mSaveButton)

    /**
     * Reads every extra with a fallback. Missing strings become empty, except mDateString and
     * boxProgram, which may stay null. Missing booleans become false, and missing JSON objects
     * keep their defaults. A log arrives either as JSON under "logJson", which wins, or as a
     * Parcelable under "log".
     */
    private fun getIntentInfo(incomingIntent: Intent) {
        workoutType = incomingIntent.getStringExtra("workoutType") ?: ""
        boxID = incomingIntent.getStringExtra("boxID") ?: ""
        wodID = incomingIntent.getStringExtra("wodID") ?: ""
        PRIDLinked = incomingIntent.getStringExtra("PRIDLinked") ?: ""
        isAdditionalProgram = incomingIntent.getBooleanExtra("isAdditionalProgram", false)
        additionalTrackID = incomingIntent.getStringExtra("additionalTrackID") ?: ""
        val logJson = incomingIntent.getStringExtra("logJson")
        log = if (logJson != null) {
            Gson().fromJson(logJson, WodResult::class.java)
        } else {
            incomingIntent.getParcelableExtra<WodResult>("log")
        }
        fromScore = incomingIntent.getBooleanExtra("fromScore", false)
        fromUserScore = incomingIntent.getBooleanExtra("fromUserScore", false)
        mDateString = incomingIntent.getStringExtra("dateString")
        isEdition = incomingIntent.getBooleanExtra("isEdition", false)
        // The cast accepts null. Any Serializable that is not a Map makes it throw
        // ClassCastException.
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
        // Gson returns null for a null string, so FLAPRSet stays null when the extra is absent.
        FLAPRSet = Gson().fromJson(FLAPRSetString, UserPR::class.java)


        // benchmark update
        isBenchmark = incomingIntent.getBooleanExtra("isBenchmark", false)
        benchmarkName = incomingIntent.getStringExtra("benchmarkName") ?: ""
        // A safe cast: anything that is not a Map leaves arrayBenchmark as the empty default.
        val arrayBenchmarkSerial = incomingIntent.getSerializableExtra("arrayBenchmark")
        (arrayBenchmarkSerial as? Map<String, Any>)?.let { arrayBenchmark = it }

        // trackType and trackOption arrive as Serializable enum values and keep their defaults
        // (classic, none) when absent.
        intent.getSerializableExtra("trackType")?.let {
            trackType = it as progType
        }
        intent.getSerializableExtra("trackOption")?.let {
            trackOption = it as specificOption
        }
        // Each JSON extra is decoded with Gson into its model object and replaces the default only
        // when present.
        val json = intent.getStringExtra("userData")
        if (json != null) {
            val currentUser = Gson().fromJson(json, User::class.java)
            this.currentUser = currentUser
        }
        val openWorkoutJson = intent.getStringExtra("openWorkoutData")
        if (openWorkoutJson != null) {
            val openWorkout = Gson().fromJson(openWorkoutJson, OpenWorkout::class.java)
            this.openWorkout = openWorkout
        }

        val openWorkoutScoreJson = intent.getStringExtra("openScoreData")
        if (openWorkoutScoreJson != null) {
            val openWorkoutScore = Gson().fromJson(openWorkoutScoreJson, OpenWorkoutScore::class.java)
            this.openWorkoutScore = openWorkoutScore
        }
    }

    //set date change interface and local change

    private fun setDateChange() {
        // Shows today's date and wires both the date text and the pencil icon to the picker. It
        // then installs the listener that changeDate hands to the dialog, which is in place before
        // either view can be clicked.
        loadDate()
        mDateText.setOnClickListener {
            changeDate()
        }
        mIconEditDate.setOnClickListener {
            changeDate()
        }

        // Calendar.set(year, month, day) keeps the current hour, minute and second, so dateToPR
        // becomes the picked day at the time of picking. month is 0-based, as in Calendar.
        mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month, day)
            dateToPR = calendar.time
            val dateString = DateHelper.dateToTextString(dateToPR, mContext)
            mDateText.text = dateString

        }

    }

    //update view

    private fun updateViewForFLAnalysis() {
        // Shows the date line, titles the screen, and lays out the inputs from the item kind. It
        // then defaults to scaled and prefills from FLAPRSet. With an existing PR, wodID becomes
        // that PR's ID, so the delete button's last branch removes that PR.
        isHidden(updateLine, false)
        mTitle.text = if (benchmarkName != "") {
            benchmarkName
        } else {
            "Benchmark Log"
        }

        // benchmark type taken from arrayBenchmark; the reps layout stays hidden when there is no wod user data
        if (FLABench) {
            isHidden(noteText, true)
            // Only a benchmark with a "type" key gets a layout. Without it, the inputs keep their
            // initial visibility.
            if (arrayBenchmark.containsKey("type")) {
                val type = arrayBenchmark["type"] as String
                workoutType = type
                updateType(type)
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

        setScaledBtn()

        // A FLAPRSet without a value leaves the form empty. An ID alone is enough to offer
        // deleting.
        FLAPRSet?.let { prSet ->
            prSet.id?.let {
                wodID = it
                isHidden(deletePRText, false)
            }
            val result = prSet.value
            result?.let {
                // Movements are treated as Rx. Benchmarks use the stored flag, with null counting
                // as scaled.
                val isRx = if (FLAMovement)
                    true
                else
                    prSet.rxMode ?: false
                // The capped flag is passed as an int: 1 only when it is explicitly false (a
                // time), and 0 for true or null.
                val isCapped = if (prSet.capped == null)
                    0
                else if (prSet.capped == true)
                    0
                else
                    1
                // Missing rounds count as 0.
                val rounds = prSet.rounds ?: 0
                updateWithValueFLA(workoutType, rounds, it, isRx, isCapped)
            }
        }
    }

    /**
     * Writes a stored analysis value into the inputs for resultType. Times are seconds split into
     * minutes and seconds, so 95.0 shows as 1 and 35. isReps 1 means a finished time, and any
     * other value means a rep count. Unknown types return before the Rx buttons are touched.
     */
    private fun updateWithValueFLA(resultType: String?, rounds: Int, result: Double, rxMode: Boolean, isReps: Int) {
            when (resultType) {
                "rounds" -> {
                    // For "rounds" the minutes field holds rounds and the seconds field the extra
                    // reps.
                    mMinutesEditText.setText(rounds.toString())
                    mSecondsEditText.setText(result.toInt().toString())
                }
                "calories", "reps", "cms", "meters" -> mNormalEditText.setText(result.toInt().toString())
                "lift" -> {
                    // The regex strips trailing zeros after the point: 100.0 becomes "100", and
                    // 82.5 stays "82.5".
                    mNormalEditText.setText(result.toString().replaceFirst("\\.0*$|(\\.\\d*?)0+$".toRegex(), ""))
                    mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                "time" -> {
                    mMinutesEditText.setText((result / 60).toInt().toString())
                    mSecondsEditText.setText((result % 60).toInt().toString())
                }
                "fortime" -> {
                    if (isReps == 1) {
                        isHidden(mDoubleEdit, false)
                        isHidden(mNormalEditText,true)
                        mMinutesEditText.setText((result / 60).toInt().toString())
                        mSecondsEditText.setText((result % 60).toInt().toString())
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
                    // These run after either fortime branch, so the time fields are filled from
                    // result in both cases.
                    mMinutesEditText.setText((result / 60).toInt().toString())
                    mSecondsEditText.setText((result % 60).toInt().toString())

                }
                else -> return
            }
            // The parameter shadows the field. Only true changes the buttons; otherwise the scaled
            // look set before the call remains.
            if (rxMode)
                setRxBtn()
        }


    /**
     * Layout for the analysis screen. It hides the reps layout first and shows it again only for
     * the two for-time types. It then shows the one-field or two-field input for type and sets the
     * hints. An unknown type returns with the reps layout hidden.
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
                // fortimerounds scored as reps uses the separate rounds/reps pair and hides both
                // other inputs.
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
                // Rounds reuse the minute/second pair, so its labels and hints are renamed.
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
                // Allows a decimal point for weights. Nothing here resets the input type for other
                // types.
                mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                hintSimple.text = getString(R.string.Weight_charge)
            }
            else -> return
        }
    }

    /************************************************************************
     // ------------------------ UPDATE VIEW ------------------------
     ***********************************************************************/

    private fun updateViewForBenchmark() {

        // Benchmark layout. It shows the date line, sets the title, then picks inputs from
        // arrayBenchmark["type"]. The reps layout shows for "fortime", and otherwise only when
        // arrayWodUser has entries. A missing type changes nothing further, and an unknown one
        // returns before the reps layout step.
        Log.d("LogWorkoutActivity", "updateViewForBenchmark: @0K0")

        // This is the extension form of isHidden. false shows the date row.
        updateLine.isHidden(showModifyingButton = false)

        if ("" != benchmarkName) {
            mTitle.text = benchmarkName
        } else {
            mTitle.text = "Benchmark Log"
        }

        if (arrayBenchmark["type"] != null) {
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
                    mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                else -> {
                    return
                }
            }

            if (workoutType == "fortime" ) {
                mLogRepsLayout.isHidden(showModifyingButton = false)
            } else {
                if (arrayWodUser?.isEmpty() == false) {
                    mLogRepsLayout.isHidden(showModifyingButton = false)
                } else {
                    mLogRepsLayout.isHidden(showModifyingButton = true)
                }
            }
        }
    }

    /**
     * Picks the label from the device language: French gets "Validé"/"Valider", and any other
     * language gets the English words. The icon follows the same state.
     */
    private fun toggleCheckButton(state: Boolean) {

        if (state) {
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
        // Each branch below finishes the screen from its Api callback. The loader is hidden before
        // that only in the last branch.
        this.removeKeyboard()

        // An open workout takes the first branch only when both its score and its ID are present.
        // Otherwise the track type decides.
        val workoutIDLocal = openWorkout?.id

        when {
            this.openWorkoutScore != null && workoutIDLocal != null -> {
                // Without a signed-in user ID the method returns with the loader still shown.
                val id = Api.user.currentUserID?: return
                Api.open.deleteScoreToWorkout(workoutIDLocal, id) {
                    val returnIntent = Intent()
                    // The callback value goes back as JSON so the caller can replace its score
                    // list.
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
                // DeletePRCustomFinish lowers the counter and sends the home tab "goToLeaderboard".
                this.log?.wodID?.let { id ->
                    Api.wodResult.deleteResult(id, DeletePRCustomFinish(id, this))
                }

            }
            trackType == progType.fixed -> {
                // Fixed tracks delete by the result's own id. The let yields that id, so the also
                // step logs when it was null and nothing was sent.
                this.log!!.id?.let { id ->
                    // DeletePRFixedNotifAction removes the leaderboard notification, then DeletePRFixedFinish
                    // sends the home tab "updateFixedWorkout".
                    Api.wodResult.deleteFixedWodResult(id, DeletePRFixedNotifAction(id, this))
                    id
                }.also {
                    if (it == null ) { Log.d("LogWorkoutActivity", "deletePRAction: nbwwwwwwww") }
                }

            }
            else -> {
                // Other tracks delete the user PR whose ID is in wodID. In analysis mode,
                // updateViewForFLAnalysis set wodID to that PR's ID.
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
        // DateHelper.getCurrentDay supplies today, and the text shows its localized form.
        dateToPR = DateHelper.getCurrentDay()
        mDateText.text = DateHelper.dateToTextString(dateToPR, mContext)
    }

    // Function to change the date
    private fun changeDate() {
        // Get the current date
        val cal = Calendar.getInstance()
        // The picker always opens on today's date, not on dateToPR. mDateSetListener receives the
        // pick.
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]

        // Create the dialog
        val dialog = DatePickerDialog(mContext, R.style.DialogTheme, mDateSetListener, year, month, day)
        // The transparent window background leaves only the DialogTheme content drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val datePicker = dialog.datePicker
        // Recolors the spinner dividers. This has an effect only when the picker shows spinners.
        colorizeDatePicker(datePicker)
        dialog.show()
    }

    /**
     * Regular-day layout for workoutType. It hides the reps layout, then shows the single input or
     * the two-field pair and sets the hints. The reps layout comes back only for "fortime" and
     * "fortimerounds". There is no else branch, so an unknown type leaves the inputs as they were.
     */
    private fun updateView() {
        isHidden(mLogRepsLayout, true)

        when (workoutType) {
            "fortime" -> {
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
                // A time score hides the rounds pair, while a rep score shows only that pair.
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
                // The two-field pair holds rounds and then extra reps here, so its hints and
                // labels are renamed.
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
                // Allows a decimal point for weights.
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
     * Takes the unit from SettingService when it is set. Otherwise it subscribes to the current
     * user and fills the unit in when the callback runs, reading an empty user unit as "kgs".
     * Until then mUnitUsed stays empty, which the lift paths treat as lbs.
     */
    private fun loadUnitUsed() {

        val unitUsed = SettingService.unitUsed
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

    /**
     * Decides whether the screen edits an existing score and, if so, prefills it. An open workout
     * score wins when the workout type, its value and its rxMode are all non-null. Otherwise log
     * is used, but only when its resultType, rounds, result, rxMode and isForTimeFinished are all
     * non-null. Any null leaves the form empty.
     */
    private fun updateWithResult() {
        // The parameters icon shows only on fixed tracks whose option is neither none nor onlyLog.
        // An edit hides it again below.
        if (trackType == progType.fixed && trackOption != specificOption.none && trackOption != specificOption.onlyLog) isHidden(mParameters, false)

        openWorkoutScore?.let {
            // An open score counts as an edit only when the workout's type is known.
            if (openWorkout?.type != null) isEdition = true
        }

        if (isEdition) {
            isHidden(mParameters, true)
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
                                    logScore.isForTimeFinished?.let { isForTimeFinished ->
                                        updateUIWithScoreData(resultType, rounds, result, rxMode, isForTimeFinished)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Deleting is offered here only for fixed programs and open scores. Custom tracks set
            // their own label in onCreate.
            if (isFixedProg || openWorkoutScore != null)  {
                isHidden(deletePRText, false)
                deletePRText.text = getString(R.string.Delete_score)
            }

        }
    }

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
        // Writes a stored score into the inputs for workoutType and shows the matching labels.
        // Times are seconds, so 125.0 shows as 2 and 5. isReps 1 means a finished time; null or
        // any other value means a rep count and turns the switch on. The note comes from log even
        // for an open workout score. Unknown types return before the Rx step.
        log?.note?.let { noteText.setText(it) }

        when (workoutType) {
            "maxtime", "time" -> {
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
                // Stored in kg; shown in lbs for any other unit, as saveWorkout converts it back.
                val result = (if (mUnitUsed != "kgs") getLbsFromKgsWithOneDecimal(result) else result).toString()
                // Replaces any comma with a dot so the decimal number input accepts the text;
                // "82,5" becomes "82.5".
                val newResult = result.replace(',','.')
                mNormalEditText.setText(newResult)
                mNormalEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                if (!newResult.isEmpty()) {
                    isHidden(hintSimple, false)
                }
            }
            "rounds" -> {
                // Rounds go in the first field and reps in the second, matching how
                // getResultBeforeSaving parses "rounds".
                val roundsString = rounds.toString()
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
                    // Reps scoring fills the separate rounds/reps pair: rounds 3 and result 14.0
                    // show as 3 and 14.
                    Log.d("LogWorkoutActivity", "updateWithResult: @ghh " + rounds)
                    isHidden(mDoubleEdit, true)
                    isHidden(mRoundsEdit, false)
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
                // A check workout replaces the input and the Rx/Scaled bar with the check button,
                // labelled from checkedValue.
                isHidden(mNormalEditText, true)
                isHidden(mModeBarLayout, true)
                toggleCheckButton(this.checkedValue)
            }
            else -> return
        }

        // Only Rx changes the buttons. A scaled score keeps whatever look onCreate set.
        if (rxMode) {
            setRxBtn()
        }
    }

    /**
     * Save a movement result
     */
    private fun saveMovementFLA(result: Double, unit: String, completed: () -> Unit) {
        // Stores result as a PR under benchmarkName and mPRID with the given unit. It is marked Rx
        // and not capped, with 0 rounds and 0 reps in rounds. The callback clears the inputs and
        // then calls completed.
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

        // Nothing happens, completed included, unless arrayBenchmark has both "type" and
        // "repsinrounds". When repsinrounds is -1 and the rounded result reaches rounds,
        // confirmationDialog shows instead of saving; result 12.0 with rounds 10 is such a case.
        // With fromFLA, the PR is then stored again through saveMovementFLA before completed runs.
        if (arrayBenchmark["type"] != null && arrayBenchmark["repsinrounds"] != null) {
            val type = arrayBenchmark["type"] as String?
            val repsinrounds = arrayBenchmark["repsinrounds"] as Int
            if (repsinrounds == -1 && doubleToRoundInt(result) >= rounds) {
                confirmationDialog.show()
            } else {
                if (type != null) {
                    // type doubles as the PR unit, and the current rxMode and isForTimeReps go
                    // with it.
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

    /**
     * Asked when an analysis benchmark is logged as scaled. Yes saves it with fromFLA true and
     * keeps the loader up until completed. The screen stays open afterwards, because this
     * completed only hides the loader and dismisses the dialog. No just closes the dialog.
     */
    private fun postScaledConfirmation(result: Double, rounds: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        builder.setMessage(getString(R.string.The_analysis_works_only_with_Rx))
        builder.setCancelable(true)
        builder.setPositiveButton(
            getString(R.string.Yes_RX), DialogInterface.OnClickListener {
                    dialog, _ ->
                    isHidden(mProgressBar, false)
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
        // getButton returns the dialog's buttons only once it has been shown, so the colors are
        // set after show.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }

    /**
     * Same prompt for a scaled movement. Yes stores it through saveMovementFLA, which marks the PR
     * Rx. No hides the loader.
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
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }

    private fun getResultBeforeSaving(completed: (Double, Int) -> Unit) {
        var workoutResult: Double = 0.0
        var workoutResult2: Int = 0
        removeKeyboard(this)
        isHidden(mProgressBar, false)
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
                    // Either field may be empty and then counts as 0: minutes 3 and seconds 20
                    // give 3 × 60 + 20 = 200.0.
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
                    // Rounds go into the Int and reps into the Double: "5" and "12" give rounds 5
                    // and result 12.0.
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
                // In reps mode, fortimerounds reads the separate pair the way "rounds" does. In
                // time mode it sums minutes and seconds, and rounds stays 0.
                if (isForTimeReps) {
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
                // The if is an expression, and its else branch leaves the method before any value
                // is assigned.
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
            else -> {
                isHidden(mProgressBar, true)
                return
            }
        }
        // completed runs synchronously, so saveWorkout has the values as soon as this returns.
        return completed(workoutResult, workoutResult2)
    }

    /**
     * Saves the new workout result
     */
    private fun saveWorkout() {
        // The parsed values land in these locals through the lambda below. isResultRead tells
        // saveWorkout whether getResultBeforeSaving reached completed.
        var result: Double = 0.0
        var rounds: Int = 0
        var isResultRead = false

        //Read the entered result and rounds
        val saveWorkoutResult: (result: Double, rounds: Int) -> Unit = { _result, _rounds ->
            result = _result
            rounds = _rounds
            isResultRead = true
        }
        // Nothing is saved and the screen stays open when no result was read (an empty field).
        getResultBeforeSaving(saveWorkoutResult)
        if (!isResultRead) return

        // Open workouts take precedence. OpenHelper builds the score object from the user, result,
        // rounds, Rx flag and finished flag. Without an existing score, the object is added and
        // returned as "addScore". With one, it replaces the user's score, and the updated list
        // comes back as "refreshScores".
        val workout = openWorkout
        val workoutID = workout?.id
        if (workout != null && workoutID != null) {
            val scoreObject: OpenWorkoutScore? = OpenHelper.getScoreObject(currentUser, result, rounds, rxMode, !isForTimeReps, workout)
            if (scoreObject == null) {
                Log.d("LogWorkoutActivity", "saveWorkout: Score is nil")
                return
            }
            if (openWorkoutScore == null) {
                Api.open.addScoreToWorkout(workoutID, scoreObject) {
                    val intent = Intent()
                    intent.putExtra("delegateName", "addScore")
                    intent.putExtra("scoreAddedData", Gson().toJson(scoreObject))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                return
            }
            // Without a user ID the update is not sent and the loader stays shown.
            val userID = Api.user.getCurrentUserID() ?: return
            Api.open.updateScoreToWorkout(workoutID, userID, scoreObject) {
                val intent = Intent()
                intent.putExtra("delegateName", "refreshScores")
                intent.putExtra("scoresUpdatedData", Gson().toJson(it))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        else if (arrayWodUser != null) {
            // A wod described by arrayWodUser is created first. Its new ID then keys the result,
            // which is stored with the map's date and dateString and returned as a new leaderboard
            // entry.
            val currentUserID = Api.user.getCurrentUserID() ?: return
            val comment = noteText.text.toString()
            Api.wod.addUserWod(arrayWodUser as MutableMap<String, Any>) { wodID ->
                val date = arrayWodUser!!["date"] as Date
                val dateCode = arrayWodUser!!["dateString"] as String
                Api.wodResult.addResult(date, dateCode, currentUserID, result, workoutType, rxMode, true, wodID, rounds, !isForTimeReps, comment) { resultData ->
                    isHidden(mProgressBar, true)
                    Api.userResult.addResult(wodID)
                    val intent = Intent()
                    intent.putExtra("delegateName", "goToLeaderboard")
                    intent.putExtra("wodID", wodID)
                    intent.putExtra("boxId", boxID)
                    intent.putExtra("workoutType", workoutType)
                    intent.putExtra("wodResultJsonString", Gson().toJson(resultData))
                    intent.putExtra("isNew", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        } else {
            Log.d("LogWorkoutActivity", "saveWorkout: @N@1")
            // Results default to today's code date. A non-empty mDateString from the intent
            // replaces it.
            var currentDate = DateHelper.getcurrentCodeDateString()!!
            if (mDateString != null && mDateString != "") {
                currentDate = mDateString as String
            }
            val comment = noteText.text.toString()

            //CHECK IF IS BENCHMARK
            if (isBenchmark) {
                // A plain benchmark hides the progress bar, then SaveBenchmarkFinish returns the
                // result to the PR screen as "refreshPR" and finishes.
                saveBenchmark(false, result, rounds, SaveBenchmarkFinish({
                    isHidden(mProgressBar, true)
                }, this, false, result, rounds))
                return
            }

            //CHECK IF IS FLA BENCHMARK OR MOVEMENT
            if (FLABench) {
                // An analysis benchmark saves at once in Rx. Scaled asks first, and that path
                // leaves the screen open after saving.
                if (rxMode) {
                    saveBenchmark(true, result, rounds) {
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "refreshList")
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    postScaledConfirmation(result, rounds)
                }
                return
            }
            else if (FLAMovement) {
                // The PR unit comes from the type, and "lift" uses the weight unit, e.g. "kgs".
                // Other types leave the method with the loader still shown.
                var unitName = ""
                when (workoutType) {
                    "rounds" -> unitName = "rounds"
                    "reps" -> unitName = workoutType
                    "time" -> unitName = workoutType
                    "distance" -> unitName = workoutType
                    "maxtime" -> unitName = workoutType
                    "lift" -> unitName = mUnitUsed
                    else -> return
                }
                if (rxMode) {
                    saveMovementFLA(result, unitName) {
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "refreshList")
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    postScaledMovementConfirmation(result, unitName)
                }
                return
            }

            //SAVE CLASSIC WOD

            //Edit
            if (isEdition) {
                // Edits send result, rounds, rxMode, the note, and isForTimeFinished as an Int: 1
                // for a finished time, 0 for a rep count.
                Log.d("LogWorkoutActivity", "saveWorkout: @N@2")
                var finished: Int = 1
                if (isForTimeReps) {
                    finished = 0
                }
                val values = HashMap<String, Any>()
                values["result"] = result
                values["rounds"] = rounds
                values["rxMode"] = rxMode
                values["isForTimeFinished"] = finished
                values["note"] = comment

                //Edit result - User Score Tab
                if (fromUserScore) {
                    val tmpFinished = finished
                    // Returns the edited values one by one as "refreshScore" so the score tab can
                    // update without reloading.
                    Api.wodResult.updateResult(log?.id as String, values) {
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "refreshScore")
                        intent.putExtra("result", result)
                        intent.putExtra("rounds", rounds)
                        intent.putExtra("rxMode", rxMode)
                        intent.putExtra("isForTimeFinished", tmpFinished)
                        intent.putExtra("type", workoutType)
                        intent.putExtra("note", comment)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                //Edit result - Leaderboard/Custom Wod
                else {
                    Log.d("LogWorkoutActivity", "saveWorkout: @N@3")
                    val tmpFinished = finished
                    // Fixed tracks update the stored result, copy the new values into log, and
                    // return it as JSON under "wodResult" with "updateFixedWorkout".
                    if (trackType == progType.fixed) {
                        val tmpResultNew = result
                        // setRounds and setIsForTimeFinished take Long, hence the conversions.
                        val tmpRound = rounds.toLong()
                        val tmpFinished2 = finished.toLong()
                        Api.wodResult.updateResult(log?.id as String, values) {
                            isHidden(mProgressBar, true)
                            val intent = Intent()
                            intent.putExtra("delegateName", "updateFixedWorkout")
                            intent.putExtra("wodID", wodID)
                            log!!.setResult(tmpResultNew)
                            log!!.setRounds(tmpRound)
                            log!!.rxMode = rxMode
                            log!!.setIsForTimeFinished(tmpFinished2)
                            log!!.note = comment

                            intent.putExtra("wodResult", Gson().toJson(log))
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } else if (trackType == progType.custom) {
                        // A missing log ID leaves the method before anything is sent.
                        Api.wodResult.updateResult(log?.id ?: return, values) {
                            isHidden(mProgressBar, true)
                            val intent = Intent()
                            log!!.setResult(result)
                            log!!.setRounds(rounds.toLong())
                            log!!.rxMode = rxMode
                            log!!.setIsForTimeFinished(finished.toLong())
                            log!!.note = comment
                            // The home tab reads the edited result as JSON under
                            // "wodResultJsonString", as on the other leaderboard paths.
                            intent.putExtra("wodResultJsonString", Gson().toJson(log))

                            // From the leaderboard path, the caller opens the leaderboard for
                            // wodID. From the score screen, it gets the raw values.
                            if (!fromScore) {
                                intent.putExtra("delegateName", "goToLeaderboard")
                                intent.putExtra("wodID", wodID)
                                intent.putExtra("boxId", boxID)
                                intent.putExtra("workoutType", workoutType)
                                intent.putExtra("isNew", false)
                            } else {
                                //Result coming from Score screen
                                intent.putExtra("delegateName", "refreshScore")
                                intent.putExtra("result", result)
                                intent.putExtra("rounds", rounds)
                                intent.putExtra("rxMode", rxMode)
                                intent.putExtra("isForTimeFinished", finished)
                                intent.putExtra("type", workoutType)
                                intent.putExtra("note", comment)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } else {
                        Log.d("LogWorkoutActivity", "saveWorkout: @N@4")
                        // The leaderboard entry first, then the stored result (UpdateWodResultAction), which
                        // closes the screen.
                        updateLeaderboard(values, UpdateWodResultAction(Ref.DoubleRef().apply { element = result }, Ref.IntRef().apply { element = rounds }, this, tmpFinished, comment))
                    }
                }
            }
            else {
                //USED ONLY IF WOD SAVED ON LEADERBOARD
                val endDate = DateHelper.dateDecoded(currentDate) ?: Date()

                // tmpResult and tmpRound keep the parsed values for the gender callback built
                // below. endDate falls back to the current time when currentDate cannot be
                // decoded.
                val tmpResult = result
                val tmpRound = rounds

                //ADD RESULT TO THE FIXED TRACK
                if (trackType == progType.fixed) {
                    // Fixed results are stamped with the current time and currentDate and carry
                    // dayFixedNb and additionalTrackID. They go back as "updateFixedWorkout", and
                    // no leaderboard entry is made here.
                    Api.wodResult.addFixedResult(isPrivate, dayFixedNb, Date(), currentDate, additionalTrackID, result, workoutType, rxMode, true, wodID, rounds, !isForTimeReps, comment) { resultData ->
                        isHidden(mProgressBar, true)
                        Log.d("LogWorkoutActivity", "onActivityResult: 000001 ${resultData.result}")
                        val intent = Intent()
                        intent.putExtra("delegateName", "updateFixedWorkout")
                        intent.putExtra("wodID", wodID)
                        intent.putExtra("wodResult", Gson().toJson(resultData))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    return
                }

                //PUBLIC LEADEBOARD - GET THE BOX TRACK TYPE
                var type = boxID
                // Track key precedence: the additional program ID first, then a non-empty
                // boxProgram, then boxID.
                if (isAdditionalProgram) {
                    type = additionalTrackID
                } else if (boxProgram != null && boxProgram != "") {
                    type = boxProgram as String
                }

                if (trackType == progType.custom) {
                    //CUSTOM TRACK RESULTS ARE PRIVATE
                    isPrivate = true
                }

                // The leaderboard entry needs the stored result's ID, so a result without one
                // returns from the callback early.
                Api.wodResult.addResult(endDate, currentDate, type, result, workoutType, rxMode, false, wodID, rounds, !isForTimeReps, comment) { resultData ->
                    val id = resultData?.id ?: return@addResult
                    //USED FOR THE CUSTOM TRACK
                    val tmpIsNew = isPrivate
                    // Private custom-track results skip the leaderboard and return as a new entry
                    // right away.
                    if (tmpIsNew) {
                        val tmpResultData = resultData
                        Api.userResult.addResult(wodID)
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "goToLeaderboard")
                        intent.putExtra("wodID", wodID)
                        intent.putExtra("boxId", boxID)
                        intent.putExtra("workoutType", workoutType)
                        val wodResultJsonString = Gson().toJson(tmpResultData)
                        intent.putExtra("wodResultJsonString", wodResultJsonString)
                        intent.putExtra("isNew", tmpIsNew)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        return@addResult
                    }

                    // The leaderboard entry needs the gender; saveWODResult then adds it (SaveWodResultWithGender).
                    getGender(mContext, SaveWodResultWithGender(this, endDate, currentDate, tmpResult, tmpRound, id, comment, resultData))
                }
            }
        }
    }

    /**
     * Finds this user's existing leaderboard entry for wodID, in the additional track or in the
     * box, and updates it with data. When none is found, completed runs without writing, so it
     * runs once either way after the lookup answers.
     */
    private fun updateLeaderboard(data: Map<String, Any>, completed: () -> Unit)
    {
        if (isAdditionalProgram) {
            Api.leaderboard.additionalTrackIsAlreadyLogged(
                wodID = wodID
            ) { leaderboard ->
                leaderboard?.id?.also { resultId ->
                    Api.leaderboard.updateAdditionalTrackResult(resultId, data) {
                        completed.invoke()
                    }
                } ?: completed.invoke()
            }
        } else {
            Api.leaderboard.isAlreadyLogged(boxID = boxID, wodID = wodID,) { leaderboard ->
                leaderboard?.id?.also { resultId ->
                    Api.leaderboard.updateResult(boxID, resultId, data) {
                        completed.invoke()
                    }
                } ?: completed.invoke()
            }
        }
    }

    /**
     * Called once the gender is known. It adds the leaderboard entry, then records the user result
     * for wodID and, when PRIDLinked is set, a PR with the same value. The PR call is not awaited:
     * the screen finishes right after starting it. The caller gets "goToLeaderboard" with the new
     * result as JSON.
     */
    fun saveWODResult(someDateTime: Date, dateString: String, result: Double, rounds: Int, resultID: String,
                              gender: Int, note: String, newWodResult: WodResult) {
        addLeaderboardResult(someDateTime, dateString, result, rounds, resultID, gender, note) {
            // After saving to leaderboard successfully
            Api.userResult.addResult(wodID = wodID)

            isHidden(mProgressBar, true)

            if (PRIDLinked != ""  ){
                // capped takes isForTimeReps, so a rep count is stored as capped. repsinrounds is
                // passed as 0.
                Api.user.addUserPRWithPRID(
                    PRID = PRIDLinked , value = result, date =someDateTime, unit = workoutType,
                    rxMode = rxMode, capped = isForTimeReps, rounds = rounds, repsinrounds = 0,
                    completed = { Log.d("LogWorkoutActivity", "completed: FINITO #2") }
                )
            } else {
                Log.d("LogWorkoutActivity", "completed: FINITO #2")

            }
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
     * Adds the entry to the additional track (keyed by additionalTrackID) or to the box (keyed by
     * boxID). Apart from that key, both calls take the same fields, with isForTimeFinished the
     * opposite of isForTimeReps.
     */
    private fun addLeaderboardResult(someDateTime: Date, dateString: String, result: Double, rounds: Int, resultID: String, gender: Int, note: String, completion: () -> Unit) {
        if (isAdditionalProgram) {
            Api.leaderboard.addAdditionalTrackResult(
                date = someDateTime,
                dateString = dateString,
                concernID = additionalTrackID,
                result = result,
                resultType = workoutType,
                rxMode = rxMode,
                wodID = wodID,
                rounds = rounds,
                isForTimeFinished = !isForTimeReps,
                resultID = resultID,
                gender = gender,
                note = note,
                completed = {
                    completion.invoke()
                }
            )
        } else {
            Api.leaderboard.addResult(
                date = someDateTime,
                dateString = dateString,
                concernID = boxID,
                result = result,
                resultType = workoutType,
                rxMode = rxMode,
                wodID = wodID,
                rounds = rounds,
                isForTimeFinished = !isForTimeReps,
                resultID = resultID,
                gender = gender,
                note = note,
                completed = {
                    completion.invoke()
                }
            )
        }
    }

    /**
     * Sets the flag and the look together. The chosen button gets the round drawable, black text
     * and an elevation from dpToPx(15). The other button loses its elevation and gets gray text
     * and a fully transparent background. setScaledBtn mirrors this.
     */
    private fun setRxBtn() {
        rxMode = true
        mRxButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
        mRxButton.setTextColor(Color.BLACK)
        mRxButton.elevation = dpToPx(15).toFloat()
        mScaledButton.elevation = 0F
        // Alpha 0 hides the other button's background without removing it. The opposite method
        // later gives that button a fresh drawable.
        mScaledButton.background.alpha = 0
        mScaledButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray2, null));
    }

    private fun setScaledBtn() {
        rxMode = false
        mScaledButton.background = ContextCompat.getDrawable(mContext,R.drawable.round_button_stackview)
        mScaledButton.setTextColor(Color.BLACK)
        mRxButton.elevation = 0F
        mScaledButton.elevation = dpToPx(15).toFloat()
        mRxButton.background.alpha = 0
        mRxButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray2, null));
    }

    /**
     * Builds confirmationDialog for round-count benchmarks. OK hides the loader that
     * getResultBeforeSaving left up when saveBenchmark showed the dialog instead of saving. In
     * benchmark mode it is rebuilt on every Rx/Scaled click.
     */
    private fun initDialogs() {
        confirmationDialog = MaterialDialog(mContext)
            .message(text = "For \"Death-by\" WODs, Rounds should be greater than Reps")
            .positiveButton(text = "OK") {
                isHidden(mProgressBar, true)
                confirmationDialog.cancel()
            }
    }

    companion object {

        private const val TAG = "LogWorkoutActivity"

        /**
         * Looks up the platform's day, month and year spinner IDs by name and recolors their
         * dividers. findViewById gives null for views that are absent, and setDividerColor skips
         * those.
         */
        fun colorizeDatePicker(datePicker: DatePicker) {
            val res = Resources.getSystem()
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
                    // mSelectionDivider is a private NumberPicker field reached through
                    // reflection. When it is missing or inaccessible, the exception is logged as a
                    // warning and the picker keeps its default divider.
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
