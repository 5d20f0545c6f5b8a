package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WeekLayoutManager (context: Context): LinearLayoutManager(context, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Seven items fill the visible width; an eighth scrolls horizontally.
        lp.width = this.width / 7
        return true
    }

}
