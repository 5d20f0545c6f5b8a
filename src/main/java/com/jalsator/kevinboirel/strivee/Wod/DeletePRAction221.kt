package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

/**
 * Deletes the leaderboard notification for logID, then DeletePRAction2211 closes the screen.
 */
internal class DeletePRAction221(private val logID: String, private val activity: LogWorkoutActivity) : () -> Unit {
    override fun invoke() {
        Api.notification.deleteNotifFromLB("fb_leaderboard", logID, DeletePRAction2211(activity))
    }
}
