/*
 * Holds one workout's data and converts it to and from a string-keyed map. transformOpenWorkout
 * reads each known key only when it is present and narrows numeric entries that arrive as Long to
 * Int. dataRepresentation goes the other way and writes each non-null field under the same name,
 * so the two methods share one key naming.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class OpenWorkout {
    var name:String? = null
    var id:String? = null
    var type:String?=null
    var title:String?=null
    var description: HashMap<String, String>? = null
    var repsinrounds:Int? = null
    var movements: ArrayList<HashMap<String, String>>? = null
    var timecap:Int? = null
    var imageUrl:String? = null
    var scorecardUrl:String? = null
    var status:String? = null
    var canLogScore:Boolean? = null
    var scores: ArrayList<OpenWorkoutScore>? = null
    var currentArrayScoresID:String? = null
    var position:Int? = null
    var countScores:Int? = null
    /**
     * Defaults to false rather than null, so dataRepresentation writes this key even when the
     * source map never set it.
     */
    var graphIsDisplayed:Boolean? = false
    /**
     * Takes graphIsDisplayed's starting value, false, once at construction. Later changes to
     * graphIsDisplayed do not carry over, so a map lacking this key leaves it false.
     */
    var graphScaledIsDisplayed:Boolean? = graphIsDisplayed
    /**
     * Non-null and starting at 0. transformOpenWorkout never sets it, so each converted object
     * starts at 0.
     */
    var countCurrentScores = 0


    companion object {
        @JvmStatic
        fun transformOpenWorkout(dict: Map<String, Any>, key: String?): OpenWorkout {
            val workout = OpenWorkout()
            if (dict.containsKey("name")) {
                workout.name = dict["name"] as String?
            }
            if (dict.containsKey("type")) {
                workout.type = dict["type"] as String?
            }
            if (dict.containsKey("title")) {
                workout.title = dict["title"] as String?
            }
            if (dict.containsKey("description")) {
                workout.description = dict["description"] as HashMap<String, String>?
            }
            if (dict.containsKey("repsinrounds")) {
                // Numbers may arrive as Long or Int. A Long is narrowed with toInt, which keeps
                // only the low 32 bits, so 4294967298L becomes 2.
                if (dict["repsinrounds"] is Long) {
                    workout.repsinrounds = (dict["repsinrounds"] as Long).toInt()
                } else {
                    // A null value leaves the field null, but any other non-Int type, such as a
                    // Double, makes this cast throw.
                    workout.repsinrounds = dict["repsinrounds"] as Int?
                }
            }
            if (dict.containsKey("movements")) {
                workout.movements = dict["movements"] as ArrayList<HashMap<String, String>>?
            }
            if (dict.containsKey("timecap")) {
                // Same Long-or-Int handling as repsinrounds, and the same rule applies to position
                // and countScores below.
                if (dict["timecap"] is Long) {
                    workout.timecap = (dict["timecap"] as Long).toInt()
                } else {
                    workout.timecap = dict["timecap"] as Int?
                }
            }
            if (dict.containsKey("imageUrl")) {
                workout.imageUrl = dict["imageUrl"] as String?
            }
            if (dict.containsKey("scorecardUrl")) {
                workout.scorecardUrl = dict["scorecardUrl"] as String?
            }
            if (dict.containsKey("status")) {
                workout.status = dict["status"] as String?
            }
            if (dict.containsKey("canLogScore")) {
                workout.canLogScore = dict["canLogScore"] as Boolean?
            }
            if (dict.containsKey("position")) {
                if (dict["position"] is Long) {
                    workout.position = (dict["position"] as Long).toInt()
                } else {
                    workout.position = dict["position"] as Int?
                }
            }
            if (dict.containsKey("countScores")) {
                if (dict["countScores"] is Long) {
                    workout.countScores = (dict["countScores"] as Long).toInt()
                } else {
                    workout.countScores = dict["countScores"] as Int?
                }
            }
            if (dict.containsKey("currentArrayScoresID")) {
                workout.currentArrayScoresID = dict["currentArrayScoresID"] as String?
            }
            if (dict.containsKey("graphIsDisplayed")) {
                workout.graphIsDisplayed = dict["graphIsDisplayed"] as Boolean?
            }
            if (dict.containsKey("graphScaledIsDisplayed")) {
                workout.graphScaledIsDisplayed = dict["graphScaledIsDisplayed"] as Boolean?
            }

            if (dict.containsKey("scores")){
                // The cast checks only that the value is an ArrayList. A null value skips the
                // block and leaves scores null, while any non-null list replaces scores with the
                // freshly built workoutScores.
                val scores = dict["scores"] as ArrayList<HashMap<String, Any?>>?
                if (scores != null) {
                    val workoutScores = ArrayList<OpenWorkoutScore>()
                    // Entries are not converted; the resulting list stays empty
                    for (scorevalue in scores) {
                    }
                    workout.scores = workoutScores
                }
            }

            // id comes only from key, so an "id" entry in the map is ignored even though
            // dataRepresentation writes one.
            workout.id = key
            return workout
        }

        /**
         * Builds a fresh HashMap with one entry per non-null field, so a null field leaves its key
         * out rather than storing null. The description map, the movements list and the scores
         * list go in as the same objects, and scores holds OpenWorkoutScore instances, not nested
         * maps.
         */
        @JvmStatic
        fun dataRepresentation(workout: OpenWorkout): Map<String, Any?> {
            val dict: MutableMap<String, Any?> = HashMap()
            workout.id?.let {
                dict["id"] = it
            }
            workout.name?.let {
                dict["name"] = it
            }
            workout.type?.let {
                dict["type"] = it
            }
            workout.title?.let {
                dict["title"] = it
            }
            workout.description?.let {
                dict["description"] = it
            }
            workout.repsinrounds?.let{
                dict["repsinrounds"] = it
            }
            workout.movements?.let {
                dict["movements"] = it
            }
            workout.timecap?.let {
                dict["timecap"] = it
            }
            workout.imageUrl?.let {
                dict["imageUrl"] = it
            }
            workout.scorecardUrl?.let {
                dict["scorecardUrl"] = it
            }
            workout.status?.let {
                dict["status"] = it
            }
            workout.canLogScore?.let{
                dict["canLogScore"] = it
            }
            workout.position?.let {
                dict["position"] = it
            }
            workout.countScores?.let {
                dict["countScores"] = it
            }
            workout.currentArrayScoresID?.let {
                dict["currentArrayScoresID"] = it
            }
            // countCurrentScores is absent from the output.
            workout.graphIsDisplayed?.let {
                dict["graphIsDisplayed"] = it
            }
            workout.graphScaledIsDisplayed?.let {
                dict["graphScaledIsDisplayed"] = it
            }
            workout.scores?.let {
                dict["scores"] = it
            }


            return dict
        }
    }

}
