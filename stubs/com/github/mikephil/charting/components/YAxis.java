// Stand-in for MPAndroidChart's YAxis (chart library not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
