// Stand-in for the badge library's QBadgeView (library not served here): a round label with the number, drawn in the
// target's parent overlay at the target's top-right corner (moved in by the gravity offset); no label for 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private final GradientDrawable background = new GradientDrawable();
    private View target;
    private int number;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View view) {
        target = view;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).getOverlay().add(this);
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
        return this;
    }

    private void place() {
        if (target == null) return;
        int pad = Math.round(getTextSize() / 3);
        setPadding(pad, 0, pad, 0);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = getMeasuredHeight(), width = Math.max(getMeasuredWidth(), height);
        int right = target.getRight() - Math.round(offsetX), top = target.getTop() + Math.round(offsetY);
        layout(right - width, top, right, top + height);
    }

    private float px(float value, boolean scaled, int unit) {
        return scaled ? TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()) : value;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        // A negative number hides the badge here, whereas the library draws a plain dot; numbers
        // over 99 are shown in full rather than as 99+.
        setText(number > 0 ? String.valueOf(number) : "");
        setVisibility(number > 0 ? VISIBLE : GONE);
        place();
        return this;
    }

    @Override public int getBadgeNumber() { return number; }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        setElevation(showShadow ? px(2, true, TypedValue.COMPLEX_UNIT_DIP) : 0);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = px(offsetX, isDpValue, TypedValue.COMPLEX_UNIT_DIP);
        this.offsetY = px(offsetY, isDpValue, TypedValue.COMPLEX_UNIT_DIP);
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        place();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
        if (target != null && target.getParent() instanceof ViewGroup) ((ViewGroup) target.getParent()).getOverlay().remove(this);
    }
}
