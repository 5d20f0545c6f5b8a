/*
 * Labels chart axis values as whole numbers by rounding each float, so 72.5 shows as "73".
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class LiftLineChartFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return "" + Math.round(value)
    }

}
