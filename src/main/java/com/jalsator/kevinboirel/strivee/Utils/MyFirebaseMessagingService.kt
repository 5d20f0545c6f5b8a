/*
 * Receives Firebase Cloud Messaging messages and shows each notification payload as a
 * high-priority system notification that opens MainActivity with the goToNotifs extra.
 * onMessageReceived only logs the data payload. Separately, it passes the title, body and click
 * action of any notification payload to sendOnChannel1. sendOnChannel1 chooses the intent from the
 * click action. For a chat message, it first calls getActivity, which finds the unpaused activity
 * by reflection, and it drops the notification when that activity is a ChatActivity.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalsator.kevinboirel.strivee.Box.ChatActivity
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private var notificationManager: NotificationManagerCompat? = null

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            try {
                // Builds the JSON from the data map. getString throws when extra_information is
                // absent, and that exception is only printed, so the data payload never changes
                // what is shown.
                val jsonObject = JSONObject(remoteMessage.data)
                val extraInformation = jsonObject.getString("extra_information")
                Log.d(
                    TAG,
                    """
     onMessageReceived: 
     Extra Information: $extraInformation
     """.trimIndent()
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            // One message may carry both payload kinds, and the data block above has no effect on
            // this notification.
            sendOnChannel1(
                remoteMessage.notification!!.title,
                remoteMessage.notification!!.body,
                remoteMessage.notification!!.clickAction
            )
        }
    }


    fun sendOnChannel1(title: String?, message: String?, click_action: String?) {
        // Converting to Int keeps the low 32 bits of the millisecond time, so 1,700,000,000,000
        // becomes -807,049,216. Messages a few milliseconds apart therefore get different ids and
        // stack instead of replacing each other. The same id also serves as the PendingIntent
        // request code.
        val notificationId = System.currentTimeMillis().toInt()
        val intent: Intent?

        if (click_action != null && click_action == "SOMEACTIVITY") {

            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("goToNotifs", true)
            // CLEAR_TOP closes any activities above an existing MainActivity in the task, so that
            // MainActivity comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        } else if (click_action != null && click_action == "chat") {
            // This is the only case where a message is dropped. Every other case builds the same
            // MainActivity intent.
            if (getActivity() is ChatActivity) {
                Log.d(TAG, "sendOnChannel1: 12JH1 ${getActivity()}")
                return
            } else {
                Log.d(TAG, "sendOnChannel1: 12JH ${getActivity()}")
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra("goToNotifs", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }


        } else {
            intent = Intent(this, MainActivity::class.java)
            intent.putExtra("goToNotifs", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val pendingIntent: PendingIntent
        // FLAG_IMMUTABLE exists only from API 23, hence the version check. UPDATE_CURRENT replaces
        // the extras of a matching existing pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(
                this, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // On Android 8 and later, the notification appears only if a channel with this id has
        // already been created. The priority setting applies on older versions.
        val notification = NotificationCompat.Builder(
            this,
            this.resources.getString(R.string.CHANNEL_1_ID)
        )
            .setSmallIcon(R.drawable.ic_strivee_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setColor(resources.getColor(R.color.colorPrimary))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(notificationId, notification.build())
    }

    companion object {
        private val TAG = "MyFirebaseMessagingServ"
    }

    // Finds the currently resumed activity through the hidden ActivityThread internals.
    @SuppressLint("PrivateApi")
    private fun getActivity(): Activity? {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        // currentActivityThread is static, which is why invoke gets a null receiver.
        val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
        val activitiesField = activityThreadClass.getDeclaredField("mActivities")
        activitiesField.isAccessible = true

        val activities = activitiesField.get(activityThread) as Map<Any, Any>
        // Returns the first record, in the map's iteration order, whose paused field is false.
        // Returns null when every record is paused or the map is empty.
        for (activityRecord in activities.values) {
            val activityRecordClass = activityRecord.javaClass
            val pausedField = activityRecordClass.getDeclaredField("paused")
            pausedField.isAccessible = true
            if (!pausedField.getBoolean(activityRecord)) {
                val activityField = activityRecordClass.getDeclaredField("activity")
                activityField.isAccessible = true
                return activityField.get(activityRecord) as Activity
            }
        }
        return null
    }
}
