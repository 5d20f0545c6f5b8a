/*
 * Shows a searchable list of athletes taken from an Open leaderboard and reports which athlete the
 * user picks. onCreate reads the scores JSON, scope and gender from the arguments, then
 * onCreateView sets the title, builds one map per athlete through extractAthletes and attaches
 * OpenSearchRecyclerViewAdapter. Each change to the search text runs the adapter's filter, and
 * tapping a row calls back into selectUser. selectUser posts an OpenAthleteSelectEvent on the
 * default EventBus, then goBack reports RESULT_OK to the target fragment and pops the back stack
 * when it has entries.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutOverallScore
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.OpenAthleteSelectEvent
import com.jalsator.kevinboirel.strivee.Utils.fromJson
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus

class OpenSearchFragment : Fragment() {

    companion object {
        private const val TAG = "Fragment"
    }

    internal lateinit var adapter: OpenSearchRecyclerViewAdapter
    private lateinit var mContext: Context
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var searchBar: SearchView
    private lateinit var leaderboardNameLabel: TextView
    /**
     * Stays empty when the arguments carry no "overallScoresData", so the list then has nothing to
     * search.
     */
    private var overallScores: ArrayList<OpenWorkoutOverallScore> = arrayListOf()
    private var scoresFiltered: ArrayList<OpenWorkoutOverallScore> = arrayListOf()
    var athletesFromScores = arrayListOf<HashMap<String, String>>()
    var athletesFiltered = arrayListOf<HashMap<String, String>>()
    var scopeToDisplay = "box"
    var genderToDisplay = "male"

    /**
     * Missing argument keys keep the defaults, so scope stays "box" and gender stays "male".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            bundle.getString("overallScoresData")?.let {
                // The anonymous TypeToken subclass keeps the full generic list type, which a plain
                // class literal would lose to erasure.
                val type: Type = object : TypeToken<ArrayList<OpenWorkoutOverallScore>>() {}.type
                overallScores = fromJson(it, type) as ArrayList<OpenWorkoutOverallScore>
            }
            bundle.getString("scope")?.let {
                scopeToDisplay = it
            }
            bundle.getString("gender")?.let {
                genderToDisplay = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_opensearch, container, false)
        mContext = requireActivity()

        mRecyclerView = view.findViewById(R.id.recyclerView)
        searchBar = view.findViewById(R.id.searchBar)
        leaderboardNameLabel = view.findViewById(R.id.leaderboardNameLabel)

        // Any scope other than "box" is shown as "Worldwide", and any gender other than "male" as
        // "Women": scope "world" with gender "female" gives "Open Women Worldwide".
        val scopeName = if (scopeToDisplay == "box") "Box" else "Worldwide"
        val genderName = if (genderToDisplay == "male") "Men" else "Women"
        leaderboardNameLabel.text = "Open $genderName $scopeName"

        val backArrow = view.findViewById<View>(R.id.backArrow) as ImageView
        backArrow.setOnClickListener { goBack() }

        // Runs after mRecyclerView is found because it ends by creating the adapter that the query
        // listener below filters through.
        extractAthletes()

        searchBar.requestFocus()
        // Replaces the close button's listener so that closing hides the keyboard and clears the
        // text without submitting it.
        val closeButton: View? = searchBar.findViewById(R.id.search_close_btn)
        closeButton?.setOnClickListener {
            removeKeyboard(requireActivity())
            searchBar.setQuery("", false)
        }

        searchBar.imeOptions = EditorInfo.IME_ACTION_DONE

        searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Every keystroke refilters; an empty query yields an empty list, so no rows show
            // until the user types.
            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })

        return view
    }

    /**
     * Uses only the first entry of each score's userScores. Scores with null userScores, or whose
     * first entry lacks a first name, last name or image URL, are skipped, and a missing box name
     * becomes an empty string. Ends by rebuilding the adapter.
     */
    fun extractAthletes() {
        athletesFromScores.clear()
        for (score in overallScores) {
            score.userScores?.let {
                val firstname: String? = it[0].firstname
                val lastname: String? = it[0].lastname
                val profileImageUrl: String? = it[0].userProfileImage
                if (firstname != null && lastname != null && profileImageUrl != null) {
                    val boxName: String = it[0].userBoxName ?: ""
                    val ava: HashMap<String, String> = hashMapOf(
                            "id" to score.userID!!,
                            "firstname" to firstname,
                            "lastname" to lastname,
                            "profileImageUrl" to profileImageUrl,
                            "boxName" to boxName,
                            )
                    athletesFromScores.add(ava)
                }
            }
        }
        initRecyclerView()
    }

    /**
     * Subscribers to the default EventBus receive the chosen ID before this screen closes.
     */
    fun selectUser(userID: String) {
        val openAthleteSelectEvent: OpenAthleteSelectEvent = OpenAthleteSelectEvent()
        openAthleteSelectEvent.userID = userID
        EventBus.getDefault().post(openAthleteSelectEvent)
        goBack()
    }

    /**
     * Passes an Intent to the target fragment's onActivityResult with the stored request code and
     * RESULT_OK. The keyboard is hidden and the query cleared only when there is a back stack
     * entry to pop; otherwise the call just logs.
     */
    fun goBack() {
        val fm: FragmentManager? = fragmentManager
        val stringData = Intent(getContext(), OpenSearchFragment::class.java)
        stringData.putExtra("value", "salutuu")
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, stringData)
        if (fm!!.backStackEntryCount > 0) {
            Log.i("MainActivity", "popping backstack")
            removeKeyboard(requireActivity())
            searchBar.setQuery("", false)
            fm.popBackStack()
        } else {
            Log.i("MainActivity", "nothing on backstack, calling super")
        }
    }

    /**
     * The adapter keeps the fragment's own list as its source and this fragment for row taps.
     */
    private fun initRecyclerView() {
        adapter = OpenSearchRecyclerViewAdapter(mContext, athletesFromScores, this)
        mRecyclerView!!.adapter = adapter
        mRecyclerView!!.layoutManager = LinearLayoutManager(mContext)
    }
}
