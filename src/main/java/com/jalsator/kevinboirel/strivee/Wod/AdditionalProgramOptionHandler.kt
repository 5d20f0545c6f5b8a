/*
 * Callback that copies an AdditionalTrack's specificOption into the fragment's selection and the
 * stored setting. A present option is mapped through getTrackOption and saved, and a null one
 * resets the selection to none and deletes the saved key.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.SettingService

class AdditionalProgramOptionHandler(private val homeActivity: HomeFragment) : (AdditionalTrack) -> Unit {
    override fun invoke(additionalTrack: AdditionalTrack) {
        val trackOption = additionalTrack.specificOption
        if (trackOption != null) {
            homeActivity.selectedSpecificOption = homeActivity.getTrackOption(trackOption)
            SettingService.additionalProgOption = trackOption
        }
        // Both checks test the same value, so exactly one branch runs on each call.
        if (trackOption == null) {
            homeActivity.selectedSpecificOption = specificOption.none
            val keysToRemove = arrayOf("additionalProgOption")
            SettingService.removeObjects(keysToRemove)
        }
    }
}
