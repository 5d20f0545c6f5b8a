package com.jalsator.kevinboirel.strivee.Wod

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import java.util.Calendar
import java.util.Date

class HomeFragment : Fragment() {
    companion object

    var isIndependent: Boolean = true
    var currentDay: Int = 1
    var allFixedWorkouts : ArrayList<Wod> = ArrayList<Wod>()
    var currentFixedWorkouts : ArrayList<Wod> = ArrayList<Wod>() //Contains the workouts of the selected day only
    var currentSpecificOption: specificOption = specificOption.none
    var fixedProgIsLoaded: Boolean = false
    var isViewOnly: Boolean = false
    private var isCoach: Boolean = false
    var isStaff: Boolean = false

    var boxData: Box? = null
    private var getBox: Boolean = false

    //MARK: - Variables - Setting
    private var initialDateString: String = ""
    private var untilDateString: String = ""
    private var untilTimeString: String = ""
    private var leaderboardMode: String = "default"
    var publishMode: String = "default"
    private var dayOfWeek = "wednesday"
    private var dayBefore: Int? = 3
    private var additionalTracksLoaded: Boolean = false

    //MARK: - Variables - UI
    private lateinit var iconTrackImage : ImageView
    private lateinit var mainTitleText : TextView
    private lateinit var switchTrackLayout : RelativeLayout
    private lateinit var sideMenu: Drawer

    //MARK: - Variables - ProgType
    private var currentProgType : progType = progType.classic
    var loaderIsRunning = false
    private var currentWeek : Int = 1
    private var isAdditionalTrackLoading: Boolean = true

    //MARK: - Variables - Additional Prog
    private var isAdditionalProgram = false //For overwrite side menu selection
    val additionalTracksData = ArrayList<AdditionalTrack>()
    private var additionalTrackCompanyID = ""
    private var additionalTrackID = ""
    private var additionalTrackStart = ""

    //MARK: - Variables - Calendar
    private val nbDaysWeekArray = ArrayList<Int>()
    private val codeDaysWeekArray = ArrayList<String>()
    var currentCodeDateString = ""
    private var indexDay = 0 // 0 = Monday


    //MARK: - Additional Tracks
    @SuppressLint("ResourceType")
    fun additionalTracksLoaded() {
        isAdditionalTrackLoading = false
        additionalTracksLoaded = true
        sideMenu.removeAllItems()
        sideMenu.removeItem(9999)

        // The box entry is only added for a user who is not independent. It is shown as selected
        // only while no additional track is active.
        if (!isIndependent) {
            if (boxData?.name != null) {
                Log.d("HomeFragment","additionalTracksLoaded: #DEV#1")
                if (isAdditionalProgram) {
                    val item = ProfileDrawerItem().withIdentifier(101).withName(boxData!!.name).withSetSelected(false)
                    if (boxData!!.imageUrl != null) {
                        item.withIcon(boxData!!.imageUrl)
                    }
                    sideMenu.addItem(item)
                } else {
                    val item = ProfileDrawerItem().withIdentifier(101).withName(boxData!!.name).withSetSelected(true)
                    if (boxData!!.imageUrl != null) {
                        item.withIcon(boxData!!.imageUrl)
                    }
                    sideMenu.addItem(item)
                }
            } else {
                Log.d("HomeFragment","additionalTracksLoaded: #DEV#2")
            }
        }

        // Latest start date first
        additionalTracksData.sortWith(Comparator { track, otherTrack -> otherTrack.startDate!!.compareTo(track.startDate!!) })

        // Each drawer identifier is the track's position in additionalTracksData as sorted above.
        var i = 0
        for (additionalTrack in additionalTracksData) {
            if (isAdditionalProgram && additionalTrackID == additionalTrack.id) {
                var name = additionalTrack.name
                // A customChild track is listed under its parent's name when that name is present.
                if (additionalTrack.progType != null && additionalTrack.progType == "customChild" && additionalTrack.nameParent != null) {
                    name = additionalTrack.nameParent
                }
                val item = ProfileDrawerItem().withIdentifier(i.toLong()).withName(name).withSetSelected(true)
                if (additionalTrack.profileImage != null) {
                    item.withIcon(additionalTrack.profileImage)
                }
                sideMenu.addItem(item)
            } else {
                var nameTrack = additionalTrack.name
                if (additionalTrack.progType != null && additionalTrack.progType == "customChild" && additionalTrack.nameParent != null) {
                    nameTrack = additionalTrack.nameParent
                }
                val item = ProfileDrawerItem().withIdentifier(i.toLong()).withName(nameTrack).withSetSelected(false)
                if (additionalTrack.profileImage != null) {
                    item.withIcon(additionalTrack.profileImage)
                }
                sideMenu.addItem(item)
            }
            i += 1
        }
        //END For
        sideMenu.addItem(DividerDrawerItem())
        sideMenu.addItem(SecondaryDrawerItem().withName(App.appContext.getString(R.string.Add_Track)).withSelectable(false).withIdentifier(99L).withIcon(GoogleMaterial.Icon.gmd_add))
        val manageItem = SecondaryDrawerItem().withName(App.appContext.getString(R.string.Manage_my_tracks)).withSelectable(false).withIdentifier(100).withIcon(GoogleMaterial.Icon.gmd_settings)
        sideMenu.addItem(manageItem)
    }

    private fun changeTrackToAdditional(index: Int?, trackName: String, trackID: String, publishInfo: HashMap<String,Any>, startDate: String, companyID: String, trackType: String, leaderboardModeData: String, specificOption: String) {
        SettingService.setProgramMode("program")
        SettingService.setAdditionalProgID(trackID)
        SettingService.setAdditionalProgName(trackName)
        SettingService.setAdditionalProgStart(startDate)
        SettingService.setAdditionalProgCompanyID(companyID)
        SettingService.setAdditionalProgType(trackType)
        SettingService.setAdditionalProgOption(specificOption)
        // The saved fixed day is cleared and week and day are reset, so a new track always opens
        // on day 1.
        SettingService.removeObjects(arrayOf("additionalProgFixedDayPosition"))
        currentWeek = 1
        currentDay = 1
        leaderboardMode = leaderboardModeData
        currentProgType = if (trackType == "fixedProg") progType.fixed
        else if (trackType == "custom") progType.custom
        else progType.classic

        //ADDITIONAL
        isAdditionalProgram = true
        additionalTrackID = trackID
        additionalTrackStart = startDate
        additionalTrackCompanyID = companyID
        resetUserWodResults()
        Log.d("HomeFragment", "startDate: $startDate")

        // Date codes are compared as text, so the order follows the text form of
        // DateHelper.codeDateString. The view goes back to the initial week if the shown day is at
        // or past untilDateString, or on or before the track start.
        if (currentCodeDateString >= untilDateString || startDate >= currentCodeDateString) {
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        }

        fetchAdditionalProgram(additionalTrackID)

        updateTitleText(trackName)
        isHidden(iconTrackImage, true)
        isHidden(switchTrackLayout, true)
        // The callback parameters shadow the properties, so this. is needed to store them.
        Api.box.isUserAdminOfCompany(additionalTrackCompanyID) { isStaff: Boolean, isViewOnly: Boolean ->
            this.isStaff = isStaff
            this.isViewOnly = isViewOnly
            updateDisplayIfCompanyStaff()
        }

        getUserFeedbacks()

        initWeekUI()
    }

    private fun changeTrack(index: Int?, trackName: String) {
        Log.d("HomeFragment","TRACK CHANGED")
        isAdditionalProgram = false
        SettingService.setProgramMode("box")
        // Every additional-track key is removed, so nothing from the previous track is restored
        // later.
        SettingService.removeObjects(arrayOf("additionalProgID", "additionalProgType", "additionalProgName", "additionalProgStart", "additionalProgCompanyID", "additionalProgOption","additionalProgFixedDayPosition"))
        currentProgType = progType.classic
        currentSpecificOption = specificOption.none
        additionalTrackID = ""
        goToMainTrack()

        // Unlike an additional track, the main track has no start date, so only the until date is
        // checked.
        if (currentCodeDateString >= untilDateString) {
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        }

        fetchBoxID()

        getUserFeedbacks()

        initWeekUI()
    }

    fun updateTitleText(text: String) {
        // Known long program names are cut to the part before " / ". Any other text is shown
        // unchanged.
        val updatedName = if (text == "VIKINGS AFFILIATES BUILDING / Your Box, Your success") {
            "VIKINGS AFFILIATES BUILDING"
        } else if (text == "VIKINGS ROOKIES RESILIENCE / Set priorities, Make progress") {
            "VIKINGS ROOKIES RESILIENCE"
        } else if (text == "VIKINGS EXTENDED / One obsession, Two trainings a day (or less)") {
            "VIKINGS EXTENDED"
        } else if (text == "VIKINGS ALL IN ONE / One goal, One training a day (or more)") {
            "VIKINGS ALL IN ONE"
        } else {
            text
        }
        mainTitleText.text = updatedName
    }

    //================================ //MARK: - Week/Fixed Calendar
    fun fixedCalendarCellClicked(position: Int) {
        // position is zero-based, while currentDay is one-based to match Wod.dayFixedNb.
        currentDay = position + 1
        // Rounds up to whole weeks: day 7 gives 0 + 7/7 = 1, day 8 gives 1 + 7/7 = 2, day 14 gives
        // 0 + 14/7 = 2.
        currentWeek = (if (currentDay % 7 > 0) 1 else 0) + (currentDay - currentDay % 7) / 7
        SettingService.setAdditionalProgFixedDayPosition(currentDay)
        initFixedCalendarRecyclerView()
        if (fixedProgIsLoaded) {
            val tmpWodsArray: ArrayList<Wod> = ArrayList<Wod>()
            for (wod in allFixedWorkouts) {
                if (wod.dayFixedNb != null && wod.dayFixedNb == currentDay) {
                    tmpWodsArray.add(wod)
                }
            }
            // A day with no workouts clears the list rather than keeping the previous day's
            // workouts.
            if (!tmpWodsArray.isEmpty()) {
                currentFixedWorkouts = tmpWodsArray
                currentFixedWorkouts = WorkoutHelper.sortArray(currentFixedWorkouts)
            } else {
                currentFixedWorkouts.clear()
            }
            initRecyclerView()
            // The flag is reset before launchLoaderView, which runs with loaderIsRunning false.
            loaderIsRunning = false
            launchLoaderView()
            initWeekRecyclerView()
            updateNextWeekAlpha()
            updatePreviousWeekAlpha()
        } else {
            // Workouts are not loaded yet, so they are fetched instead of filtered locally.
            fetchAdditionalProgram(additionalTrackID)
        }
        toggleFixedCalendar()
    }

    fun updateUntilDate() {
        // For a coach in default mode, the until date is the next occurrence after the initial
        // date.
        if (isCoach && publishMode == "default") {
            val tmpUntilDate = DateHelper.getNextOccurence(initialDateString)
            if (tmpUntilDate != null) {
                untilDateString = tmpUntilDate
            }
        } else if (publishMode == "daybefore") {
            // With dayBefore = 3, the until date is the initial date + 3 days if checkDate passes,
            // else + 2.
            untilDateString = if (DateHelper.checkDate(untilTimeString)) {
                DateHelper.codeDateString(DateHelper.addDaysToDate(DateHelper.dateDecoded(initialDateString)!!,(dayBefore)!!))
            } else {
                DateHelper.codeDateString(DateHelper.addDaysToDate(DateHelper.dateDecoded(initialDateString)!!,(dayBefore)!! - 1))
            }
            //if condition = false --> wait for next day to show newTrack
            //               true  --> show newTrack
            if (isCoach) {
                val tmpUntilDate = DateHelper.getNextOccurence(initialDateString)
                if (tmpUntilDate != null && tmpUntilDate >= untilDateString) {
                    untilDateString = tmpUntilDate
                }
            }
        } else if (publishMode == "week") {
            val calendar: Calendar = Calendar.getInstance()
            val date: Date = Date()
            calendar.time = date

            val currentDay = calendar.get(Calendar.DAY_OF_WEEK)

            // Values follow Calendar.DAY_OF_WEEK numbering, so they can be compared with
            // currentDay directly.
            val weekDaysMap: HashMap<String, Int> = HashMap<String, Int>().apply {
                put("monday",2)
                put("tuesday",3)
                put("wednesday",4)
                put("thursday",5)
                put("friday",6)
                put("saturday",7)
                put("sunday",1)
            }
            // An unknown dayOfWeek leaves untilDateString unchanged.
            if (weekDaysMap.containsKey(dayOfWeek) && weekDaysMap[dayOfWeek] != null) {
                val codeDay: Int = weekDaysMap[dayOfWeek] ?: return
                // On the publication weekday itself, checkDate(untilTimeString) decides between
                // the next occurrence and today.
                untilDateString = if (codeDay == currentDay) {
                    if (DateHelper.checkDate(untilTimeString)) {
                        DateHelper.codeDateString(getNextOccurence(codeDay))
                    } else {
                        DateHelper.getcurrentCodeDateString()
                    }
                } else {
                    DateHelper.codeDateString(getNextOccurence(codeDay))
                }
            }
            // A coach keeps whichever until date is later.
            if (isCoach) {
                val tmpUntilDate = DateHelper.getNextOccurence(initialDateString)
                if (tmpUntilDate != null && tmpUntilDate >= untilDateString) {
                    untilDateString = tmpUntilDate
                }
            }
        }
    }

    private fun getNextOccurence(codeDay: Int): Date {
        val cal = Calendar.getInstance()
        if (cal.get(Calendar.DAY_OF_WEEK) != codeDay) {
            // Day of week is wrong
            val daysAhead = (codeDay + 7 - cal.get(Calendar.DAY_OF_WEEK)) % 7
            cal.add(Calendar.DATE, daysAhead)
        } else {
            //Same day
            if ((cal.get(Calendar.HOUR_OF_DAY)) * 60 + cal.get(Calendar.MINUTE) >= 600) {
                var daysAhead = (codeDay + 7 - cal.get(Calendar.DAY_OF_WEEK)) % 7
                // On this branch the modulo is always 0, so this always becomes 7.
                if (daysAhead == 0) daysAhead = 7
                //Already above publication time, add a week
                cal.add(Calendar.DATE, daysAhead)
            }
        }
        cal.set(Calendar.HOUR_OF_DAY, 10)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.time
    }

    private fun getDaysFromCurrentWeek(dateToFetch: Date) {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = dateToFetch
        val dayOfWeek = mCalendar[Calendar.DAY_OF_WEEK]
        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this maps Monday to 0 and
        // Sunday to 6.
        indexDay = if (dayOfWeek == 1) 6 else dayOfWeek - 2
        val daysWeek = DateHelper.getDateDaysOfWeek(dateToFetch)
        // Both arrays are rebuilt together, so the same index in each refers to the same day of
        // the week.
        codeDaysWeekArray.clear()
        nbDaysWeekArray.clear()
        for (date in daysWeek) {
            codeDaysWeekArray.add(DateHelper.codeDateString(date))
            val mDate = DateFormat.format("dd", date) as String
            var intDate = 1
            try {
                //String number to convert to int
                intDate = mDate.toInt() //convert string to int
            } catch (ex: NumberFormatException) {
                System.out.println("Could not parse $ex")
            }
            nbDaysWeekArray.add(intDate)
        }
        initWeekRecyclerView()
    }
}
