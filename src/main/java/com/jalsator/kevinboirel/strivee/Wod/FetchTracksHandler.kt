/*
 * Collects additional tracks one call at a time, counting them in a one-element array the caller
 * holds. Each track gets the user's start date if one is set and is appended to the fragment's
 * list.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.subModels.UserTrackInfo

class FetchTracksHandler (private val nbElement: IntArray, private val trackData: UserTrackInfo, private val homeFragment: HomeFragment, private val additionalTracks: ArrayList<Any>): (AdditionalTrack) -> Unit {

    override fun invoke(track: AdditionalTrack) {
        nbElement[0] = nbElement[0] + 1
        //handle start date
        if(trackData.start != null) track.startDate = trackData.start
        homeFragment.additionalTracksData.add(element = track)
        // With 3 expected tracks, the third call brings the count to 3, which updates the right
        // panel and marks the tracks loaded.
        if(nbElement[0] >= additionalTracks.size){
            homeFragment.updateRightPanel()
            //INITIALIZE DIFFERENTS TRACKS
            homeFragment.additionalTracksLoaded()
        }
    }
}
