/*
 * Starts the Alt deletion chain: it deletes the wod result and passes the notification ID it gets
 * back to DeleteWodNotifCallbackAlt.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

internal class DeleteWodResultActionAlt(private val wodID: String, private val fragment: ScoreLeaderboardFragment) : () -> Unit{
    override fun invoke() {
        Api.wodResult.deleteResult(wodID, DeleteWodNotifCallbackAlt(wodID, fragment))
    }
}
