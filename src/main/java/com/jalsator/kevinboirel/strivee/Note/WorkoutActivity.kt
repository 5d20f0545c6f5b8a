/*
 * Hosts a WorkoutFragment in the R.id.container view of the activity_workout layout.
 */
package com.jalsator.kevinboirel.strivee.Note

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.jalsator.kevinboirel.strivee.R

class WorkoutActivity : AppCompatActivity() {

    private var mContext: Context = this
    companion object {
        private const val TAG = "workoutActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout)

        mContext = this

        init()
    }

    /**
     * Replaces whatever is in the container with a new WorkoutFragment tagged "tagtag". Because
     * onCreate always calls this, a recreated activity gets a fresh fragment in place of any
     * restored one.
     */
    private fun init(){

        var calendarFragment: WorkoutFragment = WorkoutFragment()
        var transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, calendarFragment, "tagtag")
        transaction.commit()
    }

}
