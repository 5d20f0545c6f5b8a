/*
 * Horizontal list that sizes each child to a seventh of the RecyclerView width, so a width of 1050
 * px gives items of 150 px.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WeekLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        lp.width = width / 7
        return true
    }
}
