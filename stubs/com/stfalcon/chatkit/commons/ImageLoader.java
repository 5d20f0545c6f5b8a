// Stand-in for ChatKit's ImageLoader (chat UI library not served here): how the app loads an image URL into a view.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
