/*
 * Runs when the feedback dialog invokes this callback. It sends the fragment's current mood and
 * energy for the current date only when either differs from the values given to the handler.
 * MoodieOkayCallback is passed as the completion.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.afollestad.materialdialogs.MaterialDialog
import com.jalsator.kevinboirel.strivee.Api.Api
import kotlin.jvm.internal.Ref

class FeedbackDialogHandler (private val homeFragment: HomeFragment, private val tempMood: Int, private val tempEnergy: Ref.IntRef): (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {

        val newFeedbackData = hashMapOf<String, Any?>(
            "mood" to homeFragment.currentMood,
            "energy" to homeFragment.currentEnergy
        )
        if (tempMood != homeFragment.currentMood || tempEnergy.element != homeFragment.currentEnergy) {
            Api.userFeedback.setFeedbacksFromCurrentUserAndDate(
                dateString = homeFragment.currentCodeDateString,
                feedbackDict = newFeedbackData,
                completion = MoodieOkayCallback
            )
        }

    }
}
