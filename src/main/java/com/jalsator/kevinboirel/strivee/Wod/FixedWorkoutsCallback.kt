/*
 * Takes the user's results for a fixed program and attaches each one to its workout. It rebuilds
 * the lists of all fixed workouts and of those whose day number equals the current day. It also
 * builds a day range padded to whole weeks, re-initialises the week, calendar and workout views,
 * and runs completion last.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.WorkoutHelper

import java.util.Collections

class FixedWorkoutsCallback(
    private val homeActivity: HomeFragment,
    private val workouts: ArrayList<Wod>,
    private val completion: () -> Unit
) : (ArrayList<WodResult>) -> Unit {
    override fun invoke(wodResults: ArrayList<WodResult>) {
        homeActivity.fixedWodResults = wodResults
        homeActivity.currentFixedWorkouts.clear()
        homeActivity.allFixedWorkouts.clear()

        homeActivity.removeRefresherIfNeeded()

        for (wod in workouts) {
            var tempWodResult: WodResult? = null
            // If several results share the wod's id, the last one in the list is attached.
            for (wodRes in homeActivity.fixedWodResults) {
                if (wodRes.wodID == wod.id) {
                    tempWodResult = wodRes
                }
            }
            if (tempWodResult != null) {
                wod.wodResultAttached = tempWodResult
            }

            homeActivity.allFixedWorkouts.add(wod)

            val dayFixedNb = wod.dayFixedNb

            if (dayFixedNb != null) {
                homeActivity.nbDaysArray.add(dayFixedNb)
            }

            val currentDay = homeActivity.currentDay

            // A wod without a day number goes only into allFixedWorkouts, and re-sorting after
            // each add keeps the current-day list ordered at every step.
            if (dayFixedNb != null && dayFixedNb == currentDay) {
                homeActivity.currentFixedWorkouts.add(wod)
                homeActivity.currentFixedWorkouts = WorkoutHelper.sortArray(homeActivity.currentFixedWorkouts)
            }
        }

        if (homeActivity.nbDaysArray.isNotEmpty()) {
            // Collections.max throws on an empty collection, so the isNotEmpty check above guards
            // it.
            val maxDays = Collections.max(homeActivity.nbDaysArray)
            if (maxDays != null) {
                val reste = maxDays % 7
                // Rounds up to a multiple of 7: maxDays 10 gives reste 3 and realMaxDays 14, so
                // days 1 to 14 are added; maxDays 14 stays 14.
                val realMaxDays = if (reste != 0) maxDays - reste + 7 else maxDays
                for (i in 1..realMaxDays) {
                    homeActivity.nbFullDaysArray.add(i)
                }
                if (maxDays > 7) {
                    val resteWeeks = maxDays % 7
                    val nbOfWeeks = (maxDays - resteWeeks) / 7
                }
            }
        }

        homeActivity.initWeekUI()
        homeActivity.initFixedCalendarRecyclerView()
        homeActivity.fixedProgIsLoaded = true
        homeActivity.initRecyclerView()
        homeActivity.loaderIsRunning = false
        homeActivity.launchLoaderView()
        homeActivity.initWeekRecyclerView()

        // Completion runs only after every view above has been initialised and the loader has been
        // stopped.
        completion()
    }
}
