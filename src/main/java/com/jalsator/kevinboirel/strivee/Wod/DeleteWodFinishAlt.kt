/*
 * Final step of the Alt deletion chain, with the same steps as DeleteWodFinish: it lowers the
 * wod's counter, hides the progress bar, pops the back stack if there is an entry, and posts a
 * refresh event with the wod ID. DeleteWodNotifCallbackAlt runs it.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log

import androidx.fragment.app.FragmentManager

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.RefreshLeaderboardWithWodInfoEvent

import org.greenrobot.eventbus.EventBus

internal class DeleteWodFinishAlt(private val wodID: String, private val fragment: ScoreLeaderboardFragment) : () -> Unit {
    override fun invoke() {
        Api.wod.decrementCounter(wodID)
        isHidden(fragment.mProgressBar, true)
        val fm: FragmentManager? = fragment.getFragmentManager()
        if (fm != null) {
            if (fm.getBackStackEntryCount() > 0) {
                Log.i("MainActivity", "popping backstack")
                fm.popBackStack()
            } else
                Log.i("MainActivity", "nothing on backstack, calling super")
        }
        // This is posted even when there is no fragment manager, so the leaderboard still
        // refreshes.
        EventBus.getDefault().post(RefreshLeaderboardWithWodInfoEvent().apply { this.wodID = this@DeleteWodFinishAlt.wodID })
    }
}
