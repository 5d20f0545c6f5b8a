/*
 * Callback taking a document ID: it decrements the workout's counter, hides the progress bar and
 * returns RESULT_OK with a "goToLeaderboard" intent.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Intent
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden

internal class DeletePRCustomFinish(private val wodID: String, private val activity: LogWorkoutActivity) : (String) -> Unit {
    /**
     * docID is never read; the counter and the intent both use the constructor's wodID, while
     * boxID and workoutType come from the activity.
     */
    override fun invoke(docID: String) {
        Api.wod.decrementCounter(wodID)
        isHidden(activity.mProgressBar, true)
        val intent = Intent()
        intent.putExtra("delegateName", "goToLeaderboard")
        intent.putExtra("wodID", wodID)
        intent.putExtra("boxId", activity.boxID)
        intent.putExtra("workoutType", activity.workoutType)
        intent.putExtra("isNew", false)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
