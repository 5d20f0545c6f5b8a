/*
 * Stores the admin and view-only flags on the fragment and logs them. Then it passes the track
 * list held since construction to updateDisplayIfStaff, so the display update sees both new flags.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.Track

class StaffTracksUpdater(
    private val homeActivity: HomeFragment,
    private val data: ArrayList<Track>
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isAdmin: Boolean, viewOnly: Boolean) {
        homeActivity.isStaff = isAdmin
        Log.d("HomeActivity", "completed: ISADMIN $isAdmin")
        Log.d("HomeActivity", "completed: @VIEWONLY $viewOnly")
        homeActivity.isViewOnly = viewOnly
        homeActivity.updateDisplayIfStaff(data)
    }
}
