package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.cocosw.bottomsheet.BottomSheet
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.ChangeResultLBEvent
import com.jalsator.kevinboirel.strivee.Utils.DeleteCheckWorkoutEvent
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.RefreshCustomWorkoutEvent
import com.jalsator.kevinboirel.strivee.Utils.RefreshLeaderboardWithWodInfoEvent
import com.mikepenz.materialdrawer.Drawer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Date
import java.util.GregorianCalendar

class HomeFragment : Fragment()  {

    // HOME FRAGMENT - INIT
    // -------------------------------------------
    private var isCoach: Boolean = false
    private var isForcedToAthlete: Boolean = false
    // -------------------------------------------
    private var calendarDialog: MaterialDialog? = null
    private var shouldRefreshCalendar: Boolean = false
    // -------------------------------------------
    private lateinit var coachViewButton: TextView
    // -------------------------------------------
    // MENU
    private lateinit var sideMenu: Drawer
    // MENU
    // -------------------------------------------
    // WORKOUT & TIME & LOCATION & RESULT & FEEDBACK DATA
    private var mDate: Date = Date()
    // program datas
    var workouts = ArrayList<Wod>()
    var allFixedWorkouts = ArrayList<Wod>()
    var currentFixedWorkouts = ArrayList<Wod>()
    private var progList:ArrayList<Track> = ArrayList()
    private var progMainInfos : Track = Track()
    // user datas
    var fixedWodResults = ArrayList<WodResult>()
    var userWodResults = ArrayList<WodResult>()
    // local vars
    private var isAdditionalTrackLoading = true
    val additionalTracksData = ArrayList<AdditionalTrack>()
    private var isAdditionalProgram: Boolean = false
    private var additionalTracksLoaded = false
    private var additionalTrackStart = ""
    private var additionalTrackID = ""
    private var currentProg: String = "main"
    var currentCodeDateString: String = ""
    private var initialDateString: String = ""
    private var untilDateString: String = ""
    private var untilTimeString: String = ""

    // publish settings
    private var leaderboardMode: String = "default"
    var publishMode: String = "default"
    private var dayOfWeek: String = "wednesday"
    private var dayBefore: Int? = 3
    // -------------------------------------------
    // IMAGE
    private lateinit var iconTrackImage : ImageView
    // -------------------------------------------
    // TRACK SWITCH BUTTON ADDITIONAL PROGRAM
    private lateinit var switchTrackLayout: RelativeLayout
    // -------------------------------------------
    // CONTEXT
    private lateinit var mContext: Context
    // -------------------------------------------

    // INIT LOADER
    //-------------------------------------------
    var loaderIsRunning = false
    //-------------------------------------------

    // TRACK DISPLAY
    // ------------------------------------------
    private fun displayLockedTrackMessage(goBackToMainTrack: Boolean) {

        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(getString(R.string.Private_Track)).setMessage(getString(R.string.You_must_ask_your_owner))
        // Not cancelable, so the user must press OK and the main-track switch always runs when it
        // was asked for.
        builder.setCancelable(false)
        builder.setNegativeButton("OK"){dialog, which ->
            if (goBackToMainTrack) {
                goToMainTrack()
                dialog.cancel()
            } else {
                dialog.cancel()
            }
        }

        val dialog = builder.create()
        dialog.show()
        // getButton returns null until the dialog is shown, so the button is colored after show().
        // The only button is the negative one.
        val btnPositive = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        btnPositive.setTextColor(ResourcesCompat.getColor(mContext.resources,R.color.smoothRed,null))

    }

    private fun goToTrack(mTrack: Track?) {

        displayTrack(mTrack)
        // displayTrack runs before this null check, so a null track is still displayed, but
        // settings, mode and workouts stay as they were.
        val trackID = mTrack?.id ?: return

        leaderboardMode = mTrack.leaderboardMode ?: "default"

        currentProg = trackID

        // User Settings
        SettingService.progID = trackID
        SettingService.progName = mTrack.name
        SettingService.progColor = mTrack.color

        SettingService.progPublishInfo = mTrack.publishInfo

        updateDisplayIfStaff(progList)

        // The date strings are compared as text, so this relies on the code date format sorting in
        // the same order as the dates. For an athlete on the default publish mode, a day on or
        // after the initial date snaps back to that date.
        if (!isCoach && publishMode == "default" && (currentCodeDateString >= initialDateString)) {
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        }

        initCalendarDialog()

        fetchWorkouts()

    }

    fun refreshPublishInfoSet(mPublishInfo : HashMap<String, Any>){
        SettingService.progPublishInfo = mPublishInfo
        if (mPublishInfo.containsKey("publishTime") && mPublishInfo["publishTime"] != null){
            // A non-String publishTime fails this cast with ClassCastException.
            untilTimeString = mPublishInfo["publishTime"] as String
        }
        // Use of publishMode
        if (mPublishInfo.containsKey("mode") && mPublishInfo["mode"] != null){
            val mode = mPublishInfo["mode"] as String
            if (mode == "week" || mode == "daybefore"){
                if (mPublishInfo.containsKey("dayWeek") && mPublishInfo["dayWeek"] != null){
                    // Missing keys keep the previous dayOfWeek and dayBefore, so values can carry
                    // over from an earlier track.
                    dayOfWeek = mPublishInfo["dayWeek"] as String
                }
                if (mPublishInfo.containsKey("dayBefore") && mPublishInfo["dayBefore"] != null){
                    val mResult = mPublishInfo["dayBefore"]
                    // dayBefore may arrive as Int or Long. Any other type leaves the previous
                    // value in place.
                    if (mResult is Int) {
                        dayBefore = mResult
                    } else if (mResult is Long) {
                        dayBefore = mResult.toInt()
                    }
                }
                // Only "week" and "daybefore" change the until date. Any other mode, or none,
                // falls back to "default".
                publishMode = mode
                updateUntilDate()
            } else {
                publishMode = "default"
            }
        } else {
            publishMode = "default"
        }
    }

    // ---------------- BLOCK TRACK SWITCH -------------------- //
    // LOADING ADDITIONAL PROGRAM
    //-------------------------------------------
    private fun fetchAdditionalProgram(programID : String){
        // Old workouts are cleared and the loader shown before the fetch. The track details are
        // requested only after the workouts arrive, and only when an additional program id is set.
        workouts.clear()
        loaderIsRunning = true
        launchLoaderView()
        getWorkoutsFromProgID(programID) {
            SettingService.additionalProgID?.let {
                if (it != ""){
                    Api.additionalTrack.getTrackWithID(it) { _ ->
                        updateDisplayIfCompanyStaff()
                    }
                }
            }
        }
    }
    // -------------------------------------------
    // TRACK OPTIONS
    //-------------------------------------------
    /** Get track option : LOG & SCORES, LOG ONLY, SCORES ONLY, NONE */
    fun getTrackOption(option: String): specificOption {
        // Unknown option strings fall back to none.
        var trackOption: specificOption = specificOption.none
        when (option) {
            "logAndScores" -> trackOption = specificOption.logAndScores
            "onlyLog" -> trackOption = specificOption.onlyLog
            "none" -> trackOption = specificOption.none
            "onlyScores" -> trackOption = specificOption.onlyScores
        }
        return trackOption
    }
    // -------------------------------------------

    // ---------------- FETCH DATA  --------------------
    private fun refreshPublishInfo(mTrack : Track?){
        // use Of publish info
        mTrack?.publishInfo?.let {
            SettingService.progPublishInfo = it

            // Use of publishMode
            if (it.containsKey("mode") && it["mode"] != null){
                val mode = it["mode"] as String
                if (mode == "week" || mode == "daybefore"){

                    // Unlike refreshPublishInfoSet, publishTime is read here only for the week and
                    // daybefore modes.
                    if (it.containsKey("publishTime") && it["publishTime"] != null){
                        untilTimeString = it["publishTime"] as String
                    }
                    if (it.containsKey("dayWeek") && it["dayWeek"] != null){
                        dayOfWeek = it["dayWeek"] as String
                    }
                    if (it.containsKey("dayBefore") && it["dayBefore"] != null){
                        val mResult = it["dayBefore"]
                        if (mResult is Int) {
                            dayBefore = mResult
                        } else if (mResult is Long) {
                            dayBefore = mResult.toInt()
                        }
                    }
                    publishMode = mode
                    updateUntilDate()
                } else {
                    publishMode = "default"
                }
            } else {
                publishMode = "default"
            }
        } ?: run {
            SettingService.removeObject(SettingService.Keys.progPublishInfo)
            publishMode = "default"
        }

        // The calendar and week list are rebuilt on every path, so they pick up the new
        // publishMode.
        initCalendarDialog()
        initWeekRecyclerView()
    }

    private fun refresh(){
        if (publishMode == "daybefore" || publishMode == "week"){
            updateUntilDate()
            initWeekRecyclerView()
        }
        // A coach whose track is also in week or daybefore mode runs updateUntilDate and
        // initWeekRecyclerView twice.
        if (isCoach){
            updateUntilDate()
            initWeekRecyclerView()
        }
        // If the real day has changed since the last load, this jumps back to the new today and
        // rebuilds its week.
        if (DateHelper.getcurrentCodeDateString() != initialDateString){
            initialDateString = DateHelper.getcurrentCodeDateString()
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        }
        clearView()
        if (isAdditionalProgram) {
            fetchAdditionalProgram(additionalTrackID)
        } else {
            fetchWorkouts()
        }
    }


    fun initCalendarDialog(){
        calendarDialog = MaterialDialog(mContext).customView(R.layout.dialog_calendar)
        calendarDialog?.getCustomView()?.let {
            val calendarView = it.findViewById<CalendarView>(R.id.calendarView)
            val initialStringToUnlockCalendar = DateHelper.getcurrentCodeDateString()
            val stringToUnlockCalendar = when {
                // Coaches and timed publish modes can browse up to untilDateString. Everyone else
                // is capped at today.
                publishMode == "daybefore" || publishMode == "week" || isCoach -> untilDateString
                else -> initialStringToUnlockCalendar
            }
            val minDateFromString = DateHelper.dateDecoded(stringToUnlockCalendar)

            // A lower limit exists only for an additional track with a known start.
            if (isAdditionalProgram && additionalTrackStart != ""){
                val startTime = DateHelper.dateDecoded(additionalTrackStart)
                startTime?.let {
                    calendarView.minDate = it.time
                }
            }
            // If the date cannot be parsed, the calendar has no upper limit.
            if (minDateFromString != null) {
                calendarView.maxDate = minDateFromString.time
            }

            calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
                val calendar = GregorianCalendar(year, month, dayOfMonth)
                mDate = calendar.time
                currentCodeDateString = DateHelper.codeDateString(calendar.time)
                getDaysFromCurrentWeek(mDate)
                refresh()
                getUserFeedbacks()

                // The dialog closes after a pick, and the next open uses the instance rebuilt by
                // initCalendarDialog.
                calendarDialog?.cancel()
            }
        }
    }

    private fun coachViewAction(){

        val bottomSheet = BottomSheet.Builder(requireActivity()).title(getString(R.string.Change_view))

        val switchActionString = when (isForcedToAthlete){
            false -> {
                getString(R.string.Switch_to_Athlete_View)
            }
            true -> {
                getString(R.string.Switch_to_Coach_View)
            }
        }

        // 9999 is the item id the listener below matches. Both must stay equal.
        bottomSheet.sheet(9999,switchActionString)

        bottomSheet.listener { _, which ->

            when (which) {
                9999 -> {

                    // The flag is flipped first, so the label and display below reflect the new
                    // view.
                    isForcedToAthlete = !isForcedToAthlete

                    if (isForcedToAthlete) {
                        coachViewButton.text = getString(R.string.NORMAL_VIEW)
                    } else {
                        coachViewButton.text = getString(R.string.COACH_VIEW)
                    }

                    if (isAdditionalProgram){
                        updateDisplayIfCompanyStaff()
                    } else {
                        updateDisplayIfStaff(progList)
                    }

                    initRecyclerView()
                }
            }

        }.show()

    }


    // EVENT BUS METHODS
    // _________________
    // INIT EVENT BUS
    private fun initEventBus(){
        // Registering the same subscriber twice makes EventBus throw, so this makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    // LISTEN FOR A BOX CHANGE
    @Subscribe
    fun onEvent(event: ChangeBoxEvent?) {
        // A box change wipes all per-box tracks, results and menu items before fetchBoxID loads
        // the new box, so nothing from the old box is shown.
        getDaysFromCurrentWeek(Date())
        shouldRefreshCalendar = true
        progMainInfos = Track()
        progList = ArrayList()
        isHidden(iconTrackImage, true)
        isHidden(switchTrackLayout, true)
        isAdditionalTrackLoading = true
        additionalTracksLoaded = false
        additionalTracksData.clear()
        resetUserWodResults()
        fixedWodResults.clear()
        allFixedWorkouts.clear()
        currentFixedWorkouts.clear()
        sideMenu.removeAllItems()
        clearView()
        fetchBoxID()
    }

    // LISTEN FOR A REFRESH CUSTOM WORKOUT
    @Subscribe
    fun onEvent(event: RefreshCustomWorkoutEvent?) {
        resetUserWodResults()
        event?.dateString?.let {
            // Results are reset for any date, but data is fetched again only when the event is for
            // the day on screen.
            if (it == currentCodeDateString){
                fetchBoxID()
                initRecyclerView()
            }
        }
    }

    // LISTEN FOR A FIXED WORKOUT RESULT WITH REFRESH LEADERBOARD WITH WOD INFO
    @Subscribe
    fun onEvent(event: RefreshLeaderboardWithWodInfoEvent?) {
        event?.let {
            it.wodID?.let { wodId ->
                // remove userWodResult
                var i = userWodResults.size - 1
                if (i >= 0) {
                    do {
                        userWodResults[i]?.let { wod ->
                            if (wod.wodID == wodId) {
                                userWodResults.remove(userWodResults[i])
                            }
                        }
                        i--
                    } while (i >= 0)
                }
                // detach the wod result
                filterWodResultAttachedHelper(workouts, wodId, null)
                // update counter
                var counter: Int? = null
                var fixedWod: Wod? = null
                // Only the first workout with this id and a non-null counter is used.
                for (w in workouts) {
                    if (w.id == wodId && w.counter != null) {
                        counter = w.counter
                        fixedWod = w
                        break
                    }
                }
                counter?.let { c ->
                    fixedWod?.let { f ->
                        if (c >= 1) {
                            f.counter = c?.minus(1)?.toLong()
                        }
                    }
                }

                initRecyclerView()
                initWeekRecyclerView()
            }
        }

    }

    // LISTEN FOR A FIXED WODRESULT WITH CHANGE RESULT LB
    @Subscribe
    fun onEvent(event: ChangeResultLBEvent?){
        // Only the view is cleared here. Nothing is fetched again.
        clearView()
    }

    @Subscribe
    fun onEvent(event: DeleteCheckWorkoutEvent){
        event.dateString?.let { dateString ->
            if (dateString == currentCodeDateString) {
                fetchBoxID()
                initRecyclerView()
            }
        }
    }

    companion object

}
