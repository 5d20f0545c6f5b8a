/*
 * Callback that logs the fetched integer at debug level, tagged UpdatePRFragment.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.util.Log

object LoadAnalysisCallback : (Int) -> Unit {
    override operator fun invoke(fetchedData: Int) {
        Log.d("UpdatePRFragment", "completed: FL $fetchedData")
    }
}
