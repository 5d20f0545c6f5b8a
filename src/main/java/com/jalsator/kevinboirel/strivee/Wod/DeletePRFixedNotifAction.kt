package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

/**
 * Deletes the leaderboard notification for logID, then DeletePRFixedFinish closes the screen.
 */
internal class DeletePRFixedNotifAction(private val logID: String, private val activity: LogWorkoutActivity) : () -> Unit {
    override fun invoke() {
        Api.notification.deleteNotifFromLB("fb_leaderboard", logID, DeletePRFixedFinish(activity))
    }
}
