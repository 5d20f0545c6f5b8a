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
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.firebase.auth.FirebaseAuth
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import java.util.Date

/**
 * Home screen fragment. onCreateView binds every view, wires the click handlers and side drawer,
 * styles the host window, then starts loading the week, the box data and the user's feedback.
 */
class HomeFragment : Fragment() {

    private lateinit var mContext: Context

    private lateinit var mAuth: FirebaseAuth
    internal lateinit var mRecyclerView: RecyclerView
    private lateinit var mWeekRecyclerView: RecyclerView
    private lateinit var mFixedCalendarRecyclerView: RecyclerView

    private lateinit var mRefreshButton: Button
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var mCalendarButton: Button
    private lateinit var mExpandButton: Button
    private lateinit var mTitleFixedCalendarText: TextView
    private lateinit var coachViewButton: TextView
    private lateinit var previousWeekBtn: ImageView
    private lateinit var nextWeekBtn: ImageView
    private lateinit var loaderView: RelativeLayout
    private lateinit var mInviteFriendButton: Button
    private lateinit var bannerAscend: CardView
    private lateinit var switchTrackLayout: RelativeLayout
    private lateinit var mainTitleText: TextView
    private lateinit var mFeedbackButton: RelativeLayout
    private lateinit var mFixedCalendarLayout: RelativeLayout
    private lateinit var iconTrackImage: ImageView
    private lateinit var emojiMoodPlainImage: ImageView
    private lateinit var energyMoodPlainImage: ImageView


    private lateinit var sideMenu: Drawer
    private lateinit var mSwiperefresh: SwipeRefreshLayout


    private var currentUser: User? = null
    var boxData: Box? = null

    var isStaff = false
    private var isForcedToAthlete = false
    private var isCoach = false
    var workoutsAreHidden = false
    var isViewOnly = false


    private var getBox = false
    var loaderIsRunning = false
    private var mUnitUsed: String? = null
    private var isAdditionalProgram = false
    var fixedProgIsLoaded = false
    private var isFixedProg = false
    private var userWodResultsAreLoaded = false
    private var additionalTracksLoaded = false
    private var progsLoaded = false
    private var showAllParts = false

    private var mDate = Date()


    private var selectedProgType: progType = progType.classic
    var selectedSpecificOption: specificOption = specificOption.none

    // All workouts
    var workouts = ArrayList<Wod>()
    var allFixedWorkouts = ArrayList<Wod>()
    var currentFixedWorkouts = ArrayList<Wod>()

    private var mBoxID = "oJhAT7Ac1LyYcOBLSvoJ"

    private var progList = ArrayList<Track>()

    private var progMainInfos = Track()


    private var fixedCalendarIsHidden = true
    private var currentWeek: Int = 1
    private var indexDay = 0
    var currentDay: Int = 1

    // Set of numbers from the current week
    val nbDaysArray = ArrayList<Int>()
    val nbFullDaysArray = ArrayList<Int>()

    var fixedWodResults = ArrayList<WodResult>()

    var userWodResults = ArrayList<WodResult>()

    // List of additional tracks

    private var isAdditionalTrackLoading = true
    var isIndependent = true
    val additionalTracksData = ArrayList<AdditionalTrack>()

    private var additionalTrackCompanyID: String? = ""
    private var additionalTrackStart: String? = ""
    private var additionalTrackID: String? = ""

    private var currentProg = "main"


    private val nbDaysWeekArray = ArrayList<Int>()
    private val codeDaysWeekArray = ArrayList<String>()

    var currentCodeDateString = ""
    private var initialDateString = ""
    private var untilDateString = ""
    private var untilTimeString = ""

    // Leaderboard
    private var leaderboardMode = "default"
    var publishMode = "default"

    private var dayOfWeek = "wednesday"
    private var dayBefore: Int? = 3

    var currentMood = -1
    var currentEnergy = -1

    private var calendarDialog: MaterialDialog? = null

    /**
     * Needs the fragment to be attached to a MainActivity. The context, the drawer and the window
     * styling below all read the host activity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // mContext is assigned only here. If activity were null it would stay unassigned, and the
        // read on the next lines would throw UninitializedPropertyAccessException.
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


        // Feedback and expand buttons start hidden. Nothing in this method shows them again.
        mFeedbackButton.isHidden(true)
        mExpandButton.isHidden(true)

        getAndSetAdditionalProgType()
        getAndSetAdditionalProgOption()
        clearView()
        initEventBus()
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

        // The banner hides itself only once the premium check has finished and the user is
        // premium. Before the check completes, a tap always opens the premium screen.
        bannerAscend.setOnClickListener { view ->
            if (App.premiumChecked && App.userCurrentlyPremium) {
                bannerAscend.isHidden(true)
            } else {
                startActivity(Intent(mContext, PremiumActivity::class.java))
            }
        }


        mInviteFriendButton.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, getString(R.string.Join_me_on_Strivee))//here we enter the text of share
                type = "text/plain"
            }

            // A null title gives the system's default chooser, so the user picks the sharing app
            // on each tap.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }

        mSwiperefresh.setOnRefreshListener {
            refresh()
        }

        switchTrackLayout.setOnClickListener { onSwitchTrackLayoutClick(it) }

        mFeedbackButton.setOnClickListener { onFeedbackButtonClick(it) }

        // requireActivity() throws IllegalStateException if the fragment is detached, so the
        // drawer can only be built while attached.
        sideMenu = DrawerBuilder().withActivity(requireActivity())
            .withSliderBackgroundColor(Color.parseColor("#FDFDFD"))
            .withOnDrawerItemClickListener { view, position, drawerItem -> onDrawerItemClick(view, position, drawerItem) }.build()
        mRefreshButton.setOnClickListener {
            onRefreshButtonClick(it)
        }

        mCalendarButton.setOnClickListener { onCalendarButtonClick(it) }

        mExpandButton.setOnClickListener { onExpandButtonClick(it) }

        mFixedCalendarLayout.setOnClickListener { onFixedCalendarLayoutClick(it) }


        // getBooleanExtra defaults to false, so the notifications screen opens only when the
        // launching intent explicitly asks for it. The extra is not removed here, so every new
        // view creation under the same intent opens it again.
        if (activity?.intent != null && activity?.intent!!.getBooleanExtra("goToNotifs", false)) {
            val intent = Intent(mContext, BoxNotifsActivity::class.java)
            mContext.startActivity(intent)
        }

        // Set Statubars Status as Home color
        val window = (mContext as MainActivity).getWindow()
        // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // statusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // These flags act on the whole activity window. They stay in force after this fragment is
        // gone unless something else clears them.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.homeTopLayout)
        // set dates
        initialDateString = DateHelper.getcurrentCodeDateString()
        currentCodeDateString = DateHelper.getcurrentCodeDateString()

        updateUntilDate()
        // Fetch Boxes's Data
        initWeekUI()
        fetchBoxID()
        getDaysFromCurrentWeek(DateHelper.getCurrentDate())
        // Fetch the user feedbacks
        getUserFeedbacks()



        return view
    }


    companion object {
        private const val TAG = "HomeFragment"
    }
}
