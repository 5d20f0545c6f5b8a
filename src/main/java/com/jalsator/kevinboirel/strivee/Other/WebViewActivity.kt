/*
 * Shows either a Vimeo video or a document, depending on the intent extras. A "vimeoID" extra
 * takes precedence and starts the player; otherwise "urlToLoad" is shown through the Google Docs
 * viewer in a JavaScript-enabled WebView. The Done button closes the activity.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView

class WebViewActivity : AppCompatActivity() {

    private val TAG = "WebViewActivity"
    private var url: String = ""
    private val mContext: Context = this
    private lateinit var webview: WebView
    private var vimeoID: String? = null
    private lateinit var vimeoPlayer: VimeoPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val okButton = findViewById<TextView>(R.id.doneButton)
        webview = findViewById(R.id.webview)
        vimeoPlayer = findViewById(R.id.vimeoPlayer)

        val vimeoID = intent.getStringExtra("vimeoID")
        if (vimeoID != null) {
            this.vimeoID = vimeoID
            isHidden(vimeoPlayer, false)
            // toInt() throws NumberFormatException if the extra is not a plain integer such as
            // "123456".
            vimeoPlayer.initialize(true, vimeoID.toInt())
        }
        else {
            isHidden(webview, false)
            // If "urlToLoad" is missing, toString() on null yields the text "null", and that text
            // is what gets encoded and loaded.
            url = (intent.getStringExtra("urlToLoad") as String?).toString()
            webview.settings.javaScriptEnabled = true
            // The document address is URL-encoded and appended after "url=".
            webview.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url))
        }
        okButton.setOnClickListener {
            finish()
        }
    }
}
