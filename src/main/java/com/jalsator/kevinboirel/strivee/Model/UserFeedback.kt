/*
 * Holds one feedback entry with mood, energy, a date string and a message, which
 * transformUserFeedback builds from a stored map with the id taken from the key argument. Mood and
 * energy arrive as Long, and their setters narrow them to Int.
 */
package com.jalsator.kevinboirel.strivee.Model

class UserFeedback {

    var mood : Int? = null
    var energy : Int? = null
    var dateString : String? = null
    var message : String? = null
    var id: String? = null

    /**
     * Expects a non-null value: a present key holding null throws NullPointerException here. The
     * same holds for setEnergy.
     */
    fun setMood(mood: Long?) {
        this.mood = mood!!.toInt()
    }

    fun setEnergy(energy: Long?) {
        this.energy = energy!!.toInt()
    }

    companion object {

        @JvmStatic
        fun transformUserFeedback(dict: Map<String, Any>, key: String): UserFeedback {

            val feedback = UserFeedback()

            if (dict.containsKey("mood")) {
                feedback.setMood(dict["mood"] as Long?)
            }

            if (dict.containsKey("energy")) {
                feedback.setEnergy(dict["energy"] as Long?)
            }

            if (dict.containsKey("dateString")) {
                feedback.dateString = dict["dateString"] as String?
            }

            if (dict.containsKey("message")) {
                feedback.message = dict["message"] as String?
            }

            feedback.id = key

            return feedback
        }
    }
}
