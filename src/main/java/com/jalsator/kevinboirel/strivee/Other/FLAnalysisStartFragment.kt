/*
 * Shows the first screen of the fit level analysis and decides where to go from it. The fragment
 * talks to its host only through IFLAnalysisActivity, which onAttach sets, so every button handler
 * relies on onAttach having run. Pressing begin loads the user's current PRs through Api.user.
 * With five or more distinct PR names it asks the host for the end fragment. Otherwise it
 * rearranges this same view into the step 1 prompt, where the yes and no buttons open the PR list.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import java.util.HashMap

class FLAnalysisStartFragment : Fragment() {

    /**
     * Set in onAttach and read with !! in the click handlers, so the fragment must be attached
     * before any button fires.
     */
    var mIFLAnalysisActivity: IFLAnalysisActivity? = null
    private var mContext: Context? = null

    lateinit var mBeginButton: Button
    lateinit var mProgressBarLayout: RelativeLayout
    private lateinit var mNoButton: Button
    private lateinit var mYesButton: Button
    lateinit var mTwoButtonsLayout: LinearLayout
    lateinit var mTitleFitLevelLayout: LinearLayout
    lateinit var mListLayout: RelativeLayout
    lateinit var mDescriptionTipsText: TextView
    lateinit var mTitleTipsText: TextView
    lateinit var mBigTitleTipsText: TextView
    lateinit var mOpenDescriptionText: TextView
    lateinit var backgroundCardLayout: LinearLayout
    lateinit var loadingProgressBar: ProgressBar
    lateinit var titleActivity: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_fitlevelanalysis_start, container, false)

        // Back arrow
        view.findViewById<ImageView>(R.id.backArrow).setOnClickListener {

            // Pops this fragment's back stack entry when there is one, otherwise finishes the
            // host. This start fragment is committed without a back stack entry, so it takes the
            // finish path.
            val fm = fragmentManager!!
            if (fm.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fm.popBackStack()
            } else {
                activity!!.finish()
            }
        }

        mContext = activity

        mProgressBarLayout = view.findViewById(R.id.progressBarLayout)
        mBeginButton = view.findViewById(R.id.beginButton)
        mYesButton = view.findViewById(R.id.yesButton)
        mNoButton = view.findViewById(R.id.noButton)
        mTwoButtonsLayout = view.findViewById(R.id.twoButtonsLayout)
        mTitleFitLevelLayout = view.findViewById(R.id.titleFitLevelLayout)
        mListLayout = view.findViewById(R.id.listLayout)
        mDescriptionTipsText = view.findViewById(R.id.descriptionTipsText)
        mTitleTipsText = view.findViewById(R.id.titleTipsText)
        mBigTitleTipsText = view.findViewById(R.id.bigTitleTipsText)
        mOpenDescriptionText = view.findViewById(R.id.openDescriptionText)
        backgroundCardLayout = view.findViewById(R.id.backgroundCardLayout)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        titleActivity = view.findViewById(R.id.titleActivity)

        // Passing a step number and a category makes the host attach them as arguments to the PR
        // list fragment.
        mNoButton.setOnClickListener { mIFLAnalysisActivity!!.inflateFragment("PRLIST", 1, "Lift") }

        // With null step and category the host attaches no arguments to the PR list fragment.
        mYesButton.setOnClickListener { mIFLAnalysisActivity!!.inflateFragment("PRLIST", null, null) }

        mBeginButton.setOnClickListener {

            isHidden(loadingProgressBar, false)

            // 20 dp converted to pixels for the side margins below; at a display density of 2.0
            // this gives 40.
            val px20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, mContext!!.resources.displayMetrics).toInt()

            // Keyed by PRName, so PRs sharing a name count once and PRs with a null name are
            // skipped.
            val dict : HashMap<String, UserPR> = HashMap()
            Api.user.observeAllCurrentPRs { list: ArrayList<UserPR> ->
                for (pr in list) {
                    pr.PRName?.let { dict.put(it, pr) }
                }

                isHidden(loadingProgressBar, true)

                // The threshold counts distinct names, not PRs: six PRs with two sharing a name
                // and one unnamed give four keys, so the step 1 prompt is shown.
                if (dict.size >= 5) {
                    mIFLAnalysisActivity!!.inflateFragment("FLAnalysisEndFragment", null, null)
                } else {
                    // Changes this view in place rather than replacing the fragment, so no back
                    // stack entry is added.
                    mTitleTipsText.text = App.appContext.getString(R.string.FIND_YOUR_FIT_LEVEL)
                    isHidden(mTitleFitLevelLayout, true)
                    isHidden(mBeginButton, true)
                    isHidden(mListLayout, true)
                    isHidden(mDescriptionTipsText, true)
                    isHidden(mOpenDescriptionText, false)
                    isHidden(mTwoButtonsLayout, false)
                    isHidden(mBigTitleTipsText, false)
                    isHidden(mProgressBarLayout, false)
                    titleActivity.text = App.appContext.getString(R.string.Step_1)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // The side margins are in converted dp, but the top value of 160 is passed as
                    // raw pixels.
                    params.setMargins(px20, 160, px20, 0)
                    backgroundCardLayout.layoutParams = params
                }
            }
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mIFLAnalysisActivity = activity as FitLevelAnalysisActivity
    }

    companion object {

        private const val TAG = "FLAnalysisStartFragment"
    }
}
