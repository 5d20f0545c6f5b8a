// Stand-in for MPAndroidChart's Chart base (chart library not served here): a plain view keeping the axes, legend,
// description, marker, offsets and the empty-chart text; draws that text when there is nothing to show.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public abstract class Chart extends View {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected IMarker marker;
    protected float extraLeft, extraRight, extraBottom;
    protected boolean touchEnabled = true, scaleXEnabled = true, scaleYEnabled = true;
    protected int borderColor = Color.BLACK;
    private String noDataText = "No chart data available.";
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(247, 189, 51));
    }

    protected abstract boolean hasData();

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public void setExtraLeftOffset(float offset) { extraLeft = offset; }
    public void setExtraRightOffset(float offset) { extraRight = offset; }
    public void setExtraBottomOffset(float offset) { extraBottom = offset; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setBorderColor(int color) { borderColor = color; }
    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { paint.setColor(color); invalidate(); }
    /**
     * MPAndroidChart animates the chart over the given durations, but this stub only redraws at
     * once.
     */
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }
    /**
     * This stub only redraws. MPAndroidChart also recalculates the data's minimum and maximum, the
     * axes and the offsets here.
     */
    public void notifyDataSetChanged() { invalidate(); }

    protected float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData() && noDataText != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
