/*
 * Singleton no-argument callback that only writes one debug log line.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

internal object LinkedPRAddedLog : () -> Unit {
    override fun invoke() {
        Log.d("LogWorkoutActivity", "completed: FINITOBAMBINA")
    }
}
