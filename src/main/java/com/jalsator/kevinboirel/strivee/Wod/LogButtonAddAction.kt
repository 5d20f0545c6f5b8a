package com.jalsator.kevinboirel.strivee.Wod

import android.widget.Button

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Other.MainActivity

internal class LogButtonAddAction(private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val wodResult: WodResult, private val workout: Wod, private val logButton: Button) : () -> Unit {
        override fun invoke() {
            // Update UI in home wod fragment
            if (adapter.mContext is MainActivity) {
                // Outside MainActivity the fragment refresh is skipped, but the workout still
                // stores the result below.
                adapter.fragment.refreshWodResultAttached(workoutID, wodResult)
            }
            // We also need to update the data array in the adapter or
            // it resets to the data that was loaded the first time
            workout.wodResultAttached = wodResult
            logButton.isEnabled = true
            // The counter rises by one only when it is already set, matching the decrement on
            // delete. A null counter stays null.
            workout.counter?.let {
                workout.setCounter((it + 1).toLong())
            }
        }

    }
