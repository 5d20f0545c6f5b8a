/*
 * Completion handler for a feedback add: it logs the success and hands the stored WodResult to the
 * home fragment for the given workout.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Other.MainActivity

internal class FeedbackAddedCallback(private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val wodResult: WodResult) : (String) -> Unit {
        override fun invoke(it: String) {
            Log.d("HomeWodRecyclerViewAdap", "onSuccess: Feedback added")
            // Refresh fragment as wodResult feedback has been added
            // Refresh wod in MainActivity
            if (adapter.mContext is MainActivity) {
                // This runs only when the adapter's context is a MainActivity; in any other
                // context the callback just logs, and its String argument is never used.
                adapter.fragment.refreshWodResultAttached(workoutID, wodResult)
            }
        }

    }
