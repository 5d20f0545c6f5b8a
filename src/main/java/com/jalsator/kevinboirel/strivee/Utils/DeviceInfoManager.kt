/*
 * Rebuilt from Build and BuildConfig on each read, it yields three lines that each end in a
 * newline, starting with "Device: <maker> <model>".
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.os.Build
import com.jalsator.kevinboirel.strivee.BuildConfig

/**
 * Device lines appended to the support e-mail.
 */
object DeviceInfoManager {

    val infosList: String
        get() = "Device: " + Build.MANUFACTURER + " " + Build.MODEL +
                "\nAndroid version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")" +
                "\nApp version: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")\n"
}
