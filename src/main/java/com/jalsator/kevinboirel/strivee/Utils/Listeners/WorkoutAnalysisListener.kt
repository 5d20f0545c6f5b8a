/*
 * Single-method completion callback for score lists by gender, where the capped lists, unlike the
 * scores, may be null.
 */
package com.jalsator.kevinboirel.strivee.Utils.Listeners

fun interface WorkoutAnalysisListener {
    fun onCompletion(menScores: ArrayList<Double>, womenScores: ArrayList<Double>, menCapped: ArrayList<Double>?, womenCapped: ArrayList<Double>?, percentScaledMen: Double, percentScaledWomen: Double)
}
