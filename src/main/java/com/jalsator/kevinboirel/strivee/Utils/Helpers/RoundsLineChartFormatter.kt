/*
 * Labels an axis value as a span from its rounded value to the next integer, so 2.4 shows as "2 -
 * 3".
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class RoundsLineChartFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        val val0 = (Math.round(value))
        val val1 = val0 + 1
        return "$val0 - $val1"
    }
}
