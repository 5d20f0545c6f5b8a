/*
 * Rebuilds the fragment's workouts list from a program's workouts. Each wod goes through the
 * hidden check, gets its matching user result and is added, and the list is re-sorted. Then the
 * loader stops, the recycler and week views are rebuilt and completion runs.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper

class WorkoutsByProgIdCallback(
    private val homeActivity: HomeFragment,
    private val completion: () -> Unit
) : (ArrayList<Wod>?) -> Unit {
    override fun invoke(wods: ArrayList<Wod>?) {
        // Clearing first means a null or empty reply leaves an empty list and not the previous
        // workouts.
        homeActivity.workouts.clear()

        // The early exit still stops the loader and calls completion, but it skips
        // initWeekRecyclerView.
        if (wods.isNullOrEmpty()) {
            homeActivity.loaderIsRunning = false
            homeActivity.launchLoaderView()
            homeActivity.removeRefresherIfNeeded()
            homeActivity.initRecyclerView()
            completion()
            return
        }

        // Process fetched workouts
        for (wod in wods) {
            homeActivity.checkIfWorkoutsAreHidden(wod)

            var tempWodResult: WodResult? = null
            // When several results share the wod's id, the last match is attached.
            for (wodRes in homeActivity.userWodResults) {
                if (wodRes.wodID == wod.id) {
                    tempWodResult = wodRes
                }
            }
            if (tempWodResult != null) {
                wod.wodResultAttached = tempWodResult
            }

            homeActivity.workouts.add(wod)
            // Sorting after every add keeps the list ordered at each step of the loop.
            homeActivity.workouts = WorkoutHelper.sortArray(homeActivity.workouts)
        }

        homeActivity.removeRefresherIfNeeded()
        homeActivity.loaderIsRunning = false
        homeActivity.launchLoaderView()
        homeActivity.initRecyclerView()
        homeActivity.initWeekRecyclerView()

        completion()
    }
}
