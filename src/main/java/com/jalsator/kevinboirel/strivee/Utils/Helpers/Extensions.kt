/*
 * Loads a drawable by resource id through ContextCompat, as a Context extension and as a plain
 * two-argument function.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

fun Context.getMyDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

/**
 * Both functions compile to the same static signature, so this one needs its own JVM name.
 */
@JvmName("getMyDrawableOf") fun getMyDrawable(context: Context, id: Int): Drawable? = context.getMyDrawable(id)
