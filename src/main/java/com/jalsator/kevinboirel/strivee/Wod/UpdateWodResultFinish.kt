/*
 * Runs after the result update completes. It hides the progress bar, copies the new values into
 * the activity's log, then closes the activity with RESULT_OK. The intent depends on fromScore:
 * leaderboard navigation carrying the whole log as Gson JSON, or a score refresh carrying the
 * individual values.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

internal class UpdateWodResultFinish(private val activity: LogWorkoutActivity, private val resultUsed: Ref.DoubleRef, private val roundsUsed: Ref.IntRef, private val finalValueFortimeFinished: Int, private val note: String) : () -> Unit {
    override fun invoke() {
        Log.d("LogWorkoutActivity", "saveWorkout: @N@42")

        isHidden(activity.mProgressBar, true)
        val intent = Intent()
        // Rounds and the for-time flag are widened to Long for the log's setters. The log is
        // updated on both paths, even though only the leaderboard path serializes it.
        activity.log!!.setResult(resultUsed.element)
        activity.log!!.setRounds(roundsUsed.element.toLong())
        activity.log!!.rxMode = activity.rxMode
        activity.log!!.setIsForTimeFinished(finalValueFortimeFinished.toLong())
        activity.log!!.note = note
        if (!activity.fromScore) {
            Log.d("LogWorkoutActivity", "saveWorkout: @N@9")

            intent.putExtra("delegateName", "goToLeaderboard")
            intent.putExtra("boxId", activity.boxID)
            intent.putExtra("wodID", activity.wodID)
            intent.putExtra("workoutType", activity.workoutType)

            // Serialized after the setters above, so the JSON already holds the updated values.
            val wodResultJsonString = Gson().toJson(activity.log!!)
            intent.putExtra("wodResultJsonString", wodResultJsonString)
            intent.putExtra("isNew", false)
        } else {
            Log.d("LogWorkoutActivity", "saveWorkout: @N@5")

            intent.putExtra("delegateName", "refreshScore")
            // These come from the refs and constructor arguments rather than the log, matching
            // what UpdateWodResultAction sent.
            intent.putExtra("result", resultUsed.element)
            intent.putExtra("rounds", roundsUsed.element)
            intent.putExtra("rxMode", activity.rxMode)
            intent.putExtra("isForTimeFinished", finalValueFortimeFinished)
            intent.putExtra("type", activity.workoutType)
            intent.putExtra("note", note)
        }

        // setResult precedes finish so the caller receives whichever intent was built.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
