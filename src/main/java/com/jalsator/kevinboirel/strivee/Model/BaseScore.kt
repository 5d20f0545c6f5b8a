/*
 * Holds four lists of Double for men and women, two of them capped, plus two scaled percentages
 * tied to a movement ID, filled from a string-keyed map by transformBase. Numbers may arrive as
 * either Double or Long, and the converter turns both into Double so each field has one element
 * type. The supplied key becomes id.
 */
package com.jalsator.kevinboirel.strivee.Model

import kotlin.jvm.JvmStatic

class BaseScore {
    var id: String? = null
    var movementID : String? = null
    var arrayMen : ArrayList<Double>? = null
    var arrayWomen : ArrayList<Double>? = null
    var arrayMenCapped : ArrayList<Double>? = null
    var arrayWomenCapped : ArrayList<Double>? = null
    var percentScaledMen : Double? = null
    var percentScaledWomen : Double? = null

    companion object {
        @JvmStatic
        fun transformBase(dict : Map<String, Any>, key: String?) : BaseScore {
            val score = BaseScore()
            if (dict.containsKey("movementID")) {score.movementID=dict["movementID"] as String?}
            // The list is rebuilt element by element: a Double is kept, a Long is widened, and any
            // other type is silently dropped, so [3, 2.5, "x"] becomes [3.0, 2.5]. The value
            // itself must be an ArrayList, or the cast throws. The three blocks below repeat this
            // for the other lists.
            if (dict.containsKey("arrayMen")) {run{
                val intArray: ArrayList<Double> = ArrayList()
                for (x in dict["arrayMen"] as ArrayList<Any>) {
                    if (x is Double){intArray.add(x)}
                    if (x is Long){intArray.add(x.toDouble())}

                }
                score.arrayMen = intArray
            }}
            if (dict.containsKey("arrayWomen")) {run{
                val intArray: ArrayList<Double> = ArrayList()
                for (x in dict["arrayWomen"] as ArrayList<Any>) {
                    if (x is Double){intArray.add(x)}
                    if (x is Long){intArray.add(x.toDouble())}
                }
                score.arrayWomen = intArray
            }}
            if (dict.containsKey("arrayMenCapped")) {run{
                val intArray: ArrayList<Double> = ArrayList()
                for (x in dict["arrayMenCapped"] as ArrayList<Any>) {
                    if (x is Double){intArray.add(x)}
                    if (x is Long){intArray.add(x.toDouble())}
                }
                score.arrayMenCapped = intArray
            }}
            if (dict.containsKey("arrayWomenCapped")) {run{
                val intArray: ArrayList<Double> = ArrayList()
                for (x in dict["arrayWomenCapped"] as ArrayList<Any>) {
                    if (x is Double){intArray.add(x)}
                    if (x is Long){intArray.add(x.toDouble())}
                }
                score.arrayWomenCapped = intArray
            }}
            // A Double is stored as it is. Any other value is cast to Long, so 50 becomes 50.0,
            // while an Int or String throws ClassCastException.
            if (dict.containsKey("percentScaledMen")) {if (dict["percentScaledMen"] is Double) {score.percentScaledMen=dict["percentScaledMen"] as Double} else {val y = dict["percentScaledMen"] as Long
                score.percentScaledMen = y.toDouble()}
            }
            if (dict.containsKey("percentScaledWomen")) {if (dict["percentScaledWomen"] is Double) {score.percentScaledWomen=dict["percentScaledWomen"] as Double} else {val y = dict["percentScaledWomen"] as Long
                score.percentScaledWomen = y.toDouble()}
            }
            // Set last from the argument, whatever the map contains, so a null key leaves id null.
            score.id = key
            return score

        }
    }

}
