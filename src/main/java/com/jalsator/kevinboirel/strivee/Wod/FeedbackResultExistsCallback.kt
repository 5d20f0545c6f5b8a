/*
 * Saves a feedback note for a workout once the caller knows whether the user already has one. With
 * both IDs it updates that result's "result" field; otherwise it adds a new feedback result under
 * a chosen concern ID, through the variable or fixed-program call by track type.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Wod

import java.util.Date

internal class FeedbackResultExistsCallback(private val note: Double, private val workout: Wod, private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val finalDate: Date, private val finalDateString: String, private val concernID: String) : (String?, String?) -> Unit {
        override fun invoke(feedbackID: String?, userFeedbackIDData: String?) {
            // Depending on progType, use correct api function
            if (userFeedbackIDData != null && feedbackID != null) {
                // Update result if already exists
                val dataToUpdate = mutableMapOf<String, Any>("result" to note)
                // The same map is also handed to FeedbackUpdateAction along with feedbackID.
                Api.wodResult.updateResult(userFeedbackIDData, dataToUpdate, FeedbackUpdateAction(feedbackID, dataToUpdate, workout, note, adapter, workoutID))
            } else {
                // Add result if doesn't exists
                var finalConcernIDData = workout.concernID
                // A null workout.concernID skips the add entirely, even when an additional track
                // or box program ID is set.
                finalConcernIDData?.let { finalConcernID ->
                    // Prefer the additional track ID or the box program ID when set
                    if (adapter.isAdditionalProgram) {
                        // The additional track wins over the box program: with both set,
                        // additionalTrackID is used.
                        finalConcernIDData = adapter.additionalTrackID
                    } else if (adapter.boxProgram != null && adapter.boxProgram != "") {
                        finalConcernIDData = adapter.boxProgram
                    }
                    // Variable programs pass false and fixed ones true; a fixed workout with no
                    // dayFixedNb saves nothing.
                    if (adapter.trackType != progType.fixed) {
                        // Add result for variable programs
                        Api.wodResult.addFeedbackResult(finalDate, finalDateString, finalConcernIDData, note, false, workoutID, FeedbackAddResultAction(finalDate, finalDateString, concernID, note, workoutID, adapter))
                    } else {
                        // Add result for fixed programs
                        workout.dayFixedNb?.let { wodDayFixedNb ->
                            Api.wodResult.addFixedFeedbackResult(wodDayFixedNb, finalDate, finalDateString, finalConcernIDData, note, true, workoutID, FixedFeedbackResultAction(finalDate, finalDateString, finalConcernIDData, note, workoutID, adapter))
                        }
                    }
                }
            }
        }

    }
