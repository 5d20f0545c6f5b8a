/*
 * Holds one track's catalogue details as a mutable bean, built from a string-keyed map by
 * transformTrack. That converter copies each recognised key into the matching property and sets
 * the supplied key as id. Whole-number fields arrive as Long and go through the public Long-taking
 * setters, which narrow them to Int; the Int setters are private, so outside code must use the
 * Long forms too. Any key missing from the map leaves its property at the default.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class AdditionalTrack {
    var bannerImg : String? = null
    var byLabel : String? = null
    var coaches : ArrayList<String>? = null
    var companyID: String? = null
    var currency: String? = null
    var description: String? = null
    var id: String? = null
    var name: String? = null
    var nameParent: String? = null
    var leaderboardMode: String? = null
    var payment_info: HashMap<String, Any>? = null
    var profileImage: String? = null
    var publishInfo: HashMap<String, Any>? = null
    var progType: String? = null
    var productID: String? = null
    var specificOption: String? = null
    /**
     * Stored as Int but written only through setPrice(Long?), so callers pass the Long form that
     * the map carries.
     */
    var price: Int? = null
        private set
    var requiredExperience: Int? = null
        private set
    var dailyTrainingTime: Int? = null
        private set
    var daysPerWeek: Int? = null
        private set

    /**
     * Narrows with toInt, which keeps only the low 32 bits, so a Long of 4294967297 becomes 1. A
     * null argument throws NullPointerException at the !!. The other Long setters below behave the
     * same way.
     */
    fun setPrice(price: Long?) {
        this.price = price!!.toInt()
    }

    fun setRequiredExperience(requiredExperience: Long?) {
        this.requiredExperience = requiredExperience!!.toInt()
    }
    fun setDailyTrainingTime(dailyTrainingTime: Long?) {
        this.dailyTrainingTime = dailyTrainingTime!!.toInt()
    }
    fun setDaysPerWeek(daysPerWeek: Long?) {
        this.daysPerWeek = daysPerWeek!!.toInt()
    }
    var sessionsPerDay: Int? = null
        private set

    fun setSessionsPerDay(sessionsPerDay: Long?) {
        this.sessionsPerDay = sessionsPerDay!!.toInt()
    }
    /**
     * Starts as false, and startDate starts as an empty string, unlike the other fields, which
     * start as null. transformTrack overwrites fixedLength only when the map has that key.
     */
    var fixedLength: Boolean? = false
    var startDate: String?=""


    companion object {
        @JvmStatic
        fun transformTrack(dict : Map<String, Any>, key: String?) : AdditionalTrack {
            val track = AdditionalTrack()
            if (dict.containsKey("bannerImg")) {track.bannerImg=dict["bannerImg"] as String?}
            if (dict.containsKey("byLabel")) {track.byLabel=dict["byLabel"] as String?}
            if (dict.containsKey("coaches")) {track.coaches=dict["coaches"] as ArrayList<String>?}
            if (dict.containsKey("currency")) {track.currency=dict["currency"] as String?}
            if (dict.containsKey("description")) {track.description=dict["description"] as String?}
            if (dict.containsKey("productID")) {track.productID=dict["productID"] as String?}
            // Numeric keys are read as Long and narrowed to Int by the setters, so a Double or Int
            // value here throws ClassCastException instead of being converted.
            if (dict.containsKey("price")) {track.setPrice(dict["price"] as Long?)}
            if (dict.containsKey("requiredExperience")) {track.setRequiredExperience(dict["requiredExperience"] as Long?)}
            if (dict.containsKey("dailyTrainingTime")) {track.setDailyTrainingTime(dict["dailyTrainingTime"] as Long?)}
            if (dict.containsKey("daysPerWeek")) {track.setDaysPerWeek(dict["daysPerWeek"] as Long?)}
            if (dict.containsKey("sessionsPerDay")) {track.setSessionsPerDay(dict["sessionsPerDay"] as Long?)}
            if (dict.containsKey("fixedLength")) {track.fixedLength=dict["fixedLength"] as Boolean?}
            if (dict.containsKey("nameParent")) {track.nameParent=dict["nameParent"] as String?}
            if (dict.containsKey("progType")) {track.progType=dict["progType"] as String?}
            if (dict.containsKey("specificOption")) {track.specificOption=dict["specificOption"] as String?}
            if (dict.containsKey("payment_info")) {
                track.payment_info=dict["payment_info"] as HashMap<String, Any>?
            }
            if (dict.containsKey("publishInfo")) {
                track.publishInfo=dict["publishInfo"] as HashMap<String, Any>?
            }
            if (dict.containsKey("companyID")) {track.companyID=dict["companyID"] as String?}
            if (dict.containsKey("name")) {track.name=dict["name"] as String?}
            if (dict.containsKey("profileImage")) {track.profileImage=dict["profileImage"] as String?}
            if (dict.containsKey("leaderboardMode")) {track.leaderboardMode=dict["leaderboardMode"] as String?}
            track.id = key
            return track

        }
    }

}
