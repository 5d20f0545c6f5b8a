// Stand-in for MPAndroidChart's LimitLine (chart library not served here): a line at a fixed axis value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) { this.limit = limit; }

    public float getLimit() { return limit; }
    public float getLineWidth() { return lineWidth; }
    /**
     * The width is stored as given, whereas MPAndroidChart clamps it to 0.2–12 and converts dp to
     * pixels.
     */
    public void setLineWidth(float w) { lineWidth = w; }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int c) { lineColor = c; }
    public LimitLabelPosition getLabelPosition() { return labelPosition; }
    public void setLabelPosition(LimitLabelPosition p) { labelPosition = p; }
}
