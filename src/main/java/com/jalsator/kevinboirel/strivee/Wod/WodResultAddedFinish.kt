/*
 * Callback for an added WodResult that ignores the result passed in. It hides the progress bar,
 * hands the constructor string to Api.userResult.addResult, and closes with RESULT_OK and an empty
 * intent.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Intent
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden

internal class WodResultAddedFinish(private val activity: LogWorkoutActivity, private val string: String) : (WodResult) -> Unit {
    override fun invoke(result: WodResult) {
        isHidden(activity.mProgressBar, true)
        Api.userResult.addResult(string)
        val intent = Intent()
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
