package com.jalsator.kevinboirel.strivee.Wod

import android.widget.Button

import com.jalsator.kevinboirel.strivee.Model.Wod

internal class LogButtonDeleteAction(private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val workout: Wod, private val logButton: Button) : () -> Unit {
        override fun invoke() {
            // Update UI in home wod fragment
            adapter.fragment.refreshWodResultAttached(workoutID, null)
            // We also need to update the data array in the adapter or
            // it resets to the data that was loaded the first time
            workout.wodResultAttached = null
            // The button is re-enabled so that another result can be logged.
            logButton.isEnabled = true
            // A null counter stays null. Otherwise it drops by one to match the deleted entry.
            workout.counter?.let {
                workout.setCounter((it - 1).toLong())
            }
        }

    }
