/*
 * Cancels the given dialog, then closes LogWorkoutActivity with RESULT_OK and a "refreshList"
 * delegate name as the only extra.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

internal class ScaledBenchmarkSavedFinish(private val dialog: DialogInterface, private val activity: LogWorkoutActivity) : () -> Unit {
    override fun invoke() {
        dialog.cancel()
        val intent = Intent()
        intent.putExtra("delegateName", "refreshList")
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
