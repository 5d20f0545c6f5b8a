/*
 * Counts app launches in SettingService.APP_OPENED_COUNT, treating -1 as the marker for not yet
 * counted.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.content.Context
import com.jalsator.kevinboirel.strivee.Model.SettingService

object StoreReviewHelper {

    @JvmStatic
    fun incrementAppOpenedCount(context: Context) {
        val appOpenedCount = SettingService.APP_OPENED_COUNT
        // The sentinel jumps straight to 1, skipping 0. Any other value, such as 4, becomes 5.
        if (appOpenedCount == -1) {
            SettingService.APP_OPENED_COUNT = 1
        } else {
            SettingService.APP_OPENED_COUNT = appOpenedCount + 1
        }
    }
}
