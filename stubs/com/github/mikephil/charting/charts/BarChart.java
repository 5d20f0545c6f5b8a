// Stand-in for MPAndroidChart's BarChart (chart library not served here): only ever inflated, so it draws the empty-chart text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class BarChart extends Chart {
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override protected boolean hasData() { return false; }
}
