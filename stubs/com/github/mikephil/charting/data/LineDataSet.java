// Stand-in for MPAndroidChart's LineDataSet (chart library not served here): entries plus their line, circle and fill styling.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.CYAN, valueTextColor = Color.BLACK, circleColor = Color.CYAN, circleHoleColor = Color.WHITE;
    private int fillColor = Color.CYAN, fillAlpha = 85;
    private float lineWidth = 1f, circleRadius = 4f, circleHoleRadius = 2f;
    private boolean drawCircleHole = true, drawValues = true, drawFilled, drawHorizontalHighlightIndicator = true;
    private Drawable fillDrawable;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) { this.entries = entries; this.label = label; }

    @Override public List<Entry> getEntries() { return entries; }
    @Override public String getLabel() { return label; }
    @Override public int getColor() { return color; }
    public void setColor(int c) { color = c; }
    /**
     * Only the first color is kept, and an empty call changes nothing, whereas MPAndroidChart
     * keeps every color and cycles them over the entries.
     */
    public void setColors(int... colors) { if (colors.length > 0) color = colors[0]; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int c) { valueTextColor = c; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int c) { circleColor = c; }
    /**
     * As with setColors, only the first circle color is kept.
     */
    public void setCircleColors(int... colors) { if (colors.length > 0) circleColor = colors[0]; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircleHole(boolean b) { drawCircleHole = b; }
    @Override public float getLineWidth() { return lineWidth; }
    /**
     * The width is stored as given, whereas MPAndroidChart clamps it to 0–10 and converts dp to
     * pixels.
     */
    public void setLineWidth(float w) { lineWidth = w; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float r) { circleRadius = r; }
    public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float r) { circleHoleRadius = r; }
    public void setCircleColorHole(int c) { circleHoleColor = c; }
    public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int c) { circleHoleColor = c; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean b) { drawValues = b; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean b) { drawFilled = b; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable d) { fillDrawable = d; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int c) { fillColor = c; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int a) { fillAlpha = a; }
    public Mode getMode() { return mode; }
    public void setMode(Mode m) { mode = m; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlightIndicator; }
    public void setDrawHorizontalHighlightIndicator(boolean b) { drawHorizontalHighlightIndicator = b; }
}
