/*
 * Turns chart axis values, given in seconds, into minute and second labels for an MPAndroidChart
 * axis. The axis uses getChronoFromSeconds, so 150 becomes floor(2.5) = 2 minutes and 150 % 60 =
 * 30 seconds, shown as 2'30".
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import kotlin.math.floor
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class LineChartFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return this.getChronoFromSeconds(value.toDouble())
    }

    /**
     * Pads each part below 10 with a leading zero, so 65 gives "01:05". Minutes of 100 or more
     * keep all their digits.
     */
    fun getTimeFromSeconds(result: Double): String {
        val minutes = floor(result / 60).doubleToRoundInt()
        val seconds = (result % 60).doubleToRoundInt()
        var minutesStr = "" + minutes
        var secondsStr = "" + seconds
        if (minutes < 10) {
            minutesStr = "0$minutes"
        }
        if (seconds < 10) {
            secondsStr = "0$seconds"
        }
        return "$minutesStr:$secondsStr"
    }

    fun getChronoFromSeconds(result: Double): String {
        val minutes = floor(result / 60).doubleToRoundInt()
        val seconds = (result % 60).doubleToRoundInt()

        // Whole minutes leave out the seconds part, so 120 shows as 2' and not 2'0".
        return if (seconds == 0) {
            "$minutes'"
        } else {
            "$minutes'$seconds\""
        }
    }
}
