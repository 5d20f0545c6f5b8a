/*
 * Holds one athlete's score on an open workout and converts it to and from a string-keyed map,
 * such as stored document data. transformOpenWorkoutScore builds an instance from such a map,
 * adjusting numeric and date types on the way in. dataRepresentation goes the other way and writes
 * only the fields that are not null. Both use the same key names, so a field keeps its value
 * across a round trip only while those names match.
 */
package com.jalsator.kevinboirel.strivee.Model

import com.google.firebase.Timestamp
import java.util.Date

class OpenWorkoutScore {

    var userID: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var userProfileImage: String? = null
    var userBoxID: String? = null
    var userBoxName: String? = null
    /**
     * Kept as Double, but transformOpenWorkoutScore also accepts whole numbers that arrive as
     * Long.
     */
    var value: Double? = null
    var finishedBeforeTimecap: Int? = null
    var rxMode: Boolean? = null
    var date: Date? = null
    var rounds: Int? = null
    var gender: String? = null
    /**
     * transformOpenWorkoutScore never reads this field or workoutID, so both stay null after
     * parsing unless assigned later, though dataRepresentation writes them.
     */
    var position: Int? = null
    var workoutID: String? = null

    companion object {
        @JvmStatic
        fun transformOpenWorkoutScore(dict: Map<String, Any?>): OpenWorkoutScore {
            val openWorkoutScore = OpenWorkoutScore()

            if( dict.containsKey("userID") ){
                openWorkoutScore.userID = dict["userID"] as String?
            }
            if( dict.containsKey("firstname") ){
                openWorkoutScore.firstname = dict["firstname"] as String?
            }
            if( dict.containsKey("lastname") ){
                openWorkoutScore.lastname = dict["lastname"] as String?
            }
            if( dict.containsKey("userProfileImage") ){
                openWorkoutScore.userProfileImage = dict["userProfileImage"] as String?
            }
            if( dict.containsKey("userBoxID") ){
                openWorkoutScore.userBoxID = dict["userBoxID"] as String?
            }
            if( dict.containsKey("userBoxName") ){
                openWorkoutScore.userBoxName = dict["userBoxName"] as String?
            }
            if( dict.containsKey("value") ){
                // Integer values arrive as Long, so 120L becomes 120.0. Any other value must
                // already be a Double or null.
                if ( dict["value"] is Long ){
                    openWorkoutScore.value = (dict["value"] as Long).toDouble()
                } else {
                    openWorkoutScore.value = dict["value"] as Double?
                }
            }
            if( dict.containsKey("finishedBeforeTimecap") ){
                if( dict["finishedBeforeTimecap"] is Long ){
                    // toInt keeps only the low 32 bits, so a Long outside Int range wraps. An
                    // in-range value such as 1L becomes 1.
                    openWorkoutScore.finishedBeforeTimecap = (dict["finishedBeforeTimecap"] as Long).toInt()
                }else {
                    openWorkoutScore.finishedBeforeTimecap = dict["finishedBeforeTimecap"] as Int?
                }
            }
            if( dict.containsKey("rxMode") ){
                openWorkoutScore.rxMode = dict["rxMode"] as Boolean?
            }
            if( dict.containsKey("date") ){
                // Takes a java.util.Date directly, or converts a Firebase Timestamp with toDate.
                // Any other value, null included, fails the cast.
                openWorkoutScore.date = if(dict["date"] is Date) {
                    dict["date"] as Date
                } else {
                    (dict["date"] as Timestamp).toDate()
                }
            }
            if( dict.containsKey("rounds") ){
                if( dict["rounds"] is Long ){
                    // Same Long-to-Int narrowing as finishedBeforeTimecap.
                    openWorkoutScore.rounds = (dict["rounds"] as Long).toInt()
                } else {
                    openWorkoutScore.rounds = dict["rounds"] as Int?
                }
            }
            if( dict.containsKey("gender") ){
                openWorkoutScore.gender = dict["gender"] as String?
            }

            return openWorkoutScore
        }

        @JvmStatic
        fun dataRepresentation(openWorkoutScore: OpenWorkoutScore): HashMap<String, Any?> {
            val dict = HashMap<String, Any?>()

            if( openWorkoutScore.userID != null ){
                dict["userID"] = openWorkoutScore.userID
            }
            if( openWorkoutScore.firstname != null ){
                dict["firstname"] = openWorkoutScore.firstname
            }
            if( openWorkoutScore.lastname != null ){
                dict["lastname"] = openWorkoutScore.lastname
            }
            if( openWorkoutScore.userProfileImage != null ){
                dict["userProfileImage"] = openWorkoutScore.userProfileImage
            }
            if( openWorkoutScore.userBoxID != null ){
                dict["userBoxID"] = openWorkoutScore.userBoxID
            }
            if( openWorkoutScore.userBoxName != null ){
                dict["userBoxName"] = openWorkoutScore.userBoxName
            }
            if( openWorkoutScore.value != null ){
                dict["value"] = openWorkoutScore.value?.toDouble()
            }
            if( openWorkoutScore.finishedBeforeTimecap != null ){
                dict["finishedBeforeTimecap"] = openWorkoutScore.finishedBeforeTimecap?.toInt()
            }
            if( openWorkoutScore.rxMode != null ){
                dict["rxMode"] = openWorkoutScore.rxMode
            }
            if( openWorkoutScore.date != null ){
                // Written as a java.util.Date, which transformOpenWorkoutScore accepts back
                // without conversion.
                dict["date"] = openWorkoutScore.date
            }
            if( openWorkoutScore.rounds != null ){
                dict["rounds"] = openWorkoutScore.rounds?.toInt()
            }
            if( openWorkoutScore.gender != null ){
                dict["gender"] = openWorkoutScore.gender
            }
            if( openWorkoutScore.position != null ){
                dict["position"] = openWorkoutScore.position?.toInt()
            }
            if( openWorkoutScore.workoutID != null ){
                dict["workoutID"] = openWorkoutScore.workoutID
            }

            return dict
        }
    }

}
