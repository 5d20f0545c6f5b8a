/*
 * A fragment that shows the workouts of the user's box in a list, with a header for the box name
 * and image and counters for workouts and athletes. A caller hands in the user through
 * observeUser, which picks the weight unit and then runs fetchBox for the header and fetchWods for
 * the list. fetchWods loads the box's tracks, then its workouts, and filters each workout by
 * result type and by its track's privacy and access. Accepted workouts go through appendWorkouts
 * into the shared mWods list, and the list is redrawn on each one. A ChangeBoxEvent on EventBus
 * starts the same fetches for the current user, and a generation counter drops load results that a
 * newer load has replaced.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import de.hdodenhof.circleimageview.CircleImageView
import io.supercharge.shimmerlayout.ShimmerLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BoxWodsFragment : Fragment() {

    /**
     * Set by observeUser; until then a pull-to-refresh does not start a fetch, because the
     * listener calls fetchWods only for a non-null user.
     */
    private var currentUser: User? = null

    private var mUnitUsed: String? = null

    /**
     * Falls back to "kgs" when neither SettingService nor the user supplies a unit.
     */
    private var unitUsed: String = "kgs"

    internal lateinit var mShimmerLayout: ShimmerLayout
    internal lateinit var mSwiperefresh: SwipeRefreshLayout
    internal lateinit var mShimmerLayoutBackground: RelativeLayout
    private lateinit var mGymText: TextView
    private lateinit var mCounterWods: TextView
    private lateinit var mCounterAthletes: TextView
    private lateinit var mProfileImage: CircleImageView
    private lateinit var gradientLayout: RelativeLayout
    private lateinit var athletesLayout: RelativeLayout
    private lateinit var mRelLayoutRegisterBox: RelativeLayout
    private lateinit var mContinueButton: Button
    /**
     * Stops the member count from being requested again after every workout reload; onEvent clears
     * it when the box changes.
     */
    private var athletesAreLoaded: Boolean = false

    /**
     * The same list object is passed to every adapter that initRecyclerView builds, so fetchWods
     * clears it and appendWorkouts fills it in place.
     */
    private val mWods = ArrayList<Wod>()

    /**
     * Each fetchWods call increments this. A workout callback that sees a different value belongs
     * to an older load and returns without touching the UI.
     */
    private var wodsLoadGeneration = 0


    private var leaderboardMode: String = "default"

    private lateinit var mContext: Context

    private lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps mWods, the generation counter and the flags when the activity
        // is recreated; only the views are inflated again.
        retainInstance = true

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_box_wods, container, false)

        mContext = (activity)!!

        val intent = activity!!.intent

        // The default "default" mode is replaced only when the launching intent carries the extra.
        if (intent.getStringExtra("leaderboardMode") != null) {
            leaderboardMode = intent.getStringExtra("leaderboardMode") ?: ""
        }

        mRecyclerView = view.findViewById(R.id.recyclerView)
        mSwiperefresh = view.findViewById(R.id.swiperefresh)
        mShimmerLayout = view.findViewById(R.id.shimmerLayout)
        mShimmerLayoutBackground = view.findViewById(R.id.shimmerLayoutBackground)
        mGymText = view.findViewById(R.id.gymText)
        mProfileImage = view.findViewById<View>(R.id.profileImage) as CircleImageView
        gradientLayout = view.findViewById(R.id.gradientLayout)
        athletesLayout = view.findViewById(R.id.athletesLayout)
        mRelLayoutRegisterBox = view.findViewById(R.id.relLayoutRegisterBox)
        mContinueButton = view.findViewById(R.id.continueButton)
        mCounterWods = view.findViewById(R.id.counterWods)
        mCounterAthletes = view.findViewById(R.id.counterAthletes)

        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#0D000000"), Color.parseColor("#00000000")))
        gd.cornerRadius = 0f
        gradientLayout.background = gd

        // A pull-to-refresh passes true, so appendWorkouts and the error path stop the spinner.
        mSwiperefresh.setOnRefreshListener { currentUser?.let { fetchWods(true, it) } }

        val imageURL = "drawable://2131230813"
        UniversalImageLoader.setImage(imageURL, mProfileImage, null, "", mContext)


        // The global image loader is initialised with a default configuration here.
        val configuration = ImageLoaderConfiguration.createDefault(mContext)
        ImageLoader.getInstance().init(configuration)

        // The register prompt starts hidden; fetchBox shows it only for an independent user.
        isHidden(mRelLayoutRegisterBox, true)

        Log.d(TAG, "observeUser: PRINTE:11")

        //Check if eventBus is registered
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // The athletes list opens as a child fragment only when the host is MainActivity.
        athletesLayout.setOnClickListener {
            if (mContext is BoxActivity){
                // nothing to open from inside BoxActivity
            } else if (mContext is MainActivity){
                val activity = activity as MainActivity
                activity.goToChildFragment(BoxAthletesFragment(), "boxAthletes", R.id.fragment_container)
            }
        }

        mContinueButton.setOnClickListener {
            startActivity(Intent(mContext, SelectBoxActivity::class.java))
        }


        return view
    }



    /**
     * The shimmer placeholder stays on screen until the first workout is appended or the load
     * finishes with nothing to show.
     */
    private fun fetchWods(withRefresher: Boolean, user: User) {

        mShimmerLayout.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        mShimmerLayout.setGradientCenterColorWidth(0.01f)
        mShimmerLayout.setMaskWidth(1.0f)
        mShimmerLayout.startShimmerAnimation()
        isHidden(mShimmerLayout, false)
        isHidden(mShimmerLayoutBackground, false)

        mWods.clear()
        // Example: a refresh starts load 1, and a box change then starts load 2. When load 1's
        // workouts arrive, 1 != 2, so they are discarded and cannot mix into the list that load 2
        // is filling.
        val generation = ++wodsLoadGeneration

        user.boxID?.let { boxID ->

            if (boxID != SettingService.boxID && boxID == "independent") {
                // SettingService.boxID is set before the event is posted. The refetch that this
                // fragment's own onEvent starts then finds the two IDs equal and does not post
                // again.
                SettingService.removeObjects(arrayOf(SettingService.Keys.progID, SettingService.Keys.progName, SettingService.Keys.progColor, SettingService.Keys.progPublishInfo))
                SettingService.boxID = "independent"
                SettingService.boxName = ""
                val event = ChangeBoxEvent()
                event.boxId = "independent"
                event.boxName = ""
                EventBus.getDefault().post(event)
            }


            val currentUserId = user.id

            var tracksToMonitor:ArrayList<Track> = ArrayList()

                // Workouts are requested only after the tracks arrive, because the filter below
                // matches each workout's progID against these tracks.
                Api.box.getAllProgsFromBoxID(boxID) { tracks ->
                    if (tracks.isNotEmpty()) tracksToMonitor = tracks

                    var progLeaderModes = "default"
                    tracks.forEach{
                        val progLeaderMode = it.leaderboardMode

                        // The leaderboard mode of the track with id "main" becomes the default for
                        // workouts that have no progID.
                        if (it.id == "main" && progLeaderMode != null) progLeaderModes = progLeaderMode

                    }

                    var counterWods = 0

                // 2 - GET ALL WODS
                Api.wod.getAllWodsAtOnceFromBoxID(boxID, 100L, { wods ->
                        if (generation != wodsLoadGeneration) return@getAllWodsAtOnceFromBoxID

                        wods.forEach { wod ->
                            var currentTrack: Track? = null
                            // workouts without a score are counted but not listed
                            if (wod.resultType != null) {
                                // The counter includes every workout with a non-null result type,
                                // including feedback, none, rest and video types, which are never
                                // listed.
                                counterWods += 1
                                when {
                                    (wod.resultType == "feedback" || wod.resultType == "none" || wod.resultType == "rest" || wod.resultType == "video") -> Unit
                                    else -> {
                                        if (wod.progID != null) {
                                            // A workout whose progID matches none of the loaded
                                            // tracks leaves currentTrack null and is skipped.
                                            tracksToMonitor.forEach { track ->
                                                if (track.id == wod.progID) {
                                                    currentTrack = track
                                                }
                                            }
                                            currentTrack?.let { track ->
                                                when {
                                                    track.privacy != null -> {
                                                        when (track.privacy) {
                                                            "private" -> {
                                                                // A private track's workouts are shown only when the
                                                                // track's access list contains the user's id;
                                                                // otherwise they are counted but not shown.
                                                                if (track.access != null) {
                                                                    if (track.access!!.contains(currentUserId)) {
                                                                        if (track.leaderboardMode != null) wod.leaderboardType = track.leaderboardMode
                                                                        appendWorkouts(wod, withRefresher, unitUsed)
                                                                    }
                                                                }

                                                            }
                                                            else -> {
                                                                if (track.leaderboardMode != null) wod.leaderboardType = track.leaderboardMode
                                                                appendWorkouts(wod, withRefresher, unitUsed)
                                                            }
                                                        }
                                                    }
                                                    else -> {
                                                        if (track.leaderboardMode != null) wod.leaderboardType = track.leaderboardMode
                                                        appendWorkouts(wod, withRefresher, unitUsed)
                                                    }
                                                }
                                            }

                                        } else {
                                            wod.leaderboardType = progLeaderModes
                                            appendWorkouts(wod, withRefresher, unitUsed)
                                        }
                                    }
                                }
                            }
                        }

                        // Example: 100 counted workouts show "99+", and 42 show "42".
                        if (counterWods > 99) {
                            mCounterWods.text = "99+"
                        } else {
                            mCounterWods.text = counterWods.toString()
                        }

                        // If no workout passed the filter, appendWorkouts never ran, so the list
                        // is built in no-result mode and every loading indicator is cleared here.
                        if (mWods.isEmpty()) {
                            initRecyclerView(unitUsed, true)
                            mSwiperefresh.isRefreshing = false
                            isHidden(mShimmerLayoutBackground, true)
                            mShimmerLayout.stopShimmerAnimation()
                            isHidden(mShimmerLayout, true)
                        }

                        // Runs after every successful workout load, but the request goes out only
                        // while athletesAreLoaded is false.
                        displayAtheltesCounter(boxID)

                }, {
                    // Second callback: the list is rebuilt in its no-result mode. The refresh
                    // spinner is stopped for a pull-to-refresh; the shimmer always ends.
                    if (generation != wodsLoadGeneration) return@getAllWodsAtOnceFromBoxID
                    initRecyclerView(unitUsed, true)
                    if (withRefresher) mSwiperefresh.isRefreshing = false
                    isHidden(mShimmerLayoutBackground, true)
                    mShimmerLayout.stopShimmerAnimation()
                    isHidden(mShimmerLayout, true)
                    displayAtheltesCounter(boxID)
                })

            }



        }
    }

    /**
     * The member count is the size of the list returned for the box.
     */
    private fun displayAtheltesCounter (boxID: String) {

        // The member count is requested once per box: the flag is set when the callback delivers,
        // and a box change clears it.
        if (!athletesAreLoaded) {
            Api.user.getAllUsersFromBoxId(boxID) { members ->
                mCounterAthletes.text = members.size.toString()
                athletesAreLoaded = true
            }
        }

    }

    /**
     * Each accepted workout builds a new adapter over the whole list, so the list grows on screen
     * as workouts are filtered. The first call already hides the shimmer.
     */
    private fun appendWorkouts (wod:Wod, withRefresher: Boolean, unit: String) {

        mWods.add(wod)
        initRecyclerView(unit, false)
        if (withRefresher) mSwiperefresh.isRefreshing = false
        isHidden(mShimmerLayoutBackground, true)
        mShimmerLayout.stopShimmerAnimation()
        isHidden(mShimmerLayout, true)
    }


    /**
     * A new adapter and layout manager are assigned on each call, and a null unit becomes an empty
     * string.
     */
    internal fun initRecyclerView(unitUsed: String?, isNoResult: Boolean ) {

        val adapter = BoxWodsRecyclerViewAdapter(mContext, mWods, unitUsed ?: "", true, isNoResult)
        adapter.notifyDataSetChanged()
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = adapter
    }


    /**
     * Fired both by other screens and by fetchWods itself. The member count is reset so the new
     * box's athletes are counted, then the header and list are reloaded for the user that
     * observeCurrentUser reports.
     */
    @Subscribe
    fun onEvent(event: ChangeBoxEvent) {

        athletesAreLoaded = false
        Api.user.observeCurrentUser{
            fetchBox(it)
            fetchWods(false,it)
        }

    }

    /**
     * Lets a caller replace the header text without reloading the box.
     */
    fun changeName(name: String){
        mGymText.text = name
    }

    fun observeUser(user: User) {

        // Precedence is the user's unit, then the stored setting, then "kgs". Example: the setting
        // is "lbs" and the user's unit is null, so "lbs" is used.
        SettingService.unitUsed?.let { unitUsed = it }

        currentUser = user

        user.unitUsed?.let { unitUsed = it }

        // Both fetches are started without waiting for each other; fetchWods passes false, so it
        // does not touch the refresh spinner.
        fetchBox(user)

        fetchWods(false, user)

        Log.d(TAG, "observeUser: PRINTE:1")

    }

    private fun fetchBox(user: User){


        // An independent user has no box to load, so the workout list is hidden and the prompt to
        // pick a box is shown instead. Its button opens SelectBoxActivity.
        if (user.boxID != "independent") {

            Api.box.getBoxFromID(user.boxID) { box ->
                isHidden(mSwiperefresh, false)
                isHidden(mRelLayoutRegisterBox, true)

                mGymText.text = box.name

                UniversalImageLoader.setImage(
                    box.imageUrl,
                    mProfileImage,
                    null,
                    "",
                    mContext
                )

            }
        } else {
            isHidden(mSwiperefresh, true)
            isHidden(mRelLayoutRegisterBox, false)
        }
    }



    companion object {
        private const val TAG = "BoxWodsFragment"
    }
}
