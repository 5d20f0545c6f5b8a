/*
 * Turns a one-Int callback into a LogWorkoutActivity.saveWODResult call, with every other argument
 * fixed when the object is built.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.WodResult
import java.util.Date

/**
 * Passes i, together with the captured fields, on to saveWODResult.
 */
internal class SaveWodResultWithGender
(private val activity: LogWorkoutActivity, private val date: Date, private val finalDateString: String, private val finalResult: Double, private val finalRounds: Int, private val resultID: String, private val note: String, private val newWodResult: WodResult) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // i goes in sixth place, between resultID and note, so repeated calls differ only in that
        // value.
        activity.saveWODResult(date, finalDateString, finalResult, finalRounds, resultID, i, note, newWodResult)
    }
}
