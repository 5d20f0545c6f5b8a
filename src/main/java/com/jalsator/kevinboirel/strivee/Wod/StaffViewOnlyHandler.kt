/*
 * Stores the admin and view-only flags on the fragment, logs the admin flag, then updates the
 * company staff display.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

class StaffViewOnlyHandler (private val homeFragment: HomeFragment): (Boolean, Boolean) -> Unit  {
    override fun invoke(isAdmin: Boolean, viewOnly: Boolean) {
        homeFragment.isStaff = isAdmin
        Log.d("HomeFragment", "completed: ISADMINe " + isAdmin)
        homeFragment.isViewOnly = viewOnly
        homeFragment.updateDisplayIfCompanyStaff()
    }
}
