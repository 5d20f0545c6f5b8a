/*
 * Shows a scrollable list of media attached to a workout. It reads a list of maps from the
 * launching intent and hands it to WorkoutMediaRecyclerViewAdapter in a vertical list. The back
 * arrow simply finishes the screen.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.R

class WorkoutMediaActivity : AppCompatActivity() {

    companion object {
        private const val TAG: String = "WorkoutMediaActivity"
    }

    private lateinit var mContext: Context

    private var mRecyclerView: RecyclerView? = null
    /**
     * Starts empty and is replaced by the list taken from the intent.
     */
    private var mediaAttached: ArrayList<Map<String, Any>> = ArrayList()

    private lateinit var mTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workoutmedia)
        mContext = this@WorkoutMediaActivity

        val intent: Intent = getIntent()

        mTitle = findViewById(R.id.titleActivity)

        mRecyclerView = findViewById(R.id.recyclerView)
        // This must run before initRecyclerView, because the adapter receives the list at
        // construction and a later reassignment would not reach it.
        getIntentInfo(intent)

        mTitle.setText("Workout Media")

        // back arrow closes this activity
        val backArrow: ImageView = findViewById(R.id.backArrow)
        backArrow.setOnClickListener(View.OnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            finish()
        })

        Log.d(TAG, "onCreate: @nnjn $mediaAttached")
        initRecyclerView()
    }

    private fun getIntentInfo(incomingIntent: Intent) {
        // The cast is unchecked, and a missing extra yields null, which makes this cast throw;
        // callers must put the list under "mediaAttached".
        mediaAttached = incomingIntent.getSerializableExtra("mediaAttached") as ArrayList<Map<String, Any>>
    }

    private fun initRecyclerView() {
        val adapter : WorkoutMediaRecyclerViewAdapter = WorkoutMediaRecyclerViewAdapter(mContext, mediaAttached)
        mRecyclerView!!.setAdapter(adapter)
        // LinearLayoutManager defaults to a vertical orientation.
        mRecyclerView!!.setLayoutManager(LinearLayoutManager(mContext))
    }

}
