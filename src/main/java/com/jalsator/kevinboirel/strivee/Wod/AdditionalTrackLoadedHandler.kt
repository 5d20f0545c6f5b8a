/*
 * Adds one loaded AdditionalTrack to the fragment on each call, and refreshes the right panel and
 * reports completion once the shared counter reaches the number of requested tracks.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.subModels.UserTrackInfo

class AdditionalTrackLoadedHandler(
    private val nbElement: IntArray,
    private val trackData: UserTrackInfo,
    private val homeActivity: HomeFragment,
    private val additionalTracks: ArrayList<Any>
) : (AdditionalTrack) -> Unit {
    override fun invoke(data: AdditionalTrack) {
        // Slot 0 of the array holds the count, so the count is kept between calls by whoever holds
        // this array.
        nbElement[0] += 1
        if (trackData.start != null) {
            data.startDate = trackData.start
        }
        homeActivity.additionalTracksData.add(data)
        // With 3 requested tracks, the third arrival triggers the refresh, and an empty list
        // triggers it on the first call.
        if (nbElement[0] >= additionalTracks.size) {
            homeActivity.updateRightPanel()
            homeActivity.additionalTracksLoaded()
        }
    }
}
