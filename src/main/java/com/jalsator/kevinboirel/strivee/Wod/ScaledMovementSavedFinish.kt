package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.jalsator.kevinboirel.strivee.Note.isHidden

/**
 * Same close-out as ScaledBenchmarkSavedFinish, but it also hides the progress bar before cancelling
 * the dialog.
 */
internal class ScaledMovementSavedFinish(private val activity: LogWorkoutActivity, private val dialog: DialogInterface) : () -> Unit {
    override fun invoke() {
        isHidden(activity.mProgressBar, true)
        dialog.cancel()
        val intent = Intent()
        intent.putExtra("delegateName", "refreshList")
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
