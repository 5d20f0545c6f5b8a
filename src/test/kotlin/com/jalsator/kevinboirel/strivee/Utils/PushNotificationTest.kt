/*
 * Robolectric tests that build an FCM notification bundle by hand, pass it to
 * MyFirebaseMessagingService.onMessageReceived, and then inspect the shadow NotificationManager
 * for what was posted. Each test starts from TestData.reset() and a signed-in athlete. The first
 * test follows the posted notification's content intent back into MainActivity and checks that it
 * forwards to the notifications screen. The second checks that a chat push is dropped once a
 * ChatActivity is the live activity.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.jalsator.kevinboirel.strivee.Box.BoxNotifsActivity
import com.jalsator.kevinboirel.strivee.Box.ChatActivity
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message reaches MyFirebaseMessagingService (as FCM hands it to onMessageReceived). */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    /**
     * Runs before each test, so users, documents and state from an earlier test cannot leak into
     * this one.
     */
    @Before
    fun clean() = TestData.reset()

    /**
     * Both properties are getters, so each read looks up the manager of the current test's
     * application rather than keeping one from an earlier run.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)

    /** A notification message as FCM delivers it: the gcm.n.* keys of the message bundle. */
    private fun push(title: String, body: String, clickAction: String) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            // The title, body and click action are stored under the gcm.n.* keys that
            // RemoteMessage reads its notification fields from.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
            putString("gcm.n.click_action", clickAction)
        }))

    @Test
    fun aPushShowsANotificationWhoseTapOpensTheNotificationsScreen() {
        TestData.signedInAthlete()

        // "SOMEACTIVITY" is not "chat", so this push takes the ordinary path, and its tap is still
        // expected to lead to MainActivity.
        push("Iron Box", "Bob liked your score", "SOMEACTIVITY")

        // single() fails if no notification was posted or more than one was.
        val shown = notifications.allNotifications.single()
        assertEquals("channel1", shown.channelId)
        // The channel must be registered as well as named, because from API 26 on a notification
        // posted to an unregistered channel is not shown.
        assertNotNull(manager.getNotificationChannel("channel1"))
        assertEquals("Iron Box", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Bob liked your score", shown.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the Intent wrapped inside the PendingIntent, read back through
        // Robolectric's shadow.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("goToNotifs", false))
        // FLAG_ACTIVITY_CLEAR_TOP makes a tap reuse a MainActivity already in the task instead of
        // stacking a second one.
        assertTrue(tap.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // Launching MainActivity with the tap intent: the goToNotifs extra should make it start
        // BoxNotifsActivity, which is read back as the next started activity.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        TestData.idle()
        assertEquals(BoxNotifsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChatPushIsShownExceptWhileTheChatIsOpen() {
        TestData.signedInAthlete()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With only the home screen open, a chat push is posted, so the count becomes 1.
        push("Bob", "Hi", "chat")
        assertEquals(1, notifications.allNotifications.size)

        // The service looks for the activity whose record is not paused; Robolectric never marks records paused,
        // so the home screen is closed rather than only covered.
        main.pause().stop().destroy()
        // The channel id and both users, given as JSON strings, are passed as the launch extras of
        // the chat screen.
        Robolectric.buildActivity(ChatActivity::class.java, Intent().putExtra("channelID", "c1")
            .putExtra("currentUser", """{"id":"me","name":"Ann"}""").putExtra("otherUser", """{"id":"bob","name":"Bob"}""")).setup()
        TestData.idle()
        push("Bob", "Still there?", "chat")
        // The count stays at 1: the second push is not posted while the chat is the foreground
        // activity.
        assertEquals(1, notifications.allNotifications.size)
    }
}
