/*
 * Builds a Notification from a string-keyed map and a separate key through transformNotification.
 * Every field is read without a presence check, so a missing key simply yields null.
 */
package com.jalsator.kevinboirel.strivee.Model

import java.util.Date
import kotlin.jvm.JvmStatic

class Notification {
    var fromID:String? = null
    var objectID:String? = null
    var complementaryInfo: HashMap<String, Any>? = null
    var type:String? = null
    var date: Date? = null
    var checked:Boolean? = null
    var id:String? = null


    companion object {
        @JvmStatic
        fun transformNotification(dict: Map<String, Any>, key:String?):Notification {
            val notif = Notification()
            // Each cast throws ClassCastException when a present value has another type, for
            // example a date stored as a Long.
            notif.fromID = dict["fromID"] as String?
            notif.objectID = dict["objectID"] as String?
            notif.complementaryInfo = dict["complementaryInfo"]  as HashMap<String, Any>?
            notif.type = dict["type"] as String?
            notif.date = dict["date"] as Date?
            notif.checked = dict["checked"] as Boolean?

            notif.id = key
            return notif
        }
    }

}
