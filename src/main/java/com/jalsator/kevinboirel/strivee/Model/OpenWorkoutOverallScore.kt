/*
 * Groups one user's OpenWorkoutScore entries and totals them. transformOpenWorkoutOverallScore
 * stores the key as userID, keeps the given list as userScores and sums each entry's position into
 * totalPoints. workoutID and finalPosition stay null.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class OpenWorkoutOverallScore {
    var workoutID:String? = null
    var userID:String? = null
    var totalPoints:Int? = null
    var finalPosition:Int? = null
    var userScores:ArrayList<OpenWorkoutScore>? = null
    var isExpanded:Boolean = false


    companion object {
        @JvmStatic
        fun transformOpenWorkoutOverallScore(array: ArrayList<OpenWorkoutScore>, key: String?):OpenWorkoutOverallScore {
            val overallScore = OpenWorkoutOverallScore()
            overallScore.userID = key
            overallScore.userScores = array
            var points = 0
            for (workoutScore in array){
                // Every score needs a non-null position, or this throws NullPointerException. An
                // empty list gives 0, and positions 3, 1 and 5 give 9.
                points += workoutScore.position!!
            }
            overallScore.totalPoints = points

            return overallScore
        }
    }

}
