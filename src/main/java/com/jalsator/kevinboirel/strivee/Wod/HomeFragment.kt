/*
 * Shows a day's workouts for the signed-in athlete, taken either from the user's box (its main
 * track or one of its box programs) or from an additional track the user follows, which is
 * classic, custom or a fixed-length program counted in days. onCreateView wires the views and
 * listeners, then fetchBoxID calls checkIndependent, which runs loadProgs and fetchWorkouts for a
 * box or fetchAdditionalProgram for an additional track. Each of these loads the user's results
 * first and the workouts second through Api callbacks, then rebuilds the recycler adapters. The
 * shared flags isAdditionalProgram, selectedProgType, isCoach and publishMode decide which dates
 * are reachable, together with the code date strings initialDateString, currentCodeDateString and
 * untilDateString. SettingService persists the chosen track between launches. EventBus events and
 * onActivityResult merge changes made on other screens into the in-memory lists.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.jalsator.kevinboirel.strivee.Box.BoxNotifsActivity
import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.Wod.Open.OpenActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.firebase.auth.FirebaseAuth
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import java.util.Date
import android.net.Uri
import android.util.Log
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.cocosw.bottomsheet.BottomSheet
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Selectable
import android.graphics.PorterDuff
import com.jalsator.kevinboirel.strivee.Api.Api
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.subModels.UserTrackInfo
import java.util.Collections
import java.util.Locale
import android.annotation.SuppressLint
import android.text.format.DateFormat
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import java.util.Calendar
import android.widget.CalendarView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.ChangeResultLBEvent
import com.jalsator.kevinboirel.strivee.Utils.DeleteCheckWorkoutEvent
import com.jalsator.kevinboirel.strivee.Utils.RefreshCustomWorkoutEvent
import com.jalsator.kevinboirel.strivee.Utils.RefreshLeaderboardWithWodInfoEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref
import android.app.Activity
import com.jalsator.kevinboirel.strivee.Login.ProblemSignupActivity
import com.jalsator.kevinboirel.strivee.Model.SetsResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Home screen fragment. Almost all of its state lives in mutable fields, and any method that
 * changes a flag must rebuild the adapters through initRecyclerView or initWeekRecyclerView. The
 * adapters get each value at construction and do not observe later changes.
 */
class HomeFragment : Fragment() {

    /**
     * Set from the host activity in onCreateView. Every helper that builds a view, colour or
     * intent reads it, so nothing here may run before onCreateView has assigned it.
     */
    private lateinit var mContext: Context

    private lateinit var mAuth: FirebaseAuth
    /**
     * List of the selected day's workouts. initRecyclerView replaces its adapter each time.
     */
    internal lateinit var mRecyclerView: RecyclerView
    /**
     * Horizontal seven-day strip. Its adapter calls back into updateWeekCalendar or
     * onClickWeekFixedDate.
     */
    private lateinit var mWeekRecyclerView: RecyclerView
    /**
     * Seven-column grid of every day in a fixed program. Only reachable while selectedProgType is
     * fixed.
     */
    private lateinit var mFixedCalendarRecyclerView: RecyclerView

    /**
     * Despite its name, the click on this button opens the side drawer through onSideMenuClick.
     */
    private lateinit var mRefreshButton: Button
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var mCalendarButton: Button
    private lateinit var mExpandButton: Button
    private lateinit var mTitleFixedCalendarText: TextView
    /**
     * Shown to staff. Its text switches between the coach view and normal view labels in
     * coachViewAction.
     */
    private lateinit var coachViewButton: TextView
    /**
     * Week arrows matter only for fixed programs. initWeekUI hides both for classic and custom
     * tracks.
     */
    private lateinit var previousWeekBtn: ImageView
    private lateinit var nextWeekBtn: ImageView
    /**
     * Overlay that pulses while a fetch runs. launchLoaderView shows or hides it according to
     * loaderIsRunning.
     */
    private lateinit var loaderView: RelativeLayout
    private lateinit var mInviteFriendButton: Button
    /**
     * Premium banner. A click hides it for a premium user and opens PremiumActivity otherwise, and
     * clearView hides it when SettingService.useAscend is set.
     */
    private lateinit var bannerAscend: CardView
    private lateinit var switchTrackLayout: RelativeLayout
    private lateinit var mainTitleText: TextView
    private lateinit var mFeedbackButton: RelativeLayout
    private lateinit var mFixedCalendarLayout: RelativeLayout
    private lateinit var iconTrackImage: ImageView
    private lateinit var emojiMoodPlainImage: ImageView
    private lateinit var energyMoodPlainImage: ImageView


    /**
     * Drawer listing the box and the additional tracks. additionalTracksLoaded fills its items,
     * and openSideMenu shows a loading placeholder until then.
     */
    private lateinit var sideMenu: Drawer
    private lateinit var mSwiperefresh: SwipeRefreshLayout


    /**
     * The latest user from observeCurrentUserWithNullReturn in fetchBoxID. initRecyclerView passes
     * its additionalTracks to the adapter, or an empty list while it is still null.
     */
    private var currentUser: User? = null
    /**
     * Box record loaded in loadAdditionalTracks for a user with a real box. It only feeds the box
     * entry at the top of the drawer.
     */
    var boxData: Box? = null

    /**
     * Result of the admin check for the current box or company. A staff member is not
     * automatically a coach; see isCoach.
     */
    var isStaff = false
    /**
     * Toggled by coachViewAction. While true, a staff member is treated as an athlete, so isCoach
     * stays false and only today and earlier are reachable.
     */
    private var isForcedToAthlete = false
    /**
     * True only for staff who are not forced to athlete view and, for box programs, pass
     * isCoachOnTrack. It makes untilDateString the limit of selectable dates in the calendar and
     * the week strip.
     */
    private var isCoach = false
    /**
     * Recomputed per workout by checkIfWorkoutsAreHidden and handed to the list adapter.
     */
    var workoutsAreHidden = false
    /**
     * Returned with the admin flag by the staff checks and forwarded to the coaches' notes screen.
     */
    var isViewOnly = false


    /**
     * True when a real box ID is in use and false for independent users. Passed to the list
     * adapter.
     */
    private var getBox = false
    /**
     * Must be set before each call to launchLoaderView, which reads it to choose between starting
     * and stopping the pulse.
     */
    var loaderIsRunning = false
    /**
     * Taken from settings, then from the user record, with "kgs" as the fallback when the user has
     * a box but no unit. Sent to the leaderboard screen.
     */
    private var mUnitUsed: String? = null
    /**
     * Main switch between box mode and additional-track mode. It picks fetchAdditionalProgram over
     * fetchWorkouts, the company over the box admin check, and the leaderboard mode that is sent.
     */
    private var isAdditionalProgram = false
    /**
     * Cleared at the start of every getWorkoutsFromProgID. While true, picking a fixed day filters
     * allFixedWorkouts locally; otherwise the whole program is fetched again.
     */
    var fixedProgIsLoaded = false
    private var isFixedProg = false
    /**
     * Cache flag for userWodResults. While true, getWodsResultsIfNeeded skips the network call,
     * and resetUserWodResults clears it on track or box changes.
     */
    private var userWodResultsAreLoaded = false
    private var additionalTracksLoaded = false
    /**
     * Set once the program list of the box has come back in loadProgs.
     */
    private var progsLoaded = false
    /**
     * Flipped by the expand button and passed to the list adapter to show or collapse the extra
     * workout parts.
     */
    private var showAllParts = false

    /**
     * The selected day as a Date. Leaderboard, log and set screens receive it formatted by
     * DateHelper.codeDateString.
     */
    private var mDate = Date()


    /**
     * Type of the active track. Fixed programs are navigated by day number instead of by calendar
     * date.
     */
    private var selectedProgType: progType = progType.classic
    /**
     * Logging and scoring option of an additional track, passed to the adapter and to the log
     * screens. Box tracks reset it to none.
     */
    var selectedSpecificOption: specificOption = specificOption.none

    // All workouts
    var workouts = ArrayList<Wod>()
    /**
     * Every workout of the loaded fixed program. Each has a dayFixedNb, and the selected day's
     * subset goes into currentFixedWorkouts.
     */
    var allFixedWorkouts = ArrayList<Wod>()
    /**
     * Workouts of the selected fixed day, sorted by WorkoutHelper.sortArray. It is cleared when
     * that day has none.
     */
    var currentFixedWorkouts = ArrayList<Wod>()

    /**
     * Overwritten in checkIndependent, with the box ID for a box user and an empty string for an
     * independent one. Every box Api call reads it.
     */
    private var mBoxID = "oJhAT7Ac1LyYcOBLSvoJ"

    /**
     * Box programs other than "main", in the order the Api returned them. The ids in the
     * track-switch sheet are positions in this list.
     */
    private var progList = ArrayList<Track>()

    /**
     * The "main" program record from the last loadProgs. Its publishInfo and leaderboardMode feed
     * the synthetic main Track, and a box change resets it to an empty Track.
     */
    private var progMainInfos = Track()


    /**
     * Visibility state of the fixed calendar grid, flipped only by toggleFixedCalendar.
     */
    private var fixedCalendarIsHidden = true
    /**
     * 1-based week of a fixed program. Week n covers days 7n-6 to 7n, so currentWeek * 7 is its
     * last day.
     */
    private var currentWeek: Int = 1
    /**
     * Position of the selected day in the week strip, 0 for Monday to 6 for Sunday.
     */
    private var indexDay = 0
    /**
     * 1-based day number inside a fixed program. It is persisted as additionalProgFixedDayPosition
     * so the same day reopens later.
     */
    var currentDay: Int = 1

    // Set of numbers from the current week
    val nbDaysArray = ArrayList<Int>()
    /**
     * Filled outside this class together with nbDaysArray. It is cleared with it before each fixed
     * program load and feeds the calendar grid.
     */
    val nbFullDaysArray = ArrayList<Int>()

    /**
     * The user's results on the fixed program, reloaded by getResultsFromFixedProg and edited in
     * place by onActivityResult.
     */
    var fixedWodResults = ArrayList<WodResult>()

    /**
     * The user's results on box or classic workouts. New results are inserted before an existing
     * result for the same workout and removed by workout ID.
     */
    var userWodResults = ArrayList<WodResult>()

    // List of additional tracks

    private var isAdditionalTrackLoading = true
    /**
     * Set in loadAdditionalTracks. When true, the drawer gets no box entry.
     */
    var isIndependent = true
    /**
     * Sorted by descending start date in additionalTracksLoaded. Drawer identifiers below 99 are
     * indexes into this sorted list, so the order must not change between building the drawer and
     * handling its clicks.
     */
    val additionalTracksData = ArrayList<AdditionalTrack>()

    /**
     * Mirrors of the SettingService additional-track values, copied in checkIndependent and
     * changeTrackToAdditional. additionalTrackStart also sets the earliest date of the calendar
     * dialog.
     */
    private var additionalTrackCompanyID: String = ""
    private var additionalTrackStart: String = ""
    private var additionalTrackID: String = ""

    /**
     * Either "main" or the ID of a box program. It picks the leaderboard mode and the boxProgram
     * extra of the log screens.
     */
    private var currentProg = "main"


    /**
     * Day-of-month numbers of the seven shown days, for example 3 to 9. They are filled alongside
     * codeDaysWeekArray in getDaysFromCurrentWeek.
     */
    private val nbDaysWeekArray = ArrayList<Int>()
    private val codeDaysWeekArray = ArrayList<String>()

    /**
     * Selected date in DateHelper's code format. It is compared with the other code strings using
     * <, <= and >=, so these comparisons follow calendar order only as long as that format sorts
     * like dates.
     */
    var currentCodeDateString = ""
    /**
     * Today's code date. onStart and refresh renew it when the day has rolled over, and it is the
     * limit of selectable dates for users who are not coaches in default mode.
     */
    private var initialDateString = ""
    /**
     * Latest date whose workouts are visible, computed by updateUntilDate. It stays empty while no
     * branch of that method applies.
     */
    private var untilDateString = ""
    /**
     * Publish time taken from publishInfo, handed to DateHelper.checkDate to ask whether today's
     * publication has passed.
     */
    private var untilTimeString = ""

    // Leaderboard
    private var leaderboardMode = "default"
    /**
     * One of "default", "daybefore" or "week". Only the last two make updateUntilDate move
     * untilDateString ahead of today for athletes.
     */
    var publishMode = "default"

    /**
     * Both only matter in the "week" and "daybefore" modes, and refreshPublishInfo or
     * refreshPublishInfoSet overwrite them from publishInfo whenever the track supplies them.
     */
    private var dayOfWeek = "wednesday"
    private var dayBefore: Int? = 3

    /**
     * Daily feedback ratings from 1 to 5, with -1 meaning none recorded. The mood dialog writes
     * them directly while it is open.
     */
    var currentMood = -1
    var currentEnergy = -1

    /**
     * Rebuilt from scratch by initCalendarDialog, so its date bounds always reflect the flags at
     * the time of building.
     */
    private var calendarDialog: MaterialDialog? = null
    /**
     * Set by a box change. The next calendar click rebuilds the dialog before showing it.
     */
    private var shouldRefreshCalendar = false

    /**
     * Holds the running pulse so a later launchLoaderView or onDestroyView can cancel it.
     */
    private var loaderAnimator: ObjectAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // Every later step uses mContext, so the fragment must be attached to an activity at this
        // point.
        if (activity != null) {
            mContext = (activity as Context?)!!
        }
        mAuth = FirebaseAuth.getInstance()

        notificationManager = NotificationManagerCompat.from(mContext)

        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRefreshButton = view.findViewById(R.id.refreshButton)
        mCalendarButton = view.findViewById(R.id.calendarButton)
        mExpandButton = view.findViewById(R.id.expandWOD)
        loaderView = view.findViewById(R.id.loaderView)
        mInviteFriendButton = view.findViewById(R.id.inviteFriendButton)
        bannerAscend = view.findViewById(R.id.bannerAscend)
        iconTrackImage = view.findViewById(R.id.iconTrackImage)
        switchTrackLayout = view.findViewById(R.id.switchTrackLayout)
        mainTitleText = view.findViewById(R.id.mainTitleText)
        mSwiperefresh = view.findViewById(R.id.swiperefresh)
        mWeekRecyclerView = view.findViewById(R.id.weekRecyclerView)
        coachViewButton = view.findViewById(R.id.coachViewButton)
        previousWeekBtn = view.findViewById(R.id.previousWeekBtn)
        nextWeekBtn = view.findViewById(R.id.nextWeekBtn)
        mFixedCalendarLayout = view.findViewById(R.id.fixedCalendarLayout)
        mTitleFixedCalendarText = view.findViewById(R.id.titleFixedCalendarText)
        mFixedCalendarRecyclerView = view.findViewById(R.id.fixedCalendarRecyclerView)
        mFeedbackButton = view.findViewById(R.id.feedbackButton)
        emojiMoodPlainImage = view.findViewById(R.id.emojiMoodPlainImage)
        energyMoodPlainImage = view.findViewById(R.id.energyMoodPlainImage)


        // Both stay hidden until getUserFeedbacks and displayExpandIconIfNeeded decide from loaded
        // data.
        mFeedbackButton.isHidden(true)
        mExpandButton.isHidden(true)

        // The stored track type and option are read before any fetch, so the first load already
        // treats a fixed or custom track correctly.
        getAndSetAdditionalProgType()
        getAndSetAdditionalProgOption()
        clearView()
        initEventBus()
        // The dialog is built now so the calendar button works before any data arrives. Later
        // publish info rebuilds it with the right bounds.
        initCalendarDialog()

        previousWeekBtn.setOnClickListener { view ->
            previousWeekAction()
        }

        nextWeekBtn.setOnClickListener { view ->
            nextWeekAction()
        }

        coachViewButton.setOnClickListener { view ->
            coachViewAction()
        }

        // The banner hides itself only when a premium check has already run and found the user
        // premium; in every other case the premium screen opens.
        bannerAscend.setOnClickListener { view ->
            if (App.premiumChecked && App.userCurrentlyPremium) {
                bannerAscend.isHidden(true)
            } else {
                startActivity(Intent(mContext, PremiumActivity::class.java))
            }
        }
        view.findViewById<CardView>(R.id.bannerOpen).setOnClickListener { startActivity(Intent(mContext, OpenActivity::class.java)) }


        // Shares a plain-text invitation through the system chooser, so the user picks the app.
        mInviteFriendButton.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, getString(R.string.Join_me_on_Strivee))//here we enter the text of share
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }

        // Pull-to-refresh. removeRefresherIfNeeded stops the spinner once a load completes.
        mSwiperefresh.setOnRefreshListener {
            refresh()
        }

        switchTrackLayout.setOnClickListener { onTrackSwitchClick(this, it) }

        mFeedbackButton.setOnClickListener { onMoodClick(this, it) }

        // The drawer is built empty. openSideMenu and additionalTracksLoaded add its items later.
        sideMenu = DrawerBuilder().withActivity(requireActivity())
            .withSliderBackgroundColor(Color.parseColor("#FDFDFD"))
            .withOnDrawerItemClickListener { view, position, drawerItem -> onDrawerItemClick(this, view, position, drawerItem) }.build()
        mRefreshButton.setOnClickListener {
            onSideMenuClick(this, it)
        }

        mCalendarButton.setOnClickListener { onCalendarClick(this, it) }

        mExpandButton.setOnClickListener { onExpandClick(this, it) }

        mFixedCalendarLayout.setOnClickListener { onFixedCalendarClick(this, it) }


        // An activity started from a notification with "goToNotifs" set opens the box
        // notifications screen on top of the home screen.
        if (activity?.intent != null && activity?.intent!!.getBooleanExtra("goToNotifs", false)) {
            val intent = Intent(mContext, BoxNotifsActivity::class.java)
            mContext.startActivity(intent)
        }

        // Set Statubars Status as Home color
        val window = (mContext as MainActivity).getWindow()
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.homeTopLayout)
        // set dates
        initialDateString = DateHelper.getcurrentCodeDateString()
        currentCodeDateString = DateHelper.getcurrentCodeDateString()

        // At this point isCoach is false and publishMode is "default", so none of
        // updateUntilDate's branches applies yet. untilDateString stays empty until publish info
        // or a staff check changes these flags.
        updateUntilDate()
        // Fetch Boxes's Data
        initWeekUI()
        // Starts the asynchronous chain that loads the track and its workouts. The week strip is
        // built from today right after, without waiting for it.
        fetchBoxID()
        getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        // Fetch the user feedbacks
        getUserFeedbacks()



        return view
    }

    /**
     * Offers the main track with sheet id 9999 and every named box program with its progList
     * position as id. The choice goes through goToMainTrack or switchToTrack, which also resets
     * the results cache.
     */
    private fun onTrackSwitchClick(thisObject: HomeFragment, view: View) {
        val sheet = BottomSheet.Builder(thisObject.requireActivity()).title(thisObject.getString(R.string.Switch_to_track))
        sheet.sheet(9999, "Workout Of the Day")
        // The sheet id is the track's position in progList.
        var index = 0
        for (t in thisObject.progList) {
            var trackColor: String? = null
            if (t.color != null) {
                trackColor = t.color
            }
            if((t.name) != null){
                val trackName = t.name
                val trackID = t.id;
                if(trackName != null && trackID != null){
                    sheet.sheet(index, trackName)
                }
            }
            // The index advances even for a program without name or id, so the ids of the
            // remaining programs still match their positions in progList.
            index++
        }

        sheet.listener { dialogInterface, i ->
            if(i == 9999){
                thisObject.goToMainTrack()
            } else {
                thisObject.switchToTrack(thisObject.progList[i])
            }
        }.show()        
    }

    /**
     * Opens the mood and energy dialog. Each tap writes currentMood or currentEnergy on the
     * fragment at once through feedbackEmojiAction and feedbackEnergyAction, so the values
     * captured here let the dismiss handler compare old and new ratings.
     */
    private fun onMoodClick(thisObject: HomeFragment, view: View) {
        val moodAndEnergyDialog = MaterialDialog(thisObject.mContext).customView(
            R.layout.modal_moodandenergy,
            scrollable = true
        )
        val currentCachedMood = thisObject.currentMood
        var currentCachedEnergy = thisObject.currentEnergy


        val rootView = moodAndEnergyDialog.getCustomView()

        var emoji1Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout1)
        var emoji2Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout2)
        var emoji3Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout3)
        var emoji4Layout =  rootView.findViewById<RelativeLayout>(R.id.emojiLayout4)
        var emoji5Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout5)

        var energy1Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout1)
        var energy2Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout2)
        var energy3Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout3)
        var energy4Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout4)
        var energy5Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout5)

        var emoji1 = rootView.findViewById<ImageView>(R.id.emoji1)
        var emoji2 = rootView.findViewById<ImageView>(R.id.emoji2)
        var emoji3 = rootView.findViewById<ImageView>(R.id.emoji3)
        var emoji4 = rootView.findViewById<ImageView>(R.id.emoji4)
        var emoji5 = rootView.findViewById<ImageView>(R.id.emoji5)

        var energy1 = rootView.findViewById<ImageView>(R.id.energy1)
        var energy2 = rootView.findViewById<ImageView>(R.id.energy2)
        var energy3 = rootView.findViewById<ImageView>(R.id.energy3)
        var energy4 = rootView.findViewById<ImageView>(R.id.energy4)
        var energy5 = rootView.findViewById<ImageView>(R.id.energy5)

        var feedbackEmojiSelected = rootView.findViewById<ImageView>(R.id.feedbackEmojiSelected)
        var feedbackEnergySelected = rootView.findViewById<ImageView>(R.id.feedbackEnergySelected)

        var allEmojis = arrayOf(emoji1, emoji2, emoji3, emoji4, emoji5)
        var allEnergy = arrayOf(energy1, energy2, energy3, energy4, energy5)

        // Paints the ratings already recorded before any tap, so the dialog opens on the current
        // choice.
        thisObject.initIcons(feedbackEmojiSelected, feedbackEnergySelected, allEmojis, allEnergy)


        emoji1Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 1) }
        emoji2Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 2) }
        emoji3Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 3) }
        emoji4Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 4) }
        emoji5Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 5) }
        energy1Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 1) }
        energy2Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 2) }
        energy3Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 3) }
        energy4Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 4) }
        energy5Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 5) }


        // Save the values chosen in the dialog when they differ from the ones it was opened with.
        moodAndEnergyDialog.onDismiss {
            // The IntRef is a new holder that gets a copy of the cached energy. Whatever
            // FeedbackDialogHandler stores in it does not change the local currentCachedEnergy.
            FeedbackDialogHandler(thisObject, currentCachedMood, Ref.IntRef().apply { element = currentCachedEnergy })(it)
            if(currentCachedEnergy != thisObject.currentEnergy){
                Log.d("HomeFragment","energy changed: " + thisObject.currentEnergy)
                currentCachedEnergy = thisObject.currentEnergy
            }
            if(currentCachedMood != thisObject.currentMood){
                Log.d("HomeFragment","mood changed: " + thisObject.currentMood)
            }
        }
        moodAndEnergyDialog.show()
    }

    /**
     * Drawer identifiers map as follows: 101 is the box, 99 and 100 open web pages, 9999 is the
     * loading placeholder and is ignored, and any other value is an index into the sorted
     * additionalTracksData. Only Selectable items are handled. It returns false, so the click is
     * not reported as consumed.
     */
    private fun onDrawerItemClick(thisObject: HomeFragment, view : View, position : Int, drawerItem : IDrawerItem<*, *>): Boolean {
        if (drawerItem is Selectable<*>) {
            Log.d("HomeFragment","onItemClick: "+ position)
            val identifier:Long = drawerItem.identifier
            if(identifier ==  101L){
                thisObject.changeTrack(101, "My Box")
            } else if(identifier ==  99L){
                // Opens the marketplace page in a browser so the user can add a track.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://strivee.app/marketplace"))
                thisObject.startActivity(browserIntent)

            } else if(identifier ==  100L){
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://strivee.app/marketplace/subscriptions"))
                thisObject.startActivity(browserIntent)
            } else if(identifier != 9999L){
                Log.d("HomeFragment","additionalTracksLoaded: #GILO#4")
                // The identifier was set to the track's index in additionalTracksLoaded, so it
                // reads back the same entry.
                val myIndexFromDrawer = identifier.toInt()
                if(thisObject.additionalTracksData[myIndexFromDrawer] != null){
                    val t = thisObject.additionalTracksData[myIndexFromDrawer]!!;
                    var trackType = "classic";
                    // Derives the type: fixedLength true gives "fixedProg", and a progType of
                    // "customChild" gives "custom", which wins over fixedProg when both are set.
                    // For example, fixedLength true with progType "customChild" ends as "custom".
                    if(t.fixedLength != null && t.fixedLength == true){
                        trackType = "fixedProg";
                    }
                    if(t.progType != null && t.progType == "customChild"){
                        trackType = "custom";
                    }
                    if((t.name) != null){
                        val trackName = t.name!!
                        val trackID = t.id
                        val trackStartDate = t.startDate
                        val trackCompanyID = t.companyID
                        // The switch only happens when the track has an id, a start date and a
                        // company ID. A track missing any of them leaves the current track in
                        // place.
                        if(trackID != null && trackStartDate != null && trackCompanyID != null){
                            var specificOption = t.specificOption
                            if(specificOption == null) {
                                specificOption = "none";
                            }
                            var leaderBoardModeData = t.leaderboardMode
                            val publishInfo = t.publishInfo;
                            if(leaderBoardModeData == null){
                                leaderBoardModeData = "default";
                            }
                            thisObject.changeTrackToAdditional(myIndexFromDrawer, trackName, trackID, publishInfo, trackStartDate, trackCompanyID, trackType, leaderBoardModeData, specificOption)
                        }
                    }
                }

            }
            Log.d("HomeFragment","onItemClick: tagos "+ identifier)
        }
        return false;
    }
    private fun onSideMenuClick(thisObject: HomeFragment, view: View) {
        thisObject.openSideMenu()
    }

    /**
     * A pending box change first rebuilds the dialog. Fixed programs open the day grid instead of
     * the date dialog, which onCreateView already created.
     */
    private fun onCalendarClick(thisObject: HomeFragment, view: View) {
        if(thisObject.shouldRefreshCalendar){
            thisObject.initCalendarDialog()
            thisObject.shouldRefreshCalendar = false
        }
        if(thisObject.selectedProgType == progType.fixed){
            thisObject.toggleFixedCalendar();
        } else {
            thisObject.calendarDialog!!.show()
        }
    }

    /**
     * The icon is picked from the state before the flip. The adapter reads showAllParts only when
     * it is built, so it is recreated after the toggle.
     */
    private fun onExpandClick(thisObject: HomeFragment, view: View) {
        val dr = thisObject.mContext.resources.getDrawable(R.drawable.ic_expandwod)
        val drHaut = thisObject.mContext.resources.getDrawable(R.drawable.ic_expandingworkout)
        if(thisObject.showAllParts){
            thisObject.mExpandButton.setCompoundDrawablesWithIntrinsicBounds(drHaut, null, null, null);
        } else {
            thisObject.mExpandButton.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        }

        
        thisObject.showAllParts = !thisObject.showAllParts
        thisObject.initRecyclerView()
    }

    private fun onFixedCalendarClick(thisObject: HomeFragment, view: View) {
        thisObject.toggleFixedCalendar()
    }    

    /**
     * While tracks are still loading, every opening replaces the items with a disabled placeholder
     * (identifier 9999) and starts loadAdditionalTracks again. After a load, it just opens the
     * drawer with the built items.
     */
    fun openSideMenu() {
        if (isAdditionalTrackLoading) {
            sideMenu!!.removeAllItems()
            sideMenu!!.addItem(SecondaryDrawerItem().withName(App.appContext.getString(R.string.Loading_dots)).withEnabled(false).withSelectable(false).withIdentifier(9999).withIcon(GoogleMaterial.Icon.gmd_query_builder))
            this.loadAdditionalTracks()
        }

        sideMenu!!.openDrawer()
    }

    /**
     * Handles coming back after midnight. The new day becomes the anchor and the visible range is
     * recomputed, while the user's current selection is kept.
     */
    override fun onStart() {
        super.onStart()
        if (initialDateString != DateHelper.getcurrentCodeDateString()) {
            initialDateString = DateHelper.getcurrentCodeDateString()
            updateUntilDate()
        }
    }

    /**
     * Shows the feedback button only for today or past dates of non-fixed tracks. It is hidden
     * first and shown again only inside the Api callback, so future dates and failed lookups leave
     * it hidden.
     */
    fun getUserFeedbacks() {
        if (selectedProgType == com.jalsator.kevinboirel.strivee.Wod.progType.fixed) {
            isHidden(mFeedbackButton, true)
            return
        }
        isHidden(mFeedbackButton, true)

        // String comparison of code dates. For example, a date picked ahead of today compares
        // greater than today's code and takes the else branch.
        if (currentCodeDateString <= DateHelper.codeDateString(Date())) {
            var moodData = -1
            var energyData = -1
            Api.userFeedback.getFeedbacksFromCurrentUserAndDate(currentCodeDateString) { userFeedback ->
                Log.d("HomeFragment", "updateMoodAndEnergy: @moodi1")
                if (userFeedback != null) {
                    Log.d("HomeFragment", "updateMoodAndEnergy: @moodi2")
                    val mood = userFeedback!!.mood
                    val energy = userFeedback!!.energy

                    // A record missing either rating counts as no feedback, and both indicators
                    // get the -1 value.
                    if (mood != null && energy != null) {
                        Log.d("HomeFragment", "updateMoodAndEnergy: @moodi3")
                        moodData = mood
                        energyData = energy
                    }
                }
                updateMoodAndEnergy(moodData, energyData)
                isHidden(mFeedbackButton, false)
            }
        } else {
            isHidden(mFeedbackButton, true)
        }


    }

    /**
     * Highlights only the recorded mood, at index mood-1, so mood 4 colours allEmojis[3]. With
     * mood -1 the emoji row is left as laid out, and energy -1 skips the energy row.
     */
    private fun initIcons(feedbackEmojiSelected: ImageView, feedbackEnergySelected: ImageView, allEmojis: Array<ImageView>, allEnergy: Array<ImageView>) {

        val currentMoodIconId = if (currentMood == 1) {
            R.drawable.ic_emoji1
        } else if (currentMood == 2) {
            R.drawable.ic_emoji2
        } else if (currentMood == 3) {
            R.drawable.ic_emoji3
        } else if (currentMood == 4) {
            R.drawable.ic_emoji4
        } else if (currentMood == 5) {
            R.drawable.ic_emoji5
        } else {
            null
        }

        if (currentMoodIconId != null) {
            allEmojis[currentMood - 1].setImageResource(currentMoodIconId)
            feedbackEmojiSelected.setImageResource(currentMoodIconId)
        }

        if (currentEnergy != -1) {
            setEnergyIcons(feedbackEnergySelected, allEnergy)
        }
    }

    /**
     * Works like a level meter. All five bars are coloured, then every bar above currentEnergy
     * turns grey. For energy 3, indexes 0 to 2 keep their colours and 3 and 4 turn grey. The home
     * screen energy image is tinted too.
     */
    private fun setEnergyIcons(feedbackEnergySelected: ImageView, allEnergy: Array<ImageView>) {
        allEnergy[0].setImageResource(R.drawable.ic_energy1)
        allEnergy[1].setImageResource(R.drawable.ic_energy2)
        allEnergy[2].setImageResource(R.drawable.ic_energy3)
        allEnergy[3].setImageResource(R.drawable.ic_energy4)
        allEnergy[4].setImageResource(R.drawable.ic_energy5)

        if (currentEnergy < 5) {
            allEnergy[4].setImageResource(R.drawable.ic_energygrey)
        }

        if (currentEnergy < 4) {
            allEnergy[3].setImageResource(R.drawable.ic_energygrey)
        }

        if (currentEnergy < 3) {
            allEnergy[2].setImageResource(R.drawable.ic_energygrey)
        }

        if (currentEnergy < 2) {
            allEnergy[1].setImageResource(R.drawable.ic_energygrey)
        }

        val currentEnergyIconId = if (currentEnergy == 1) {
            R.drawable.ic_energy1
        } else if (currentEnergy == 2) {
            R.drawable.ic_energy2
        } else if (currentEnergy == 3) {
            R.drawable.ic_energy3
        } else if (currentEnergy == 4) {
            R.drawable.ic_energy4
        } else if (currentEnergy == 5) {
            R.drawable.ic_energy5
        } else {
            null
        }

        val colorEnergy = if (currentEnergy == 1) {
            ContextCompat.getColor(mContext, R.color.energyPlain1)
        } else if (currentEnergy == 2) {
            ContextCompat.getColor(mContext, R.color.energyPlain2)
        } else if (currentEnergy == 3) {
            ContextCompat.getColor(mContext, R.color.energyPlain3)
        } else if (currentEnergy == 4) {
            ContextCompat.getColor(mContext, R.color.energyPlain4)
        } else if (currentEnergy == 5) {
            ContextCompat.getColor(mContext, R.color.energyPlain5)
        } else { null }

        if (currentEnergyIconId != null) {
            feedbackEnergySelected.setImageResource(currentEnergyIconId)
        }
        if (colorEnergy != null) {
            energyMoodPlainImage.setColorFilter(colorEnergy, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Stores the tapped level on the fragment right away and repaints the bars. The dismiss
     * handler of onMoodClick then sees the change.
     */
    private fun feedbackEnergyAction(feedbackEnergySelected: ImageView, allEnergy: Array<ImageView>, ratingForEnergyButton: Int) {
        currentEnergy = ratingForEnergyButton
        setEnergyIcons(feedbackEnergySelected, allEnergy)
    }

    /**
     * Single choice, unlike energy. All five faces turn grey, only the tapped one is coloured, and
     * the home screen mood image takes the matching tint.
     */
    private fun feedbackEmojiAction(feedbackEmojiSelected: ImageView, allEmojis: Array<ImageView>, ratingForEmojiButton: Int) {
        allEmojis[0].setImageResource(R.drawable.ic_emoji1grey)
        allEmojis[1].setImageResource(R.drawable.ic_emoji2grey)
        allEmojis[2].setImageResource(R.drawable.ic_emoji3grey)
        allEmojis[3].setImageResource(R.drawable.ic_emoji4grey)
        allEmojis[4].setImageResource(R.drawable.ic_emoji5grey)

        currentMood = ratingForEmojiButton

        val currentMoodIconId = if (ratingForEmojiButton == 1) {
            R.drawable.ic_emoji1
        } else if (ratingForEmojiButton == 2) {
            R.drawable.ic_emoji2
        } else if (ratingForEmojiButton == 3) {
            R.drawable.ic_emoji3
        } else if (ratingForEmojiButton == 4) {
            R.drawable.ic_emoji4
        } else if (ratingForEmojiButton == 5) {
            R.drawable.ic_emoji5
        } else {
            null
        }

        val colorEmoji = if (ratingForEmojiButton == 1) {
            ContextCompat.getColor(mContext, R.color.emojiPlain1)
        } else if (ratingForEmojiButton == 2) {
            ContextCompat.getColor(mContext, R.color.emojiPlain2)
        } else if (ratingForEmojiButton == 3) {
            ContextCompat.getColor(mContext, R.color.emojiPlain3)
        } else if (ratingForEmojiButton == 4) {
            ContextCompat.getColor(mContext, R.color.emojiPlain4)
        } else if (ratingForEmojiButton == 5) {
            ContextCompat.getColor(mContext, R.color.emojiPlain5)
        } else { null }

        if (currentMoodIconId != null) {
            allEmojis[ratingForEmojiButton-1].setImageResource(currentMoodIconId)
            feedbackEmojiSelected.setImageResource(currentMoodIconId)
        }
        if (colorEmoji != null) {
            emojiMoodPlainImage.setColorFilter(colorEmoji, PorterDuff.Mode.SRC_IN)
        }
    }

    // Update the Mood and Energy indicators
    private fun updateMoodAndEnergy(mood: Int, energy: Int) {
        Log.d("HomeFragment", "updateMoodAndEnergy: @moodi " + mood + " " + energy)
        currentMood = mood
        currentEnergy = energy

        // -1 tints the indicator white, meaning no feedback for that day.
        val energyColor = if (energy == -1) {
            ContextCompat.getColor(mContext, R.color.white)
        } else if (energy == 1) {
            ContextCompat.getColor(mContext, R.color.energyPlain1)
        } else if (energy == 2) {
            ContextCompat.getColor(mContext, R.color.energyPlain2)
        } else if (energy == 3) {
            ContextCompat.getColor(mContext, R.color.energyPlain3)
        } else if (energy == 4) {
            ContextCompat.getColor(mContext, R.color.energyPlain4)
        } else if (energy == 5) {
            ContextCompat.getColor(mContext, R.color.energyPlain5)
        } else { R.color.redGraph
        }

        val emojiColor = if (currentMood == -1) {
            ContextCompat.getColor(mContext, R.color.white)
        } else if (currentMood == 1) {
            ContextCompat.getColor(mContext, R.color.emojiPlain1)
        } else if (currentMood == 2) {
            ContextCompat.getColor(mContext, R.color.emojiPlain2)
        } else if (currentMood == 3) {
            ContextCompat.getColor(mContext, R.color.emojiPlain3)
        } else if (currentMood == 4) {
            ContextCompat.getColor(mContext, R.color.emojiPlain4)
        } else if (currentMood == 5) {
            ContextCompat.getColor(mContext, R.color.emojiPlain5)
        } else { R.color.redGraph
        }

        energyMoodPlainImage.setColorFilter(energyColor, PorterDuff.Mode.SRC_IN)
        emojiMoodPlainImage.setColorFilter(emojiColor, PorterDuff.Mode.SRC_IN)
    }

    //AdditionalProg Methods
    private fun getAndSetAdditionalProgType() {
        SettingService.additionalProgType?.let {
            when (it) {
                "fixedProg" -> selectedProgType = progType.fixed
                "custom" -> selectedProgType = progType.custom
                else -> selectedProgType = progType.classic
            }
        }
    }

    /**
     * Unlike the type, the option is always reset. A missing or unknown value gives none.
     */
    private fun getAndSetAdditionalProgOption() {
        var x = specificOption.none
        SettingService.additionalProgOption?.let {
            when (it) {
                "onlyLog" -> x = specificOption.onlyLog
                "logAndScores" -> x = specificOption.logAndScores
                "onlyScores" -> x = specificOption.onlyScores
            }
        }
        selectedSpecificOption = x
    }

    //initLogged UI Methods
    internal fun initWeekUI() {
        when (selectedProgType) {
            progType.fixed -> {
                isHidden(previousWeekBtn,true)
                previousWeekBtn.imageAlpha = 0

                val lastDay: Int? = if (nbDaysArray.isNotEmpty()) {
                    Collections.max(nbDaysArray)
                } else {
                    null
                }
                lastDay?.let {
                    if (currentWeek * 7 < it) {
                        nextWeekBtn.imageAlpha = (255 * 0.5).toInt()
                        isHidden(nextWeekBtn,false)
                    } else {
                        nextWeekBtn.imageAlpha = 0
                        isHidden(nextWeekBtn,true)
                    }
                } ?: run {
                    nextWeekBtn.imageAlpha = 0
                    isHidden(nextWeekBtn,true)
                }

                if(SettingService.additionalProgFixedDayPosition > 7) {
                    isHidden(previousWeekBtn,false)
                    previousWeekBtn.imageAlpha = 0
                    previousWeekBtn.imageAlpha = (255 * 0.5).toInt()
                }

            }
            // Calendar-based tracks navigate by date through the week strip, so both arrows
            // disappear.
            progType.classic, progType.custom -> {
                isHidden(previousWeekBtn,true)
                isHidden(nextWeekBtn,true)
                previousWeekBtn.imageAlpha = 0
                nextWeekBtn.imageAlpha = 0
            }
        }
    }

    /**
     * Week 1 is the floor. Below it the click does nothing.
     */
    private fun previousWeekAction() {
        if (currentWeek > 1) {
            currentWeek -= 1
            updatePreviousWeekAlpha()
            updateNextWeekAlpha()
            initWeekRecyclerView()
        }
    }

    /**
     * Has no upper bound of its own. updateNextWeekAlpha hides the button once the shown week
     * reaches the program's last day.
     */
    private fun nextWeekAction() {
        currentWeek += 1
        updatePreviousWeekAlpha()
        updateNextWeekAlpha()
        initWeekRecyclerView()
    }

    private fun updatePreviousWeekAlpha() {
        if (currentWeek > 1) {
            previousWeekBtn.imageAlpha = (255 * 0.5).toInt()
            isHidden(previousWeekBtn,false)
        } else {
            previousWeekBtn.imageAlpha = 0
            isHidden(previousWeekBtn,true)
        }
    }

    /**
     * Same rule as in initWeekUI, reused after every week change. An empty day list hides the
     * arrow.
     */
    private fun updateNextWeekAlpha() {
        if (nbDaysArray.isNotEmpty()) {
            val lastDay: Int = Collections.max(nbDaysArray)
            Log.d("HomeFragment", "updateNextWeekAlpha: @lool@ $lastDay")

            if (currentWeek * 7 < lastDay) {
                nextWeekBtn.imageAlpha = (255 * 0.5).toInt()
                isHidden(nextWeekBtn,false)
            } else {
                nextWeekBtn.imageAlpha = 0
                isHidden(nextWeekBtn,true)
            }
        } else {
            nextWeekBtn.imageAlpha = 0
            isHidden(nextWeekBtn,true)
        }
    }

    private fun toggleFixedCalendar() {
            if (!fixedCalendarIsHidden) {
                fixedCalendarIsHidden = true
                isHidden(mFixedCalendarLayout,true)
            } else {
                fixedCalendarIsHidden = false
                isHidden(mFixedCalendarLayout,false)
            }
    }

    // trackLoader
    private fun loadAdditionalTracks() {

        Api.user.observeCurrentUser { user ->
            user.boxID?.let { boxIDCheck ->
                when (boxIDCheck) {
                    "independent" -> {
                        isIndependent = true
                        fetchTracks(user)
                    }
                    else -> {
                        isIndependent = false
                        Api.box.getBoxFromID(boxIDCheck) {
                            boxData = it
                            fetchTracks(user)
                        }
                    }
                }

            }
        }
    }

    /**
     * One FetchTracksHandler is started per stored entry that has an id. The empty and missing
     * cases call additionalTracksLoaded directly, so the drawer leaves its loading state either
     * way.
     */
    internal fun fetchTracks(user: User) {
        // Shared counter of tracks whose loading has completed
        val counter = intArrayOf(0)
        user.additionalTracks?.let { trackList ->
            if (trackList.isNotEmpty()) {
                for (track in trackList) {
                    val trackInfo = track?.let { UserTrackInfo.transformUserTrackInfo(it as Map<String, Any>) }
                   trackInfo?.let {
                       if (it.id != null) {
                           val id = it.id
                           Api.additionalTrack.getTrackWithID(id, FetchTracksHandler(counter, it, this, trackList))
                       }
                   }
                }
            } else {
                Log.d("HomeFragment", "fetchTracks: NO TRACKS")
                updateRightPanel()
                additionalTracksLoaded()

            }
        } ?: run {
            Log.d("HomeFragment", "fetchTracks: NO TRACKS")
            updateRightPanel()
            additionalTracksLoaded()
        }
    }

    //MARK: - Additional Tracks
    @SuppressLint("ResourceType")
    fun additionalTracksLoaded() {
        isAdditionalTrackLoading = false
        additionalTracksLoaded = true
        sideMenu.removeAllItems()
        sideMenu.removeItem(9999)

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

        var i = 0
        for (additionalTrack in additionalTracksData) {
            if (isAdditionalProgram && additionalTrackID == additionalTrack.id) {
                var name = additionalTrack.name
                // For custom children the parent track's name is shown when present. The
                // identifier stays the child's index.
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

    /**
     * Persists the chosen additional track in SettingService before fetching, because
     * fetchAdditionalProgram's callback reads SettingService.additionalProgID. It also resets the
     * fixed day to 1 and clears the cached user results.
     */
    private fun changeTrackToAdditional(index: Int?, trackName: String, trackID: String, publishInfo: HashMap<String,Any>?, startDate: String, companyID: String, trackType: String, leaderboardModeData: String, specificOption: String) {
        SettingService.programMode = "program"
        SettingService.additionalProgID = trackID
        SettingService.additionalProgName = trackName
        SettingService.additionalProgStart = startDate
        SettingService.additionalProgCompanyID = companyID
        SettingService.additionalProgType = trackType
        SettingService.additionalProgOption = specificOption
        selectedSpecificOption = getTrackOption(specificOption)
        // A new track starts at day 1 and week 1, so any stored day from another fixed program is
        // dropped.
        SettingService.removeObjects(arrayOf("additionalProgFixedDayPosition"))
        currentWeek = 1
        currentDay = 1
        leaderboardMode = leaderboardModeData
        selectedProgType = if (trackType == "fixedProg") progType.fixed
        else if (trackType == "custom") progType.custom
        else progType.classic

        //ADDITIONAL
        isAdditionalProgram = true
        additionalTrackID = trackID
        additionalTrackStart = startDate
        additionalTrackCompanyID = companyID
        resetUserWodResults()
        Log.d("HomeFragment", "startDate: $startDate")

        // Returns to today when the selection is at or beyond untilDateString, or when the track
        // starts on or after the selected date. For example, with a start of 20 and a selection of
        // 15, the start compares greater and the selection moves to today.
        if (currentCodeDateString >= untilDateString || startDate >= currentCodeDateString) {
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        }

        fetchAdditionalProgram(additionalTrackID)

        updateTitleText(trackName)
        isHidden(iconTrackImage, true)
        isHidden(switchTrackLayout, true)
        // The company check answers asynchronously. Until then the staff flags keep their old
        // values.
        Api.box.isUserAdminOfCompany(additionalTrackCompanyID) { isStaff: Boolean, isViewOnly: Boolean ->
            this.isStaff = isStaff
            this.isViewOnly = isViewOnly
            updateDisplayIfCompanyStaff()
        }

        getUserFeedbacks()

        initWeekUI()
    }

    /**
     * Returns to box mode: all additional-track settings are removed, the main track is shown, and
     * fetchBoxID reloads the box data.
     */
    private fun changeTrack(index: Int?, trackName: String) {
        Log.d("HomeFragment","TRACK CHANGED")
        isAdditionalProgram = false
        SettingService.programMode = "box"
        SettingService.removeObjects(arrayOf("additionalProgID", "additionalProgType", "additionalProgName", "additionalProgStart", "additionalProgCompanyID", "additionalProgOption","additionalProgFixedDayPosition"))
        selectedProgType = progType.classic
        selectedSpecificOption = specificOption.none
        additionalTrackID = ""
        goToMainTrack()

        // Only a selection at or beyond untilDateString is moved back to today. Past dates stay
        // selected.
        if (currentCodeDateString >= untilDateString) {
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        }

        fetchBoxID()

        getUserFeedbacks()

        initWeekUI()
    }

    /**
     * Four specific long track names are shortened to the part before " / ". Every other name is
     * shown as given.
     */
    fun updateTitleText(text: String) {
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
        currentDay = position + 1
        currentWeek = (if (currentDay % 7 > 0) 1 else 0) + (currentDay - currentDay % 7) / 7
        SettingService.additionalProgFixedDayPosition = currentDay
        initFixedCalendarRecyclerView()
        if (fixedProgIsLoaded) {
            val tmpWodsArray: ArrayList<Wod> = ArrayList<Wod>()
            for (wod in allFixedWorkouts) {
                if (wod.dayFixedNb != null && wod.dayFixedNb == currentDay) {
                    tmpWodsArray.add(wod)
                }
            }
            // An empty day clears currentFixedWorkouts in place, so the adapters that hold this
            // list see it empty.
            if (!tmpWodsArray.isEmpty()) {
                currentFixedWorkouts = tmpWodsArray
                currentFixedWorkouts = WorkoutHelper.sortArray(currentFixedWorkouts)
            } else {
                currentFixedWorkouts.clear()
            }
            initRecyclerView()
            loaderIsRunning = false
            launchLoaderView()
            initWeekRecyclerView()
            updateNextWeekAlpha()
            updatePreviousWeekAlpha()
        } else {
            // A program that is not loaded yet is fetched whole; getWorkoutsFromProgID then
            // restores the day stored just above.
            fetchAdditionalProgram(additionalTrackID)
        }
        toggleFixedCalendar()
    }

    /**
     * Computes untilDateString from publishMode. Coaches in default mode see up to DateHelper's
     * next occurrence. In "daybefore", workouts are visible dayBefore days ahead, or one day fewer
     * before the publish time. In "week", they are visible up to the next publish weekday. Coaches
     * in the two timed modes keep the later of the two limits. Athletes in default mode leave it
     * unchanged.
     */
    fun updateUntilDate() {
        if (isCoach && publishMode == "default") {
            val tmpUntilDate = DateHelper.getNextOccurence(initialDateString)
            if (tmpUntilDate != null) {
                untilDateString = tmpUntilDate
            }
        } else if (publishMode == "daybefore") {
            // For example, with today the 10th and dayBefore 3, the limit is the 13th once the
            // publish time has passed and the 12th before it.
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

            // Maps weekday names to java.util.Calendar's DAY_OF_WEEK values, which count Sunday as
            // 1 and Saturday as 7.
            val weekDaysMap: HashMap<String, Int> = HashMap<String, Int>().apply {
                put("monday",2)
                put("tuesday",3)
                put("wednesday",4)
                put("thursday",5)
                put("friday",6)
                put("saturday",7)
                put("sunday",1)
            }
            // An unrecognised dayOfWeek leaves untilDateString as it was.
            if (weekDaysMap.containsKey(dayOfWeek) && weekDaysMap[dayOfWeek] != null) {
                val codeDay: Int = weekDaysMap[dayOfWeek] ?: return
                // On the publish weekday itself, the limit is today until the publish time passes
                // and the following occurrence after that.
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
            if (isCoach) {
                val tmpUntilDate = DateHelper.getNextOccurence(initialDateString)
                if (tmpUntilDate != null && tmpUntilDate >= untilDateString) {
                    untilDateString = tmpUntilDate
                }
            }
        }
    }

    /**
     * Returns the next target weekday at 10:00. The offset is (codeDay + 7 - today) % 7: with
     * today Wednesday (4) and Monday (2) wanted, that is 5 days ahead.
     */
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

    /**
     * Refills the strip's date arrays for the week containing dateToFetch, then rebuilds the
     * strip. Calendar's Sunday (1) becomes index 6 and Monday (2) becomes index 0, so the strip
     * runs Monday to Sunday.
     */
    private fun getDaysFromCurrentWeek(dateToFetch: Date) {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = dateToFetch
        val dayOfWeek = mCalendar[Calendar.DAY_OF_WEEK]
        indexDay = if (dayOfWeek == 1) 6 else dayOfWeek - 2
        val daysWeek = DateHelper.getDateDaysOfWeek(dateToFetch)
        codeDaysWeekArray.clear()
        nbDaysWeekArray.clear()
        for (date in daysWeek) {
            codeDaysWeekArray.add(DateHelper.codeDateString(date))
            val mDate = DateFormat.format("dd", date) as String
            var intDate = 1
            // A day that fails to parse is shown as 1 instead of aborting the whole week.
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

    /**
     * Called from the week strip adapter with the tapped cell's position and code date. It moves
     * the selection and reloads the workouts of the active mode.
     */
    fun updateWeekCalendar(position: Int, dateString: String) {
        indexDay = position
        currentCodeDateString = dateString
        DateHelper.dateDecoded(dateString)?.let { mDate = it }
        initWeekRecyclerView()
        if (isAdditionalProgram) fetchAdditionalProgram(additionalTrackID)
        else fetchWorkouts()
    }
    /**
     * Maps a strip position inside the current week to a program day. In week 2, position 3 gives
     * 4 + 7 = 11. Unlike fixedCalendarCellClicked, this keeps currentWeek and the arrows as they
     * are.
     */
    fun onClickWeekFixedDate(position: Int) {
        currentDay = (position + 1) + ((currentWeek - 1) * 7)
        SettingService.additionalProgFixedDayPosition = currentDay
        initWeekRecyclerView()
        if (fixedProgIsLoaded) {
            val filteredWod = allFixedWorkouts.filter { it.dayFixedNb != null && it.dayFixedNb == currentDay }
            if (!filteredWod.isEmpty()) {
                currentFixedWorkouts = ArrayList(filteredWod)
                currentFixedWorkouts = WorkoutHelper.sortArray(currentFixedWorkouts)
            }
            else currentFixedWorkouts.clear()
            initRecyclerView()
            loaderIsRunning = false
            launchLoaderView()
        } else {
            fetchAdditionalProgram(additionalTrackID)
        }
        initFixedCalendarRecyclerView()
    }

    /**
     * For box mode, the stored program (or the main track) is shown from settings before the
     * network answers. The box's programs are then fetched to check privacy and refresh publish
     * info. A program that has disappeared from the box resets the selection to main. Finally the
     * admin check of the box or company runs.
     */
    private fun loadProgs() {
        Log.d(TAG, "onSuccess: IMIADMIN1")
        if (!isAdditionalProgram) {
            val storedString = SettingService.progID ?: ""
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
                // The main track takes its publish info and leaderboard mode from the last loaded
                // main record, which is an empty Track before the first load.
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
            // In additional mode, only the stored publish info is restored here. The additional
            // program itself is fetched elsewhere.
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
            // The flags are cleared before the asynchronous admin check sets them again, so no
            // coach range is kept from an earlier track.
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
                                // With no signed-in Firebase user, the whole callback returns
                                // here, skipping progList, progsLoaded and the staff check.
                                val user = mAuth!!.currentUser ?: return@getAllProgsFromBoxID
                                if (!it.contains(user.uid)) {
                                    // A private program whose access list lacks the user shows the
                                    // locked dialog, and OK sends the user back to main.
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
                // Main always counts as present. Any other stored program must appear in the
                // returned list.
                if (currentProg != "main") {
                    currentProgNotFound = true
                    for (prog in programs) {
                        if (prog.id == currentProg) {
                            currentProgNotFound = false
                        }
                    }
                }
                // Clears the stored program and reloads through refresh, which goes to the box
                // workouts because SettingService.progID is now gone.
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
            progList = ArrayList(programs.filter { it.id != "main" })
            progsLoaded = true
            if (isAdditionalProgram) {
                Api.box.isUserAdminOfCompany(additionalTrackCompanyID) { isAdmin, viewOnly ->
                    isStaff = isAdmin
                    isViewOnly = viewOnly
                    updateDisplayIfCompanyStaff()
                }
            } else {
                Api.box.isUserAdminOfBox(mBoxID) { isAdmin, viewOnly ->
                    isStaff = isAdmin
                    isViewOnly = viewOnly
                    updateDisplayIfStaff(programs)
                }
            }
        }
    }

    /**
     * Coach status for additional tracks needs only staff rights and no forced athlete view. Staff
     * members keep the coach view button even while forced to athlete, so they can switch back.
     * Others get INVISIBLE, which keeps the button's space in the layout.
     */
    internal fun updateDisplayIfCompanyStaff() {
        if (isStaff && !isForcedToAthlete) {
            isCoach = true
            updateUntilDate()
        }
        else {
            isCoach = false
            if (publishMode == "daybefore" || publishMode == "week") {
                updateUntilDate()
            }
        }
        if (isStaff) coachViewButton.isHidden(false)
        else if (isCoach) coachViewButton.isHidden(false)
        else coachViewButton.visibility = View.INVISIBLE
        initCalendarDialog()
        initWeekRecyclerView()
        Log.d(TAG, "updateDisplayIfCompanyStaff: isCoach $isCoach")
    }

    /**
     * For box programs, coach status also requires isCoachOnTrack. A selection beyond the now
     * reachable range goes back to today.
     */
    internal fun updateDisplayIfStaff(programs: ArrayList<Track>) {
        if (isStaff && !isForcedToAthlete) {
            if (isCoachOnTrack(programs)) {
                isCoach = true
                updateUntilDate()
            } else isCoach = false
        }
        else isCoach = false
        // For example, an athlete in default mode can reach only initialDateString. A selection of
        // tomorrow compares greater and is reset.
        val lastAccessibleDateString = if (publishMode == "daybefore" || publishMode == "week" || isCoach) untilDateString else initialDateString
        if (currentCodeDateString > lastAccessibleDateString) {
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

    /**
     * coachAccessRestricted lists users excluded from coaching a program: being in it returns
     * false. A missing list, a signed-out user or a program not found all fall through to true.
     */
    private fun isCoachOnTrack(programs: ArrayList<Track>): Boolean {
        if (currentProg == "main") {
            progMainInfos.coachAccessRestricted?.let {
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
        return true
    }

    /**
     * A public program, or one without privacy, opens directly. A private one opens only when its
     * access list contains the signed-in user's uid. Otherwise the locked dialog shows without
     * going back to main, and a signed-out user returns here with no message.
     */
    private fun refreshCurrentProg(prog: Track) {
        if (prog.privacy != null) {
            if (prog.privacy == "private") {
                prog.access?.let {
                    val user = mAuth!!.currentUser ?: return
                    if (it.contains(user.uid)) {
                        goToTrack(prog)
                    } else {
                        displayLockedTrackMessage(false)
                    }
                }
                if (prog.access == null) displayLockedTrackMessage(false)
            } else goToTrack(prog)
        } else goToTrack(prog)
    }

    /**
     * Builds a synthetic main Track with the fixed title, a white icon, and main's publish info
     * and leaderboard mode, then switches to it.
     */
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

    // TRACK DISPLAY
    // ------------------------------------------
    private fun displayLockedTrackMessage(goBackToMainTrack: Boolean) {

        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(getString(R.string.Private_Track)).setMessage(getString(R.string.You_must_ask_your_owner))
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
        val btnPositive = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        btnPositive.setTextColor(ResourcesCompat.getColor(mContext.resources,R.color.smoothRed,null))

    }

    private fun goToTrack(mTrack: Track) {

        displayTrack(mTrack)
        // displayTrack runs before this id check, so a track without an id is still displayed, but
        // settings, mode and workouts stay as they were.
        val trackID = mTrack?.id ?: return

        // A track without a leaderboard mode falls back to "default".
        leaderboardMode = mTrack.leaderboardMode ?: "default"

        currentProg = trackID

        // User Settings
        SettingService.progID = trackID
        SettingService.progName = mTrack.name
        SettingService.progColor = mTrack.color

        SettingService.progPublishInfo = mTrack.publishInfo

        // The staff check runs before the date reset below, so isCoach already reflects the new
        // track.
        updateDisplayIfStaff(progList)

        // In default mode, an athlete whose selection is today or later is put back on today.
        if (!isCoach && publishMode == "default" && (currentCodeDateString >= initialDateString)) {
            currentCodeDateString = initialDateString
            getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        }

        initCalendarDialog()

        fetchWorkouts()

    }

    /**
     * Applies a track's publish settings and stores them. publishTime is read whatever the mode.
     * dayWeek and dayBefore are read only for "week" and "daybefore", and dayBefore may arrive as
     * Int or Long. Any other mode, or none, sets "default" without touching untilDateString.
     */
    fun refreshPublishInfoSet(mPublishInfo : HashMap<String, Any>){
        SettingService.progPublishInfo = mPublishInfo
        if (mPublishInfo.containsKey("publishTime") && mPublishInfo["publishTime"] != null){
            untilTimeString = mPublishInfo["publishTime"] as String
        }
        // Use of publishMode
        if (mPublishInfo.containsKey("mode") && mPublishInfo["mode"] != null){
            val mode = mPublishInfo["mode"] as String
            if (mode == "week" || mode == "daybefore"){
                if (mPublishInfo.containsKey("dayWeek") && mPublishInfo["dayWeek"] != null){
                    dayOfWeek = mPublishInfo["dayWeek"] as String
                }
                if (mPublishInfo.containsKey("dayBefore") && mPublishInfo["dayBefore"] != null){
                    val mResult = mPublishInfo["dayBefore"]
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
    }

    // ---------------- BLOCK TRACK SWITCH -------------------- //
    // LOADING ADDITIONAL PROGRAM
    //-------------------------------------------
    private fun fetchAdditionalProgram(programID : String){
        workouts.clear()
        loaderIsRunning = true
        launchLoaderView()
        getWorkoutsFromProgID(programID) {
            SettingService.additionalProgID?.let {
                if (it != ""){
                    Api.additionalTrack.getTrackWithID(it) { track ->
                        AdditionalProgramTrackHandler(this)(track)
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

        initCalendarDialog()
        initWeekRecyclerView()
    }

    /**
     * Recomputes the visible range, rolls the anchor over to a new day, and reloads the active
     * mode. userWodResultsAreLoaded is not reset here, so cached results are reused unless a track
     * switch or an event has cleared the flag.
     */
    private fun refresh(){
        if (publishMode == "daybefore" || publishMode == "week"){
            updateUntilDate()
            initWeekRecyclerView()
        }
        if (isCoach){
            updateUntilDate()
            initWeekRecyclerView()
        }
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


    /**
     * Bounds the selectable dates. The latest is untilDateString in the timed modes or for
     * coaches, and today otherwise; the value named minDateFromString is what sets maxDate. For
     * additional tracks, the earliest is the track's start date.
     */
    fun initCalendarDialog(){
        calendarDialog = MaterialDialog(mContext).customView(R.layout.dialog_calendar)
        calendarDialog?.getCustomView()?.let {
            val calendarView = it.findViewById<CalendarView>(R.id.calendarView)
            val initialStringToUnlockCalendar = DateHelper.getcurrentCodeDateString()
            val stringToUnlockCalendar = when {
                publishMode == "daybefore" || publishMode == "week" || isCoach -> untilDateString
                else -> initialStringToUnlockCalendar
            }
            val minDateFromString = DateHelper.dateDecoded(stringToUnlockCalendar)

            if (isAdditionalProgram && additionalTrackStart != ""){
                val startTime = DateHelper.dateDecoded(additionalTrackStart)
                startTime?.let {
                    calendarView.minDate = it.time
                }
            }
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

                calendarDialog?.cancel()
            }
        }
    }

    /**
     * Offers one action, with id 9999, that flips between athlete and coach view. The coach state
     * is then recomputed for the active mode and the list rebuilt with it.
     */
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

        bottomSheet.sheet(9999,switchActionString)

        bottomSheet.listener { _, which ->

            when (which) {
                9999 -> {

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
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters what onCreateView registered and stops the pulse, so nothing touches views that
     * are being destroyed.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        loaderAnimator?.cancel()
        loaderAnimator = null
        super.onDestroyView()
    }

    // LISTEN FOR A BOX CHANGE
    @Subscribe
    fun onEvent(event: ChangeBoxEvent?) {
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
                            f.setCounter(c?.minus(1)?.toLong())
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

    /**
     * Request code 1 comes from the log, sets, notes and media screens. "goToLeaderboard" merges a
     * box or classic result and then opens the leaderboard. "updateFixedWorkout" merges a fixed
     * program result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val delegateName = data!!.getStringExtra("delegateName")

                when (delegateName) {
                    "goToLeaderboard" -> {
                        val boxID = data.getStringExtra("boxId")

                        val workoutType = data.getStringExtra("workoutType")
                        val wodID = data.getStringExtra("wodID")
                        val wodSetsData = data.getStringExtra("wodSetsDataJsonString")
                        val isNew = data.getBooleanExtra("isNew", false)

                        val wodResultJson = data.getStringExtra("wodResultJsonString")

                        val wodResult = Gson().fromJson(wodResultJson, WodResult::class.java)
                        if(wodResult != null) {
                            if(wodID != null) {
                                // A new result is inserted at the position of an earlier result
                                // for the same workout, so it comes first. Otherwise it is
                                // appended.
                                val position = getWodResultAttachedHelper(userWodResults, wodID)
                                if(position != -1)
                                    userWodResults.add(position, wodResult)
                                else
                                    userWodResults.add(wodResult)

                                filterWodResultAttachedHelper(workouts, wodID, wodResult)
                            }
                        }
                        else if (wodID != null) {
                            for(userWodResult in userWodResults.indices.reversed()) {
                                if (userWodResults[userWodResult] != null) {
                                    if (userWodResults[userWodResult].wodID == wodID)
                                        userWodResults.remove(userWodResults[userWodResult])
                                }
                            }
                            filterWodResultAttachedHelper(workouts, wodID, null)
                        }

                        // Counts the new entry on the workout. The last workout matching wodID
                        // with a counter gets counter + 1.
                        if(isNew) {
                            var counter: Int? = null

                            var targetedWod: Wod? = null

                            for (workout in workouts) {
                                if ((workout.id == wodID) && (workout.counter != null)) {
                                    counter = workout.counter
                                    targetedWod = workout
                                }
                            }

                            if(counter != null && targetedWod != null)
                                targetedWod.setCounter(counter.plus(1L))
                        }

                        initRecyclerView()
                        initWeekRecyclerView()

                        // Custom tracks get no leaderboard. Only the local lists are updated.
                        if(selectedProgType == progType.custom)
                            return

                        val intent = Intent(mContext, LeaderboardActivity::class.java)
                        intent.putExtra("unitUsed", mUnitUsed)
                        intent.putExtra("boxId", boxID)
                        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
                        intent.putExtra("additionalTrackID", additionalTrackID)
                        intent.putExtra("wodID", wodID)
                        intent.putExtra("workoutType", workoutType)
                        intent.putExtra("isToday", false)
                        intent.putExtra("leaderboardDateString", DateHelper.codeDateString(mDate))
                        intent.putExtra("isNotation", true)
                        intent.putExtra("trackType", selectedProgType)
                        if(wodSetsData != null)
                            intent.putExtra("wodSetsData",wodSetsData)

                        // Additional tracks always use "default". A box program sends its own
                        // mode. Main sends only "chronological" and leaves the extra out
                        // otherwise.
                        if(isAdditionalProgram)
                            intent.putExtra("leaderboardMode","default")
                        else {
                            if(currentProg != "main")
                                intent.putExtra(
                                    "leaderboardMode",
                                    leaderboardMode
                                )
                            else {
                                if(progMainInfos.leaderboardMode == "chronological")
                                    intent.putExtra(
                                        "leaderboardMode",
                                        progMainInfos.leaderboardMode
                                    )
                            }
                        }

                        startActivity(intent)
                    }
                    "updateFixedWorkout" -> {
                        val wodID = data.getStringExtra("wodID")

                        val wodResultJson = data.getStringExtra("wodResult")

                        val wodResult = Gson().fromJson(wodResultJson, WodResult::class.java)
                        Log.d("HomeFragment", "onActivityResult: 00000 ${wodResult?.result}")
                        val setsResult = data.getStringExtra("setsResultDataJson")
                        // Sets come as a separate JSON list and are attached to the result before
                        // it is stored.
                        if(setsResult != null) {
                            val result: ArrayList<SetsResult> = Gson().fromJson(setsResult, object : TypeToken<ArrayList<SetsResult>>() {}.type)
                            wodResult?.setsResult = result
                        }

                        if(wodID == null)
                            return

                        if(wodResult != null) {
                            val position = getWodResultAttachedHelper(fixedWodResults, wodID)
                            if(position != -1)
                                fixedWodResults.add(position, wodResult)
                            else
                                fixedWodResults.add(wodResult)

                            filterWodResultAttachedHelper(currentFixedWorkouts, wodID, wodResult)
                            filterWodResultAttachedHelper(allFixedWorkouts, wodID, wodResult)
                        }
                        else {
                            // This call removes entries whose own id equals wodID. The loop below
                            // then removes those whose wodID equals it.
                            removeWodResultAttachedHelper(wodID)

                            for(i in fixedWodResults.indices.reversed()) {
                                if (fixedWodResults[i] != null) {
                                    if (fixedWodResults[i].wodID == wodID)
                                        fixedWodResults.remove(fixedWodResults[i])
                                }
                            }
                            filterWodResultAttachedHelper(currentFixedWorkouts, wodID, null)
                            filterWodResultAttachedHelper(allFixedWorkouts, wodID, null)
                        }

                        initRecyclerView()
                        initWeekRecyclerView()
                    }
                }
            }

            if(resultCode == Activity.RESULT_CANCELED)
                Log.d("HomeFragment", "onActivityResult: pass annulé")
        }
    }

    /**
     * Sets the attachment on the first workout with that ID only. A null wodResultAttached
     * detaches it.
     */
    private fun filterWodResultAttachedHelper(collectionList: ArrayList<Wod>, wodID: String?, wodResultAttached: WodResult?) {
        for(wod in collectionList) {
            if(wod != null) {
                if(wod.id == wodID) {
                    wod.wodResultAttached = wodResultAttached
                    break
                }
            }
        }
    }

    /**
     * Index of the first result for the workout, or -1 when there is none.
     */
    private fun getWodResultAttachedHelper(collectionList: ArrayList<WodResult>, wodID: String?): Int {
        for(wodResult in collectionList) {
            if(wodResult != null) {
                if(wodResult.wodID == wodID)
                    return collectionList.indexOf(wodResult)
            }
        }

        return -1
    }

    private fun removeWodResultAttachedHelper(wodID: String?) {
        // Iterates over a copy so removing from fixedWodResults does not break the loop.
        for(wodResult in ArrayList(fixedWodResults)) {
            if(wodResult != null) {
                if(wodResult.id == wodID)
                    fixedWodResults.remove(wodResult)
            }
        }
    }

    /**
     * Only the premium banner is affected. Without useAscend it stays as it is.
     */
    private fun clearView() {
        if (SettingService.useAscend)
            isHidden(bannerAscend, true)
        else
            Log.d("HomeFragment", "clearView: setUserCurrentlyPremium 121")
    }

    /**
     * A stored box ID starts the loading chain right away through checkIndependent. The current
     * user is then observed to check a stored additional track, which reverts to box mode when the
     * user no longer has it. A user whose box differs from the stored one has it saved and
     * reloaded. With no user record, the signup problem screen opens with the account email.
     */
    private fun fetchBoxID() {
        val boxIDPref = SettingService.boxID
        val unitUsed = SettingService.unitUsed
        if(unitUsed != "")
            mUnitUsed = unitUsed

        if(boxIDPref != "") {
            if(boxIDPref != null)
                checkIndependent(boxIDPref)
        }

        Api.user.observeCurrentUserWithNullReturn { user ->
            if (user != null) {
                currentUser = user

                var userAdditionalTrackID: String? = ""
                val programMode = SettingService.programMode
                val additionalProgID = SettingService.additionalProgID
                var containsSearchedAdditionalTrack = false

                // Only "program" mode with a stored track ID triggers the membership check below.
                if(programMode != "" && additionalProgID != "") {
                    if(programMode == "program") {
                        containsSearchedAdditionalTrack = true
                        userAdditionalTrackID = additionalProgID
                    }
                }

                if(containsSearchedAdditionalTrack) {
                    if(user.additionalTracks != null) {
                        val additionalTracks = arrayListOf<UserTrackInfo>()
                        var trackExist = false

                        user.additionalTracks!!.forEach { trackMap: Any? ->
                            @Suppress("UNCHECKED_CAST")
                            additionalTracks.add(
                                UserTrackInfo.transformUserTrackInfo(
                                    trackMap as Map<String, Any>
                                )
                            )

                            // Checks the entry just added. A match with the stored track ID marks
                            // the track as still followed.
                            if(additionalTracks[additionalTracks.count() - 1].id != null) {
                                if(additionalTracks[additionalTracks.count() - 1].id == userAdditionalTrackID)
                                    trackExist = true
                            }
                        }

                        if(trackExist)
                            Log.d("HomeFragment", "IS CONTAINED :D")
                        else {
                            Log.d("HomeFragment", "IS NOT CONTAINED :(")
                            isCoach = false
                            isStaff = false
                            isAdditionalProgram = false
                            SettingService.programMode = "box"
                            SettingService.removeObjects(arrayOf("additionalProgID", "additionalProgType", "additionalProgName", "additionalProgStart", "additionalProgCompanyID", "additionalProgOption", "additionalProgFixedDayPosition"))
                            mainTitleText.text = "Workout Of the Day"
                            // Settings now say "box", so this second run goes down the box path.
                            fetchBoxID()
                        }
                    }

                    if(user.additionalTracks == null) {
                        isCoach = false
                        isStaff = false
                        isAdditionalProgram = false
                        SettingService.programMode = "box"
                        SettingService.removeObjects(arrayOf("additionalProgID", "additionalProgType", "additionalProgName", "additionalProgStart", "additionalProgCompanyID", "additionalProgOption", "additionalProgFixedDayPosition"))
                        mainTitleText.text = "Workout Of the Day"
                        fetchBoxID()
                    }
                }
                else {
                    Log.d("HomeFragment", "fetchBoxID: MASTER @ANNIT ")
                    initRecyclerView()
                }

                if(user.boxID != null) {
                    // A user with a box but no unit gets "kgs".
                    mUnitUsed = if(user.unitUsed != null) user.unitUsed else "kgs"

                    // checkIndependent runs again only when the user's box differs from the stored
                    // one, so an unchanged box is not loaded twice.
                    if (user.boxID != boxIDPref) {
                        SettingService.boxID = user.boxID

                        if(user.boxID != null)
                            checkIndependent(user.boxID!!)
                    }
                }
            }
            else {
                // A signed-in account without a user record goes to ProblemSignupActivity, with
                // the email prefilled when the account has one.
                val intent = Intent(mContext, ProblemSignupActivity::class.java)
                val currentFirebaseUser = Api.user.currentUser
                val email = Api.user.currentUser?.email

                if(currentFirebaseUser != null && email != null && email != "") {
                    intent.putExtra("emailEntered", email)
                }

                startActivity(intent)
            }
        }
    }

    //Verify if box is independent
    private fun checkIndependent(boxID: String) {
        val programMode = SettingService.programMode
        val additionalProgID = SettingService.additionalProgID
        val additionalProgType = SettingService.additionalProgType
        val additionalProgCompanyID = SettingService.additionalProgCompanyID
        val additionalProgStart = SettingService.additionalProgStart

        if(programMode == "program")
            isAdditionalProgram = true

        if(additionalProgID != "" && additionalProgID != null)
            additionalTrackID = additionalProgID

        if(additionalProgType == "fixedProg")
            selectedProgType = progType.fixed
        else if(additionalProgType == "custom")
            selectedProgType = progType.custom
        else
            selectedProgType = progType.classic

        getAndSetAdditionalProgType()
        getAndSetAdditionalProgOption()

        if(additionalProgCompanyID != "" && additionalProgCompanyID != null)
            additionalTrackCompanyID = additionalProgCompanyID

        if(additionalProgStart != "" && additionalProgStart != null)
            additionalTrackStart = additionalProgStart

        if(boxID == "independent") {
            Log.d("HomeFragment", "checkIndependent: #6")
            // No box ID is used for independent users, and getBox tells the adapter so.
            mBoxID = ""
            getBox = false

            removeRefresherIfNeeded()
            if(isAdditionalProgram) {
                val additionalProgName = SettingService.additionalProgName
                if (additionalProgName != "") {
                    if (additionalProgName != null)
                        updateTitleText(additionalProgName)

                    isHidden(iconTrackImage, true)
                    isHidden(switchTrackLayout, true)

                    val progPublishInfo: HashMap<String, Any>? = SettingService.progPublishInfo

                    if(progPublishInfo != null)
                        refreshPublishInfoSet(progPublishInfo)
                    else {
                        SettingService.removeObject(SettingService.Keys.progPublishInfo)
                        publishMode = "default"
                    }

                    initCalendarDialog()

                    initWeekRecyclerView()

                    isCoach = false
                    isStaff = false
                    // With no company ID stored, the method returns here, before the staff check
                    // and before fetchAdditionalProgram.
                    if (additionalTrackCompanyID == "")
                        return

                    Api.box.isUserAdminOfCompany(additionalTrackCompanyID) { isAdmin, viewOnly ->
                        Log.d("HomeFragment", "IMIADMINe? $isAdmin")
                        isStaff = isAdmin
                        isViewOnly = viewOnly
                        updateDisplayIfCompanyStaff()
                    }

                    fetchAdditionalProgram(additionalTrackID)
                }

            }
            else {
                // An independent user without an additional track has no publish rules and no
                // coach rights. The list is built from whatever workouts already holds.
                SettingService.removeObject(SettingService.Keys.progPublishInfo)
                publishMode = "default"

                initCalendarDialog()

                initWeekRecyclerView()

                isCoach = false
                isStaff = false
                updateDisplayIfCompanyStaff()
                initRecyclerView()
            }
        }
        else {
            Log.d("HomeFragment", "checkIndependent: #5")
            mBoxID = boxID
            getBox = true

            // Program info is loaded alongside the workouts, not before them.
            loadProgs()

            if(isAdditionalProgram) {
                val additionalProgName = SettingService.additionalProgName
                if (additionalProgName != "") {
                    if (additionalProgName != null)
                        updateTitleText(additionalProgName)

                    isHidden(iconTrackImage, true)
                    isHidden(switchTrackLayout, true)

                    fetchAdditionalProgram(additionalTrackID)
                }
            }
            else {
                fetchWorkouts()
            }
        }
    }

    /**
     * Fixed programs never hide workouts. Other tracks hide them only when the workout's date is
     * today and DateHelper.checkDate says hideUntil has not passed. If either field is missing,
     * the elvis branch sets false.
     */
    fun checkIfWorkoutsAreHidden(workout: Wod) {
        if (selectedProgType == progType.fixed) {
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

    /**
     * Calendar tracks load the user's results, then the workouts for the selected date, and hand
     * them to ProgIdWorkoutsHandler. Fixed programs load every workout, restore the stored day and
     * its week, then fetch fixed results and attach them. completion runs only after these loads.
     */
    private fun getWorkoutsFromProgID(progID: String, completion: () -> Unit) {
        fixedProgIsLoaded = false
        if (selectedProgType != progType.fixed) {
            getWodsResultsIfNeeded(false, progID) {
                Api.wod.getAllClassicWorkoutsFromProgIDOrBoxID(progID, false, null, currentCodeDateString) {
                    if (it.isNotEmpty()) {
                        if (languageSwitchIsEnable()) {
                            it.forEach { wod -> wod.forceEnLang() }
                        }
                    }
                    ProgIdWorkoutsHandler(this, completion)(it)
                }
            }
        } else { // FIXED PROG
            fixedWodResults.clear()
            Api.wod.getAllFixedWorkoutsFromProgID(progID) {
                nbDaysArray.clear()
                nbFullDaysArray.clear()
                if (it.isNotEmpty()) {
                    val additionalProgFixedDayPosition = SettingService.additionalProgFixedDayPosition
                    // 0 means no stored day, so currentDay keeps its value.
                    if (additionalProgFixedDayPosition != 0) {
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
                    // An empty program still counts as loaded, so later day taps filter the empty
                    // lists locally.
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
                }
                BoxWorkoutsHandler(this)(it)
            }
        }
    }

    /**
     * Shows the expand button when any workout has a warmup, skills or killer part. A null list or
     * no such workout hides it.
     */
    fun displayExpandIconIfNeeded(workouts: ArrayList<Wod>?) {
        workouts?.let {
            val result = workouts.filter { it.warmup != null || it.skills != null  || it.killer != null }
            isHidden(mExpandButton, result.isEmpty())
        } ?: run {
            isHidden(mExpandButton, true)
        }
    }

    // Workouts are switched to English only on an English device, as DateHelper picks its formats.
    private fun languageSwitchIsEnable(): Boolean {
        // Only the language code is compared, so every English region counts.
        return Locale.getDefault().language == "en"
    }

    // Attaches the fixed results and fills the whole program's days, as FixedWodResultsHandler does.
    private fun getAllFixedWorkoutForAllWeeks(fixedWorkouts: ArrayList<Wod>) {
        FixedWodResultsHandler(this, fixedWorkouts) { }(fixedWodResults)
    }

    // The workouts of one program day, taken from the program already loaded.
    private fun getCurrentWeekWorkoutsFromNumberDays(number: Int): ArrayList<Wod> {
        return ArrayList(allFixedWorkouts.filter { it.dayFixedNb == number })
    }

    /**
     * Loads the user's results once and keeps them until resetUserWodResults. Callers pass a
     * program ID whenever fromBox is false, since otherwise completed never runs.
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

    /**
     * A stored program other than "main" loads that program. An empty or missing ID, or "main",
     * loads the box's main workouts.
     */
    private fun fetchWorkouts() {
        workouts.clear()
        loaderIsRunning = true
        launchLoaderView()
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
     * Pulses the overlay between full and 0.4 alpha, reversing every 700 ms. Any earlier pulse is
     * cancelled first, so only one animator runs. Stopping leaves the overlay INVISIBLE, keeping
     * its place in the layout.
     */
    internal fun launchLoaderView() {
        if (loaderIsRunning) {
            loaderView.alpha = 1f
            isHidden(loaderView, false)

            loaderAnimator?.cancel()
            val propertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.4f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(loaderView, propertyValuesHolder)
            animator.duration = 700
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.start()
            loaderAnimator = animator
        } else {
            loaderAnimator?.cancel()
            loaderAnimator = null
            loaderView.alpha = 0f
            loaderView.visibility = View.INVISIBLE
        }
    }

    /**
     * Only the flag changes. The old list is cleared at the next load by getWodsResultsIfNeeded.
     */
    private fun resetUserWodResults() {
        userWodResultsAreLoaded = false
    }

    private fun switchToTrack(track: Track) {
        resetUserWodResults()
        refreshCurrentProg(track)
    }

    /**
     * Main gets the fixed title and the empty icon. Any other track shows its name and the filled
     * icon in its colour. Publish info is applied first either way.
     */
    private fun displayTrack(track: Track) {
        refreshPublishInfo(track)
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
     * A null or unknown colour gives white.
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
        // Requires MainActivity as host.
        val mainActivity = activity as MainActivity
        mainActivity.goToFragment("box")
    }

    /**
     * Fixed programs are left unchanged. For others, the same insert-before or remove-all rule as
     * onActivityResult is applied, but only when the workout is in the current list.
     */
    fun refreshWodResultAttached(workoutID: String, newWodResult: WodResult?) {
        if (this.selectedProgType == progType.fixed) {
        } else {
            val workout = workouts.firstOrNull { it.id == workoutID }
            if (workout != null) {
                if (newWodResult != null) {
                    val wodResultAttachedHelperIndex = getWodResultAttachedHelper(this.userWodResults, workoutID)
                    if (wodResultAttachedHelperIndex != -1) {
                        this.userWodResults.add(wodResultAttachedHelperIndex, newWodResult)
                    } else {
                        this.userWodResults.add(newWodResult)
                    }

                    filterWodResultAttachedHelper(this.workouts, workoutID, newWodResult)

                } else {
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

    /**
     * Opens the leaderboard for one workout on the selected date. The leaderboard mode follows the
     * same rule as onActivityResult, except that main sends "default" explicitly when it is not
     * chronological.
     */
    fun scoresAction(wodID: String?, workoutType: String?) {
        val intent = Intent(mContext, LeaderboardActivity::class.java)
        intent.putExtra("boxId", mBoxID)
        intent.putExtra("workoutType", workoutType)
        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
        intent.putExtra("additionalTrackID", additionalTrackID)
        intent.putExtra("trackType", this.selectedProgType)
        intent.putExtra("unitUsed", mUnitUsed)
        intent.putExtra("isToday", false)
        intent.putExtra("wodID", wodID)

        intent.putExtra("leaderboardDateString", DateHelper.codeDateString(this.mDate))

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

    /**
     * Same as scoresAction, plus the workout serialised as JSON for set-based scoring.
     */
    fun scoresSetsAction(wodID: String?, workoutType: String?, wodData: Wod?) {
        val intent = Intent(mContext, LeaderboardActivity::class.java)
        intent.putExtra("boxId", mBoxID)
        intent.putExtra("workoutType", workoutType)
        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
        intent.putExtra("additionalTrackID", additionalTrackID)
        intent.putExtra("trackType", this.selectedProgType)
        intent.putExtra("unitUsed", mUnitUsed)
        intent.putExtra("isToday", false)
        intent.putExtra("wodID", wodID)

        intent.putExtra("leaderboardDateString", DateHelper.codeDateString(this.mDate))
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

    /**
     * Opens the set logger with request code 1, so onActivityResult merges the result. Fixed
     * programs also pass the day number, and a box program other than main is passed as
     * boxProgram.
     */
    fun logSetsAction(wodID: String?, workoutFeaturedID: String?, setsInfo: ArrayList<Map<String, Any>>?, title: String?, isEdition: Boolean?, wodResult: WodResult?, wodData: Wod?) {
        var intent = Intent(mContext, LogSetWorkoutActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("boxID", mBoxID)
        intent.putExtra("wodID", wodID)

        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
        intent.putExtra("additionalTrackID", additionalTrackID)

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

        intent.putExtra("trackType", this.selectedProgType)
        intent.putExtra("trackOption", this.selectedSpecificOption)
        if (this.selectedProgType == progType.fixed) {
            intent.putExtra("dayFixedNb", this.currentDay)
        }
        if (this.currentProg != null && this.currentProg != "main" && this.isAdditionalProgram == false) {
            intent.putExtra("boxProgram", this.currentProg)
        }

        intent.putExtra("PRID", workoutFeaturedID)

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

        // An empty featured ID means no linked record, so the extra is left out.
        if (workoutFeaturedID != "") {
            intent.putExtra("PRIDLinked", workoutFeaturedID)
        }

        intent.putExtra("trackType", this.selectedProgType)
        intent.putExtra("trackOption", this.selectedSpecificOption)
        if (this.selectedProgType == progType.fixed) {
            intent.putExtra("dayFixedNb", this.currentDay)
            intent.putExtra("isFixedProg", true)
        }

        if (this.currentProg != null && this.currentProg != "main" && this.isAdditionalProgram == false) {
            intent.putExtra("boxProgram", this.currentProg)
        }

        startActivityForResult(intent, 1)
    }

    /**
     * View-only staff still open the notes, with the flag passed on. The coachingTips type
     * switches the screen to tips.
     */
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

    fun goToMediaAction(mediaAttached: ArrayList<Map<String, Any>>?) {
        val intent = Intent(mContext, WorkoutMediaActivity::class.java)
        intent.putExtra("mediaAttached", mediaAttached)

        startActivityForResult(intent, 1)
    }

    /**
     * Builds a new adapter from the current field values. Main and additional tracks pass an empty
     * program ID, and a user not loaded yet passes an empty track list.
     */
    internal fun initRecyclerView() {
        var currentProgToUse = ""
        if (this.currentProg != "main" && !this.isAdditionalProgram) {
            currentProgToUse = this.currentProg
        }
        var addTracksTmp: ArrayList<Any> = ArrayList()
        val tracksLogged = this.currentUser?.additionalTracks?.let {
            addTracksTmp = it
            Log.d("HomeFragment", "initRecyclerView: MASTER @ANNI $it")
        }

        if (tracksLogged == null) {
            Log.d("HomeFragment", "initRecyclerView: MASTER @ANNI 5")
        }

        Log.d("HomeFragment", "initRecyclerView: MASTER @ANNI ${this.currentUser}")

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
                this.selectedProgType,
                this.selectedSpecificOption,
                addTracksTmp,
                this
        )
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    /**
     * Rebuilt on every selection or range change, since the adapter gets the dates, the limits and
     * both result lists when it is created.
     */
    internal fun initWeekRecyclerView() {
        mWeekRecyclerView.isHorizontalScrollBarEnabled = false
        // The week strip is laid out horizontally and does not scroll by itself
        mWeekRecyclerView.layoutManager = object : LinearLayoutManager(mContext, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }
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
                    this.selectedProgType,
                    this.currentWeek,
                    this.currentDay,
                    this.nbDaysArray,
                    this.fixedWodResults,
                    this.userWodResults,
                    this
            )
        }
    }

    /**
     * Rebuilt after every day change so the grid marks the current day.
     */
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
        private const val TAG = "HomeFragment"
    }
}
