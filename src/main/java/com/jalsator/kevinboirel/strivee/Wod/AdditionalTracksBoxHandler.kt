/*
 * Receives a box, which may be null. It marks the fragment as not independent, stores the box,
 * then fetches the given user's tracks.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.User

class AdditionalTracksBoxHandler (private val homeFragment: HomeFragment, private val user: User): (Box?) -> Unit {

    override fun invoke(box: Box?) {
        homeFragment.isIndependent = false
        homeFragment.boxData = box
        homeFragment.fetchTracks(user = user)
    }

}
