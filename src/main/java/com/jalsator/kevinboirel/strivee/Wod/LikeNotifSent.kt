/*
 * A completion callback that logs at debug level once a like notification is sent.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

internal object LikeNotifSent : () -> Unit {
    override fun invoke() {
        Log.d("ScoreLeaderboarFragment", "completed: Notif sent!!")
    }
}
