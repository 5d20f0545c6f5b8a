/*
 * Lets the user write a workout note, with a title, a description, a date and one of five result
 * types. A new note goes to the log-workout screen; an existing result opened for editing is saved
 * through the Api. onCreate binds the views, wires the listeners and reads the isEdition and
 * arrayWodResult extras before calling updateView, which prefills the form from that map, so the
 * extras must be read first. dateToPR, type and isSendEnable are the shared state: the date
 * picker, the result-type buttons and the text watchers write them, and sendAction reads them to
 * build the outgoing data. Screens started with request code 1 report back to onActivityResult,
 * which opens the profile and clears the form.
 */
package com.jalsator.kevinboirel.strivee.Note

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.Profile.ProfileActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Passing true hides the view with GONE, so it takes no layout space; false makes it VISIBLE.
 * Despite its name, the function sets visibility and does not query it.
 */
fun View.isHidden(showModifyingButton : Boolean)
{
    this.visibility = if(showModifyingButton) View.GONE else View.VISIBLE
}

@JvmName("isHiddenOf") fun isHidden(view: View?, hidden: Boolean) {
    view?.isHidden(hidden)
}

class NoteActivity : AppCompatActivity() {

    /**
     * The activity itself, used wherever a Context is needed, including inside listeners and
     * dialog callbacks.
     */
    private val mContext: Context = this@NoteActivity

    /**
     * Built in initDialogs at the end of onCreate and shown by the timer and random buttons.
     */
    private lateinit var optionsChronoDialog : MaterialDialog;
    private lateinit var optionsRandomDialog : MaterialDialog;

    /**
     * Read from the isEdition extra. When true, the form is prefilled from arrayWodResult and
     * sendAction saves through the Api.
     */
    private var isEdition : Boolean = false
    /**
     * Data of the result being edited. updateView reads title, dateString, description and
     * resultType from it, and sendAction reads wodID and wodResultID. It stays empty when the
     * extra is missing or is not a Map.
     */
    private var arrayWodResult: Map<String, Any> = HashMap()

    /*************************************************
     *  VARS
     *************************************************/

    private lateinit var mTitle: TextView
    /**
     * Hidden in edit mode, when mRelativeLayout1 is shown instead.
     */
    private lateinit var mTitleView: TextView
    internal lateinit var mTitleText: EditText
    private lateinit var mDescriptionText: EditText
    private lateinit var mDateText: TextView
    private lateinit var mIconEditDate: ImageView
    private lateinit var mTimeButton: Button
    private lateinit var mRoundsButton: Button
    private lateinit var mRepsButton: Button
    private lateinit var mLiftButton: Button
    private lateinit var mCalButton: Button
    private lateinit var mContinueButton: Button
    private lateinit var chronoButton: ImageView
    private lateinit var randomButton: ImageView

    private var mDateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * The flag sendAction checks. enableContinueButton and disableContinueButton keep it in step
     * with the button's alpha.
     */
    private var isSendEnable = false
    /**
     * Date of the entry. It starts as now and is set by the date picker or, in edit mode, from the
     * stored dateString. It is sent both as a Date and as a coded string.
     */
    private var dateToPR : Date = Date()

    /**
     * Result type: time, rounds, reps, lift or calories as set by the buttons, or whatever
     * resultType string an edited result carried.
     */
    private var type = "time"

    private lateinit var mProgressBar: ProgressBar

    private lateinit var mRelativeLayout1: RelativeLayout
    private lateinit var modeBarLayout : LinearLayout

    /*************************************************
     *  FUNCTIONS
     *************************************************/
    companion object {
        private const val TAG = "NoteActivity"
        private const val ACTIVITY_NUM = 2

        /**
         * Looks up the platform's internal ids for the day, month and year spinners by name and
         * recolors their dividers.
         */
        fun colorizeDatePicker(datePicker: DatePicker) {
            val Day_id = Resources.getSystem().getIdentifier("day", "id", "android")
            val Month_id = Resources.getSystem().getIdentifier("month", "id", "android")
            val Year_id = Resources.getSystem().getIdentifier("year", "id", "android")
            val mDayPicker = datePicker.findViewById<NumberPicker>(Day_id) as NumberPicker
            val mMonthPicker = datePicker.findViewById<NumberPicker>(Month_id) as NumberPicker
            val mYearPicker = datePicker.findViewById<NumberPicker>(Year_id) as NumberPicker
            setDividerColor(mDayPicker)
            setDividerColor(mMonthPicker)
            setDividerColor(mYearPicker)
        }
        /**
         * A null picker is skipped.
         */
        private fun setDividerColor(picker: NumberPicker?) {
            if (picker == null) return
            val count = picker.childCount
            for (i in 0 until count) {
                // The divider drawable is a private field of NumberPicker
                try {
                    // Reflection reaches the private mSelectionDivider field and swaps in a
                    // smoothRed ColorDrawable. If the field is missing or inaccessible, the
                    // exception is logged as a warning and the default divider stays.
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

    /**
     * Order matters here: the views are bound before loadDate writes the date text, and the intent
     * extras are read before updateView uses them.
     */
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_note)

        mTitleView = findViewById(R.id.titleView)
        mTitleText = findViewById(R.id.titleText)
        mDescriptionText = findViewById(R.id.descriptionText)
        mDateText = findViewById(R.id.dateText)
        mIconEditDate = findViewById(R.id.iconEditDate)
        mTimeButton = findViewById(R.id.timeButton)
        mRoundsButton = findViewById(R.id.roundsButton)
        mRepsButton = findViewById(R.id.repsButton)
        mLiftButton = findViewById(R.id.liftButton)
        mCalButton = findViewById(R.id.calButton)
        mContinueButton = findViewById(R.id.continueButton)
        mProgressBar = findViewById(R.id.progressBar)
        mTitle = findViewById(R.id.titleActivity)
        mRelativeLayout1 = findViewById(R.id.relLayout1)
        randomButton = findViewById(R.id.randomButton)
        chronoButton = findViewById(R.id.chronoButton)
        modeBarLayout = findViewById(R.id.modeBarLayout)
        // With the background as the outline and clipping on, the mode bar's children are clipped
        // to the background's shape.
        modeBarLayout!!.outlineProvider = ViewOutlineProvider.BACKGROUND
        modeBarLayout!!.setClipToOutline(true)
        // The progress bar stays hidden until an edit is being saved.
        isHidden(mProgressBar, true)

        val progressBarColor = mProgressBar.indeterminateDrawable
        // SRC_IN tints the spinner with colorPrimary while keeping its shape.
        progressBarColor?.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)

        loadDate()
        // Each result-type button sets type from its view tag through changeWorkoutTypeAction.
        mTimeButton.setOnClickListener { changeWorkoutTypeAction(mTimeButton) }
        mRoundsButton.setOnClickListener { changeWorkoutTypeAction(mRoundsButton) }
        mRepsButton.setOnClickListener { changeWorkoutTypeAction(mRepsButton) }
        mLiftButton.setOnClickListener { changeWorkoutTypeAction(mLiftButton) }

        mCalButton.setOnClickListener {
            changeWorkoutTypeAction(mCalButton)
            changeWorkoutTypeAction(mCalButton)
        }

        chronoButton.setOnClickListener {
            optionsChronoDialog.show()
        }

        randomButton.setOnClickListener {
            optionsRandomDialog.show()
        }

        // The date text and its edit icon both open the same picker.
        mDateText.setOnClickListener {
            changeDate()
        }

        mIconEditDate.setOnClickListener {
            changeDate()
        }

        // DatePicker months are zero-based like Calendar's, so they pass straight through; picking
        // 3 March gives month 2. The Calendar starts at now, so dateToPR keeps the current time of
        // day and only the date changes.
        mDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                val cal = Calendar.getInstance()
                cal.set(year, month, day)
                dateToPR = cal.time
                val date: String = DateHelper.dateToTextString(dateToPR,  mContext)
                mDateText.setText(date)
            }

        mContinueButton.setOnClickListener { sendAction() }

        // Enable the continue button only when title and description are filled
        mTitleText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Both fields must be non-empty, and whitespace counts, so a description of a single
            // space enables the button. The description watcher below applies the same check.
            override fun afterTextChanged(s: Editable) {
                val titleTest = mTitleText.text.toString()
                val descTest = mDescriptionText.text.toString()

                if (titleTest != "" && descTest != "") {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }
        })

        // Enable the continue button only when title and description are filled
        mDescriptionText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable) {
                val titleTest = mTitleText.text.toString()
                val descTest = mDescriptionText.text.toString()
                if (titleTest != "" && descTest != "") {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }
        })

        // Defaults to false, so without the extra the screen creates a new entry.
        isEdition = intent.getBooleanExtra("isEdition", false)

        // Result to edit, if the caller sent one
        val arrayWodResultFromDelegate = intent.getSerializableExtra("arrayWodResult")
        if (arrayWodResultFromDelegate != null) {
            // A safe cast: an extra that is not a Map leaves arrayWodResult empty. The key and
            // value types are not checked at runtime.
            val tempo = arrayWodResultFromDelegate as? Map<String, Any>
            if (tempo != null) {arrayWodResult = tempo}
        }
        Log.d(TAG, "onCreate: $arrayWodResult")

        val backArrow = findViewById<ImageView>(R.id.backArrow)
        // Passing false makes the back arrow visible.
        isHidden(backArrow, false)
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous activity")
            finish()
        }
        // Finishing without setResult gives the caller RESULT_CANCELED.
        findViewById<RelativeLayout>(R.id.backLayout).setOnClickListener {
            finish()
        }

        // The timer and random buttons start hidden, so their dialogs open only if these views are
        // shown again.
        isHidden(chronoButton, true)
        isHidden(randomButton, true)

        initDialogs()
        updateView()
        // Keeps the soft keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    // Init. dialogs for the random WODs and timer features
    private fun initDialogs() {
        // The premium check runs at tap time, so a status change after onCreate is honoured;
        // non-premium users get PremiumActivity whatever they pick. Indexes follow
        // R.array.optionsRandomNote: 0 opens WorkoutActivity, 1 opens it with fromHistory set, and
        // any other index does nothing.
        optionsRandomDialog = MaterialDialog(mContext).title(text = "Random WODs").
        listItems(res = R.array.optionsRandomNote) { _, index, _ ->
            if (App.userCurrentlyPremium) {
                when (index) {
                    0 -> {
                        val intent = Intent(mContext, WorkoutActivity::class.java)
                        startActivity(intent)
                    }
                    1 -> {
                        val intent = Intent(mContext, WorkoutActivity::class.java)
                        intent.putExtra("fromHistory", true)
                        startActivity(intent)
                    }
                }
            } else {
                val intent = Intent(mContext, PremiumActivity::class.java)
                startActivity(intent)
            }
        }

        // Indexes 0 to 4 of R.array.optionsChronoNote map in order to the AMRAP, TABATA, INTERVAL,
        // EMOM and FOR TIME timer types, so the array order must match. Each type starts
        // TimerActivity with request code 1, the same code as the log-workout screen, so
        // onActivityResult handles an OK from a timer the same way.
        optionsChronoDialog = MaterialDialog(mContext).title(text = "Timer").
        listItems(res = R.array.optionsChronoNote) { _, index, _ ->
            if (App.userCurrentlyPremium) {
                when (index) {
                    0 -> {
                        val intent = Intent(mContext, TimerActivity::class.java)
                        intent.putExtra("type", "AMRAP")
                        startActivityForResult(intent, 1)
                    }
                    1 -> {
                        val intent = Intent(mContext, TimerActivity::class.java)
                        intent.putExtra("type", "TABATA")
                        startActivityForResult(intent, 1)
                    }
                    2 -> {
                        val intent = Intent(mContext, TimerActivity::class.java)
                        intent.putExtra("type", "INTERVAL")
                        startActivityForResult(intent, 1)
                    }
                    3 -> {
                        val intent = Intent(mContext, TimerActivity::class.java)
                        intent.putExtra("type", "EMOM")
                        startActivityForResult(intent, 1)
                    }
                    4 -> {
                        val intent = Intent(mContext, TimerActivity::class.java)
                        intent.putExtra("type", "FOR TIME")
                        startActivityForResult(intent, 1)
                    }
                }
            } else {
                val intent = Intent(mContext, PremiumActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Dims the continue button; isSendEnable is still false at this point. In edit mode, setText
     * fires the text watchers: after the title alone the button stays disabled, and after the
     * description it is enabled if both fields are non-empty.
     */
    private fun updateView(){
        this.mContinueButton.getBackground().setAlpha(120);
        dateToPR = Date()
        if (isEdition) {
            isHidden(mRelativeLayout1, false)
            isHidden(mTitleView, true)

            mTitle.text = getString(R.string.Edit_WOD)

            if (arrayWodResult.containsKey("title")) {
                mTitleText.setText(arrayWodResult["title"].toString())
            }
            if (arrayWodResult.containsKey("dateString")) {
                // Replaces today's date with the stored one, so saving without touching the picker
                // keeps the original date.
                dateToPR = DateHelper.dateDecoded(arrayWodResult["dateString"].toString())!!
                val dateString = DateHelper.dateToTextString(dateToPR,  mContext)
                mDateText.setText(dateString)
            }
            if (arrayWodResult.containsKey("description")) {
                mDescriptionText.setText(arrayWodResult["description"].toString())
            }
            if (arrayWodResult.containsKey("resultType")) {

                // All buttons are cleared, then only the one matching resultType is highlighted.
                // An unknown string leaves no button highlighted, but it is still kept in type and
                // sent on save.
                resetButtons()
                type = arrayWodResult["resultType"].toString()
                when (type) {
                    "time" -> {
                        mTimeButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview))
                        mTimeButton.setTextColor(Color.BLACK)
                        mTimeButton.setElevation(dpToPx(15).toFloat())
                    }
                    "reps" -> {
                        mRepsButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview))
                        mRepsButton.setTextColor(Color.BLACK)
                        mRepsButton.setElevation(dpToPx(15).toFloat())
                    }
                    "rounds" -> {
                        mRoundsButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview))
                        mRoundsButton.setTextColor(Color.BLACK)
                        mRoundsButton.setElevation(dpToPx(15).toFloat())
                    }
                    "lift" -> {
                        mLiftButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview))
                        mLiftButton.setTextColor(Color.BLACK)
                        mLiftButton.setElevation(dpToPx(15).toFloat())
                    }
                    "calories" -> {
                        mCalButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview))
                        mCalButton.setTextColor(Color.BLACK)
                        mCalButton.setElevation(dpToPx(15).toFloat())
                    }
                }
            }
        }
    }

    /**
     * Sends only when isSendEnable is set and both fields are non-empty. Edit mode saves through
     * the Api; create mode hands the data to LogWorkoutActivity.
     */
    private fun sendAction() {
        if (isSendEnable == true && mTitleText.text.toString() != "") {
            if (mDescriptionText.text.toString() != "") {
                if (isEdition) {
                    isHidden(mProgressBar, false)
                    // Saving needs both ids from arrayWodResult; if either is missing, no request
                    // is made.
                    if (arrayWodResult.containsKey("wodID") && arrayWodResult.containsKey("wodResultID")) {
                        val wodID = arrayWodResult["wodID"].toString()
                        val wodResultID = arrayWodResult["wodResultID"].toString()

                        val snippetWod: HashMap<String, Any> = HashMap()
                        snippetWod["date"] = dateToPR
                        snippetWod["dateString"] = DateHelper.codeDateString(dateToPR)
                        snippetWod["description"] = mDescriptionText.text.toString()
                        snippetWod["title"] = mTitleText.text.toString()
                        snippetWod["resultType"] = type

                        // The result is updated only inside updateWod's callback, and the screen
                        // closes only inside updateWodResult's callback, so the two writes run in
                        // sequence. The result update carries only the date, date string and type.
                        Api.wod.updateWod(wodID, snippetWod) {
                            val snippetWodResult: HashMap<String, Any> = HashMap()
                            snippetWodResult["date"] = dateToPR
                            snippetWodResult["dateString"] = DateHelper.codeDateString(dateToPR)
                            snippetWodResult["resultType"] = type
                            Api.wodResult.updateWodResult(wodResultID, snippetWodResult) {
                                isHidden(mProgressBar, true)
                                // Returns the new values to the caller under delegateName
                                // refreshWorkout. The date goes as epoch milliseconds from
                                // Date.time.
                                val returnIntent = Intent()
                                returnIntent.putExtra("delegateName","refreshWorkout")
                                returnIntent.putExtra("titleUpdated",mTitleText.text.toString() )
                                returnIntent.putExtra("descriptionUpdated",mDescriptionText.text.toString())
                                returnIntent.putExtra("dateUpdated",dateToPR.time )
                                returnIntent.putExtra("dateStringUpdated",DateHelper.codeDateString(dateToPR) )
                                returnIntent.putExtra("workoutTypeUpdated",type )
                                setResult(RESULT_OK, returnIntent)
                                finish()
                            }
                        }
                    }
                } else {
                    // Carries the same five fields as the edit path, sent by intent instead of the
                    // Api.
                    val arrayWodUser: HashMap<String, Any> = HashMap()
                    arrayWodUser["date"] = dateToPR
                    arrayWodUser["dateString"] = DateHelper.codeDateString(dateToPR)
                    arrayWodUser["description"] = mDescriptionText.text.toString()
                    arrayWodUser["title"] = mTitleText.text.toString()
                    arrayWodUser["resultType"] = type

                    val intent = Intent(mContext, LogWorkoutActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses a LogWorkoutActivity already in the task:
                    // the activities above it are finished, and this intent goes to its
                    // onNewIntent.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("workoutType", type)
                    // The cast selects the Serializable overload of putExtra; HashMap and Date
                    // both implement Serializable.
                    intent.putExtra("arrayWodUser", arrayWodUser as Serializable)
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    /**
     * Request code 1 covers both LogWorkoutActivity and TimerActivity. On RESULT_OK this opens
     * ProfileActivity with profileForcedToWorkout set and clears the form for the next entry,
     * without finishing this activity. A cancel is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                val intent = Intent(mContext, ProfileActivity::class.java)
                intent.putExtra("profileForcedToWorkout", true)
                startActivity(intent)
                resetView()
            }
            if (resultCode == RESULT_CANCELED) {
                Log.d(TAG, "onActivityResult: pass annulé")
            }
        }
    }

    /**
     * Clearing the text also triggers the watchers, which disable the button again. Button styling
     * is restored only when type differs from time; if it is already time, the buttons are left as
     * they are.
     */
    private fun resetView() {
        disableContinueButton()
        mTitleText.setText("")
        mDescriptionText.setText("")
        loadDate()
        if (type != "time") {
            type = "time"
            mTimeButton.setElevation(dpToPx(15).toFloat())
            mTimeButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview))
            mTimeButton.setTextColor(Color.BLACK)
            mRoundsButton.getBackground().setAlpha(0)
            mRoundsButton.setElevation(0f)
            mRoundsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
            mRepsButton.getBackground().setAlpha(0)
            mRepsButton.setElevation(0f)
            mRepsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
            mLiftButton.getBackground().setAlpha(0)
            mLiftButton.setElevation(0f)
            mLiftButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
            mCalButton.getBackground().setAlpha(0)
            mCalButton.setElevation(0f)
            mCalButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
        }
    }

    /**
     * Sets dateToPR to now and shows it as formatted by DateHelper.
     */
    private fun loadDate() {
        dateToPR = Date()
        val dateString = DateHelper.dateToTextString(dateToPR,  mContext)
        mDateText.setText(dateString)
    }

    /**
     * Alpha 120 of 255 only dims the button; isSendEnable is what actually blocks sendAction.
     */
    private fun disableContinueButton() {
        mContinueButton.getBackground().setAlpha(120)
        isSendEnable = false
    }

    private fun enableContinueButton() {
        mContinueButton.getBackground().setAlpha(255)
        isSendEnable = true
    }

    /**
     * Hides the keyboard, clears every button, highlights the tapped one and maps its tag to type;
     * for example, tag 3 gives lift. An unknown or missing tag returns early, leaving the button
     * highlighted but type unchanged.
     */
    private fun changeWorkoutTypeAction(sender: Button?) {
        removeKeyboard( this)
        resetButtons()
        sender?.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview))
        sender?.setTextColor(Color.BLACK)
        sender?.setElevation(dpToPx(15).toFloat())
        when (sender?.tag?.toString()) {
            "0" -> type = "time"
            "1" -> type = "rounds"
            "2" -> type = "reps"
            "3" -> type = "lift"
            "4" -> type = "calories"
            else -> return
        }
        Log.d(TAG, "changeWorkoutTypeAction: BLAH " + type)
    }

    /**
     * Alpha 0 hides each background without removing it; together with zero elevation and gray2
     * text, this is the unselected look.
     */
    private fun resetButtons() {
        mTimeButton.getBackground().setAlpha(0)
        mTimeButton.setElevation(0f)
        mTimeButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
        mRoundsButton.getBackground().setAlpha(0)
        mRoundsButton.setElevation(0f)
        mRoundsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
        mRepsButton.getBackground().setAlpha(0)
        mRepsButton.setElevation(0f)
        mRepsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
        mLiftButton.getBackground().setAlpha(0)
        mLiftButton.setElevation(0f)
        mLiftButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
        mCalButton.getBackground().setAlpha(0)
        mCalButton.setElevation(0f)
        mCalButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
    }

    /**
     * The picker opens on today's date, not on dateToPR. Its window background is made transparent
     * and its spinner dividers are recolored before it is shown; the chosen date reaches
     * mDateSetListener.
     */
    private fun changeDate() {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val dialog =  DatePickerDialog(mContext, R.style.DialogTheme,
            mDateSetListener, year, month, day)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        dialog.window!!.setBackgroundDrawable(colorDrawable)
        colorizeDatePicker(dialog.datePicker)
        dialog.show()
    }
}
