/*
 * Holds a user's track id, start and subscription id, which transformUserTrackInfo copies from a
 * map.
 */
package com.jalsator.kevinboirel.strivee.Model.subModels

class UserTrackInfo
{
    var id : String? = null
    var start : String? = null
    var subscription_id : String? = null
    companion object
    {
        fun transformUserTrackInfo(dict: Map<String,Any>) : UserTrackInfo
        {
            val userTrack = UserTrackInfo()
            // A key missing from dict leaves its field null; a present value that is not a String
            // throws ClassCastException.
            if(dict.containsKey("id")) userTrack.id = dict["id"] as String?
            if(dict.containsKey("start")) userTrack.start = dict["start"] as String?
            if(dict.containsKey("subscription_id")) userTrack.subscription_id = dict["subscription_id"] as String?
            return userTrack
        }
    }

}
