/*
 * Builds an overall leaderboard for a set of Open workouts by fetching each workout's scores,
 * filtering them by gender, scope and scale, and merging them into one ranked list shown under a
 * header row. onCreate reads the workout list and the current user from JSON arguments, and
 * onCreateView wires the views, registers with EventBus, starts the shimmer placeholder and calls
 * fetchScores. fetchScores stores each sorted response in allScoresByWorkout and, once every
 * requested workout has answered, calls displayLeaderboard, which turns the stored scores into
 * overallScores and rebuilds the RecyclerView. The gender and scope actions change the filter
 * fields and rerun displayLeaderboard on the stored scores without fetching again.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutOverallScore
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.fromJson
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.jalsator.kevinboirel.strivee.Utils.OpenAthleteSelectEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.supercharge.shimmerlayout.ShimmerLayout

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OpenOverallLeaderboardFragment : Fragment() {

    private lateinit var mContext: Context;
    private lateinit var mRecyclerView: RecyclerView
    private var scopeSegment: LinearLayout? = null
    private var genderSegment: LinearLayout? = null
    private lateinit var searchImage: ImageView
    private var overallButton: Button? = null
    private var boxButton: Button? = null
    private var womenButton: Button? = null
    private var menButton: Button? = null
    private var leaderboardNameLabel: TextView? = null
    private lateinit var scrollToTopLayout: RelativeLayout
    internal lateinit var shimmerLayout: ShimmerLayout
    /**
     * Stays true until every requested workout has answered and is passed into each adapter built,
     * so the adapter built in onCreateView always gets true.
     */
    var isLoading: Boolean = true
    var currentUser: User = User()
    /**
     * Replaced in onCreateView by the user's own unit when that is non-null.
     */
    var unitUsed: String = "kgs"
    var currentUsers: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Each entry maps "workoutID" and "workoutType" to Strings and "scores" to a sorted list, and
     * displayLeaderboard reads the entries back by these same keys.
     */
    var allScoresByWorkout: ArrayList<Map<String,Any>> = ArrayList()
    /**
     * Rebuilt on each displayLeaderboard call with one filtered, sorted list for each usable entry
     * of allScoresByWorkout, in the same order.
     */
    var currentScoresByWorkout: ArrayList<ArrayList<OpenWorkoutScore>> = ArrayList()
    var scores: ArrayList<OpenWorkoutScore> = ArrayList()
    var workoutsData: ArrayList<OpenWorkout> = ArrayList()
    var overallScores: ArrayList<OpenWorkoutOverallScore> = ArrayList()
    var scopeToDisplay: String = "overall"
    var genderToDisplay: String = "male"
    /**
     * Any value other than "all" keeps only scores whose rxMode equals (scaleToDisplay == "rx"),
     * so a value such as "scaled" keeps only non-rx scores.
     */
    var scaleToDisplay: String = "all"
    /**
     * Records whether the scroll-to-top button is shown, so isHidden is called only when that
     * state flips.
     */
    var scrollToTopVisible: Boolean = false
    var searchIsActive: Boolean = false

    companion object {
        private const val TAG = "Fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if(bundle != null) {
            // If a key is missing, the matching field keeps its default: an empty workout list or
            // a blank User.
            bundle.getString("workoutsData")?.let { json ->
                workoutsData = json.fromJson(object : TypeToken<ArrayList<OpenWorkout>>() {}.type) as ArrayList<OpenWorkout>
            }
            bundle.getString("userData")?.let { json ->
                currentUser = Gson().fromJson(json, User::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.fragment_openoverall, container, false)
        // Must be set before initRecyclerView runs below, because both adapters are built with
        // this context.
        mContext = requireActivity()
        mRecyclerView = view.findViewById(R.id.recyclerView)
        searchImage = view.findViewById(R.id.searchImage)
        scrollToTopLayout = view.findViewById(R.id.scrollToTopLayout)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        // Each new view starts again on the overall men's leaderboard, even when the fragment
        // comes back from the back stack.
        scopeToDisplay = "overall"
        genderToDisplay = "male"
        // Shows an empty list with isLoading true until the scores arrive; currentUser.id is
        // dereferenced with !! in initRecyclerView, so a user without an id throws here.
        initRecyclerView()
        val backArrow = view.findViewById(R.id.backArrow) as ImageView
        backArrow.setOnClickListener {
            val fm = this.getFragmentManager()
            // With an empty back stack the tap is only logged and nothing else happens.
            if (fm!!.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                requireActivity().removeKeyboard()
                fm.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }

        currentUser.unitUsed?.let {
            this.unitUsed = it
        }

        searchImage.setOnClickListener {

            // The search screen receives overallScores as currently filtered, together with the
            // active scope and gender.
            if(mContext is OpenActivity) {
                (this@OpenOverallLeaderboardFragment.activity as OpenActivity).goToSearchFragment(overallScores, scopeToDisplay, genderToDisplay)
            }
        }

        // The guard prevents a second registration when the view is recreated, and onDestroyView
        // unregisters, so the subscription lasts as long as the view.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()

                // On a screen 2000 px tall, the button appears once the list has scrolled past
                // 4000 px and hides again at 4000 px or less.
                if (verticalScrollOffset > mContext.resources.displayMetrics.heightPixels * 2) {
                    if(!scrollToTopVisible) {
                        scrollToTopLayout.isHidden(false)
                        scrollToTopVisible = !scrollToTopVisible
                    }
                } else {
                    if(scrollToTopVisible) {
                        scrollToTopLayout.isHidden(true)
                        scrollToTopVisible = !scrollToTopVisible
                    }
                }
            }
        })

        scrollToTopLayout.setOnClickListener {
            (mRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(mRecyclerView, null, 0)
        }

        shimmerLayout.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        shimmerLayout.setGradientCenterColorWidth(.01F)
        shimmerLayout.setMaskWidth(1F)
        shimmerLayout.startShimmerAnimation()

        fetchScores()
        return view
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: OpenAthleteSelectEvent?) {
        // Null events and events without a userID are ignored.
        event?.userID?.let { selectUserLine(it) }
    }

    fun selectUserLine(userID: String) {
        // Returns -1 when the athlete is not in the current filtered list, and then nothing
        // scrolls or changes.
        var position = this.overallScores.indexOfFirst { it.userID == userID }
        if (position != -1) {

            // Shift by one for the header row
            position += 1

            (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position,2)
            // The flag is toggled, so a second event for the same athlete collapses the row again;
            // for example, index 4 maps to adapter position 5, which is scrolled to 2 px from the
            // top and rebound.
            this.overallScores[position - 1].isExpanded = !this.overallScores[position - 1].isExpanded
            mRecyclerView.adapter?.notifyItemChanged(position)

        }
    }

    /**
     * Counts as independent when the box id or the box name is missing, or when the id is
     * literally "independent".
     */
    fun userIsIndependent(user: User): Boolean {
        val boxID = user.boxID
        val boxName = user.boxName
        return boxID == null || boxName == null || boxID == "independent"
    }

    private fun fetchScores() {
        Log.d(TAG,"initRecyclerView: KNK 10 ${workoutsData.count()}")

        // Workout responses can arrive in any order, so allScoresByWorkout follows arrival order,
        // not workoutsData order. The leaderboard is first built once the number of responses
        // reaches the number of workouts requested.
        var count = 0
        // Counts only the workouts the loop really requests; with three workouts and one null
        // type, the leaderboard is built after the second response.
        val requestedCount = workoutsData.count { it.id != null && it.type != null }
        allScoresByWorkout.clear()
        for (workout in workoutsData) {

            if (workout.id != null && workout.type != null) {
                Api.open.getAllScoreFromWorkoutID(workout.id!!) { scores ->
                    val sortedScores = OpenHelper.sortOpenScores(scores, workout.type!!)
                    // The count is written onto the workout object itself, which is later passed
                    // to OpenHelper and to the adapter as part of workoutsData.
                    workout.countCurrentScores = sortedScores.count()
                    allScoresByWorkout.add(mapOf("workoutID" to workout.id!!, "workoutType" to workout.type!!, "scores" to sortedScores))
                    count++
                    if (count >= requestedCount) {
                        // The shimmer is hidden and isLoading is cleared before
                        // displayLeaderboard, so the adapter it builds receives false.
                        shimmerLayout.stopShimmerAnimation()
                        shimmerLayout.isHidden(true)
                        isLoading = false
                        displayLeaderboard()
                    }
                }
            }

        }
    }

    internal fun displayLeaderboard() {

        // Cleared first so that repeated calls from the gender and scope actions do not append to
        // the earlier lists.
        currentScoresByWorkout.clear()

        // A user without a box falls back to "independent", so box scope then keeps only scores
        // whose userBoxID is "independent".
        val currentBoxID = currentUser.boxID ?: "independent"


        allScoresByWorkout.forEach { map: Map<String, Any> ->
            val scores: ArrayList<OpenWorkoutScore> = arrayListOf()

            // A missing key yields null, and the whole entry is then skipped.
            val workoutID = map["workoutID"] as String?
            val _scores = map["scores"] as ArrayList<OpenWorkoutScore>?
            val workoutType = map["workoutType"] as String?

            if (workoutID != null && _scores != null && workoutType != null) {

                _scores.forEach {
                    // Writes the workout id onto the score objects that allScoresByWorkout holds,
                    // so this change persists across later calls.
                    it.workoutID = workoutID
                }
                // Four filter combinations; for example, scale "rx", scope "box" and gender
                // "female" keep only female rx scores whose userBoxID equals currentBoxID.
                if (scaleToDisplay == "all") {

                    if (this.scopeToDisplay == "overall") {
                        scores.addAll(_scores.filter {
                            val userGender = it.gender
                            userGender == genderToDisplay
                        })
                    } else {
                        scores.addAll(_scores.filter {
                            val userGender = it.gender
                            userGender == genderToDisplay && it.userBoxID == currentBoxID
                        })
                    }
                } else {
                    if (this.scopeToDisplay == "overall") {
                        scores.addAll(_scores.filter {
                            val userGender = it.gender
                            userGender == genderToDisplay && it.rxMode == (scaleToDisplay == "rx")
                        })
                    } else {
                        scores.addAll(_scores.filter {
                            val userGender = it.gender
                            userGender == genderToDisplay && it.rxMode == (scaleToDisplay == "rx") && it.userBoxID == currentBoxID
                        })
                    }
                }

                // Sorted again because filtering builds a new list per workout.
                val workoutScores = OpenHelper.sortOpenScores(scores, workoutType)
                currentScoresByWorkout.add(workoutScores)
            }
        }

        // Each entry of the returned map becomes one OpenWorkoutOverallScore, built from its value
        // and its key.
        val cleanOverallArray = OpenHelper.cleanOverallOpenArrayWithMissingValues(currentBoxID,
            genderToDisplay,
            scopeToDisplay,
            this.workoutsData,
            currentScoresByWorkout)


        this.overallScores.clear()

        cleanOverallArray.entries.forEach {
            this.overallScores.add(OpenWorkoutOverallScore.transformOpenWorkoutOverallScore(it.value, it.key))
        }

        // The field is reassigned to the list that refreshRankingOverallScores returns, so the
        // adapter built next, the search action and selectUserLine all read the new list.
        this.overallScores = OpenHelper.refreshRankingOverallScores(this.overallScores)

        // New adapters and a new layout manager are built on every refresh instead of notifying
        // the old ones, so the list starts again from the top.
        initRecyclerView()

    }

    /**
     * Gender maps 0 to "female" and any other or null value to "male"; value is drawn from 900 to
     * 1400 and rounds from 10 to 40, both inclusive, while rxMode is always true and the date is
     * the current time.
     */
    fun getRamdomScore(userData: User): OpenWorkoutScore {
        val workoutID = (0..1).random()
        val gender = (0..1).random()

        val userGender: String = userData.gender?.let { userGender ->

            if(userGender == 0) {
                "female"
            } else {
                "male"
            }

        } ?: kotlin.run {
            "male"
        }

        val value: Int = (900..1400).random()
        val reps: Int = (10..40).random()
        val score = OpenWorkoutScore()
        score.userID = userData.id

        userData.firstname?.let {
            score.firstname = it
        }

        userData.lastname?.let {
            score.lastname = it
        }

        userData.profileImageUrl?.let {
            score.userProfileImage = it
        }

        score.value = value.toDouble()
        score.rxMode = true
        score.date = Date()
        score.rounds = reps
        score.gender = userGender

        // The box fields are set only when both the box id and the box name are non-null.
        userData.boxID?.let { boxID ->
            userData.boxName?.let { boxName ->
                score.userBoxID = boxID
                score.userBoxName = boxName
            }
        }

        return score
    }

    fun changeGenderAction(sender: Button?) {

        // Tags are compared as the strings "0" and "1"; a null button or any other tag leaves the
        // filter unchanged and skips the refresh.
        when (sender?.tag?.toString()) {
            "0" -> {
                genderToDisplay = "male"
                displayLeaderboard()
            }
            "1" -> {
                genderToDisplay = "female"
                displayLeaderboard()
            }
        }
    }

    fun changeScopeAction(sender: Button?) {
        when (sender?.tag?.toString()) {
            "0" -> {
                scopeToDisplay = "overall"
                displayLeaderboard()
            }
            "1" -> {
                // "box" makes displayLeaderboard keep only scores whose userBoxID matches the
                // current user's box.
                scopeToDisplay = "box"
                displayLeaderboard()
            }
        }
    }

    private fun initRecyclerView() {

        // The adapter receives these values at build time, so a later change of filter or data is
        // shown only after another initRecyclerView call.
        val overallLeaderboardAdapter = OpenOverallLeaderboardRecyclerViewAdapter(
            mContext,
            overallScores,
            isLoading,
            scopeToDisplay,
            userIsIndependent(currentUser),
            workoutsData,
            unitUsed, currentUser.id!!)

        // HeaderAdapter supplies the first row, which is why selectUserLine and the scroll-to-top
        // action offset positions by it.
        val concatAdapter = ConcatAdapter(HeaderAdapter(mContext, currentUser, genderToDisplay, scopeToDisplay, this), overallLeaderboardAdapter)

        mRecyclerView.adapter = concatAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }
}
