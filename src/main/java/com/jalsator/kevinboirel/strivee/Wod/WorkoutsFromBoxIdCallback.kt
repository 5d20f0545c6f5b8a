/*
 * Refills the fragment's workouts list from the fetched workouts: each wod gets its matching user
 * result, and the list is re-sorted after each add. Then the loader stops and the recycler and
 * week views are rebuilt. It takes no completion callback, and for staff the hidden check is
 * skipped.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper

class WorkoutsFromBoxIdCallback(private val homeActivity: HomeFragment) : (ArrayList<Wod>?) -> Unit {
    override fun invoke(wods: ArrayList<Wod>?) {
        homeActivity.workouts.clear()

        // Null and empty replies are handled alike: the loader stops and the list view is rebuilt
        // from the cleared list, but the week view is not initialised.
        if (wods.isNullOrEmpty()) {
            homeActivity.loaderIsRunning = false
            homeActivity.launchLoaderView()
            homeActivity.removeRefresherIfNeeded()
            homeActivity.initRecyclerView()
            return
        }

        Log.d("HomeActivity", "onSuccess: TESTUNIT33att ${wods}")

        for (wod in wods) {
            // For staff, the flag is forced to false on every wod in place of the check.
            if (!homeActivity.isStaff) {
                homeActivity.checkIfWorkoutsAreHidden(wod)
            } else {
                homeActivity.workoutsAreHidden = false
            }

            var tempWodResult: WodResult? = null
            // When several results share the wod's id, the last one in userWodResults is attached.
            for (wodRes in homeActivity.userWodResults) {
                if (wodRes.wodID == wod.id) {
                    tempWodResult = wodRes
                }
            }
            if (tempWodResult != null) {
                wod.wodResultAttached = tempWodResult
            }

            homeActivity.workouts.add(wod)
            homeActivity.workouts = WorkoutHelper.sortArray(homeActivity.workouts)
            Log.d("HomeActivity", "onSuccess: TESTUNIT33b ${wod.title}")
        }

        Log.d("HomeActivity", "onSuccess: TESTUNIT33c ${homeActivity.workouts}")
        homeActivity.removeRefresherIfNeeded()
        homeActivity.loaderIsRunning = false
        homeActivity.launchLoaderView()
        homeActivity.initRecyclerView()
        homeActivity.initWeekRecyclerView()
    }
}
