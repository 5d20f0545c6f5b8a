/*
 * Shows one open workout and its community results. Workout and user JSON come in through the
 * fragment arguments, and all scores for the workout are fetched once. The fetch callback runs
 * `updateUIWithScores`, which sorts and filters the scores, shows the user's own score and
 * percentile, builds a histogram line chart of men's and women's scores, and rebuilds the list
 * adapter. The segment buttons change the filter strings and rerun parts of that chain. Logging a
 * score starts `LogWorkoutActivity` with request code 1, and `onActivityResult` merges the
 * returned scores back in. `configureGrahData` must fill the bucket maps before `setGraph` reads
 * them.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.CustomMarkerViewOpen
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.fromJson
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.roundWithdecimal
import com.jalsator.kevinboirel.strivee.Utils.Helpers.CalculHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.GraphHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LiftLineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LineChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.MinutesChartFormatter
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.RoundsLineChartFormatter
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.supercharge.shimmerlayout.ShimmerLayout

import java.util.Collections

/**
 * The filter state is kept as plain strings ("male"/"female", "rx"/"scaled", "overall"/"box").
 * These are compared directly with score fields, and the segment button tags choose between them.
 */
class OpenWorkoutFragmentTemp : Fragment() {


    // Vues

    private lateinit var mRecyclerView : RecyclerView
    private lateinit var shimmerLayout : ShimmerLayout
    private lateinit var communityLayout : RelativeLayout
    private lateinit var workoutLayout : LinearLayout
    private lateinit var titleWorkoutText : TextView
    private lateinit var workoutDescriptionText : TextView
    private lateinit var scoreText : TextView
    private lateinit var fitLevelText : TextView
    private lateinit var bottomButtonLayout : RelativeLayout
    private lateinit var scorecardButtonLayout : RelativeLayout
    private lateinit var movementsButtonLayout : RelativeLayout
    private lateinit var communityTab : Button
    private lateinit var workoutTab : Button
    private lateinit var logScoreButton : Button
    private lateinit var fitLevelView : RelativeLayout
    private lateinit var graphHiderLayout : RelativeLayout
    private lateinit var progressBarPercentile : LinearProgressIndicator
    private lateinit var separatorInfoViews : View
    private lateinit var valueFitLevelText : TextView
    private lateinit var bgFLInfoView : LinearLayout
    private lateinit var scoreView : RelativeLayout

    private lateinit var mChart : LineChart
    private lateinit var titleGraphText : TextView
    private lateinit var averageMenText : TextView
    private lateinit var medianMenText : TextView
    private lateinit var averageWomenText : TextView
    private lateinit var medianWomenText : TextView
    /**
     * The X-axis limit line marking the user's own score. It is kept here so `setGraph` can remove
     * the previous line before adding a new one; otherwise each redraw would stack another line on
     * the axis.
     */
    var ll1: LimitLine? = null

    // Segment buttons
    private lateinit var menButton : Button
    private lateinit var womenButton : Button

    private lateinit var overallButton : Button
    private lateinit var boxButton : Button

    private lateinit var rxButton : Button
    private lateinit var scaledButton : Button

    private lateinit var genderSegment : LinearLayout
    private lateinit var scopeSegment : LinearLayout
    private lateinit var scaleSegment : LinearLayout

    // Variable

    var workout : OpenWorkout = OpenWorkout()
    /**
     * Stays null when no "userData" argument was given. Every user-dependent step then skips its
     * work.
     */
    var currentUser : User? = null
    /**
     * Defaults to "kgs" until the user's own unit, if set, replaces it in `onCreateView`. It picks
     * the description variant, the lift labels and the conversion of the own score.
     */
    var unitUsed = "kgs"
    /**
     * Stays true until the fetch callback runs. It is passed to every adapter built by
     * `initRecyclerView`.
     */
    var scoresAreLoading = true
    /**
     * `scores` holds every score for the workout, whatever the filters. `currentScores` is the
     * filtered subset shown in the list, with ranks recomputed by `OpenHelper`.
     */
    var scores = arrayListOf<OpenWorkoutScore>()
    var currentScores = arrayListOf<OpenWorkoutScore>()

    // Data

    var barChartEntryMen = ArrayList<Entry>()
    var barChartEntryWomen = ArrayList<Entry>()

    /**
     * Values for the selected scale, split by gender and taken from the full score list. The box
     * scope never narrows the chart data.
     */
    var valuesMen = arrayListOf<Double>()
    var valuesWomen = arrayListOf<Double>()
    var valuesMenCapped = arrayListOf<Double>()
    var valuesWomenCapped = arrayListOf<Double>()

    /**
     * Copies of the values in minutes, filled only when the time spread reaches 9 minutes.
     */
    var valuesMenMinutes = arrayListOf<Double>()
    var valuesWomenMinutes = arrayListOf<Double>()
    /**
     * The largest bucket start seen by `configureGrahData`. It is only ever raised, never reset
     * here. It is used as the limit-line position for uncapped for-time results scored in reps.
     */
    var maxX = 0
    var isMinutes = false

    /**
     * For "time" and "maxtime" these are set to the same list objects as
     * `valuesMen`/`valuesWomen`, not copies.
     */
    var secondsValuesMen = arrayListOf<Double>()
    var secondsValuesWomen = arrayListOf<Double>()

    /**
     * The first bucket's start: the smallest charted value rounded down to a multiple of
     * `granularityXAxis`.
     */
    var startValue = 0.0
    /**
     * Copied from the workout in the for-time branch of `setGraph`. They are needed to place a
     * capped result on the time axis.
     */
    var timecap = 0
    var repsinrounds = 0

    /**
     * Maps each bucket start to the number of scores in that bucket. These are the chart points
     * for each gender.
     */
    var benchmarkDataMen: MutableMap<Int, Int> = HashMap()
    var benchmarkDataWomen: MutableMap<Int, Int> = HashMap()

    /**
     * Unified for-time values returned by `OpenHelper.convertFortimeScoresToOneTypeOnly`. When
     * both are non-empty they are charted instead of the raw values.
     */
    var valuesMenAssociate = arrayListOf<Double>()
    var valuesWomenAssociate = arrayListOf<Double>()
    /**
     * As used in `setGraph`, 1 means for-time results are charted as times and 2 means they are
     * charted as reps.
     */
    var typeFortime = 0
    /**
     * True when the user's own score has `finishedBeforeTimecap == 0`.
     */
    var cappedResult = false


    // Filtering
    var scopeToDisplay = "overall"
    var genderToDisplay = "male"
    var scaleToDisplay = "rx"
    var currentTab = OpenCurrentTab.workout
    /**
     * `granularityXAxis` is the bucket width and X-axis granularity. `interval` becomes the X-axis
     * label count. Both come from `GraphHelper.getIntervals`.
     */
    var granularityXAxis = 0
    var interval = 0
    /**
     * The current user's score, if they logged one. `ownResultSeconds` keeps its raw seconds when
     * the chart switches to minutes.
     */
    var ownScore : OpenWorkoutScore? = null
    var ownResultSeconds = 0.0

    private lateinit var mContext : Context

    // Read the workout and the user passed as arguments
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            arguments?.getString("workoutData")?.let {
                workout = Gson().fromJson(it, OpenWorkout::class.java)
            }
            arguments?.getString("userData")?.let {
                currentUser = Gson().fromJson(it, User::class.java)
            }
        }
    }

    /**
     * Binds the views, applies the user's unit and box name, and starts the shimmer placeholder.
     * It then starts the score fetch, fills the description and wires every listener. Data-driven
     * views are filled later by the fetch callback, not here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val containerView = inflater.inflate(R.layout.fragment_openworkout, container, false)
        val view: View = containerView

        // Kept as a `Context` for drawables and intents. Listeners check `mContext is
        // OpenActivity` before casting the activity, so they do nothing under any other host.
        mContext = requireActivity() // The parent activity
        val titleActivity = view.findViewById<TextView>(R.id.titleActivity)
        val backArrow = view.findViewById<ImageView>(R.id.backArrow)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        workoutLayout = view.findViewById(R.id.workoutLayout)
        workoutTab = view.findViewById(R.id.workoutTab)
        communityTab = view.findViewById(R.id.communityTab)
        titleWorkoutText = view.findViewById(R.id.titleWorkoutText)
        workoutDescriptionText = view.findViewById(R.id.workoutDescriptionText)
        scoreText = view.findViewById(R.id.scoreText)
        fitLevelText = view.findViewById(R.id.fitLevelText)
        scorecardButtonLayout = view.findViewById(R.id.scorecardButtonLayout) // View for the scorecard URL
        movementsButtonLayout = view.findViewById(R.id.movementsButtonLayout) // View for the movements videos
        bottomButtonLayout = view.findViewById(R.id.bottomButtonLayout) // View containing movements and ScoreCard button (to be hidden on community tab view)
        logScoreButton = view.findViewById(R.id.saveButton) // Button to record a score
        progressBarPercentile = view.findViewById(R.id.progressBarPercentile)
        fitLevelView = view.findViewById(R.id.fitLevelView) // View showing the fit level
        separatorInfoViews = view.findViewById(R.id.separatorInfoViews) // View in between score view and info data view
        communityLayout = view.findViewById(R.id.communityLayout) // Layout of the community tab
        graphHiderLayout = view.findViewById(R.id.graphHiderLayout) // Layout placed on top of the graph, to be hidden if conditions are valid prior to displaying the graph

        // FitLvl view
        valueFitLevelText = view.findViewById(R.id.valueFitLevelText)
        bgFLInfoView = view.findViewById(R.id.bgFLInfoView)

        titleGraphText = view.findViewById(R.id.titleGraphText)
        averageMenText = view.findViewById(R.id.averageMenText)
        medianMenText = view.findViewById(R.id.medianMenText)
        averageWomenText = view.findViewById(R.id.averageWomenText)
        medianWomenText = view.findViewById(R.id.medianWomenText)

        shimmerLayout = view.findViewById(R.id.shimmerLayout)

        mChart = view.findViewById<LineChart>(R.id.chart)

        // Segment buttons
        menButton = view.findViewById<Button>(R.id.menButton)
        womenButton = view.findViewById<Button>(R.id.womenButton)

        overallButton = view.findViewById<Button>(R.id.overallButton)
        boxButton = view.findViewById<Button>(R.id.boxButton)

        rxButton = view.findViewById<Button>(R.id.rxButton)
        scaledButton = view.findViewById<Button>(R.id.scaledButton)

        scaleSegment = view.findViewById(R.id.scaleSegment)
        genderSegment = view.findViewById(R.id.genderSegment)
        scopeSegment = view.findViewById(R.id.scopeSegment)

        workout.name?.let { titleActivity.text = it }

        backArrow.setOnClickListener {
            if (mContext is OpenActivity) {
                (activity as OpenActivity).popBack()
            }
        }

        // The user's unit replaces the "kgs" default only when it is set. The `return@let` exits
        // only this block. The box button keeps its layout text unless the user has both a box id
        // and a box name and the id is not "independent".
        currentUser?.let { user ->
            user.unitUsed?.let { unit ->
                unitUsed = unit
            }

            val boxID = user.boxID
            val boxName = user.boxName
            if (boxID == null || boxName == null) {
                return@let
            }

            if (boxID != "independent") {
                boxButton.text = boxName
            }
        }

        // Configuring shimmering layout on load
        shimmerLayout.run {
            setShimmerColor(this@OpenWorkoutFragmentTemp.resources.getColor(R.color.whitePlaceholder))
            setGradientCenterColorWidth(0.01f)
            setMaskWidth(1f)
            startShimmerAnimation()
        }

        // The fetch is started before the listeners are attached. The description from
        // `updateWorkout` depends only on the workout and scale, not on the scores.
        fetchScores()
        setDesign()

        updateWorkout()

        workoutTab.setOnClickListener {
            currentTab = OpenCurrentTab.workout
            updateTab()
        }

        communityTab.setOnClickListener {
            currentTab = OpenCurrentTab.community
            updateTab()
        }

        // Does nothing when the workout has no scorecard URL. Otherwise the URL is opened with a
        // generic `ACTION_VIEW` intent.
        scorecardButtonLayout.setOnClickListener {
            workout.scorecardUrl?.let { url ->
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                mContext.startActivity(browserIntent)
            }
        }

        // Needs both a movement list and a workout name, and an `OpenActivity` host, before it
        // navigates.
        movementsButtonLayout.setOnClickListener {
            val name = workout.name
            if (workout.movements != null && name != null) {
                if (mContext is OpenActivity) {
                    (activity as OpenActivity).goToMovementsVideo(workout, name)
                }
            }
        }

        // Nothing happens unless `canLogScore` is set and true, and a user, a current user id and
        // a workout type all exist. The CLEAR_TOP | SINGLE_TOP flags reuse an existing
        // `LogWorkoutActivity` on the task stack rather than stacking a new one.
        logScoreButton.setOnClickListener {

            workout.canLogScore?.let {canLogScore ->
                if (!canLogScore) { return@setOnClickListener }

                currentUser?.let { user ->
                    Api.user.getCurrentUserID()?.let {currentUserID ->
                        workout.type?.let {type ->
                            val intent = Intent(mContext, LogWorkoutActivity::class.java)
                            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.putExtra("workoutType", type)

                            intent.putExtra("userData", Gson().toJson(user))
                            intent.putExtra("openWorkoutData", Gson().toJson(workout))
                            // The first score in the full list with the current user's id, if any,
                            // is sent along so the log screen can edit it instead of creating a
                            // new one.
                            val score = scores.firstOrNull { currentUserID == it.userID }
                            score?.let { openWorkoutScore ->
                                intent.putExtra("openScoreData", Gson().toJson(openWorkoutScore))
                            }


                            // Request code 1 is the only code `onActivityResult` handles.
                            startActivityForResult(intent, 1)
                        }
                    }
                }
            }

        }

        // Action for segment buttons
        rxButton.setOnClickListener {
            changeScaleAction(rxButton)
        }

        scaledButton.setOnClickListener {
            changeScaleAction(scaledButton)
        }

        menButton.setOnClickListener {
            changeGenderAction(menButton)
        }

        womenButton.setOnClickListener {
            changeGenderAction(womenButton)
        }

        overallButton.setOnClickListener {
            changeScopeAction(overallButton)
        }

        boxButton.setOnClickListener {
            changeScopeAction(boxButton)
        }

        return view
    }

    /**
     * Clips each segment container to its background's outline, so children drawn inside follow
     * the rounded background shape.
     */
    private fun setDesign() {
        scaleSegment.outlineProvider = ViewOutlineProvider.BACKGROUND
        scaleSegment.clipToOutline = true

        genderSegment.outlineProvider = ViewOutlineProvider.BACKGROUND
        genderSegment.clipToOutline = true

        scopeSegment.outlineProvider = ViewOutlineProvider.BACKGROUND
        scopeSegment.clipToOutline = true
    }

    /**
     * True when the user is null, lacks a box id or box name, or has the box id "independent". For
     * example, a user with boxID "independent" and any name is independent. The adapter receives
     * this flag.
     */
    fun userIsIndependent(user: User?): Boolean {
        return user?.boxID == null || user.boxName == null || user.boxID == "independent"
    }

    /**
     * Fetches only when the workout has both a type and an id; otherwise the shimmer keeps
     * running. The callback marks loading done, replaces `scores` wholesale, hides the
     * placeholder, then runs the full refresh with the workout type.
     */
    private fun fetchScores() {
        workout.type?.let {type ->
            workout.id?.let { id ->
                Api.open.getAllScoreFromWorkoutID(id) { scoresData ->
                    scoresAreLoading = false
                    scores = scoresData
                    shimmerLayout.stopShimmerAnimation()
                    isHidden(shimmerLayout, true)
                    updateUIWithScores(type)
                }
            }

        }
    }

    /**
     * Does nothing without a current user id. The own score is looked up in the full list, not the
     * filtered one, so it shows whatever gender, scale or scope is selected. The `!!` on the
     * workout type and on the score's gender throw if either is null. A null percentile from
     * `OpenHelper` hides the fit-level block.
     */
    private fun updateScoreAndFitLevel() {
        Api.user.getCurrentUserID()?.let { userID ->
            scores.firstOrNull { userID == it.userID }?.let {ownScore ->
                logScoreButton.text = App.appContext.getString(R.string.Edit_my_score)
                this.ownScore = ownScore
                cappedResult = ownScore.finishedBeforeTimecap == 0

                val percentile = OpenHelper.getPercentil(workout.type!!, unitUsed, ownScore, scores, ownScore.gender!!)
                if (percentile == null)  {
                    isHidden(fitLevelView, true)
                    isHidden(separatorInfoViews, true)
                } else {
                    displayFitLevel(percentile)
                }

                displayOwnScore()

            } ?: run {
                logScoreButton.text = App.appContext.getString(R.string.Log_my_score)
                scoreText.text = "--"
                isHidden(fitLevelView, true)
                isHidden(separatorInfoViews, true)
            }
        }
    }

    /**
     * The displayed text comes from `OpenHelper` in the current unit. Scaled results get " - s"
     * appended, while a null `rxMode` adds no suffix. For example, a scaled score shown as "12:30"
     * becomes "12:30 - s".
     */
    private fun displayOwnScore() {
        ownScore?.let { rownScore ->
            var scoreValue =
                OpenHelper.convertOpenValueToDisplayedValue(workout, rownScore, unitUsed).toString()
            rownScore.rxMode?.let {
                if (!it) { scoreValue += " - s" }
            }
            scoreText.text = scoreValue
        }
    }

    /**
     * Shows the percentile as "N%" and as a plain number. The progress bar is only updated on API
     * 24 and up, because the animated `setProgress(int, boolean)` overload does not exist below
     * that.
     */
    private fun displayFitLevel(percentile : Int) {
        isHidden(fitLevelView, false)
        isHidden(separatorInfoViews, false)

        fitLevelText.text = "$percentile%"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBarPercentile.setProgress(percentile, true)
        }

        isHidden(bgFLInfoView, false)
        valueFitLevelText.text = percentile.toString()
    }

    /**
     * Needs both a title and a description map, or neither text changes. The base "rx"/"scaled"
     * text is set first. When the unit is "kgs" and an "…InKgs" key exists, that text replaces it.
     * For example, unit "lbs" with scale "rx" shows `description["rx"]`. A missing key yields null
     * and an empty text.
     */
    private fun updateWorkout() {
        workout.title?.let {workoutTitle ->
            workout.description?.let { description ->
                if (scaleToDisplay == "rx") {
                    workoutDescriptionText.text = description["rx"]

                    if (unitUsed == "kgs"){
                        description["rxInKgs"]?.let { text ->
                            workoutDescriptionText.text = text
                        }
                    }
                } else {
                    workoutDescriptionText.text = description["scaled"]

                    if (unitUsed == "kgs") {
                        description["scaledInKgs"]?.let { text ->
                            workoutDescriptionText.text = text
                        }
                    }
                }

                titleWorkoutText.text = workoutTitle
            }
        }
    }

    /**
     * Full refresh after new data arrives. The whole list is sorted for the workout type first,
     * and ranks are recomputed only after filtering, so positions reflect the selected subset. The
     * box condition lets every score through when the scope is "overall" or the user has no box
     * id.
     */
    private fun updateUIWithScores(workoutType: String) {
        scores = OpenHelper.sortOpenScores(scores, workoutType)

        val rxValid = (scaleToDisplay == "rx")
        // Filtering scores with selected gender and displayMode
        currentScores = ArrayList(scores.filter { it.gender == genderToDisplay && it.rxMode == rxValid && (scopeToDisplay == "overall" || currentUser?.boxID == null || it.userBoxID == currentUser?.boxID) })

        // Refresh the ranking of the current scores
        OpenHelper.refreshRankingCurrentScores(currentScores)


        updateScoreAndFitLevel()
        extractScoresDataForGraphAndUpdate()
        initRecyclerView()
    }


    /**
     * Refilters after a filter change without resorting, relying on the sort done in
     * `updateUIWithScores`. Without a current user id it leaves the list untouched. In "box" scope
     * with no user box id, `currentScores` also keeps its previous contents, unlike
     * `updateUIWithScores`, which would show everyone.
     */
    private fun updateCurrentScores() {
        Api.user.getCurrentUserID() ?: return

        val rxValid = (scaleToDisplay == "rx")
        // Filtering scores with selected gender and displayMode

        if (scopeToDisplay == "overall" ) {
            currentScores = ArrayList(scores.filter { it.gender == genderToDisplay && it.rxMode == rxValid })
        } else {
            currentUser?.boxID?.let {boxID ->
                currentScores = ArrayList(scores.filter { it.gender == genderToDisplay && it.rxMode == rxValid && it.userBoxID == boxID })
            }
        }


        // Refresh the ranking of the current scores
        OpenHelper.refreshRankingCurrentScores(currentScores)
    }

    /**
     * Rebuilds the chart's value lists from every score, ignoring the box scope. Scores with a
     * null value or null `rxMode` are skipped. Any gender other than "male" lands in the women's
     * list. For example, scale "rx" with scores (male, rx, 300) and (female, scaled, 280) gives
     * `valuesMen` [300] and leaves `valuesWomen` empty, so the graph is hidden.
     */
    private fun extractScoresDataForGraphAndUpdate() {
        valuesMen.clear()
        valuesWomen.clear()

        for(score in scores) {

            score.value?.let { value ->
                score.rxMode?.let {  rxMode ->
                    if (score.gender == "male") {
                        if (scaleToDisplay == "rx") {
                            if (rxMode == true) {
                                valuesMen.add(value)
                            }
                        } else {
                            if (rxMode == false) {
                                valuesMen.add(value)
                            }
                        }

                    } else {

                        if (scaleToDisplay == "rx") {
                            if (rxMode == true) {
                                valuesWomen.add(value)
                            }
                        } else {
                            if (rxMode == false) {
                                valuesWomen.add(value)
                            }
                        }

                    }

                }
            }
        }

        showDataToBothCases()
    }

    /**
     * Draws only when the workout enables the graph for the selected scale and both genders have
     * at least one value; otherwise the cover layout is shown. It then picks the charted unit and
     * list, buckets the values through `configureGrahData`, and calls `setGraph`.
     */
    private fun showDataToBothCases() {

        val hasGraphDisplayed = if(scaleToDisplay == "rx") (workout.graphIsDisplayed ?: false) else (workout.graphScaledIsDisplayed ?: false)

        // Verifying if dataset can be displayed
        if (!(hasGraphDisplayed && (valuesMen.isNotEmpty() && valuesWomen.isNotEmpty()))) {
            hideGraph()
            return
        }

        isHidden(graphHiderLayout, true)

        if (valuesMen.isEmpty() || valuesWomen.isEmpty()) { return }

        // `Collections.min`/`max` throw on an empty list. The emptiness checks above keep these
        // calls safe.
        var minMen = Collections.min(valuesMen)
        var maxMen = Collections.max(valuesMen)
        var minWomen = Collections.min(valuesWomen)
        var maxWomen = Collections.max(valuesWomen)

        // A null type exits with the cover already hidden and no chart data set.
        val workoutType = workout.type ?: return


        when (workoutType) {

            "maxtime", "time" -> {
                secondsValuesMen = valuesMen
                secondsValuesWomen = valuesWomen
            }
            "fortime" -> {
                val rxValid = (scaleToDisplay == "rx")
                // The callback stores the for-time kind and the unified value lists. The minutes
                // decision and list choice below read them.
                OpenHelper.convertFortimeScoresToOneTypeOnly(rxValid, workout, scores) { typefortime, valuesUnifiedMale, valuesUnifiedFemale ->
                    Log.d(TAG, "showDataToBothCases: TYPEFORTIME: $typefortime")
                    typeFortime = typefortime
                    valuesMenAssociate = valuesUnifiedMale
                    valuesWomenAssociate = valuesUnifiedFemale
                }
            }
            else -> {
            }
        }


        if (valuesMen.size + valuesWomen.size < (valuesMenCapped.size + valuesWomenCapped.size)) {
            minMen = Collections.min(valuesMenCapped)
            maxMen = Collections.max(valuesMenCapped)
            minWomen = Collections.min(valuesWomenCapped)
            maxWomen = Collections.max(valuesWomenCapped)
        }

        // The spread across both genders decides the axis unit. For example, a minimum of 300 s
        // and a maximum of 900 s gives a diff of 600, which is at least 540, so a "time" workout
        // switches to minutes.
        val min = Math.min(minMen, minWomen)
        val max = Math.max(maxMen, maxWomen)
        val diff = max - min

        // Switch the graph to minutes when the spread of times reaches 9 minutes
        if ((workoutType == "time" && diff >= 9 * 60) || (workoutType == "fortime" && typeFortime == 1 && diff >= 9 * 60)) {
            // The own score is converted to minutes when its limit line is placed, so it lands on
            // the minutes axis. The original seconds are kept in ownResultSeconds.
            ownScore?.value?.let { ownValue ->
                ownResultSeconds = ownValue
            }
            // `setGraph` reads this flag to pick the minutes formatter and to convert the own
            // score to minutes.
            isMinutes = true

            valuesMenMinutes.clear()
            valuesWomenMinutes.clear()
            // Each value becomes an integer count of minutes through `doubleToRoundInt`, so
            // buckets and the own-score line share one axis.
            for (value in valuesMen) {
                valuesMenMinutes.add(doubleToRoundInt(value / 60).toDouble())
            }

            for (value in valuesWomen) {
                valuesWomenMinutes.add(doubleToRoundInt(value / 60).toDouble())
            }

            configureGrahData(valuesMenMinutes, valuesWomenMinutes)
        } else {
            isMinutes = false
            if (valuesMen.isNotEmpty() && valuesWomen.isNotEmpty()) {
                // The unified for-time lists win when present. They are only assigned in the
                // for-time branch, so other types chart the raw lists.
                if (valuesMenAssociate.isNotEmpty() && valuesWomenAssociate.isNotEmpty()){
                    configureGrahData(valuesMenAssociate, valuesWomenAssociate)
                } else {
                    configureGrahData(valuesMen, valuesWomen)
                }
            } else {
                configureGrahData(valuesMenCapped, valuesWomenCapped)
            }
        }
        // Runs only after `configureGrahData`, because it reads the bucket maps, the granularity
        // and `maxX`.
        setGraph()
    }

    /**
     * Chooses bucket sizes and groups the values into per-bucket counts for both genders, always
     * starting from one shared origin so the two curves line up on X.
     */
    private fun configureGrahData(_valuesMen: ArrayList<Double>, _valuesWomen: ArrayList<Double>) {
        // Calcul de la taille des sauts ainsi que du nombre des stacks pour la graph
        interval = GraphHelper.getIntervals(_valuesMen, _valuesWomen)[0]
        granularityXAxis = GraphHelper.getIntervals(_valuesMen, _valuesWomen)[1]

        // `Collections.min` returns a value for these non-empty lists, so the null check always
        // passes here.
        val minvmen: Double? = Collections.min(_valuesMen)
        val minVwomen: Double? = Collections.min(_valuesWomen)
        if (minvmen != null && minVwomen != null) {
            val minHolder = Math.min(minvmen, minVwomen)
            // Rounds the origin down to a multiple of the bucket width. For example, a minimum of
            // 437 with width 30 gives 437 % 30 = 17, so the origin is 420.
            startValue = minHolder - (minHolder % granularityXAxis)
        }

        // Sorts the caller's lists in place, which also reorders `valuesMen`/`valuesWomen` when
        // they are passed. `group` needs sorted input because it reads the last element as the
        // maximum.
        _valuesMen.sort()
        _valuesWomen.sort()
        benchmarkDataMen = group(_valuesMen, granularityXAxis, startValue)
        benchmarkDataWomen = group(_valuesWomen, granularityXAxis, startValue)

        // Tracks the largest bucket start of either gender.
        for (value in benchmarkDataMen) {
            if (value.key > maxX) {
                maxX = value.key.toInt()
            }
        }
        for (value in benchmarkDataWomen) {
            if (value.key > maxX) {
                maxX = value.key.toInt()
            }
        }
    }

    /**
     * Shows the cover layer over the chart and blanks the title and the average and median texts,
     * so stale figures from an earlier filter do not remain.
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
     * Repeats the visibility test because `changeScaleAction` calls it directly as well. It
     * computes the average and median per gender in the unit of the workout type, formats them,
     * then builds and styles the two chart series.
     */
    private fun setGraph() {
        // Verifying if dataset can be displayed
        val hasGraphDisplayed = if(scaleToDisplay == "rx") (workout.graphIsDisplayed ?: false) else (workout.graphScaledIsDisplayed ?: false)

        if (!(hasGraphDisplayed && (valuesMen.isNotEmpty() && valuesWomen.isNotEmpty()))) {
            hideGraph()

            return
        }
        isHidden(graphHiderLayout, true)


        val workoutType = workout.type ?: return
        var averageMen = 0.0
        var averageWomen = 0.0
        var medianMen = 0.0
        var medianWomen = 0.0


        when (workoutType) {
            "maxtime", "time" -> {
                averageMen = CalculHelper.average(valuesMen)
                averageWomen = CalculHelper.average(valuesWomen)
                medianMen = CalculHelper.calculateMedian(valuesMen)
                medianWomen = CalculHelper.calculateMedian(valuesWomen)
            }
            "fortime" -> {

                // The timecap and rounds size are copied into fields before the own-score line is
                // placed further down.
                workout.repsinrounds?.let { repsResult -> repsinrounds = repsResult }
                workout.timecap?.let { timecapResult -> timecap = timecapResult }

                val rxValid = (scaleToDisplay == "rx")
                Log.d(TAG, "showDataToBothCases: 0. TYPEFORTIME:")
                OpenHelper.convertFortimeScoresToOneTypeOnly(rxValid, workout, scores) { typefortime, valuesUnifiedMale, valuesUnifiedFemale ->

                    Log.d(TAG, "showDataToBothCases: 2. TYPEFORTIME: $typefortime")
                    typeFortime = typefortime
                    // For kind 1 the unified values are seconds and are shown as times. For kind 2
                    // they are rep counts.
                    if (typefortime == 1) {
                        averageMen = CalculHelper.average(valuesUnifiedMale)
                        averageWomen = CalculHelper.average(valuesUnifiedFemale)
                        medianMen = CalculHelper.calculateMedian(valuesUnifiedMale)
                        medianWomen = CalculHelper.calculateMedian(valuesUnifiedFemale)

                    } else {
                        averageMen = 10 * CalculHelper.average(valuesUnifiedMale) / 10
                        averageWomen = 10 * CalculHelper.average(valuesUnifiedFemale) / 10
                        medianMen = CalculHelper.calculateMedian(valuesUnifiedMale)
                        medianWomen = CalculHelper.calculateMedian(valuesUnifiedFemale)
                    }
                }
            }
            else -> {

                averageMen = 10 * CalculHelper.average(valuesMen) / 10
                averageWomen = 10 * CalculHelper.average(valuesWomen) / 10
                medianMen = CalculHelper.calculateMedian(valuesMen)
                medianWomen = CalculHelper.calculateMedian(valuesWomen)

            }
        }


        // Time-like results are shown as a clock value of the rounded seconds. The rounds and reps
        // branches below round the average to one decimal but show the median as it is.
        if (workoutType == "maxtime" || workoutType == "time" || (workoutType == "fortime" && typeFortime == 1)) {
            averageMenText.text =
                convertSecondsValueToTime(doubleToRoundInt(averageMen)).toString() + ""

            averageWomenText.text =
                convertSecondsValueToTime(doubleToRoundInt(averageWomen)).toString() + ""

            medianMenText.text =
                convertSecondsValueToTime(doubleToRoundInt(medianMen)).toString() + ""

            medianWomenText.text =
                convertSecondsValueToTime(doubleToRoundInt(medianWomen)).toString() + ""
            titleGraphText.text = "Total Time"

        } else if (workoutType == "rounds") {
            averageMenText.text = "" + roundWithdecimal(averageMen, 1)

            averageWomenText.text = "" + roundWithdecimal(averageWomen, 1)

            medianMenText.text = "" + medianMen

            medianWomenText.text = "" + medianWomen

            titleGraphText.text = "Total Rounds"

        } else if (workoutType == "reps" || (workoutType == "fortime" && typeFortime == 2)) {
            averageMenText.text = "" + roundWithdecimal(averageMen, 1)

            averageWomenText.text = "" + roundWithdecimal(averageWomen, 1)

            medianMenText.text = "" + medianMen

            medianWomenText.text = "" + medianWomen

            titleGraphText.text = "Total Reps"

        } else if (workoutType == "lift") {
            // Lift figures get the user's unit as a smaller suffix. Distance figures get "m".
            getScoreWithUnits(doubleToRoundInt(averageMen), unitUsed, averageMenText)
            getScoreWithUnits(doubleToRoundInt(averageWomen), unitUsed, averageWomenText)
            getScoreWithUnits(doubleToRoundInt(medianMen), unitUsed, medianMenText)
            getScoreWithUnits(doubleToRoundInt(medianWomen), unitUsed, medianWomenText)
            titleGraphText.text = "Total Weight"

        } else if (workoutType == "distance") {
            getScoreWithUnits(doubleToRoundInt(averageMen), "m", averageMenText)
            getScoreWithUnits(doubleToRoundInt(averageWomen), "m", averageWomenText)
            getScoreWithUnits(doubleToRoundInt(medianMen), "m", medianMenText)
            getScoreWithUnits(doubleToRoundInt(medianWomen), "m", medianWomenText)
            titleGraphText.text = "Total Distance"

        }

        // Graphiques
        // Pour ajouter les valeurs dans les entries
        val xAxis = mChart.xAxis

        // A set of X-axis formatters for the type-specific label styles.
        val xFormatter = LineChartFormatter()
        val xMinutesFormatter = MinutesChartFormatter()
        val xRoundsFormatter = RoundsLineChartFormatter()
        val xLiftFormatter = LiftLineChartFormatter()

        barChartEntryMen.clear()
        barChartEntryWomen.clear()

        val entryMen = ArrayList<Entry>()
        val entryWomen = ArrayList<Entry>()

        // Each sorted bucket becomes one point: x is the bucket start and y is the count. For
        // example, the bucket 420→1 becomes the point (420, 1).
        var day = 0
        val sortedBenchMen = benchmarkDataMen.toSortedMap()


        for (value in sortedBenchMen) {

            val x = value.key
            val v = value.value
            if (v != null) {
                entryMen.add(Entry(x.toFloat(), v.toFloat()))
            }
            if (workoutType == "time" && !isMinutes) {
                xFormatter.getFormattedValue(day.toFloat(), xAxis)

            } else if (workoutType == "time" && isMinutes) {
                xMinutesFormatter.getFormattedValue(day.toFloat(), xAxis)

            } else if (workoutType == "rounds") {
                xRoundsFormatter.getFormattedValue(day.toFloat(), xAxis)

            } else if (workoutType == "lift") {
                xLiftFormatter.getFormattedValue(day.toFloat(), xAxis)

            } else if (workoutType == "fortime" && typeFortime == 1) {
                if (!isMinutes){
                    xFormatter.getFormattedValue(day.toFloat(), xAxis)
                } else {
                    xMinutesFormatter.getFormattedValue(day.toFloat(), xAxis)
                }

            }
            day++
        }

        val sortedBenchWomen = benchmarkDataWomen.toSortedMap()
        for (value in sortedBenchWomen) {

            val x = value.key
            val v = value.value
            if (v != null) {
                entryWomen.add(Entry(x.toFloat(), v.toFloat()))
            }
        }

        // Finds the bucket with the most scores. The `>=` makes a tie pick the later, higher
        // bucket. At least one bucket exists because the origin is at or below the smallest value,
        // so the `!!` below has an entry.
        var maxHolderMen: MutableMap.MutableEntry<Int, Int>? = null
        for (e in (sortedBenchMen.entries)) {
            if (maxHolderMen == null || e.value >= maxHolderMen.value) {
                maxHolderMen = e
            }
        }

        var maxHolderWomen: MutableMap.MutableEntry<Int, Int>? = null
        for (e in (sortedBenchWomen.entries)) {
            if (maxHolderWomen == null || e.value >= maxHolderWomen.value) {
                maxHolderWomen = e
            }
        }

        // The Y-axis top is the taller of the two peak counts, rounded by
        // `CalculHelper.getRoundedMax`.
        val maxYAxis: Double = if (maxHolderMen!!.value != null && maxHolderWomen!!.value != null) {
            CalculHelper.getRoundedMax(Math.max(maxHolderMen.value, maxHolderWomen.value).toDouble())
        } else {
            0.0
        }

        // Number of horizontal grid steps for the Y axis
        val stackDiv = if (maxYAxis > 1000) {
            // Above 1000 the grid step count depends on the thousands. For example, 2000 gives
            // 2.0, which is even, so 4 steps; 3000 gives 3 steps; 5000 gives 5 steps.
            val maxFloatDiv = maxYAxis / 1000
            when {
                maxFloatDiv % 2 == 0.0 -> 4
                maxFloatDiv == 3.0 -> 3
                else -> 5
            }
        } else if (maxYAxis <= 50 && maxYAxis > 20) {
            5
        } else if (maxYAxis <= 20) 4
        else {
            // Between 50 and 1000 the hundreds are used. For example, 400 gives 4 steps, 300 or
            // 100 gives 3 steps, and 500 gives 5 steps. Values above 20 and up to 50 give 5 steps,
            // and values of 20 or less give 4.
            val maxFloatDiv = maxYAxis / 100
            when {
                maxFloatDiv % 2 == 0.0 -> 4
                maxFloatDiv == 3.0 -> 3
                maxFloatDiv == 1.0 -> 3
                else -> 5
            }
        }

        // The grid spacing, for example 400 / 4 = 100. It becomes the left axis granularity.
        val stackSize = maxYAxis / stackDiv

        // A marker view shows details for the tapped point.
        val mv = CustomMarkerViewOpen(mContext, R.layout.custom_marker_view_layout)
        mv.chartView = mChart
        mChart.marker = mv

        mChart.setExtraLeftOffset(20f)
        mChart.setExtraRightOffset(20f)
        mChart.setExtraBottomOffset(10f)

        // Adding own Player Value if available
        ownScore?.value?.let { rownScore ->
            var playerVal = rownScore
            if (unitUsed == "lbs" && workoutType == "lift") playerVal = getLbsFromKgsWithOneDecimal(rownScore)
            if (isMinutes) playerVal = doubleToRoundInt(rownScore / 60).toDouble()

            if (workoutType == "fortime" && !cappedResult && typeFortime == 2) playerVal =
                maxX.toDouble()
            else if (workoutType == "fortime" && cappedResult && typeFortime == 1) playerVal =
                timecap + (repsinrounds - playerVal)

            // The line is drawn only when the own score's scale matches the shown scale. The old
            // line is removed first so only one is ever on the axis. On a mismatch it is removed
            // and the left axis limit lines are cleared.
            ownScore?.rxMode?.let { rxValue ->
                if (scaleToDisplay == "rx" && rxValue || scaleToDisplay == "scaled" && !rxValue) {
                    ll1?.let { xAxis.removeLimitLine(it) }
                    ll1 = LimitLine(playerVal.toFloat())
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

        // X labels sit at the bottom, rotated to −65°, without vertical grid lines. Label steps
        // follow the bucket width.
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.WHITE
        xAxis.axisLineColor = Color.WHITE
        xAxis.labelRotationAngle = -65f
        xAxis.granularity = granularityXAxis.toFloat()


        // The formatter is chosen by workout type and minutes mode. "reps", "distance" and lift
        // results charted as reps keep whatever formatter the axis already has.
        if (workoutType == "time" && !isMinutes || (workoutType == "fortime" && !isMinutes && typeFortime == 1)) {
            xAxis.valueFormatter = xFormatter

        } else if (workoutType == "time" && isMinutes || (workoutType == "fortime" && isMinutes && typeFortime == 1)) {
            xAxis.valueFormatter = MinutesChartFormatter()

        } else if (workoutType == "rounds") {
            xAxis.valueFormatter = RoundsLineChartFormatter()

        } else if (workoutType == "lift") {
            // Lift keeps the default axis formatter
        }

        val colorPrimary = ContextCompat.getColor(mContext, R.color.halfWhite)
        val colorWomen = ContextCompat.getColor(mContext, R.color.legendWomen)
        val white = ContextCompat.getColor(mContext, R.color.white)
        val colorGreyChart = ContextCompat.getColor(mContext, R.color.bgGraphOpenColor)

        // custom charts
        xAxis.labelCount = interval
        mChart.description.isEnabled = false

        // The Y axis runs from 0 to the rounded peak with hidden labels and a dashed grid at
        // `stackSize` steps. `labelCount` is set twice, and the later value of 10 is the one kept.
        val leftAxis = mChart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.textColor = Color.WHITE
        leftAxis.setDrawLabels(false)
        leftAxis.axisMaximum = maxYAxis.toFloat()
        leftAxis.labelCount = 5
        leftAxis.granularity = stackSize.toFloat()
        leftAxis.isGranularityEnabled = true
        leftAxis.enableGridDashedLine(1f, 1f, 0f)
        leftAxis.gridLineWidth = 0.5f
        leftAxis.labelCount = 10
        leftAxis.gridColor = colorPrimary
        leftAxis.setDrawAxisLine(false)


        // The legend is turned off, so the series labels "Number" and "Number2" never appear.
        val legend = mChart.legend
        legend.isEnabled = false // hiding legend
        legend.setDrawInside(true)

        // The right axis is hidden and zooming is disabled on both axes, so the chart stays at the
        // computed ranges.
        val rightAxis = mChart.axisRight
        rightAxis.isEnabled = false
        mChart.setScaleXEnabled(false)
        mChart.setScaleYEnabled(false)

        val set1: LineDataSet
        val set2: LineDataSet
        // The men's series (`set1`) is drawn in white with a lighter fill. The women's series
        // (`set2`) uses the women legend color. Both are smoothed as cubic curves with values
        // hidden.
        set1 = LineDataSet(entryMen, "Number")
        set2 = LineDataSet(entryWomen, "Number2")

        set2.setColors(colorWomen)
        set2.setDrawValues(false)
        set2.setCircleColors(colorWomen)
        set2.setDrawCircleHole(true)
        set2.circleHoleRadius = 0.8f
        set2.circleRadius = 2.1f
        set2.setCircleColorHole(colorGreyChart)
        set2.fillAlpha = 85
        set2.setDrawFilled(true)
        set2.fillColor = ContextCompat.getColor(mContext, R.color.legendWomen)
        set2.mode = LineDataSet.Mode.CUBIC_BEZIER

        // To remove the horizontal marker line
        set1.setDrawHorizontalHighlightIndicator(false)

        set1.setDrawValues(false)

        set1.setColors(white)
        set1.setCircleColors(white)
        set1.setDrawCircleHole(true)
        set1.circleHoleRadius = 0.8f
        set1.circleRadius = 2.1f
        set1.setCircleColorHole(colorGreyChart)
        set1.fillAlpha = 60
        set1.setDrawFilled(true)
        set1.fillColor = white
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER

        set2.setDrawHorizontalHighlightIndicator(false)


        // `invalidate` makes the chart redraw with the new data and axis settings.
        val data = LineData(set1, set2)
        mChart.data = data

        mChart.invalidate() // refresh
    }

    /**
     * Writes the number followed by its unit, with the unit shrunk to 60% size. For example, 85
     * and "kgs" give "85kgs", with the span covering characters 2 to 5.
     */
    private fun getScoreWithUnits(score : Int, unit : String , label : TextView) {
        val newDescription = "" + score + unit
        val lengthAfter = newDescription.length
        val lengthUnitAfter = unit.length
        val spannable: Spannable =
            SpannableString(newDescription)
        spannable.setSpan(
            RelativeSizeSpan(.6f), lengthAfter - lengthUnitAfter, lengthAfter,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        label.text = spannable
    }

    /**
     * The active tab gets a fresh rounded drawable and white text. The inactive tab's background
     * is made fully transparent and its text black. The workout tab shows the description and
     * bottom buttons; the community tab shows the ranking and chart.
     */
    private fun updateTab() {
        if (currentTab == OpenCurrentTab.workout) {
            // Active mode
            workoutTab.background = ContextCompat.getDrawable(mContext, R.drawable.round_buttontab_open)
            workoutTab.setTextColor(Color.WHITE)
            // Unactive mode
            communityTab.background.alpha = 0
            communityTab.setTextColor(Color.BLACK)
            isHidden(bottomButtonLayout, false)
            isHidden(workoutLayout, false)
            isHidden(communityLayout, true)

        } else if (currentTab == OpenCurrentTab.community) {
            // Unactive mode
            workoutTab.background.alpha = 0
            workoutTab.setTextColor(Color.BLACK)
            // Active mode
            communityTab.background = ContextCompat.getDrawable(mContext, R.drawable.round_buttontab_open)
            communityTab.setTextColor(Color.WHITE)
            isHidden(bottomButtonLayout, true)
            isHidden(workoutLayout, true)
            isHidden(communityLayout, false)
        }
    }

    /**
     * Restyles the segment first, even for an unknown tag, which then returns before any data
     * changes. A scale change also swaps the description, refilters the list and rebuilds the
     * chart values. `setGraph` then runs once inside `extractScoresDataForGraphAndUpdate` and once
     * more directly.
     */
    private fun changeScaleAction(sender : Button?) {
        resetScaleButtons()
        sender?.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview_v2)

        sender?.setTextColor(Color.BLACK)
        sender?.elevation = dpToPx(15).toFloat()


        when (sender?.tag.toString())  {
            "0" -> scaleToDisplay = "rx"
            "1" -> scaleToDisplay = "scaled"
            else -> return
        }

        updateWorkout() // update workout description for the selected scale
        updateCurrentScores()
        extractScoresDataForGraphAndUpdate()
        setGraph()
        initRecyclerView()
    }

    /**
     * Only the list is refiltered and rebuilt. The chart already shows both genders, so it is left
     * alone.
     */
    private fun changeGenderAction(sender : Button?) {
        resetGenderButtons()
        sender?.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview_v2)
        sender?.setTextColor(Color.BLACK)
        sender?.elevation = dpToPx(15).toFloat()

        when (sender?.tag.toString())  {
            "0" -> genderToDisplay = "male"
            "1" -> genderToDisplay = "female"
            else -> return
        }

        // Get filtered workout scores
        updateCurrentScores()
        initRecyclerView()
    }

    /**
     * Only the list changes with the scope. The chart always uses every score for the selected
     * scale.
     */
    private fun changeScopeAction(sender : Button?) {
        resetScopeButtons()
        sender?.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview_v2)
        sender?.setTextColor(Color.BLACK)
        sender?.elevation = dpToPx(15).toFloat()

        when (sender?.tag.toString())  {
            "0" -> scopeToDisplay = "overall"
            "1" -> scopeToDisplay = "box"
            else -> return
        }

        // Get filtered workout scores
        updateCurrentScores()
        initRecyclerView()
    }

    /**
     * Clears both buttons of the pair: transparent background, no elevation and black text. The
     * chosen button is then highlighted by its action.
     */
    private fun resetScaleButtons() {
        rxButton.background.alpha = 0
        rxButton.elevation = 0f
        rxButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
        scaledButton.background.alpha = 0
        scaledButton.elevation = 0f
        scaledButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }

    private fun resetGenderButtons() {
        menButton.background.alpha = 0
        menButton.elevation = 0f
        menButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))

        womenButton.background.alpha = 0
        womenButton.elevation = 0f
        womenButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }

    private fun resetScopeButtons() {
        overallButton.background.alpha = 0
        overallButton.elevation = 0f
        overallButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))

        boxButton.background.alpha = 0
        boxButton.elevation = 0f
        boxButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }


    /**
     * Builds a new adapter on each call from the current filtered list and settings. A new
     * `LinearLayoutManager` is set each time as well.
     */
    private fun initRecyclerView() {

        val independent = userIsIndependent(currentUser)

        val adapter = OpenWorkoutRecyclerViewAdapter(
            mContext,
            currentScores,
            scoresAreLoading,
            workout,
            unitUsed,
            scopeToDisplay,
            independent,
            currentUser?.id
        )

        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only the log-score request started with code 1. The `!!` throws if the result
        // carries no intent. "addScore" appends the single returned score, "refreshScores"
        // replaces the whole list, and any other name is ignored. Both paths rerun the full
        // refresh.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            when (data!!.getStringExtra("delegateName")) {
                "addScore" -> {
                    data.getStringExtra("openScoreUpdateData")?.let {
                        val scoreData = Gson().fromJson(it, OpenWorkoutScore::class.java)
                        workout.type?.let {type ->
                            scores.add(scoreData)
                            updateUIWithScores(type)
                        }
                    }
                }
                "refreshScores" -> {
                    data.getStringExtra("scoresUpdatedData")?.let {
                        // A `TypeToken` supplies the generic list type, so Gson builds
                        // `OpenWorkoutScore` objects rather than untyped maps.
                        val newScores = fromJson(it, object : TypeToken<ArrayList<OpenWorkoutScore>>() {}.type) as ArrayList<OpenWorkoutScore>
                        workout.type?.let {type ->
                            scores = newScores
                            updateUIWithScores(type)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The log tag used by the debug lines in the for-time branches.
         */
        private const val TAG = "Fragment"

        // Counts the sorted values falling into each bucket of width `interval`, keyed by bucket start
        private fun group(values: List<Double>, interval: Int, startValue: Double): MutableMap<Int, Int> {
            val valuesGrouped: MutableMap<Int, Int> = HashMap()
            var start = startValue
            // Buckets are half-open ranges [start, start + interval). For example, sorted values
            // [437, 450, 470, 500] with start 420 and interval 30 give 420→1, 450→2 and 480→1, and
            // the loop stops at 510. An empty list throws when its last element is read.
            val offset = 1
            var end = start + interval - offset
            // The loop reads the last element as the maximum, so the input must be sorted
            // ascending.
            while (start <= values[values.size - 1]) {
                var count = 0
                // Each bucket rescans the whole list. Values below the origin are never counted.
                for (i in values) {
                    if (i >= start && i < end + offset) {
                        count++
                    }
                }
                valuesGrouped[start.toInt()] = count
                start = end + offset
                end = start + interval - offset
            }
            return valuesGrouped
        }
    }
}
