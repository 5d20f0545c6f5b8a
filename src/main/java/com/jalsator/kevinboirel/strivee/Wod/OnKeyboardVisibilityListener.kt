/*
 * Callback taking one flag, true when visible and false when hidden.
 */
package com.jalsator.kevinboirel.strivee.Wod

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
