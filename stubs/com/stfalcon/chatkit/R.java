// Stand-in for the ChatKit library's resource class (chat UI library not served here; no resources of its own are
// compiled): its black colour is the framework's.
package com.stfalcon.chatkit;

public final class R {
    public static final class color {
        public static final int black = android.R.color.black;
    }
}
