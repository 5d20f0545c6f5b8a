/*
 * Runs the screen for one personal record or benchmark. It reads the record's scoring rules from
 * the host intent, lets the user enter and date a new score, and compares that score with men's
 * and women's scores fetched from the backend. saveAction turns the typed fields into one number,
 * stores it through Api.user.addUserPR, reloads the PR history in showGraph and feeds a level into
 * updateFL. The analysis path runs fetchData then showDataToBothCases, buckets the lists with
 * configureGrahData and group, draws them in setGraph and scores the user with getLvl.
 * configureGrahData must run before setGraph, which reads the bucket maps and maxX it fills.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.github.mikephil.charting.charts.LineChart
import java.util.Date
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalsator.kevinboirel.strivee.R
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.widget.DatePicker
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.BarbellCalculatorHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import java.util.Calendar
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import java.util.ArrayList
import android.util.Log
import com.jalsator.kevinboirel.strivee.Utils.getLvl
import java.util.Collections
import com.jalsator.kevinboirel.strivee.Other.FLInfoActivity
import com.jalsator.kevinboirel.strivee.Utils.getRepsNumberFromRounds
import com.jalsator.kevinboirel.strivee.Utils.CustomMarkerView
import com.jalsator.kevinboirel.strivee.Utils.Helpers.CalculHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LiftLineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.MinutesChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.RoundsLineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.roundWithdecimal
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.TreeMap
import kotlin.math.max
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.Utils.Helpers.GraphHelper
import java.util.HashMap
import jp.wasabeef.blurry.Blurry
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.jalsator.kevinboirel.strivee.Utils.ChangePREvent
import com.jalsator.kevinboirel.strivee.Utils.convertLbsToKgs
import com.jalsator.kevinboirel.strivee.Utils.getGender
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Utils.updateFL
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker

/**
 * Screen for viewing and entering a personal record or benchmark result, with its date, graph and
 * analysis panels.
 *
 * Screen for one PR. Tab 1 holds the page of the PR and tab 2 holds the workout analysis chart.
 * The callbacks below are wired up as click and date listeners.
 *
 * Shows the spread of men's and women's scores for a benchmark, with the user's last PR as a
 * reference line.
 *
 * Implements SliderAdapter.EventListener so the slider adapter can push an integer weight into
 * this fragment through onEvent.
 */
class UpdatePRFragment : Fragment(), SliderAdapter.EventListener{


    /**
     * Record name read from the intent. It keys getAllUserPRInfo, the slider adapter and
     * addUserPR. Two names get a combined display title in onCreateView.
     */
    private var mPRName = ""
    /**
     * Record ID from the intent, sent to the score fetch, addUserPR, the FL calls and
     * LogWorkoutActivity.
     */
    var mPRID = ""

    /**
     * Scoring kind from the intent. The code branches on time, maxtime, fortime, rounds, reps,
     * lift and distance; saveAction returns without saving for any other value.
     */
    private var mResultType = "time"
    /**
     * Display unit. The fetch paths convert to lbs only for the exact value lbs. saveAction
     * converts a lift whenever the value is anything other than kgs.
     */
    private var mUnitUsed = "kgs"

    /**
     * Defaults to the time this fragment instance was created, because java.util.Date() takes the
     * current time.
     * It is replaced by midnight of the chosen day once a date is picked.
     */
    private var mDateToPR : Date= Date()
    /**
     * Copy of the user's last time in seconds, kept once showDataToBothCases switches the graph to
     * minutes. While it is 0.0, every level call uses mValueLastOwnPR instead.
     */
    private var mValueLastOwnPRSeconds = 0.0
    /**
     * User's last PR as one number: the raw value, a rounds figure for rounds results, or minutes
     * after the minute switch. It places the reference line in setGraph and feeds getLvl.
     */
    private var mValueLastOwnPR = 0.0
    /**
     * Filled by each score fetch and read only as getLvl arguments.
     */
    private var mPercentScaledMen = 0.0
    private var mPercentScaledWomen = 0.0
    /**
     * Lower edge of the first histogram bucket, shared by both genders so their buckets line up.
     * Set in configureGrahData.
     */
    private var mStartValue = 0.0
    /**
     * True when the user's last own result is capped, from mLastPR.capped or the logger's
     * isForTimeFinished. It selects the fortime level lists and the reference line position.
     */
    private var mCappedLastOwnPR = false
    /**
     * Number of x-axis labels, taken from GraphHelper.getIntervals in configureGrahData and
     * applied in setGraph.
     */
    private var mInterval = 0

    /**
     * User's own PR history for this record, replaced by showGraph and sorted by date so the last
     * element is the newest.
     */
    private var mDataSet = ArrayList<UserPR>()
    var mBoxID = ""
    /**
     * Set to the host activity in onCreateView and used for views, dialogs and helpers, so nothing
     * may read it before onCreateView runs.
     */
    lateinit var mContext: Context
    /**
     * Weight drawn by the barbell modal. onEvent replaces it with the value pushed by the slider
     * adapter.
     */
    private var mWeight = 143.0
    /**
     * Number of plate views in platesLayout. resetBarbel sets it to 0, and each added plate widens
     * the bar.
     */
    private var numberOfPlates = 0
    /**
     * mMainFL and mFL must both be non-null for any updateFL call. When either is missing, a level
     * may be computed but it is not stored.
     */
    var mMainFL:ArrayList<String>? = null
    var mFL : String? = null
    /**
     * Gender code from the intent, 99 when absent. showDataToBothCases and updateGenderCallback
     * overwrite it, and it reaches the plate calculator and getLvl.
     */
    private var mGender = 0
    private var mCategory : String? = null
    /**
     * Newest entry of mDataSet once showGraph's callback runs. Its dateString decides whether a
     * new result counts for the fitness level.
     */
    private var mLastPR: UserPR? = null
    /**
     * Host callbacks for opening the history and movement screens, set in onAttach.
     */
    private lateinit var mIUpdatePRActivity: IUpdatePRActivity

    private var mSecondsValuesMen = ArrayList<Double>()
    private var mSecondsValuesWomen = ArrayList<Double>()
    /**
     * Fetched score distributions, one value per athlete, converted to lbs when mUnitUsed is lbs.
     * On the kgs path they are the callback's own lists. loadAnalysis treats two empty lists as
     * not yet fetched.
     */
    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()

    /**
     * Scores of capped athletes, used for fortime. They are stored as reps and never
     * unit-converted.
     */
    private var mValuesMenCapped = ArrayList<Double>()
    private var mValuesWomenCapped = ArrayList<Double>()

    /**
     * Fortime graph lists built in showDataToBothCases. For typeFortime 1 they hold finished times
     * plus capped scores turned into times. For typeFortime 2 they hold one repsinrounds value per
     * finisher plus the capped reps.
     */
    private var mValuesMenAssociate = ArrayList<Double>()
    private var mValuesWomenAssociate = ArrayList<Double>()

    /**
     * Built like the graph lists but chosen by mCappedLastOwnPR instead of by the finished/capped
     * counts. They go only to getLvl.
     */
    private var mValuesMenAssociateLvl = ArrayList<Double>()
    private var mValuesWomenAssociateLvl = ArrayList<Double>()

    /**
     * Minute versions of the graph lists, rebuilt whenever the spread of times reaches nine
     * minutes.
     */
    private val mValuesMenMinutes = ArrayList<Double>()
    private val mValuesWomenMinutes = ArrayList<Double>()
    private val mArrayValuesLvl = ArrayList<Double>()

    /**
     * Separate per-gender maps from Int to Int. Each starts empty.
     * Each key is plotted as x and its value as y.
     */
    private var mBenchmarkDataMen: MutableMap<Int, Int> = HashMap()
    private var mBenchmarkDataWomen: MutableMap<Int, Int> = HashMap()

    // View pager Analysis
    private lateinit var mViewPager : ViewPager
    /**
     * Analysis pager adapter, recreated on every showGraph call. Its weight events arrive in
     * onEvent.
     */
    private lateinit var mSliderAdapter : SliderAdapter
    /**
     * Exactly two page dots, rebuilt by addDotsIndicator on every page change.
     */
    private lateinit var mDots : Array<TextView?>
    private lateinit var mDotsLayout : LinearLayout
    private lateinit var mScoreAverageWomenText : TextView
    private lateinit var mScoreAverageMenText : TextView
    private lateinit var mScoreMedianWomenText : TextView
    private lateinit var mScoreMedianMenText : TextView


    // Benchmark Layout
    private lateinit var mTitleBenchmarkText : TextView
    private lateinit var mDescriptionBenchmarkText : TextView
    private var titleBenchmark : String? = null
    private lateinit var mLegendGraphText : TextView
    private var descriptionBenchmark : String? = null
    private lateinit var mBenchmarkLayout : RelativeLayout
    private lateinit var parameter1Text : TextView
    private lateinit var parameter2Text : TextView
    private lateinit var parameter3Text : TextView
    private lateinit var parameter4Text : TextView
    private lateinit var switchParameter1 : SwitchCompat
    private lateinit var switchParameter2 : SwitchCompat
    private lateinit var switchParameter3 : SwitchCompat
    private lateinit var switchParameter4 : SwitchCompat

    private var mMovementsBenchmark : ArrayList<String>? = null
    /**
     * True for benchmarks. The Update button then logs the result through LogWorkoutActivity
     * instead of saving here, and the history, video and adapter calls receive benchmark data.
     */
    private var isBenchmark = false



    private lateinit var mLvlText : TextView
    private lateinit var mIconLvl : ImageView



    //PAge1Layout
    private lateinit var mPage1Layout : LinearLayout
    private lateinit var mTab1Button : Button
    private lateinit var mTab2Button : Button
    private lateinit var mSaveButton : Button
    private lateinit var mTitle : TextView

    //Update Layout
    private lateinit var mUpdateButton : Button
    private lateinit var mNormalEditText : EditText
    private lateinit var mMinutesEditText : EditText
    private lateinit var mSecondsEditText : EditText
    private lateinit var mProgressBar : ProgressBar


    // Graph
    private lateinit var mGraphRelativeLayout : RelativeLayout
    private lateinit var mChart : LineChart


    //ResultsView
    private lateinit var mResultView : LinearLayout

    //UpdateLinearl layout
    private lateinit var mUpdateLine : LinearLayout


    // RelativeLayout
    private lateinit var mRelLayout1 : RelativeLayout
    private lateinit var mLinearLayout : LinearLayout


    /**
     * Set to true the first time showDataToBothCases plots times in minutes and never cleared in
     * this class. setGraph uses it to choose the minute formatter.
     */
    private var isMinutes = false

    private lateinit var platesLayout : LinearLayout





    lateinit var parentLayout : RelativeLayout

    private lateinit var titlePopupText : TextView

    private lateinit var viewAnalysisLayout : RelativeLayout
    private lateinit var bgFL : LinearLayout
    private lateinit var viewAnalysisButton : Button
    private lateinit var mDoubleEdit : LinearLayout
    /**
     * Starts at 0. It becomes 1 when finished fortime scores outnumber capped ones, so the graph
     * is on a time scale, and 2 otherwise, so it is on a reps scale. It is set in
     * showDataToBothCases and again in setGraph.
     */
    private var typeFortime  = 0
    /**
     * Reps in one round for rounds and fortime results, read from the intent with 0 as the
     * default. The value -1 gets its own rounds formula wherever rounds are converted.
     */
    private var repsinrounds = 0
    /**
     * Time cap, read from the intent only for benchmarks. A capped fortime score becomes timecap
     * plus the reps still missing.
     */
    private var timecap = 0

    private lateinit var backgroundModalView: RelativeLayout
    private lateinit var imageToBlur: ImageView
    private lateinit var blurGraphView :RelativeLayout
    /**
     * True while the plate settings panel is open inside the barbell modal. The continue button
     * then saves settings instead of closing the modal.
     */
    var isParametersViewDisplayed = false


    private lateinit var modalLayout : RelativeLayout
    private lateinit var  continueModal : RelativeLayout
    private lateinit var continueModalButton : TextView
    private var NBTOUNDERSTAND = 0

    private lateinit var barbellView :View
    private lateinit var barbellWeightText : TextView
    private lateinit var containerBarbellLayout : RelativeLayout


    private lateinit var parametersBarbellLayout : RelativeLayout
    private lateinit var mDateText : TextView
    private lateinit var  mIconEditDate : ImageView
    private lateinit var mDateSetListener : DatePickerDialog.OnDateSetListener


    private lateinit var cogImage : ImageView
    /**
     * Keeps showViewAnalysis to a single blur. A refreshGraph result clears it so the blur is
     * applied again.
     */
    private var viewAnalysisLayoutIsBlurred = false
    /**
     * Counts blur applications; it is only ever incremented.
     */
    private var blurCount = 0

    private lateinit var mWorkoutAnalysisLayout: LinearLayout



    /**
     * Bucket width for the histogram and x-axis granularity, from GraphHelper.getIntervals. It
     * must be positive for group to advance.
     */
    private var granularityXAxis = 0
    /**
     * Largest bucket key seen by configureGrahData. It only grows within an instance, and it
     * places the reference line for an uncapped user on the fortime reps scale.
     */
    private var maxX = 0



    /**
     * Only page selection matters here: it redraws the dots so the selected page is highlighted.
     */
    private var viewListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            addDotsIndicator(position)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }



    /**
     * Rebuilds the plates for the pushed weight before setModalBarbellLayout sets the titles and
     * switches, then reveals the modal. The modal therefore never opens showing the previous
     * weight's plates.
     */
    override fun onEvent(data: Int) {
        mWeight = data.toDouble()
        resetBarbel()
        setModalBarbellLayout()
        isHidden(modalLayout, false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflated without attaching, since the fragment manager attaches the returned view.
        val rootView = inflater.inflate(R.layout.fragment_updatepr, container, false)
        // Requires an attached activity. The intent it was started with carries every setting read
        // below.
        mContext = activity!!
        val intent = activity!!.intent

        // A missing string extra leaves the field's default value in place.
        intent.getStringExtra("PRName")?.let {
            mPRName = it
        }
        intent.getStringExtra("PRID")?.let {
            mPRID = it
        }
        intent.getStringExtra("boxID")?.let{ mBoxID = it}
        mCategory = intent.getStringExtra("categoryPR")
        intent.getStringExtra("resultType")?.let {
            mResultType = it
        }
        intent.getStringExtra("unitUsed")?.let {
            mUnitUsed = it
        }
        // Without a gender extra, mGender is 99.
        mGender = intent.getIntExtra("gender", 99)
        isBenchmark = intent.getBooleanExtra("isBenchmark", false)
        titleBenchmark = intent.getStringExtra("titleBenchmark")
        descriptionBenchmark = intent.getStringExtra("descriptionBenchmark")
        repsinrounds = intent.getIntExtra("repsinrounds", 0)

        mTitle = rootView.findViewById(R.id.titleActivity)
        mTitle.text = mPRName
        // Only the displayed title changes. mPRName keeps the original name, so every API call
        // still uses it.
        if(mPRName=="Open 18.4"){
            mTitle.text = "Open 20.3 / 18.4"
        }else if(mPRName=="Open 17.1"){
            mTitle.text = "Open 21.2 / 17.1"
        }


        mRelLayout1 = rootView.findViewById(R.id.relLayout1)
        mLinearLayout = rootView.findViewById(R.id.linearLayout)
        mGraphRelativeLayout = rootView.findViewById(R.id.graphRelativeLayout)
        mDateText = rootView.findViewById(R.id.dateText)
        mIconEditDate = rootView.findViewById(R.id.iconEditDate)
        mNormalEditText = rootView.findViewById(R.id.normalEditText)
        mSaveButton = rootView.findViewById(R.id.saveButton)
        mUpdateButton = rootView.findViewById(R.id.updateButton)
        mDoubleEdit = rootView.findViewById(R.id.doubleEdit)
        mMinutesEditText = rootView.findViewById(R.id.minutesEditText)
        mSecondsEditText = rootView.findViewById(R.id.secondsEditText)
        mResultView = rootView.findViewById(R.id.resultView)
        mUpdateLine = rootView.findViewById(R.id.updateLine)
        mWorkoutAnalysisLayout = rootView.findViewById(R.id.workoutAnalysisLayout)
        mPage1Layout = rootView.findViewById(R.id.page1Layout)
        parentLayout = rootView.findViewById(R.id.mainContainer)
        bgFL = rootView.findViewById(R.id.bgFL)
        imageToBlur = rootView.findViewById(R.id.imageToBlur)
        blurGraphView = rootView.findViewById(R.id.blurGraphView)
        viewAnalysisButton = rootView.findViewById(R.id.viewAnalysisButton)
        viewAnalysisLayout = rootView.findViewById(R.id.viewAnalysisLayout)
        modalLayout = rootView.findViewById(R.id.modalLayout)
        backgroundModalView = rootView.findViewById(R.id.backgroundModalView)
        continueModal = rootView.findViewById(R.id.continueModal)
        continueModalButton = rootView.findViewById(R.id.continueModalButton)
        titlePopupText = rootView.findViewById(R.id.titlePopupText)

        barbellWeightText = rootView.findViewById(R.id.barbellWeightText)
        cogImage = rootView.findViewById(R.id.cogImage)
        containerBarbellLayout = rootView.findViewById(R.id.containerBarbellLayout)
        platesLayout = rootView.findViewById(R.id.platesLayout)
        barbellView = rootView.findViewById(R.id.barbellView)
        parametersBarbellLayout = rootView.findViewById(R.id.parametersBarbellLayout)
        parameter1Text = rootView.findViewById(R.id.parameter1Text)
        parameter2Text = rootView.findViewById(R.id.parameter2Text)
        parameter3Text = rootView.findViewById(R.id.parameter3Text)
        parameter4Text = rootView.findViewById(R.id.parameter4Text)
        switchParameter1 = rootView.findViewById(R.id.switchParameter1)
        switchParameter2 = rootView.findViewById(R.id.switchParameter2)
        switchParameter3 = rootView.findViewById(R.id.switchParameter3)
        switchParameter4 = rootView.findViewById(R.id.switchParameter4)
        mLegendGraphText = rootView.findViewById(R.id.legendGraphText)
        mScoreAverageMenText = rootView.findViewById(R.id.scoreAverageMenText)
        mScoreMedianMenText = rootView.findViewById(R.id.scoreMedianMenText)
        mScoreAverageWomenText = rootView.findViewById(R.id.scoreAverageWomenText)
        mScoreMedianWomenText = rootView.findViewById(R.id.scoreMedianWomenText)
        mLvlText = rootView.findViewById(R.id.lvlText)
        mIconLvl = rootView.findViewById(R.id.iconLvl)
        mChart = rootView.findViewById(R.id.chartAnalysis)

        mBenchmarkLayout = rootView.findViewById(R.id.benchmarkLayout)
        mTitleBenchmarkText = rootView.findViewById(R.id.titleBenchmarkText)
        mDescriptionBenchmarkText = rootView.findViewById(R.id.descriptionBenchmarkText)
        mProgressBar = rootView.findViewById(R.id.loginRequestLoadingProgressBar)
        // The spinner starts hidden and is shown only while saveAction runs.
        isHidden(mProgressBar, true)
        val drawable = mProgressBar.indeterminateDrawable
        // Tints the indeterminate spinner with the primary color.
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        mViewPager = rootView.findViewById(R.id.container)
        mDotsLayout = rootView.findViewById(R.id.dotsLayout)
        mTab1Button = rootView.findViewById(R.id.tab1Button)
        mTab2Button = rootView.findViewById(R.id.tab2Button)
        // Both FL values come straight from the intent and may be null, which disables level
        // storage.
        mMainFL = intent.getStringArrayListExtra("mainFL")
        mFL = intent.getStringExtra("FL")


        // Benchmarks are logged through LogWorkoutActivity, so the inline result row and Save
        // button are hidden and Update is shown. Other records save directly from this screen.
        if(isBenchmark){
            mMovementsBenchmark = intent.getStringArrayListExtra("movementsBenchmark")
            timecap = intent.getIntExtra("timecap", 0)
            isHidden(mUpdateButton, false)
            isHidden(mSaveButton, true)
            isHidden(mResultView, true)
            isHidden(mUpdateLine, true)
        } else {
            isHidden(mUpdateButton, true)
            isHidden(mSaveButton, false )
        }

        if (isBenchmark) {
            mDescriptionBenchmarkText.text = descriptionBenchmark
            mTitleBenchmarkText.text = titleBenchmark
        } else {
            isHidden(mBenchmarkLayout, true)
        }

        // Dots stay visible only for non-benchmark lifts.
        if (mResultType != "lift" || isBenchmark) {
            isHidden(mDotsLayout, true)
        }
        viewAnalysisLayoutIsBlurred = false

        // Each listener passes this fragment explicitly to the private handler below it.
        mTab1Button.setOnClickListener { onTab1Click(this, it) }
        mTab2Button.setOnClickListener { onTab2Click(this, it) }


        // Chooses single or double input fields before the date is shown.
        updateView()


        // Replaces the Date() default with today's value from DateHelper.
        actualiseDate()

        // Update is visible only for benchmarks, so only benchmarks reach the workout logger.
        mUpdateButton.setOnClickListener { onUpdateClick(this, it) }

        val backArrow: ImageView = rootView.findViewById(R.id.backArrow)
        backArrow.setOnClickListener { onBackArrowClick(this, it) }

        val goToHistory: ImageView = rootView.findViewById(R.id.goToHistory)
        goToHistory.setOnClickListener { onGoToHistoryClick(this, it) }

        val goToVideo: ImageView = rootView.findViewById(R.id.goToVideo)
        goToVideo.setOnClickListener { onGoToVideoClick(this, it) }

        mDateText.setOnClickListener { onDateTextClick(this, it) }

        mIconEditDate.setOnClickListener { onIconEditDateClick(this, it) }

        // Created before any click can happen, so changeDate always has a listener to hand to the
        // picker. It routes the picked date to onDateSet.
        mDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
            onDateSet(this, datePicker, year, month, dayOfMonth)
        }


        mSaveButton.setOnClickListener { onSaveClick(this, it) }

        // The pager adapter is set right away, but mLastPR and mValueLastOwnPR are filled only
        // when the history callback returns.
        showGraph()

        // Draws the initial dots for page 0. The listener registered next handles only later page
        // changes.
        addDotsIndicator(0)
        mViewPager.addOnPageChangeListener(viewListener)

        return rootView
    }

    /**
     * Passes the history screen every field it needs to rebuild the same record view.
     */
    private fun onGoToHistoryClick(fragmentUpdatePR: UpdatePRFragment, v: View) =
        fragmentUpdatePR.mIUpdatePRActivity!!.inflateFragmentHistory(
            "PR History", fragmentUpdatePR.mPRName, fragmentUpdatePR.mUnitUsed,
            fragmentUpdatePR.mBoxID, fragmentUpdatePR.mFL, fragmentUpdatePR.mPRID, fragmentUpdatePR.mMainFL,
            fragmentUpdatePR.isBenchmark, fragmentUpdatePR.mResultType, fragmentUpdatePR.repsinrounds,
            fragmentUpdatePR.timecap)

    /**
     * Opens the movement screen with the benchmark movements, which are null for a plain PR.
     */
    private fun onGoToVideoClick(fragmentUpdatePR: UpdatePRFragment, v: View) =
        fragmentUpdatePR.mIUpdatePRActivity!!.inflateFragment(
            "PR Movement", fragmentUpdatePR.mPRName, fragmentUpdatePR.mUnitUsed,
            fragmentUpdatePR.mCategory, fragmentUpdatePR.isBenchmark, fragmentUpdatePR.mMovementsBenchmark)

    /**
     * Closes the whole host activity, not just this fragment.
     */
    private fun onBackArrowClick(fragmentUpdatePR: UpdatePRFragment, v: View) =
        fragmentUpdatePR.activity!!.finish()

    /**
     * Opens the workout logger with request code 1; its refreshPR result comes back in
     * onActivityResult. CLEAR_TOP with SINGLE_TOP reuses a logger already on the task stack
     * instead of stacking a new one.
     */
    private fun onUpdateClick(fragmentUpdatePR: UpdatePRFragment, v: View) = run {
        val intent = Intent(fragmentUpdatePR.mContext, LogWorkoutActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The map holds mixed value types and travels as one Serializable extra.
        val arrayBenchmark = hashMapOf(
            "benchmarkID" to fragmentUpdatePR.mPRID,
            "type" to fragmentUpdatePR.mResultType,
            "descriptionBenchmark" to fragmentUpdatePR.descriptionBenchmark,
            "movementsBenchmark" to fragmentUpdatePR.mMovementsBenchmark,
            "titleBenchmark" to fragmentUpdatePR.titleBenchmark,
            "repsinrounds" to fragmentUpdatePR.repsinrounds,
            "timecap" to fragmentUpdatePR.timecap,
            "FL" to fragmentUpdatePR.mFL)
        intent.putExtra("benchmarkName", fragmentUpdatePR.mPRName)
        intent.putExtra("PRID", fragmentUpdatePR.mPRID)
        intent.putExtra("isBenchmark", true)
        intent.putExtra("arrayBenchmark", arrayBenchmark)
        fragmentUpdatePR.startActivityForResult(intent, 1)
    }

    /**
     * Switches to the analysis page and calls loadAnalysis on every visit. The fetch itself
     * happens only while no scores are loaded.
     */
    private fun onTab2Click(fragmentUpdatePR: UpdatePRFragment, v: View) = run {
        fragmentUpdatePR.mTab2Button.setCompoundDrawablesWithIntrinsicBounds(null,
            null, fragmentUpdatePR.context!!.resources.getDrawable(R.drawable.ic_chartson), null)
        isHidden(fragmentUpdatePR.mPage1Layout, true)
        isHidden(fragmentUpdatePR.mWorkoutAnalysisLayout, false)
        fragmentUpdatePR.mTab1Button.setBackgroundColor(fragmentUpdatePR.resources.getColor(R.color.white))
        fragmentUpdatePR.mTab1Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.greyButton))
        fragmentUpdatePR.mTab2Button.background = fragmentUpdatePR.resources.getDrawable(R.drawable.button_tab)
        fragmentUpdatePR.mTab2Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.white))
        fragmentUpdatePR.loadAnalysis()
        App.userCurrentlyPremium
    }

    /**
     * Returns to the entry page without reloading any data.
     */
    private fun onTab1Click(fragmentUpdatePR: UpdatePRFragment, v: View) = run {
        fragmentUpdatePR.mTab2Button.setCompoundDrawablesWithIntrinsicBounds(null,
            null, fragmentUpdatePR.context!!.resources.getDrawable(R.drawable.ic_chartsoff), null)
        isHidden(fragmentUpdatePR.mWorkoutAnalysisLayout, true)
        isHidden(fragmentUpdatePR.mPage1Layout, false)
        fragmentUpdatePR.mTab2Button.setBackgroundColor(fragmentUpdatePR.resources.getColor(R.color.white))
        fragmentUpdatePR.mTab2Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.greyButton))
        fragmentUpdatePR.mTab1Button.background = fragmentUpdatePR.resources.getDrawable(R.drawable.button_tab)
        fragmentUpdatePR.mTab1Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.white))
    }

    /**
     * DatePicker months are zero-based like Calendar's, so the values pass straight through.
     */
    private fun onDateSet(fragmentUpdatePR: UpdatePRFragment, datePicker: DatePicker,
                                     year: Int, month: Int, day: Int) = run {
        val calendar = Calendar.getInstance()
        // Kotlin index syntax calls Calendar.set(year, month, day), which keeps the current time
        // of day until the next lines clear it.
        calendar[year, month] = day
        // Reset the time of day
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The stored Date is midnight of the chosen day in the device's default time zone.
        fragmentUpdatePR.mDateToPR = calendar.time // Changes time
        val formattedDate = DateHelper.dateToTextString(fragmentUpdatePR.mDateToPR!!, fragmentUpdatePR.mContext)
        fragmentUpdatePR.mDateText.text = formattedDate // Shows new time
    }

    /**
     * The icon and the date text both open the same picker.
     */
    private fun onIconEditDateClick(fragmentUpdatePR: UpdatePRFragment, v: View)  = fragmentUpdatePR.changeDate()

    private fun onDateTextClick(fragmentUpdatePR: UpdatePRFragment, v: View)  = fragmentUpdatePR.changeDate()

    /**
     * The save button is shown only for non-benchmark records.
     */
    private fun onSaveClick(fragmentUpdatePR: UpdatePRFragment, v: View) = fragmentUpdatePR.saveAction()

    /**
     * Rebuilds both dots from scratch on each call, so position must be 0 or 1 or the highlight
     * index is out of range.
     */
    private fun addDotsIndicator(position: Int) {
        mDots = arrayOfNulls(2)
        mDotsLayout.removeAllViews()
        for (i in mDots.indices) {
            mDots[i] = TextView(mContext)
            // The HTML entity renders as a bullet character.
            mDots[i]!!.text = Html.fromHtml("&#8226;")
            mDots[i]!!.textSize = 35f
            mDots[i]!!.setTextColor(resources.getColor(R.color.gray2))
            mDotsLayout.addView(mDots[i])
        }

        // Highlight the dot of the current page
        if (mDots.isNotEmpty()) mDots[position]!!.setTextColor(resources.getColor(R.color.gray5))
    }

    /**
     * Runs when the analysis tab opens. Both branches end in showDataToBothCases with isUpdatingPr
     * false, so non-premium users get the blurred analysis overlay.
     */
    private fun loadAnalysis(){
        // Remove text when nothing is there
        mChart.setNoDataTextColor(Color.TRANSPARENT)
        // Fetch only when nothing was loaded yet
        if (mValuesMen.isEmpty() && mValuesWomen.isEmpty())
            fetchData() // Fetch data the first time
        else
            showDataToBothCases(false) {} // Show the data already loaded
    }
    /**
     * Asks the helper for a plate count per plate weight, for the current unit, gender and
     * mWeight, and appends one view per plate. It does not clear platesLayout, so callers go
     * through resetBarbel. After the third plate, adaptWidthBarbell gets 30 + 3 * 30 = 120, so the
     * bar is 145 dp wide.
     */
    private fun createBarbellAndPlates(){
        val platesNeeded = BarbellCalculatorHelper
            .platesCalculator(mContext, mUnitUsed, mGender, mWeight)
            for ((plate, nb) in platesNeeded){
                // A count of 1 or less takes the single-plate branch, which adds exactly one view.
                if (nb > 1){
                    // Several plates of this weight: add one view per plate
                    for (item in 1..nb) {
                        // Get a view for each of them
                        val color = BarbellCalculatorHelper.createPlateView(mContext, mUnitUsed, plate)
                        // Add it to the view
                        platesLayout.addView(color)
                        // Widen the barbell to fit the plates
                        numberOfPlates++
                        adaptWidthBarbell(30 + numberOfPlates * 30)
                    }
                } else{
                    // A single plate of this weight
                    val color = BarbellCalculatorHelper.createPlateView(mContext, mUnitUsed, plate)
                    platesLayout.addView(color)
                    numberOfPlates++
                    // Widen the barbell to fit the plates
                    adaptWidthBarbell(30 + numberOfPlates * 30)
                }
            }
    }

    /**
     * Fills the plate settings panel and wires the modal buttons. Switches are only turned off
     * here, when the saved plate list lacks that weight, never on. On the first call the listeners
     * are attached after those states are set, so the initial states do not call filterPlates. On
     * later calls, the listeners from earlier calls are already attached.
     */
    private fun setModalBarbellLayout(){
        val isLbs = "lbs" == mUnitUsed
        setBarbelTitle()
        if (isLbs){
            parameter1Text.text = "55lb plates"
            parameter2Text.text = "45lb plates"
            parameter3Text.text = "35lb plates"
            parameter4Text.text = "0.25lb plates"

            val lbsArray = SettingService.arrayLbsPlates
            // A null plate list leaves every switch in its current state.
            lbsArray?.let {
                if (!it.contains(55.0))
                    switchParameter1.isChecked = false
                if (!it.contains(45.0))
                    switchParameter2.isChecked = false
                if (!it.contains(35.0))
                    switchParameter3.isChecked = false
                if (!it.contains(0.25))
                    switchParameter4.isChecked = false
            }

        } else {
            // In kgs the four labels keep their layout text. Switches 1 to 4 are matched against
            // 25, 20, 15 and 0.5 kg plates.
            val kgsArray = SettingService.arrayKgsPlates
            kgsArray?.let{
                if (!it.contains(25.0))
                    switchParameter1.isChecked = false
                if (!it.contains(20.0))
                    switchParameter2.isChecked = false
                if (!it.contains(15.0))
                    switchParameter3.isChecked = false
                if (!it.contains(0.5))
                    switchParameter4.isChecked = false
            }
        }

        // The index 1 to 4 tells filterPlates which of the four plate options changed.
        switchParameter1.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 1)
        }
        switchParameter2.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 2)
        }
        switchParameter3.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 3)
        }
        switchParameter4.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 4)
        }


        // The cog opens the settings panel and turns the continue button into a save button.
        cogImage.setOnClickListener {
            isParametersViewDisplayed = true
            titlePopupText.text = getString(R.string.My_Box_has)
            isHidden(parametersBarbellLayout, false)
            continueModalButton.text = getString(R.string.Save)
        }


        // With settings open, continue re-titles the modal, rebuilds the plates under the new
        // plate filters and closes the panel. Otherwise it closes the modal.
        continueModal.setOnClickListener {
            if (isParametersViewDisplayed){
                setBarbelTitle()
                resetBarbel()
                continueModalButton.text = "Continue"
                isHidden(parametersBarbellLayout, true)
                isParametersViewDisplayed = false
            } else
                isHidden(modalLayout, true)
        }
    }

    /**
     * Adds 25 dp to the given width and fixes the bar at 12 dp tall, centred vertically. dpToPx
     * converts both sizes for the screen density.
     */
    private fun adaptWidthBarbell(weight: Int){
        val width = weight + 25
        val params = RelativeLayout.LayoutParams(dpToPx(width), dpToPx(12))
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        barbellView.layoutParams = params
    }

    /**
     * Shows mWeight as an integer with its unit, and puts the bar weight the helper returns for
     * this gender and unit in the popup title. Any unit other than kgs gets the lbs wording.
     */
    private fun setBarbelTitle(){
        val defaultWeight = BarbellCalculatorHelper.getBarbell(mGender, mUnitUsed)
        val barbell = getString(R.string.Barbell)
        val isKgs = "kgs" == mUnitUsed
        if (isKgs){
            barbellWeightText.text = "${doubleToRoundInt(mWeight)}kgs"
            titlePopupText.text = "$barbell @ ${defaultWeight}kgs"
        } else {
            barbellWeightText.text = "${doubleToRoundInt(mWeight)}lbs"
            titlePopupText.text = "$barbell @  ${defaultWeight}lbs"
        }
    }

    /**
     * Clearing the count and the views first keeps the bar width in step with the plates that
     * createBarbellAndPlates then adds.
     */
    private fun resetBarbel(){
        numberOfPlates = 0
        platesLayout.removeAllViews()
        createBarbellAndPlates()
    }

    /**
     * Refetches the score lists after a new result and redraws with isUpdatingPr true, so the
     * premium overlay is not reopened. completed receives the level only from the premium branch
     * of showDataToBothCases. If neither both uncapped lists nor both capped lists are non-empty,
     * nothing is redrawn and completed is never called.
     */
    fun fetchDataUpdate(completed: (isUpdatingPr: Int) -> Unit) {
        mValuesMenAssociate.clear()
        mValuesWomenAssociate.clear()
        Api.data.getDataFromBaseSingleMovement(mPRID, isBenchmark) { menScores, womenScores, menScoresCapped, womenScoresCapped, percentScaledMen, percentScaledWomen ->
            this.mPercentScaledMen = percentScaledMen
            this.mPercentScaledWomen = percentScaledWomen

            // && binds tighter than ||, so this reads: both uncapped lists non-empty, or both
            // capped lists present and non-empty.
            if (menScores.isNotEmpty() && womenScores.isNotEmpty() || menScoresCapped != null  && womenScoresCapped != null && menScoresCapped.isNotEmpty() && womenScoresCapped.isNotEmpty()) {
                // Scores are stored in kgs; convert them when the user works in lbs
                if ("lbs" == mUnitUsed) {
                    // The uncapped lists are cleared and refilled with the converted values.
                    mValuesMen.clear()
                    mValuesWomen.clear()
                    for (d in menScores) {
                        mValuesMen.add(getLbsFromKgsWithOneDecimal(d))
                    }
                    for (d in womenScores) {
                        mValuesWomen.add(getLbsFromKgsWithOneDecimal(d))
                    }
                } else {
                    // On the kgs path the fields are replaced by the lists the API passed in.
                    this.mValuesMen = menScores
                    this.mValuesWomen = womenScores
                }
                // The capped lists hold reps, in either unit, and are replaced only when both
                // are non-null.
                if (menScoresCapped != null && womenScoresCapped != null) {
                    this.mValuesMenCapped = menScoresCapped
                    this.mValuesWomenCapped = womenScoresCapped
                }
                showDataToBothCases(true, completed)
            }
        }
    }

    /**
     * First load for the analysis tab. It proceeds when both uncapped lists are non-empty, or else
     * when both capped lists are non-null and non-empty. Failing both, the chart shows No Data and
     * no field is changed.
     */
    private fun fetchData(){
        mValuesMenAssociate.clear()
        mValuesWomenAssociate.clear()

        Api.data.getDataFromBaseSingleMovement(mPRID,isBenchmark) { dataMen, dataWomen, dataMenCapped, dataWomenCapped, percentScaledMen, percentScaledWomen ->
            mPercentScaledMen = percentScaledMen
            mPercentScaledWomen = percentScaledWomen
            mChart.notifyDataSetChanged() // let the chart know it's data changed

            mChart.setNoDataTextColor(Color.WHITE)
            // For example, no finished men's scores but 40 capped men's and 30 capped women's
            // scores passes this check and continues on capped data.
            if (dataMen.isEmpty() || dataWomen.isEmpty()) {
                if(dataMenCapped != null && dataWomenCapped != null){
                    if(dataMenCapped!!.isEmpty() || dataWomenCapped!!.isEmpty()){
                        mChart.setNoDataText("No Data")
                        return@getDataFromBaseSingleMovement
                    }
                }else{
                    mChart.setNoDataText("No Data")
                    return@getDataFromBaseSingleMovement
                }
            }

            // In lbs, values are appended to the existing lists.
            if (mUnitUsed == "lbs") {
                dataMen.forEach { mValuesMen.add(getLbsFromKgsWithOneDecimal(it)) }
                dataWomen.forEach { mValuesWomen.add(getLbsFromKgsWithOneDecimal(it)) }
            } else {
                // The callback's lists are held directly, not copied.
                mValuesMen = dataMen
                mValuesWomen = dataWomen
            }
            // The capped lists hold reps, in either unit.
            if (dataMenCapped != null && dataWomenCapped != null) {
                mValuesMenCapped = dataMenCapped
                mValuesWomenCapped = dataWomenCapped
            }

            showDataToBothCases(false) { }
        }
    }

    /**
     * Turns the fetched lists into chart data, draws it and computes the level. For fortime it
     * builds the combined lists and sets typeFortime. Time results whose spread is nine minutes or
     * more are switched to minutes. The chosen lists are bucketed, the chart is drawn, and for
     * premium users the level is shown and passed to completed.
     */
    private fun showDataToBothCases(isUpdatingPr: Boolean, completed: (Int) -> Unit) {
        Log.d("UpdatePRFragment", "saveAction: OKAPI 7")
        var leastValueWomen = 0.0
        var lowestValueMen = 0.0
        var maxValueMen = 0.0
        var maxValueWomen = 0.0

        // Min and max stay 0.0 for an empty list, which pulls the lower bound of the spread down
        // to 0.
        if (mValuesMen.isNotEmpty()) {
            Log.d("UpdatePRFragment", "showDataToBothCases: GACOT + ")
            lowestValueMen = Collections.min(mValuesMen)
            maxValueMen = Collections.max(mValuesMen)
        }
        if (mValuesWomen.isNotEmpty()) {
            Log.d("UpdatePRFragment", "showDataToBothCases: GACOT2")
            leastValueWomen = Collections.min(mValuesWomen)
            maxValueWomen = Collections.max(mValuesWomen)
        }

        // Time results are already in seconds, so the seconds lists simply alias the score lists.
        if (mResultType == "time" || mResultType == "maxtime") {
            mSecondsValuesMen = mValuesMen
            mSecondsValuesWomen = mValuesWomen
        } else if (mResultType == "fortime") {
            // Capped scores converted to a time: timecap + missing reps
            val rxRoundsMen = mutableListOf<Double>()
            val rxRoundsWomen = mutableListOf<Double>()
            val rx = repsinrounds.toDouble()

            // The level lists follow the user's own capped flag. When capped, everyone is on a
            // reps scale, with each finisher counted as a full repsinrounds. When uncapped,
            // everyone is on a time scale.
            if (mCappedLastOwnPR) {
                // Every cell set to the repsinrounds value, followed by the capped scores
                mValuesMenAssociateLvl =
                    ArrayList((0 until mValuesMen.size).map { rx }).apply { addAll(mValuesMenCapped) }
                mValuesWomenAssociateLvl =
                    ArrayList((0 until mValuesWomen.size).map { rx }).apply { addAll(mValuesWomenCapped) }


            } else {
                // For example, timecap 600, repsinrounds 100 and a capped score of 80 reps give
                // 600 + (100 - 80) = 620.
                mValuesMenCapped.forEach {
                    rxRoundsMen.add(timecap.toDouble() + (repsinrounds - it))
                }
                mValuesWomenCapped.forEach {
                    rxRoundsWomen.add(timecap.toDouble() + (repsinrounds - it))
                }
                mValuesMenAssociateLvl = ArrayList(mValuesMen).apply { addAll(rxRoundsMen) }
                mValuesWomenAssociateLvl =
                    ArrayList(mValuesWomen).apply { addAll(rxRoundsWomen) }
            }

            // More finished than capped scores selects the time scale (typeFortime 1); otherwise
            // the reps scale (typeFortime 2). The rx lists are rebuilt here because the
            // capped-user branch above leaves them empty.
            if (mValuesMen.size + mValuesWomen.size > mValuesMenCapped.size + mValuesWomenCapped.size) {
                typeFortime = 1
                rxRoundsMen.clear()
                rxRoundsWomen.clear()
                mValuesMenCapped.forEach {
                    rxRoundsMen.add(timecap.toDouble() + (repsinrounds - it))
                }
                mValuesWomenCapped.forEach {
                    rxRoundsWomen.add(timecap.toDouble() + (repsinrounds - it))
                }
                // The converted capped scores are appended to copies of the uncapped lists
                mValuesMenAssociate = ArrayList(mValuesMen).apply { addAll(rxRoundsMen) }
                mValuesWomenAssociate =
                    ArrayList(mValuesWomen).apply { addAll(rxRoundsWomen) }
            } else {
                typeFortime = 2
                mValuesMenAssociate =
                    ArrayList((0 until mValuesMen.size).map { rx }).apply { addAll(mValuesMenCapped) }
                mValuesWomenAssociate =
                    ArrayList((0 until mValuesWomen.size).map { rx }).apply { addAll(mValuesWomenCapped) }
            }
        }

        // When capped scores outnumber finished ones, the capped lists set the spread instead.
        // This requires both capped lists to be non-empty.
        if (mValuesMen.size + mValuesWomen.size < mValuesMenCapped.size + mValuesWomenCapped.size) {
            lowestValueMen = Collections.min(mValuesMenCapped)
            maxValueMen = Collections.max(mValuesMenCapped)
            leastValueWomen = Collections.min(mValuesWomenCapped)
            maxValueWomen = Collections.max(mValuesWomenCapped)
        }

        // Spread across both genders. For example, men from 200 to 900 and women from 260 to 1000
        // give 1000 - 200 = 800, which reaches the 540 threshold.
        val difference: Double =
            Math.max(maxValueMen, maxValueWomen) - Math.min(lowestValueMen, leastValueWomen)


        // Time graphs with a spread of at least nine minutes are plotted in minutes, including
        // fortime on the time scale. maxtime is never converted.
        if ((mResultType == "time" && difference >= 9 * 60) || (mResultType == "fortime" && typeFortime == 1 && difference >= 9 * 60)) {

            // Guards against dividing the user's value twice. A 305 s PR is copied to
            // mValueLastOwnPRSeconds and replaced by the rounded value of 305 / 60. On a later
            // call the stored minutes still match the seconds copy, so nothing changes. A newly
            // saved PR in seconds no longer matches, so it is copied and converted again.
            if (!isMinutes || mValueLastOwnPR != doubleToRoundInt(mValueLastOwnPRSeconds / 60).toDouble()) {
                mValueLastOwnPRSeconds = mValueLastOwnPR
                mValueLastOwnPR = doubleToRoundInt(mValueLastOwnPR / 60).toDouble()
            }
            isMinutes = true


            // The minute lists are cleared and refilled on each call.
            mValuesMenMinutes.clear()
            mValuesWomenMinutes.clear()
            (if (mResultType == "fortime") mValuesMenAssociate else mValuesMen).forEach {
                mValuesMenMinutes.add(doubleToRoundInt(it / 60).toDouble())
            }
            (if (mResultType == "fortime") mValuesWomenAssociate else mValuesWomen).forEach {
                mValuesWomenMinutes.add(doubleToRoundInt(it / 60).toDouble())
            }

            configureGrahData(mValuesMenMinutes, mValuesWomenMinutes)

        } else {
            // With both uncapped lists non-empty, fortime buckets the combined lists and other
            // types the plain ones. Outside fortime the associate lists stay empty because both
            // fetch paths clear them. Otherwise only the capped lists are bucketed.
            if (!mValuesMen.isNullOrEmpty() and !mValuesWomen.isNullOrEmpty()) {
                if (!mValuesMenAssociate.isNullOrEmpty() and !mValuesWomenAssociate.isNullOrEmpty()) {
                    configureGrahData(mValuesMenAssociate, mValuesWomenAssociate)



                } else {
                    configureGrahData(mValuesMen, mValuesWomen)
                }
            } else {
                configureGrahData(mValuesMenCapped, mValuesWomenCapped)
            }
        }


        // setGraph reads the bucket maps, maxX and typeFortime set above, so it must come after
        // configureGrahData.
        setGraph(mResultType, isUpdatingPr)
        // Calculer et afficher le niveau
        if (!App.userCurrentlyPremium) {
            // Non-premium users see NA. No level is computed, so completed is not called.
            mLvlText.text = "NA"
            mLvlText.animate().alpha(1f).setDuration(200)
            mIconLvl.animate().alpha(1f).setDuration(200)
            bgFL.animate().alpha(1f).setDuration(200)
            isHidden(mLvlText, false)
            isHidden(mIconLvl, false)
            isHidden(bgFL, false)
        } else {
            var gender = SettingService.gender
            // For gender codes 0 and 3 the gender comes from the user profile. It is stored in
            // SettingService as gender + 5 and the else branch subtracts 5 again, so a profile
            // gender of 1 is saved as 6 and read back as 1 on the next call.
            if (gender == 0 || gender == 3) {
                // A profile without a gender returns before any level is shown or passed to
                // completed.
                Api.user.observeCurrentUser { user ->
                    if (user.gender == null) {
                        return@observeCurrentUser
                    }
                    gender = user.gender!!
                    mGender = gender
                    SettingService.gender = gender + 5

                    // Afficher le niveau
                    showLvl(true, gender)

                    // Calculer et afficher le niveau
                    val value =
                        if (mValueLastOwnPRSeconds != 0.0) mValueLastOwnPRSeconds else mValueLastOwnPR
                    // Uses the same inputs showLvl has just used, preferring the seconds copy when
                    // it is set. Only this result reaches completed.
                    val lvl = getLvl(
                        mResultType,
                        mUnitUsed,
                        value,
                        mValuesMen,
                        mValuesMenAssociateLvl,
                        mValuesWomen,
                        mValuesWomenAssociateLvl,
                        mPercentScaledWomen,
                        mPercentScaledMen,
                        gender,
                        capped = mCappedLastOwnPR
                    )

                    completed(lvl)
                }

            } else {

                // Undoes the +5 storage offset; values below 5 are used as they are.
                val lvlGender = if (gender >= 5) gender - 5 else gender

                mGender = lvlGender
                showLvl(true, lvlGender)

                val value = if (mValueLastOwnPRSeconds != 0.0) mValueLastOwnPRSeconds else mValueLastOwnPR
                val lvl = getLvl(
                    mResultType,
                    mUnitUsed,
                    value,
                    mValuesMen,
                    mValuesMenAssociateLvl,
                    mValuesWomen,
                    mValuesWomenAssociateLvl,
                    mPercentScaledWomen,
                    mPercentScaledMen,
                    lvlGender,
                    capped = mCappedLastOwnPR
                )

                completed(lvl)
            }
        }
    }

    private fun getOwnValue(result: Double, rounds: Int, isForTimeFinished: Boolean, dateString: String ) {
        if (mResultType == "rounds" && repsinrounds != 0) {
            mValueLastOwnPR =
                if (repsinrounds == -1){
                    rounds + result / (rounds + 1)
                } else {
                    val totalReps = getRepsNumberFromRounds(
                        doubleToRoundInt(result),
                        rounds,
                        repsinrounds
                    )
                    totalReps.toDouble() / repsinrounds
                }
        } else {
            mValueLastOwnPR = result
        }
        mCappedLastOwnPR = isForTimeFinished
        if (mValuesMen.isEmpty() && mValuesWomen.isEmpty()) {
        }
    }

    /**
     * Computes the level from the current lists and shows it, or NA when getLvl returns -2.
     * Tapping the badge opens FLInfoActivity.
     */
    private fun showLvl(fadeIn : Boolean, gender : Int) {
        val value = if (mValueLastOwnPRSeconds != 0.0) {
            mValueLastOwnPRSeconds
        } else {
            mValueLastOwnPR
        }
        val lvl = getLvl(mResultType, mUnitUsed, value, mValuesMen, mValuesMenAssociateLvl, mValuesWomen,
            mValuesWomenAssociateLvl, mPercentScaledWomen, mPercentScaledMen,gender, mCappedLastOwnPR)
        if(lvl == -2) {
            mLvlText.text = "NA"
        } else {
            mLvlText.text = lvl.toString()
        }
        mLvlText.animate().alpha(1f).setDuration(200)
        mIconLvl.animate().alpha(1f).setDuration(200)
        bgFL.animate().alpha(1f).setDuration(200)
        mLvlText.isHidden(false)
        mIconLvl.isHidden(false)
        bgFL.isHidden(false)
        bgFL.setOnClickListener {
            startActivity(Intent(mContext, FLInfoActivity::class.java))
        }
    }

    /**
     * setup Chart
     */
    private fun setGraph(type: String?, isUpdatingPr: Boolean) {



        // Average & Median scores for Men and Women
        val averageValueMen: Double
        val averageValueWomen: Double
        val medianMen: Double
        val medianWomen: Double


        // Averages and medians come from the lists the graph uses: raw seconds for time and
        // maxtime, fortime lists rebuilt below, and the plain lists otherwise.
        if (type == "time" || type == "maxtime") {
            averageValueMen = CalculHelper.average(mValuesMen)
            averageValueWomen = CalculHelper.average(mValuesWomen)

            medianMen = CalculHelper.calculateMedian(mValuesMen)
            medianWomen = CalculHelper.calculateMedian(mValuesWomen)

        } else if (type == "fortime") {
            val mListeDataMenTotal = ArrayList<Double>()
            val mListeDataWomenTotal = ArrayList<Double>()
            val repsint= repsinrounds.toDouble()
            // Time scale: each capped score becomes timecap + (repsinrounds - reps) and is pooled
            // with the finished times. One athlete at 90 of 100 reps under a 720 cap adds 730 to
            // the pool.
            if(mValuesMen.size + mValuesWomen.size > mValuesMenCapped.size + mValuesWomenCapped.size) {
                //time capped
                typeFortime = 1
                for(data in mValuesMenCapped){
                    val number=(timecap+(repsint-data))
                    mListeDataMenTotal.add(number)
                }

                for(data in mValuesWomenCapped){
                    val number=(timecap+(repsint-data))
                    mListeDataWomenTotal.add(number)
                }

                // The finished times are added to the local lists, so these hold finished times
                // plus converted capped scores.
                mListeDataMenTotal.addAll(mValuesMen)
                mListeDataWomenTotal.addAll(mValuesWomen)

                averageValueMen = CalculHelper.average(mListeDataMenTotal)
                averageValueWomen = CalculHelper.average(mListeDataWomenTotal)

                medianMen = CalculHelper.calculateMedian(mListeDataMenTotal)
                medianWomen = CalculHelper.calculateMedian(mListeDataWomenTotal)




            } else {
                //Reps capped
                typeFortime = 2
                val mListeDataMenTotalReps = ArrayList<Double>()
                val mListeDataWomenTotalReps = ArrayList<Double>()
                // Each finisher counts as a full repsinrounds. With repsinrounds 150 and 20
                // finishers, twenty values of 150 precede the capped reps.
                for (i in 0 until mValuesMen.size){
                    mListeDataMenTotalReps.add(repsint)
                }
                for (i in 0 until mValuesWomen.size){
                    mListeDataWomenTotalReps.add(repsint)
                }
                mListeDataMenTotalReps.addAll(mValuesMenCapped)
                mListeDataWomenTotalReps.addAll(mValuesWomenCapped)


                averageValueMen = CalculHelper.average(mListeDataMenTotalReps) * 10.0 / 10.0
                averageValueWomen = CalculHelper.average(mListeDataWomenTotalReps) * 10.0 / 10.0

                medianMen = CalculHelper.calculateMedian(mListeDataMenTotalReps)
                medianWomen = CalculHelper.calculateMedian(mListeDataWomenTotalReps)
            }
        } else {
            averageValueMen = CalculHelper.average(mValuesMen) * 10.0 / 10.0
            averageValueWomen = CalculHelper.average(mValuesWomen) * 10.0 / 10.0

            medianMen = CalculHelper.calculateMedian(mValuesMen)
            medianWomen = CalculHelper.calculateMedian(mValuesWomen)

        }

        // Time-scale values are seconds. They are rounded to whole seconds and shown as a clock
        // string.
        if (type == "time" || type == "maxtime" || (type == "fortime" && typeFortime==1)) {
            mScoreAverageMenText.text = convertSecondsValueToTime(averageValueMen.doubleToRoundInt()).toString()
            mScoreAverageWomenText.text = convertSecondsValueToTime(averageValueWomen.doubleToRoundInt()).toString()

            mScoreMedianMenText.text = convertSecondsValueToTime(medianMen.doubleToRoundInt()).toString()
            mScoreMedianWomenText.text = convertSecondsValueToTime(medianWomen.doubleToRoundInt()).toString()

            mLegendGraphText.text = "Total Time"


        } else if (type == "rounds") {

            // Averages get one decimal; medians are shown as computed, without rounding.
            mScoreAverageMenText.text = "${averageValueMen.roundWithdecimal(1)}"
            mScoreAverageWomenText.text = "${averageValueWomen.roundWithdecimal(1)}"

            mScoreMedianMenText.text = "$medianMen"
            mScoreMedianWomenText.text = "$medianWomen"

            mLegendGraphText.text = "Total Rounds"


        }else if (type == "reps" || (type == "fortime" && typeFortime==2)) {

            mScoreAverageMenText.text = "${averageValueMen.roundWithdecimal(1)}"
            mScoreAverageWomenText.text = "${averageValueWomen.roundWithdecimal(1)}"

            mScoreMedianMenText.text = "$medianMen"
            mScoreMedianWomenText.text = "$medianWomen"

            mLegendGraphText.text = "Total Reps"
        }
        else if (type == "lift") {
            // Lift figures are rounded to whole numbers and shown with a smaller unit suffix;
            // distance uses m.
            getScoreWithUnits(averageValueMen.doubleToRoundInt(), mUnitUsed, mScoreAverageMenText)
            getScoreWithUnits(averageValueWomen.doubleToRoundInt(), mUnitUsed, mScoreAverageWomenText)

            getScoreWithUnits(medianMen.doubleToRoundInt(), mUnitUsed, mScoreMedianMenText)
            getScoreWithUnits(medianWomen.doubleToRoundInt(), mUnitUsed, mScoreMedianWomenText)

            mLegendGraphText.text = "Total Weight"
        }
        else if (type == "distance") {
            getScoreWithUnits(averageValueMen.doubleToRoundInt(), "m", mScoreAverageMenText)
            getScoreWithUnits(averageValueWomen.doubleToRoundInt(), "m", mScoreAverageWomenText)

            getScoreWithUnits(medianMen.doubleToRoundInt(), "m", mScoreMedianMenText)
            getScoreWithUnits(medianWomen.doubleToRoundInt(), "m", mScoreMedianWomenText)

            mLegendGraphText.text = "Total Distance"




        }

        isHidden(mLegendGraphText, false)


        val xAxis: XAxis
        xAxis = mChart.getXAxis()

        // Formatters for the X Axis
        val formatterTime = LineChartFormatter()
        val formatterMinutes = MinutesChartFormatter()
        val formatterRounds = RoundsLineChartFormatter()
        val formatterLift = LiftLineChartFormatter()


        // TreeMap sorts the buckets by key, so points reach the chart in ascending x order.
        val myMapMen: MutableMap<Int, Int> = TreeMap(mBenchmarkDataMen) // our Map
        val myMapWomen: MutableMap<Int, Int> = TreeMap(mBenchmarkDataWomen) // our Map


        val values = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()

        var index = 0
        // Each bucket becomes one point: x is the bucket start and y the number of athletes in it.
        for ((key, value1) in myMapMen) {
            val x = key.toFloat()
            // Get values to set the graph
            val y: Float? = value1?.toFloat()
            if (y != null) values.add(Entry(x, y))

            if (type == "time" && !isMinutes) {
                formatterTime.getFormattedValue(index.toFloat(), xAxis)
            } else if (type == "time" && isMinutes) {
                formatterMinutes.getFormattedValue(index.toFloat(), xAxis)
            } else if (type == "rounds") {
                formatterRounds.getFormattedValue(index.toFloat(), xAxis)
            } else if (type == "lift") {
                formatterLift.getFormattedValue(index.toFloat(), xAxis)
            } else if (type == "fortime" && typeFortime==1) {
                if (!isMinutes) { formatterTime.getFormattedValue(index.toFloat(), xAxis)
                } else { formatterMinutes.getFormattedValue(index.toFloat(), xAxis)
                }
            }


            index++

        }
        for ((key, value1) in myMapWomen) {
            val x = key.toFloat()
            // Get values to set the graph
            val y: Float? = value1?.toFloat()
            if (y != null) values2.add(Entry(x, y))

        }

        var maxKeyMap1: MutableMap.MutableEntry<Int, Int>? = null
        var maxKeyMap2: MutableMap.MutableEntry<Int, Int>? = null


        // Finds the bucket with the most athletes for each gender; >= lets a later key win a tie.
        // Both maps must be non-empty, or the !! below throws.
        for (entry in myMapMen) {
            if (maxKeyMap1 == null || entry.value >= maxKeyMap1.value) maxKeyMap1 = entry
        }
        for (entry in myMapWomen) {
            if (maxKeyMap2 == null || entry.value >= maxKeyMap2.value) maxKeyMap2 = entry
        }


        // The tallest bucket of either gender, passed through CalculHelper.getRoundedMax, becomes
        // the left axis maximum.
        val maxGraphValue = if(maxKeyMap1!!.value!=null && maxKeyMap2!!.value!=null) {
            val maxvalue : Int = max(maxKeyMap1.value, maxKeyMap2.value)
            CalculHelper.getRoundedMax(maxvalue.toDouble())} else {0.0}

        // Picks 3, 4 or 5 divisions from the leading figure of the maximum. 1500 gives 1.5, which
        // is odd-remaindered and not 3, so 5 divisions. 2000 gives 4, 300 gives 3, 400 gives 4 and
        // 500 gives 5.
        val labelsCount: Int
        if (maxGraphValue > 1000) {
            labelsCount = if (maxGraphValue / 1000 % 2 != 0.0) {
                if (maxGraphValue / 1000 == 3.0) {
                    3
                } else {
                    5
                }
            } else {
                4
            }
        } else {
            labelsCount = if (maxGraphValue / 100 % 2 != 0.0) {
                if (maxGraphValue / 100 != 3.0 && maxGraphValue / 100 != 1.0) {
                    5
                } else {
                    3
                }
            } else {
                4
            }
        }


        // For example, a maximum of 300 with 3 divisions gives a left axis granularity of 100.
        val granularity = maxGraphValue / labelsCount


        /** SET CHART **/

        // create a custom MarkerView (extend MarkerView) and specify the layout
        val mv = CustomMarkerView(mContext, R.layout.custom_marker_view_layout)

        mv.setChartView(mChart) // For bounds control
        mChart.setMarker(mv) // Set the marker to the chart

        mChart.setExtraLeftOffset(20f) //left
        mChart.setExtraRightOffset(20f) //Right
        mChart.setExtraBottomOffset(10f) //bottom


        // The reference line is drawn only when a last PR value is known; 0.0 means none.
        if (mValueLastOwnPR != 0.0) {
            //Add limit line (user last PR)

            var valueUserLastPRtoShow: Double =  if (mUnitUsed == "lbs") { getLbsFromKgsWithOneDecimal(mValueLastOwnPR)
            } else { mValueLastOwnPR
            }


            // For an uncapped user on the fortime reps scale, the line sits at maxX, the highest
            // bucket. For a capped user on the time scale it sits at timecap plus the missing
            // reps, so cap 600, repsinrounds 100 and 75 reps give 625. Every other case uses the
            // value itself.
            valueUserLastPRtoShow = if ( (mResultType == "fortime" && !mCappedLastOwnPR && typeFortime==2)) {
                maxX.toDouble()
            }else if ( (mResultType == "fortime" && mCappedLastOwnPR && typeFortime==1) ) {
                (timecap+(repsinrounds-valueUserLastPRtoShow))
            } else {
                valueUserLastPRtoShow
            }



            // The line is added to the x axis, so it marks a score value, not a count.
            val ll1: LimitLine = LimitLine(valueUserLastPRtoShow.toFloat())

            ll1.lineWidth = 1f
            ll1.lineColor = ContextCompat.getColor(mContext, R.color.white50)

            ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            xAxis.addLimitLine(ll1)


        }

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.WHITE
        xAxis.axisLineColor = Color.WHITE
        xAxis.labelRotationAngle = -65f
        // Granularity comes from configureGrahData, so x labels fall on bucket steps.
        xAxis.setGranularity(granularityXAxis.toFloat())

        // The formatter follows the data's scale: seconds, minutes or rounds. Lift and the other
        // types keep whatever formatter the axis already has.
        if ((type == "time" && !isMinutes) ||
            (type == "fortime" && !isMinutes && typeFortime==1) ) {
            xAxis.setValueFormatter(formatterTime)
        } else if ((type == "time" && isMinutes ) ||
            (type == "fortime" && isMinutes && typeFortime==1) ) {
            xAxis.setValueFormatter(MinutesChartFormatter())
        } else if (type == "rounds") {
            xAxis.setValueFormatter(RoundsLineChartFormatter())
        } else if (type == "lift") {
        }

        val colorRed = ContextCompat.getColor(mContext, R.color.redGraph)
        val colorWomen = ContextCompat.getColor(mContext, R.color.legendWomen)
        val colorMen = ContextCompat.getColor(mContext, R.color.legendMen)




        // Number of times Labels on X Axis
        xAxis.labelCount = mInterval


        /** LEFT AXIS */

        // Remove Description
        mChart.getDescription().setEnabled(false)

        val leftAxis = mChart.getAxisLeft()
        leftAxis.axisMinimum = 0f
        leftAxis.textColor = Color.WHITE
        leftAxis.setDrawLabels(false)
        leftAxis.axisMaximum = maxGraphValue.toFloat() // set the maximum to the rounded max value
        // labelCount is assigned twice, and the later value, 10, is the one kept. Labels are
        // hidden, so only the dashed grid lines show.
        leftAxis.labelCount = 5

        leftAxis.setGranularity(granularity.toFloat())
        leftAxis.setGranularityEnabled(true);
        leftAxis.enableGridDashedLine(1f, 1f, 0f)
        leftAxis.gridLineWidth = .5f
        leftAxis.labelCount = 10
        leftAxis.gridColor = colorRed
        leftAxis.setDrawAxisLine(false)

        /** LEGEND */
        val legend = mChart.getLegend()
        legend.isEnabled = false
        legend.setDrawInside(true)

        val rightAxis = mChart.getAxisRight() // Removes the right axis
        rightAxis.isEnabled = false

        mChart.setScaleXEnabled(false)
        mChart.setScaleYEnabled(false)



        // Women's points (values2) and men's points (values) go into separate filled cubic sets
        // with their gender colors.
        val set1 = LineDataSet(values2, "Number2")

        set1.setDrawCircleHole(true)
        set1.circleHoleRadius = 0.8f
        set1.circleHoleColor = ContextCompat.getColor(mContext, R.color.smoothRed)

        set1.fillAlpha = 85
        set1.circleRadius = 2.1f
        set1.setDrawValues(false)

        val set2 = LineDataSet(values, "Number")

        set2.setDrawCircleHole(true)
        set2.circleHoleRadius = 0.8f
        set2.circleHoleColor = ContextCompat.getColor(mContext, R.color.smoothRed)

        set2.fillAlpha = 60
        set2.circleRadius = 2.1f
        set2.setDrawValues(false)



        set1.color = colorWomen
        set2.color = colorMen

        set1.setCircleColor(colorWomen)
        set2.setCircleColor(colorMen)


        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.setDrawFilled(true)
        set1.fillColor = ContextCompat.getColor(mContext, R.color.legendWomen)
        set1.setDrawHorizontalHighlightIndicator(false)

        set2.mode = LineDataSet.Mode.CUBIC_BEZIER
        set2.setDrawFilled(true)
        set2.fillColor = ContextCompat.getColor(mContext, R.color.legendMen)
        set2.setDrawHorizontalHighlightIndicator(false)

        val dataSets = ArrayList<ILineDataSet>()
        // Men's set is added first and women's set second.
        dataSets.add(set2) // add the data sets
        dataSets.add(set1)

        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        mChart.data = data
        mChart.invalidate()


        if (!App.userCurrentlyPremium) {
            Log.d("UpdatePRFragment", "saveAction: OKAPI 11  ")
            // The overlay is skipped during a refresh after saving, so a save does not reopen the
            // premium prompt.
            if (!isUpdatingPr) showViewAnalysis()

        }
    }

    /**
     * Shows the analysis page with the premium overlay. It blurs the chart once, masks the level
     * and scores with placeholders, and points the button at PremiumActivity with request code 1;
     * a refreshGraph result from that screen runs this again.
     */
    private fun showViewAnalysis() {
        isHidden(mWorkoutAnalysisLayout, false)
        isHidden(viewAnalysisLayout, false)
        // The flag keeps the blur to one application until onActivityResult clears it.
        if (!viewAnalysisLayoutIsBlurred) {
            blurCount++
            viewAnalysisLayoutIsBlurred = true
            Blurry.with(mContext)
                .radius(25)
                .sampling(1)
                .onto(blurGraphView)
        }
        mLvlText.text = "NA"
        mScoreAverageMenText.text = "--"
        mScoreAverageWomenText.text = "--"
        mScoreMedianMenText.text = "--"
        mScoreMedianWomenText.text = "--"

        viewAnalysisButton.setOnClickListener(View.OnClickListener {
            val intent = Intent(mContext, PremiumActivity::class.java)
            startActivityForResult(intent, 1)
        })
    }

    /**
     * For example, score 120 with unit kgs gives 120kgs with the last three characters at 60%
     * size. Both unit and label must be non-null.
     */
    private fun getScoreWithUnits(score: Int, unit: String?, label: TextView?) {
        val scoreText = "$score" + unit
        // The unit suffix is drawn smaller than the score itself
        val spannable = SpannableString(scoreText)
        spannable.setSpan(RelativeSizeSpan(0.6f), scoreText.length - unit!!.length, scoreText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        label!!.text = spannable
    }

    /**
     * Buckets both lists into per-bucket counts for setGraph. Both lists must be non-empty, since
     * Collections.min throws on an empty list. The caller's lists are sorted in place, which also
     * reorders the field lists passed in. A smallest score of 187 with granularity 30 gives 187 %
     * 30 = 7 and a start of 180.
     */
    private fun configureGrahData(benchmark_data_man: ArrayList<Double> , benchmark_data_woman: ArrayList<Double>) {
        // getIntervals is called twice with the same lists: index 0 is the label count and index 1
        // the bucket width.
        mInterval = GraphHelper.getIntervals(benchmark_data_man, benchmark_data_woman)[0]
        granularityXAxis = GraphHelper.getIntervals(benchmark_data_man, benchmark_data_woman)[1]
        val min1 = Collections.min(benchmark_data_man)
        val min2 = Collections.min(benchmark_data_woman)
        if (min1 != null && min2 != null) {
            val minima = Math.min(min1, min2)
            mStartValue = minima - minima % granularityXAxis
        }

        // Sorting puts the largest value last, which group relies on for its stop condition.
        benchmark_data_man.sort()
        benchmark_data_woman.sort()
        mBenchmarkDataMen = group(benchmark_data_man, granularityXAxis, mStartValue)
        mBenchmarkDataWomen = group(benchmark_data_woman, granularityXAxis, mStartValue)
        for (key in mBenchmarkDataMen.keys) {
            if (key > maxX) { maxX = key }
        }
        for (key in mBenchmarkDataWomen.keys) {
            if (key > maxX) { maxX = key }
        }
    }

    /**
     * rounds reuses the minute and second fields as rounds and reps inputs, matching how
     * saveAction reads them. fortime matches no branch and keeps the layout's visibility.
     */
    private fun updateView() {
        when {
            mResultType == "lift" -> {
                isHidden(mNormalEditText, false)
                isHidden(mDoubleEdit, true)
            }
            mResultType == "reps" -> {
                isHidden(mNormalEditText, false)
                isHidden(mDoubleEdit, true)
            }
            mResultType == "distance" -> {
                isHidden(mNormalEditText, false)
                isHidden(mDoubleEdit, true)
            }
            mResultType == "time" || mResultType == "maxtime" || mResultType == "rounds" -> {
                isHidden(mDoubleEdit, false)
                isHidden(mNormalEditText, true)
                if (mResultType == "rounds") {
                    mMinutesEditText.hint = "Rounds"
                    mSecondsEditText.hint = "Reps"
                }
            }
        }
    }

    // MARK: - Actions

    private fun updateFLCallback(context: UpdatePRFragment) =
        {
            if (context.activity != null) {
                // The returned callback hides the spinner only while the fragment is still
                // attached to an activity.
                isHidden(context.mProgressBar, true)
            }
        }

    /**
     * Builds the completion for fetchDataUpdate. When a level arrives, it is stored through
     * updateFL under the PR date, provided the fragment is attached and both FL values exist.
     */
    private fun saveActionFetched(context: UpdatePRFragment, datePRString: String) =
        { completed: Int ->
            if (context.activity != null) {
                val mainFL = context.mMainFL
                val fl = context.mFL
                if (mainFL != null && fl != null) {
                    updateFL(datePRString, mainFL, fl, completed.toDouble(), context.mPRID, context.mBoxID, updateFLCallback(context))
                }
            }
        }

    /**
     * Returns a callback that stores a non-null gender in mGender while the fragment is attached.
     */
    private fun updateGenderCallback(context: UpdatePRFragment, flGlobal: String, datePRString: String) =
        { gender: Int? ->
            if (context.activity != null && gender != null) {
                context.mGender = gender
            }
        }

    // MARK: - User Actions

    private fun saveAction() {
        // The spinner shows for the save, and every empty-field or non-positive check below hides
        // it before returning.
        isHidden(mProgressBar, false)
        // Requires the context to be an UpdatePRActivity.
        removeKeyboard(mContext as UpdatePRActivity)

        var userValue = 0.0
        var userResultType = "kgs"

        when (mResultType) {
            "rounds" -> {
                // Both fields empty means nothing to save. A single empty field counts as 0.
                if (mMinutesEditText.text.toString() == "" && mSecondsEditText.text.toString() == "") {
                    isHidden(mProgressBar, true)
                    return
                }
                val minutee = if (mMinutesEditText.text.toString() != "") mMinutesEditText.text.toString().toInt() else 0
                val secondss = if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString().toInt() else 0
                // The minutes field holds rounds and the seconds field holds reps. 5 rounds and 12
                // reps with repsinrounds 30 store 5 * 30 + 12 = 162.
                val add = minutee * repsinrounds + secondss
                userValue = add.toDouble()
                userResultType = "rounds"
            }
            "time", "maxtime" -> {
                if (mMinutesEditText.text.toString() == "" && mSecondsEditText.text.toString() == "") {
                    isHidden(mProgressBar, true)
                    return
                }
                // For example, 3 and 25 store 3 * 60 + 25 = 205 seconds.
                val minute = if (mMinutesEditText.text.toString() != "") (mMinutesEditText.text.toString().toInt()) * 60 else 0
                val second = if (mSecondsEditText.text.toString() != "") mSecondsEditText.text.toString().toInt() else 0
                userValue = (minute + second).toDouble()
                userResultType = mResultType
            }
            "lift" -> {
                if (mNormalEditText.text.toString() != "") {
                    userValue = mNormalEditText.text.toString().toDouble()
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

                    // Lifts are stored in kgs: an entry in another unit is converted before
                    // saving, and setGraph converts the reference value back for lbs display.
                    if (mUnitUsed != "kgs") {
                        // Convert lbs to kgs
                        val difference = convertLbsToKgs(userValue)
                        userValue = difference
                    }
                } else {
                    isHidden(mProgressBar, true)
                    return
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

        // The result type sent is rounds, time, maxtime, reps or distance, or kgs for every lift.
        // The callback runs after the PR is stored.
        Api.user.addUserPR(mPRName, mPRID, userValue, mDateToPR, userResultType, true, false, 0, repsinrounds) {
            isHidden(mProgressBar, true)
            Log.d("UpdatePRFragment", "saveAction: OKAPI 1")
            // Refresh the graph with the new PR
            resetView()
            showGraph()

            // Notify listeners that a PR changed
            val event_ChangePR = ChangePREvent()
            EventBus.getDefault().post(event_ChangePR)

            // Fitness Level
            val datePRString = DateHelper.codeDateString(mDateToPR)
            // The last PR now holds the value just saved, in kgs for lifts, so the next drawing
            // places the reference line on the new result.
            mValueLastOwnPR = userValue
            // Only a PR not older than the last one goes into the fitness level
            var addToFLHistory = true
            if (mLastPR?.dateString != null) {
                // Dates are compared as strings from DateHelper. A result dated before the newest
                // stored PR does not update the level.
                addToFLHistory = datePRString.compareTo(mLastPR!!.dateString!!) >= 0
            }
            if (addToFLHistory) {
                // With scores already loaded, the level is computed right away. Otherwise the
                // scores are fetched first and saveActionFetched stores the level.
                if (mValuesMen.isNotEmpty() || mValuesWomen.isNotEmpty()) {
                    val completedProgress = getLvl(
                        mResultType,
                        mUnitUsed, userValue, mValuesMen, mValuesMenAssociateLvl, mValuesWomen, mValuesWomenAssociateLvl,
                        mPercentScaledWomen, mPercentScaledMen, mGender, mCappedLastOwnPR
                    )
                    if(mMainFL != null && mFL != null) {
                        updateFL(datePRString, mMainFL!!, mFL!!, completedProgress.toDouble(), mPRID, mBoxID, updateFLCallback(this))
                    }
                } else {
                    fetchDataUpdate(saveActionFetched(this, datePRString))
                }
            } else {
                saveFLHistoryOnly(false, datePRString)
            }
        }
    }

    /**
     * Handles a result older than the newest PR. It does nothing without a signed-in user.
     * Otherwise it records the capped flag and, when a global FL workout exists, refreshes mGender
     * through getGender.
     */
    private fun saveFLHistoryOnly(isCapped: Boolean, datePRString: String) {
        val userID = Api.user.getCurrentUserID()
        if (userID == null) return
        else {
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

    private fun showGraph(){

        // A new adapter replaces the old one on every call, including each refresh after a save.
        mSliderAdapter = SliderAdapter(mContext, mPRName!!, mResultType, mUnitUsed, timecap, repsinrounds, isBenchmark ,this)
        mViewPager.adapter = mSliderAdapter

        mDataSet.clear()

        // Asynchronous: mDataSet, mLastPR and the last PR value change only when this callback
        // runs.
        Api.user.getAllUserPRInfo(mPRName) {

            mDataSet = it
            // Every PR needs a non-null date, or the !! throws while sorting.
            mDataSet.sortWith(Comparator { pr, otherPr -> pr.date!!.compareTo(otherPr.date) })

            if(mDataSet.size > 0) {
                mLastPR = mDataSet[mDataSet.size - 1]

                if (mLastPR?.capped != null) {
                    // mCappedLastOwnPR is only ever set to true here, never cleared.
                    if (mLastPR?.capped!!) mCappedLastOwnPR = true
                }

                // The rounds conversion applies only when the saved entry has repsinrounds. With
                // repsinrounds 30, rounds 0 and value 45 give 45 / 30 = 1.5. With repsinrounds -1,
                // rounds 4 and value 10 give 4 + 10 / 5 = 6.0.
                if (mLastPR?.repsinrounds != null) {

                    val rounds: Int = mLastPR?.rounds ?: 0


                    mLastPR?.value?.let {


                        val reps: Double =
                            if (rounds == 0) it
                            else getRepsNumberFromRounds(it.doubleToRoundInt(), rounds, repsinrounds).toDouble()


                        mValueLastOwnPR = if (mResultType == "rounds" && repsinrounds != 0) {

                            (if (repsinrounds == -1) rounds + it / (1 + rounds) else reps / repsinrounds)

                        } else {

                            it

                        }

                    }

                } else {
                    mLastPR?.value?.let {
                        mValueLastOwnPR = it
                    }
                }

            }
        }

    }

    /**
     * Opens the picker on today's date rather than the date already chosen. The picked date
     * reaches onDateSet through mDateSetListener.
     */
    private fun changeDate(){

        val cal: Calendar = Calendar.getInstance()
        val year: Int = cal.get(Calendar.YEAR)
        val month: Int = cal.get(Calendar.MONTH)
        val day: Int = cal.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(mContext, R.style.DialogTheme , mDateSetListener, year, month, day)

        // A transparent window background, so only the themed dialog content shows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        colorizeDatePicker(dialog.datePicker)
        dialog.show()
    }

    private fun actualiseDate(){

        // Resets the PR date to today's value from DateHelper and shows it in the date label.
        mDateToPR = DateHelper.getCurrentDay()
        val dateString = DateHelper.dateToTextString(mDateToPR, mContext)
        mDateText.text = dateString
    }

    // initialiser l'interface sur l'activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an UpdatePRActivity, which implements IUpdatePRActivity; any other host
        // fails this cast.
        mIUpdatePRActivity = activity as UpdatePRActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 serves both the workout logger and the premium screen, and delegateName
        // tells them apart.
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // refreshPR reloads the history and notifies listeners. For RX results it also
                    // recomputes the last PR and the level.
                    if (data!!.getStringExtra("delegateName") == "refreshPR") {

                        val arrayHash = data.getSerializableExtra("array") as HashMap<String, Any>
                        val resultRound = data.getDoubleExtra("result", 0.0)
                        val modeRX = data.getBooleanExtra("rxMode", false)
                        val rounds = data.getIntExtra("rounds", 0)
                        val isForTimeFinished = data.getBooleanExtra("isForTimeFinished", false)
                        val dateString = data.getStringExtra("dateString")
                        var shouldUpdate = true


                        mLastPR?.let{

                            val date = it.dateString
                            if(date != null){
                                // Dates are compared as strings. With no last PR, or a last PR
                                // without a date, the update always goes ahead.
                                shouldUpdate = dateString != null && dateString >= date
                            }

                            if(date == null){
                                shouldUpdate = true
                            }
                        }


                        showGraph()

                        val events = ChangePREvent()
                        EventBus.getDefault().post(events)

                        // Only RX results change the last PR value and the level.
                        if (modeRX) {

                            mValueLastOwnPR = if (mResultType == "rounds" && repsinrounds != 0) {
                                (if (repsinrounds == -1) {
                                    rounds + resultRound / (1 + rounds)
                                }else{
                                    val totalReps = getRepsNumberFromRounds( resultRound.doubleToRoundInt(), rounds, repsinrounds)
                                    totalReps / repsinrounds.toDouble()
                                })
                            } else {
                                resultRound
                            }
                            mCappedLastOwnPR = isForTimeFinished
                            // The level is stored only for premium users, because fetchDataUpdate
                            // calls its completion only from the premium branch. The history is
                            // then reloaded once more.
                            if(shouldUpdate) fetchDataUpdate { fetchedValue ->
                                mMainFL?.let { mFl ->
                                    mFL?.let { fl ->
                                        dateString?.let {
                                            updateFL(it, mFl, fl, fetchedValue.toDouble(), mPRID, mBoxID) {
                                                showGraph()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else if(data.getStringExtra("delegateName") == "refreshGraph"){
                        // refreshGraph clears the blur flag so showViewAnalysis blurs and masks
                        // the analysis again.
                        viewAnalysisLayoutIsBlurred = false
                        showViewAnalysis()
                        Log.d("UpdatePRFragment", "onActivityResult: licornet")
                    }
                }

                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d("UpdatePRFragment", "onActivityResult: pass annulé")
                }
            }
        }
    }

    /**
     * Removes the blur from blurGraphView when the fragment stops. viewAnalysisLayoutIsBlurred
     * keeps its value.
     */
    override fun onStop() {
        super.onStop()
        val group: ViewGroup = blurGraphView
        Log.d("UpdatePRFragment", "onStop: ONSTOP")
        Blurry.delete(group)
    }


    companion object {

        private const val TAG = "UpdatePRFragment"

        /**
         * Counts values per fixed-width bucket, keyed by the bucket start as an Int. Buckets cover
         * [start, start + size) and stepping stops once start passes the last element, so lst must
         * be non-empty and sorted ascending, and size must be positive. [62, 65, 71, 80] with size
         * 10 and start 60 gives {60: 2, 70: 1, 80: 1}. An empty bucket is kept with count 0.
         */
        private fun group(lst:List<Double>, size:Int, start:Double):MutableMap<Int, Int>{
            var start = start
            var res:MutableMap<Int, Int> = mutableMapOf()

            var end = start + size - 1
            while (start <= lst[lst.size-1]) {
                var count = 0
                for (i in lst) {
                    if (i >= start && i < end + 1) {
                        count++
                    }
                }
                res[start.toInt()] = count
                start = end + 1
                end = start + size - 1
            }
            return res

        }

        /**
         * Finds the platform's day, month and year spinners by their system resource IDs and tints
         * their dividers. The casts require all three to exist as NumberPickers in this
         * DatePicker.
         */
        fun colorizeDatePicker(datePicker:DatePicker) {
            val datepickerId = Resources.getSystem().getIdentifier("day", "id", "android")
            val monthPickerId = Resources.getSystem().getIdentifier("month", "id", "android")
            val yearPickerId = Resources.getSystem().getIdentifier("year", "id", "android")

            val dayPicker = datePicker.findViewById<View>(datepickerId) as NumberPicker
            val monthPicker = datePicker.findViewById<View>(monthPickerId) as NumberPicker
            val yearPicker = datePicker.findViewById<View>(yearPickerId) as NumberPicker

            setDividerColor(dayPicker)
            setDividerColor(monthPicker)
            setDividerColor(yearPicker)

        }

        // Tints the picker's private selection divider through reflection
        private fun setDividerColor(picker: NumberPicker?) {
            // A null picker is ignored.
            if (picker == null) {
                return
            }
            val c = picker.childCount
            for (i in 0 until c) {
                // Reflection failures, such as a missing field, are logged rather than thrown, and
                // the picker keeps its default divider.
                try {
                    val f = picker.javaClass.getDeclaredField("mSelectionDivider")
                    f.isAccessible = true
                    f[picker] = ColorDrawable(picker.resources.getColor(R.color.smoothRed))
                    picker.invalidate()
                } catch (e: Exception) {
                    Log.w("setDividerColor", e)
                }
            }
        }

    }

}
