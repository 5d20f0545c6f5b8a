/*
 * Completion handler for a feedback add started by FixedFeedbackResultAction: it logs the success
 * and, inside a MainActivity, refreshes the fragment with the stored WodResult for the workout.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Other.MainActivity

internal class FixedFeedbackAddedCallback(private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val wodResult: WodResult) : (String) -> Unit {
        override fun invoke(it: String) {
            Log.d("HomeWodRecyclerViewAdap", "onSuccess: Feedback added")
            // Refresh fragment as wodResult feedback has been added
            // Refresh wod in MainActivity
            if (adapter.mContext is MainActivity) {
                // The String passed to invoke is ignored, and outside a MainActivity nothing is
                // refreshed.
                adapter.fragment.refreshWodResultAttached(workoutID, wodResult)
            }
        }

    }
