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

/**
 * Implements SliderAdapter.EventListener so the slider adapter can push an integer weight into
 * this fragment through onEvent.
 */
class UpdatePRFragment : Fragment(), SliderAdapter.EventListener{


    private var mPRName = ""
    var mPRID = ""

    private var mResultType = "time"
    private var mUnitUsed = "kgs"

    /**
     * Defaults to the time this fragment instance was created, because java.util.Date() takes the
     * current time.
     */
    private var mDateToPR : Date= Date()
    private var mValueLastOwnPRSeconds = 0.0
    private var mValueLastOwnPR = 0.0
    private var mPercentScaledMen = 0.0
    private var mPercentScaledWomen = 0.0
    private var mStartValue = 0.0
    private var mCappedLastOwnPR = false
    private var mInterval = 0

    private var mDataSet = ArrayList<UserPR>()
    var mBoxID = ""
    /**
     * Like the other lateinit fields, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Starting weight. onEvent replaces it with the slider value converted to Double.
     */
    private var mWeight = 143.0
    private var numberOfPlates = 0
    lateinit var mMainFL:ArrayList<String>
    lateinit var mFL : String
    private var mGender = 0
    private lateinit var mCategory : String
    private lateinit var mLastPR: UserPR
    private lateinit var mIUpdatePRActivity: IUpdatePRActivity

    private var mSecondsValuesMen = ArrayList<Double>()
    private var mSecondsValuesWomen = ArrayList<Double>()
    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()

    private var mValuesMenCapped = ArrayList<Double>()
    private var mValuesWomenCapped = ArrayList<Double>()

    private var mValuesMenAssociate = ArrayList<Double>()
    private var mValuesWomenAssociate = ArrayList<Double>()

    private var mValuesMenAssociateLvl = ArrayList<Double>()
    private var mValuesWomenAssociateLvl = ArrayList<Double>()

    /**
     * These three lists are val, so they can only be cleared and refilled in place, never swapped
     * for a new list.
     */
    private val mValuesMenMinutes = ArrayList<Double>()
    private val mValuesWomenMinutes = ArrayList<Double>()
    private val mArrayValuesLvl = ArrayList<Double>()

    /**
     * Separate per-gender maps from Int to Int. Each starts empty.
     */
    private var mBenchmarkDataMen: MutableMap<Int, Int> = HashMap()
    private var mBenchmarkDataWomen: MutableMap<Int, Int> = HashMap()

    // View pager Analysis
    private lateinit var mViewPager : ViewPager
    private lateinit var mSliderAdapter : SliderAdapter
    private lateinit var mDots : Array<TextView>
    private lateinit var mDotsLayout : LinearLayout
    private lateinit var mScoreAverageWomenText : TextView
    private lateinit var mScoreAverageMenText : TextView
    private lateinit var mScoreMedianWomenText : TextView
    private lateinit var mScoreMedianMenText : TextView


    // Benchmark Layout
    private lateinit var mTitleBenchmarkText : TextView
    private lateinit var mDescriptionBenchmarkText : TextView
    private lateinit var titleBenchmark : String
    private lateinit var mLegendGraphText : TextView
    private lateinit var descriptionBenchmark : String
    private lateinit var mBenchmarkLayout : RelativeLayout
    private lateinit var parameter1Text : TextView
    private lateinit var parameter2Text : TextView
    private lateinit var parameter3Text : TextView
    private lateinit var parameter4Text : TextView
    private lateinit var switchParameter1 : SwitchCompat
    private lateinit var switchParameter2 : SwitchCompat
    private lateinit var switchParameter3 : SwitchCompat
    private lateinit var switchParameter4 : SwitchCompat

    private lateinit var mMovementsBenchmark : ArrayList<String>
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


    private var isMinutes = false

    private lateinit var platesLayout : LinearLayout





    lateinit var parentLayout : RelativeLayout

    private lateinit var titlePopupText : TextView

    private lateinit var viewAnalysisLayout : RelativeLayout
    private lateinit var bgFL : LinearLayout
    private lateinit var viewAnalysisButton : Button
    private lateinit var mDoubleEdit : LinearLayout
    private var typeFortime  = 0
    private var repsinrounds = 0
    private var timecap = 0

    private lateinit var backgroundModalView: RelativeLayout
    private lateinit var imageToBlur: ImageView
    private lateinit var blurGraphView :RelativeLayout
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
    private var viewAnalysisLayoutIsBlurred = false

    private lateinit var mWorkoutAnalysisLayout: LinearLayout



    private var granularityXAxis = 0
    private var maxX = 0



    /**
     * Only page selection does any work here: the dot indicator is redrawn for the newly selected
     * position. Scroll and state-change callbacks are left empty.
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
     * Order matters here. The barbell is reset before the modal layout is rebuilt from the new
     * weight, and only then is the modal's hidden state changed.
     */
    override fun onEvent(data: Int) {
        // An incoming 20 becomes 20.0. Any later calculation reads the Double, not the original
        // Int.
        mWeight = data.toDouble()
        resetBarbel()
        setModalBarbellLayout()
        isHidden(modalLayout, false)
    }



    companion object {

        /**
         * Tag string for this class, kept in the companion so it is shared by all instances.
         */
        private const val TAG = "UpdatePRFragment"

    }

}
