/*
 * Shows GuestFragment, which reads the "userID" extra from this activity's intent to load that
 * user's profile, and whose back arrow calls finish on this activity.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

class GuestActivity : AppCompatActivity(){
    private val mContext: Context = this
    companion object {
        private const val TAG = "ProfileActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.jalsator.kevinboirel.strivee.R.layout.activity_profile)
        init()
    }
    private fun init() {
        val mFragment: GuestFragment = GuestFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // This runs on every onCreate, so after the activity is recreated a fresh fragment
        // replaces any one the manager restored.
        transaction.replace(com.jalsator.kevinboirel.strivee.R.id.container, mFragment, "tagtag")
        transaction.commit()
    }
}
