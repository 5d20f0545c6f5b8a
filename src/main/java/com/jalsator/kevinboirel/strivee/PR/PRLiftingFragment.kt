/*
 * Lifting tab of the records screen. It receives its data through updatePRList, which
 * BasePRFragment declares, and turns each update into a new PRListRecyclerViewAdapter. mContext
 * and mRecyclerView are set only in onCreateView, so an update has effect only after the view
 * exists. retainInstance keeps this object alive when the activity is recreated.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.UserPRSort
import com.jalsator.kevinboirel.strivee.R

class PRLiftingFragment : BasePRFragment() {
    private var mTabsLayout: RelativeLayout? = null
    private var mContext: Context? = null
    // Declare Variables
    private var mRecyclerView: RecyclerView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment object survives activity recreation, but onCreateView still runs again, so
        // mContext and mRecyclerView are rebound to the new activity and layout.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_pr_lifting, container, false)
        mContext = requireActivity()
        mRecyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        mTabsLayout = view.findViewById<View>(R.id.tabsLayout) as RelativeLayout?
        return view
    }

    /**déclaration du RecyclerView
     */
    override fun updatePRList(prList: ArrayList<UserPRSort>, userRecords: ArrayList<UserPR>,
                              unitUsed: String, gender: Int, category: String, boxID: String, isNoResult: Boolean?) {
        // A null isNoResult makes the !! throw here, before any adapter is built.
        initRecyclerView(prList, userRecords, unitUsed, gender, category, boxID, isNoResult!!)
    }

    private fun initRecyclerView(prList: ArrayList<UserPRSort>, userRecords: ArrayList<UserPR>,
                                 unitUsed: String, gender: Int, category: String, boxID: String, isNoResult: Boolean) {
        // An update that arrives before onCreateView is dropped. This class keeps no copy of it to
        // apply later.
        if (mContext == null) {
            return
        }
        // Each update replaces the adapter completely instead of changing the current one.
        val adapter = PRListRecyclerViewAdapter(mContext!!, prList, userRecords, unitUsed, gender, category, boxID, isNoResult)
        mRecyclerView!!.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView!!.adapter = adapter
    }

    companion object {
        private const val TAG = "ProfileInfoFragment"
    }
}
