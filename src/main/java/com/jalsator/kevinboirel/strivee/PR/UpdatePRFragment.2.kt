package com.jalsator.kevinboirel.strivee.PR

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.github.mikephil.charting.charts.LineChart

/**
 * Screen for viewing and entering a personal record or benchmark result, with its date, graph and
 * analysis panels.
 */
class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {
    internal lateinit var mContext: Context
    private var mPRName = ""
    internal var mPRID = ""
    private var mResultType = "time"
    private var mUnitUsed = "kgs"
    internal var mBoxID = ""
    private var mGender = 0
    private lateinit var mTitle: TextView
    private lateinit var mRelLayout1: RelativeLayout
    private lateinit var mLinearLayout: LinearLayout
    private lateinit var mGraphRelativeLayout: RelativeLayout
    private lateinit var mDateText: TextView
    private lateinit var mIconEditDate: ImageView
    private lateinit var mNormalEditText: EditText
    private lateinit var mDoubleEdit: LinearLayout
    private lateinit var mMinutesEditText: EditText
    private lateinit var mSecondsEditText: EditText
    private lateinit var mDateSetListener: DatePickerDialog.OnDateSetListener
    private lateinit var mSaveButton: Button
    private lateinit var mUpdateButton: Button
    private lateinit var mResultView: LinearLayout
    private lateinit var mUpdateLine: LinearLayout
    private lateinit var mPage1Layout: LinearLayout
    private lateinit var mWorkoutAnalysisLayout: LinearLayout
    internal lateinit var parentLayout: RelativeLayout
    private lateinit var bgFL: LinearLayout
    private lateinit var imageToBlur: ImageView
    private lateinit var blurGraphView: RelativeLayout
    private lateinit var viewAnalysisButton: Button
    private lateinit var viewAnalysisLayout: RelativeLayout
    private var viewAnalysisLayoutIsBlurred: Boolean = false
    private lateinit var modalLayout: RelativeLayout
    private lateinit var backgroundModalView: RelativeLayout
    private lateinit var continueModal: RelativeLayout
    private lateinit var continueModalButton: TextView
    private lateinit var titlePopupText: TextView
    private var isBenchmark = false
    private var titleBenchmark: String? = null
    private var mCategory: String? = null
    private var descriptionBenchmark: String? = null
    private var mMovementsBenchmark: ArrayList<String>? = null
    private var timecap = 0
    private var repsinrounds = 0
    private lateinit var barbellWeightText: TextView
    private lateinit var cogImage: ImageView
    private lateinit var containerBarbellLayout: RelativeLayout
    private lateinit var platesLayout: LinearLayout
    private lateinit var barbellView: View
    private lateinit var parametersBarbellLayout: RelativeLayout
    private lateinit var parameter1Text: TextView
    private lateinit var parameter2Text: TextView
    private lateinit var parameter3Text: TextView
    private lateinit var parameter4Text: TextView
    private lateinit var switchParameter1: SwitchCompat
    private lateinit var switchParameter2: SwitchCompat
    private lateinit var switchParameter3: SwitchCompat
    private lateinit var switchParameter4: SwitchCompat
    private lateinit var mLegendGraphText: TextView
    private lateinit var mScoreAverageMenText: TextView
    private lateinit var mScoreMedianMenText: TextView
    private lateinit var mScoreAverageWomenText: TextView
    private lateinit var mScoreMedianWomenText: TextView
    private lateinit var mLvlText: TextView
    private lateinit var mIconLvl: ImageView
    private lateinit var mChart: LineChart

    private lateinit var mTab1Button: Button
    private lateinit var mTab2Button: Button
    private lateinit var mDotsLayout: LinearLayout

    private lateinit var mBenchmarkLayout: RelativeLayout
    private lateinit var mTitleBenchmarkText: TextView
    private lateinit var mDescriptionBenchmarkText: TextView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mViewPager: ViewPager
    internal var mMainFL: ArrayList<String>? = null
    internal var mFL: String? = null



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_updatepr, container, false)
        // Throws if the fragment is not attached to an activity. mContext must be set here, before
        // the progress bar tint below reads it.
        mContext = activity!!
        // Every setting comes from the host activity's intent, not from fragment arguments, so any
        // activity hosting this fragment must supply these extras.
        val intent = activity!!.intent

        // A missing extra leaves the field's default in place: an empty name, ID and box ID,
        // result type "time", unit "kgs".
        intent.getStringExtra("PRName")?.let {
            mPRName = it
        }
        intent.getStringExtra("PRID")?.let {
            mPRID = it
        }
        intent.getStringExtra("boxID")?.let{ mBoxID = it}
        // Unlike the fields above, the category has no default and stays null when the extra is
        // absent.
        mCategory = intent.getStringExtra("categoryPR")
        intent.getStringExtra("resultType")?.let {
            mResultType = it
        }
        intent.getStringExtra("unitUsed")?.let {
            mUnitUsed = it
        }
        // 99 is the value used when no gender extra was passed.
        mGender = intent.getIntExtra("gender", 99)
        isBenchmark = intent.getBooleanExtra("isBenchmark", false)
        titleBenchmark = intent.getStringExtra("titleBenchmark")
        descriptionBenchmark = intent.getStringExtra("descriptionBenchmark")
        repsinrounds = intent.getIntExtra("repsinrounds", 0)

        mTitle = rootView.findViewById(R.id.titleActivity)
        mTitle.text = mPRName
        // Only the displayed title changes for these two names; mPRName keeps the value passed in.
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
        // The loading spinner starts hidden and is tinted with the primary color. SRC_IN keeps the
        // spinner's shape and replaces only its color.
        isHidden(mProgressBar, true)
        val drawable = mProgressBar.indeterminateDrawable
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        mViewPager = rootView.findViewById(R.id.container)
        mDotsLayout = rootView.findViewById(R.id.dotsLayout)
        mTab1Button = rootView.findViewById(R.id.tab1Button)
        mTab2Button = rootView.findViewById(R.id.tab2Button)
        // Null when the intent carries no such extra.
        mMainFL = intent.getStringArrayListExtra("mainFL")
        mFL = intent.getStringExtra("FL")


        // Benchmarks show the update button and hide save, the result view and the update line.
        // Movements and timecap are read only here, so for other PRs they stay null and 0.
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

        // The page dots stay visible only for a "lift" result that is not a benchmark. Both checks
        // are needed, since a benchmark could also have a lift result type.
        if (mResultType != "lift" || isBenchmark) {
            isHidden(mDotsLayout, true)
        }
        // Reset on every view creation, so a recreated view never starts out blurred.
        viewAnalysisLayoutIsBlurred = false

        mTab1Button.setOnClickListener { onTab1Click(it) }
        mTab2Button.setOnClickListener { onTab2Click(it) }


        // Runs only after every view field above is bound. A lateinit field read before assignment
        // throws UninitializedPropertyAccessException.
        updateView()


        actualiseDate()

        mUpdateButton.setOnClickListener { onUpdateClick(it) }

        val backArrow: ImageView = rootView.findViewById(R.id.backArrow)
        backArrow.setOnClickListener { onBackArrowClick(it) }

        val goToHistory: ImageView = rootView.findViewById(R.id.goToHistory)
        goToHistory.setOnClickListener { onGoToHistoryClick(it) }

        val goToVideo: ImageView = rootView.findViewById(R.id.goToVideo)
        goToVideo.setOnClickListener { onGoToVideoClick(it) }

        mDateText.setOnClickListener { onDateTextClick(it) }

        mIconEditDate.setOnClickListener { onIconEditDateClick(it) }

        // Assigned after the date click listeners are set. This is safe because clicks are
        // delivered on the main thread only after onCreateView returns.
        mDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
            onDateSet(datePicker, year, month, dayOfMonth)
        }


        mSaveButton.setOnClickListener { onSaveClick(it) }

        showGraph()

        // The dots start on page 0. The page change listener is added afterwards, so it only
        // handles later page changes.
        addDotsIndicator(0)
        mViewPager.addOnPageChangeListener(viewListener)

        return rootView
    }
}
