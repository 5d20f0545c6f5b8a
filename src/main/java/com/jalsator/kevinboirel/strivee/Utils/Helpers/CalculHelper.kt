package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import kotlin.math.ceil

object CalculHelper {

    /**
     * Function for get the max value of the data serie
     *
     * @param x represents the value for find the nearest round number
     *
     * @return the max in y axis
     */
    fun getRoundedMax(x: Double): Double {
        //Guarding big number
        if (x > 1000){
            //For adding the difference of the not rounded value and the round number
            if (x % 1000 >= 900){
                //Especially for big, two different behaviors whether the number is greater than 5000
                return if (x > 5000){
                    (doubleToRoundInt(ceil(x / 1000.0)) * 1000) + 2000.0
                } else{
                    (doubleToRoundInt(ceil(x / 1000.0)) * 1000) + 1000.0
                }
            }
            //For just get nearest round number
            else{
                // 1200 rounds up to 2000, while 1950 ends in 950 and gets 2000 plus 1000, giving
                // 3000. 5950 gets 6000 plus 2000.
                return (doubleToRoundInt(ceil(x / 1000.0)) * 1000).toDouble()
            }
        }
        //Same logic than big number
        else if (x > 100){
            if (x % 100 >= 90){
                return if (x > 500){
                    (doubleToRoundInt(ceil(x / 100.0)) * 100) + 200.0
                } else{
                    (doubleToRoundInt(ceil(x / 100.0)) * 100) + 100.0
                }
            }else{
                // 250 rounds up to 300, 495 gives 600 and 595 gives 800.
                return (doubleToRoundInt(ceil(x / 100.0)) * 100).toDouble()
            }
        }
        else if (x % 100 >= 90){
            return (doubleToRoundInt(ceil(x / 100.0)) * 100) + 50.0
        }
        else{
            // Up to 100, the value rounds up to a whole hundred: 45 gives 100 and 0 gives 0.
            return (doubleToRoundInt(ceil(x / 100.0)) * 100).toDouble()
        }
    }

    fun calculateMedian(a: ArrayList<Double>): Double {
        // -1 when empty, otherwise the middle value or the mean of the two middle values
        return if (a.isEmpty()) -1.0
        else{
            // The middle is taken by index without sorting, so the list must already be sorted.
            if (a.size % 2 == 1) a[a.size / 2]
            else (a[a.size / 2 - 1] + a[a.size / 2]) / 2.0
        }
    }
    /**
     * A null or empty list gives 0.0.
     */
    fun average(a: ArrayList<Double>?): Double {
        var sum = 0.0
        if (a != null) {
            if (a.isNotEmpty()) {
                val it = a.iterator()
                while (it.hasNext()) {
                    sum += it.next()
                }
                sum /= a.size.toDouble()
            }
        }
        return sum
    }
}
