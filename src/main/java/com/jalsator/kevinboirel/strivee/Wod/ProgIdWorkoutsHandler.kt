/*
 * Rebuilds the fragment's workout list from one program's workouts, then calls the completion on
 * every path. Unlike the box handler, the hide check runs for every workout whatever the staff
 * status. Each workout gets the user's matching result attached and is added, with the list
 * re-sorted after each add. Non-empty input also rebuilds the week view.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper

class ProgIdWorkoutsHandler (private val homeFragment: HomeFragment, private val completion: () -> Unit): (ArrayList<Wod>?) -> Unit {

    override fun invoke(workoutData: ArrayList<Wod>?) {
        // Clearing first means null or empty input leaves no workouts from a previous program or
        // date.
        homeFragment.workouts.clear()
        // handle display expand button
        homeFragment.displayExpandIconIfNeeded(workouts = workoutData)
        if(workoutData == null) {
            homeFragment.loaderIsRunning = false
            homeFragment.launchLoaderView()
            //setting up existing workouts
            homeFragment.removeRefresherIfNeeded()
            homeFragment.initRecyclerView()
            //calling completion handler
            completion()
        } else {
            if (workoutData.isNotEmpty()) {
                for (wod in workoutData) {
                    //handle hiding workouts' display
                    homeFragment.checkIfWorkoutsAreHidden(workout = wod)
                    //setting result attached if needed
                    var matchingWodResult: WodResult? = null
                    // The scan has no break, so the last result in userWodResults with this id is
                    // attached. Without a match, the workout's current result is left as it is.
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
                }
                // Stop refresh if needed and loading
                homeFragment.removeRefresherIfNeeded()
                homeFragment.loaderIsRunning = false
                homeFragment.launchLoaderView()
                //setting up display
                homeFragment.initRecyclerView()
                // Only this branch rebuilds the week view; the null and empty branches stop at the
                // list view.
                homeFragment.initWeekRecyclerView()
                //calling completion handler
                completion()
            } else {
                homeFragment.loaderIsRunning = false
                homeFragment.launchLoaderView()
                //setting up existing workouts
                homeFragment.removeRefresherIfNeeded()
                homeFragment.initRecyclerView()
                //calling completion handler
                completion()
            }
        }
    }
}
