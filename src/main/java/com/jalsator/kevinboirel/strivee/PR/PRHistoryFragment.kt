/*
 * Shows the saved history of one personal record. onCreate copies the caller's arguments into
 * fields, and onCreateView binds the views and then calls loadHistory. loadHistory starts a
 * shimmer placeholder, clears the shared mRecords list and asks Api.user.getUserPRInfo for the
 * record. Each callback run adds the record if there is one, sorts the list by date and builds a
 * fresh PRHistoryRecyclerViewAdapter that holds that same list. The callback then stops and hides
 * the shimmer.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import io.supercharge.shimmerlayout.ShimmerLayout

class PRHistoryFragment : Fragment() {
    // Declare Variables
    private var mTitle: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mShimmerLayout: ShimmerLayout? = null
    private var mMainFL: ArrayList<String>? = null
    /**
     * The adapter is handed this list itself, so clearing it in loadHistory also empties what any
     * earlier adapter shows.
     */
    private val mRecords = ArrayList<UserPR>()

    private var mUnitUsed = ""
    private var mBoxID = ""
    private var mFL: String? = ""
    private var mPRID = ""
    private var mPRName: String = ""
    private var parentLayout: RelativeLayout? = null
    
    private var isBenchmark = false
    private var resultType: String = ""
    private var repsinrounds = 0
    private var timecap = 0
    private lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every key except FL and mainFL must be present with the cast type. A missing
        // "isBenchmark" or "timecap", for example, makes the non-null cast throw.
        if (arguments != null) {
            mPRName = requireArguments().get("PRName") as String
            mUnitUsed = requireArguments().get("unitUsed") as String
            mBoxID = requireArguments().get("boxID") as String
            mFL = requireArguments().get("FL") as String?
            mPRID = requireArguments().get("PRID") as String
            // This cast is unchecked. A null value is allowed here, but then initRecyclerView
            // returns early and the list stays empty.
            mMainFL = requireArguments().get("mainFL") as ArrayList<String>?
            isBenchmark = requireArguments().get("isBenchmark") as Boolean
            resultType = requireArguments().get("resultType") as String
            repsinrounds = requireArguments().get("repsinrounds") as Int
            timecap = requireArguments().get("timecap") as Int
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_prhistory, container, false)
        // mContext is lateinit, so nothing may build the adapter before this line runs.
        // loadHistory is called only after it, at the end of this method.
        mContext = requireActivity()
        mRecyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        mTitle = view.findViewById<View>(R.id.titleActivity) as TextView
        mTitle!!.text = getString(R.string.History)
        parentLayout = view.findViewById<View>(R.id.mainContainer) as RelativeLayout
        mShimmerLayout = view.findViewById(R.id.shimmerLayout)

        //back arrow
        val backArrow: ImageView = view.findViewById<View>(R.id.backArrow) as ImageView
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            val fragmentManager = this@PRHistoryFragment.fragmentManager!!
            // With an empty back stack the click only logs, and the screen stays open.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                Log.i("MainActivity", "popping backstack")
                fragmentManager.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }
        // This runs last because loadHistory and its callback use the shimmer, recycler view,
        // parent layout and mContext, which are all bound above.
        loadHistory()
        return view
    }

    private fun loadHistory() {
        mShimmerLayout!!.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        mShimmerLayout!!.setGradientCenterColorWidth(0.01f)
        mShimmerLayout!!.setMaskWidth(1.0f)
        mShimmerLayout!!.startShimmerAnimation()
        // Clearing first keeps a reload from showing duplicate entries.
        mRecords.clear()
        Api.user.getUserPRInfo(mPRName) { pr, isNoResult ->//callback from load records
            if (isNoResult) initRecyclerView(mUnitUsed, true) else {
                if (pr != null) {
                    mRecords.add(pr)
                }
                // Sorts oldest first by date. Every stored record must have a non-null date, or
                // the !! throws inside the callback.
                mRecords.sortWith { pr1, pr2 -> pr1.date!!.compareTo(pr2.date) }
                initRecyclerView(mUnitUsed, false)
            }
            //stop the shimmer on the loading card layout
            mShimmerLayout!!.stopShimmerAnimation()
            // Hiding runs on both branches, so the placeholder goes away even when
            // initRecyclerView returns early.
            mShimmerLayout!!.isHidden(true)
        }
    }

    /**déclaration du RecyclerView
     */
    private fun initRecyclerView(unitUsed: String, isNoResult: Boolean) {
        // No adapter is set when mainFL is missing, so the recycler view shows nothing.
        if (mMainFL == null) {
            return
        }
        val prHistoryRecyclerViewAdapter = PRHistoryRecyclerViewAdapter(mContext, parentLayout!!, mRecords, unitUsed, mPRID, mBoxID, mFL, mMainFL!!, isBenchmark, resultType,repsinrounds, timecap,isNoResult)
        mRecyclerView!!.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView!!.adapter = prHistoryRecyclerViewAdapter
    }

    companion object {
        private const val TAG = "PRHistoryFragment"
    }
}
