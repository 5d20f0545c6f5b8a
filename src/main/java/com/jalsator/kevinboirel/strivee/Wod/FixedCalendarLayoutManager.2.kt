package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedCalendarLayoutManager (context: Context): GridLayoutManager(context, 7, VERTICAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Resizes every item to a seventh of the grid width, so 700 px gives 100 px cells. Returns
        // true, so no params are rejected.
        lp.width = this.width / 7
        return true
    }

}
