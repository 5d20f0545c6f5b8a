package com.jalsator.kevinboirel.strivee.Wod

import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper
import com.google.firebase.auth.FirebaseAuth
import java.util.Date

class HomeFragment : Fragment() {
    private var mAuth: FirebaseAuth? = null
    private var currentUser: User? = null

    private var mDate: Date = Date()

    private var mBoxID: String = "oJhAT7Ac1LyYcOBLSvoJ"
    internal var allFixedWorkouts: ArrayList<Wod> = arrayListOf()
    internal var currentFixedWorkouts: ArrayList<Wod> = arrayListOf()
    internal var loaderIsRunning = false
    internal var isStaff = false

    private var getBox = false

    private var leaderboardMode = "default"

    private lateinit var switchTrackLayout: RelativeLayout
    private lateinit var iconTrackImage: ImageView

    private lateinit var coachViewButton: TextView

    internal var publishMode = "default"
    private var indexDay = 0

    private var progsLoaded = false
    private var isForcedToAthlete = false
    private var isCoach = false

    private var progMainInfos: Track = Track()
    private var progList: ArrayList<Track> = arrayListOf()
    private var isAdditionalProgram = false
    private var currentProg = "main"
    private var currentWeek = 1
    internal var currentDay = 1
    private var additionalTrackCompanyID = ""
    private var additionalTrackID = ""
    internal var fixedProgIsLoaded = false

    internal var currentCodeDateString = ""
    private var initialDateString = ""
    private var untilDateString = ""

    fun updateWeekCalendar(position: Int, dateString: String) {
        indexDay = position
        currentCodeDateString = dateString
        // An undecodable date string leaves mDate unchanged, while the index and string are still
        // updated.
        DateHelper.dateDecoded(dateString)?.let { mDate = it }
        initWeekRecyclerView()
        if (isAdditionalProgram) fetchAdditionalProgram(additionalTrackID)
        else fetchWorkouts()
    }
    fun onClickWeekFixedDate(position: Int) {
        // currentDay is a day number across the whole program, with position counted from 0 within
        // the week and currentWeek counted from 1. For example, week 2 at position 3 gives 4 + 7 =
        // 11.
        currentDay = (position + 1) + ((currentWeek - 1) * 7)
        SettingService.setAdditionalProgFixedDayPosition(currentDay)
        initWeekRecyclerView()
        // Once the fixed program is loaded, day changes filter it in memory. Before that, the
        // whole program is fetched.
        if (fixedProgIsLoaded) {
            val filteredWod = allFixedWorkouts.filter { it.dayFixedNb != null && it.dayFixedNb == currentDay }
            if (!filteredWod.isEmpty()) {
                currentFixedWorkouts = ArrayList(filteredWod)
                currentFixedWorkouts = WorkoutHelper.sortArray(currentFixedWorkouts)
            }
            else currentFixedWorkouts.clear()
            initRecyclerView()
            // The flag is cleared before launchLoaderView so that it reflects the finished local
            // filter.
            loaderIsRunning = false
            launchLoaderView()
        } else {
            fetchAdditionalProgram(additionalTrackID)
        }
        initFixedCalendarRecyclerView()
    }

    private fun loadProgs() {
        Log.d(TAG, "onSuccess: IMIADMIN1")
        if (!isAdditionalProgram) {
            val storedString = SettingService.progID
            // An empty stored progID means no extra track was chosen, so the main track is shown.
            if (storedString != "") {
                iconTrackImage.isHidden(false)
                switchTrackLayout.isHidden(false)
                currentProg = storedString
                iconTrackImage.setColorFilter(
                    resources.getColor(R.color.smoothRed),
                    PorterDuff.Mode.SRC_IN
                )
                if (SettingService.progName != "") {
                    val hashMap = HashMap<String, Any>()
                    val name = SettingService.progName
                    if (SettingService.progColor != "") {
                        hashMap.put("name", name ?: "")
                        hashMap.put("color", SettingService.progColor ?: "")
                    } else {
                        hashMap.put("name", name ?: "")
                        hashMap.put("color", "white")
                    }
                    if (SettingService.progPublishInfo != null)
                        hashMap.put("publishInfo", SettingService.progPublishInfo as Any)
                    displayTrack(Track.transformTrack(hashMap, storedString))
                }
            }
            else {
                publishMode = "default"
                currentProg = "main"
                val hashMap = HashMap<String, Any>()
                hashMap.put("name", "Workout Of the Day")
                hashMap.put("color", "white")
                if (progMainInfos != null) {
                    if (progMainInfos.publishInfo != null) {
                        hashMap.put("publishInfo", progMainInfos.publishInfo as Any)
                    }
                    if (progMainInfos.leaderboardMode != null) {
                        hashMap.put("leaderboardMode", progMainInfos.leaderboardMode as Any)
                    }
                }
                displayTrack(Track.transformTrack(hashMap, currentProg))
            }
        }
        else {
            // Additional programs rely only on the stored publishInfo. If none is stored,
            // publishing falls back to "default".
            SettingService.progPublishInfo?.let {
                refreshPublishInfoSet(it)
            } ?: run {
                SettingService.removeObject(SettingService.Keys.progPublishInfo)
                publishMode = "default"
            }
            initCalendarDialog()
            initWeekRecyclerView()
        }
        Api.box.getAllProgsFromBoxID(mBoxID) { programs ->
            if (programs.isNotEmpty() && !isAdditionalProgram) {
                iconTrackImage.isHidden(false)
                switchTrackLayout.isHidden(false)
            } else {
                iconTrackImage.isHidden(true)
                switchTrackLayout.isHidden(true)
            }
            // Coach and staff flags are cleared before the admin lookup, so nothing carries over
            // from an earlier load.
            isCoach = false
            isStaff = false
            if (!isAdditionalProgram) {
                var currentProgNotFound = false
                for (prog in programs) {
                    if (prog.id == "main") {
                        progMainInfos = prog
                    }
                    if (prog.id == currentProg) {
                        if (prog.privacy == "private") {
                            prog.access?.let {
                                // With no signed-in user this leaves the whole callback early, so
                                // progList, progsLoaded and the staff check are not updated on
                                // this pass.
                                val user = mAuth!!.currentUser ?: return@getAllProgsFromBoxID
                                if (!it.contains(user.uid)) {
                                    displayLockedTrackMessage(true)
                                }
                            }
                            if (prog.access == null) {
                                displayLockedTrackMessage(true)
                            }
                        }
                        prog.publishInfo?.let {
                            refreshPublishInfoSet(it)
                        } ?: run {
                            SettingService.removeObject(SettingService.Keys.progPublishInfo)
                            publishMode = "default"
                        }
                        // Opening on the main track stores its name, color and publishInfo in
                        // settings, so the next launch takes the stored-track branch.
                        if (prog.id == "main") {
                            progMainInfos = prog
                            currentProg = "main"
                            val hashMap = HashMap<String, Any>()
                            hashMap.put("name", "Workout Of the Day")
                            hashMap.put("color", "white")
                            progMainInfos.publishInfo?.let {
                                hashMap.put("publishInfo", it as Any)
                            }
                            progMainInfos.leaderboardMode?.let {
                                hashMap.put("leaderboardMode", it as Any)
                            }
                            Track.transformTrack(hashMap, "main").apply {
                                displayTrack(this)
                                id?.let {
                                    currentProg = it
                                    SettingService.progID = it
                                    SettingService.progName = name
                                    SettingService.progColor = color
                                    SettingService.progPublishInfo = publishInfo
                                    initCalendarDialog()
                                }
                            }
                        }
                        initWeekRecyclerView()
                    }
                }
                // The main track never counts as missing. Any other stored track must appear in
                // programs.
                if (currentProg != "main") {
                    currentProgNotFound = true
                    for (prog in programs) {
                        if (prog.id == currentProg) {
                            currentProgNotFound = false
                        }
                    }
                }
                // A stored track that the box no longer lists is dropped from settings, and the
                // screen reloads on the main track.
                if (currentProgNotFound) {
                    SettingService.removeObjects(
                        arrayOf(
                            SettingService.Keys.progID,
                            SettingService.Keys.progName,
                            SettingService.Keys.progColor,
                            SettingService.Keys.progPublishInfo
                        )
                    )
                    currentProg = "main"
                    refresh()
                }
            }
            // progList holds only the extra tracks. The main track is kept apart in progMainInfos.
            progList = ArrayList(programs.filter { it.id != "main" })
            progsLoaded = true
            if (isAdditionalProgram) {
                Api.box.isUserAdminOfCompany(additionalTrackCompanyID) { isAdmin, _ ->
                    isStaff = isAdmin
                    updateDisplayIfCompanyStaff()
                }
            } else {
                Api.box.isUserAdminOfBox(mBoxID) { isAdmin, _ ->
                    isStaff = isAdmin
                    updateDisplayIfStaff(programs)
                }
            }
        }
    }

    internal fun updateDisplayIfCompanyStaff() {
        // Being forced into athlete view overrides staff rights for coach mode, but the button
        // below still shows for staff.
        if (isStaff && !isForcedToAthlete) {
            isCoach = true
            updateUntilDate()
        }
        else {
            isCoach = false
            // Non-coaches still get an extended until date when the track publishes the day before
            // or a week ahead.
            if (publishMode == "dayBefore" || publishMode == "week") {
                updateUntilDate()
            }
        }
        // The button is set to INVISIBLE rather than hidden, so it keeps its layout space.
        if (isStaff) coachViewButton.isHidden(false)
        else if (isCoach) coachViewButton.isHidden(false)
        else coachViewButton.visibility = View.INVISIBLE
        initCalendarDialog()
        initWeekRecyclerView()
        Log.d(TAG, "updateDisplayIfCompanyStaff: isCoach $isCoach")
    }

    internal fun updateDisplayIfStaff(programs: ArrayList<Track>) {
        if (isStaff && !isForcedToAthlete) {
            if (isCoachOnTrack(programs)) {
                isCoach = true
                updateUntilDate()
            } else isCoach = false
        }
        else isCoach = false
        val lastAccessibleDateString = if (publishMode == "daybefore" || publishMode == "week" || isCoach) untilDateString else initialDateString
        // This compares strings, not dates, so it only matches date order if every date string has
        // the same fixed-width format with the year first.
        if (currentCodeDateString > lastAccessibleDateString) {
            // Past the last date this user may view, the view snaps back to the initial date and
            // the current week.
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(Date())
        }
        toggleCoachViewTop(programs)
        initCalendarDialog()
        initWeekRecyclerView()
        Log.d(TAG, "updateDisplayIfStaff: isCoach $isCoach")
    }

    private fun toggleCoachViewTop(programs: ArrayList<Track>) {
        if (isStaff && isCoachOnTrack(programs)) coachViewButton.isHidden(false)
        else if (isCoach) coachViewButton.isHidden(false)
        else coachViewButton.visibility = View.INVISIBLE
    }

    private fun isCoachOnTrack(programs: ArrayList<Track>): Boolean {
        if (currentProg == "main") {
            progMainInfos.coachAccessRestricted?.let {
                // coachAccessRestricted lists the uids barred from coaching this track, so being
                // listed means not a coach here.
                if (mAuth!!.currentUser != null) return !it.contains(mAuth!!.currentUser!!.uid)
            }
            if (progMainInfos.coachAccessRestricted == null) return true
        } else {
            for (prog in programs) {
                if (prog.id == currentProg) {
                    prog.coachAccessRestricted?.let {
                        if (mAuth!!.currentUser != null) {
                            return !it.contains(mAuth!!.currentUser!!.uid)
                        }
                    }
                    if (prog.coachAccessRestricted == null) return true
                }
            }
        }
        // With no signed-in user, or a current track missing from programs, the user counts as a
        // coach on the track.
        return true
    }

    private fun refreshCurrentProg(prog: Track) {
        if (prog.privacy != null) {
            if (prog.privacy == "private") {
                prog.access?.let {
                    // With no signed-in user, a private track with an access list does nothing at
                    // all.
                    val user = mAuth!!.currentUser ?: return
                    if (it.contains(user.uid)) {
                        goToTrack(prog)
                    } else {
                        displayLockedTrackMessage(false)
                    }
                }
                // A private track without an access list is always locked.
                if (prog.access == null) displayLockedTrackMessage(false)
            } else goToTrack(prog)
        } else goToTrack(prog)
    }

    private fun goToMainTrack() {
        val hashMap = HashMap<String, Any>()
        hashMap.put("name", "Workout Of the Day")
        hashMap.put("color", "white")
        progMainInfos.publishInfo?.let {
            hashMap.put("publishInfo", it as Any)
        }
        progMainInfos.leaderboardMode?.let {
            hashMap.put("leaderboardMode", it)
        }
        switchToTrack(Track.transformTrack(hashMap, "main"))
    }

    companion object {
        private const val TAG = "HomeFragment"
    }
}
