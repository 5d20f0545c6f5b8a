/*
 * Builds a Channel from a key-value map and the key it was stored under, copying name, type, user
 * lists and an optional nested last-message map into nullable fields.
 */
package com.jalsator.kevinboirel.strivee.Model.Chat

import kotlin.jvm.JvmStatic

class Channel {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var users: ArrayList<String>? = null
    var usersInfo: ArrayList<HashMap<String, Any?>>? = null
    var lastMessage: LastMessageChannel? = null


    companion object {
        @JvmStatic
        fun transformChannel(dict: Map<String, Any>, key: String?): Channel {

            val channel = Channel()
            // This is a plain cast, so a name that is present but not a String throws
            // ClassCastException. The fields below use safe casts and become null instead.
            channel.name = dict["name"] as String?
            channel.type  = dict["type"] as? String
            channel.users  = dict["users"] as? ArrayList<String>
            channel.usersInfo = dict["usersInfo"] as? ArrayList<HashMap<String, Any?>>
            if (dict.containsKey("lastMessage")) {
                val tmp = dict["lastMessage"] as? HashMap<String, Any?>
                if (tmp != null){
                    channel.lastMessage = LastMessageChannel.objectRepresentation(tmp)
                }
            }
            // The id comes from the caller's key, not from the map.
            channel.id = key
            return channel
        }
    }



}
