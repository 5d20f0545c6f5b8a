/*
 * Applies a chosen additional track to the home screen. If the track has publish info, it goes to
 * refreshPublishInfoSet; otherwise the saved publish setting is removed and publishMode becomes
 * "default". The calendar dialog and week list are then rebuilt, and the track's specific option
 * is stored in both the fragment and SettingService, or cleared from both.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.SettingService

class AdditionalProgramTrackHandler (private val homeFragment: HomeFragment): (AdditionalTrack) -> Unit {

    override fun invoke(track: AdditionalTrack) {

        // Setting up the program publish mode (ie week/month workouts)
        val trackPublish = track.publishInfo ?: null
        if (trackPublish != null) homeFragment.refreshPublishInfoSet(trackPublish)
        else {
            SettingService.removeObject(SettingService.Keys.progPublishInfo)
            homeFragment.publishMode = "default"
        }
        // Both init calls run after the publish mode is settled, whichever branch was taken.
        homeFragment.initCalendarDialog()
        homeFragment.initWeekRecyclerView()

        // Setting up the program option if necessary
        val trackOption = track.specificOption ?: null
        if (trackOption != null) {
            homeFragment.selectedSpecificOption = homeFragment.getTrackOption(option = trackOption)
            SettingService.additionalProgOption = trackOption
        }
        if(trackOption == null) {
            homeFragment.selectedSpecificOption = specificOption.none
            SettingService.removeObjects(arrayOf("additionalProgOption"))
        }
    }
}
