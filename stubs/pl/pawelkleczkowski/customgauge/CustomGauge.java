// Stand-in for the CustomGauge view (library not served here): keeps its value, end value and colours and draws an arc
// filled to value / endValue, shading from the start colour to the end colour.
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    private int value, endValue = 100, pointStartColor = Color.WHITE, pointEndColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * Gauge XML attributes are ignored, unlike the library, which reads angles, widths and
     * colours; this arc always spans 270 degrees from 135, with no track behind.
     */
    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; invalidate(); }
    public int getEndValue() { return endValue; }
    public void setEndValue(int endValue) { this.endValue = endValue; invalidate(); }
    public void setPointStartColor(int color) { pointStartColor = color; invalidate(); }
    public void setPointEndColor(int color) { pointEndColor = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), pointStartColor, pointEndColor));
        float fraction = endValue == 0 ? 0 : Math.max(0, Math.min(1, value / (float) endValue));
        canvas.drawArc(oval, 135, 270 * fraction, false, paint);
    }
}
