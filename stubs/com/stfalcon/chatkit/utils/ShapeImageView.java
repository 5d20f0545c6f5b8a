// Stand-in for ChatKit's ShapeImageView (chat UI library not served here): an image view.
package com.stfalcon.chatkit.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapeImageView extends ImageView {
    public ShapeImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
