package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.gson.Gson
import java.util.Date

/**
 * Home screen for workouts. It shows the workouts of the selected day, a week strip or
 * fixed-program calendar, and starts the log, leaderboard, notes and media screens with the
 * current box, program and date.
 */
class HomeFragment : Fragment() {
    internal var workouts: ArrayList<Wod> = ArrayList()
    internal var currentFixedWorkouts: ArrayList<Wod> = ArrayList()
    private var currentUser: User? = null
    private var mBoxID: String = "oJhAT7Ac1LyYcOBLSvoJ"
    private var currentProg: String = "main"
    private var currentWeek:Int = 1
    internal var currentDay:Int = 1
    private var isCoach: Boolean = false
    private var getBox: Boolean = false
    internal var isViewOnly: Boolean = false
    private var mDate: Date = Date()
    private lateinit var mContext: Context
    private lateinit var mWeekRecyclerView: RecyclerView
    private lateinit var mFixedCalendarRecyclerView: RecyclerView
    private var indexDay: Int = 0
    internal val nbDaysArray = ArrayList<Int>()
    internal val nbFullDaysArray = ArrayList<Int>()
    private val nbDaysWeekArray: ArrayList<Int> = ArrayList<Int>()
    private val codeDaysWeekArray: ArrayList<String> = ArrayList<String>()
    private var initialDateString = ""
    private var untilDateString = ""
    internal var workoutsAreHidden = false
    internal var fixedWodResults = ArrayList<WodResult>()
    internal var userWodResults = ArrayList<WodResult>()
    private var additionalTrackStart = ""
    private var isAdditionalProgram = false
    private var additionalTrackID = ""
    private var showAllParts = false
    private var mUnitUsed: String? = null
    private var leaderboardMode = "default"
    private var progType: progType = progType.classic
    internal var specificOption: specificOption = specificOption.none
    internal var currentCodeDateString = ""
    internal var publishMode = "default"
    private var progMainInfos: Track = Track()

    /**
     * Keeps userWodResults and the attached results on workouts in step after a log is saved or
     * deleted. A null newWodResult removes every result for workoutID. Does nothing for fixed
     * programs or for an ID that is not in workouts.
     */
    fun refreshWodResultAttached(workoutID: String, newWodResult: WodResult?) {
        if (this.progType == progType.fixed) {
        } else {
            val workout = workouts.firstOrNull { it.id == workoutID }
            if (workout != null) {
                if (newWodResult != null) {
                    val wodResultAttachedHelperIndex = getWodResultAttachedHelper(this.userWodResults, workoutID)
                    // -1 means the helper found no position, so the new result is appended at the
                    // end. Otherwise it is inserted at that index, and the later entries move one
                    // place to the right.
                    if (wodResultAttachedHelperIndex != -1) {
                        this.userWodResults.add(wodResultAttachedHelperIndex, newWodResult)
                    } else {
                        this.userWodResults.add(newWodResult)
                    }

                    // Runs only after userWodResults is updated, so the workout list is refreshed
                    // from the new state.
                    filterWodResultAttachedHelper(this.workouts, workoutID, newWodResult)

                } else {
                    // Walks backwards so that removing an entry does not shift the ones still to
                    // be visited.
                    for (i in this.userWodResults.size - 1 downTo 0) {
                        if (this.userWodResults[i] != null && this.userWodResults[i]?.wodID == workoutID) {
                            this.userWodResults.remove(this.userWodResults[i])
                        }
                    }

                    filterWodResultAttachedHelper(this.workouts, workoutID, null)
                }
            }
        }
    }

    fun scoresAction(wodID: String?, workoutType: String?) {
        val intent = Intent(mContext, LeaderboardActivity::class.java)
        intent.putExtra("boxId", mBoxID)
        intent.putExtra("workoutType", workoutType)
        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
        intent.putExtra("additionalTrackID", additionalTrackID)
        intent.putExtra("trackType", this.progType)
        intent.putExtra("unitUsed", mUnitUsed)
        intent.putExtra("isToday", false)
        intent.putExtra("wodID", wodID)

        // The leaderboard is tied to the day shown in mDate, not to today, which is why isToday is
        // false.
        intent.putExtra("leaderboardDateString", DateHelper.codeDateString(this.mDate))

        // Additional programs always get "default". The main program passes "chronological" only
        // when its track says so, and anything else, including null, becomes "default". Other box
        // programs pass this.leaderboardMode unchanged.
        if (this.isAdditionalProgram) {
            intent.putExtra("leaderboardMode", "default")
        } else {
            if (this.currentProg == "main") {
                if (progMainInfos != null && progMainInfos.leaderboardMode != null) {
                    if (progMainInfos.leaderboardMode == "chronological") {
                        intent.putExtra("leaderboardMode", "chronological")
                    } else {
                        intent.putExtra("leaderboardMode", "default")
                    }
                } else {
                    intent.putExtra("leaderboardMode", "default")
                }
            } else {
                intent.putExtra("leaderboardMode", this.leaderboardMode)
            }
        }

        startActivity(intent)
    }

    fun scoresSetsAction(wodID: String?, workoutType: String?, wodData: Wod?) {
        val intent = Intent(mContext, LeaderboardActivity::class.java)
        intent.putExtra("boxId", mBoxID)
        intent.putExtra("workoutType", workoutType)
        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
        intent.putExtra("additionalTrackID", additionalTrackID)
        intent.putExtra("trackType", this.progType)
        intent.putExtra("unitUsed", mUnitUsed)
        intent.putExtra("isToday", false)
        intent.putExtra("wodID", wodID)

        intent.putExtra("leaderboardDateString", DateHelper.codeDateString(this.mDate))
        // The Wod travels as a JSON string, and the receiving screen must parse it back with the
        // same model.
        intent.putExtra("wodSetsData", Gson().toJson(wodData))

        if (this.isAdditionalProgram) {
            intent.putExtra("leaderboardMode", "default")
        } else {
            if (this.currentProg == "main") {
                if (progMainInfos != null && progMainInfos.leaderboardMode != null) {
                    if (progMainInfos.leaderboardMode == "chronological") {
                        intent.putExtra("leaderboardMode", "chronological")
                    } else {
                        intent.putExtra("leaderboardMode", "default")
                    }
                } else {
                    intent.putExtra("leaderboardMode", "default")
                }
            } else {
                intent.putExtra("leaderboardMode", this.leaderboardMode)
            }
        }

        startActivity(intent)
    }

    fun logSetsAction(wodID: String?, workoutFeaturedID: String?, setsInfo: ArrayList<Map<String, Any?>>?, title: String?, isEdition: Boolean?, wodResult: WodResult?, wodData: Wod?) {
        var intent = Intent(mContext, LogSetWorkoutActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("boxID", mBoxID)
        intent.putExtra("wodID", wodID)

        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
        intent.putExtra("additionalTrackID", additionalTrackID)

        // Gson turns a null wodResult into the text "null", so this extra is always present.
        intent.putExtra("logString", Gson().toJson(wodResult))
        intent.putExtra("isEdition", isEdition)
        intent.putExtra("dateString", DateHelper.codeDateString(this.mDate))

        if (setsInfo != null) {
            intent.putExtra("setsInfo", setsInfo)
        }

        if (wodData != null) {
            intent.putExtra("wodSetsData", Gson().toJson(wodData))
        }

        Log.d("HomeFragment", "logSetsAction: ")

        intent.putExtra("trackType", this.progType)
        intent.putExtra("trackOption", this.specificOption)
        // A day number only has a meaning in fixed programs, so it is sent only there.
        if (this.progType == progType.fixed) {
            intent.putExtra("dayFixedNb", this.currentDay)
        }
        // boxProgram is sent only for a non-main box program and never for an additional track,
        // which uses additionalTrackID instead.
        if (this.currentProg != null && this.currentProg != "main" && this.isAdditionalProgram == false) {
            intent.putExtra("boxProgram", this.currentProg)
        }

        intent.putExtra("PRID", workoutFeaturedID)

        // Every screen started from this fragment uses request code 1, so the results can only be
        // told apart by their data.
        startActivityForResult(intent, 1)
    }

    fun logAction(wodID: String?, workoutType: String?, workoutFeaturedID: String, isEdition: Boolean?, wodResult: WodResult?) {
        val intent = Intent(mContext, LogWorkoutActivity::class.java)
        intent.putExtra("boxID", mBoxID)
        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
        intent.putExtra("additionalTrackID", additionalTrackID)
        intent.putExtra("workoutType", workoutType)
        intent.putExtra("wodID", wodID)

        intent.putExtra("logJson", Gson().toJson(wodResult))
        intent.putExtra("isEdition", isEdition)
        intent.putExtra("dateString", DateHelper.codeDateString(this.mDate))

        // An empty ID means there is no linked PR, and the extra is left out.
        if (workoutFeaturedID != "") {
            intent.putExtra("PRIDLinked", workoutFeaturedID)
        }

        intent.putExtra("trackType", this.progType)
        intent.putExtra("trackOption", this.specificOption)
        if (this.progType == progType.fixed) {
            intent.putExtra("dayFixedNb", this.currentDay)
            intent.putExtra("isFixedProg", true)
        }

        if (this.currentProg != null && this.currentProg != "main" && this.isAdditionalProgram == false) {
            intent.putExtra("boxProgram", this.currentProg)
        }

        startActivityForResult(intent, 1)
    }

    fun goToCoachesNotes(wodID: String?, notes: String?, type: String) {
        val intent = Intent(mContext, CoachesNotesActivity::class.java)
        intent.putExtra("coachesNotes", notes)
        intent.putExtra("workoutID", wodID)
        intent.putExtra("viewOnly", isViewOnly)
        Log.d("HomeFragment", "goToCoachesNotes: KOKO#")

        if (type == "coachingTips") {
            intent.putExtra("isCoachingTips", true)
        }

        startActivityForResult(intent, 1)
    }

    fun goToMediaAction(mediaAttached: ArrayList<Map<String, Any?>>?) {
        val intent = Intent(mContext, WorkoutMediaActivity::class.java)
        intent.putExtra("mediaAttached", mediaAttached)

        startActivityForResult(intent, 1)
    }

    internal fun initRecyclerView() {
        var currentProgToUse = ""
        // Stays empty for the main program and for additional tracks, and holds the box program
        // name otherwise.
        if (this.currentProg != "main" && !this.isAdditionalProgram) {
            currentProgToUse = this.currentProg
        }
        var addTracksTmp: ArrayList<Any> = ArrayList()
        // The let block returns the Log.d result, so tracksLogged is null only when there is no
        // user or no additionalTracks list; addTracksTmp then stays empty.
        val tracksLogged = this.currentUser?.additionalTracks?.let {
            addTracksTmp = it
            Log.d("HomeFragment", "initRecyclerView: MASTER @ANNI $it")
        }

        if (tracksLogged == null) {
            Log.d("HomeFragment", "initRecyclerView: MASTER @ANNI 5")
        }

        Log.d("HomeFragment", "initRecyclerView: MASTER @ANNI ${this.currentUser}")

        // The adapter gets the fragment itself so that its rows can call back into the actions
        // above.
        mRecyclerView.adapter = HomeWodRecyclerViewAdapter(
                mContext,
                this.workouts,
                this.isCoach,
                this.getBox,
                this.showAllParts,
                this.workoutsAreHidden,
                this.isAdditionalProgram,
                this.additionalTrackID,
                this.currentFixedWorkouts,
                currentProgToUse,
                this.progType,
                this.specificOption,
                addTracksTmp,
                this
        )
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    internal fun initWeekRecyclerView() {
        mWeekRecyclerView.isHorizontalScrollBarEnabled = false
        // The week strip is laid out horizontally and does not scroll by itself
        mWeekRecyclerView.layoutManager = object : LinearLayoutManager(mContext, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }
        // The adapter is always created, since nbDaysArray is never null.
        mWeekRecyclerView.adapter = this.nbDaysArray?.let {
            WeekHomeRecyclerViewAdapter(
                    mContext,
                    this.indexDay,
                    this.currentCodeDateString,
                    this.nbDaysWeekArray,
                    this.codeDaysWeekArray,
                    this.publishMode,
                    this.untilDateString,
                    this.initialDateString,
                    this.isCoach,
                    this.isAdditionalProgram,
                    this.additionalTrackStart,
                    this.progType,
                    this.currentWeek,
                    this.currentDay,
                    this.nbDaysArray,
                    this.fixedWodResults,
                    this.userWodResults,
                    this
            )
        }
    }

    internal fun initFixedCalendarRecyclerView() {
        // Calendar grid of the fixed program days, without scrolling of its own
        val calendarLayoutManager = object : GridLayoutManager(mContext, 7) {
            override fun canScrollVertically(): Boolean = false
        }
        mFixedCalendarRecyclerView.isHorizontalScrollBarEnabled = false
        mFixedCalendarRecyclerView.layoutManager = calendarLayoutManager
        mFixedCalendarRecyclerView.adapter = this.nbDaysArray?.let {
            FixedCalendarRecyclerViewAdapter(
                    mContext,
                    this.nbFullDaysArray,
                    this.nbDaysArray,
                    currentDay,
                    this
            )
        }
    }

    internal fun updateRightPanel() {
    }

    companion object {
    }
}
