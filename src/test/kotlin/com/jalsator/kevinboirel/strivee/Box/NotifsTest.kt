/*
 * Robolectric tests of the notifications inbox. notif() writes documents under
 * notifications/<ann>/notifList. Each one comes from bob about r1, and its complementaryInfo holds
 * the workout and leaderboard details a tap needs. The first test checks three things: the box tab
 * badge counts unchecked notifications, the bell clears that count, and the inbox lists entries
 * newest first, marks all of them checked and opens the leaderboard. The second test starts
 * MainActivity with the goToNotifs extra and checks that an empty inbox still shows one row.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Wod.LeaderboardActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The notifications inbox, from the Box tab's bell. */
@RunWith(RobolectricTestRunner::class)
class NotifsTest {

    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var ann: String

    @Before
    fun setUp() {
        TestData.reset()
        ann = TestData.signedInAthlete()
        db.collection("users").document("bob").set(hashMapOf("firstname" to "Bob", "lastname" to "Ray", "gender" to 1, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        TestData.idle()
    }

    /**
     * The map + info keeps the default complementaryInfo and lets entries in info add or replace
     * keys. A negative minutesAgo dates the notification in the future: -1 is one minute ahead.
     */
    private fun notif(id: String, type: String, minutesAgo: Int, checked: Boolean, info: Map<String, Any> = emptyMap()) {
        db.collection("notifications").document(ann).collection("notifList").document(id).set(hashMapOf("fromID" to "bob", "objectID" to "r1",
            "type" to type, "date" to Date(System.currentTimeMillis() - minutesAgo * 60000L), "checked" to checked,
            "complementaryInfo" to hashMapOf<String, Any>("wodID" to "w1", "boxID" to TestData.BOX_ID, "isAdditionalTrack" to false,
                "workoutType" to "time", "leaderboardDateString" to "20240105") + info))
        TestData.idle()
    }

    /**
     * Same measure and layout as the other lists: 1080 px exact width, up to 4000 px height, so
     * the rows exist before they are read.
     */
    private fun rows(activity: BoxNotifsActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun bellOpensTheInboxNewestFirstAndMarksItRead() {
        // n1 and n2 are unchecked and n3 is checked, so the badge must show 2.
        notif("n1", "fb_leaderboard", 30, false)
        notif("n2", "comment_leaderboard", -1, false, mapOf("message" to "Nice one")) // just sent, by a clock a little ahead
        notif("n3", "fb_leaderboard", 600, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        val tabBadge = main.bottomNavigationView.getBadge(R.id.nav_box)!!
        // The badge on the box item is visible and counts only the two unchecked notifications.
        assertEquals(listOf(true, 2), listOf(tabBadge.isVisible, tabBadge.number))

        main.bottomNavigationView.selectedItemId = R.id.nav_box
        TestData.idle()
        // The bell hides the badge and resets App.countBoxNotifs to 0 at tap time, before the
        // inbox activity is built.
        TestData.tap(main.boxFragment.requireView().findViewById<View>(R.id.notifBox))
        assertEquals(false, tabBadge.isVisible)
        assertEquals(0, App.countBoxNotifs)
        // The inbox is built from the intent the bell recorded.
        val inbox = Robolectric.buildActivity(BoxNotifsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        val liked = "Bob Ray " + inbox.getString(R.string.congratulate_you_for_your_WOD)
        // Newest first: n2 (a minute ahead), then n1 (30 minutes), then n3 (600 minutes). A
        // comment notification appends ": " and its message, while fb_leaderboard uses the
        // congratulation text.
        assertEquals(listOf("Bob Ray " + inbox.getString(R.string.commented) + ": Nice one", liked, liked),
            rows(inbox).map { it.findViewById<TextView>(R.id.notifText).text.toString() })
        // A date slightly in the future is still shown as R.string.Now.
        assertEquals(inbox.getString(R.string.Now), rows(inbox)[0].findViewById<TextView>(R.id.dateText).text.toString())
        // Opening the inbox marks every notification checked, including n3, which already was.
        assertEquals(listOf(true, true, true), TestData.docs(db.collection("notifications").document(ann).collection("notifList")).map { it["checked"] })

        // Row 0 is n2. Its wodID and leaderboardDateString come from complementaryInfo and must
        // reach LeaderboardActivity.
        TestData.tap(rows(inbox)[0].findViewById<View>(R.id.parentLayout))
        val board = shadowOf(inbox).nextStartedActivity
        assertEquals(LeaderboardActivity::class.java.name, board.component!!.className)
        assertEquals("w1", board.getStringExtra("wodID"))
        assertEquals("20240105", board.getStringExtra("leaderboardDateString"))
    }

    @Test
    fun aPushNotificationOpensTheInboxAndAnEmptyInboxShowsOneEmptyRow() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("goToNotifs", true)).setup().get()
        TestData.idle()
        // No notification exists, so no visible badge may be shown.
        assertEquals(null, main.bottomNavigationView.getBadge(R.id.nav_box)?.takeIf { it.isVisible })
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(BoxNotifsActivity::class.java.name, opened.component!!.className)
        val inbox = Robolectric.buildActivity(BoxNotifsActivity::class.java, opened).setup().get()
        TestData.idle()
        // With no notifications, the list still holds one row, and that row has no notifText view.
        assertEquals(1, rows(inbox).size)
        assertEquals(null, rows(inbox)[0].findViewById<View>(R.id.notifText))
    }
}
