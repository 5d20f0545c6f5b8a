/*
 * Reads result and rounds from the refs only when invoked, so values stored after construction are
 * the ones sent.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log
import com.jalsator.kevinboirel.strivee.Api.Api
import kotlin.jvm.internal.Ref

/**
 * Builds a partial update from the shared refs and sends it. UpdateWodResultFinish finishes the activity
 * afterwards.
 */
internal class UpdateWodResultAction(private val resultUsed: Ref.DoubleRef, private val roundsUsed: Ref.IntRef, private val activity: LogWorkoutActivity, private val finalValueFortimeFinished: Int, private val note: String) : () -> Unit {
    override fun invoke() {
        Log.d("LogWorkoutActivity", "saveWorkout: @N@41")
        val resultToUpdate = HashMap<String, Any>()
        resultToUpdate["result"] = resultUsed.element
        resultToUpdate["rounds"] = roundsUsed.element
        resultToUpdate["rxMode"] = activity.rxMode
        resultToUpdate["isForTimeFinished"] = finalValueFortimeFinished
        resultToUpdate["note"] = note

        // resultID is only logged. The !! calls throw if log or its id is null.
        val resultID = activity.log!!.id!!
        Log.d("LogWorkoutActivity", "saveWorkout: @N@41 $resultID")

        var forloop = activity.log!!.id!!
        // When opened from a score, the update targets the log's resultID instead of its own id.
        if (activity.fromScore) {
            forloop = activity.log!!.resultID!!
        }
        // The finish step gets the same values, so the local log matches what was sent.
        Api.wodResult.updateResult(forloop, resultToUpdate, UpdateWodResultFinish(activity, resultUsed, roundsUsed, finalValueFortimeFinished, note))
    }
}
