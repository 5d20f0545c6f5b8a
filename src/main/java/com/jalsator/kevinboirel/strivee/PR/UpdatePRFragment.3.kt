package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.BarbellCalculatorHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import com.github.mikephil.charting.charts.LineChart
import java.util.Calendar
import java.util.Date

/**
 * Screen for one PR. Tab 1 holds the page of the PR and tab 2 holds the workout analysis chart.
 * The callbacks below are wired up as click and date listeners.
 */
class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {

    lateinit var mContext: Context
    private var mPRName = ""
    var mPRID = ""
    private var mResultType = "time"
    private var mUnitUsed = "kgs"
    /**
     * Starts as the current moment. It is replaced by midnight of the chosen day once a date is
     * picked.
     */
    private var mDateToPR: Date? = Date()
    var mBoxID = ""
    private var mIUpdatePRActivity: IUpdatePRActivity? = null
    private var isBenchmark = false
    private var mMovementsBenchmark: ArrayList<String>? = null
    private var titleBenchmark: String? = null
    private var descriptionBenchmark: String? = null
    private var timecap = 0
    private var repsinrounds = 0
    private var mCategory: String? = null
    var mFL: String? = null
    var mMainFL: ArrayList<String>? = null
    private var mGender = 0
    private var mWeight = 143.00
    private lateinit var mTab1Button: Button
    private lateinit var mTab2Button: Button
    private lateinit var mPage1Layout: LinearLayout
    private lateinit var mWorkoutAnalysisLayout: LinearLayout
    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()
    private lateinit var mChart: LineChart
    private lateinit var mDateText: TextView
    private lateinit var mDotsLayout: LinearLayout
    private lateinit var mDots: Array<TextView?>
    private var numberOfPlates = 0
    private lateinit var platesLayout: LinearLayout

    /**
     * Throws if mIUpdatePRActivity was never set. The host must provide it before any click
     * arrives.
     */
    private fun onCreateViewLambda9(fragmentUpdatePR: UpdatePRFragment, v: View) =
        fragmentUpdatePR.mIUpdatePRActivity!!.inflateFragmentHistory(
            "PR History", fragmentUpdatePR.mPRName, fragmentUpdatePR.mUnitUsed,
            fragmentUpdatePR.mBoxID, fragmentUpdatePR.mFL, fragmentUpdatePR.mPRID, fragmentUpdatePR.mMainFL,
            fragmentUpdatePR.isBenchmark, fragmentUpdatePR.mResultType, fragmentUpdatePR.repsinrounds,
            fragmentUpdatePR.timecap)

    private fun onCreateViewLambda10(fragmentUpdatePR: UpdatePRFragment, v: View) =
        fragmentUpdatePR.mIUpdatePRActivity!!.inflateFragment(
            "PR Movement", fragmentUpdatePR.mPRName, fragmentUpdatePR.mUnitUsed,
            fragmentUpdatePR.mCategory, fragmentUpdatePR.isBenchmark, fragmentUpdatePR.mMovementsBenchmark)

    private fun onCreateViewLambda8(fragmentUpdatePR: UpdatePRFragment, v: View) =
        fragmentUpdatePR.activity!!.finish()

    private fun onCreateViewLambda7(fragmentUpdatePR: UpdatePRFragment, v: View) = run {
        val intent = Intent(fragmentUpdatePR.mContext, LogWorkoutActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing LogWorkoutActivity in the task is brought
        // back with this intent instead of being stacked again.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Passed as a single Serializable extra, so every value must stay serializable. Null
        // entries are sent as they are.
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
        // Sent as true here whatever the isBenchmark field holds.
        intent.putExtra("isBenchmark", true)
        intent.putExtra("arrayBenchmark", arrayBenchmark)
        // Request code 1. The result is delivered to this fragment, not to the host activity.
        fragmentUpdatePR.startActivityForResult(intent, 1)
    }

    /**
     * Switch to tab 2. The analysis is loaded or redrawn on every switch.
     */
    private fun onCreateViewLambda6(fragmentUpdatePR: UpdatePRFragment, v: View) = run {
        fragmentUpdatePR.mTab2Button.setCompoundDrawablesWithIntrinsicBounds(null,
            null, fragmentUpdatePR.context!!.resources.getDrawable(R.drawable.ic_chartson), null)
        isHidden(fragmentUpdatePR.mPage1Layout, true)
        isHidden(fragmentUpdatePR.mWorkoutAnalysisLayout, false)
        fragmentUpdatePR.mTab1Button.setBackgroundColor(fragmentUpdatePR.resources.getColor(R.color.white))
        fragmentUpdatePR.mTab1Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.greyButton))
        fragmentUpdatePR.mTab2Button.background = fragmentUpdatePR.resources.getDrawable(R.drawable.button_tab)
        fragmentUpdatePR.mTab2Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.white))
        fragmentUpdatePR.loadAnalysis()
        App.getUserCurrentlyPremium()
    }

    /**
     * Switch back to tab 1, mirroring the styling done for tab 2.
     */
    private fun onCreateViewLambda5(fragmentUpdatePR: UpdatePRFragment, v: View) = run {
        fragmentUpdatePR.mTab2Button.setCompoundDrawablesWithIntrinsicBounds(null,
            null, fragmentUpdatePR.context!!.resources.getDrawable(R.drawable.ic_chartsoff), null)
        isHidden(fragmentUpdatePR.mWorkoutAnalysisLayout, true)
        isHidden(fragmentUpdatePR.mPage1Layout, false)
        fragmentUpdatePR.mTab2Button.setBackgroundColor(fragmentUpdatePR.resources.getColor(R.color.white))
        fragmentUpdatePR.mTab2Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.greyButton))
        fragmentUpdatePR.mTab1Button.background = fragmentUpdatePR.resources.getDrawable(R.drawable.button_tab)
        fragmentUpdatePR.mTab1Button.setTextColor(fragmentUpdatePR.resources.getColor(R.color.white))
    }

    private fun onCreateViewLambda13(fragmentUpdatePR: UpdatePRFragment, datePicker: DatePicker,
                                     year: Int, month: Int, day: Int) = run {
        val calendar = Calendar.getInstance()
        // DatePicker months are zero-based, like Calendar's, so month is passed straight through.
        calendar[year, month] = day
        // Reset the time of day
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Because the time fields are cleared, every PR picked on the same day gets the same
        // timestamp.
        fragmentUpdatePR.mDateToPR = calendar.time // Changes time
        val formattedDate = DateHelper.dateToTextString(fragmentUpdatePR.mDateToPR!!, fragmentUpdatePR.mContext)
        fragmentUpdatePR.mDateText.text = formattedDate // Shows new time
    }

    /**
     * Two separate views open the same date picker.
     */
    private fun onCreateViewLambda12(fragmentUpdatePR: UpdatePRFragment, v: View)  = fragmentUpdatePR.changeDate()

    private fun onCreateViewLambda11(fragmentUpdatePR: UpdatePRFragment, v: View)  = fragmentUpdatePR.changeDate()

    private fun onCreateViewLambda14(fragmentUpdatePR: UpdatePRFragment, v: View) = fragmentUpdatePR.saveAction()

    private fun addDotsIndicator(position: Int) {
        // One dot per page, so position must be 0 or 1. The row is rebuilt on every page change
        // rather than recoloured.
        mDots = arrayOfNulls(2)
        mDotsLayout.removeAllViews()
        for (i in mDots.indices) {
            mDots[i] = TextView(mContext)
            // HTML bullet entity, shown as a round dot.
            mDots[i]!!.text = Html.fromHtml("&#8226;")
            mDots[i]!!.textSize = 35f
            mDots[i]!!.setTextColor(resources.getColor(R.color.gray2))
            mDotsLayout.addView(mDots[i])
        }

        // Highlight the dot of the current page
        if (mDots.isNotEmpty()) mDots[position]!!.setTextColor(resources.getColor(R.color.gray5))
    }

    var viewListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            addDotsIndicator(position)
        }

        override fun onPageScrolled(position: Int, v: Float, vi: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Lists that are still empty after a fetch trigger another fetch on the next call.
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
    private fun createBarbellAndPlates(){
        val platesNeeded = BarbellCalculatorHelper
            .platesCalculator(mContext, "kgs", mGender, mWeight)
            // Each entry pairs a plate weight with its count. Every branch adds one view per
            // plate.
            for ((plate, nb) in platesNeeded){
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
                    // numberOfPlates keeps counting across calls, so the width follows every plate
                    // added to platesLayout.
                    numberOfPlates++
                    // Widen the barbell to fit the plates
                    adaptWidthBarbell(30 + numberOfPlates * 30)
                }
            }
    }
}
