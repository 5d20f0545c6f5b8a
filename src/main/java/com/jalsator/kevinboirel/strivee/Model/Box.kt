/*
 * Mutable record for a box, filled from a loosely typed map by transformBox. Every field starts as
 * null, and transformBox copies the known keys over with unchecked casts. Along the way it turns
 * zipcode into a String and athletesLimit into an Int. The id is taken from the separate key
 * argument, not from the map.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class Box {

    var accessMode: String? = null
    var name: String? = null
    var email: String? = null
    var phonenumber: String? = null
    var state: String? = null
    var region: String? = null
    var city: String? = null
    var address: String? = null
    var zipcode: String? = null
        /**
         * The setter is private, so code outside the class must set the zipcode through
         * setZipcode(Long?).
         */
        private set

    /**
     * Turns the number into its decimal text, e.g. 75001L becomes "75001"; a null argument throws
     * NullPointerException at !!.
     */
    fun setZipcode(zipcode: Long?) {
        this.zipcode = zipcode!!.toString()
    }

    var imageUrl: String? = null
    var id: String? = null
    var affiliated: Boolean? = null
    var code: String? = null
    var lockedWithCode: Boolean? = null
    var optionAscend: Boolean? = null
    var blockedUsers: ArrayList<String>? = null
    var approvedUsers: ArrayList<String>? = null
    var athletesLimit: Int? = null
        private set

    /**
     * toInt() keeps only the low 32 bits, so a Long outside the Int range wraps around; a null
     * argument throws at !!.
     */
    fun setAthletesLimit(athletesLimit: Long?) {
        this.athletesLimit = athletesLimit!!.toInt()
    }

    companion object {
        @JvmStatic
        fun transformBox(dict: Map<String, Any?>, key: String?): Box {

            var box = Box()

            if (dict.containsKey("accessMode")) {
                box.accessMode = dict["accessMode"] as String?
            }
            // If the key is missing, the cast yields null; a value of any other type throws
            // ClassCastException.
            box.name = dict["name"] as String?
            box.email = dict["email"] as String?
            box.phonenumber = dict["phonenumber"] as String?
            box.state = dict["state"] as String?
            box.region = dict["region"] as String?
            box.city = dict["city"] as String?
            box.address = dict["address"] as String?
            // The zipcode may be stored as Int, String or Long
            if (dict.containsKey("zipcode")) {
                // A zipcode key that holds null fails both type checks and reaches the Long
                // branch, where setZipcode throws NullPointerException.
                if (dict["zipcode"] is Int) {
                    val zipcodeInt = dict["zipcode"] as Int?
                    box.zipcode = zipcodeInt!!.toString()
                } else if (dict["zipcode"] is String) {
                    box.zipcode = dict["zipcode"] as String?
                } else {
                    // Any type other than Int or String must be a Long here; a Double, for
                    // example, throws ClassCastException.
                    box.setZipcode(dict["zipcode"] as Long?)

                }
            }

            if (dict.containsKey("athletesLimit")) {
                // Only a Long is accepted; an Int value throws ClassCastException, unlike the Int
                // branch that zipcode has.
                box.setAthletesLimit(dict["athletesLimit"] as Long?)
            }
            if (dict.containsKey("lockedWithCode")) {
                box.lockedWithCode = dict["lockedWithCode"] as Boolean?
            }
            if (dict.containsKey("optionAscend")) {
                box.optionAscend = dict["optionAscend"] as Boolean?
            }
            if (dict.containsKey("blockedUsers")) {
                // The element type is not checked at runtime, so items that are not Strings fail
                // only when they are read as Strings.
                box.blockedUsers = dict["blockedUsers"] as ArrayList<String>?
            }
            if (dict.containsKey("approvedUsers")) {
                box.approvedUsers = dict["approvedUsers"] as ArrayList<String>?
            }

            box.imageUrl = dict["imageUrl"] as String?
            box.affiliated = dict["affiliated"] as Boolean?
            box.code = dict["code"] as String?
            box.id = key

            return box
        }
    }
}
