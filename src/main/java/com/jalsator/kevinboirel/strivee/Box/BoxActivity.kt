/*
 * Hosts a single BoxFragment in R.id.container, after setting the content view and initialising
 * the ImageLoader singleton with its default configuration.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.R
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

class BoxActivity : AppCompatActivity() {

    private val mContext: Context = this@BoxActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first so that R.id.container exists when init() replaces into it.
        setContentView(R.layout.activity_box)
        // Configured once here, before any fragment is added.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        init()
    }

    private fun init() {
        val fragment = BoxFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        // Not on the back stack, so Back closes the activity instead of emptying it.
        transaction.commit()
    }

    companion object {
        private const val TAG = "BoxActivity"
    }
}
