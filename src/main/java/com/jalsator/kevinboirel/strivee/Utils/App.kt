/*
 * Sets up process-wide state when the application starts. The companion stores the application
 * context, the resources, the default shared preferences and one editor, and on Android O and
 * later a high-importance notification channel is registered. Other code reads these statics, so
 * they can only be used after onCreate has run.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import com.jalsator.kevinboirel.strivee.R

class App : Application() {

    @SuppressLint("CommitPrefEdits")
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        res = resources
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // One editor is kept and shared by all callers, and its changes are stored only when a
        // caller commits or applies them.
        editor = mPreferences?.edit()

        // MyFirebaseMessagingService posts its notifications to this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.CHANNEL_1_ID)
            // The channel id also serves as its visible name.
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    companion object {
        lateinit var appContext: Context
        lateinit var res: Resources
        var mPreferences: SharedPreferences? = null
        var editor: SharedPreferences.Editor? = null

        var userCurrentlyPremium = false
        var premiumChecked = false
        var userHasBeenPremium = false
        var fitlevellaunched = false
        var isFLSet = false
        var countBoxNotifs = 0
    }
}
