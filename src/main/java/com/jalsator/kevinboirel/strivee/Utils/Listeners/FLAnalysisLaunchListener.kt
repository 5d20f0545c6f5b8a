/*
 * Single-method callback that receives the men's and women's score lists, their capped variants
 * and each gender's scaled percentage.
 */
package com.jalsator.kevinboirel.strivee.Utils.Listeners

fun interface FLAnalysisLaunchListener {
    fun onSuccess(rangeScoresMen: ArrayList<Double>, rangeScoresWomen: ArrayList<Double>, rangeScoresMenCapped: ArrayList<Double>, rangeScoresWomenCapped: ArrayList<Double>, percentScaledMen: Double, percentScaledWomen: Double)
}
