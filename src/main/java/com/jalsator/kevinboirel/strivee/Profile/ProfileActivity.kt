/*
 * Hosts ProfileFragment in the activity_profile container and offers onHandleSelection, which
 * launches a given intent so that its result comes back to this activity.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

import com.jalsator.kevinboirel.strivee.R

class ProfileActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ProfileActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before init, which targets R.id.container inside this layout.
        setContentView(R.layout.activity_profile)
        init()
    }

    private fun init() {
        val mFragment: ProfileFragment = ProfileFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, mFragment, "tagtag")
        // Not on the back stack, so Back closes the activity instead of emptying it.
        transaction.commit()
    }

    fun onHandleSelection(intent: Intent) {
        // Request code 1 identifies this launch when its result arrives in onActivityResult.
        startActivityForResult(intent, 1)
    }
}
