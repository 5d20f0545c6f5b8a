/*
 * Presents a form for a workout note (title, description, date and one of five result types) and
 * either forwards a new entry to LogWorkoutActivity or writes an edited one through Api.
 * onCreateView binds the views, wires the listeners and reads isEdition and arrayWodResult from
 * the host activity's intent, then initDialogs builds the two option dialogs and updateView
 * prefills the form. The shared fields dateToPR and type collect the user's choices from the date
 * picker and the type buttons, while two TextWatchers keep isSendEnable in step with the text
 * fields. sendAction reads that state, and any RESULT_OK returned under request code 1 sends the
 * host MainActivity to its profile screen and clears the form.
 */
package com.jalsator.kevinboirel.strivee.Note

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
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
 * All state lives in fields filled by onCreateView, so every method below assumes onCreateView has
 * already run.
 */
class NoteFragment : Fragment() {

    private lateinit var mTitleView: TextView
    internal lateinit var mTitleText: EditText
    internal lateinit var mDescriptionText: EditText
    private lateinit var mDateText: TextView
    private lateinit var mIconEditDate: ImageView
    private lateinit var mRelativeLayout1: RelativeLayout

    private lateinit var randomButton: ImageView
    private lateinit var chronoButton: ImageView

    private lateinit var mTimeButton: Button
    private lateinit var mRoundsButton: Button
    private lateinit var mRepsButton: Button
    private lateinit var mLiftButton: Button
    private lateinit var mCalButton: Button

    private lateinit var mContinueButton: Button
    private lateinit var mTitle : TextView

    internal lateinit var mProgressBar: ProgressBar
    private lateinit var mContext: Context

    /**
     * Set only by enableContinueButton and disableContinueButton, which the TextWatchers call;
     * sendAction refuses to act while it is false.
     */
    private var isSendEnable = false
    /**
     * Read from the intent extra "isEdition" and false when that extra is absent; it decides
     * whether sendAction updates existing records or starts LogWorkoutActivity.
     */
    private var isEdition = false

    /**
     * The date that gets sent; it is reset to now by loadDate and updateView and replaced by the
     * date picker listener.
     */
    internal var dateToPR = Date()
    /**
     * Always one of "time", "rounds", "reps", "lift" or "calories" when set from a button tag, but
     * in edit mode it takes whatever string the stored resultType holds.
     */
    internal var type = "time"

    /**
     * Stays empty unless the intent carries a Map under "arrayWodResult"; the keys read from it
     * are title, dateString, description, resultType, wodID and wodResultID.
     */
    private var arrayWodResult: Map<String, Any?> = HashMap<String, Any?>()

    /**
     * Assigned in onCreateView and handed to every DatePickerDialog that changeDate builds.
     */
    private var mDateSetListener: DatePickerDialog.OnDateSetListener? = null

    private lateinit var modeBarLayout: LinearLayout

    /**
     * lateinit: the click listeners reference these before initDialogs assigns them, which is fine
     * only because a click cannot arrive until onCreateView has returned.
     */
    private lateinit var optionsRandomDialog: MaterialDialog
    private lateinit var optionsChronoDialog: MaterialDialog


    /**
     * Keeps the soft keyboard hidden each time the fragment comes back to the foreground, not only
     * on first creation.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }


    /**
     * Order matters: the views are bound, loadDate runs, then the listeners are attached, then the
     * intent is read, and only then do initDialogs and updateView run. Because of this,
     * updateView's setText calls already fire the TextWatchers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_note, container, false)
        // If the fragment has no activity here, mContext stays uninitialised and the next line
        // that reads it, loadDate, throws.
        activity?.let { mContext = it }

        mTitleView = view.findViewById(R.id.titleView)
        mTitleText = view.findViewById(R.id.titleText)
        mDescriptionText = view.findViewById(R.id.descriptionText)
        mDateText = view.findViewById(R.id.dateText)
        mIconEditDate = view.findViewById(R.id.iconEditDate)

        mTimeButton = view.findViewById(R.id.timeButton)
        mRoundsButton = view.findViewById(R.id.roundsButton)
        mRepsButton = view.findViewById(R.id.repsButton)
        mLiftButton = view.findViewById(R.id.liftButton)
        mCalButton = view.findViewById(R.id.calButton)

        mContinueButton = view.findViewById(R.id.continueButton)
        mProgressBar = view.findViewById(R.id.progressBar)

        mTitle = view.findViewById(R.id.titleActivity)
        mRelativeLayout1 = view.findViewById(R.id.relLayout1)

        randomButton = view.findViewById(R.id.randomButton)
        chronoButton = view.findViewById(R.id.chronoButton)

        modeBarLayout = view.findViewById(R.id.modeBarLayout)
        // Clips the bar's children to the outline of its background drawable.
        modeBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
        modeBarLayout.clipToOutline = true

        //set local date
        loadDate()

        //trigger workoutTypes Action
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

        //date change
        mDateText.setOnClickListener { changeDate() }
        mIconEditDate.setOnClickListener { changeDate() }
        // The dialog reports a zero-based month, which matches Calendar; picking 5 March arrives
        // as year, 2, 5.
        mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val calendarIt = Calendar.getInstance()
            // Sets only the year, month and day on a calendar taken from the current moment, so
            // dateToPR keeps the current time of day.
            calendarIt[year, month] = dayOfMonth
            dateToPR = calendarIt.time
            val dateStr = DateHelper.dateToTextString(dateToPR, mContext)
            mDateText.text = dateStr
        }

        //trigger sendAction
        mContinueButton.setOnClickListener { sendAction() }

        //user input
        mTitleText.addTextChangedListener(object : TextWatcher {
            // Both watchers run the same check, so editing either field re-evaluates both. The
            // button is enabled only when neither field is empty, and whitespace counts as
            // content.
            override fun afterTextChanged(s: Editable) {
                val title = mTitleText.text.toString()
                val description = mDescriptionText.text.toString()
                if (title != "" && description != "") {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Mirrors the title watcher so that clearing the description also disables sending.
        mDescriptionText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val title = mTitleText.text.toString()
                val description = mDescriptionText.text.toString()
                if (title != "" && description != "") {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Reads the host activity's intent rather than fragment arguments, so the same extras
        // reach every fragment of that activity.
        val intent = requireActivity().intent
        isEdition = intent.getBooleanExtra("isEdition", false)
        @Suppress("UNCHECKED_CAST")
        val extraMap = intent.getSerializableExtra("arrayWodResult") as? Map<String, Any?>
        // A missing extra, or one that is not a Map, leaves arrayWodResult as the empty map, and
        // updateView then prefills nothing.
        extraMap?.let {
            arrayWodResult = it
        }
        Log.d(TAG, "onCreate: $arrayWodResult")

        val backLayout : RelativeLayout = view.findViewById(R.id.backLayout)
        isHidden(backLayout, true)
        (view.findViewById(R.id.backArrow) as ImageView).setOnClickListener {

            // Throws if the fragment is no longer attached. With an empty back stack the tap only
            // logs.
            val fm = fragmentManager!!

            if (fm.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fm.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }

        }

        // initDialogs must run before any dialog is shown. updateView comes last so its prefill
        // both overrides loadDate's date and triggers the TextWatchers.
        initDialogs()
        updateView()

        requireActivity().window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        return view
    }


    private fun initDialogs() {


        // Both dialogs gate every option on App.userCurrentlyPremium; the cast throws if that
        // value is not a Boolean, and users without access go to PremiumActivity whichever row
        // they tap.
        optionsRandomDialog = MaterialDialog(mContext)
            .title(text = "Random WODs")
            .listItems(R.array.optionsRandomNote) { dialog, index, text ->

                val hasAccess = App.userCurrentlyPremium as Boolean

                if (hasAccess) {

                    when (index) {

                        0 -> {

                            val intent = Intent(mContext, WorkoutActivity::class.java)
                            startActivity(intent)

                        }



                        1 -> {

                            // The second row opens the same activity as the first, but with the
                            // extra fromHistory set to true.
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


        // Each timer row passes its mode name as the "type" extra.
        optionsChronoDialog = MaterialDialog(mContext)
            .title(text = "Timer")
            .listItems(R.array.optionsChronoNote) { dialog, index, text ->

                val hasAccess = App.userCurrentlyPremium as Boolean

                if (hasAccess) {

                    when (index) {

                        0 -> {

                            val intent = Intent(mContext, TimerActivity::class.java)
                            intent.putExtra("type", "AMRAP")
                            // All timers share request code 1 with LogWorkoutActivity, so a
                            // RESULT_OK from any timer also triggers the profile navigation and
                            // form reset in onActivityResult.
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
     * Restores the dimmed button and today's date, then in edit mode copies each stored key that
     * is present into the form.
     */
    private fun updateView() {
        // 120 out of the drawable alpha range 0–255 dims the button; enableContinueButton raises
        // it to 255.
        mContinueButton.background.alpha = 120
        dateToPR = Date()
        if (isEdition) {
            isHidden(mRelativeLayout1, false)
            isHidden(mTitleView, true)
            mTitle.setText(getString(R.string.Edit_WOD))
            // Setting the title fires its watcher while the description is still empty, so the
            // button stays disabled until the description is set below.
            if (arrayWodResult.containsKey("title")) mTitleText.setText(arrayWodResult["title"].toString())
            if (arrayWodResult.containsKey("dateString")) {
                // The !! means a dateString that DateHelper cannot decode throws instead of
                // falling back to today.
                val dateDecoded = DateHelper.dateDecoded(arrayWodResult["dateString"].toString())!!
                dateToPR = dateDecoded
                mDateText.text = DateHelper.dateToTextString(dateToPR, mContext)
            }
            if (arrayWodResult.containsKey("description")) {
                mDescriptionText.setText(arrayWodResult["description"].toString())
            }
            // resetButtons runs first, so a resultType outside the five known strings leaves every
            // button unselected while type still holds that string.
            if (arrayWodResult.containsKey("resultType")) {
                resetButtons()
                type = arrayWodResult["resultType"].toString()
                when (type) {
                    "time" -> {
                        mTimeButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
                        mTimeButton.setTextColor(Color.BLACK)
                        mTimeButton.elevation = dpToPx(15).toFloat()
                    }
                    "rounds" -> {
                        mRoundsButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
                        mRoundsButton.setTextColor(Color.BLACK)
                        mRoundsButton.elevation = dpToPx(15).toFloat()
                    }
                    "reps" -> {
                        mRepsButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
                        mRepsButton.setTextColor(Color.BLACK)
                        mRepsButton.elevation = dpToPx(15).toFloat()
                    }
                    "lift" -> {
                        mLiftButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
                        mLiftButton.setTextColor(Color.BLACK)
                        mLiftButton.elevation = dpToPx(15).toFloat()
                    }
                    "calories" -> {
                        mCalButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
                        mCalButton.setTextColor(Color.BLACK)
                        mCalButton.elevation = dpToPx(15).toFloat()
                    }
                }
            }
        }
    }

    //Open LogWorkoutActivity OR send edition to Database
    private fun sendAction() {
        // Sending needs both the enabled flag and non-empty fields, so a tap on the dimmed button
        // does nothing.
        if (isSendEnable && mTitleText.text.toString() != "") {
            if (mDescriptionText.text.toString() != "") {
                if (isEdition) {
                    isHidden(mProgressBar, false)
                    // Without both IDs no request is made and the activity stays open.
                    if (arrayWodResult.containsKey("wodID") && arrayWodResult.containsKey("wodResultID")) {
                        val wodID = arrayWodResult["wodID"].toString()
                        val wodResultID = arrayWodResult["wodResultID"].toString()
                        val parametersWods: HashMap<String, Any> = HashMap()
                        parametersWods["date"] = dateToPR
                        parametersWods["dateString"] = DateHelper.codeDateString(dateToPR)
                        parametersWods["description"] = mDescriptionText.text.toString()
                        parametersWods["title"] = mTitleText.text.toString()
                        parametersWods["resultType"] = type
                        // The calls are chained: the wod result is updated only inside updateWod's
                        // callback, and the activity finishes only inside updateWodResult's
                        // callback.
                        Api.wod.updateWod(wodID, parametersWods) {
                            val parametersWod_Result: HashMap<String, Any> = HashMap()
                            parametersWod_Result["date"] = dateToPR
                            parametersWod_Result["dateString"] = DateHelper.codeDateString(dateToPR)
                            parametersWod_Result["resultType"] = type
                            // Only the date, dateString and resultType are copied to the result
                            // record; title and description are stored on the wod alone.
                            Api.wodResult.updateWodResult(wodResultID, parametersWod_Result) {
                                isHidden(mProgressBar, true)
                                val intent = Intent()
                                intent.putExtra("delegateName", "refreshWorkout")
                                intent.putExtra("titleUpdated", mTitleText.text.toString())
                                intent.putExtra("descriptionUpdated", mDescriptionText.text.toString())
                                intent.putExtra("dateUpdated", dateToPR.time)
                                intent.putExtra("dateStringUpdated", DateHelper.codeDateString(dateToPR))
                                intent.putExtra("workoutTypeUpdated", type)
                                // The caller gets the edited values back, with the date as epoch
                                // milliseconds in dateUpdated, so it can refresh without
                                // reloading.
                                activity?.setResult(Activity.RESULT_OK, intent)
                                activity?.finish()
                            }
                        }
                    }
                } else {
                    // A HashMap is used so the cast to Serializable in the putExtra call below
                    // holds.
                    val parametersWods: MutableMap<String, Any> = HashMap()
                    parametersWods["date"] = dateToPR
                    parametersWods["dateString"] = DateHelper.codeDateString(dateToPR)
                    parametersWods["description"] = mDescriptionText.text.toString()
                    parametersWods["title"] = mTitleText.text.toString()
                    parametersWods["resultType"] = type
                    val intent = Intent(mContext, LogWorkoutActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing LogWorkoutActivity instance at
                    // the top of the task instead of stacking a second one.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("workoutType", type)
                    intent.putExtra("arrayWodUser", parametersWods as Serializable)
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    /**
     * Only request code 1 is handled, which covers both the timers and LogWorkoutActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the host is cast to MainActivity, which throws with any other host,
                // and is told to show "profile" with the flag profileForcedToWorkout; the form is
                // then cleared for the next entry.
                val profileForcedToWorkout = Bundle()
               profileForcedToWorkout.putBoolean("profileForcedToWorkout", true)
                (activity as MainActivity).goToFragment("profile", profileForcedToWorkout)
                resetView()
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "onActivityResult: pass annulé")
            }
        }
    }

    /**
     * The cleared text fields fire the watchers, which keep the button disabled; the date goes
     * back to now.
     */
    private fun resetView() {
        disableContinueButton()
        mTitleText.setText("")
        mDescriptionText.setText("")
        loadDate()
        // The button styles are touched only when the type changes back to "time"; if it already
        // was "time", the buttons keep their current look.
        if (type != "time") {
            type = "time"
            mTimeButton.elevation = dpToPx(15).toFloat()
            mTimeButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
            mTimeButton.setTextColor(Color.BLACK)

            mRoundsButton.background.alpha = 0
            mRoundsButton.elevation = 0f
            mRoundsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

            mRepsButton.background.alpha = 0
            mRepsButton.elevation = 0f
            mRepsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

            mLiftButton.background.alpha = 0
            mLiftButton.elevation = 0f
            mLiftButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

            mCalButton.background.alpha = 0
            mCalButton.elevation = 0f
            mCalButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

        }
    }

    /**
     * Used both at creation and on reset; it overwrites any date picked earlier.
     */
    private fun loadDate() {
        dateToPR = Date()
        mDateText.text = DateHelper.dateToTextString(dateToPR, mContext)
    }

    /**
     * Only the dimming and the flag change here; the button stays clickable and sendAction checks
     * isSendEnable.
     */
    private fun disableContinueButton() {
        mContinueButton.background.alpha = 120
        isSendEnable = false
    }

    private fun enableContinueButton() {
        mContinueButton.background.alpha = 255
        isSendEnable = true
    }

    //Manage the different workout types buttons and their style
    private fun changeWorkoutTypeAction(sender: Button?) {
        // Every other button is cleared first, then the sender gets a fresh round_button_stackview
        // drawable, so exactly one button appears selected.
        activity?.removeKeyboard()
        resetButtons()
        sender?.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
        sender?.setTextColor(Color.BLACK)
        sender?.elevation = dpToPx(15).toFloat()

        // Each button's tag, "0" to "4", gives its type. A null sender yields the string "null"
        // and an unknown tag hits else, so both return with type unchanged, although an unknown
        // tag's button has already been restyled.
        when (sender?.tag.toString()) {
            "0" -> type = "time"
            "1" -> type = "rounds"
            "2" -> type = "reps"
            "3" -> type = "lift"
            "4" -> type = "calories"
            else -> return
        }
        Log.d(TAG, "changeWorkoutTypeAction: BLAH $type")
    }

    /**
     * Hides each background by setting its alpha to 0, flattens the elevation and greys the text;
     * the selected state is restored elsewhere by replacing the drawable.
     */
    private fun resetButtons() {
        mTimeButton.background.alpha = 0
        mTimeButton.elevation = 0f
        mTimeButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

        mRoundsButton.background.alpha = 0
        mRoundsButton.elevation = 0f
        mRoundsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

        mRepsButton.background.alpha = 0
        mRepsButton.elevation = 0f
        mRepsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

        mLiftButton.background.alpha = 0
        mLiftButton.elevation = 0f
        mLiftButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

        mCalButton.background.alpha = 0
        mCalButton.elevation = 0f
        mCalButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
    }

    /**
     * The dialog always opens on today's date, not on dateToPR, even when editing.
     */
    private fun changeDate() {
        val calendarInitDate = Calendar.getInstance()
        val year = calendarInitDate[Calendar.YEAR]
        val month = calendarInitDate[Calendar.MONTH]
        val day = calendarInitDate[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(
                mContext,
                R.style.DialogTheme,
                mDateSetListener,
                year,
                month,
                day
        )
        // The !! relies on the dialog having a window, which holds for a dialog built with a
        // Context.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val datePicker = dialog.datePicker

        // Calls the copy of colorizeDatePicker on NoteActivity rather than the one in this
        // companion.
        NoteActivity.colorizeDatePicker(datePicker)
        dialog.show()
    }

    companion object {
        private const val TAG = "NoteFragment"

        //Change the DatePickerDialog Appearance
        fun colorizeDatePicker(datePicker: DatePicker) {
            // Looks up the platform's ids for the day, month and year spinners inside DatePicker.
            // The casts below throw if a picker style lacks those NumberPicker children.
            val Rday = Resources.getSystem().getIdentifier("day", "id", "android")
            val Rmonth = Resources.getSystem().getIdentifier("month", "id", "android")
            val Ryear = Resources.getSystem().getIdentifier("year", "id", "android")
            val dayPicker = datePicker.findViewById(Rday) as NumberPicker
            val monthPicker = datePicker.findViewById(Rmonth) as NumberPicker
            val yearPicker = datePicker.findViewById(Ryear) as NumberPicker
            setDividerColor(dayPicker)
            setDividerColor(monthPicker)
            setDividerColor(yearPicker)
        }

        /**
         * Uses reflection to swap the private mSelectionDivider field for a solid colour drawable.
         */
        private fun setDividerColor(picker: NumberPicker?) {
            if (picker == null) {
                return
            }
            // The loop repeats the same assignment once per child, so a picker with no children is
            // left unchanged.
            val count = picker.childCount
            for (i in 0 until count) {
                try {
                    val dividerField = picker.javaClass.getDeclaredField("mSelectionDivider")
                    dividerField.isAccessible = true
                    dividerField[picker] = ColorDrawable(picker.resources.getColor(R.color.smoothRed))
                    picker.invalidate()
                } catch (e: Exception) {
                    Log.w("setDividerColor", e as Throwable)
                }
            }


        }
    }
}
