/*
 * Lists the current user's workouts, newest first, behind a shimmer placeholder, and reloads on
 * pull-to-refresh or on any ChangeWodResultEvent posted to the default EventBus. getWods resets
 * the list and picks a weight unit. fetchWods then fills mWods, and initRecyclerView rebuilds the
 * adapter after each result. A load counter lets only the most recent fetch write to the list,
 * since reloads can overlap. Event registration follows the view: it starts in onCreateView and
 * ends in onDestroyView.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Box.BoxWodsRecyclerViewAdapter
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeWodResultEvent

import io.supercharge.shimmerlayout.ShimmerLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProfileWorkoutsFragment : Fragment() {
    private var mContext: Context? = null

    private val mWods = ArrayList<Wod>()
    private var mUnitUsed: String? = null
    /**
     * Incremented on each fetch; callbacks that carry an older value are dropped.
     */
    private var mLoadId = 0

    //Views
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwiperefresh: SwipeRefreshLayout
    private lateinit var mShimmerLayout: ShimmerLayout
    private lateinit var mShimmerLayoutBackground: RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onDestroyView() {
        // Unregistered with the view, because onEvent reloads into views that are gone after this
        // point.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =
            inflater.inflate(R.layout.fragment_profile_workouts, container, false)
        mContext = activity
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mSwiperefresh = view.findViewById(R.id.swiperefresh)
        mShimmerLayout = view.findViewById(R.id.shimmerLayout)
        mShimmerLayoutBackground = view.findViewById(R.id.shimmerLayoutBackground)

        mSwiperefresh.setOnRefreshListener { getWods(true) }
        getWods(false)

        // EventBus rejects a second registration of the same subscriber, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        return view
    }

    private fun getWods(withRefresher: Boolean) {
        mShimmerLayout.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        mShimmerLayout.setGradientCenterColorWidth(0.01f)
        mShimmerLayout.setMaskWidth(1f)
        mShimmerLayout.startShimmerAnimation()
        mShimmerLayout.isHidden(false)
        mShimmerLayoutBackground.isHidden(false)

        mWods.clear()
        // The unit comes from the stored setting, then the profile's unitUsed, then "kgs"; an
        // empty stored value counts as missing.
        mUnitUsed = SettingService.unitUsed ?: ""
        if (mUnitUsed != "") {
            fetchWods(mUnitUsed!!, withRefresher)
        } else {
            // no unit stored locally, fall back to the user's profile
            Api.user.observeCurrentUser {
                if (it.unitUsed != null) {
                    fetchWods(it.unitUsed, withRefresher)
                } else {
                    fetchWods("kgs", withRefresher)
                }
            }
        }
    }

    private fun fetchWods(unit: String?, withRefresher: Boolean) {
        // Without a signed-in user id nothing is fetched.
        val currentUserID = Api.user.getCurrentUserID() ?: return
        // Only the latest load may fill the list; earlier loads are ignored.
        val loadId = ++mLoadId
        mWods.clear()
        Api.wod.getAllWodsFromUserID(currentUserID) { wod, isNoResult ->
            if (loadId != mLoadId) return@getAllWodsFromUserID
            if (isNoResult) {
                // Builds the adapter in its empty-state mode.
                initRecyclerView(unit, true)
                mShimmerLayoutBackground.isHidden(true)
                mShimmerLayout.stopShimmerAnimation()
                mShimmerLayout.isHidden(true)
            } else {
                // Each callback adds at most one workout and re-sorts, e.g. dates arriving as 1,
                // 3, 2 leave the list as 3, 2, 1.
                if (wod != null) mWods.add(wod)
                // newest first
                mWods.sortWith { a: Wod, b: Wod ->
                    b.date!!.compareTo(a.date)
                }
                // A fresh adapter is built on every result so the list shows the re-sorted order.
                initRecyclerView(unit, false)
            }

            if (withRefresher) {
                // The pull-to-refresh spinner is only stopped for loads that a refresh started.
                mSwiperefresh.isRefreshing = false
            }
            mShimmerLayoutBackground.isHidden(true)
            mShimmerLayout.stopShimmerAnimation()
            mShimmerLayout.isHidden(true)
        }
    }

    @Subscribe
    fun onEvent(event: ChangeWodResultEvent?) {
        Log.d(TAG, "onEvent: 99999999")
        // Reloads with the refresher flag so that a spinner started by a pull is cleared as well.
        getWods(true)
    }

    private fun initRecyclerView(unitUsed: String?, isNoResult: Boolean) {
        // Requires an attached context and a non-null unit; every path through getWods passes a
        // non-null unit.
        val adapter = BoxWodsRecyclerViewAdapter(mContext!!, mWods, unitUsed!!, false, isNoResult)

        mRecyclerView.adapter = adapter

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    companion object {

        private const val TAG = "ProfileWorkoutsFragment"
    }
}
