/*
 * Holds a personal-record entry that transformUserPR builds from a stored map, with the id taken
 * from the key argument. Whole-number fields arrive as Long and their setters narrow them to Int.
 * The value may be stored as either Long or Double, and convertDouble turns both into Double. The
 * record name is read from the map key name into PRName.
 */
package com.jalsator.kevinboirel.strivee.Model

import java.util.Date

class UserPR {


    var PRName: String? = null
    var capped: Boolean? = null
    var date: Date? = null
    var dateString: String? = null
    var id: String? = null
    var repsinrounds: Int? = null
        private set
    var rounds: Int? = null
        private set
    var rxMode: Boolean? = null
    var unit: String? = null
    var value  : Double? = null
        private set
    var workoutID: String? = null

    /**
     * Called only for a present key. A present key holding null throws NullPointerException, and
     * the same holds for setRepsinrounds.
     */
    fun setRounds(rounds: Long?) {
        this.rounds = rounds!!.toInt()
    }

    fun setRepsinrounds(repsinrounds: Long?) {
        this.repsinrounds = repsinrounds!!.toInt()
    }

    /**
     * For example, a stored 100 held as a Long becomes 100.0. A null throws NullPointerException,
     * and any type other than Long or Double throws ClassCastException in convertDouble.
     */
    fun setValue(value: Any?) {
        this.value = convertDouble(value!!)
    }

    companion object {

        @JvmStatic
        fun transformUserPR(dict: Map<String, Any>, key: String): UserPR {

            val pr = UserPR()

            pr.unit = dict["unit"] as String?
            pr.PRName = dict["name"] as String?

            if (dict.containsKey("repsinrounds")) {
                pr.setRepsinrounds(dict["repsinrounds"] as Long?)
            }

            if (dict.containsKey("value")) {
                pr.setValue(dict["value"])
            }

            if (dict.containsKey("dateString")) {
                pr.dateString = dict["dateString"] as String?
            }

            if (dict.containsKey("workoutID")) {
                pr.workoutID = dict["workoutID"] as String?
            }

            if (dict.containsKey("rxMode")) {
                pr.rxMode = dict["rxMode"] as Boolean?
            }

            if (dict.containsKey("capped")) {
                pr.capped = dict["capped"] as Boolean?
            }

            if (dict.containsKey("rounds")) {
                pr.setRounds(dict["rounds"] as Long?)
            }

            pr.date = dict["date"] as Date?
            pr.id = key

            return pr
        }

        // Stored numbers may come back as either Long or Double
        fun convertDouble(longValue: Any): Double = when (longValue) {
            is Long -> longValue.toDouble()
            else -> longValue as Double
        }
    }

}
