/*
 * getConfig builds the loader configuration that ImageLoader's init needs before setImage can be
 * used. setImage then passes a prefixed url to the shared ImageLoader instance and switches an
 * optional progress bar from the load callbacks.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/**
 * Configuration for nostra13's ImageLoader (MainActivity initialises it) and the helper that shows
 * an image url ("http…", "file://…", "drawable://<id>") in a view.
 */
class UniversalImageLoader(private val mContext: Context) {

    fun getConfig(): ImageLoaderConfiguration {
        // Display defaults: images are cached in memory and on disk, and EXIF orientation data is
        // applied when they are decoded.
        val defaultOptions = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()

        // The disk cache is capped at 100 MiB (100 × 1024 × 1024 = 104,857,600 bytes).
        return ImageLoaderConfiguration.Builder(mContext)
            .defaultDisplayImageOptions(defaultOptions)
            .diskCacheSize(100 * 1024 * 1024)
            .build()
    }

    companion object {

        fun setImage(imgURL: String?, image: ImageView?, progressBar: ProgressBar?, append: String, context: Context?) {
            ImageLoader.getInstance().displayImage(append + imgURL, image, object : SimpleImageLoadingListener() {
                // The progress bar is shown when loading starts, and each of the other three
                // callbacks hides it again.
                override fun onLoadingStarted(imageUri: String?, view: View?) {
                    progressBar?.visibility = View.VISIBLE
                }

                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                    progressBar?.visibility = View.GONE
                }

                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    progressBar?.visibility = View.GONE
                }

                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                    progressBar?.visibility = View.GONE
                }
            })
        }
    }
}
