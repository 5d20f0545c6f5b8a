/*
 * Shows a four-tab pager of personal-record pages (Lift, Gym, Cardio, Benchmarks) and feeds each
 * page the user's saved records. onCreateView builds the tabs, then initList loads the fixed
 * exercise and benchmark catalogs and starts loadUserRecords. That method takes unit, box and
 * gender from the SettingService cache, or from the current user when the cache is incomplete, and
 * hands the unit to fetchUserRecords. fetchUserRecords collects records and pushes everything to
 * the child pages through updateTabs. EventBus registration starts in onCreateView and ends in
 * onDestroyView, and both subscribed events rerun the whole load.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.BenchmarksWod
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.UserPRSort
import com.jalsator.kevinboirel.strivee.Profile.Adapter
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangePREvent
import com.jalsator.kevinboirel.strivee.Utils.ChangeUnitEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.supercharge.shimmerlayout.ShimmerLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PRFragment : Fragment() {
    companion object {
        private const val TAG = "PRFragment"
        private const val ACTIVITY_NUM = 3
    }

    private var mContext: Context? = null

    var mAdapter: Adapter? = null

    private var mPRList = arrayListOf<UserPRSort>()
    private var mPRGymList = arrayListOf<UserPRSort>()
    private var mPRCardioList = arrayListOf<UserPRSort>()

    private var mGirlsList = arrayListOf<BenchmarksWod>()
    private var mHeroesList = arrayListOf<BenchmarksWod>()
    private var mOpenList = arrayListOf<BenchmarksWod>()
    private var mNotableList = arrayListOf<BenchmarksWod>()
    private val mUserRecords = arrayListOf<UserPR>()
    private var mBoxID = ""
    /**
     * Holds 99 until loadUserRecords resolves a gender from the cache or the user.
     */
    private var mGender = 99
    private lateinit var mShimmerLayout: ShimmerLayout
    private lateinit var parentLayout: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pr, container, false)
        mContext = activity
        mShimmerLayout = view.findViewById(R.id.shimmerLayout)
        parentLayout = view.findViewById(R.id.mainContainer)
        val tabs: TabLayout = view.findViewById(R.id.tabLayout)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewpager)
        // With four pages, a limit of 4 lets every page be created alongside the current one, so
        // updateTabs can reach pages the user has not opened.
        viewPager.offscreenPageLimit = 4
        if (activity != null) {

            mAdapter = Adapter(childFragmentManager, lifecycle)
            // The pager's own state is not saved, so a recreated pager starts fresh instead of
            // restoring the old one.
            viewPager.isSaveEnabled = false
            viewPager.adapter = mAdapter
            // Maps positions 0 to 3 to their labels. Any other position gets no text.
            TabLayoutMediator(tabs, viewPager) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = "Lift"
                    }
                    1 -> {
                        tab.text = "Gym"
                    }
                    2 -> {
                        tab.text = "Cardio"
                    }
                    3 -> {
                        tab.text = "Benchmarks"
                    }
                }
            }.attach()
        }

        // Child 0 of the TabLayout is cast as the strip of tab views. The first three tabs get
        // weight 0.7 and the fourth keeps its own. The casts depend on that child structure.
        val tabsLinearLayout = tabs.getChildAt(0) as LinearLayout
        val tabLayout = tabsLinearLayout.getChildAt(0) as LinearLayout
        val layoutParams = tabLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 0.7f
        tabLayout.layoutParams = layoutParams

        // The same LayoutParams object from the first tab is assigned to the second and third tabs
        // as well.
        val tabsLinearLayout2 = tabs.getChildAt(0) as LinearLayout
        val tabLayout2 = tabsLinearLayout2.getChildAt(1) as LinearLayout
        layoutParams.weight = 0.7f
        tabLayout2.layoutParams = layoutParams

        val tabsLinearLayout3 = tabs.getChildAt(0) as LinearLayout
        val tabLayout3 = tabsLinearLayout3.getChildAt(2) as LinearLayout
        layoutParams.weight = 0.7f
        tabLayout3.layoutParams = layoutParams

        // The catalogs are filled before loadUserRecords so that updateTabs receives populated
        // lists.
        initList()

        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        return view
    }

    /**
     * Sends the shared record list, unit, gender and box ID to each page, tagging each with its
     * category name. The Benchmarks page gets the four benchmark lists instead of one PR list.
     */
    private fun updateTabs(unitUsed: String, isNoResult: Boolean) {
        if (!isAdded) return // on return si le fragment n'est plus attaché

        // These tags follow the "f" + item id naming that ViewPager2's fragment adapter gives its
        // pages. A page not created yet is skipped.
        var fragment =
            childFragmentManager.findFragmentByTag("f0") as? BasePRFragment
        fragment?.updatePRList(mPRList, mUserRecords, unitUsed, mGender, "lift", mBoxID, isNoResult)

        fragment =
            childFragmentManager.findFragmentByTag("f1") as? BasePRFragment
        fragment?.updatePRList(
            mPRGymList,
            mUserRecords,
            unitUsed,
            mGender,
            "gym",
            mBoxID,
            isNoResult
        )

        fragment =
            childFragmentManager.findFragmentByTag("f2") as? BasePRFragment
        fragment?.updatePRList(
            mPRCardioList,
            mUserRecords,
            unitUsed,
            mGender,
            "cardio",
            mBoxID,
            isNoResult
        )

        val fragmentWod =
            childFragmentManager.findFragmentByTag("f3") as? BaseBenchmarksFragment
        fragmentWod?.updatePRList(
            mGirlsList, mHeroesList, mOpenList, mNotableList,
            mUserRecords, unitUsed, mGender, "benchmarks", mBoxID, isNoResult
        )
    }

    private fun loadUserRecords() {

        // The placeholder shimmer runs until fetchUserRecords gets its first callback.
        mShimmerLayout.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        mShimmerLayout.setGradientCenterColorWidth(0.01f)
        mShimmerLayout.setMaskWidth(1f)
        mShimmerLayout.startShimmerAnimation()

        // Cleared so that a reload triggered by an event does not append duplicates to the
        // previous records.
        mUserRecords.clear()
        val unitUsed = SettingService.unitUsed
        val boxID = SettingService.boxID
        val gender = SettingService.gender

        // The cache counts as incomplete when the unit or box is empty, or when gender is 0 or 3.
        // In that case the values come from the current user.
        if (unitUsed == "" || boxID == "" || gender == 0 || gender == 3) {
            Api.user.observeCurrentUser { user ->
                val userUnit = user.unitUsed
                var unit = userUnit ?: ""
                // A user without a unit falls back to "kgs".
                if (userUnit == null) unit = "kgs"
                if (user.boxID != null) mBoxID = user.boxID!!
                val userGender = user.gender
                if (userGender != null) {
                    mGender = userGender
                    // the cached gender is stored with an offset of 5
                    SettingService.gender = mGender + 5
                }
                fetchUserRecords(unit)
            }
        } else {
            // Reverses the +5 cache offset. A cached 6 gives mGender 1, and a cached 1 is used as
            // is.
            if (gender < 5) {
                mGender = gender
            } else {
                mGender = gender - 5
            }
            mBoxID = boxID!!
            fetchUserRecords(unitUsed!!)
        }
    }

    private fun fetchUserRecords(unitUsed: String) {
        // On each callback with a record, the record is added, the list is re-sorted by ascending
        // date and every tab is refreshed. The shimmer is hidden in both branches.
        Api.user.observeUserPRs { UserPR, isNoResult ->
            if (isNoResult) {
                updateTabs(unitUsed, true)
                mShimmerLayout.stopShimmerAnimation()
                mShimmerLayout.visibility = LinearLayout.GONE
            } else {
                if (UserPR != null) mUserRecords.add(UserPR)
                mUserRecords.sortWith { x, y ->
                    x.date!!.compareTo(y.date)
                }
                updateTabs(unitUsed, false)
                mShimmerLayout.stopShimmerAnimation()
                mShimmerLayout.visibility = LinearLayout.GONE
            }
        }
    }

    private fun initList() {
        mPRList = UserPRSort.fetchLifting()
        mPRGymList = UserPRSort.fetchGym()
        mPRCardioList = UserPRSort.fetchCardio()

        mGirlsList = BenchmarksWod.fetchBenchmarks(0)
        mHeroesList = BenchmarksWod.fetchBenchmarks(1)
        mOpenList = BenchmarksWod.fetchBenchmarks(2)
        mNotableList = BenchmarksWod.fetchBenchmarks(3)

        loadUserRecords()
    }

    /**
     * A PR change reloads the settings and records from scratch.
     */
    @Subscribe
    fun onEvent(event: ChangePREvent?) {
        loadUserRecords()
    }

    @Subscribe
    fun handleSomethingElse(event: ChangeUnitEvent?) {
        Log.d(TAG, "handleSomethingElse: STRANGE")
        loadUserRecords()
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, so no event can touch mShimmerLayout or the child
        // pages after destruction.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
