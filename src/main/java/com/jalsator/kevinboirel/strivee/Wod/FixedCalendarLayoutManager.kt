/*
 * Vertical grid of seven columns that forces every child to one seventh of the RecyclerView's
 * width.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedCalendarLayoutManager(context: Context) : GridLayoutManager(context, 7, RecyclerView.VERTICAL, false) {
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        lp.width = width / 7
        return true
    }
}
