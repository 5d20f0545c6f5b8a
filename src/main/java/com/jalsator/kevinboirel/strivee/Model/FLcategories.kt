/*
 * Builds an FLcategories record from a string-keyed map and a separate key. Each known field is
 * copied only when its key is present, and the key always becomes id.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class FLcategories {
    var id:String? = null
    var category:String? = null
    var userID:String? = null
    var value:Double? = null
    var boxID:String? = null


    companion object {

        @JvmStatic
        fun transformFL(dict: Map<String, Any>, key:String?):FLcategories {
            val fcat = FLcategories()
            if (dict.containsKey("category")) { fcat.category = dict["category"] as String? }
            if (dict.containsKey("userID")) { fcat.userID = dict["userID"] as String? }
            // A present value that is not a Double, such as a Long, makes this cast throw
            // ClassCastException.
            if (dict.containsKey("value")) { fcat.value = dict["value"] as Double? }
            if (dict.containsKey("boxID")) { fcat.boxID = dict["boxID"] as String? }

            fcat.id = key
            return fcat
        }
    }

}
