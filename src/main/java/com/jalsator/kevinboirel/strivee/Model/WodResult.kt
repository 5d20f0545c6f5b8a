/*
 * Holds one athlete's result for a workout. The result is built from a key/value map by
 * transformWodResult and can cross Android component boundaries as a Parcelable.
 * transformWodResult narrows Long values through the public setters and accepts commentCount as
 * either Double or Long. It derives isLiked and isCommented by looking up Api.user.currentUserID
 * in the likes and comments maps. Only the 14 values listed in writeToParcel travel through a
 * Parcel. After a round trip, result, rounds, counts, likes, comments, setsResult, date, gender,
 * dayFixedNb and isForTimeFinished come back at their defaults.
 */
package com.jalsator.kevinboirel.strivee.Model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.jalsator.kevinboirel.strivee.Api.Api
import java.util.Date
import java.util.HashMap

class WodResult : Parcelable {
    var comments: HashMap<String, Int>? = null
    var likes: HashMap<String, Boolean>? = null
    var userID: String? = null
    var rounds: Int? = null
        private set
    var setsResult: ArrayList<SetsResult>? = null
    var resultType: String? = null
    var result: Double? = null
        private set
    var note: String? = null
    var checked: Boolean? = null

    var rxMode : Boolean? = null
    var dateString: String? = null
    var isUser: Boolean? = null
    var concernID: String? = null
    var resultID: String? = null
    var wodID: String? = null
    var date: Date? = null
    var id: String? = null

    /**
     * The reads must mirror writeToParcel exactly, in the same order and with the same types; any
     * shift misassigns every later field. Property initializers run inside this() before this
     * body, so the values read here overwrite them.
     */
    constructor(parcel: Parcel) : this() {
        concernID = parcel.readString()
        userID = parcel.readString()
        resultType = parcel.readString()
        rxMode = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isUser = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        resultID = parcel.readString()
        dateString = parcel.readString()
        id = parcel.readString()
        wodID = parcel.readString()
        note = parcel.readString()
        checked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isPrivate = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // isLiked and isCommented were written as single bytes of 0 or 1, so any nonzero byte
        // reads as true.
        isLiked = parcel.readByte().toInt() != 0
        isCommented = parcel.readByte().toInt() != 0
    }

    constructor() {}

    /**
     * The default is false rather than null. transformWodResult overwrites it only when the map
     * holds a non-null value.
     */
    var isPrivate : Boolean?= false
    var isForTimeFinished: Int? = null
        get() {
            return field
        }
        private set


    var likeCount: Int = 0
        private set
    var commentCount: Int = 0
        private set
    var isLiked = false
    var isCommented = false
    var dayFixedNb: Int? = null
        get(){
            return field
        }
        private set
    var gender : Int? = null
        private set

    /**
     * A null argument throws through !!. The Long is narrowed with toInt before being stored.
     */
    fun setLikeCount(likeCount: Long?) {
        this.likeCount = Integer.valueOf(likeCount!!.toInt())
    }

    fun setCommentCount(commentsCount: Long?) {
        this.commentCount = Integer.valueOf(commentsCount!!.toInt())
    }

    fun setGender(gender: Long?) {
        this.gender = gender!!.toInt()
    }

    /**
     * A null argument throws before conversion. For example, 42L is stored as 42.0, a Double is
     * stored as is, and any other type throws ClassCastException inside convertDouble.
     */
    fun setResult(result: Any?) {
        this.result = convertDouble(result!!)
    }

    fun setRounds(rounds: Long?) {
        this.rounds = rounds!!.toInt()
    }

    fun setIsForTimeFinished(isForTimeFinished: Long?) {
        this.isForTimeFinished = isForTimeFinished!!.toInt()
    }

    /**
     * Unlike the other Long setters, this one accepts null and stores null.
     */
    fun setDayFixedNb(dayFixedNb: Long?) {
        this.dayFixedNb = dayFixedNb?.toInt()
    }


    /**
     * The field order here defines the Parcel layout read by the Parcel constructor. Nullable
     * Booleans use writeValue so that null survives, while the plain Booleans use one byte each.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(concernID)
        parcel.writeString(userID)
        parcel.writeString(resultType)
        parcel.writeValue(rxMode)
        parcel.writeValue(isUser)
        parcel.writeString(resultID)
        parcel.writeString(dateString)
        parcel.writeString(id)
        parcel.writeString(wodID)
        parcel.writeString(note)
        parcel.writeValue(checked)
        parcel.writeValue(isPrivate)
        parcel.writeByte((if (isLiked) 1 else 0).toByte())
        parcel.writeByte((if (isCommented) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<WodResult> {

        override fun createFromParcel(parcel: Parcel): WodResult {
            return WodResult(parcel)
        }

        override fun newArray(size: Int): Array<WodResult?> {
            return arrayOfNulls(size)
        }

        /**
         * Only Long and Double are accepted; an Integer or a String fails the final cast.
         */
        fun convertDouble(longValue: Any): Double {
            if (longValue is Long) {
                val lResult: Long = longValue
                return lResult.toDouble()
            } else {
                return longValue as Double
            }
        }


        /**
         * The key becomes the result's id. Fields read without a guard become null when absent,
         * and most of the others are set only when the value is non-null.
         */
        fun transformWodResult(dict: Map<String,Any?>, key: String?): WodResult {
            val wodResult = WodResult()
            wodResult.concernID = dict["concernID"] as String?
            wodResult.date = dict["date"] as Date?
            wodResult.userID = dict["userID"] as String?
            if (dict.containsKey("result")) {
                // If the key exists with a null value, setResult throws.
                wodResult.setResult(dict["result"])
            }
            if (dict.containsKey("rounds")) {
                wodResult.setRounds(dict["rounds"] as Long?)
            }
            if (dict.containsKey("wodID")) wodResult.wodID = dict["wodID"] as String?
            if (dict.containsKey("dayFixedNb")) {
                // The key may be present with a null value here, because setDayFixedNb accepts
                // null.
                wodResult.setDayFixedNb(dict["dayFixedNb"] as Long?)
                Log.d("TAG", "transformWodResult: kikiminou " +wodResult)
            }
            wodResult.dateString = dict["dateString"] as String?
            wodResult.resultType = dict["resultType"] as String?
            if (dict["gender"] != null) wodResult.setGender(dict["gender"] as Long?)
            wodResult.rxMode = dict["rxMode"] as Boolean?
            wodResult.isUser = dict["isUser"] as Boolean?
            wodResult.resultID = dict["resultID"] as String?


            if (dict["isForTimeFinished"] != null) wodResult.setIsForTimeFinished(dict["isForTimeFinished"] as Long?)
            // An explicit null in the map leaves the current value, so isPrivate stays false,
            // likeCount stays 0 and note stays null.
            if (dict["note"] != null) wodResult.note = dict["note"] as String?

            if (dict["checked"] != null) wodResult.checked = dict["checked"] as Boolean?

            if (dict["isPrivate"] != null) wodResult.isPrivate = dict["isPrivate"] as Boolean?
            if (dict["likeCount"] != null) wodResult.setLikeCount(dict["likeCount"] as Long?)

            if (dict["likes"] != null) wodResult.likes = dict["likes"] as HashMap<String, Boolean>?


            if (dict["commentCount"] != null) {
                // A Double is truncated toward zero, so 3.7 becomes 3. A value of any other type
                // is ignored and commentCount stays 0.
                val obj = dict["commentCount"]
                if (obj is Double) {
                    wodResult.setCommentCount(obj.toLong())
                } else if (obj is Long) {
                    wodResult.setCommentCount(dict["commentCount"] as Long?)
                }
            }

            if (dict["comments"] != null) wodResult.comments = dict["comments"] as HashMap<String, Int>?

            if ((dict as Map<*,*>).containsKey("setsResult")) {
                // When the key is present but null, setsResult stays null. Otherwise each map is
                // converted in list order by SetsResult.transformSetsResult.
                if (dict.get("setsResult") != null) {
                    val setsResults = dict.get("setsResult") as ArrayList<Map<String, Any>>
                    val tempSetsResults = ArrayList<SetsResult>()
                    for (setsResultDict in setsResults) {
                        val tempSetsResult = SetsResult.transformSetsResult(setsResultDict)
                        tempSetsResults.add(tempSetsResult)
                    }
                    wodResult.setsResult = tempSetsResults
                }  else {
                    Log.d("t", "transformWodResult: NABA2" )
                }
            }

            //----------------------------- FOR LIKE OR NOT
            val currentUserID = Api.user.currentUserID
            // Only the presence of the current user's key matters, not its value. For example,
            // with likes = {u1: false} and current user u1, isLiked becomes true. With no current
            // user, or no map, both flags keep false.
            if (currentUserID != null) {
                if (wodResult.likes != null) {
                    wodResult.isLiked = wodResult.likes!![currentUserID] != null
                }
                if (wodResult.comments != null) {
                    wodResult.isCommented = wodResult.comments!![currentUserID] != null
                }
            }

            // The id is taken from the caller's key, not from the map.
            wodResult.id = key
            return wodResult

        }
    }
}
