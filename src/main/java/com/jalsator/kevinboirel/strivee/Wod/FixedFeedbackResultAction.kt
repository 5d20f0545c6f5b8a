/*
 * Single-argument counterpart of FeedbackAddResultAction: it takes the document id from the
 * WodResult itself and sends the feedback add with FixedFeedbackAddedCallback as the completion
 * handler.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.WodResult

import java.util.Date

internal class FixedFeedbackResultAction(private val finalDate: Date, private val finalDateString: String, private val finalConcernIDData: String, private val note: Double, private val workoutID: String, private val adapter: HomeWodRecyclerViewAdapter) : (WodResult) -> Unit {
        override fun invoke(p1: WodResult) {
            // If the result has no id, no request is sent and the callback never runs, so the
            // fragment is not refreshed.
            p1.id?.let { documentID2 ->
                Api.feedback.addFeedbackResult(finalDate, finalDateString, finalConcernIDData, note, "emoji", workoutID, documentID2, FixedFeedbackAddedCallback(adapter, workoutID, p1))
            }
        }

    }
