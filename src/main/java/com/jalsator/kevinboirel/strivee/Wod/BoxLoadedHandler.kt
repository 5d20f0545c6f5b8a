/*
 * Handles the loaded box: it clears the independent flag, stores the box, which may be null, then
 * fetches the user's tracks.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.User

class BoxLoadedHandler(
    private val homeActivity: HomeFragment,
    private val user: User
) : (Box?) -> Unit {
    override fun invoke(data: Box?) {
        homeActivity.isIndependent = false
        homeActivity.boxData = data
        homeActivity.fetchTracks(user)
    }
}
