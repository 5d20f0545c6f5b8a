/*
 * Backs a ViewPager for a personal-record screen. Page 0 plots a movement's results over time
 * under a headline value. Page 1, present only for non-benchmark lift results, shows a table of
 * percentage loads. Each page's view is inflated in instantiateItem and filled later inside an
 * asynchronous Api.user callback, so text and chart appear only once data arrives. Page 0 sorts
 * the results and splits them into derived lists before setupGraph and setTitle draw them. Page 1
 * derives a working max in updateView, reruns it whenever a rep-max button is tapped, and its
 * cells report a scaled load to the EventListener; both pages share mDataSet and mMaxValue.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.UserPRComp
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.TimeValueFormatter
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundHalf
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getRepsNumberFromRounds
import com.jalsator.kevinboirel.strivee.Utils.removeLastChar
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgsHalf
import com.jalsator.kevinboirel.strivee.Utils.splitRoundsAndReps
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils

import java.util.Collections

/**
 * resultType picks the branch in getCount, setupGraph and setTitle. unitUsed is compared against
 * "kgs" throughout, and any other string takes the pounds path. timecap and repsinrounds only
 * build substitute values for capped for-time results and split a rounds result.
 */
class SliderAdapter(
        private val mContext: Context,
        private val mPRName: String,
        private val resultType: String,
        private val unitUsed: String,
        private val timecap: Int,
        private val repsinrounds: Int,
        private val isBenchmark: Boolean,
        private val listener: EventListener
) : PagerAdapter() {
    /**
     * Reassigned from the context's inflater service on every instantiateItem call.
     */
    private lateinit var mLayoutInflater: LayoutInflater

    /**
     * The twelve cells of page 1 map in order to 100, 95, 90, 85, 80, 75, 70, 65, 60, 50, 40 and
     * 30 percent of mMaxValue. Like the other lateinit views, they exist only after page 1 is
     * instantiated.
     */
    private lateinit var cell1: RelativeLayout
    private lateinit var cell2: RelativeLayout
    private lateinit var cell3: RelativeLayout
    private lateinit var cell4: RelativeLayout
    private lateinit var cell5: RelativeLayout
    private lateinit var cell6: RelativeLayout
    private lateinit var cell7: RelativeLayout
    private lateinit var cell8: RelativeLayout
    private lateinit var cell9: RelativeLayout
    private lateinit var cell10: RelativeLayout
    private lateinit var cell11: RelativeLayout
    private lateinit var cell12: RelativeLayout


    /**
     * Number labels for the same percentages as the cells, filled by showValues through
     * setValueToLabel.
     */
    private lateinit var mValue100Text: TextView
    private lateinit var mValue95Text: TextView
    private lateinit var mValue90Text: TextView
    private lateinit var mValue85Text: TextView
    private lateinit var mValue80Text: TextView
    private lateinit var mValue75Text: TextView
    private lateinit var mValue70Text: TextView
    private lateinit var mValue65Text: TextView
    private lateinit var mValue60Text: TextView
    private lateinit var mValue50Text: TextView
    private lateinit var mValue40Text: TextView
    private lateinit var mValue30Text: TextView
    /**
     * Unit labels beside each number; setUnits writes them only when the max is positive.
     */
    private lateinit var mUnit100Text: TextView
    private lateinit var mUnit95Text: TextView
    private lateinit var mUnit90Text: TextView
    private lateinit var mUnit85Text: TextView
    private lateinit var mUnit80Text: TextView
    private lateinit var mUnit75Text: TextView
    private lateinit var mUnit70Text: TextView
    private lateinit var mUnit65Text: TextView
    private lateinit var mUnit60Text: TextView
    private lateinit var mUnit50Text: TextView
    private lateinit var mUnit40Text: TextView
    private lateinit var mUnit30Text: TextView
    /**
     * Both pages share this field. Page 0 sets it to the latest value while unset; page 1 raises it to the
     * largest PR, then scales it to the chosen rep max.
     */
    private var mMaxValue: Double = 0.0
    /**
     * Latest result by date from page 0's fetch; the rounds title reads its rounds count.
     */
    private var lastUserPR: UserPR? = null
    /**
     * Rep-max selectors whose tags "0" to "3" pick 1, 2, 3 or 5 in changeWorkoutTypeAction.
     */
    private lateinit var mRep1Button: Button
    private lateinit var mRep2Button: Button
    private lateinit var mRep3Button: Button
    private lateinit var mRep5Button: Button
    /**
     * Both pages read and write this field: page 0 replaces it with the fetched list, and page 1
     * clears it and adds its single record.
     */
    private var mDataSet: ArrayList<UserPR> = ArrayList()
    /**
     * Graph source for the "fortime" type: only results with a capped flag, with substitute values
     * where the latest result's mode cannot plot a result directly.
     */
    private val mDataSetCapped = ArrayList<UserPR>()
    private val prList = ArrayList<UserPR>()
    private val prListCapped = ArrayList<UserPR>()
    /**
     * Value of the latest result; the "time" title shows it.
     */
    private var mLastValue: Double = 0.0
    /**
     * Ends as the capped flag of the last result, in date order, that has one.
     */
    private var mCapped: Boolean = false
    /**
     * True when the latest result has capped == false, which makes for-time values read as times;
     * a null flag leaves it unchanged.
     */
    private var convertToTime = false

    /**
     * Two pages only for non-benchmark lifts, where page 1 holds the percentage table; every other
     * type shows the graph page alone.
     */
    override fun getCount(): Int {
        return if (resultType == "lift" && !isBenchmark) 2 else 1
    }

    /**
     * instantiateItem returns the inflated root as the page key, so an identity check matches a
     * page to its view. Both layouts' roots must be RelativeLayouts, or the cast throws.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as RelativeLayout
    }

    /**
     * Returns at once with an unfilled view; the Api callback fills it later.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view: View
        if (position == 0) {
            mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mLayoutInflater.inflate(R.layout.testpage, container, false)
            // Collects results that have no capped flag.
            val fakeCappedValues = ArrayList<UserPR>()
            // Cleared before the fetch so no stale rows remain until the callback replaces the
            // list.
            mDataSet.clear()
            Api.user.getAllUserPRInfo(mPRName) { userPRs ->
                mDataSet = userPRs
                // Sorting ascending by date makes the last element the latest result and runs
                // graph points from oldest to newest; a null date throws.
                mDataSet.sortWith(Comparator { o1, o2 ->
                    o1.date!!.compareTo(o2.date)
                })

                // With no results nothing is drawn, and the title keeps its layout text.
                if (mDataSet.size > 0) {
                    lastUserPR = mDataSet[mDataSet.size - 1]
                    // A null capped flag leaves convertToTime at its previous value.
                    if (lastUserPR!!.capped != null) {
                        convertToTime = !lastUserPR!!.capped!!
                    }

                    // All three start from the latest result, not the largest, mMaxValue only while
                    // unset. maxValue is never raised in the loop, so the title shows the latest value.
                    mLastValue = lastUserPR!!.value!!
                    if (mMaxValue == 0.0) mMaxValue = lastUserPR!!.value!!
                    var maxValue = lastUserPR!!.value!!
                    // A result whose capped flag is null goes only to fakeCappedValues and prList,
                    // so it never appears on the fortime graph.
                    for (result in mDataSet) {

                        val fakeResult = UserPR()
                        val capped = result.capped
                        if (capped == null) {
                            fakeCappedValues.add(result)
                            prList.add(result)
                        } else {
                            if (convertToTime) {
                                // a capped result is plotted as the time cap plus the missing reps
                                if (result.capped!!) {
                                    // With timecap 600, repsinrounds 100 and a value of 80, the
                                    // point is 600 + (100 - 80) = 620.
                                    fakeResult.setValue(timecap + (repsinrounds - result.value!!))
                                    mDataSetCapped.add(fakeResult)
                                    prListCapped.add(result)
                                } else {
                                    mDataSetCapped.add(result)
                                    prListCapped.add(result)
                                }

                            } else {
                                // In reps mode a capped result keeps its own value, while a result
                                // with capped false is drawn as repsinrounds, e.g. 100.
                                if (result.capped!!) {
                                    mDataSetCapped.add(result)
                                    prList.add(result)
                                } else {
                                    fakeResult.setValue(repsinrounds.toDouble())
                                    mDataSetCapped.add(fakeResult)
                                    prList.add(fakeResult)
                                }
                            }
                            mCapped = result.capped!!
                        }
                    }
                    // Graph and title are drawn inside the callback, after the lists above are
                    // filled.
                    setupGraph(view)
                    val minResult = Collections.min(mDataSet, UserPRComp())
                    // maxValue here is still the latest result's value.
                    setTitle(view, maxValue, repsinrounds)
                }

            }

            // The view is added immediately, before any data arrives.
            container.addView(view)
        } else {
            mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mLayoutInflater.inflate(R.layout.testpage2, container, false)

            cell1 = view.findViewById(R.id.cell1)
            cell2 = view.findViewById(R.id.cell2)
            cell3 = view.findViewById(R.id.cell3)
            cell4 = view.findViewById(R.id.cell4)
            cell5 = view.findViewById(R.id.cell5)
            cell6 = view.findViewById(R.id.cell6)
            cell7 = view.findViewById(R.id.cell7)
            cell8 = view.findViewById(R.id.cell8)
            cell9 = view.findViewById(R.id.cell9)
            cell10 = view.findViewById(R.id.cell10)
            cell11 = view.findViewById(R.id.cell11)
            cell12 = view.findViewById(R.id.cell12)

            mValue100Text = view.findViewById(R.id.value100Text)
            mValue95Text = view.findViewById(R.id.value95Text)
            mValue90Text = view.findViewById(R.id.value90Text)
            mValue85Text = view.findViewById(R.id.value85Text)
            mValue80Text = view.findViewById(R.id.value80Text)
            mValue75Text = view.findViewById(R.id.value75Text)
            mValue70Text = view.findViewById(R.id.value70Text)
            mValue65Text = view.findViewById(R.id.value65Text)
            mValue60Text = view.findViewById(R.id.value60Text)
            mValue50Text = view.findViewById(R.id.value50Text)
            mValue40Text = view.findViewById(R.id.value40Text)
            mValue30Text = view.findViewById(R.id.value30Text)

            mUnit100Text = view.findViewById(R.id.unit100Text)
            mUnit95Text = view.findViewById(R.id.unit95Text)
            mUnit90Text = view.findViewById(R.id.unit90Text)
            mUnit85Text = view.findViewById(R.id.unit85Text)
            mUnit80Text = view.findViewById(R.id.unit80Text)
            mUnit75Text = view.findViewById(R.id.unit75Text)
            mUnit70Text = view.findViewById(R.id.unit70Text)
            mUnit65Text = view.findViewById(R.id.unit65Text)
            mUnit60Text = view.findViewById(R.id.unit60Text)
            mUnit50Text = view.findViewById(R.id.unit50Text)
            mUnit40Text = view.findViewById(R.id.unit40Text)
            mUnit30Text = view.findViewById(R.id.unit30Text)

            mRep1Button = view.findViewById(R.id.rep1Button)
            mRep2Button = view.findViewById(R.id.rep2Button)
            mRep3Button = view.findViewById(R.id.rep3Button)
            mRep5Button = view.findViewById(R.id.rep5Button)

            // Only the single record from getUserPRInfo feeds the table.
            mDataSet.clear()
            Api.user.getUserPRInfo(mPRName) { userPR, _ ->
                if (userPR != null) {
                    mDataSet.add(userPR)
                }
                mDataSet.sortWith(Comparator { o1, o2 ->
                    o1.date!!.compareTo(o2.date)
                })
                // Starts with the 1-rep-max table.
                updateView(1)
            }
            mRep1Button.setOnClickListener { changeWorkoutTypeAction(mRep1Button) }
            mRep2Button.setOnClickListener { changeWorkoutTypeAction(mRep2Button) }
            mRep3Button.setOnClickListener { changeWorkoutTypeAction(mRep3Button) }
            mRep5Button.setOnClickListener { changeWorkoutTypeAction(mRep5Button) }

            // Each cell reads mMaxValue when tapped, so it follows the rep max chosen last; with a
            // max of 100, cell5 sends 80.
            cell1.setOnClickListener { displayBarbell(mMaxValue) }
            cell2.setOnClickListener { displayBarbell(mMaxValue * 0.95) }
            cell3.setOnClickListener { displayBarbell(mMaxValue * 0.9) }
            cell4.setOnClickListener { displayBarbell(mMaxValue * 0.85) }
            cell5.setOnClickListener { displayBarbell(mMaxValue * 0.8) }
            cell6.setOnClickListener { displayBarbell(mMaxValue * 0.75) }
            cell7.setOnClickListener { displayBarbell(mMaxValue * 0.7) }
            cell8.setOnClickListener { displayBarbell(mMaxValue * 0.65) }
            cell9.setOnClickListener { displayBarbell(mMaxValue * 0.6) }
            cell10.setOnClickListener { displayBarbell(mMaxValue * 0.5) }
            cell11.setOnClickListener { displayBarbell(mMaxValue * 0.4) }
            cell12.setOnClickListener { displayBarbell(mMaxValue * 0.3) }
            container.addView(view)
        }

        return view
    }

    /**
     * Sends the load as a rounded whole number in kilograms, or converted through showLbsFromKgs
     * for any other unit.
     */
    private fun displayBarbell(weight: Double) {
        if (unitUsed == "kgs") {
            listener.onEvent(doubleToRoundInt(weight))
        } else {
            listener.onEvent(showLbsFromKgs(weight))
        }
    }

    /**
     * Turns the result list into one chart series with x positions 1, 2, 3 and so on, in date
     * order.
     */
    private fun setupGraph(view: View) {
        val entries = ArrayList<Entry>()
        val lineChart = view.findViewById<LineChart>(R.id.chart)
        // "fortime" draws the substitute values; every other type uses the raw sorted results.
        val dataSet = if (resultType == "fortime") mDataSetCapped else mDataSet
        var xAxisCount = 1f
        for (result in dataSet) {
            if (resultType == "fortime") {
                entries.add(Entry(xAxisCount, doubleToRoundInt(result.value).toFloat()))
            } else if (resultType == "rounds") {
                // With rounds 0 the raw value is kept; otherwise getRepsNumberFromRounds turns it
                // into a rep total using the result's repsinrounds.
                var value = result.value
                val repsInRounds = result.repsinrounds ?: 0
                val rounds = result.rounds ?: 0
                if (rounds == 0) {
                    value = result.value
                } else {
                    value = getRepsNumberFromRounds(doubleToRoundInt(value), rounds, repsInRounds).toDouble()
                }
                // If repsInRounds is 0 the point is 0. If it is -1 the point uses the result's own
                // value, e.g. rounds 3 and value 8 give 3 + 8/4 = 5.
                // Otherwise the total reps are divided by repsInRounds.
                entries.add(Entry(xAxisCount, if (repsInRounds == 0) 0f else if (repsInRounds == -1) (rounds + result.value!! / (1 + rounds)).toFloat() else (value!! / repsInRounds).toFloat()))
            } else if (resultType == "time") {
                entries.add(Entry(xAxisCount, doubleToRoundInt(result.value).toFloat()))
            } else if (unitUsed == "lbs") {
                entries.add(Entry(xAxisCount, showLbsFromKgs(result.value!!).toFloat()))
            } else {
                entries.add(Entry(xAxisCount, doubleToRoundInt(result.value).toFloat()))
            }
            xAxisCount++
        }


        // The "Label" text is never shown, because the legend is disabled below.
        val lineDataSet = LineDataSet(entries, "Label")
        lineDataSet.color = ContextCompat.getColor(mContext, R.color.white)
        lineDataSet.valueTextColor = ContextCompat.getColor(mContext, R.color.white)
        lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.white))
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.lineWidth = 1f
        lineDataSet.circleRadius = 2.7f
        lineDataSet.circleHoleRadius = 1.4f
        lineDataSet.setDrawValues(false)
        lineDataSet.setCircleColorHole(ContextCompat.getColor(mContext, R.color.smoothRed))

        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            lineDataSet.setDrawFilled(true)
            lineDataSet.fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.fade_graph)
        } else {
            lineDataSet.setDrawFilled(false)
        }

        val iLineDataSets:  ILineDataSet = lineDataSet

        val lineData = LineData(iLineDataSets)
        lineChart.data = lineData

        val xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = ContextCompat.getColor(mContext, R.color.lineColor)
        xAxis.setDrawLabels(false)

        val leftYAxis = lineChart.axisLeft


        // Y labels are formatted as times only for types whose values are seconds; "fortime"
        // counts only when convertToTime is set.
        if (resultType == "time" || resultType == "maxtime" || (resultType == "fortime" && convertToTime)) {
           leftYAxis.valueFormatter = TimeValueFormatter()
        }

        leftYAxis.xOffset = 10f
        // Fixes the y-axis floor at zero rather than letting it follow the smallest point.
        leftYAxis.axisMinimum = 0f

        leftYAxis.setDrawAxisLine(false)
        leftYAxis.textColor = ContextCompat.getColor(mContext, R.color.white)
        leftYAxis.gridColor = ContextCompat.getColor(mContext, R.color.lineColor)
        leftYAxis.enableGridDashedLine(3f, 3f, 0f)
        leftYAxis.textSize = 11f
        // Resources.getFont needs API 26, so older devices keep the default typeface.
        if (Utils.getSDKInt() >= 26) {
            val typeface = mContext.resources.getFont(R.font.sf_regular)
            leftYAxis.typeface = typeface
        }

        lineChart.axisRight.isEnabled = false
        lineChart.setBorderColor(ContextCompat.getColor(mContext, R.color.white))
        // The chart is display-only with touch off; invalidate forces the redraw after the data is
        // set.
        lineChart.setTouchEnabled(false)
        lineChart.description.isEnabled = false
        lineChart.animateXY(500, 500)
        lineChart.legend.isEnabled = false
        lineChart.invalidate()
    }

    /**
     * Writes page 0's headline in a format chosen by resultType. Most branches show maxValue,
     * "time" reads mLastValue, and "rounds" also needs lastUserPR.
     */
    private fun setTitle(view: View, maxValue: Double, repsinrounds: Int) {
        val valueTextView = view.findViewById<TextView>(R.id.valuePRText)
        if (resultType == "reps") {
            val maxValueRepInt = doubleToRoundInt(maxValue)
            // Both 0 and 1 take the singular "Rep".
            if (maxValueRepInt < 2) {
                valueTextView.text = "$maxValueRepInt Rep"
            } else {
                valueTextView.text = "$maxValueRepInt Reps"
            }
        } else if (resultType == "distance") {
            val maxDistanceInt = doubleToRoundInt(maxValue)
            valueTextView.text = "$maxDistanceInt m"
        } else if (resultType == "maxtime") {
            val maxTimeSecondsInt = doubleToRoundInt(maxValue)
            valueTextView.text = convertSecondsValueToTime(maxTimeSecondsInt)
        } else if (resultType == "rounds") {
            // Rounds come from the latest result, which page 0 sets before calling this.
            val rounds = lastUserPR!!.rounds ?: 0
            val repsNumberFromRounds = getRepsNumberFromRounds(doubleToRoundInt(maxValue), rounds, repsinrounds)
            if (repsinrounds != 0) {
                // splitRoundsAndReps hands back rounds and leftover reps through its callback. The
                // one-element arrays are read right after the call, so they hold results only if
                // the callback has run by then; otherwise both stay 0 and the text is "0 Rep".
                var restRounds = intArrayOf(0)
                var restReps = intArrayOf(0)
                splitRoundsAndReps(doubleToRoundInt(maxValue), rounds, repsinrounds) { t1, t2 ->
                    restRounds[0] = t1
                    restReps[0] = t2
                }
                // Both values non-zero give "R Rounds - N Reps", only reps gives "N Reps", and
                // only rounds gives "R Rounds".
                if (restReps[0] != 0) {
                    if (restRounds[0] != 0) {
                        valueTextView.text = restRounds[0].toString() + " " + "Rounds" + " - " + restReps[0].toString() + " " + "Reps"
                    } else {
                        valueTextView.text = restReps[0].toString() + " " + "Reps"
                    }
                } else {
                    if (restRounds[0] != 0) {
                        valueTextView.text = restRounds[0].toString() + " " + "Rounds"
                    } else {
                        valueTextView.text = "0 Rep"
                    }
                }
            } else {
                // With repsinrounds 0 the value is shown as a plain rep total.
                valueTextView.text = "$repsNumberFromRounds Reps"
            }
        } else if (resultType == "time") {
            // mLastValue equals the maxValue page 0 passes in, since both come from the latest
            // result.
            val mLastIntValue = doubleToRoundInt(mLastValue)
            valueTextView.text = convertSecondsValueToTime(mLastIntValue)
        } else if (resultType == "fortime" && !convertToTime) {
            // In reps mode for-time values are counts and use the same singular rule as "reps".
            val maxValueRepInt = doubleToRoundInt(maxValue)
            if (maxValueRepInt < 2) {
                valueTextView.text = maxValueRepInt.toString() + " " + "Rep"
            } else {
                valueTextView.text = maxValueRepInt.toString() + " " + "Reps"
            }
        } else if (resultType == "fortime" && convertToTime) {
            val maxValueRepInt = doubleToRoundInt(maxValue)
            valueTextView.text = convertSecondsValueToTime(maxValueRepInt)
        } else {
            // When doubleToRoundHalf gives a whole, finite number, the integer form is shown;
            // otherwise the half-rounded double is shown, with unitUsed appended as plain text.
            // The lbs branch applies the same test to showLbsFromKgsHalf.
            if (unitUsed == "kgs") {
                if (doubleToRoundHalf(maxValue) == Math.floor(doubleToRoundHalf(maxValue)) && !java.lang.Double.isInfinite(doubleToRoundHalf(maxValue))) {
                    valueTextView.text = "${doubleToRoundInt(maxValue)}$unitUsed"
                } else {
                    valueTextView.text = "${doubleToRoundHalf(doubleToRoundHalf(maxValue))}$unitUsed"
                }
            } else {
                if (showLbsFromKgsHalf(maxValue) == Math.floor(showLbsFromKgsHalf(maxValue)) && !java.lang.Double.isInfinite(showLbsFromKgsHalf(maxValue))) {
                    valueTextView.text = "${showLbsFromKgs(maxValue)}$unitUsed"
                } else {
                    valueTextView.text = "${showLbsFromKgsHalf(maxValue)}$unitUsed"
                }
            }
        }
    }

    /**
     * Skips every write when the max is zero or negative, so the labels keep their layout text
     * when no record exists.
     */
    private fun setUnits(maxValue: Double, unit: String) {
        if (maxValue > 0) {
            mUnit100Text.text = unit
            mUnit95Text.text = unit
            mUnit90Text.text = unit
            mUnit85Text.text = unit
            mUnit80Text.text = unit
            mUnit75Text.text = unit
            mUnit70Text.text = unit
            mUnit65Text.text = unit
            mUnit60Text.text = unit
            mUnit50Text.text = unit
            mUnit40Text.text = unit
            mUnit30Text.text = unit
        }
    }


    /**
     * Resets all four buttons to white with gray14 text, then gives the tapped one the grey
     * rounded background, so exactly one appears selected.
     */
    private fun changeWorkoutTypeAction(sender: Button) {
        mRep1Button.setBackgroundColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
        mRep1Button.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.gray14, null))

        mRep2Button.setBackgroundColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
        mRep2Button.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.gray14, null))

        mRep3Button.setBackgroundColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
        mRep3Button.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.gray14, null))

        mRep5Button.setBackgroundColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
        mRep5Button.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.gray14, null))

        sender.background = ContextCompat.getDrawable(mContext, R.drawable.round_buttongrey_pr)
        sender.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.gray13, null))

        // A null tag becomes the string "null" and, like any unknown tag, falls to the else branch
        // and the 1-rep max.
        when (sender.tag.toString()) {
            "0" -> updateView(1)
            "1" -> updateView(2)
            "2" -> updateView(3)
            "3" -> updateView(5)

            else -> updateView(1)
        }
    }

    /**
     * Raises mMaxValue to the largest non-null value in mDataSet, then scales it for the chosen
     * rep max. Because the raise runs first, switching from 2 to 5 reps starts again from the
     * record: 100 becomes 87, not 95 × 0.87.
     */
    private fun updateView(nbRM: Int) {
        for (prValue in mDataSet) {
            if (prValue.value == null) {
                continue
            }
            if (prValue.value!! > mMaxValue) {
                mMaxValue = prValue.value!!
            }
        }
        val max2 = mMaxValue * 0.95
        val max3 = mMaxValue * 0.93
        val max5 = mMaxValue * 0.87

        // An nbRM of 1, or any value other than 2, 3 or 5, leaves the record unscaled.
        if (nbRM == 2) {
            mMaxValue = max2
        } else if (nbRM == 3) {
            mMaxValue = max3
        } else if (nbRM == 5) {
            mMaxValue = max5
        }

        showValues(mMaxValue)
    }

    /**
     * The twelve percentages come from mMaxValue itself. For example, 87 gives 82.65 at 95 percent
     * and 26.1 at 30 percent, before setValueToLabel rounds each one.
     */
    private fun showValues(maxValue: Double) {

        val value100 = mMaxValue
        val value95 = mMaxValue * 0.95
        val value90 = mMaxValue * 0.90
        val value85 = mMaxValue * 0.85
        val value80 = mMaxValue * 0.80
        val value75 = mMaxValue * 0.75
        val value70 = mMaxValue * 0.70
        val value65 = mMaxValue * 0.65
        val value60 = mMaxValue * 0.60
        val value50 = mMaxValue * 0.50
        val value40 = mMaxValue * 0.40
        val value30 = mMaxValue * 0.30

        setValueToLabel(value100, mValue100Text)
        setValueToLabel(value95, mValue95Text)
        setValueToLabel(value90, mValue90Text)
        setValueToLabel(value85, mValue85Text)
        setValueToLabel(value80, mValue80Text)
        setValueToLabel(value75, mValue75Text)
        setValueToLabel(value70, mValue70Text)
        setValueToLabel(value65, mValue65Text)
        setValueToLabel(value60, mValue60Text)
        setValueToLabel(value50, mValue50Text)
        setValueToLabel(value40, mValue40Text)
        setValueToLabel(value30, mValue30Text)

        // Units are written after the numbers, and only for a positive max.
        val unit = removeLastChar(unitUsed)
        setUnits(mMaxValue, unit)
    }

    /**
     * Kilograms are rounded to an integer, and any other unit goes through showLbsFromKgs,
     * matching what displayBarbell sends for the same cell.
     */
    private fun setValueToLabel(value: Double, textView: TextView) {
        if (unitUsed == "kgs") {
            val valueInt = doubleToRoundInt(value)
            textView.text = valueInt.toString()
        } else {
            val valueInt = showLbsFromKgs(value)
            textView.text = valueInt.toString()
        }
    }

    /**
     * Removes the same RelativeLayout root that instantiateItem added.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as RelativeLayout)
    }

    companion object {
        private val TAG = "SliderAdapter"
    }

    /**
     * Receives the load from a tapped percentage cell, already rounded or converted to the display
     * unit.
     */
    interface EventListener {
        fun onEvent(data: Int)
    }
}
