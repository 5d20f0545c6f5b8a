/*
 * Shows the movement videos for one PR, titled with the PR name, in a RecyclerView with a main
 * section and a related section. onCreate reads arguments whose keys depend on the host:
 * UpdatePRActivity supplies category and benchmark data, while OpenActivity supplies a type and a
 * workout as JSON parsed with Gson. onCreateView binds the views and calls fetchVideosID. That
 * method picks a video source from the type, the benchmark flag and the category, fills both lists
 * and the section flags, then hands everything to initRecyclerView. onAttach, which runs before
 * onCreate, keeps the host as IUpdatePRActivity only when it is UpdatePRActivity, so the adapter
 * may receive null.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.MovementVideo
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Wod.Open.OpenActivity
import com.google.gson.Gson

class PRMovementFragment : Fragment() {

    private lateinit var mContext: Context
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTitle: TextView
    /**
     * Read from the "PRName" argument. It is the screen title and the key for every video lookup.
     */
    private var mPRName: String = ""
    /**
     * Stays "lift" unless the host is UpdatePRActivity. It becomes null when that activity omits
     * the key, and then no branch of the category switch matches.
     */
    private var mCategoryPR: String? = "lift"
    private var mVideos = ArrayList<MovementVideo>()
    private var mOtherVideos = ArrayList<MovementVideo>()
    private var unitUsed: String = "kgs"
    private var isBenchmark: Boolean = false
    private var mMovementsBenchmark: ArrayList<String>? = null
    private var mIUpdatePRActivity: IUpdatePRActivity? = null
    /**
     * Each section flag is set true only when its list is non-empty, and is passed to the adapter
     * together with the lists.
     */
    private var setSection: Boolean = false
    private var setOtherSection: Boolean = false
    /**
     * The value "open" makes fetchVideosID build videos from openMovements instead of using the
     * category lookups.
     */
    private var type: String = ""
    private var openMovements = ArrayList<HashMap<String, String>>()

    companion object {
        private const val TAG = "PRMovementFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // A missing key makes this cast throw. UpdatePRActivity attaches arguments only when
            // it has a PRName, and then always includes this key.
            mPRName = args.get("PRName") as String
            // Other PRActivities besides the UpdatePRActivity can call this fragment.
            // The UDPR activity will always send a mCategory key, so we avoid a crash by only checking for the key when the Activity is UDPR.
            if (activity is UpdatePRActivity) {
                // UpdatePRActivity puts "mCategory" only when it is non-empty, so an empty
                // category arrives here as null.
                mCategoryPR = args.get("mCategory") as String?
                isBenchmark = args.get("isBenchmark") as Boolean
                if (isBenchmark) {
                    // UpdatePRActivity always puts this list, as an empty list when it has none.
                    mMovementsBenchmark = args.getStringArrayList("movementsBenchmark")
                }
            } else if (activity is OpenActivity) {
                // When the key is absent, type keeps its empty value, so fetchVideosID takes the
                // category path with the default "lift".
                type = args.get("type") as String? // "open"
                    ?: type

                args.getString("workoutData")?.let { workoutData ->
                    val data = Gson().fromJson(workoutData, OpenWorkout::class.java)
                    // A workout with no movements leaves the empty list in place.
                    openMovements = data.movements ?: openMovements
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_prmovement, container, false)

        // Throws if the fragment is detached. The context is kept for the preferences and the
        // adapter.
        mContext = activity!!

        mRecyclerView = view.findViewById(R.id.recyclerView)
        mTitle = view.findViewById(R.id.titleActivity)
        mTitle.text = mPRName

        val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        unitUsed = SettingService.unitUsed ?: "kgs"

        (view.findViewById(R.id.backArrow) as ImageView).setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            val fragmentManager = fragmentManager!!

            // Pops only when there is a back stack entry. Otherwise the click just logs.
            if (fragmentManager.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fragmentManager.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }

        fetchVideosID()
        return view
    }

    /**
     * Sources are tried in this order: open type, then benchmark flag, then category. The
     * benchmark branch fills only the related list, so mVideos stays empty there. initRecyclerView
     * runs only when a branch produced its lists. If a lookup returns null, a cardio name is
     * unknown or the category is unmatched, the RecyclerView gets no adapter.
     */
    private fun fetchVideosID() {
        mVideos.clear()
        mOtherVideos.clear()

        if (type == "open") {
            // Fetch movements only
            val video = openMovements.mapNotNull { open_movement->
                val name = open_movement["name"]
                val videoID = open_movement["videoID"]

                // Entries lacking a name or a videoID are dropped. For example, an entry with only
                // "name" produces no video.
                if (name == null || videoID == null) return@mapNotNull null

                // Each open movement becomes a main-section video under the PR name, sourced as
                // "vimeo".
                MovementVideo(
                    mPRName,
                    name,
                    videoID,
                    "vimeo",
                    "default",
                )
            }
            // Only the main section is filled here, so setOtherSection stays false.
            mVideos = ArrayList(video)

            if (mVideos.isNotEmpty()) setSection = true

            // Send to initRecyclerView
            initRecyclerView(false)
        } else {
            if (isBenchmark) {
                mOtherVideos =
                    MovementVideo.fetchBenchmarkRelated(mPRName, "related")
                if (!mOtherVideos.isEmpty()) {
                    setOtherSection = true
                }

                // Send to initRecyclerView
                initRecyclerView(false)
            } else when (mCategoryPR) {
                "lift" -> {
                    var videoIDs: ArrayList<MovementVideo>?
                    var otherVideoIDs: ArrayList<MovementVideo>?
                    videoIDs = MovementVideo.fetchMovements(mPRName, "default")
                    otherVideoIDs = MovementVideo.fetchMovements(mPRName, "related")

                    // Both lookups must succeed. If either returns null, nothing is shown.
                    if (videoIDs != null && otherVideoIDs != null) {
                        mVideos = videoIDs
                        mOtherVideos = otherVideoIDs
                        if (!mVideos.isEmpty()) {
                            Log.d(TAG, "fetchVideosID: VIDEOS")
                            setSection = true
                        }
                        if (!mOtherVideos.isEmpty()) {
                            Log.d(TAG, "fetchVideosID: OTHERVIDEOS")
                            setOtherSection = true
                        }

                        // Send to initRecyclerView
                        initRecyclerView(false)
                    }
                }
                "cardio" -> {
                    // Maps the PR name to a machine key. For example, "500m Row" gives "Row" and
                    // "50 Cal" gives "bike". Unlisted names give null and no list.
                    val cardioMachine: String? =
                        when (mPRName) {
                            "250m Row", "500m Row", "1000m Row", "2000m Row" -> "Row"
                            "250m Ski", "500m Ski", "1000m Ski", "2000m Ski" -> "ski"
                            "25 Cal", "50 Cal", "100 Cal" -> "bike"
                            "400m Run", "800m Run", "1600m Run", "5km Run", "10km Run", "Marathon Run", "Half Marathon Run" -> "Run"
                            "30 Burpees", "100 Burpees" -> "Burpee"
                            else -> null
                        }

                    if (cardioMachine != null) {
                        var videoIDs: ArrayList<MovementVideo>?
                        var otherVideoIDs: ArrayList<MovementVideo>?

                        videoIDs =
                            MovementVideo.fetchCardioMovements(
                                cardioMachine,
                                "default"
                            )
                        otherVideoIDs =
                            MovementVideo.fetchCardioMovements(
                                cardioMachine,
                                "related"
                            )

                        if (videoIDs != null && otherVideoIDs != null) {
                            mVideos = videoIDs
                            mOtherVideos = otherVideoIDs

                            if (!mVideos.isEmpty()) setSection = true
                            if (!mOtherVideos.isEmpty()) setOtherSection = true

                            initRecyclerView(false)
                        }
                    }
                }
                "gym" -> {
                    var videoIDs: ArrayList<MovementVideo>?
                    var otherVideoIDs: ArrayList<MovementVideo>?

                    videoIDs =
                        MovementVideo.fetchGymMovements(mPRName, "default")
                    otherVideoIDs =
                        MovementVideo.fetchGymMovements(mPRName, "related")

                    if (videoIDs != null && otherVideoIDs != null) {
                        mVideos = videoIDs
                        mOtherVideos = otherVideoIDs

                        if (!mVideos.isEmpty()) setSection = true
                        if (!mOtherVideos.isEmpty()) setOtherSection = true

                        initRecyclerView(false)
                    }
                }
                "benchmark" -> {
                    // These results are assigned without a null check, unlike the other
                    // categories.
                    mVideos = MovementVideo.fetchBenchmarkMovements(
                        mPRName,
                        "default"
                    )
                    mOtherVideos = MovementVideo.fetchBenchmarkMovements(
                        mPRName,
                        "related"
                    )

                    if (!mVideos.isEmpty()) setSection = true
                    if (!mOtherVideos.isEmpty()) setOtherSection = true

                    initRecyclerView(false)
                }
            }
        }
    }

    /**
     * Every caller passes false for isNoResult. A null benchmark list is replaced by an empty one.
     */
    private fun initRecyclerView(isNoResult: Boolean) {
        val adapter = PRMovementRecyclerViewAdapter(
            mContext,
            mVideos,
            mOtherVideos,
            isNoResult,
            mIUpdatePRActivity,
            isBenchmark,
            mMovementsBenchmark ?: ArrayList<String>(),
            setSection,
            setOtherSection,
            unitUsed
        )
        mRecyclerView.adapter = adapter
        // Lays the items out in a single vertical list.
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }


    /**
     * Only UpdatePRActivity is kept as the callback. Under other hosts the adapter gets null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is UpdatePRActivity) {
            mIUpdatePRActivity = activity as UpdatePRActivity
        }
    }
}
