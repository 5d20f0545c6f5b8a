/*
 * When invoked, requests every workout for progID at the fragment's current date code and sends
 * them to WorkoutsByProgIdCallback with the given completion.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

class WorkoutsByProgIdFetcher(
    private val progID: String,
    private val homeActivity: HomeFragment,
    private val completion: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Api.wod.getAllWorkoutsFromProgID(progID, homeActivity.currentCodeDateString, WorkoutsByProgIdCallback(homeActivity, completion))
    }
}
