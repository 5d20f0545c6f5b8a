package com.jalsator.kevinboirel.strivee.Wod

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import java.util.Date

class HomeFragment: Fragment() { // SHOW WODS
    private var workouts: ArrayList<Wod> = ArrayList()
    private lateinit var mSwiperefresh: SwipeRefreshLayout
    private lateinit var mContext: Context
    private lateinit var loaderView: RelativeLayout
    private var loaderIsRunning = false
    private var workoutsAreHidden = false
    private lateinit var mExpandButton: Button
    private lateinit var mainTitleText: TextView
    private lateinit var iconTrackImage: ImageView
    private var currentProgType: progType = progType.classic
    private var mBoxID: String = "oJhAT7Ac1LyYcOBLSvoJ"

    // FIXED PROG INFO
    private val allFixedWorkouts: ArrayList<Wod> = ArrayList()
    private val currentFixedWorkouts: ArrayList<Wod> = ArrayList()
    private var fixedProgIsLoaded = false
    private var currentDay: Int = 1
    private var currentWeek: Int = 1
    private val nbDaysArray: ArrayList<Int> = ArrayList()
    private val nbFullDaysArray: ArrayList<Int> = ArrayList()


    private var fixedWodResults: ArrayList<WodResult> = ArrayList()
    private var userWodResults: ArrayList<WodResult> = ArrayList()
    private var userWodResultsAreLoaded = false
    private var currentCodeDateString: String = ""


    enum class progType {
        classic, fixed
    }

    /**
     * Fixed programs are never hidden. A classic wod is hidden only when it is dated today and
     * DateHelper.checkDate rejects its hideUntil. If either dateString or hideUntil is null, the
     * inner let yields null and the fallback sets false.
     */
    private fun checkIfWorkoutsAreHidden(workout: Wod) {
        if (currentProgType == progType.fixed) {
            workoutsAreHidden = false
        } else {
            workout.dateString?.let { it1 ->
                workout.hideUntil?.let { it2 ->
                    if (it1 == DateHelper.codeDateString(Date())) {
                        workoutsAreHidden = !DateHelper.checkDate(it2)
                    } else {
                        workoutsAreHidden = false
                    }
                }
            } ?: run {
                workoutsAreHidden = false
            }
        }
    }

    private fun getWorkoutsFromProgID(progID: String, completion: () -> Unit) {
        // Only the empty fixed-program branch sets this back to true.
        fixedProgIsLoaded = false
        if (currentProgType != progType.fixed) {
            // Classic programs load the user's results before the workouts, so the workouts
            // callback runs after the results are available.
            getWodsResultsIfNeeded(false, progID) {
                Api.wod.getAllClassicWorkoutsFromProgIDOrBoxID(progID, false, null, currentCodeDateString) {
                    // An empty response leaves workouts untouched, and fetchWorkouts empties it
                    // before each request.
                    if (it.isNotEmpty()) {
                        if (languageSwitchIsEnable()) {
                            it.forEach { wod -> wod.forceEnLang() }
                        }
                        workouts = it
                    }
                    initRecyclerView()
                    removeRefresherIfNeeded()
                    loaderIsRunning = false
                    launchLoaderView()
                    completion()
                }
            }
        } else { // FIXED PROG
            fixedWodResults.clear()
            Api.wod.getAllFixedWorkoutsFromProgID(progID) {
                nbDaysArray.clear()
                nbFullDaysArray.clear()
                if (it.isNotEmpty()) {
                    val additionalProgFixedDayPosition = SettingService.additionalProgFixedDayPosition
                    if (additionalProgFixedDayPosition != 0) {
                        // Zero means no saved day position, so currentDay and currentWeek keep
                        // their previous values. For example, day 10 gives week 2 ((10 - 3) / 7 +
                        // 1), and day 14 also gives week 2 (14 / 7).
                        currentDay = additionalProgFixedDayPosition
                        // 1-based week that contains currentDay
                        currentWeek = if ((currentDay % 7) > 0) {
                            (currentDay - (currentDay % 7)) / 7 + 1
                        } else {
                            (currentDay - (currentDay % 7)) / 7
                        }
                        initFixedCalendarRecyclerView()
                    }

                    displayExpandIconIfNeeded(it)
                    Api.wodResult.getResultsFromFixedProg(progID) { wodResults ->
                        fixedWodResults.clear()
                        fixedWodResults = wodResults
                        getAllFixedWorkoutForAllWeeks(it)
                        // Requests at most three consecutive days starting at currentDay. Day
                        // numbers start at 1, so numbers above nbDaysArray.size are skipped.
                        for (number in currentDay until (currentDay + 3)) {
                            if (number < (nbDaysArray.size + 1)) {
                                getCurrentWeekWorkoutsFromNumberDays(number)
                            }
                        }
                        initRecyclerView()
                        removeRefresherIfNeeded()
                        loaderIsRunning = false
                        launchLoaderView()
                        completion()
                    }
                } else {
                    initFixedCalendarRecyclerView()
                    fixedProgIsLoaded = true
                    initRecyclerView()
                    loaderIsRunning = false
                    launchLoaderView()
                    initWeekRecyclerView()
                    currentFixedWorkouts.clear()
                    allFixedWorkouts.clear()
                    removeRefresherIfNeeded()
                    completion()
                }
            }
        }
    }

    // GET WORKOUTS FROM BOX > MAIN
    private fun getWorkoutsFromBoxID() {
        getWodsResultsIfNeeded(true, null) {
            Api.wod.getAllWorkoutsFromBoxID(mBoxID, currentCodeDateString) {
                if (it.isNotEmpty()) {
                    if (languageSwitchIsEnable()) {
                        it.forEach { wod -> wod.forceEnLang() }
                    }
                    workouts = it
                }
                initRecyclerView()
                removeRefresherIfNeeded()
                loaderIsRunning = false
                launchLoaderView()
            }
        }
    }

    private fun displayExpandIconIfNeeded(workouts: ArrayList<Wod>?) {
        workouts?.let {
            // The expand button shows only if at least one wod has a warmup, skills or killer
            // section. A null list hides it.
            val result = workouts.filter { it.warmup != null || it.skills != null  || it.killer != null }
            isHidden(mExpandButton, result.isEmpty())
        } ?: run {
            isHidden(mExpandButton, true)
        }
    }

    /**
     * Results are cached. Once loaded, completed runs synchronously with no request until
     * resetUserWodResults clears the flag. With fromBox false and a null progID, nothing is
     * requested and completed is not called.
     */
    private fun getWodsResultsIfNeeded(fromBox: Boolean, progID: String?, completed: () -> Unit) {
        if (userWodResultsAreLoaded) {
            completed()
            Log.d("HomeFragment", "TESTUNIT WR are already loaded")
        } else {
            userWodResults.clear()
            if (fromBox) {
                Api.wodResult.getResultsFromBox(mBoxID) { wodResults ->
                    userWodResults = wodResults
                    // Set before completed runs, so any fetch started from that callback reuses
                    // these results.
                    userWodResultsAreLoaded = true
                    initCalendarDialog()
                    completed()
                    Log.d("HomeFragment", "TESTUNIT WR loading for Box")
                }
            } else if (progID != null) {
                Api.wodResult.getResultsFromProg(progID) { wodResults ->
                    userWodResults = wodResults
                    userWodResultsAreLoaded = true
                    initCalendarDialog()
                    Log.d("HomeFragment", "TESTUNIT WR loading for Prog")
                    completed()
                }
            }
        }
    }

    private fun fetchWorkouts() {
        workouts.clear()
        loaderIsRunning = true
        launchLoaderView()
        // A null, empty or "main" progID all mean the box's own workouts.
        SettingService.progID?.let { progID ->
            if (progID != "" && progID != "main") {
                getWorkoutsFromProgID(progID) { }
            } else {
                getWorkoutsFromBoxID()
            }
        } ?: run {
            getWorkoutsFromBoxID()
        }
    }

    internal fun removeRefresherIfNeeded() {
        if (mSwiperefresh.isRefreshing) {
            mSwiperefresh.isRefreshing = false
        }
    }

    /**
     * While running, the loader pulses its alpha between 1 and 0.4, reversing every 700 ms without
     * end. Stopping sets alpha to 0 and INVISIBLE, so the view keeps its layout space.
     */
    internal fun launchLoaderView() {
        if (loaderIsRunning) {
            loaderView.alpha = 1f
            isHidden(loaderView, false)

            val propertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.4f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(loaderView, propertyValuesHolder)
            animator.duration = 700
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.start()
        } else {
            loaderView.alpha = 0f
            loaderView.visibility = View.INVISIBLE
        }
    }

    private fun resetUserWodResults() {
        userWodResultsAreLoaded = false
    }

    private fun switchToTrack(track: Track) {
        // The cached results belong to the previous track, so the flag is cleared before
        // refreshing.
        resetUserWodResults()
        refreshCurrentProg(track)
    }

    private fun displayTrack(track: Track) {
        refreshPublishInfo(track)
        // "main" is the box's default feed and uses the empty icon in white.
        if (track.id == "main") {
            mainTitleText.text = "Workout Of the Day"
            this.iconTrackImage.setImageResource(R.drawable.ic_trackempty)
            this.setIconTrackColor("white")
        } else {
            track.name?.let {
                this.updateTitleText(it)
            }
            this.iconTrackImage.setImageResource(R.drawable.ic_trackfill)
            this.setIconTrackColor(track.color)
        }
    }

    /**
     * Unknown or null colors fall back to white.
     */
    private fun setIconTrackColor(color: String?) {
        when (color) {
            "purple" -> {
                this.iconTrackImage.setColorFilter(ContextCompat.getColor(mContext, R.color.purpleTrack), android.graphics.PorterDuff.Mode.SRC_IN)
            }
            "yellow" -> {
                this.iconTrackImage.setColorFilter(ContextCompat.getColor(mContext, R.color.yellowTrack), android.graphics.PorterDuff.Mode.SRC_IN)
            }
            "red" -> {
                this.iconTrackImage.setColorFilter(ContextCompat.getColor(mContext, R.color.smoothRed), android.graphics.PorterDuff.Mode.SRC_IN)
            }
            "blue" -> {
                this.iconTrackImage.setColorFilter(ContextCompat.getColor(mContext, R.color.blueTrack), android.graphics.PorterDuff.Mode.SRC_IN)
            }
            "green" -> {
                this.iconTrackImage.setColorFilter(ContextCompat.getColor(mContext, R.color.greenText), android.graphics.PorterDuff.Mode.SRC_IN)
            }
            "white" -> {
                this.iconTrackImage.setColorFilter(ContextCompat.getColor(mContext, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
            }
            else -> {
                this.iconTrackImage.setColorFilter(ContextCompat.getColor(mContext, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
            }
        }
    }

    // ADD BOX FROM ACTION BUTTON
    fun addBoxAction() {
        // Requires the fragment to be attached to a MainActivity. The cast throws otherwise,
        // including when activity is null.
        val mainActivity = activity as MainActivity
        mainActivity.goToFragment("box")
    }
}
