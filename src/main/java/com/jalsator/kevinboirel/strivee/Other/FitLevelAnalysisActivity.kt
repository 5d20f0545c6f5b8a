/*
 * Hosts the fit level analysis fragments in R.id.container and acts as their IFLAnalysisActivity.
 * It starts with the start fragment. Fragments then call inflateFragment with a tag to move to the
 * PR list or the end fragment. Each move replaces the container and goes on the back stack.
 * Activity results are forwarded to the fragments.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.R

class FitLevelAnalysisActivity : AppCompatActivity(), IFLAnalysisActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flanalysis)
        // On recreation the fragment manager restores the fragments itself, so adding the start
        // fragment again would duplicate it.
        if (savedInstanceState == null) {
            init()
        }
    }

    private fun init() {

        val flAnalysisStartFragment = FLAnalysisStartFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Committed without a back stack entry, so popping later screens returns here.
        fragmentTransaction.replace(R.id.container, flAnalysisStartFragment, "tagtag")
        fragmentTransaction.commit()
    }

    private fun doFragmentTransaction(fragment: Fragment, tag: String, add: Boolean, stepNumber: Int?, currentCategory: String?) {

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Arguments are set only when both values are present; a call with only one of them passes
        // no arguments.
        if (stepNumber != null && currentCategory != null) {
            val bundle = Bundle()
            bundle.putInt("stepNumber", stepNumber)
            bundle.putString("currentCategory", currentCategory)
            fragment.arguments = bundle
        }
        fragmentTransaction.replace(R.id.container, fragment, tag)
        if (add) {
            fragmentTransaction.addToBackStack(tag)
        }

        fragmentTransaction.commit()
    }

    override fun inflateFragment(fragmentTag: String,stepNumber:Int?, currentCategory:String?) {

        // Both recognised tags add a back stack entry; any other tag does nothing.
        if (fragmentTag == "PRLIST") {
            doFragmentTransaction(FLAnalysisListPRFragment(), fragmentTag, true, stepNumber, currentCategory)
        } else if (fragmentTag == "FLAnalysisEndFragment") {

            doFragmentTransaction(FLAnalysisEndFragment(), fragmentTag, true, stepNumber, currentCategory)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment the support fragment manager lists for this
        // activity.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val TAG = "FitLevelAnalysisActivit"
    }
}
