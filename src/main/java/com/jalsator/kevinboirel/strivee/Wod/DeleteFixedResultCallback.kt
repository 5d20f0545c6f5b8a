package com.jalsator.kevinboirel.strivee.Wod

import android.widget.Button

import com.jalsator.kevinboirel.strivee.Model.Wod

internal class DeleteFixedResultCallback(private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val workout: Wod, private val logButton: Button) : () -> Unit {
        override fun invoke() {
            // Update UI in home wod fragment
            adapter.fragment.refreshWodResultAttached(workoutID, null)
            // We also need to update the data array in the adapter or
            // it resets to the data that was loaded the first time
            workout.wodResultAttached = null
            // Unlike LogButtonDeleteAction, this leaves the counter unchanged and does not limit
            // the refresh to a MainActivity context.
            logButton.isEnabled = true
        }

    }
