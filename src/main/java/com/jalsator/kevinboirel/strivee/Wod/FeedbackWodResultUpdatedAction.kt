/*
 * Success handler for a feedback update: it writes the new note into the workout's attached
 * result, then pushes that same object to the home fragment.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Other.MainActivity

internal class FeedbackWodResultUpdatedAction(private val workout: Wod, private val note: Double, private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String) : () -> Unit {
        override fun invoke() {
            Log.d("HomeWodRecyclerViewAdap", "onSuccess: Feedback updated")
            // Refresh fragment as wodResult feedback has been updated
            val wr = workout.wodResultAttached
            // With no attached result, nothing is written or refreshed, so the success is only
            // logged.
            wr?.let { wodResultAttached ->
                wodResultAttached.setResult(note)
                // Refresh wod in MainActivity
                if (adapter.mContext is MainActivity) {
                    // This call comes after setResult, so the fragment receives the already
                    // updated value.
                    adapter.fragment.refreshWodResultAttached(workoutID, wodResultAttached)
                }
            }
        }

    }
