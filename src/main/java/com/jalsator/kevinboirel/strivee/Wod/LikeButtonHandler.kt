/*
 * Handles a like toggle on a leaderboard result. A non-null like document ID means that
 * notification gets deleted; otherwise a leaderboard notification with the wod, box, workout type
 * and date is sent to the result's owner. Nothing is sent for the user's own result or to an owner
 * already listed in the fragment's notifsToUsers.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.WodResult

internal class LikeButtonHandler(private val user: User, private val resultObject: WodResult, private val userID: String, private val fragment: ScoreLeaderboardFragment) : (String?) -> Unit {
    override fun invoke(likeDocID: String?) {
        // an existing notification document means the like was removed
        if (likeDocID != null) {
            Api.notification.deleteNotifDirectly(user.id!!, likeDocID, LikeNotifDeleted)
        } else {
            // Liking your own result sends no notification.
            if(resultObject.userID != userID) {
                val data: HashMap<String, Any> = HashMap()
                // notify each result owner only once
                if (!fragment.notifsToUsers.contains(resultObject.userID)) {
                    // The owner is recorded before the send, so a later like does not notify them
                    // again even if this send fails.
                    resultObject.userID?.let { fragment.notifsToUsers.add(it) }
                    data["wodID"] = resultObject.wodID!!
                    data["boxID"] = resultObject.concernID!!
                    data["isAdditionalTrack"] = fragment.isAdditionalProgram
                    data["workoutType"] = resultObject.resultType!!
                    data["leaderboardDateString"] = resultObject.dateString!!
                    // The trackType key is only added for fixed tracks; other track types leave it
                    // out.
                    if(fragment.trackType == progType.fixed)
                        data["trackType"] = "fixed"

                    Api.notification.addNotif(user.id!!, "fb_leaderboard", resultObject.id!!, null, data, LikeNotifSent)
                }
            }
        }
    }
}
