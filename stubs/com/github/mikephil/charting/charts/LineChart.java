// Stand-in for MPAndroidChart's LineChart (chart library not served here): keeps its LineData and draws the data sets
// (lines, fill, circles), the left-axis grid and labels, the x labels from the axis formatter, the x limit lines, and
// the marker at the entry nearest a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart {
    private LineData data;
    private Highlight highlight;
    private Entry highlighted;
    private final RectF area = new RectF();
    private float minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; highlight = null; highlighted = null; invalidate(); }

    @Override
    protected boolean hasData() {
        if (data == null) return false;
        for (ILineDataSet set : data.getDataSets()) if (!set.getEntries().isEmpty()) return true;
        return false;
    }

    private float px(float x) { return area.left + (maxX == minX ? 0.5f : (x - minX) / (maxX - minX)) * area.width(); }
    private float py(float y) { return area.bottom - (maxY == minY ? 0.5f : (y - minY) / (maxY - minY)) * area.height(); }

    /**
     * The y range is the data's exact minimum and maximum, or the set axis limits. It has none of
     * the extra space above and below that MPAndroidChart adds by default.
     */
    private void computeArea() {
        minX = minY = Float.MAX_VALUE; maxX = maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) for (Entry e : set.getEntries()) {
            minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) minY = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) maxY = axisLeft.getAxisMaximum();
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        area.set(dp(extraLeft + 10 + (leftLabels ? 30 : 0)), dp(10), getWidth() - dp(extraRight + 10),
                getHeight() - dp(extraBottom + 10 + (xLabels ? 30 : 0)));
    }

    /**
     * This draws only the left axis, the x axis, the data sets and the marker. MPAndroidChart also
     * draws the right axis, legend and description by default; this stub keeps them but never
     * draws them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) return;
        computeArea();
        drawLeftAxis(canvas);
        drawXAxis(canvas);
        for (ILineDataSet set : data.getDataSets()) drawSet(canvas, set);
        if (marker != null && highlighted != null) marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
    }

    private void text(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTypeface(axis.getTypeface());
    }

    private void drawLeftAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) return;
        int count = Math.max(axisLeft.getLabelCount(), 2);
        for (int i = 0; i < count; i++) {
            float value = minY + (maxY - minY) * i / (count - 1);
            if (axisLeft.isGranularityEnabled() && axisLeft.getGranularity() > 0)
                value = Math.round(value / axisLeft.getGranularity()) * axisLeft.getGranularity();
            float y = py(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(dp(axisLeft.getGridLineWidth()));
                float[] dash = axisLeft.getGridDash();
                paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                canvas.drawLine(area.left, y, area.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                text(axisLeft);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), area.left - dp(axisLeft.getXOffset()), y, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(1));
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        }
        for (LimitLine line : xAxis.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(px(line.getLimit()), area.top, px(line.getLimit()), area.bottom, paint);
        }
        if (!xAxis.isDrawLabelsEnabled()) return;
        text(xAxis);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Labels are spread evenly over the range, exactly labelCount of them, where
        // MPAndroidChart treats the count as a hint and picks rounded intervals.
        int count = Math.max(xAxis.getLabelCount(), 2);
        for (int i = 0; i < count; i++) {
            float value = minX + (maxX - minX) * i / (count - 1);
            if (xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0)
                value = Math.round(value / xAxis.getGranularity()) * xAxis.getGranularity();
            float x = px(value), y = area.bottom + dp(12);
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
            canvas.drawText(xAxis.getFormattedLabel(value), x, y, paint);
            canvas.restore();
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        LineDataSet style = set instanceof LineDataSet ? (LineDataSet) set : null;
        boolean cubic = style != null && style.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        Path path = new Path();
        Entry prev = entries.get(0);
        path.moveTo(px(prev.getX()), py(prev.getY()));
        for (Entry e : entries.subList(1, entries.size())) {
            float mid = (px(prev.getX()) + px(e.getX())) / 2f;
            if (cubic) path.cubicTo(mid, py(prev.getY()), mid, py(e.getY()), px(e.getX()), py(e.getY()));
            else path.lineTo(px(e.getX()), py(e.getY()));
            prev = e;
        }
        if (style != null && style.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(prev.getX()), area.bottom);
            fill.lineTo(px(entries.get(0).getX()), area.bottom);
            fill.close();
            Drawable drawable = style.getFillDrawable();
            canvas.save();
            canvas.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                drawable.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(style.getFillColor());
                paint.setAlpha(style.getFillAlpha());
                canvas.drawRect(area, paint);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);
        if (style == null) return;
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : entries) {
            paint.setColor(style.getCircleColor());
            canvas.drawCircle(px(e.getX()), py(e.getY()), dp(style.getCircleRadius()), paint);
            if (style.isDrawCircleHoleEnabled()) {
                paint.setColor(style.getCircleHoleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(style.getCircleHoleRadius()), paint);
            }
        }
    }

    /**
     * This only highlights the entry nearest the touch in pixels across every set. MPAndroidChart
     * also drags and pinch-zooms, and it picks the closest x value first. The scaleXEnabled and
     * scaleYEnabled settings are ignored here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) return false;
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) return true;
        computeArea();
        float best = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) for (Entry e : data.getDataSetByIndex(i).getEntries()) {
            float d = (float) Math.hypot(px(e.getX()) - event.getX(), py(e.getY()) - event.getY());
            if (d < best) { best = d; highlighted = e; highlight = new Highlight(e.getX(), e.getY(), i); }
        }
        if (marker != null) marker.refreshContent(highlighted, highlight);
        invalidate();
        return true;
    }
}
