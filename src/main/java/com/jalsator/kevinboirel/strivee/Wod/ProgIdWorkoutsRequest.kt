/*
 * Wraps, as a no-argument callback, a fetch of all workouts for one program id on the fragment's
 * current date. The response goes to ProgIdWorkoutsHandler along with the given completion.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

class ProgIdWorkoutsRequest (private val progId: String, private val homeFragment: HomeFragment, private val completion: () -> Unit): () -> Unit  {
    override fun invoke() {
        Api.wod.getAllWorkoutsFromProgID(
            progId,
            dateString = homeFragment.currentCodeDateString,
            completion = ProgIdWorkoutsHandler (
                homeFragment = homeFragment,
                completion = completion
            )
        )
    }
}
