// Stand-in for the Vimeo player view (library not served here): a plain view keeping the video it was given; nothing plays.
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VimeoPlayerView extends FrameLayout {
    private boolean hideControlView;
    private int videoId;

    public VimeoPlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void initialize(boolean hideControlView, int videoId) {
        this.hideControlView = hideControlView;
        this.videoId = videoId;
    }
}
