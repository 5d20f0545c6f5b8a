// Stand-in for MPAndroidChart's Utils (chart library not served here): number formatting and the SDK level.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.text.NumberFormat;

public final class Utils {
    private Utils() {}

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }

    public static int getSDKInt() { return Build.VERSION.SDK_INT; }
}
