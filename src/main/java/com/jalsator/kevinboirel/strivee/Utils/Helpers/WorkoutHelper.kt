/*
 * Workout helpers: sortArray orders Wods by position, and extractPRsFromResults finds the heaviest
 * lift at 1, 2, 3 and 5 reps. It keeps the best value for each rep count through
 * updateValueToSavePR. Of these, only the 1-rep best is sent through Api.user. The fit-level
 * update runs later, in that call's callback.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import android.content.Context
import android.util.Log
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SetsResult
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Utils.updateFitLevelAfterPR
import java.util.Date
import java.util.HashMap

object WorkoutHelper {

    private const val TAG = "WorkoutHelper"

    /**
     * Sorts in place and returns the same list. If any Wod has no position, the list comes back
     * unsorted, which also keeps the !! in the comparator from throwing.
     */
    fun sortArray(array: ArrayList<Wod>): ArrayList<Wod> {
        for (wod in array) {
            if (wod.position == null) return array
        }
        array.sortWith { o1: Wod, o2: Wod -> o1.position!!.compareTo(o2.position!!) }
        return array
    }

    fun extractPRsFromResults(mContext: Context, PRID: String, setsResult: ArrayList<out Map<String, Any?>>, date: Date, rxMode: Boolean, boxID: String) {
        // -1.0 marks a rep count that has no result, and the save loop skips it. The slots start
        // non-null, so updateValueToSavePR compares new values against -1.0 and any larger weight
        // replaces it.
        var toSaveValues = HashMap<String, Any?>()
        toSaveValues["1RM"] = -1.0
        toSaveValues["2RM"] = -1.0
        toSaveValues["3RM"] = -1.0
        toSaveValues["5RM"] = -1.0
        for (lift in setsResult) {
            val roundResult = SetsResult.transformSetsResult(lift)
            var isSkipped = false

            // A missing or null missed flag counts as not skipped.
            if (roundResult?.missed != null) {
                isSkipped = roundResult.missed!!
            }
            val repsNb = roundResult?.reps
            val value = roundResult?.value
            if (!isSkipped && roundResult != null && repsNb != null && value != null) {
                // Rep counts other than 1, 2, 3 and 5 fall under a catch-all key, which the save
                // loop never submits.
                val toPR = when (repsNb) {
                    1 -> "1RM"
                    2 -> "2RM"
                    3 -> "3RM"
                    5 -> "5RM"
                    else -> ""
                }
                toSaveValues = updateValueToSavePR(toPR, toSaveValues, value)
            }
        }
        // Only the "1RM" entry reaches the API. updateFitLevelAfterPR runs only if the callback
        // gets a non-null PR back.
        for ((repsNb, value) in toSaveValues) {
            if (value == -1.0) continue
            if (repsNb == "1RM") {
                Api.user.addUserPRWithFromBarbellSets(PRID, value as Double, date, rxMode)
                {
                    if (it != null) {
                        updateFitLevelAfterPR(mContext, valueLastOwnPR = value, isBenchmark = false, unitUsed = "kgs", PRID = PRID, lastPR = it, resultType = "lift", typeFortime = 0, timecap = 0, repsinrounds = 0, boxID = boxID)
                    }
                    Log.d("TAG", "FINITOBAMBINA")
                }
            }
        }
        Log.d("TAG", "-----\\/-----")
    }

    /**
     * Keeps the larger value for each key and changes the given map in place. If a slot holds
     * 100.0, a 95.0 set leaves it alone and a 102.5 set replaces it.
     */
    private fun updateValueToSavePR(toPR: String, toUpdate: HashMap<String, Any?>, value: Double?): HashMap<String, Any?> {
        val hasValue = toUpdate.containsKey(toPR) && toUpdate[toPR] != null
        if (!hasValue) {
            toUpdate[toPR] = value
        } else {
            val oldValue = toUpdate[toPR] as Double

            if (value!! > oldValue) {
                toUpdate[toPR] = value
            }
        }
        return toUpdate
    }
}
