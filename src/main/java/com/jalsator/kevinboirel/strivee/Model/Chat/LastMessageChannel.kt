/*
 * Holds the summary of a channel's latest message and converts it to and from a map.
 * Channel.transformChannel builds it through objectRepresentation, and representation writes the
 * same keys back.
 */
package com.jalsator.kevinboirel.strivee.Model.Chat

import com.google.firebase.Timestamp
import java.util.Date
import kotlin.jvm.JvmStatic

class LastMessageChannel {

    var text: String? = null
    var contentType: String? = null
    var senderID: String? = null
    var createdAt: Date? = null
    var removed: Boolean? = null

    fun representation() : HashMap<String, Any?> {

        //map representation of the last message
        val dict = hashMapOf<String,Any?>()

        // date, sender and text are only written together
        val createdAt = this.createdAt
        val senderID = this.senderID
        val text = this.text
        // Example: with createdAt and senderID set but text null, none of these three keys is
        // written, and the map holds at most contentType and removed.
        if (createdAt != null && senderID != null && text != null) {
            dict["createdAt"] = createdAt
            dict["senderID"] = senderID
            dict["text"] = text
        }
        contentType?.let { dict["contentType"] = it}
        removed?.let { dict["removed"] = it }

        return dict
    }

    companion object {

        @JvmStatic
        fun objectRepresentation(dict: HashMap<String,Any?>) : LastMessageChannel {

            val lastMessage = LastMessageChannel()

            // createdAt may arrive as a Firebase Timestamp, converted with toDate, or as a Date
            // such as the one representation() writes. Any other type leaves it null.
            if (dict.containsKey("createdAt")) {
                if (dict["createdAt"] is Timestamp) {
                    val tmp = dict["createdAt"] as? Timestamp
                    if (tmp != null) {
                        lastMessage.createdAt = tmp.toDate()
                    }
                }else {
                    val tmp = dict["createdAt"] as? Date
                    if (tmp != null) {
                        lastMessage.createdAt = tmp
                    }
                }

            }
            // These are safe casts, so a missing or wrongly typed value becomes null instead of
            // throwing.
            lastMessage.senderID = dict["senderID"] as? String
            lastMessage.text = dict["text"] as? String
            lastMessage.contentType = dict["contentType"] as? String
            lastMessage.removed = dict["removed"] as? Boolean


            return lastMessage
        }
    }
}
