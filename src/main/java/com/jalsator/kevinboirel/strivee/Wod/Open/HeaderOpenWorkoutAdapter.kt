/*
 * Builds the single header row of a leaderboard screen for one workout. The header holds the
 * rx/scaled, men/women and overall/box toggles and the average and median texts, and draws a line
 * chart of the men's and women's distributions. The adapter gets all of its state through the
 * constructor and forwards each toggle tap to OpenWorkoutFragment. onBindViewHolder wires the taps
 * and then calls HeaderViewHolder.bind, which fills the statistics and chart through setGraph
 * before it lights the toggle buttons. The holder keeps its chart state in fields between binds,
 * so a later bind can remove a limit line that an earlier bind added.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.CustomMarkerViewOpen
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.roundWithdecimal
import com.jalsator.kevinboirel.strivee.Utils.Helpers.CalculHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LiftLineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.MinutesChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.RoundsLineChartFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.TreeMap

/**
 * Holds one snapshot of the filters and score data. Nothing here changes them after construction,
 * so new filter values reach the header only through whatever adapter instance the fragment binds
 * next. The values given for genderToDisplay, scaleToDisplay and scopeToDisplay both pick the lit
 * buttons and decide whether a tap is forwarded.
 */
class HeaderOpenWorkoutAdapter(
    private val mContext: Context,
    private val currentUser: User,
    private val unitUsed: String,
    private val workout: OpenWorkout,
    private val flToPass: Int?,
    private var interval: Int,
    private var granularityXAxis: Int,
    private var typeFortime: Int,
    private var maxX: Int,
    private var isMinutes: Boolean,
    private var genderToDisplay: String,
    private var scaleToDisplay: String,
    private var scopeToDisplay: String,
    private var scores: ArrayList<OpenWorkoutScore>,
    private var valuesMen: ArrayList<Double>,
    private var valuesWomen: ArrayList<Double>,
    private var valuesMenCapped: ArrayList<Double>,
    private var valuesWomenCapped: ArrayList<Double>,
    private var benchmarkDataMen: Map<Int, Int>,
    private var benchmarkDataWomen: Map<Int, Int>,
    private var ownScore: OpenWorkoutScore?,
    private var cappedResult: Boolean = false,
    private val fragment: OpenWorkoutFragment

) : RecyclerView.Adapter<HeaderOpenWorkoutAdapter.HeaderViewHolder>() {


    /**
     * Inflates header_openworkout without attaching it, because the RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.header_openworkout, parent, false)
        return HeaderViewHolder(binding)
    }

    /**
     * Sets up the row's views and click handlers and then hands every data value to the holder.
     * The listeners are reassigned on each bind, so they always capture this adapter's current
     * filter strings.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {

        // The box name replaces the button text only when both the box id and the box name exist
        // and the id is not "independent". In any other case the layout's own text stays.
        if (currentUser.boxID != null && currentUser.boxName != null && currentUser.boxID != "independent") {
            holder.boxButton.setText(currentUser.boxName)

        }

        // Clipping each segment container to its background outline makes the children follow the
        // background's shape, for example rounded corners.
        holder.scaleSegment.outlineProvider = ViewOutlineProvider.BACKGROUND
        holder.scaleSegment.clipToOutline = true

        holder.genderSegment.outlineProvider = ViewOutlineProvider.BACKGROUND
        holder.genderSegment.clipToOutline = true

        holder.scopeSegment.outlineProvider = ViewOutlineProvider.BACKGROUND
        holder.scopeSegment.clipToOutline = true

        if (currentUser.boxID != null && currentUser.boxName != null && currentUser.boxID != "independent") {
            holder.boxButton.setText(currentUser.boxName)
        }

        // Each handler below calls the fragment only when the tapped option differs from the
        // current filter, so tapping the option that is already lit does nothing.
        holder.workoutTab.setOnClickListener {
            fragment.goBackToWorkout()
        }

        holder.menButton.setOnClickListener {
            if (genderToDisplay != "male"){
                fragment.changeGenderAction(holder.menButton)
            }
        }

        holder.womenButton.setOnClickListener {

           if (genderToDisplay != "female"){
               fragment.changeGenderAction(holder.womenButton)
           }
        }

        holder.overallButton.setOnClickListener {
            if (scopeToDisplay != "overall"){
                fragment.changeScopeAction(holder.overallButton)
            }
        }

        holder.boxButton.setOnClickListener {
            if (scopeToDisplay != "box"){
                fragment.changeScopeAction(holder.boxButton)
            }
        }

        holder.rxButton.setOnClickListener {
            if (scaleToDisplay != "rx"){
                fragment.changeScaleAction(holder.overallButton)
            }
        }

        holder.scaledButton.setOnClickListener {
            if (scaleToDisplay != "scaled"){
                fragment.changeScaleAction(holder.boxButton)
            }
        }

        // Passes every value through unchanged. typeFortime, maxX and isMinutes arrive in bind as
        // its typeFortimeData, maxXData and isMinutesData parameters.
        holder.bind(
            mContext,
            scores,
            unitUsed,
            scaleToDisplay,
            workout,
            flToPass,
            interval,
            granularityXAxis,
            typeFortime,
            maxX,
            isMinutes,
            valuesMen,
            valuesWomen,
            valuesMenCapped,
            valuesWomenCapped,
            benchmarkDataMen,
            benchmarkDataWomen,
            ownScore,
            cappedResult,
            genderToDisplay,
            scopeToDisplay
        )

    }


    /**
     * The adapter always shows exactly one header row.
     */
    override fun getItemCount(): Int {
        return 1
    }


    /**
     * Caches every view of the header row. It also keeps the chart state (typeFortime, maxX,
     * repsinrounds, timecap, ll1) in mutable fields that outlive a single bind when the holder is
     * reused.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val workoutTab: Button = itemView.findViewById(R.id.workoutTab)


        val rxButton: Button = itemView.findViewById(R.id.rxButton)
        val scaledButton: Button = itemView.findViewById(R.id.scaledButton)
        val menButton: Button = itemView.findViewById(R.id.menButton)
        val womenButton: Button = itemView.findViewById(R.id.womenButton)
        val overallButton: Button = itemView.findViewById(R.id.overallButton)
        val boxButton: Button = itemView.findViewById(R.id.boxButton)

        val scaleSegment: LinearLayout = itemView.findViewById(R.id.scaleSegment)
        val genderSegment: LinearLayout = itemView.findViewById(R.id.genderSegment)
        val scopeSegment: LinearLayout = itemView.findViewById(R.id.scopeSegment)
        val communityLayout: RelativeLayout = view.findViewById(R.id.communityLayout)
        val graphHiderLayout: RelativeLayout = view.findViewById(R.id.graphHiderLayout)
        val valueFitLevelText: TextView = view.findViewById(R.id.valueFitLevelText)
        val bgFLInfoView: LinearLayout = view.findViewById(R.id.bgFLInfoView)
        val titleGraphText: TextView = view.findViewById(R.id.titleGraphText)

        //Average
        val averageMenText: TextView = view.findViewById(R.id.averageMenText)
        val medianMenText: TextView = view.findViewById(R.id.medianMenText)
        val averageWomenText: TextView = view.findViewById(R.id.averageWomenText)
        val medianWomenText: TextView = view.findViewById(R.id.medianWomenText)

        val mChart: LineChart = view.findViewById(R.id.chart)


        /**
         * These lists are cleared at each chart build and are not filled anywhere in this file.
         */
        var barChartEntryMen: ArrayList<Entry> = ArrayList()
        var barChartEntryWomen: ArrayList<Entry> = ArrayList()

        /**
         * setGraph overwrites typeFortime, maxX and isMinutes on each chart build. repsinrounds
         * and timecap change only when the workout supplies them, so otherwise they keep their
         * last value, which starts at 0.
         */
        var typeFortime: Int = 0
        var maxX: Int = 0
        var repsinrounds: Int = 0
        var isMinutes: Boolean = false
        /**
         * Keeps the own-score limit line so that a later bind can remove it from the X axis when
         * the score no longer matches the rx/scaled view.
         */
        var ll1: LimitLine? = null
        var timecap: Int = 0
        var startValue: Double = 0.0

        /**
         * Marks a toggle as selected: it gets a fresh round_button_stackview_v2 background, black
         * text and a 15 dp elevation so it stands above its segment.
         */
        fun setButtonOn(btn: Button) {
            btn.background = ContextCompat.getDrawable(App.appContext, R.drawable.round_button_stackview_v2)
            btn.setTextColor(Color.BLACK)
            btn.elevation = dpToPx(15).toFloat()

        }

        /**
         * Marks a toggle as unselected by making its current background fully transparent and
         * removing its elevation. The text stays black, like a selected button's.
         */
        fun setButtonOff(btn: Button) {
            btn.background.alpha = 0
            btn.elevation = 0.toFloat()
            btn.setTextColor(Color.BLACK)
        }

        /**
         * Fills the statistics texts and the chart when the workout allows a graph for the current
         * scale and both raw value lists have entries. In every other case it reaches hideGraph.
         * The means and medians come from the raw value lists (or from OpenHelper for fortime).
         * The chart points and the Y axis come only from the benchmark maps.
         */
        private fun setGraph(
            mContext: Context,
            scores: ArrayList<OpenWorkoutScore>,
            unitUsed: String,
            scaleToDisplay: String,
            workout: OpenWorkout,
            flToPass: Int?,
            interval: Int,
            granularityXAxis: Int,
            typeFortimeData: Int,
            maxXData: Int,
            isMinutesData: Boolean,
            valuesMen: ArrayList<Double>,
            valuesWomen: ArrayList<Double>,
            valuesMenCapped: ArrayList<Double>,
            valuesWomenCapped: ArrayList<Double>,
            benchmarkDataMen: Map<Int, Int>,
            benchmarkDataWomen: Map<Int, Int>,
            ownScore: OpenWorkoutScore?,
            cappedResult: Boolean
        ) {
            // The rx view reads graphIsDisplayed and any other scale reads graphScaledIsDisplayed.
            // A null flag counts as false, which hides the graph.
            var displayBChart: Boolean = false

                if (scaleToDisplay == "rx") {
                    displayBChart = workout.graphIsDisplayed ?: false
                } else {
                    displayBChart = workout.graphScaledIsDisplayed ?: false
                }



            // Passing true for graphHiderLayout goes with showing data, and hideGraph passes false
            // for the same layout.
            if (displayBChart != false && valuesMen.isNotEmpty() && valuesWomen.isNotEmpty()){
                isHidden(graphHiderLayout, true)

                this.typeFortime = typeFortimeData
                this.maxX = maxXData
                this.isMinutes = isMinutesData

                // A workout without a type returns from setGraph right away. hideGraph is not
                // reached, so the texts keep what an earlier bind wrote.
                val typeOfWorkout: String = workout.type ?: return
                var meanMale: Double = 0.0
                var meanWomen: Double = 0.0
                var medianMale: Double = 0.0
                var medianWomen: Double = 0.0

                // The fit-level badge appears only when a value was passed, and then it shows that
                // number as text.
                if (flToPass == null) {
                    isHidden(bgFLInfoView, true)
                } else {
                    isHidden(bgFLInfoView, false)
                    valueFitLevelText.text = flToPass.toString()
                }


                when (typeOfWorkout) {

                    "fortime" -> {

                        // A null repsinrounds or timecap keeps whatever value the holder already
                        // had, and the capped fortime formula reads those values.
                        val repsinrounds = workout.repsinrounds
                        if (repsinrounds != null) {
                            this.repsinrounds = repsinrounds
                        }
                        workout.timecap?.let { this.timecap = it }

                        val isRxCurrentDisplay: Boolean = (scaleToDisplay == "rx")
                        Log.d("OpenWorkoutFragment.TAG", "showDataToBothCases: 0. TYPEFORTIME:")
                        // For fortime, OpenHelper rebuilds the statistic inputs from the raw
                        // scores and reports a typeFortime. The formatting below reads the means,
                        // medians and this.typeFortime written in this callback, and it treats
                        // typeFortime 1 as a time and typeFortime 2 as a rep count.
                        OpenHelper.convertFortimeScoresToOneTypeOnly(
                            isRxCurrentDisplay,
                            workout,
                            scores
                        ) { typeFortime, valuesUnifiedMale, valuesUnifiedFemale ->

                            this.typeFortime = typeFortime

                            // The same average and median calls run in both branches here. Only
                            // the formatting further down differs between typeFortime values.
                            if (typeFortime != 1) {

                                meanMale = CalculHelper.average(valuesUnifiedMale) * 10 / 10
                                meanWomen = CalculHelper.average(valuesUnifiedFemale) * 10 / 10

                                medianMale = CalculHelper.calculateMedian(valuesUnifiedMale)
                                medianWomen = CalculHelper.calculateMedian(valuesUnifiedFemale)

                            } else {
                                meanMale = CalculHelper.average(valuesUnifiedMale)
                                meanWomen = CalculHelper.average(valuesUnifiedFemale)

                                medianMale = CalculHelper.calculateMedian(valuesUnifiedMale)
                                medianWomen = CalculHelper.calculateMedian(valuesUnifiedFemale)

                            }


                        }
                    }


                    "time", "maxtime" -> {
                        // Time-based workouts use the raw seconds lists directly. The results are
                        // turned into clock text later.
                        meanMale = CalculHelper.average(valuesMen)
                        meanWomen = CalculHelper.average(valuesWomen)
                        medianMale = CalculHelper.calculateMedian(valuesMen)
                        medianWomen = CalculHelper.calculateMedian(valuesWomen)

                    }

                    else -> {

                        // All remaining types (rounds, reps, lift, distance) use the raw lists
                        // directly.
                        meanMale = CalculHelper.average(valuesMen) * 10 / 10
                        meanWomen = CalculHelper.average(valuesWomen) * 10 / 10

                        medianMale = CalculHelper.calculateMedian(valuesMen)
                        medianWomen = CalculHelper.calculateMedian(valuesWomen)

                    }
                }


                // In this condition typeFortime is the holder field that the fortime callback may
                // just have set, not a parameter. Means and medians are rounded to whole seconds
                // before they are turned into time text.
                if (typeOfWorkout == "time" || typeOfWorkout == "maxtime" || (typeOfWorkout == "fortime" && typeFortime == 1)) {

                    averageMenText.text = convertSecondsValueToTime(meanMale.doubleToRoundInt()) + ""
                    averageWomenText.text = convertSecondsValueToTime(meanWomen.doubleToRoundInt()) + ""
                    medianMenText.text = convertSecondsValueToTime(medianMale.doubleToRoundInt()) + ""
                    medianWomenText.text = convertSecondsValueToTime(medianWomen.doubleToRoundInt()) + ""
                    titleGraphText.text = "Total Time"


                } else if (typeOfWorkout == "rounds") {

                    // The mean is shown with one decimal. The median is printed as the raw Double,
                    // so a median of 7.5 shows "7.5" and a median of 8 shows "8.0".
                    averageMenText.text = "" + roundWithdecimal(meanMale, 1)
                    averageWomenText.text = "" + roundWithdecimal(meanWomen, 1)
                    medianMenText.text = "" + medianMale
                    medianWomenText.text = "" + medianWomen
                    titleGraphText.text = "Total Rounds"

                } else if (typeOfWorkout == "reps" || (typeOfWorkout == "fortime" && typeFortime == 2)) {


                    averageMenText.text = "" + roundWithdecimal(meanMale, 1)
                    averageWomenText.text = "" + roundWithdecimal(meanWomen, 1)
                    medianMenText.text = "" + medianMale
                    medianWomenText.text = "" + medianWomen

                    titleGraphText.text = "Total Reps"


                } else if (typeOfWorkout == "lift") {

                    // The lift values are rounded to whole numbers and printed with the unitUsed
                    // suffix drawn smaller. No kg-to-lbs conversion is applied to these
                    // statistics.
                    getScoreWithUnits(meanMale.doubleToRoundInt(), unitUsed, averageMenText)
                    getScoreWithUnits(meanWomen.doubleToRoundInt(), unitUsed, averageWomenText)
                    getScoreWithUnits(medianMale.doubleToRoundInt(), unitUsed, medianMenText)
                    getScoreWithUnits(medianWomen.doubleToRoundInt(), unitUsed, medianWomenText)

                    titleGraphText.text = "Total Weight"

                } else if (typeOfWorkout == "distance") {
                    // Distances always carry a literal "m" suffix, whatever unitUsed holds.
                    getScoreWithUnits(meanMale.doubleToRoundInt(), "m", averageMenText)
                    getScoreWithUnits(meanWomen.doubleToRoundInt(), "m", averageWomenText)
                    getScoreWithUnits(medianMale.doubleToRoundInt(), "m", medianMenText)
                    getScoreWithUnits(medianWomen.doubleToRoundInt(), "m", medianWomenText)

                    titleGraphText.text = "Total Distance"
                }


                val xAxis = mChart.xAxis
                val formatter: LineChartFormatter = LineChartFormatter()
                val formatter2: MinutesChartFormatter = MinutesChartFormatter()
                val formatter3: RoundsLineChartFormatter = RoundsLineChartFormatter()
                val formatter4: LiftLineChartFormatter = LiftLineChartFormatter()
                val yellow: Int = ContextCompat.getColor(mContext, R.color.halfWhite)
                val materialGreen: Int = ContextCompat.getColor(mContext, R.color.legendWomen)
                val materialRed: Int = ContextCompat.getColor(mContext, R.color.white)
                val backgroundColor: Int = ContextCompat.getColor(mContext, R.color.bgGraphOpenColor)


                // The TreeMap sorts the benchmark map by key, so the chart entries go in with
                // ascending x values. Each key becomes an x value and its Int value becomes the y
                // height. These local lists shadow the valuesMen and valuesWomen parameters from
                // here on.
                val sortedMapDataMen = TreeMap(benchmarkDataMen)
                barChartEntryMen.clear()
                barChartEntryWomen.clear()
                val valuesMen: MutableList<Entry> = ArrayList()
                val valuesWomen: MutableList<Entry> = ArrayList()


                // index counts the iterations of the men's map. The labels computed from it in the
                // branches below are not used later.
                var index = 0
                for ((x, y) in sortedMapDataMen) {

                    if (y != null) {
                        valuesMen.add(Entry(x.toFloat(), y.toFloat()))
                    }

                    if (typeOfWorkout == "time" && !isMinutes) {

                        val xLabel: String = formatter.getFormattedValue(index.toFloat(), xAxis)

                    } else if (typeOfWorkout == "time" && isMinutes) {

                        val xLabel: String = formatter2.getFormattedValue(index.toFloat(), xAxis)

                    } else if (typeOfWorkout == "rounds") {

                        val xLabel: String = formatter3.getFormattedValue(index.toFloat(), xAxis)

                    } else if (typeOfWorkout == "lift") {

                        val xLabel: String = formatter4.getFormattedValue(index.toFloat(), xAxis)

                    } else if (typeOfWorkout == "fortime" && typeFortime == 1) {

                        if (!isMinutes) {
                            val xLabel: String = formatter.getFormattedValue(index.toFloat(), xAxis)

                        } else {

                            val xLabel: String = formatter2.getFormattedValue(index.toFloat(), xAxis)

                        }


                    }
                    index++
                }

                // The women's points are built the same way from their own sorted map. No label
                // pass runs for them.
                val sortedMapDataWomen = TreeMap(benchmarkDataWomen)
                for ((x, y) in sortedMapDataWomen) {

                    if (y != null) {
                        valuesWomen.add(Entry(x.toFloat(), y.toFloat()))
                    }

                }

                // The largest y value of each map sets the height of the chart, not the largest x.
                val maxMale = sortedMapDataMen.maxByOrNull { it.value }
                val maxFemale = sortedMapDataWomen.maxByOrNull { it.value }


                // The higher of the two peak counts is rounded by CalculHelper.getRoundedMax. The
                // result becomes both the Y axis maximum and topLimit. This local maxX shadows the
                // holder field, which keeps the maxXData value.
                var maxX = if (maxMale!!.value != null && maxFemale!!.value != null) {
                    CalculHelper.getRoundedMax(maxOf(maxMale.value, maxFemale.value).toDouble())
                } else {
                    0.0
                }


                val topLimit: Double = maxX


                // Number of steps used to split the Y axis up to the top limit
                fun checkIfTopLimitIsPair(topLimit: Double): Int {

                    // Worked cases: 3000 gives 3.0 (odd) and returns 3. 5000 returns 5. 4000 is
                    // even and falls through to 4. 40 returns 5 and 15 returns 4. In the hundreds
                    // branch, 400 returns 4, 300 and 100 return 3, and 500 or 250 (2.5 % 2 = 0.5)
                    // return 5.
                    val minimizedValue = (topLimit / 1000).toDouble()


                    return when {

                        (topLimit > 1000 && minimizedValue % 2 != 0.0) -> {

                            when (minimizedValue) {
                                3.0 -> 3
                                else -> 5
                            }

                        }
                        topLimit > 1000 -> 4
                        topLimit <= 50 && topLimit > 20 -> 5
                        topLimit <= 20 -> 4
                        else -> {
                            when ((topLimit / 100).toDouble() % 2) {
                                0.0 -> 4
                                else -> if ((topLimit / 100).toDouble() == 3.0 || (topLimit / 100).toDouble() == 1.0) 3 else 5
                            }
                        }
                    }

                }

                val finalTopLimit = checkIfTopLimitIsPair(topLimit)
                val xLabelCount: Int = interval

                // The step between Y grid lines. For example, topLimit 3000 with 3 steps gives
                // 1000, which puts grid lines at 0, 1000, 2000 and 3000.
                val rotationManualYAxis = topLimit / finalTopLimit

                // Attaching the chart to the marker lets the marker keep its popup inside the
                // chart's bounds.
                val marker = CustomMarkerViewOpen(mContext, R.layout.custom_marker_view_layout)
                marker.setChartView(mChart) // For bounds control
                mChart.marker = marker

                mChart.setExtraLeftOffset(20f)
                mChart.setExtraRightOffset(20f)
                mChart.setExtraBottomOffset(10f)


                // Draws the user's own score as a vertical limit line on the X axis, after
                // converting it into the same x scale as the benchmark points.
                val ownValue = ownScore?.value
                if (ownScore != null && ownValue != null) {

                    var updatedValue: Double = ownValue

                    // For lifts shown in lbs, the stored value is converted from kilograms with
                    // one decimal.
                    if (unitUsed == "lbs" && typeOfWorkout == "lift") {

                        updatedValue = getLbsFromKgsWithOneDecimal(updatedValue)

                    }
                    // In minutes mode the line position is recomputed from the raw ownValue, so
                    // this replaces any lbs conversion above. For example, 720 seconds becomes
                    // doubleToRoundInt(12.0), which is 12.
                    if (isMinutes) updatedValue = doubleToRoundInt(ownValue / 60).toDouble()

                    // For fortime, an uncapped score on a rep-based display (typeFortime 2) is
                    // placed at the holder's maxX. A capped score on a time display (typeFortime
                    // 1) becomes timecap plus the missing reps. For example, timecap 1200,
                    // repsinrounds 150 and a score of 130 give 1200 + 20 = 1220.
                    if (typeOfWorkout == "fortime" && (cappedResult == false) && typeFortime == 2) {
                        updatedValue = this.maxX.toDouble()
                    } else if (typeOfWorkout == "fortime" && (cappedResult == true) && typeFortime == 1) {
                        updatedValue = (timecap + (repsinrounds - updatedValue))
                    }

                    val rxMode = ownScore.rxMode
                    if (rxMode != null) {

                        // The line is shown only when the score's own mode matches the current
                        // view: rx scores on the rx view and non-rx scores on the scaled view. A
                        // null rxMode leaves the axes untouched.
                        val isDisplayedOnCurrentRxScaled: Boolean
                                = (rxMode && scaleToDisplay == "rx" || !rxMode && scaleToDisplay == "scaled")


                        if (isDisplayedOnCurrentRxScaled) {


                            ll1 = LimitLine(updatedValue.toFloat())
                            ll1?.lineWidth = 1f
                            ll1?.lineColor = ContextCompat.getColor(mContext, R.color.halfWhite)
                            ll1?.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP

                            xAxis.addLimitLine(ll1)
                        } else {
                            if (ll1 != null) {
                                xAxis.removeLimitLine(ll1)
                            }
                            mChart.axisLeft.removeAllLimitLines()
                        }
                    }
                }


                // Labels sit under the chart and are rotated by -65 degrees so that long time or
                // weight labels do not overlap. granularityXAxis sets the minimum spacing between
                // X labels.
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                xAxis.textColor = Color.WHITE
                xAxis.axisLineColor = Color.WHITE
                xAxis.labelRotationAngle = -65f
                xAxis.granularity = granularityXAxis.toFloat()


                // Time axes use LineChartFormatter for seconds and MinutesChartFormatter in
                // minutes mode, and rounds use RoundsLineChartFormatter. Lift, reps, distance and
                // fortime with typeFortime 2 get no formatter here, so the axis keeps whichever
                // formatter it already had.
                if (typeOfWorkout == "time" && !isMinutes) {

                    xAxis.valueFormatter = formatter


                } else if (typeOfWorkout == "time" && isMinutes) {

                    xAxis.valueFormatter = MinutesChartFormatter()

                } else if (typeOfWorkout == "fortime" && !isMinutes && typeFortime == 1) {

                    xAxis.valueFormatter = formatter

                } else if (typeOfWorkout == "fortime" && isMinutes && typeFortime == 1) {

                    xAxis.valueFormatter = MinutesChartFormatter()

                } else if (typeOfWorkout == "rounds") {

                    xAxis.valueFormatter = RoundsLineChartFormatter()

                } else if (typeOfWorkout == "lift") {

                }


                // interval is the number of X labels requested from the chart.
                xAxis.labelCount = xLabelCount


                mChart.description.isEnabled = false

                // The left axis runs from 0 to the rounded peak, with its labels hidden, so it
                // only provides dashed grid lines at rotationManualYAxis steps.
                val yAxisLeft = mChart.axisLeft
                yAxisLeft.axisMinimum = 0f // start at zero
                yAxisLeft.textColor = 0xFFFFFFFF.toInt()
                yAxisLeft.setDrawLabels(false)
                yAxisLeft.axisMaximum = maxX.toFloat()
                yAxisLeft.labelCount = 5
                yAxisLeft.granularity = rotationManualYAxis.toFloat()
                yAxisLeft.isGranularityEnabled = true
                yAxisLeft.enableGridDashedLine(1f, 1f, 0f)
                yAxisLeft.gridLineWidth = 0.5F
                // This assignment overrides the labelCount of 5 set a few lines above, so the Y
                // axis requests 10 labels.
                yAxisLeft.labelCount = 10
                yAxisLeft.gridColor = yellow
                yAxisLeft.setDrawAxisLine(false)

                // The legend is disabled, so the two colours are the only thing that tells the
                // series apart. Zoom is turned off on both axes below.
                val legend = mChart.legend
                legend.isEnabled = false
                legend.setDrawInside(true)

                val yAxisRight = mChart.axisRight
                yAxisRight.isEnabled = false

                mChart.setScaleXEnabled(false)
                mChart.setScaleYEnabled(false)


                // The labels "Number" and "Number2" are not visible, because the legend is
                // disabled.
                val setMen = LineDataSet(valuesMen, "Number")
                val setWomen = LineDataSet(valuesWomen, "Number2")

                // Both series use filled cubic curves with small hollow circles whose holes take
                // the graph background colour. The women's fill alpha is 85 and the men's is 60.
                setWomen.setColors(*intArrayOf(materialGreen))
                setWomen.setDrawValues(false)
                setWomen.setCircleColors(*intArrayOf(materialGreen))
                setWomen.setDrawCircleHole(true)
                setWomen.circleHoleRadius = 0.8f
                setWomen.circleRadius = 2.1f //size
                setWomen.setCircleColorHole(backgroundColor)
                setWomen.fillAlpha = 85
                setWomen.setDrawFilled(true)
                setWomen.fillColor = ContextCompat.getColor(mContext, R.color.legendWomen)
                setWomen.mode = LineDataSet.Mode.CUBIC_BEZIER

                setWomen.setDrawHorizontalHighlightIndicator(false)


                setMen.setDrawValues(false)
                setMen.setColors(*intArrayOf(materialRed))
                setMen.setCircleColors(*intArrayOf(materialRed))
                setMen.setDrawCircleHole(true)
                setMen.circleHoleRadius = 0.8f
                setMen.circleRadius = 2.1f //size
                setMen.setCircleColorHole(backgroundColor)
                setMen.fillAlpha = 60
                setMen.setDrawFilled(true)

                setMen.fillColor = materialRed

                setMen.mode = LineDataSet.Mode.CUBIC_BEZIER
                setMen.setDrawHorizontalHighlightIndicator(false)

                // The men's set is added before the women's set in the LineData.
                val dataSets: ArrayList<ILineDataSet> = ArrayList()
                dataSets.add(setMen)
                dataSets.add(setWomen)


                val data = LineData(dataSets)

                // Setting the data and calling invalidate redraws the chart. The return skips
                // hideGraph, which runs only when the display condition above fails.
                mChart.data = data
                mChart.invalidate()
                return
            }

            hideGraph()
        }

        /**
         * Draws the unit smaller than the number. For example, score 85 with unit "kg" gives
         * "85kg", and the 0.6 size span covers characters 2 to 4. An empty unit would produce a
         * zero-length span.
         */
        private fun getScoreWithUnits(score: Int, unit: String, label: TextView) {
            val fullMessage = "$score$unit"
            val scoreLength = fullMessage.length
            val spannable = SpannableString(fullMessage)
            val typeUnit = unit.length
            spannable.setSpan(RelativeSizeSpan(0.6f), scoreLength - typeUnit, scoreLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            label.text = spannable
        }





        /**
         * Clears all four statistics texts and the title, and passes false for graphHiderLayout.
         * The chart data itself is left as it was.
         */
        private fun hideGraph() {
            isHidden(graphHiderLayout, false)
            averageMenText.text = ""
            averageWomenText.text = ""
            medianMenText.text = ""
            medianWomenText.text = ""
            titleGraphText.text = ""

        }

        /**
         * Builds the statistics and chart first and then lights one option in each toggle pair.
         * Any gender other than "male" lights the women button, any scope other than "overall"
         * lights the box button, and any scale other than "rx" lights the scaled button.
         */
        fun bind(
            mContext: Context,
            scores: ArrayList<OpenWorkoutScore>,
            unitUsed: String,
            scaleToDisplay: String,
            workout: OpenWorkout,
            flToPass: Int?,
            interval: Int,
            granularityXAxis: Int,
            typeFortimeData: Int,
            maxXData: Int,
            isMinutesData: Boolean,
            valuesMen: ArrayList<Double>,
            valuesWomen: ArrayList<Double>,
            valuesMenCapped: ArrayList<Double>,
            valuesWomenCapped: ArrayList<Double>,
            benchmarkDataMen: Map<Int, Int>,
            benchmarkDataWomen: Map<Int, Int>,
            ownScore: OpenWorkoutScore?,
            cappedResult: Boolean,
            genderToDisplay: String,
            scopeToDisplay: String
            ) {
            setGraph(
                mContext,
                scores,
                unitUsed,
                scaleToDisplay,
                workout,
                flToPass,
                interval,
                granularityXAxis,
                typeFortimeData,
                maxXData,
                isMinutesData,
                valuesMen,
                valuesWomen,
                valuesMenCapped,
                valuesWomenCapped,
                benchmarkDataMen,
                benchmarkDataWomen,
                ownScore,
                cappedResult
            )

            if (genderToDisplay == "male"){
                setButtonOn(menButton)
                setButtonOff(womenButton)
            } else {
                setButtonOff(menButton)
                setButtonOn(womenButton)
            }
            if (scopeToDisplay == "overall"){
                setButtonOn(overallButton)
                setButtonOff(boxButton)
            } else {
                setButtonOff(overallButton)
                setButtonOn(boxButton)
            }
            if (scaleToDisplay == "rx"){
                setButtonOn(rxButton)
                setButtonOff(scaledButton)
            } else {
                setButtonOff(rxButton)
                setButtonOn(scaledButton)
            }


        }
    }
}
