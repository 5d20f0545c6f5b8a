/*
 * Formats chart axis values as time, treating each value as a number of seconds.
 */
package com.jalsator.kevinboirel.strivee.Utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class TimeValueFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // toInt truncates toward zero, so 59.9 is formatted as 59 seconds.
        val seconds = value.toInt()
        return convertSecondsValueToTime(seconds)
    }
}
