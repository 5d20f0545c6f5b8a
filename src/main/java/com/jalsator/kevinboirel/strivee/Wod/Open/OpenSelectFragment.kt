/*
 * Shows the open workouts for the current user, with a shimmer placeholder while they load.
 * onCreateView sets up the views. If a user is already set it fetches at once; otherwise it first
 * waits for the user observer to supply one. fetchWorkouts stores the result, clears the loading
 * flag and builds the adapter. The leaderboard button relies on the same currentUser, workouts and
 * loading flag.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import io.supercharge.shimmerlayout.ShimmerLayout

class OpenSelectFragment : Fragment() {
    companion object {
        private const val TAG = "Fragment"
    }

    private lateinit var mContext: Context
    private var currentUser: User? = null
    /**
     * Replaced by the fetched list in fetchWorkouts, and passed both to the adapter and to the
     * overall leaderboard.
     */
    private var mWorkouts = ArrayList<OpenWorkout>()
    private lateinit var mRecyclerView: RecyclerView
    private var mProgressBar: ProgressBar? = null
    /**
     * Stays true until the first fetch returns, which keeps the leaderboard button inert.
     */
    private var isLoading = true
    private lateinit var shimmerLayout: ShimmerLayout
    private lateinit var goToOverallLBButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_openselect, container, false)

        // Cast to OpenActivity further down, so the host activity is used rather than a plain
        // context.
        mContext = requireActivity()
        goToOverallLBButton = view.findViewById(R.id.goToOverallLBButton)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)

        val backArrow = view.findViewById<ImageView>(R.id.backArrow)
        backArrow.setOnClickListener {
            requireActivity().finish()
        }

        // SHIMMER
        shimmerLayout.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        shimmerLayout.setGradientCenterColorWidth(0.01f)
        shimmerLayout.setMaskWidth(1f)
        shimmerLayout.startShimmerAnimation()

        // currentUser is only set inside the observer callback, so a first creation always goes
        // through the observer branch.
        if (currentUser != null) {
            fetchWorkouts()
        } else {
            val openSelectFragment = this
            // The fetch runs only once a user is known, because initRecyclerView builds nothing
            // without one.
            Api.user.observeCurrentUser { user ->
                currentUser = user
                openSelectFragment.fetchWorkouts()
            }
        }

        // All three must hold before navigating: a user, finished loading and an OpenActivity
        // host.
        goToOverallLBButton.setOnClickListener {
            currentUser?.let {
                if (!isLoading) {
                    if(mContext is OpenActivity) {
                        (activity as OpenActivity).goToOverallLeaderboard(mWorkouts, it)
                    }
                }
            }
        }
        return view
    }

    private fun fetchWorkouts() {
        val openSelectFragment = this

        Api.open.getAllOpenWorkout { openWorkouts ->
            shimmerLayout.stopShimmerAnimation()
            isHidden(shimmerLayout, true)
            // Set before initRecyclerView, so the adapter built there always receives false.
            isLoading = false
            mWorkouts = openWorkouts
            openSelectFragment.initRecyclerView()
        }
    }

    private fun initRecyclerView() {
        // Guards the non-null assertion below; without a user the list stays empty.
        if(currentUser != null) {
            val adapter =
                OpenSelectRecyclerViewAdapter(
                    mContext,
                    mWorkouts,
                    isLoading, currentUser!!, this
                )
            // Each fetch installs a fresh adapter rather than updating the existing one.
            mRecyclerView.adapter = adapter
            mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        }
    }
}
