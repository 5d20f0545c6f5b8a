/*
 * Host contract in which inflateFragment shows the fragment named by fragmentTag, with a
 * leaderboard result, a date string, a unit, workout data, likers and track settings.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.User

interface ILeaderboardActivity {
    fun inflateFragment(
        fragmentTag: String,
        result: LeaderboardResult?,
        dateString: String,
        unitUsed: String?,
        wodData: String?,
        likers: HashMap<String, User>?,
        isAdditionalProgram: Boolean?,
        additionalTrackID: String?,
        trackType: progType
    )
}
