/*
 * Deferred feedback update: when invoked, it sends dataToUpdate for feedbackID through
 * Api.feedback and chains FeedbackWodResultUpdatedAction, which applies note to the workout's
 * attached result on success.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Wod

internal class FeedbackUpdateAction(private val feedbackID: String, private val dataToUpdate: Map<String, Any>, private val workout: Wod, private val note: Double, private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String) : () -> Unit {
        override fun invoke() {
            Api.feedback.updateResult(feedbackID, dataToUpdate, FeedbackWodResultUpdatedAction(workout, note, adapter, workoutID))
        }

    }
