package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.CustomMarkerView
import com.jalsator.kevinboirel.strivee.Utils.Helpers.CalculHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LiftLineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.MinutesChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.RoundsLineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.roundWithdecimal
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.TreeMap
import kotlin.math.max

/**
 * Shows the spread of men's and women's scores for a benchmark, with the user's last PR as a
 * reference line.
 */
class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {

    lateinit var mContext: Context

    private var mInterval: Int = 0

    private lateinit var mChart: LineChart

    /**
     * The limit-line logic reads this field, while the rest of setGraph uses its type parameter.
     */
    private var mResultType: String = "time"
    private var repsinrounds:Int=0
    private var timecap:Int=0
    private var isMinutes: Boolean = false
    /**
     * Set only by setGraph's fortime branch: 1 means capped scores are converted to time, 2 means
     * scores are counted in reps, and 0 means not computed yet.
     */
    private var typeFortime : Int = 0


    private var mCappedLastOwnPR: Boolean = false
    private var mValueLastOwnPR: Double = 0.0

    private var mUnitUsed: String = "kgs"



    // Women & Men PR early data
    private var mValuesMen: ArrayList<Double> = arrayListOf()
    private var mValuesWomen: ArrayList<Double> = arrayListOf()
    private var mValuesMenCapped: ArrayList<Double> = arrayListOf()
    private var mValuesWomenCapped: ArrayList<Double> = arrayListOf()

    /**
     * Each key is plotted as x and its value as y.
     */
    private var mBenchmarkDataMen: MutableMap<Int, Int> = HashMap()
    private var mBenchmarkDataWomen: MutableMap<Int, Int> = HashMap()

    // get Scores
    private lateinit var mScoreMedianWomenText: TextView
    private lateinit var mScoreAverageWomenText: TextView
    private lateinit var mScoreMedianMenText: TextView
    private lateinit var mScoreAverageMenText: TextView


    // Legend text of the graph
    private lateinit var mLegendGraphText: TextView

    // granularity on X axis
    private var granularityXAxis = 0
    private var maxX = 0



    /**
     * setup Chart
     */
    private fun setGraph(type: String?, isUpdatingPr: Boolean) {



        // Average & Median scores for Men and Women
        val averageValueMen: Double
        val averageValueWomen: Double
        val medianMen: Double
        val medianWomen: Double


        if (type == "time" || type == "maxtime") {
            averageValueMen = CalculHelper.average(mValuesMen)
            averageValueWomen = CalculHelper.average(mValuesWomen)

            medianMen = CalculHelper.calculateMedian(mValuesMen)
            medianWomen = CalculHelper.calculateMedian(mValuesWomen)

        } else if (type == "fortime") {
            val mListeDataMenTotal = ArrayList<Double>()
            val mListeDataWomenTotal = ArrayList<Double>()
            val repsint= repsinrounds.toDouble()
            // Picks the for-time scoring mode. When there are more finished times than capped
            // scores, typeFortime becomes 1 and everything is ranked by time. Otherwise it becomes
            // 2 and everything is ranked by reps.
            if(mValuesMen.size + mValuesWomen.size > mValuesMenCapped.size + mValuesWomenCapped.size) {
                //time capped
                typeFortime = 1
                for(data in mValuesMenCapped){
                    // A capped score becomes a time by adding the missing reps to the time cap.
                    // For example, timecap 600 with repsinrounds 100 and 80 reps done gives 600 +
                    // 20 = 620.
                    val number=(timecap+(repsint-data))
                    mListeDataMenTotal.add(number)
                }

                for(data in mValuesWomenCapped){
                    val number=(timecap+(repsint-data))
                    mListeDataWomenTotal.add(number)
                }

                // This appends into the member lists themselves, so afterwards mValuesMen and
                // mValuesWomen hold finished times plus converted capped scores.
                mValuesMen.addAll(mListeDataMenTotal)
                mValuesWomen.addAll(mListeDataWomenTotal)

                averageValueMen = CalculHelper.average(mValuesMen)
                averageValueWomen = CalculHelper.average(mValuesWomen)

                medianMen = CalculHelper.calculateMedian(mValuesMen)
                medianWomen = CalculHelper.calculateMedian(mValuesWomen)




            } else {
                //Reps capped
                typeFortime = 2
                // In reps mode every finisher counts as the full repsinrounds, and capped athletes
                // keep their own rep count.
                val mListeDataMenTotalReps = ArrayList<Double>()
                val mListeDataWomenTotalReps = ArrayList<Double>()
                for (i in 0..mValuesMen.size){
                    mListeDataMenTotalReps.add(repsint)
                }
                for (i in 0..mValuesWomen.size){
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

        // Time results and time-capped for-time results are in seconds and shown as clock time
        // after rounding to whole seconds.
        if (type == "time" || type == "maxtime" || (type == "fortime" && typeFortime==1)) {
            mScoreAverageMenText.text = convertSecondsValueToTime(averageValueMen.doubleToRoundInt()).toString()
            mScoreAverageWomenText.text = convertSecondsValueToTime(averageValueWomen.doubleToRoundInt()).toString()

            mScoreMedianMenText.text = convertSecondsValueToTime(medianMen.doubleToRoundInt()).toString()
            mScoreMedianWomenText.text = convertSecondsValueToTime(medianWomen.doubleToRoundInt()).toString()

            mLegendGraphText.text = "Total Time"


        } else if (type == "rounds") {

            mScoreAverageMenText.text = "${averageValueMen.roundWithdecimal(1)}"
            mScoreAverageWomenText.text = "${averageValueWomen.roundWithdecimal(1)}"

            // Medians are shown as the raw double, while averages are rounded to one decimal.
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
            // Lift scores are rounded to whole numbers before the unit in mUnitUsed is attached.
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


        // TreeMap orders the scores by key, so entries reach the chart with ascending x, which
        // LineDataSet expects.
        val myMapMen: MutableMap<Int, Int> = TreeMap(mBenchmarkDataMen) // our Map
        val myMapWomen: MutableMap<Int, Int> = TreeMap(mBenchmarkDataWomen) // our Map


        val values = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()

        var index = 0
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


        // Finds the entry with the largest value. The >= means a tie goes to the later entry,
        // which is the higher key in TreeMap order.
        for (entry in myMapMen) {
            if (maxKeyMap1 == null || entry.value >= maxKeyMap1.value) maxKeyMap1 = entry
        }
        for (entry in myMapWomen) {
            if (maxKeyMap2 == null || entry.value >= maxKeyMap2.value) maxKeyMap2 = entry
        }


        // Both benchmark maps must be non-empty, or the !! throws a NullPointerException.
        val maxGraphValue = if(maxKeyMap1!!.value!=null && maxKeyMap2!!.value!=null) {
            val maxvalue : Int = max(maxKeyMap1.value, maxKeyMap2.value)
            CalculHelper.getRoundedMax(maxvalue)} else {0.0}

        val labelsCount: Int
        // Chooses 3, 4 or 5 left-axis lines from the rounded max. 3000 gives an odd quotient of 3,
        // so 3 lines. 4000 gives 4. 5000 gives 5. A fractional quotient such as 2500 / 1000 = 2.5
        // is not 0 mod 2, so it gives 5.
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
            // At or below 1000 the same rule works in hundreds. 100 and 300 give 3, 500 gives 5,
            // 400 gives 4.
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


        // Sets the gap between left-axis grid lines. For example, 3000 / 3 = 1000.
        val granularity = maxGraphValue / labelsCount


        /** SET CHART **/

        // create a custom MarkerView (extend MarkerView) and specify the layout
        val mv = CustomMarkerView(mContext, R.layout.custom_marker_view_layout)

        mv.setChartView(mChart) // For bounds control
        mChart.setMarker(mv) // Set the marker to the chart

        mChart.setExtraLeftOffset(20f) //left
        mChart.setExtraRightOffset(20f) //Right
        mChart.setExtraBottomOffset(10f) //bottom


        // A PR value of 0.0 is treated as having no PR, so no limit line is drawn.
        if (mValueLastOwnPR != 0.0) {
            //Add limit line (user last PR)

            var valueUserLastPRtoShow: Double =  if (mUnitUsed == "lbs") { getLbsFromKgsWithOneDecimal(mValueLastOwnPR)
            } else { mValueLastOwnPR
            }


            // The user's own PR is placed like the crowd scores. A finished for-time PR in reps
            // mode sits at maxX. A capped PR in time mode gets the same timecap + missing reps
            // conversion as above.
            valueUserLastPRtoShow = if ( (mResultType == "fortime" && !mCappedLastOwnPR && typeFortime==2)) {
                maxX.toDouble()
            }else if ( (mResultType == "fortime" && mCappedLastOwnPR && typeFortime==1) ) {
                (timecap+(repsinrounds-valueUserLastPRtoShow))
            } else {
                valueUserLastPRtoShow
            }



            // The limit line sits on the X axis because each entry's x is a score key. It marks
            // where the user's last PR falls among the others.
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
        // granularityXAxis keeps its default of 0 unless it is set elsewhere in the class.
        xAxis.setGranularity(granularityXAxis.toFloat())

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
        // The Y range runs from 0 to the rounded max of both curves, so neither curve is clipped.
        leftAxis.axisMaximum = maxGraphValue.toFloat() // set the maximum to the rounded max value
        leftAxis.labelCount = 5

        leftAxis.setGranularity(granularity.toFloat())
        leftAxis.setGranularityEnabled(true);
        leftAxis.enableGridDashedLine(1f, 1f, 0f)
        leftAxis.gridLineWidth = .5f
        // This later assignment replaces the 5 set above.
        leftAxis.labelCount = 10
        leftAxis.gridColor = colorRed
        leftAxis.setDrawAxisLine(false)

        /** LEGEND */
        val legend = mChart.getLegend()
        legend.isEnabled = false
        legend.setDrawInside(true)

        val rightAxis = mChart.getAxisRight() // Removes the right axis
        rightAxis.isEnabled = false

        // Zoom is disabled so the fixed axis bounds and labels stay as configured.
        mChart.setScaleXEnabled(false)
        mChart.setScaleYEnabled(false)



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
        // Data sets are drawn in list order, so the women curve is painted over the men curve.
        dataSets.add(set2) // add the data sets
        dataSets.add(set1)

        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        mChart.data = data
        mChart.invalidate()


        // Users without premium get the analysis view, except while a PR is being updated.
        if (!App.userCurrentlyPremium) {
            Log.d("UpdatePRFragment", "saveAction: OKAPI 11  ")
            if (!isUpdatingPr) showViewAnalysis()

        }
    }

}
