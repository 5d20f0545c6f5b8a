// Stand-in for the BlurView library (not served here): a plain frame layout (nothing is blurred).
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) { super(context, attrs); }
}
