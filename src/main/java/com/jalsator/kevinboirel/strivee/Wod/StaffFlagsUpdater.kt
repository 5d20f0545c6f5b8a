/*
 * Stores the admin and view-only flags on the fragment, then calls updateDisplayIfCompanyStaff, so
 * that call sees both new values.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

class StaffFlagsUpdater(private val homeActivity: HomeFragment) : (Boolean, Boolean) -> Unit {
    override fun invoke(isAdmin: Boolean, viewOnly: Boolean) {
        homeActivity.isStaff = isAdmin
        Log.d("HomeActivity", "completed: ISADMINe $isAdmin")
        homeActivity.isViewOnly = viewOnly
        homeActivity.updateDisplayIfCompanyStaff()
    }
}
