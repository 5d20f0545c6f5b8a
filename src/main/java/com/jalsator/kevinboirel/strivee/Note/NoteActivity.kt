package com.jalsator.kevinboirel.strivee.Note

import android.view.View

fun View.isHidden(isHidden : Boolean)
{
    // GONE frees the view's layout space, unlike INVISIBLE.
    this.visibility = if(isHidden) View.GONE else View.VISIBLE
}
