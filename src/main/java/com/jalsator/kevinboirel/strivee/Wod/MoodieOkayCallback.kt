/*
 * A completion callback that only writes a debug log line.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

object MoodieOkayCallback: () -> Unit {

    override fun invoke() {
        Log.d("HomeFragment", "onCreateView: moodieokay" )
    }

}
