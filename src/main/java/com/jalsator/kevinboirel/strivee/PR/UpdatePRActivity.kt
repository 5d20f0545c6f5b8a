/*
 * Hosts the PR screens in R.id.container, starting with UpdatePRFragment. It implements
 * IUpdatePRActivity so that fragments can ask it to swap in another screen by tag. inflateFragment
 * and inflateFragmentHistory map a tag to a fragment class and forward their values to one of two
 * doFragmentTransaction overloads. Each overload packs the values into a Bundle under the keys the
 * receiving fragment reads, replaces the container and records the tag on the back stack. Tags not
 * listed do nothing.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.R

class UpdatePRActivity : AppCompatActivity(), IUpdatePRActivity {

    companion object {
        private const val TAG = "UpdatePRActivity"
        private const val ACTIVITY_NUM : Int = 3
    }

    private val mContext : Context = this@UpdatePRActivity
    /**
     * Set to the tag of the last fragment requested through the interface.
     */
    private var fragmentName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updatepr)
        // On recreation the FragmentManager restores the existing fragments, so adding
        // UpdatePRFragment again would place a second one in the container.
        if (savedInstanceState == null) {
            init()
        }
    }


    private fun init() {
        val fragment = UpdatePRFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    /**
     * This overload serves the analysis, movement and history screens. Arguments are attached only
     * when PRName is non-null. PRName, unitUsed and movementsBenchmark are then always present,
     * with the list empty when null. "mCategory" is added only when non-empty, and "isBenchmark"
     * only when non-null.
     */
    private fun doFragmentTransaction(
        fragment: Fragment, TAG: String, addToBackStack: Boolean,
        PRName : String?, unitUsed : String, category: String?, isBenchmark: Boolean?,
        movements: ArrayList<String>?
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (PRName != null) {
            val bundle = Bundle()
            // Pass PR's name to the receiving fragments
            bundle.putString("PRName", PRName)
            bundle.putString("unitUsed", unitUsed)
            // Optionals
            if (category != null && category != "" ) {
                bundle.putString("mCategory", category)
            }
            if (isBenchmark != null) {
                bundle.putBoolean("isBenchmark", isBenchmark)
            }
            bundle.putStringArrayList("movementsBenchmark", movements ?: ArrayList())

            fragment.arguments = bundle
        }

        transaction.replace(R.id.container, fragment, TAG)
        if (addToBackStack) {
            transaction.addToBackStack(TAG) // put TAG in stack so can be tracked to go back correctly
        }
        transaction.commit()
    }

    /**
     * This overload serves the history screen. String values are added only when non-null and
     * non-empty. mainFL, isBenchmark and resultType are added when non-null. The two integers are
     * always put, so a reader cannot tell an absent value from 0.
     */
    private fun doFragmentTransaction(
        fragment: Fragment, TAG: String, addToBackStack: Boolean, PRName : String?,
        unitUsed: String, boxID: String?, FL: String?, PRID: String?, mainFL: ArrayList<String>?,
        isBenchmark: Boolean?, resultType: String?, repsinrounds: Int, timecap: Int
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        if (PRName != null) {
            val bundle = Bundle()
            // Pass PR's name to the receiving fragments
            bundle.putString("PRName", PRName)
            bundle.putString("unitUsed", unitUsed)
            // Put OPTIONALS
            if (boxID != null && boxID != "" ) {
                bundle.putString("boxID", boxID)
            }
            if (FL != null && FL != "" ) {
                bundle.putString("FL", FL)
            }
            if (PRID != null && PRID != "" ) {
                bundle.putString("PRID", PRID)
            }
            if (mainFL != null) {
                bundle.putStringArrayList("mainFL", mainFL)
            }
            if (isBenchmark != null) {
                bundle.putBoolean("isBenchmark", isBenchmark)
            }
            if (resultType != null) {
                bundle.putString("resultType", resultType)
            }
            bundle.putInt("repsinrounds", repsinrounds)
            bundle.putInt("timecap", timecap)

            fragment.arguments = bundle
        }

        transaction.replace(R.id.container, fragment, TAG)
        if (addToBackStack) {
            transaction.addToBackStack(TAG) // put TAG in stack so can be tracked to go back correctly
        }
        transaction.commit()
    }

    /**
     * Only the "PR History" tag is handled, and it uses the overload that carries the history
     * fields.
     */
    override fun inflateFragmentHistory(fragmentTag: String, PRName : String,
        unitUsed : String, boxID: String, FL: String?, PRID: String,
        mainFL: ArrayList<String>, isBenchmark: Boolean, resultType: String,
        repsInRound: Int, timeCap: Int
    ) {
        when (fragmentTag) {
            "PR History"-> {
                val fragment = PRHistoryFragment()
                fragmentName = fragmentTag

                doFragmentTransaction(fragment, fragmentTag, true, PRName, unitUsed, boxID, FL, PRID,
                mainFL, isBenchmark, resultType, repsInRound, timeCap)
            }
        }
    }

    /**
     * Handles three tags. The movement and analysis screens receive the category and benchmark
     * data.
     */
    override fun inflateFragment(fragmentTag: String, PRName: String, unitUsed: String,
        mCategory: String, isBenchmark: Boolean, movementsBenchmark: ArrayList<String>?
    ) {
        when (fragmentTag) {
            "Workout Analysis PR" -> {
                val fragment = WorkoutAnalysisFragment()
                fragmentName = fragmentTag

                doFragmentTransaction(fragment, fragmentTag, true, PRName, unitUsed, mCategory, isBenchmark, movementsBenchmark)
            }
            "PR Movement" -> {
                val fragment = PRMovementFragment()
                fragmentName = fragmentTag

                doFragmentTransaction(fragment, fragmentTag, true, PRName, unitUsed, mCategory, isBenchmark, movementsBenchmark)
            }
            "PR History" -> {
                val fragment = PRHistoryFragment()
                fragmentName = fragmentTag

                // The empty category means "mCategory" is never put, and the null list arrives as
                // an empty "movementsBenchmark".
                doFragmentTransaction(fragment, fragmentTag, true, PRName, unitUsed, "", isBenchmark, null)
            }
        }
    }
}
