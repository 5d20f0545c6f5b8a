/*
 * Turns a string-keyed map and its separate key into an FLworkouts record through transformFL.
 * Each known entry is copied only when its key is present, so absent fields stay null, and the key
 * is assigned to id last. A key mapped to null also leaves its field null, while a value of
 * another type makes its cast throw.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class FLworkouts {
    var id:String? = null
    var category:String? = null
    var userID:String? = null
    var value:Double? = null
    var workoutID:String? = null
    var mainCategory: ArrayList<String>? = null
    var lift:Boolean? = null
    var gym:Boolean? = null
    var cardio:Boolean? = null



    companion object {

        @JvmStatic
        fun transformFL(dict: Map<String, Any>, key: String?): FLworkouts {
            val fl = FLworkouts()
            if (dict.containsKey("category")) {
                fl.category = dict["category"] as String?
            }
            if (dict.containsKey("userID")) {
                fl.userID = dict["userID"] as String?
            }
            if (dict.containsKey("value")) {
                fl.value = dict["value"] as Double?
            }
            if (dict.containsKey("workoutID")) {
                fl.workoutID = dict["workoutID"] as String?
            }
            if (dict.containsKey("mainCategory")) {
                // Only the ArrayList type is checked here, because element types are erased.
                // Non-string elements pass this cast and fail later, where they are read as
                // String.
                fl.mainCategory = dict["mainCategory"] as ArrayList<String>?
            }
            if (dict.containsKey("lift")) {
                fl.lift = dict["lift"] as Boolean?
            }
            if (dict.containsKey("gym")) {
                fl.gym = dict["gym"] as Boolean?
            }
            if (dict.containsKey("cardio")) {
                fl.cardio = dict["cardio"] as Boolean?
            }

            fl.id = key
            return fl
        }
    }

}
