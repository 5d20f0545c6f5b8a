/*
 * Hosts BoxNotifsFragment in R.id.container and chooses where back navigation leads.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R

class BoxNotifsActivity : AppCompatActivity() {
    private val mContext: Context = this


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boxnotifs)
        init()
    }

    private fun init() {

        val fragment: Fragment = BoxNotifsFragment()
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // This runs on every onCreate, so a recreated activity also places a new BoxNotifsFragment
        // in the container.
        fragmentTransaction.replace(R.id.container, fragment)
        // commit fragment.
        fragmentTransaction.commit()

    }

    //when the backbutton is pressed
    override fun onBackPressed() {
        // When the "fromRestart" extra is true, the activity finishes and starts MainActivity so
        // back leads to the main screen. When the extra is absent it counts as false, and the
        // activity just finishes, returning to the previous screen in the task.
        val fromRestart = intent.getBooleanExtra("fromRestart", false)
        if (fromRestart) {
            finish()
            val intent = Intent(mContext, MainActivity::class.java)
            mContext.startActivity(intent)
        } else {
            finish()
        }
    }

    companion object {
        private const val TAG = "BoxActivity"
    }
}
