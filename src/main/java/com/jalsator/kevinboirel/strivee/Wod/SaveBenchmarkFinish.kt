/*
 * Completion step for saving a benchmark result. It runs the given completion, clears the three
 * input fields, and, when a benchmark description exists and the save did not come from FLA,
 * returns a "refreshPR" intent built from the activity's benchmark data and closes the activity.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Intent
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import java.io.Serializable

internal class SaveBenchmarkFinish(private val completed: () -> Unit, private val activity: LogWorkoutActivity, private val fromFLA: Boolean, private val result: Double, private val rounds: Int) : () -> Unit {
    override fun invoke() {
        // Runs first on every call, even when the activity stays open afterwards.
        completed()
        activity.mNormalEditText.setText("")
        activity.mMinutesEditText.setText("")
        activity.mSecondsEditText.setText("")
        // If fromFLA is true or no description is present, the activity is not finished and stays
        // open with emptied fields.
        if (!fromFLA && activity.arrayBenchmark["descriptionBenchmark"] != null) {
            val description = activity.arrayBenchmark["descriptionBenchmark"] as String? ?: ""
            val title = if (activity.arrayBenchmark["titleBenchmark"] != null) activity.arrayBenchmark["titleBenchmark"] as String else ""
            // Example: title "Fran" and description "21-15-9" give "Fran\n21-15-9". trimIndent
            // strips common leading indentation and blank first and last lines.
            val description2 = if (title != "") "$title\n$description".trimIndent() else description

            val dict = HashMap<String, Any?>()
            dict["date"] = activity.dateToPR
            dict["dateString"] = DateHelper.codeDateString(activity.dateToPR)
            dict["description"] = description2
            dict["title"] = activity.benchmarkName
            // Without a type, the key is left out of the map rather than stored as null.
            if (activity.arrayBenchmark["type"] != null)
                dict["resultType"] = activity.arrayBenchmark["type"]

            val intent = Intent()
            intent.putExtra("delegateName", "refreshPR")
            // The HashMap is Serializable, so the cast selects the Serializable putExtra overload.
            // The date string is sent both inside the map and as its own extra.
            intent.putExtra("array", dict as Serializable?)
            intent.putExtra("result", result)
            intent.putExtra("rxMode", activity.rxMode)
            intent.putExtra("rounds", rounds)
            intent.putExtra("isForTimeFinished", activity.isForTimeReps)
            intent.putExtra("dateString", DateHelper.codeDateString(activity.dateToPR))
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
