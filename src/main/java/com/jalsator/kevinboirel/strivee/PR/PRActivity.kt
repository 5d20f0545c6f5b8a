package com.jalsator.kevinboirel.strivee.PR

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.R

class PRActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pr)

        Log.d(TAG, "onCreate: started.")

        init()

    }

    // Inflate the fragment into the container of activity_pr.xml
    private fun init() {
        val fragment = PRFragment()

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.container, fragment)
        // Not on the back stack, so Back closes the activity instead of emptying it.
        transaction.commit()
    }

    companion object {

        private const val TAG = "PRActivity"
    }
}
