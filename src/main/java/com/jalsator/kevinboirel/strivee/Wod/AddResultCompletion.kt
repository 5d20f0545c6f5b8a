package com.jalsator.kevinboirel.strivee.Wod

import android.widget.Button

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult

import java.util.Date

/**
 * Runs once the user result of a new check is saved: posts the check (1.0, as addCheckResult
 * writes it) to the leaderboard with the user's gender, then LogButtonAddAction updates the row.
 * The leaderboard entry goes under the workout's concernID, where DeleteResultCallback removes it.
 */
internal class AddResultCompletion(private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val date: Date, private val dateString: String, private val resultID: String, private val programID: String?, private val wodResult: WodResult, private val workout: Wod, private val logButton: Button) : () -> Unit {
    override fun invoke() {
        adapter.getGender { gender ->
            adapter.addLeaderboardResult(workoutID, date, dateString, 1.0, 0, resultID, gender, "", workout.concernID, LogButtonAddAction(adapter, workoutID, wodResult, workout, logButton))
        }
    }
}
