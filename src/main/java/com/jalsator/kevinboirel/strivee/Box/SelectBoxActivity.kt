/*
 * Hosts the box-selection fragments in R.id.container. On first creation it reads the optional
 * "fromPage" extra and shows SelectBoxFragment without a back-stack entry. Later, inflateFragment
 * swaps in EngageSelectBoxFragment on the back stack, and doFragmentTransaction packs its
 * arguments into a Bundle. goToMainActivity ends this screen and opens MainActivity.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R

class SelectBoxActivity : AppCompatActivity(), ISelectBoxActivity {

    /*
    interface
     */
    override fun inflateFragment(fragmentTag: String, fromNonAffiliate: Boolean, positionUser: String, boxname: String?, fromPage: String) {
        // Only the "Engage Select Box" tag is handled; any other tag does nothing.
        when(fragmentTag) {
            "Engage Select Box" -> {
                val fragment = EngageSelectBoxFragment()
                fragmentName = fragmentTag
                // positionUser travels as the email parameter and is stored under the
                // "positionUser" key. true puts this fragment on the back stack, so Back returns
                // to the select-box screen.
                doFragmentTransaction(fragment, fragmentTag, true, fromNonAffiliate, positionUser, boxname, fromPage)
            }
        }
    }

    /*
    vars
     */
    companion object {
        private const val TAG = "SelectBoxActivity"
    }

    private var fragmentName = ""
    private val mContext: Context = this@SelectBoxActivity
    private var fromPage = ""

    /*
    lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selectbox)

        val incomingIntent : Intent = intent

        if(incomingIntent.getStringExtra("fromPage") != null) {
            Log.d(TAG, "onCreate: @VBG1 $fromPage")
            fromPage = incomingIntent.getStringExtra("fromPage") ?: ""
        }

        // On recreation the fragment manager restores the existing fragment, so init runs only on
        // first creation to avoid adding a second copy.
        if (savedInstanceState == null) {
            init()
        }
    }

    /*
    functions
     */

    fun goToMainActivity() {
        val mainActivityIntent = Intent(mContext, MainActivity::class.java)
        finish()
        startActivity(mainActivityIntent)
    }

    private fun init() {

        val fragment = SelectBoxFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        // The fragment gets a "fromPage" argument only on the Facebook registration path;
        // otherwise it has no arguments.
        if(fromPage == "facebookRegister") {
            Log.d(TAG, "onCreate: @VBG2 $fromPage")
            val bundle = Bundle()
            bundle.putString("fromPage", "facebookRegister")
            fragment.arguments = bundle
        }
        // Not added to the back stack, so Back from here leaves the activity instead of emptying
        // the container.
        transaction.replace(R.id.container, fragment, "tagtag")
        transaction.commit()
    }


    private fun doFragmentTransaction(fragment: Fragment, fragmentTag: String, addToBackStack: Boolean, fromNonAffiliate: Boolean?, email: String?, boxName: String?, fromPage: String?) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        // The Bundle is built only when fromNonAffiliate is given, which inflateFragment always
        // does. A null boxName or fromPage is simply left out of it.
        if(fromNonAffiliate != null) {
            val bundle = Bundle()
            bundle.putBoolean("fromNonAffiliate", fromNonAffiliate)
            bundle.putString("positionUser", email)

            if(boxName != null) {
                bundle.putString("boxname", boxName)
            }

            if(fromPage != null) {
                bundle.putString("fromPage", fromPage)
            }

            fragment.arguments = bundle
        }

        transaction.replace(R.id.container, fragment, fragmentTag)
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag)
        }
        transaction.commit()
    }

}
