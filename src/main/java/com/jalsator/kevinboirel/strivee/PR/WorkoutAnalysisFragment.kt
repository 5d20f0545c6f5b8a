/*
 * Displays the analysis tab for one PR inside its host activity. onCreateView inflates the layout
 * and copies the PR and benchmark details from the host activity's intent extras into fields. It
 * titles the screen with the PR name and wires two controls: the first tab button pops the
 * fragment back stack, and the back arrow finishes the host. onAttach keeps the host as an
 * IUpdatePRActivity, and onActivityResult relays a refresh request for request code 1 through the
 * default EventBus.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangePREvent

import org.greenrobot.eventbus.EventBus

/*
Shows the analysis tab of a PR.
 */
class WorkoutAnalysisFragment : Fragment() {

    /**
     * Set in onAttach from the host activity and stays null until then.
     */
    private var mIUpdatePRActivity: IUpdatePRActivity? = null
    private var mContext: Context? = null
    private var isBenchmark:Boolean = false
    private var mResultType:String? = null
    private var mUnitUsed:String? = null
    private var mCategory: String? = null
    private var mPRName: String? = null
    private var mPRID: String? = null
    //Wodinfo
    private var titleBenchmark: String? = null
    private var repsinrounds: Int = 0
    private var descriptionBenchmark: String? = null
    private lateinit var mTab1Button: Button
    private lateinit var mTab2Button: Button
    private lateinit var mTitle: TextView

    companion object{
        private const val TAG = "WorkoutAnalysisFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_workoutanalysis, container, false)
        // Assigned here rather than in onAttach, so it stays null until the view is first created.
        mContext = activity

        //get intent data from activity hosting this fragment
        val intent : Intent = activity!!.intent
        // Extras are read again on every view creation. A missing string extra yields null, while
        // the boolean and int extras fall back to false and 0.
        mPRName = intent.getStringExtra("PRName")
        mPRID = intent.getStringExtra("PRID")
        mCategory = intent.getStringExtra("categoryPR")
        mResultType = intent.getStringExtra("resultType")
        mUnitUsed = intent.getStringExtra("unitUsed")
        isBenchmark = intent.getBooleanExtra("isBenchmark", false)
        //Wodinfo
        titleBenchmark = intent.getStringExtra("titleBenchmark")
        descriptionBenchmark = intent.getStringExtra("descriptionBenchmark")
        repsinrounds = intent.getIntExtra("repsinrounds",0 )

        //define widgets
        mTab1Button = view.findViewById(R.id.tab1Button)
        mTab2Button = view.findViewById(R.id.tab2Button)
        mTitle = view.findViewById(R.id.titleActivity)
        mTitle.text = mPRName

        //call the top buttons
        mTab1Button.setOnClickListener {
            // Throws if the fragment is no longer attached to a fragment manager.
            val manager = fragmentManager!!
            val count = manager.backStackEntryCount
            // With one or more entries, the top one is popped; with none, the click only logs.
            if (count > 0) {
                Log.i("MainActivity", "popping backstack")
                manager.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")

            }
        }

        //back to profile button
        val backArrow: ImageView = view.findViewById(R.id.backArrow)
        // Finishing the host activity closes this fragment along with it.
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            //this will take the user back to the activity hosting this fragment for navigation
            activity!!.finish()
        }


        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast gives null when no activity is attached, but it throws if the host is
        // not an UpdatePRActivity.
        mIUpdatePRActivity = activity as UpdatePRActivity?
    }


    @Deprecated("Deprecated in Java")
    //note: for result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            //if changes, send a signal to profile prs to refresh
            if (resultCode == AppCompatActivity.RESULT_OK) {
                // Throws if a RESULT_OK arrives without a result intent.
                val result: String? = data!!.getStringExtra("delegateName")
                // Any other delegateName value is ignored.
                if (result == "refreshPR"){
                    EventBus.getDefault().post(ChangePREvent())
                }
            }
            // A cancelled result only logs, and nothing is posted.
            if (resultCode == AppCompatActivity.RESULT_CANCELED) {
                Log.d(TAG, "onActivityResult: pass annulé")
            }
        }
    }

}
