/*
 * Detects soft-keyboard visibility on each global layout pass by measuring how much of the root
 * view lies below the window's visible frame. It calls the listener only when the detected state
 * differs from the last one reported.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

class KeyboardLayoutListener(private val parentView: View, private val onKeyboardVisibilityListener: OnKeyboardVisibilityListener) : ViewTreeObserver.OnGlobalLayoutListener {

    private var alreadyOpen = false

    private val defaultKeyboardHeightDP = 100
    /**
     * Threshold is 148 dp on Lollipop and later, and 100 dp before.
     */
    private val EstimatedKeyboardDP =
        defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0

    private val rect = Rect()

    override fun onGlobalLayout() {
        val estimatedKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            EstimatedKeyboardDP.toFloat(),
            parentView.resources.displayMetrics
        )
            .toInt()

        parentView.getWindowVisibleDisplayFrame(rect)
        // Height hidden below the visible frame. For example, a 2000 px root with a 1200 px frame
        // gives 800 px, which passes the 444 px threshold at density 3.
        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight
        if (isShown == alreadyOpen) {
            Log.i("Keyboard state", "Ignoring global layout change...")
            return
        }
        alreadyOpen = isShown
        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }
}
