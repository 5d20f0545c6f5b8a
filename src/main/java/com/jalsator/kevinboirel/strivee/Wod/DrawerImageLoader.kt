/*
 * Connects the drawer's image loading to Glide: set loads the URI straight into the ImageView and
 * ignores the placeholder and tag, and cancel clears Glide's pending request for that view.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader

class DrawerImageLoader : AbstractDrawerImageLoader() {
    override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String) {
        Glide.with(imageView.context).load(uri).into(imageView)
    }

    override fun cancel(imageView: ImageView) {
        imageView?.let { Glide.with(it.context).clear(it as View) }
    }
}
