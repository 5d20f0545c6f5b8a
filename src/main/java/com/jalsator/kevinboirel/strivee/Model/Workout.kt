/*
 * Builds a Workout from a key-value map and the key it was stored under. Each field is copied only
 * when its key is present, and the key is stored as id.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class Workout {
    var name: String?=null
    var title: String?=null
    var description: String?=null
    var resultType: String?=null
    /**
     * Only settable through setRepsinrounds, which narrows a Long to Int. The same holds for
     * timecap.
     */
    var repsinrounds:Int?=null
        private set
    var movements: ArrayList<String>?=null
    var fL: String?=null
    var mainFL: ArrayList<String>?=null
    var category: String?=null
    var timecap: Int?=null
        private set
    var id:String? = null

    /**
     * Expects a non-null value, since !! throws NullPointerException on null. toInt keeps the low
     * 32 bits, so 4294967297 becomes 1.
     */
    fun setRepsinrounds(repsinrounds: Long?) {
        this.repsinrounds = repsinrounds!!.toInt()
    }

    fun setTimecap(timecap: Long?) {
        this.timecap = timecap!!.toInt()
    }

    companion object {
        @JvmStatic
        fun  transformWorkout(dict:kotlin.collections.Map<String, Any>, key:String?):Workout{

            val workout = Workout()
            // Each containsKey check only skips absent keys. A key that is present with a value of
            // the wrong type throws ClassCastException from the plain cast.
            if (dict.containsKey("name")) {
                workout.name = dict["name"] as String?
            }
            if (dict.containsKey("title")) {
                workout.title = dict["title"] as String?
            }
            if (dict.containsKey("description")) {
                workout.description = dict["description"] as String?
            }
            if (dict.containsKey("resultType")) {
                workout.resultType = dict["resultType"] as String?
            }
            if (dict.containsKey("repsinrounds")) {
                // A present repsinrounds must be a Long. An Int throws here, and a null value
                // throws inside setRepsinrounds.
                workout.setRepsinrounds(dict["repsinrounds"] as Long?)
            }
            if (dict.containsKey("movements")) {
                workout.movements = dict["movements"] as ArrayList<String>?
            }
            if (dict.containsKey("FL")) {
                workout.fL = dict["FL"] as String?
            }
            if (dict.containsKey("mainFL")) {
                workout.mainFL = dict["mainFL"] as ArrayList<String>?
            }
            if (dict.containsKey("category")) {
                workout.category = dict["category"] as String?
            }
            if (dict.containsKey("timecap")) {
                workout.setTimecap(dict["timecap"] as Long?)
            }
            workout.id = key


            return workout
        }
    }


}
