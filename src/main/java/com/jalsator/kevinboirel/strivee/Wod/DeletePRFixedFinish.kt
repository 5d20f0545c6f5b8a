/*
 * Ends LogWorkoutActivity with RESULT_OK and an "updateFixedWorkout" intent carrying the
 * activity's wodID, read when invoked, not at construction.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Intent

internal class DeletePRFixedFinish(private val activity: LogWorkoutActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.putExtra("delegateName", "updateFixedWorkout")
        intent.putExtra("wodID", activity.wodID)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
