/*
 * Shows one step of a five-step personal-record walkthrough. Each step has a category title, a
 * step counter, a progress bar whose width grows with the step, and a RecyclerView of the user's
 * PRs. onCreate reads the step and category from the arguments. onCreateView must fill categories
 * before updateView, because updateView compares stepNumber against categories.size. Continue asks
 * the host activity to inflate the next step, or on the last step checks the PR count and either
 * shows the shortfall in a dialog or opens the end fragment. loadUserRecords rebuilds the list,
 * and it runs again when a result with request code 1 carries "refreshList".
 */
package com.jalsator.kevinboirel.strivee.Other

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.isMoreThan5PRs

import java.util.Locale

class FLAnalysisListPRFragment : Fragment() {

    companion object {
        private const val TAG = "FLAnalysisListPFragment"

        /**
         * Divides by the system display density and truncates, so at density 3.0, 100 px becomes
         * 33 dp.
         */
        fun pxToDp(px: Int): Int {
            return (px / Resources.getSystem().displayMetrics.density).toInt()
        }

        /**
         * Multiplies by the density and truncates, so at density 3.0, 40 dp becomes 120 px.
         */
        fun dpToPx(dp: Int): Int {
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

    /** Variables  */
    lateinit var mContext: Context
    private lateinit var mRecyclerView: RecyclerView
    var mIFLAnalysisActivity: IFLAnalysisActivity? = null
    private lateinit var categoryText: TextView
    private lateinit var stepNumberText: TextView
    private lateinit var continueButton: Button
    lateinit var progressBar: ProgressBar
    private lateinit var stepBarView: View
    private lateinit var emptyProgressBar: View
    private var stepNumber: Int = 0
    private var categories = ArrayList<String>()
    /**
     * Stays "Open" only if the fragment is created without arguments.
     */
    private var currentCategory: String? = "Open"
    var unitUsed = ""
    /**
     * Shared across every PR callback in loadUserRecords and cleared at the start of each load.
     */
    val userRecords = ArrayList<UserPR>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments must hold an Int under "stepNumber", or this cast throws.
            this.stepNumber = it.get("stepNumber") as Int
            this.currentCategory = it.get("currentCategory") as String?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /** Inflate layout fragment */
        val mView: View =
            inflater.inflate(R.layout.fragment_fitlevelanalysis_listpr, container, false)

        /** Initialize Params */
        mContext = activity!!
        categoryText = mView.findViewById(R.id.categoryText)
        stepNumberText = mView.findViewById(R.id.stepNumberText)
        mRecyclerView = mView.findViewById(R.id.recyclerView)
        continueButton = mView.findViewById(R.id.continueButton)
        progressBar = mView.findViewById(R.id.progressBar)
        stepBarView = mView.findViewById(R.id.stepBarView)
        emptyProgressBar = mView.findViewById(R.id.emptyProgressBar)

        // Back Button clicked
        val backArrow = mView.findViewById<ImageView>(R.id.backArrow)
        // Pops the back stack when it has entries. With an empty stack, the activity finishes only
        // on step 0, and on any other step the click only logs.
        backArrow.setOnClickListener(View.OnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            val fragmentManager = fragmentManager!!
            if (fragmentManager.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fragmentManager.popBackStack()
            } else {
                if (stepNumber == 0) {
                    activity!!.finish()
                }
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        })

        /** setCategories() */
        setCategories()

        /** updateView() */
        updateView()

        /** loadUserRecords() */
        loadUserRecords()

        /** continueBtn clicked */
        continueButton.setOnClickListener(View.OnClickListener {
            // On step 2 ("Gym") this inflates step 3 with "Cardio". Only step 4 falls through to
            // the final check.
            if (stepNumber + 1 < categories.size) {
                mIFLAnalysisActivity!!.inflateFragment("PRLIST", stepNumber + 1, categories[stepNumber + 1])
            } else {
                // The progress bar stays visible until isMoreThan5PRs calls back.
                isHidden(progressBar, false)
                isMoreThan5PRs { isMoreThan5PRs, numberPRsAdded ->
                    isHidden(progressBar, true)
                    // With 3 PRs added, remaining is 2, and that count goes into the localized
                    // shortfall message.
                    val remaining = 5 - numberPRsAdded
                    if (!isMoreThan5PRs) {
                        var PRsLeft: String? = null

                        if (Locale.getDefault().language == "fr") {
                            PRsLeft = "Il manque encore $remaining PRs."
                        } else {
                            PRsLeft =
                                "Please add " + remaining + " more PRs."
                        }
                        val minimumPR = getString(R.string.PRs_minimum)
                        val builder = AlertDialog.Builder(mContext)
                        builder.setTitle(getString(R.string.Wait))
                            .setMessage("$minimumPR $PRsLeft")
                            .setCancelable(true)
                            .setPositiveButton(
                                "OK"
                            ) { dialog, id -> dialog.cancel() }
                        val alertDialog = builder.create()
                        alertDialog.show()
                        // The button is fetched after show(), because an AlertDialog creates its
                        // buttons only when it is shown.
                        val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        button.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.smoothRed,
                                null
                            )
                        )

                    } else {
                        // Enough PRs exist, so the host moves on to the end screen with no step or
                        // category.
                        mIFLAnalysisActivity!!.inflateFragment("FLAnalysisEndFragment", null, null)

                    }
                }

            }

        })

        return mView
    }

    /**
     * The insertion order defines the step indices: 0 Open, 1 Lift, 2 Gym, 3 Cardio, 4 Benchmarks.
     */
    private fun setCategories() {
        categories.add("Open")
        categories.add("Lift")
        categories.add("Gym")
        categories.add("Cardio")
        categories.add("Benchmarks")
    }

    private fun updateView() {
        stepNumberText.text = stepNumber.toString()

        // Only the last step relabels the button, to match the analysis launched in the continue
        // handler.
        if (stepNumber == categories.size - 1) {
            continueButton.text = getString(R.string.LAUNCH_ANALYSIS)
        }
        // On step 0 the bar keeps the width set in its layout.
        if (stepNumber != 0) {
            val display = (mContext as FitLevelAnalysisActivity).windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            // Update Progress Bar Width
            val params = stepBarView.layoutParams
            // Changes the width to the specified *pixels*
            params.width = (width - dpToPx(20 * 2)) / 4 * stepNumber
            stepBarView.layoutParams = params
        }
        // Update Category Text
        categoryText.text = currentCategory
    }

    private fun loadUserRecords() {

        // An empty adapter with isNoResult set is shown while the user and PRs load.
        initRecyclerView(null, this.unitUsed, true)
        isHidden(progressBar, false)
        userRecords.clear()

        // The unit comes from the current user, or is "kgs" when the user has none. The PR
        // observer is then started with that unit.
        Api.user.observeCurrentUser { user ->
            if (user.unitUsed != null) {
                unitUsed = user.unitUsed!!
                Api.user.observeUserPRs { userRecord, _ ->
                    if (userRecord != null) userRecords.add(userRecord)
                    // Each callback appends one record, re-sorts by ascending date and rebuilds
                    // the adapter, so the list grows one record at a time. Every record needs a
                    // non-null date for the first-argument unwrap.
                    userRecords.sortWith { first, second -> first.date!!.compareTo(second.date) }
                    initRecyclerView(userRecords, unitUsed, false)
                    isHidden(progressBar, true)
                }
            }
            // This branch matches the one above except for the default unit.
            if (user.unitUsed == null) {
                unitUsed = "kgs"
                Api.user.observeUserPRs { userRecord, _ ->
                    if (userRecord != null) userRecords.add(userRecord)
                    userRecords.sortWith { first, second -> first.date!!.compareTo(second.date) }
                    initRecyclerView(userRecords, unitUsed, false)
                    isHidden(progressBar, true)
                }

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FitLevelAnalysisActivity, or this cast throws. That activity is also
        // what inflateFragment is called on.
        mIFLAnalysisActivity = activity as FitLevelAnalysisActivity?
    }


    fun initRecyclerView(
        userRecords: ArrayList<UserPR>?,
        unitUsed: String,
        isNoResult: Boolean
    ) {
        // Each call replaces both the adapter and the layout manager with new ones, passing the
        // current stepNumber along.
        val adapter = FLPRListRecyclerViewAdapter(
            mContext, userRecords, unitUsed, stepNumber,
            isNoResult
        )
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled. On RESULT_OK the intent must be present, and only a
        // "refreshList" extra reloads the records.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val delegateName = data!!.getStringExtra("delegateName")
                if (delegateName == "refreshList") {
                    loadUserRecords()
                }
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "onActivityResult: pass annul\u00e9")
            }
        }
    }


}
