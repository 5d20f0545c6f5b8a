/*
 * Adapts a two-argument callback, which receives a WodResult and a String, into a feedback-add
 * request through Api.feedback, with FeedbackAddedCallback as the completion handler.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.WodResult

import java.util.Date

internal class FeedbackAddResultAction(private val finalDate: Date, private val finalDateString: String, private val concernID: String, private val note: Double, private val workoutID: String, private val adapter: HomeWodRecyclerViewAdapter) : (WodResult, String) -> Unit {
        override fun invoke(p1: WodResult, p2: String) {
            // p1 is not sent in the request; it is only kept in the callback so the fragment can
            // show it once the add succeeds, while p2 fills the slot that
            // FixedFeedbackResultAction fills from the result's id.
            Api.feedback.addFeedbackResult(finalDate, finalDateString, concernID, note, "emoji", workoutID, p2, FeedbackAddedCallback(adapter, workoutID, p1))
        }

    }
