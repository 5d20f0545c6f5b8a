/*
 * A completion callback that logs at debug level once a like notification is deleted.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

internal object LikeNotifDeleted : () -> Unit {
    override fun invoke() {
        Log.d("ScoreLeaderboarFragment", "completed: Notif Delete")
    }
}
