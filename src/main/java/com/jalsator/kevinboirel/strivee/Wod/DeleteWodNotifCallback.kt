/*
 * Gets the notification document ID after a result is deleted, deletes that leaderboard
 * notification, and then runs DeleteWodFinish.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

internal class DeleteWodNotifCallback(private val wodID: String, private val fragment: ScoreLeaderboardFragment) : (String) -> Unit {
    override fun invoke(docID: String) {
        // An empty ID skips both the delete and DeleteWodFinish.
        if(docID != "")
            Api.notification.deleteNotifFromLB("fb_leaderboard", docID, DeleteWodFinish(wodID, fragment))
    }
}
