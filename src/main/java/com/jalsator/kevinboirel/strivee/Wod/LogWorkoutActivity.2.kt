package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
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
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R

/**
 * Screen for logging a workout score. Intent flags pick one of benchmark, fit-level analysis,
 * custom track or regular programming, and that choice drives both the initial layout and what the
 * save button sends.
 */
class LogWorkoutActivity : AppCompatActivity() {

    private lateinit var mContext : Context
    private lateinit var mTitle : TextView
    private lateinit var noteText : EditText
    private lateinit var mDateText : TextView
    private lateinit var mRxButton : Button
    private lateinit var mScaledButton : Button
    lateinit var mNormalEditText: EditText
    lateinit var mMinutesEditText : EditText
    lateinit var mSecondsEditText : EditText
    private lateinit var mRepsEditText : EditText

    private lateinit var hintSimple : TextView
    private lateinit var hintMinute : TextView
    internal lateinit var hintSecondes : TextView
    internal lateinit var hintRounds : TextView
    internal lateinit var hintReps : TextView

    private lateinit var mDoubleEdit : LinearLayout
    private lateinit var mRoundsEdit : LinearLayout
    private lateinit var mSaveButton : Button

    private lateinit var mSwitchReps : SwitchCompat
    lateinit var mProgressBar: ProgressBar

    private lateinit var mIsFortimeRepsText : TextView
    private lateinit var mLogRepsLayout : LinearLayout
    private lateinit var deletePRText : TextView
    private lateinit var mIconEditDate : ImageView
    private lateinit var updateLine : LinearLayout
    private lateinit var mRoundsEditText : EditText
    private lateinit var mCheckedLayout : RelativeLayout
    private lateinit var mCheckedButton : Button
    private lateinit var mCheckedImage : ImageView

    private lateinit var mModeBarLayout : LinearLayout
    private lateinit var mParameters : ImageView

    var rxMode = false

    private var isBenchmark = false

    private var fromFitLevelAnalysis = false

    private var fromUserScore = false

    private var isEdition = false

    private var openWorkout : OpenWorkout? = null

    private var trackType : progType = progType.classic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logwod)

        mContext = this@LogWorkoutActivity

        val incomingIntent = intent
        // Runs before any findViewById call, so nothing reached from here may touch the lateinit
        // views: reading one before it is assigned throws UninitializedPropertyAccessException.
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

        isHidden(mDoubleEdit, true)
        isHidden(mParameters, true)

        // Clips the bar's children to its background shape, so the Rx/Scaled buttons follow the
        // rounded corners instead of drawing over them.
        mModeBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
        mModeBarLayout.clipToOutline = true

        // SRC_IN keeps the spinner's shape and replaces its color with colorPrimary.
        mProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
        isHidden(mProgressBar,true)

        if (openWorkout != null) {
            isHidden(noteText,true)
            mSaveButton.background = ContextCompat.getDrawable(mContext, R.drawable.blackbutton_radius)

            val dayWindow = window
            // statusBarColor only takes effect when the window draws the system bar backgrounds
            // and the status bar is not translucent. Both flags are set before the color.
            dayWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dayWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dayWindow.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }

        // Si c'est un benchmark
        if (isBenchmark) {
            // rxMode is set before the benchmark view and dialogs are built, so they start in Rx.
            rxMode = true
            updateViewForBenchmark()
            setDateChange()
            initDialogs()
        } else if (fromFitLevelAnalysis) {
            loadDate()
            setDateChange()
            updateViewForFLAnalysis()
        } else {
            setScaledBtn()
            updateView()
            mTitle.text = "Log Workout"
        }

        updateWithResult()
        loadUnitUsed()

        mSwitchReps.setOnCheckedChangeListener { _ , isChecked ->
            updateTWStatus(isChecked)
            if (isChecked) {
                mNormalEditText.hint = "Reps"
                mNormalEditText.background = mContext.getDrawable(R.drawable.wodrounded)
                mNormalEditText.backgroundTintList = ColorStateList.valueOf(mContext.getColor(R.color.lightwhite))
            } else {
                // Switching back to weight clears the field, so a reps count typed earlier is not
                // kept as a total weight.
                mNormalEditText.setText("")
                mNormalEditText.hint = "Total Weight (kg)"
                mNormalEditText.backgroundTintList = ColorStateList.valueOf(mContext.getColor(R.color.white))
            }
        }

        val mBackArrow = findViewById<ImageView>(R.id.backArrow)
        mBackArrow.setOnClickListener {
            onBackPressed()
        }

        mParameters.setOnClickListener { }

        mCheckedButton.setOnClickListener{
            // Flips the program check state, then redraws the check button to match.
            if (isCheckedProgram) isCheckedProgram = false else isCheckedProgram = true
            updateChecked()
        }

        mRxButton.setOnClickListener {
            // On a custom track the Rx button skips the highlight swap and restyles through
            // setScaledBtn, while the Scaled button does nothing there.
            if (trackType != progType.custom) {
                mRxButton.background = mContext.getDrawable(R.drawable.bluebutton)
                mScaledButton.background = mContext.getDrawable(R.drawable.shadowraduis)
                mRxButton.setTextColor(mContext.getColor(R.color.white))
                mScaledButton.setTextColor(mContext.getColor(R.color.black))
                rxMode = true
                // A benchmark rebuilds its dialogs for the new mode. Other types refresh the input
                // layout instead.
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
            onDeletePR()
        }

        // Branch order matters: isEdition is tested first, so an edited score always goes through
        // dataFormatted, even on a custom track. For example, isEdition true with trackType custom
        // sends "UPLOAD", not "UPLOAD Custom". Only a non-edit custom score reaches
        // progCustomFormatted.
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

        // Custom tracks have no Rx/Scaled choice. rxMode is forced true here, after the mode
        // branches above, and the mode bar is hidden. The delete option is offered only when
        // editing an existing score that did not come from a user score.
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
}
