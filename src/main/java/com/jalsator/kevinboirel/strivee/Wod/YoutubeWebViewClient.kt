package com.jalsator.kevinboirel.strivee.Wod

import android.webkit.WebViewClient

/**
 * Set on a row's WebView so the YouTube embed and its links load inside the row, not in a browser.
 */
internal class YoutubeWebViewClient : WebViewClient()
