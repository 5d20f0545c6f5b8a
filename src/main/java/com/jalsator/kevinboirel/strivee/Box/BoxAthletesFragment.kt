/*
 * Shows a searchable, pull-to-refresh list of the athletes in the current user's box.
 * fetchAthletes resolves the current user, then receives box members one at a time into mAthletes,
 * rebuilding the RecyclerView adapter after each one so the list grows as results arrive. Search
 * text is pushed into the adapter's filter. A ChangeBoxEvent on the EventBus triggers a fresh
 * fetch. Users with no box, or with the "independent" box, get no member fetch at all.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BoxAthletesFragment : Fragment() {

    private lateinit var searchBar: SearchView
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Replaced on every initRecyclerView call, so search filtering targets the newest adapter.
     */
    internal lateinit var adapter: BoxAthletesRecyclerViewAdapter
    private lateinit var mContext: Context
    private lateinit var mSwiperefresh: SwipeRefreshLayout

    /**
     * This backing list is shared with each adapter instance and is cleared at the start of every
     * fetch.
     */
    private val mAthletes = ArrayList<User>()




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_box_athletes, container, false)

        mContext = activity!!


        mRecyclerView = view.findViewById(R.id.recyclerView)
        mSwiperefresh = view.findViewById(R.id.swiperefresh)
        searchBar = view.findViewById(R.id.searchBar)

        // Built with isNoResult true and not attached to the RecyclerView. initRecyclerView
        // attaches the adapter that is actually shown.
        adapter = BoxAthletesRecyclerViewAdapter(mContext, mAthletes, true)

        mSwiperefresh.setOnRefreshListener { fetchAthletes(true) }

        val backArrow = view.findViewById<ImageView>(R.id.backArrow)

        backArrow.setOnClickListener {
            val fragmentManager = fragmentManager!!
            // Only pops when an entry exists; with an empty back stack the tap just logs.
            if (fragmentManager.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                removeKeyboard(requireActivity())
                fragmentManager.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }

        val searchIconButton = searchBar.findViewById<View>(R.id.search_close_btn)
        searchIconButton?.setOnClickListener {
            removeKeyboard(requireActivity())
            searchBar.setQuery("", false)
        }

        searchBar.imeOptions = EditorInfo.IME_ACTION_DONE
        searchBar.setOnQueryTextListener(object :  SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on every keystroke. Returning false keeps SearchView's default handling.
                adapter.filter.filter(newText)
                return false
            }
        })

        fetchAthletes(false)

        // The check stops EventBus from throwing on a second register when the retained instance
        // builds its view again. onDestroyView unregisters to match.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return view
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun fetchAthletes(withRefresher: Boolean) {
        // Clearing first stops a refresh or a box change from duplicating athletes already listed.
        mAthletes.clear()

        Api.user.observeCurrentUser {
            // No member query runs in these cases, so the refresh spinner must be stopped here or
            // it keeps spinning.
            if (withRefresher && (it.boxID == null || it.boxID == "independent")) {
                mSwiperefresh.isRefreshing = false
            }
            it.boxID?.let { it1 ->
                if (it1 != "independent") {
                    Api.user.observeUsersFromBoxId(it1) { athlete, isNoResult ->
                        when {
                            isNoResult -> {
                                // An empty box still rebuilds the adapter, with the flag telling
                                // it there are no results.
                                initRecyclerView(true)
                            }
                            else -> {
                                athlete?.let { it2 -> mAthletes.add(it2) }

                                // Runs once per athlete, so a box of five members builds five
                                // adapters, and the last one holds all five.
                                initRecyclerView(false)
                            }
                        }
                        // The spinner stops on the first callback, possibly before later athletes
                        // have arrived.
                        if(withRefresher) {
                            mSwiperefresh.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Initialize the athletes RecyclerView
     */
    private fun initRecyclerView(isNoResult: Boolean) {
        Log.d(TAG, "initRecyclerView: start")
        adapter = BoxAthletesRecyclerViewAdapter(mContext, mAthletes, isNoResult)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)

    }

    @Subscribe
    fun onEvent(event: ChangeBoxEvent) {
        fetchAthletes(false)
    }

    companion object {
        private const val TAG = "BoxAthletesFragment"
    }
}
