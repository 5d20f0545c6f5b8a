/*
 * Receives the admin and view-only flags, stores both on the fragment and logs them. It then
 * updates the staff display for the tracks given to the handler.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.Track

class StaffDisplayHandler (private val homeFragment: HomeFragment, private val data: ArrayList<Track>): (Boolean, Boolean) -> Unit  {
    override fun invoke(isAdmin: Boolean, viewONly: Boolean) {
        homeFragment.isStaff = isAdmin
        Log.d("HomeFragment", "completed: ISADMIN " + isAdmin)
        Log.d("HomeFragment", "completed: @VIEWONLY " + viewONly)
        homeFragment.isViewOnly = viewONly
        homeFragment.updateDisplayIfStaff(programs = data)
    }
}
