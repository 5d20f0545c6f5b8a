/*
 * Closes LogWorkoutActivity with RESULT_OK, returning the score serialized to JSON by Gson under
 * "openScoreUpdateData", tagged with the "addScore" delegate name.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Intent
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.google.gson.Gson

internal class AddOpenScoreFinish(private val score: OpenWorkoutScore, private val activity: LogWorkoutActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        val openScoreUpdateData = Gson().toJson(score)
        intent.putExtra("delegateName", "addScore")
        intent.putExtra("openScoreUpdateData", openScoreUpdateData)
        // setResult has to run before finish, or the caller would not receive this intent.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
