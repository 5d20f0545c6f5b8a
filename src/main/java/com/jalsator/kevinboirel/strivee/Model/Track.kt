/*
 * Builds a Track from a map of stored field values plus a separately supplied key. transformTrack
 * copies only the keys present in the map onto a fresh Track and casts each value to its field's
 * type, so absent keys leave fields null and a value of another type throws ClassCastException.
 * The key becomes the id.
 */
package com.jalsator.kevinboirel.strivee.Model

class Track {
    var access : ArrayList<String>? = null
    var color : String? = null
    var name : String? = null
    var privacy : String? = null
    var publishInfo: HashMap<String, Any>? = null
    var leaderboardMode : String? = null
    var coachAccessRestricted: ArrayList<String>? = null
    var id: String? = null

    companion object {

        @JvmStatic
        fun transformTrack(dict: Map<String, Any>, key: String?): Track {

            val track = Track()

            if (dict.containsKey("access")) {
                track.access = dict["access"] as ArrayList<String>?
            }

            if (dict.containsKey("color")) {
                track.color = dict["color"] as String?
            }

            if (dict.containsKey("name")) {
                track.name = dict["name"] as String?
            }

            if (dict.containsKey("privacy")) {
                track.privacy = dict["privacy"] as String?
            }

            if (dict.containsKey("publishInfo")) {
                track.publishInfo = dict["publishInfo"] as HashMap<String, Any>?
            }

            if (dict.containsKey("leaderboardMode")) {
                track.leaderboardMode = dict["leaderboardMode"] as String?
            }

            if (dict.containsKey("coachAccessRestricted")) {
                track.coachAccessRestricted = dict["coachAccessRestricted"] as ArrayList<String>?
            }

            // The id comes only from the key argument, never from the map, so a null key gives a
            // null id.
            track.id = key

            return track
        }
    }
}
