/*
 * Rebuilds the fragment's workout list from a box's workouts. Each workout is hide-checked unless
 * the user is staff, gets the user's matching result attached, and is added, with the list
 * re-sorted after each add. Null and empty input only stop the loader, remove the refresher and
 * rebuild the list view. Non-empty input does the same and also rebuilds the week view.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper

class BoxWorkoutsHandler (private val homeFragment: HomeFragment): (ArrayList<Wod>?) -> Unit {

    override fun invoke(workoutData: ArrayList<Wod>?) {
        // The list is cleared first, so a null or empty response leaves an empty list rather than
        // the previous workouts.
        homeFragment.workouts.clear()
        // handle display expand button
        homeFragment.displayExpandIconIfNeeded(workouts = workoutData)
        if(workoutData == null) {
            homeFragment.loaderIsRunning = false
            homeFragment.launchLoaderView()
            //setting up existing workouts
            homeFragment.removeRefresherIfNeeded()
            homeFragment.initRecyclerView()
        } else {
            if (workoutData.isNotEmpty()) {
                Log.d("HomeFragment", "onSuccess: TESTUNIT33at " + workoutData)
                // For staff, workoutsAreHidden is set to false on every workout instead of calling
                // checkIfWorkoutsAreHidden.
                for (wod in workoutData) {
                    //handle hiding workouts' display
                    if(!homeFragment.isStaff) homeFragment.checkIfWorkoutsAreHidden(
                        workout = wod
                    ) else homeFragment.workoutsAreHidden = false
                    //setting result attached if needed
                    var matchingWodResult: WodResult? = null
                    // The scan has no break, so if several results share the workout id, the last
                    // one in userWodResults is attached. With no match, the workout keeps its
                    // current wodResultAttached.
                    for (result in homeFragment.userWodResults) {
                        if (result.wodID == wod.id) {
                            matchingWodResult = result
                        }
                    }
                    if (matchingWodResult != null) wod.wodResultAttached = matchingWodResult
                    //adding workout to array
                    homeFragment.workouts.add(element = wod)
                    homeFragment.workouts =
                        WorkoutHelper.sortArray(array = homeFragment.workouts)
                    Log.d("HomeFragment", "onSuccess: TESTUNIT33b " + wod.title)
                }
                Log.d("HomeFragment", "onSuccess: TESTUNIT33c " + homeFragment.workouts)
                // Stop refresh if needed and loading
                homeFragment.removeRefresherIfNeeded()
                homeFragment.loaderIsRunning = false
                homeFragment.launchLoaderView()
                //setting up display
                homeFragment.initRecyclerView()
                homeFragment.initWeekRecyclerView()
            } else {
                homeFragment.loaderIsRunning = false
                homeFragment.launchLoaderView()
                //setting up existing workouts
                homeFragment.removeRefresherIfNeeded()
                homeFragment.initRecyclerView()
            }
        }

    }
}
