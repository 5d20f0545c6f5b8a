/*
 * Builds the fixed program's display from its workouts and the user's results for them. Each
 * workout gets its matching result attached and goes into allFixedWorkouts, and its fixed day
 * number is recorded. Workouts for the current day also go into currentFixedWorkouts, which is
 * kept sorted. The highest day is then rounded up to a whole week to fill nbFullDaysArray, the
 * views are rebuilt, and completion runs last.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper

class FixedWodResultsHandler (private val homeFragment: HomeFragment, private val workouts: ArrayList<Wod>, private val completion: () -> Unit): (ArrayList<WodResult>) -> Unit  {
    override fun invoke(wodResults: ArrayList<WodResult>) {
        homeFragment.fixedWodResults = wodResults
        //setting up fixed workouts
        homeFragment.currentFixedWorkouts.clear()
        homeFragment.allFixedWorkouts.clear()
        //removing refresher if needed
        homeFragment.removeRefresherIfNeeded()
        for(workout in workouts) {
            //setting result attached if needed
            var matchingWodResult: WodResult? = null
            for(result in homeFragment.fixedWodResults) {
                // There is no break, so the last result with a matching id wins.
                if(result.wodID == workout.id) matchingWodResult = result
            }
            if(matchingWodResult != null) workout.wodResultAttached = matchingWodResult
            homeFragment.allFixedWorkouts.add(element = workout)
            val dayNb = workout.dayFixedNb
            if(dayNb != null) {
                val intDayNb = dayNb.toInt()
                homeFragment.nbDaysArray.add(element = intDayNb)
            }
            if(workout.dayFixedNb?.toInt() == homeFragment.currentDay) {
                homeFragment.currentFixedWorkouts.add(element = workout)
                homeFragment.currentFixedWorkouts =
                    WorkoutHelper.sortArray(array = homeFragment.currentFixedWorkouts)
            }
        }
        if(homeFragment.nbDaysArray.isNotEmpty()) {
            val lastDay = homeFragment.nbDaysArray.maxOrNull()
            if (lastDay != null) {
                // Rounds up to the next multiple of 7. A lastDay of 10 gives 10 % 7 = 3 and 10 - 3
                // + 7 = 14, while a lastDay of 14 stays 14.
                val realLastDay  = when(lastDay % 7) {
                    0 -> { lastDay }
                    else -> {
                        val remainingDays = lastDay % 7
                        lastDay - remainingDays + 7
                    }
                }
                // The range includes the bound, so a realLastDay of 14 adds days 1 to 14.
                for (day in 1..realLastDay) homeFragment.nbFullDaysArray.add(day)
                when(lastDay > 7) {
                    true -> {
                        val remainingDays = lastDay % 7
                        val nbFullWeeks = (lastDay - remainingDays) / 7
                    }
                    false -> {}
                }
            }
        }
        //setting up the display
        homeFragment.initWeekUI()
        // Views are rebuilt and the loader stopped before completion is called, so the caller's
        // completion runs after the loaded state is set.
        homeFragment.initFixedCalendarRecyclerView()
        homeFragment.fixedProgIsLoaded = true
        homeFragment.initRecyclerView()
        homeFragment.loaderIsRunning = false
        homeFragment.launchLoaderView()
        homeFragment.initWeekRecyclerView()
        //calling completion handler
        completion()
    }
}
