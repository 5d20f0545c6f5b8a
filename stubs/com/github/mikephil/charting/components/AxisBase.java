// Stand-in for MPAndroidChart's AxisBase (chart library not served here): keeps the axis settings, limit lines and value formatter.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private float axisMinimum = Float.NaN, axisMaximum = Float.NaN, granularity = 1f, gridLineWidth = 1f;
    private boolean granularityEnabled, drawGridLines = true, drawLabels = true, drawAxisLine = true;
    private int labelCount = 6, gridColor = Color.GRAY, axisLineColor = Color.GRAY;
    private float[] gridDash;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }
    /** The label of an axis value: the formatter's text, or the value itself. */
    public String getFormattedLabel(float value) {
        // With no formatter set, the value is rounded to a whole number, so 2.5 reads "3".
        // MPAndroidChart instead falls back to its default formatter, which can show decimals.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(Math.round(value));
    }
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float v) { axisMinimum = v; }
    public float getAxisMaximum() { return axisMaximum; }
    public void setAxisMaximum(float v) { axisMaximum = v; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float g) { granularity = g; granularityEnabled = true; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean e) { granularityEnabled = e; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int n) { labelCount = n; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int c) { gridColor = c; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float w) { gridLineWidth = w; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int c) { axisLineColor = c; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean b) { drawGridLines = b; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean b) { drawLabels = b; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean b) { drawAxisLine = b; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDash = new float[]{lineLength, spaceLength, phase}; }
    public float[] getGridDash() { return gridDash; }
    public void addLimitLine(LimitLine l) { limitLines.add(l); }
    public void removeLimitLine(LimitLine l) { limitLines.remove(l); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }
}
