/*
 * Holds the result of one set and parses it from a string-keyed map, accepting several numeric
 * types for reps and value.
 */
package com.jalsator.kevinboirel.strivee.Model

import android.util.Log

class SetsResult {
    var reps: Int? = null
    var value: Double? = null
    var missed: Boolean? = null

    companion object {
        @JvmStatic
        fun transformSetsResult(dict: Map<String, Any?>): SetsResult {
            val setsResults = SetsResult()

            if( dict.containsKey("reps")){
                Log.d("TAG", "transformSetsResult: KNN ${dict["reps"]}")
                // Reps may be a Double, Long or Int. A Double is truncated toward zero, so 5.9
                // becomes 5. Any other type leaves reps null without an error.
                if(dict["reps"] is Double){
                    setsResults.reps = (dict["reps"] as Double).toLong().toInt()
                } else if(dict["reps"] is Long){
                    setsResults.reps = (dict["reps"] as Long).toInt()
                } else if(dict["reps"] is Int){
                    setsResults.reps = dict["reps"] as Int
                }
            }
            if( dict.containsKey("value")){
                // Only Double and Long are taken, with 8L becoming 8.0. An Int or any other type
                // leaves value null.
                if(dict["value"] is Double){
                    setsResults.value = dict["value"] as Double
                } else if(dict["value"] is Long){
                    setsResults.value = (dict["value"] as Long).toDouble()
                }
            }
            if( dict.containsKey("missed")){
                setsResults.missed = (dict["missed"] as Boolean?)
            }
            return setsResults
        }
    }
}
