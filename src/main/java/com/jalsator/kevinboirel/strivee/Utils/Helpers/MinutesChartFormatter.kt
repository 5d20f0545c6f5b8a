/*
 * Labels an axis value as whole minutes followed by ":00". Math.round turns 4.6 into 5:00.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class MinutesChartFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        val minutes = (Math.round(value))
        return "$minutes:00"
    }
}
