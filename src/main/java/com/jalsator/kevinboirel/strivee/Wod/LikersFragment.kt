/*
 * Shows the users who gave fist bumps as a list. The likers map arrives in the argument Bundle
 * under "likers" and is read in onCreate, before any view exists. It is handed to
 * LikersRecyclerViewAdapter when the view is built, and an absent or empty map switches the
 * adapter to its single empty-row mode. The back arrow pops the back stack, returning to the
 * screen that LeaderboardActivity replaced when it opened this list.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R

class LikersFragment : Fragment() {

    companion object {
        private const val TAG = "Fragment"
    }

    private lateinit var mContext: Context
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTitle: TextView

    //var
    private var mILeaderboardActivity: ILeaderboardActivity? = null
    /**
     * Starts as an empty map, so a fragment created without arguments is treated as having no
     * likers.
     */
    private var mLikers: HashMap<String, User>? = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // The cast is unchecked. A missing key yields null, which onCreateView treats the same
            // as an empty map.
            mLikers = bundle.getSerializable("likers") as HashMap<String, User>?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_scoreleaderboard_likers, container, false)

        // activity!! throws if the fragment is not attached. The host activity is used as the
        // context for the adapter and the layout manager.
        mContext = activity!!
        mRecyclerView = view.findViewById(R.id.recyclerView)

        //Widgets
        mTitle = view.findViewById(R.id.titleActivity)
        mTitle.text = getString(R.string.Fist_Bumps)

        //Progress Bar
        mProgressBar = view.findViewById(R.id.progressBar)
        isHidden(mProgressBar, true)

        var backArrow: ImageView = view.findViewById(R.id.backArrow)
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")

            val fm = fragmentManager!!
            // Pops only when an entry exists. LeaderboardActivity pushes one each time it opens
            // this list, so popping returns to the prior fragment.
            if(fm.backStackEntryCount>0){
                Log.i("MainActivity","popping backstack")
                fm.popBackStack()
            }
            else {
                Log.i("MainActivity","nothing on backstack, calling super")
            }
        }

        // The elvis default turns a null map into true, so null and empty both show the empty
        // layout.
        if(mLikers?.isEmpty() ?: true) {
            initRecyclerView(true)
        } else {
            // Init RecyclerView
            initRecyclerView(false)
        }
        return view
    }

    ////////////////////////// INIT ////////////////////////////
    private fun initRecyclerView(isNoResult: Boolean) {
        Log.d(TAG, "initRecyclerView: start")

        // The map is passed by reference, and the adapter reads it again on every bind.
        val adapter = LikersRecyclerViewAdapter(mContext, mLikers, isNoResult)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    /////////////////////// INTERFACE ///////////////////////
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is cast to LeaderboardActivity, so attaching this fragment to any other
        // activity type throws ClassCastException.
        mILeaderboardActivity = activity as LeaderboardActivity?
    }


}
