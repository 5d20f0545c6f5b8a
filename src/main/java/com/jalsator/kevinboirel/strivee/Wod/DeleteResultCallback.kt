/*
 * Ignores its String argument and asks the adapter to delete the leaderboard result for workoutID
 * in boxID, with a LogButtonDeleteAction built from the row's workout and log button as the
 * completion.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.widget.Button

import com.jalsator.kevinboirel.strivee.Model.Wod

internal class DeleteResultCallback(private val adapter: HomeWodRecyclerViewAdapter, private val workoutID: String, private val boxID: String, private val workout: Wod, private val logButton: Button) : (String) -> Unit {
        override fun invoke(p1: String) {
            // Delete wodResult from db
            adapter.deleteLeaderboardResult(workoutID, boxID, LogButtonDeleteAction(adapter, workoutID, workout, logButton))
        }

    }
