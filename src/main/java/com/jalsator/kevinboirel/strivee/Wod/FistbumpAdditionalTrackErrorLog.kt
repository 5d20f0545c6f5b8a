/*
 * Logs the additional-track fistbump error at debug level; a null message prints as "null".
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

internal object FistbumpAdditionalTrackErrorLog : (String?) -> Unit {
    override fun invoke(errorMsg: String?) {
        Log.d("ScoreLeaderboarFragment", "onError: $errorMsg")
    }
}
