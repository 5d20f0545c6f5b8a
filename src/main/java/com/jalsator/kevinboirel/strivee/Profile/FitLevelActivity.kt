/*
 * Hosts FitLevelFragment as the only content of the shared activity_profile layout: onCreate sets
 * that layout, then init puts a new fragment into its container.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

import com.jalsator.kevinboirel.strivee.R

class FitLevelActivity : AppCompatActivity() {
    companion object {
        private val TAG = "FitLevelActivity"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        Log.d(TAG, "onCreate: ")
        init()
    }
    private fun init() {
        val mFragment: FitLevelFragment = FitLevelFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // This has to run after setContentView, because R.id.container exists only once the layout
        // is inflated.
        transaction.replace(R.id.container, mFragment, "tagtag")
        transaction.commit()
    }
}
