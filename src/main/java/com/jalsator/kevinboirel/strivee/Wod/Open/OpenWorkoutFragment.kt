/*
 * Shows one Open workout: it reads the workout and user from JSON arguments, fetches every score
 * for that workout and renders two tabs. The workout tab shows the description, the user's own
 * score and a fit-level percentile. The community tab is a RecyclerView that joins a header
 * adapter, fed with graph data, to a ranked list adapter. Scores arrive through fetchScores or
 * onActivityResult and go into updateUIWithScores, which sorts them, filters the visible subset,
 * sets the own score and fit level, bins values for the graph and rebuilds the adapters. The
 * filter strings scaleToDisplay, genderToDisplay and scopeToDisplay are shared state that every
 * change handler reads before it re-filters and rebuilds the list.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.Helpers.GraphHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson

import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Many public fields here are computed only to be handed, as a snapshot, to the two adapters built
 * in initRecyclerView.
 */
class OpenWorkoutFragment : Fragment() {
    private lateinit var mContext: Context
    private lateinit var workoutLayout: LinearLayout
    private lateinit var workoutTab: Button
    private lateinit var communityTab: Button

    private lateinit var titleWorkoutText: TextView
    private lateinit var workoutDescriptionText: TextView
    private lateinit var scoreText: TextView
    private lateinit var fitLevelText: TextView
    private lateinit var scorecardButtonLayout: RelativeLayout
    private lateinit var movementsButtonLayout: RelativeLayout
    private lateinit var bottomButtonLayout: RelativeLayout
    private lateinit var logScoreButton: Button
    private lateinit var progressBarPercentile: LinearProgressIndicator
    private lateinit var fitLevelView: RelativeLayout
    private var scoreView: RelativeLayout? = null
    private lateinit var separatorInfoViews: View

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var rxButton: Button
    private lateinit var scaledButton: Button
    private lateinit var scaleSegment: LinearLayout

    private var parentLayout: RelativeLayout? = null

    /**
     * Starts as an empty OpenWorkout until onCreate parses "workoutData", so most rendering below
     * first null-checks the field it needs.
     */
    var workout: OpenWorkout = OpenWorkout()
    var currentUser: User? = null

    /**
     * Defaults to "kgs" and is replaced by the user's unit when one exists; it picks the
     * description variant and is passed to OpenHelper for the percentile and the displayed score.
     */
    var unitUsed: String = "kgs"
    /**
     * True when the own score has finishedBeforeTimecap equal to 0; it is only read by the header
     * adapter.
     */
    var cappedResult: Boolean = false
    /**
     * Holds the raw own score value, but is copied only when the graph switches to minutes.
     */
    var ownResultSeconds: Double = 0.0
    /**
     * Stays true until the first fetch callback arrives; the list adapter receives it.
     */
    var scoresAreLoading: Boolean = true
    var ownScore: OpenWorkoutScore? = null

    var timecap = 0
    var repsinrounds = 0
    /**
     * interval and granularityXAxis are elements 0 and 1 of GraphHelper.getIntervals;
     * granularityXAxis is also the bucket width for group.
     */
    var interval = 0
    var granularityXAxis = 0
    /**
     * Set by the fortime conversion callback; the value 1 lets a fortime workout switch to
     * minutes.
     */
    var typeFortime = 0
    /**
     * Largest bucket key found in either benchmark map; configureGrahData only ever raises it.
     */
    var maxX = 0
    var startValue = 0.0
    var barChartEntryMen: ArrayList<Entry> = ArrayList()
    var barChartEntryWomen: ArrayList<Entry> = ArrayList()
    var isMinutes: Boolean = false
    var ll1: LimitLine? = null
    /**
     * Percentile from OpenHelper.getPercentil, or null when none could be computed; it is passed
     * to the header adapter.
     */
    var flToPass: Int? = null

    /**
     * The three filters take the values "overall"/"box", "male"/"female" and "rx"/"scaled", set
     * from button tags "0" and "1".
     */
    var scopeToDisplay = "overall";
    var genderToDisplay = "male";
    var scaleToDisplay = "rx";
    var currentTab: OpenCurrentTab = OpenCurrentTab.workout;


    /**
     * The full score list for the workout, sorted in updateUIWithScores; currentScores is the
     * filtered subset shown in the list.
     */
    var scores: ArrayList<OpenWorkoutScore> = ArrayList()
    var currentScores: ArrayList<OpenWorkoutScore> = ArrayList()
    /**
     * Raw values for the selected scale only, split by gender and rebuilt on every extract pass.
     */
    var valuesMen: ArrayList<Double> = ArrayList()
    var valuesWomen: ArrayList<Double> = ArrayList()
    var valuesMenCapped: ArrayList<Double> = ArrayList()
    var valuesWomenCapped: ArrayList<Double> = ArrayList()
    /**
     * Filled only when isMinutes is set, with each value divided by 60 and rounded.
     */
    var valuesMenMinutes: ArrayList<Double> = ArrayList()
    var valuesWomenMinutes: ArrayList<Double> = ArrayList()
    /**
     * For "time" and "maxtime" these hold the same ArrayList objects as valuesMen and valuesWomen,
     * so a later clear or sort of those lists changes these too.
     */
    var secondsValuesMen: ArrayList<Double> = ArrayList()
    var secondsValuesWomen: ArrayList<Double> = ArrayList()
    /**
     * Map from bucket start value to the number of scores in that bucket, built by group.
     */
    var benchmarkDataMen: Map<Int, Int> = HashMap()
    var benchmarkDataWomen: Map<Int, Int> = HashMap()

    /**
     * Values unified by OpenHelper.convertFortimeScoresToOneTypeOnly; when both lists are
     * non-empty, the graph uses them in place of the raw values.
     */
    var valuesMenAssociate: ArrayList<Double> = ArrayList()
    var valuesWomenAssociate: ArrayList<Double> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument key leaves the default workout or a null user.
        arguments?.let { args ->
//            Retrieve workout from the bundle
            args.getString("workoutData")?.let {
                val gson = Gson()
                workout = gson.fromJson(it, OpenWorkout::class.java)
            }

            args.getString("userData")?.let {
                val gson = Gson()
                currentUser = gson.fromJson(it, User::class.java)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching to container; the container only supplies layout
        // params.
        val view = inflater.inflate(R.layout.fragment_openworkout, container, false)

        // requireActivity throws if the fragment is detached; the activity is kept as mContext and
        // later checked against OpenActivity.
        val context = requireActivity()
        mContext = context
        val workoutButton = view.findViewById<ImageView>(R.id.backArrow)
        val titleActivityText = view.findViewById<TextView>(R.id.titleActivity)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        workoutLayout = view.findViewById(R.id.workoutLayout)
        workoutTab = view.findViewById(R.id.workoutTab)
        communityTab = view.findViewById(R.id.communityTab)
        titleWorkoutText = view.findViewById(R.id.titleWorkoutText)
        workoutDescriptionText = view.findViewById(R.id.workoutDescriptionText)
        scoreText = view.findViewById(R.id.scoreText)
        fitLevelText = view.findViewById(R.id.fitLevelText)
        scorecardButtonLayout = view.findViewById(R.id.scorecardButtonLayout)
        movementsButtonLayout = view.findViewById(R.id.movementsButtonLayout)
        bottomButtonLayout = view.findViewById(R.id.bottomButtonLayout)
        logScoreButton = view.findViewById(R.id.saveButton)
        progressBarPercentile = view.findViewById(R.id.progressBarPercentile)
        fitLevelView = view.findViewById(R.id.fitLevelView)
        separatorInfoViews = view.findViewById(R.id.separatorInfoViews)
        rxButton = view.findViewById(R.id.rxButton)
        scaledButton = view.findViewById(R.id.scaledButton)
        scaleSegment = view.findViewById(R.id.scaleSegment)



        // With no layout manager the RecyclerView lays out nothing, so the list stays empty until
        // initRecyclerView sets both the adapter and a manager.
        mRecyclerView.layoutManager = null

        workout.name?.let { titleActivityText.text = it }
        workoutButton.setOnClickListener {
            // Back navigation goes through OpenActivity.popBack, so the arrow does nothing when
            // the fragment has another host.
            if(mContext is OpenActivity) {
                (activity as OpenActivity).popBack()
            }
        }

        currentUser?.unitUsed?.let { unitToUse ->
            unitUsed = unitToUse
        }

        // fetchScores only starts the request; its callback drives updateUIWithScores, which needs
        // every view bound above.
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

        scorecardButtonLayout.setOnClickListener {
            // Opens the scorecard URL with ACTION_VIEW; a null URL makes the click a no-op.
            workout.scorecardUrl?.let { scorecardUrl ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scorecardUrl))
                mContext.startActivity(intent)
            }
        }

        movementsButtonLayout.setOnClickListener {
            // Needs both the movements and a name before the host activity can open the movement
            // videos.
            workout.movements?.let { _ ->
                workout.name?.let { workoutName ->
                    if(mContext is OpenActivity) {
                        (activity as OpenActivity).goToMovementsVideo(workout, workoutName)
                    }
                }
            }
        }

        logScoreButton.setOnClickListener {
            // A null canLogScore counts as false; the user, the current user ID and the workout
            // type must also be present.
            if (workout.canLogScore == true) {
                currentUser?.let { userValue ->
                    Api.user.getCurrentUserID()?.let { userID ->
                        workout.type?.let { typeValue ->
                            val i = Intent(mContext, LogWorkoutActivity::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            i.putExtra("workoutType", typeValue)
                            i.putExtra("userData", Gson().toJson(userValue))
                            i.putExtra("openWorkoutData", Gson().toJson(workout))
                            // An existing score for this user is passed along, so the log screen
                            // can edit it instead of creating a new one.
                            scores.find { it.userID == userID }?.let { score ->
                                i.putExtra("openScoreData", Gson().toJson(score))
                            }

                            // Request code 1 is the only code onActivityResult handles.
                            startActivityForResult(i, 1)
                        }
                    }
                }

            }
        }

        // The tag of each button, "0" or "1", decides the scale in changeScaleAction.
        rxButton.setOnClickListener {changeScaleAction(rxButton)}
        scaledButton.setOnClickListener {changeScaleAction(scaledButton)}

        return view
    }

    private fun setDesign() {
        // Clips the segment to its background outline, so the child buttons follow its shape.
        scaleSegment.outlineProvider = ViewOutlineProvider.BACKGROUND
        scaleSegment.clipToOutline = true
    }

    /**
     * A user counts as independent when there is no user, no box ID or box name, or the box ID is
     * "independent"; the result goes to the list adapter.
     */
    fun userIsIndependent(user: User?): Boolean {
        return (user == null || user.boxID == null || user.boxName == null ||
                user.boxID == "independent")

    }

    /**
     * Without a workout type and ID no request is made, and scoresAreLoading stays true.
     */
    private fun fetchScores() {
        workout.type?.let {
            workout.id?.let { idWorkout ->
                Api.open.getAllScoreFromWorkoutID(idWorkout) { querySnapshot ->
                    scoresAreLoading = false
                    // Replaces the list wholesale with the query result before it is reprocessed.
                    scores = querySnapshot
                    updateUIWithScores(it)
                }
            }
        }
    }

    /**
     * Finds the current user's score by user ID; when no user ID is available nothing on screen
     * changes.
     */
    private fun updateScoreAndFitLevel() {
        Api.user.getCurrentUserID()?.let { userID ->
            val currentScore = scores.find { it.userID == userID }
            // With no own score, the button invites logging, the score shows "--" and the
            // fit-level area is hidden.
            if (currentScore == null) {
                Log.d(TAG, "updateScoreAndFitLevel: ILAMBDA3")
                logScoreButton.setText(App.appContext.getString(R.string.Log_my_score))
                scoreText.setText("--")
                isHidden(fitLevelView, true)
                isHidden(separatorInfoViews, true)
                return
            } else {
                Log.d(TAG, "updateScoreAndFitLevel: ILAMBDA1")
                logScoreButton.setText(App.appContext.getString(R.string.Edit_my_score))
                ownScore = currentScore
                // A score not finished within the time cap counts reps.
                cappedResult = currentScore.finishedBeforeTimecap == 0

                Log.d(TAG, "updateScoreAndFitLevel: ILAMBDA100 ${scores.size}")
                // The percentile is computed against the whole sorted list, using the workout
                // type, the unit and the own score's gender; the `!!` requires both to be
                // non-null.
                var fl = OpenHelper.getPercentil(workout.type!!, unitUsed, currentScore,
                    scores, currentScore.gender!!)

                // Clearing flToPass here makes the header adapter also receive null.
                if (fl == null) {
                    flToPass = null
                    isHidden(fitLevelView, true)
                    isHidden(separatorInfoViews, true)
                    Log.d(TAG, "updateScoreAndFitLevel: ILAMBDA4")
                } else {
                    flToPass = fl
                    fl?.let { displayFitLevel(it) }
                    Log.d(TAG, "updateScoreAndFitLevel: ILAMBDA2")
                }

                // The own score text is refreshed only when a score exists.
                displayOwnScore()
            }
        }
    }

    private fun displayOwnScore() {
        ownScore?.let {
            // The value is converted for display from the workout and the unit; a scaled score
            // gets " - s" appended, so a displayed value X becomes "X - s", while a null rxMode
            // gets no suffix.
            var displayValue = OpenHelper.convertOpenValueToDisplayedValue(workout, it, unitUsed).toString()

            if (it.rxMode == false) {
                displayValue += " - s"
            }

            scoreText.text = displayValue
        }
    }

    /**
     * Shows the fit level as a percentage; for fl 72 the text reads "72%".
     */
    private fun displayFitLevel(fl: Int) {
        isHidden(fitLevelView, false)
        isHidden(separatorInfoViews, false)

        fitLevelText.setText(fl.toString() + "%")
        // The animated setProgress overload needs API 24, so on older devices only the text
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBarPercentile.setProgress(fl, true)
        }
    }
    /**
     * Needs both a title and a description; the "rx" or "scaled" text is shown, then replaced by
     * the "rxInKgs" or "scaledInKgs" variant when the unit is "kgs" and that key exists.
     */
    private fun updateWorkout() {
        workout.title?.let { title ->
            workout.description?.let { languageDict ->
                val isRx = scaleToDisplay == "rx"
                if (isRx) {
                    // A missing key sets null text, which clears the view.
                    workoutDescriptionText.text = languageDict["rx"]
                    if (unitUsed == "kgs") {
                        languageDict["rxInKgs"]?.let {
                            workoutDescriptionText.text = it
                        }
                    }
                } else {
                    workoutDescriptionText.text = languageDict["scaled"]
                    if (unitUsed == "kgs") {
                        languageDict["scaledInKgs"]?.let {
                            workoutDescriptionText.text = it
                        }
                    }
                }
                titleWorkoutText.text = title
            }
        }
    }

    /**
     * Order: sort all scores, filter the visible subset, set the own score and fit level, bin
     * graph data, then rebuild the adapters.
     */
    private fun updateUIWithScores(workoutType: String) {
        scores = OpenHelper.sortOpenScores(scores, workoutType)
        updateCurrentScores()
        // Must run before extractScoresDataForGraphAndUpdate, because that is where ownScore gets
        // set, and the graph reads it.
        updateScoreAndFitLevel()
        extractScoresDataForGraphAndUpdate()

        initRecyclerView()
    }

    /**
     * Keeps scores matching genderToDisplay and the scale; for example "box", "female" and
     * "scaled" keeps female scores with rxMode false whose userBoxID equals the user's box.
     */
    private fun updateCurrentScores() {
        val isRx = scaleToDisplay == "rx"
        if (scopeToDisplay == "overall") {
            currentScores = ArrayList(scores.filter { (it.gender == genderToDisplay && it.rxMode == isRx)})
        } else { //Same box
            // When the user or their boxID is null in box scope, currentScores keeps its previous
            // contents.
            currentUser?.let { user ->
                user.boxID?.let { boxID ->
                    currentScores = ArrayList(scores.filter { (it.gender == genderToDisplay && it.rxMode == isRx) && it.userBoxID == boxID })
                }
            }
        }
        // Rankings are recomputed within the filtered subset only.
        OpenHelper.refreshRankingCurrentScores(currentScores)
    }

    /**
     * Reads all scores, whatever the scope or gender filter, so the graph always covers both
     * genders for the selected scale.
     */
    private fun extractScoresDataForGraphAndUpdate() {
        valuesMen.clear()
        valuesWomen.clear()
        for (score in scores) {
            // Scores with a null value or rxMode are skipped; any gender other than "male",
            // including null, counts as female.
            score.value?.let { scoreValue ->
                score.rxMode?.let { rxMode ->
                    if (score.gender == "male") {
                        if (scaleToDisplay == "rx") {
                            if (rxMode) {
                                valuesMen.add(scoreValue.toDouble())
                            }
                        } else {
                            if (!rxMode) {
                                valuesMen.add(scoreValue.toDouble())
                            }
                        }
                    } else {
                        if (scaleToDisplay == "rx") {
                            if (rxMode) {
                                valuesWomen.add(scoreValue.toDouble())
                            }
                        } else {
                            if (!rxMode) {
                                valuesWomen.add(scoreValue.toDouble())
                            }
                        }
                    }
                }
            }
        }

        showDataToBothCases()
    }

    private fun showDataToBothCases() {
        // Graph fields are updated only when both genders have values; otherwise they keep their
        // previous values.
        if (valuesMen.isNotEmpty() && valuesWomen.isNotEmpty()) {
            var assMin = Collections.min(valuesMen)
            var assMax = Collections.max(valuesMen)
            var assMinWomen = Collections.min(valuesWomen)
            var assMaxWomen = Collections.max(valuesWomen)

            // The initial min and max set the range that decides between seconds and minutes
            // below.
            workout.type?.let { typeWorkout ->
                when (typeWorkout) {
                    "fortime" -> {
                        val isRx = scaleToDisplay == "rx"
                        // For fortime workouts the helper unifies the scores into one type and
                        // reports which type it chose.
                        OpenHelper.convertFortimeScoresToOneTypeOnly(isRx, workout, scores) { typeFortime, valuesUnifiedMale, valuesUnifiedFemale ->
                            Log.d(TAG, "showDataToBothCases: TYPEFORTIME: ${typeFortime.toString()}")
                            this.typeFortime = typeFortime
                            valuesMenAssociate = valuesUnifiedMale
                            valuesWomenAssociate = valuesUnifiedFemale
                        }
                    }

                    "time", "maxtime"-> {
                        // Aliases the lists rather than copying them.
                        secondsValuesMen = valuesMen
                        secondsValuesWomen = valuesWomen
                    }

                    else -> Unit
                }

                // The capped lists supply the range when they hold more values than the raw lists
                // combined.
                if (valuesMen.size + valuesWomen.size < valuesMenCapped.size + valuesWomenCapped.size) {
                    assMin = Collections.min(valuesMenCapped)
                    assMax = Collections.max(valuesMenCapped)
                    assMinWomen = Collections.min(valuesWomenCapped)
                    assMaxWomen = Collections.max(valuesWomenCapped)
                }


                //CONVERT SCORES TO MINS IF NECESSARY
                val deltaScores = max(assMax, assMaxWomen) - min(assMin, assMinWomen)
                // A range of at least 540 seconds switches to minutes; for example, values from
                // 300 to 900 s give a delta of 600, so 900 becomes 15 and 400 becomes
                // doubleToRoundInt(6.67).
                if ((typeWorkout == "time" && deltaScores >= 9.0*60) ||
                    (typeWorkout == "fortime" && typeFortime == 1 && deltaScores >= 9.0*60)) {
                    // ownScore keeps its seconds, also kept in ownResultSeconds; the header converts
                    // it to minutes where it places the limit line.
                    ownScore?.value?.let {ownScoreVal-> ownResultSeconds = ownScoreVal }
                    isMinutes = true
                    valuesMenMinutes.clear()
                    valuesWomenMinutes.clear()
                    for (value in valuesMen) {
                        valuesMenMinutes.add(doubleToRoundInt(value / 60).toDouble())
                    }
                    for (value in valuesWomen) {
                        valuesWomenMinutes.add(doubleToRoundInt(value / 60).toDouble())
                    }
                    // The minute lists are binned instead of the raw seconds.
                    configureGrahData(valuesMenMinutes, valuesWomenMinutes)
                } else {
                    isMinutes = false
                    if (valuesMen.isNotEmpty() && valuesWomen.isNotEmpty()) {
                        // Unified fortime values take priority over the raw values when both are
                        // present.
                        if (valuesMenAssociate.isNotEmpty() && valuesWomenAssociate.isNotEmpty()) {
                            configureGrahData(valuesMenAssociate, valuesWomenAssociate)
                        } else {
                            configureGrahData(valuesMen, valuesWomen)
                        }
                    } else {
                        configureGrahData(valuesMenCapped, valuesWomenCapped)
                    }
                }
                initRecyclerView()
            }
        }
    }

    /**
     * getIntervals is called twice, for element 0 (the interval) and element 1 (the bucket width).
     */
    private fun configureGrahData(data: ArrayList<Double>, data2: ArrayList<Double>) {
        interval = GraphHelper.getIntervals(data, data2)[0]
        granularityXAxis = GraphHelper.getIntervals(data, data2)[1]
        val minValueMen = Collections.min(data)
        val minValueWomen = Collections.min(data2)
        if (minValueMen != null && minValueWomen != null) {
            val tmpStartValue = min(minValueMen.toDouble(), minValueWomen.toDouble())
            // Floors the smallest value to a multiple of the bucket width: a minimum of 37 with
            // width 5 gives 37 - 2 = 35.
            startValue = tmpStartValue - (tmpStartValue % granularityXAxis)
        }

        // Sorts the caller's lists in place, such as valuesMen, because group reads the last
        // element as the maximum.
        data.sort()
        data2.sort()
        benchmarkDataMen = group(data, granularityXAxis, startValue)
        benchmarkDataWomen = group(data2, granularityXAxis, startValue)
        // maxX ends up as the highest bucket start across both genders.
        for (entry in benchmarkDataMen.entries) {
            if (entry.key > maxX) {
                maxX = entry.key
            }
        }
        for (entry in benchmarkDataWomen.entries) {
            if (entry.key > maxX) {
                maxX = entry.key
            }
        }
    }

    /**
     * Public so that other code holding this fragment can return to the workout tab.
     */
    fun goBackToWorkout() {
        currentTab = OpenCurrentTab.workout
        updateTab()
    }

    /**
     * The active tab gets the rounded drawable and white text, while the other tab's background is
     * made fully transparent; only the workout tab shows the bottom buttons and the workout
     * layout.
     */
    private fun updateTab() {
        if (currentTab == OpenCurrentTab.workout) {
            workoutTab.background = (ContextCompat.getDrawable(mContext, R.drawable.round_buttontab_open))
            workoutTab.setTextColor(ContextCompat.getColor(mContext, R.color.whiteDark))
            communityTab.background.alpha = 0
            communityTab.setTextColor(ContextCompat.getColor(mContext, R.color.blackDark))
            isHidden(bottomButtonLayout, false)
            isHidden(workoutLayout, false)
            isHidden(mRecyclerView, true)
        } else if (currentTab == OpenCurrentTab.community) {
            workoutTab.background.alpha = 0
            workoutTab.setTextColor(ContextCompat.getColor(mContext, R.color.blackDark))
            communityTab.background = (ContextCompat.getDrawable(mContext, R.drawable.round_buttontab_open))
            communityTab.setTextColor(ContextCompat.getColor(mContext, R.color.whiteDark))
            isHidden(bottomButtonLayout, true)
            isHidden(workoutLayout, true)
            isHidden(mRecyclerView, false)
        }
    }

    fun changeScaleAction(sender: Button?) {
        // A null sender or any tag other than "0" or "1" returns before anything changes.
        when (sender?.tag.toString()) {
            "0" -> scaleToDisplay = "rx"
            "1" -> scaleToDisplay = "scaled"
            else -> return
        }
        // Both buttons are cleared first, then only the selected one gets the highlight drawable,
        // black text and a 15 dp elevation.
        resetScaleButtons()
        if (scaleToDisplay == "rx") {
            rxButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview_v2)
            rxButton.setTextColor(Color.BLACK)
            rxButton.elevation = dpToPx(15).toFloat()
        } else {
            scaledButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview_v2)
            scaledButton.setTextColor(Color.BLACK)
            scaledButton.elevation = dpToPx(15).toFloat()
        }
        // A scale change alters the description, the subset and the graph values, so all three are
        // recomputed before the adapters are rebuilt.
        updateWorkout()
        updateCurrentScores()
        extractScoresDataForGraphAndUpdate()
        initRecyclerView()
    }

    /**
     * A gender change only re-filters the list, since the graph data already holds both genders.
     */
    fun changeGenderAction(sender: Button?) {
        when (sender?.tag.toString()) {
            "0" -> genderToDisplay = "male"
            "1" -> genderToDisplay = "female"
            else -> return
        }
        updateCurrentScores()

        initRecyclerView()
    }

    /**
     * A scope change only re-filters the list; the graph still covers every box.
     */
    fun changeScopeAction(sender: Button?) {
        when (sender?.tag.toString()) {
            "0" -> scopeToDisplay = "overall"
            "1" -> scopeToDisplay = "box"
            else -> return
        }
        updateCurrentScores()
        initRecyclerView()
    }

    private fun resetScaleButtons() {
        rxButton.background.alpha = 0
        rxButton.elevation = 0f
        rxButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
        scaledButton.background.alpha = 0
        scaledButton.elevation = 0f
        scaledButton.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }

    private fun initRecyclerView() {
        // New adapters are built on each call from the current field values; the header comes
        // first and the score list second, and `currentUser!!` requires a user to be loaded.
        val concatAdapter = ConcatAdapter(HeaderOpenWorkoutAdapter(mContext, currentUser!!, unitUsed, workout, flToPass,
            interval, granularityXAxis, typeFortime, maxX, isMinutes, genderToDisplay, scaleToDisplay, scopeToDisplay,
            scores,  valuesMen, valuesWomen, valuesMenCapped, valuesWomenCapped, benchmarkDataMen, benchmarkDataWomen,
            ownScore, cappedResult, this
        ), OpenWorkoutRecyclerViewAdapter(mContext, currentScores, scoresAreLoading, workout, unitUsed, scopeToDisplay, userIsIndependent(currentUser), currentUser?.id))

        mRecyclerView.adapter = concatAdapter //Set Adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        (mRecyclerView.adapter as ConcatAdapter).notifyDataSetChanged()
    }

    /**
     * Only request code 1 with RESULT_OK is handled; `data!!` requires a result intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val delegateName = data!!.getStringExtra("delegateName")
                // On "refreshScores" the whole list is fetched again; the content of
                // "scoresUpdatedData" only serves as a presence check.
                if (delegateName == "refreshScores") {
                    data.getStringExtra("scoresUpdatedData")?.let {
                        workout.id?.let { idWorkout ->
                            workout.type?.let { typeWorkout ->
                                Api.open.getAllScoreFromWorkoutID(workout.id!!) { querySnapshot ->
                                    scores = querySnapshot
                                    updateUIWithScores(typeWorkout)
                                }
                            }
                        }
                    }
                } else if (delegateName == "addScore") {
                    // On "addScore" the returned score is parsed and appended, then everything is
                    // reprocessed; the local ownScore shadows the field, which
                    // updateScoreAndFitLevel sets again.
                    data.getStringExtra("scoreAddedData")?.let {
                        val gson = Gson()
                        val ownScore = gson.fromJson(it, OpenWorkoutScore::class.java)
                        workout.type?.let { typeWorkout ->
                            scores.add(ownScore)
                            updateUIWithScores(typeWorkout)

                        }
                    }
                }
            }
        }
    }

    companion object {
        // Counts the sorted values falling into each bucket of width coef, keyed by the bucket start
        private fun group(array: List<Double>, coef: Int, start: Double) : Map<Int, Int> {
            val map: MutableMap<Int, Int> = HashMap()
            val offset = coef - 1
            var currentInt = start
            var currentCountArray = 0
            while (currentInt <= array[array.size - 1]) {
                val end = currentInt + offset
                for (value in array) {
                    // A bucket covers values from currentInt up to, but not including, currentInt
                    // + coef; empty buckets are still stored with 0.
                    if (currentInt <= value && value < end + 1) {
                        currentCountArray += 1
                    }
                }
                // Bucket keys are truncated to Int, and each bucket scans the whole array.
                map[currentInt.toInt()] = currentCountArray
                currentInt = end + 1
                currentCountArray = 0
            }
            return map
        }

        private const val TAG = "Fragment"
    }
}
