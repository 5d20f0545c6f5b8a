/*
 * Shows benchmark workouts in a list split across four tabs, rebuilding the list adapter whenever
 * new data arrives or a tab button is tapped. New data enters through updatePRList and goes to
 * applyPRList, which stores every list and setting in fields and then redraws whichever tab is
 * current. The tab buttons read only those stored fields, so tapping before any data arrives shows
 * empty lists with default settings. Redrawing happens only once onCreateView has set the context,
 * so data applied earlier is kept in the fields but not drawn.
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

import com.jalsator.kevinboirel.strivee.Model.BenchmarksWod
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R

import java.util.ArrayList

class PRBenchmarksFragment : BaseBenchmarksFragment() {

    //Log
    companion object {
        private const val TAG = "ProfileInfoFragment"
    }

    // RecyclerView
    private lateinit var mRecyclerView: RecyclerView

    //Context
    private var mContext: Context? = null

    // UI
    private lateinit var mButton1: RelativeLayout
    private lateinit var mButton2: RelativeLayout
    private lateinit var mButton3: RelativeLayout
    private lateinit var mButton4: RelativeLayout
    private lateinit var mTabsLayout: RelativeLayout

    // Units used
    private var mUnitUsed: String? = null

    // Gender
    private var mGender: Int = 0

    // Benchmarks Lists
    private var mGirls: ArrayList<BenchmarksWod> = ArrayList()
    private var mHeroes: ArrayList<BenchmarksWod> = ArrayList()
    private var mOpen: ArrayList<BenchmarksWod> = ArrayList()
    private var mNotable: ArrayList<BenchmarksWod> = ArrayList()
    /**
     * The same user records go to the adapter of every tab, whichever benchmark list is shown.
     */
    private var mUserRecords: ArrayList<UserPR> = ArrayList()

    //select Benchmarks Category
    private var mCategory: String = ""

    //Tab
    private var tab: String = "girls"

    //is no result
    private var mIsNoResult: Boolean = false

    //BoxID
    private var mBoxID: String = ""

    /**
     * Passes the fresh arguments straight through, so the redraw uses them directly rather than
     * reading them back from the fields.
     */
    override fun updatePRList(
        girls: ArrayList<BenchmarksWod>,
        heroes: ArrayList<BenchmarksWod>,
        open: ArrayList<BenchmarksWod>,
        notable: ArrayList<BenchmarksWod>,
        userPRList: ArrayList<UserPR>,
        unitUsed: String,
        gender: Int,
        category: String,
        boxID: String,
        isNoResult: Boolean?
    ) {
        // A null isNoResult throws here.
        applyPRList(
            girls,
            heroes,
            open,
            notable,
            userPRList,
            unitUsed,
            gender,
            category,
            boxID,
            isNoResult!!
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A retained instance survives activity recreation, so the stored lists and the current
        // tab remain while onCreateView runs again and rebinds the views.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView =  inflater.inflate(R.layout.fragment_pr_lifting, container, false)
        // Throws if the fragment has no activity. A non-null mContext is also the signal
        // initRecyclerView checks before it touches mRecyclerView, which is assigned on the next
        // line.
        mContext = activity!!
        mRecyclerView = rootView.findViewById(R.id.recyclerView)
        mButton1 = rootView.findViewById(R.id.button1)
        mButton2 = rootView.findViewById(R.id.button2)
        mButton3 = rootView.findViewById(R.id.button3)
        mButton4 = rootView.findViewById(R.id.button4)
        mTabsLayout = rootView.findViewById(R.id.tabsLayout)
        mTabsLayout.isHidden(false)

        // Each button sets tab before redrawing, so a later applyPRList keeps showing the tab the
        // user chose. For example, tapping button2 sets "heroes", and the next data update redraws
        // the heroes list.
        mButton1.setOnClickListener {
            tab = "girls"
            initRecyclerView(
                mGirls,
                mUserRecords,
                mUnitUsed,
                mGender,
                mCategory,
                mBoxID,
                mIsNoResult
            )
        }

        mButton2.setOnClickListener {
            tab = "heroes"
            initRecyclerView(
                mHeroes,
                mUserRecords,
                mUnitUsed,
                mGender,
                mCategory,
                mBoxID,
                mIsNoResult
            )
        }

        mButton3.setOnClickListener {
            tab = "open"
            initRecyclerView(
                mOpen,
                mUserRecords,
                mUnitUsed,
                mGender,
                mCategory,
                mBoxID,
                mIsNoResult
            )
        }

        mButton4.setOnClickListener {
            tab = "notable"
            initRecyclerView(
                mNotable,
                mUserRecords,
                mUnitUsed,
                mGender,
                mCategory,
                mBoxID,
                mIsNoResult
            )
        }

        return rootView
    }

    /**
     * Stores everything first and then redraws, so tab clicks made after this call show the new
     * data rather than the previous set.
     */
    private fun applyPRList(
        girls: ArrayList<BenchmarksWod>,
        heroes: ArrayList<BenchmarksWod>,
        open: ArrayList<BenchmarksWod>,
        notable: ArrayList<BenchmarksWod>,
        userPRList: ArrayList<UserPR>,
        unitUsed: String,
        gender: Int,
        category: String,
        boxID: String,
        isNoResult: Boolean
    ){

        mBoxID = boxID

        mGirls = girls
        mHeroes = heroes
        mOpen = open
        mNotable = notable
        mUserRecords = userPRList

        mUnitUsed = unitUsed
        mGender = gender
        mCategory = category
        mIsNoResult = isNoResult

        // tab only ever holds one of these four values, starting at "girls", so exactly one branch
        // runs. An update that arrives while "open" is selected rebuilds the list from the new
        // open argument.
        when (tab) {
            "heroes" -> initRecyclerView(
                heroes,
                userPRList,
                unitUsed,
                gender,
                category,
                boxID,
                isNoResult
            )
            "open" -> initRecyclerView(open, userPRList, unitUsed, gender, category, boxID, isNoResult)
            "girls" -> initRecyclerView(girls, userPRList, unitUsed, gender, category, boxID, isNoResult)
            "notable" -> initRecyclerView(notable, userPRList, unitUsed, gender, category, boxID, isNoResult)
        }
    }

    /**
     * Builds a brand-new adapter on every call instead of updating the existing one. If mContext
     * is still null, nothing is drawn, and the data waits in the fields for the next call.
     */
    private fun initRecyclerView(prList: ArrayList<BenchmarksWod>, userRecords: ArrayList<UserPR>, unitUsed: String?, gender: Int, category: String, boxID: String, isNoResult: Boolean){
        if (mContext != null) {
            val context = mContext!!
            // A null unitUsed, which happens when a tab is tapped before any data has arrived,
            // reaches the adapter as an empty string.
            val adapter = BenchmarksListRecyclerViewAdapter(
                context,
                prList,
                userRecords,
                unitUsed ?: "",
                gender,
                category,
                boxID,
                isNoResult
            )
            // The layout manager is replaced on every call along with the adapter.
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            mRecyclerView.adapter = adapter
        }
    }

}
