/*
 * Checks the social parts of a leaderboard score: fist bumps, comments, the likers list, deleting
 * and editing one's own score, and opening another athlete's profile. Every test starts from
 * setUp, which seeds the signed-in athlete whose ID is kept in ann, today's timed workout w1, and
 * another user bob with a 300-second score r1 on the box leaderboard. Tests open the leaderboard
 * from the home card, lay out its list and tap rows or icons. They then read Firestore back
 * through small path helpers. A fist bump or comment on someone else's score adds a notification
 * under that athlete and raises counters on both the score and the workout.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Fist bumps, comments, likers, own score, and another athlete's profile, from the leaderboard of a home-tab card. */
@RunWith(RobolectricTestRunner::class)
class SocialTest {

    private val db get() = FirebaseFirestore.getInstance()
    /**
     * ID of the signed-in athlete, set in setUp before each test.
     */
    private lateinit var ann: String

    @Before
    fun setUp() {
        TestData.reset()
        ann = TestData.signedInAthlete()
        val today = DateHelper.getcurrentCodeDateString()
        TestData.wodToday("w1", mapOf("title" to "Fran", "description" to "21-15-9", "resultType" to "time"))
        db.collection("users").document("bob").set(hashMapOf("firstname" to "Bob", "lastname" to "Ray", "gender" to 1, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        // bob's timed score; unless a test adds another, it is the only row on the leaderboard.
        db.collection("leaderboard").document(TestData.BOX_ID).collection("results").document("r1").set(hashMapOf("userID" to "bob", "wodID" to "w1",
            "result" to 300.0, "resultType" to "time", "rxMode" to true, "date" to Date(), "dateString" to today, "concernID" to TestData.BOX_ID))
        TestData.idle()
    }

    /** The leaderboard's first row (the best score): its score screen. */
    private fun openScore(): LeaderboardActivity {
        // Row 0 holds the best score. For a timed workout that is the lowest time, so a 200-second
        // score seeded by a test comes before bob's 300.
        val board = TestData.openLeaderboardFromHome()
        val list = board.findViewById<RecyclerView>(R.id.recyclerView)
        TestData.layout(list)
        TestData.tap(list.getChildAt(0).findViewById(R.id.parentLayout))
        TestData.idle()
        return board
    }

    /**
     * Reads every document of a collection path as maps.
     */
    private fun list(path: String) = TestData.docs(db.collection(path))
    /**
     * Splits a document path into its collection and ID, then picks the one document whose id
     * field matches. single throws if none or more than one match.
     */
    private fun doc(path: String) = list(path.substringBeforeLast("/")).single { it["id"] == path.substringAfterLast("/") }
    private fun result() = doc("leaderboard/${TestData.BOX_ID}/results/r1")
    /**
     * Notifications sent to bob, the owner of r1.
     */
    private fun notifs() = list("notifications/bob/notifList")

    private fun comments(board: LeaderboardActivity): List<String> {
        val list = board.findViewById<RecyclerView>(R.id.commentsRecyclerView)
        // Lays out the comment list so each comment has a row whose text can be read.
        TestData.layout(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.commentText).text.toString() }
    }

    @Test
    fun fistBumpAndCommentReachTheScoreOwner() {
        val now = System.currentTimeMillis()
        // Comments are listed by date, oldest first. z9, two minutes old, comes before a1, one
        // minute old, whatever their IDs, and a new comment goes last.
        db.collection("comments_result").document("a1").set(hashMapOf("userID" to "bob", "description" to "Felt slow", "scoreID" to "r1", "date" to Date(now - 60000)))
        db.collection("comments_result").document("z9").set(hashMapOf("userID" to "bob", "description" to "Fran done", "scoreID" to "r1", "date" to Date(now - 120000)))
        TestData.idle()
        val board = openScore()
        assertEquals(listOf("Fran done", "Felt slow"), comments(board))
        // A bump adds ann to the likes map, raises likeCount and sends bob an fb_leaderboard
        // notification.
        TestData.tap(board.findViewById(R.id.iconFistbumpImage))
        TestData.idle()
        assertEquals(mapOf(ann to true), result()["likes"])
        assertEquals(1L, result()["likeCount"])
        assertEquals("1 Fist bump", board.findViewById<TextView>(R.id.fistbumpText).text.toString())
        assertEquals(listOf("fb_leaderboard"), notifs().map { it["type"] })

        board.findViewById<EditText>(R.id.commentTextView).setText("Nice one")
        // The comment is stored with ann as author, counted on the score and sent to bob as a
        // comment_leaderboard notification carrying the text.
        TestData.tap(board.findViewById(R.id.sendCommentButton))
        TestData.idle()
        assertEquals(listOf("Fran done", "Felt slow", "Nice one"), comments(board))
        assertEquals(listOf(ann), list("comments_result").filter { it["description"] == "Nice one" }.map { it["userID"] })
        assertEquals(1L, result()["commentCount"])
        val comment = notifs().single { it["type"] == "comment_leaderboard" }
        assertEquals("Nice one", (comment["complementaryInfo"] as Map<*, *>)["message"])
        // The workout keeps its own counters of fist bumps and comments across its scores.
        val wod = doc("wods/w1")
        assertEquals(1L, wod["counter_fistbumps"])
        assertEquals(1L, wod["counter_comments"])
    }

    @Test
    fun secondBumpTakesTheLikeAndItsNotificationBack() {
        val board = openScore()
        TestData.tap(board.findViewById(R.id.iconFistbumpImage))
        TestData.idle()
        // A second tap removes the like. The map empties, both counters fall back to 0, and bob's
        // notification is deleted.
        TestData.tap(board.findViewById(R.id.iconFistbumpImage))
        TestData.idle()
        assertEquals(emptyMap<String, Any>(), result()["likes"])
        assertEquals(0L, result()["likeCount"])
        assertEquals(0L, doc("wods/w1")["counter_fistbumps"])
        assertEquals(0, notifs().size)
    }

    @Test
    fun likersListOpensTheLikersProfile() {
        db.collection("users").document("cara").set(hashMapOf("firstname" to "Cara", "lastname" to "Fox", "gender" to 0, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        // cara is written straight onto r1 as a liker, so the names line reads her full name.
        db.collection("leaderboard").document(TestData.BOX_ID).collection("results").document("r1").update(mapOf("likes" to mapOf("cara" to true), "likeCount" to 1))
        TestData.idle()
        val board = openScore()
        val names = board.findViewById<TextView>(R.id.namesText)
        assertEquals("Cara Fox", names.text.toString())
        TestData.tap(names)
        TestData.idle()
        // The likers list opens as a fragment tagged "Likers Leaderboard".
        val likers = board.supportFragmentManager.findFragmentByTag("Likers Leaderboard")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestData.layout(likers)
        assertEquals("Cara Fox", likers.getChildAt(0).findViewById<TextView>(R.id.usernameText).text.toString())
        TestData.tap(likers.getChildAt(0).findViewById(R.id.parentLayout))
        // Tapping a liker starts an activity carrying that user's ID.
        assertEquals("cara", shadowOf(board).nextStartedActivity.getStringExtra("userID"))
    }

    @Test
    fun ownCommentCanBeDeletedAndOwnScoreCanBeDeleted() {
        // ann's 200 seconds beats bob's 300, so r2 is the row openScore opens, and its options
        // button shows because the score is ann's.
        db.collection("leaderboard").document(TestData.BOX_ID).collection("results").document("r2").set(hashMapOf("userID" to ann, "wodID" to "w1",
            "result" to 200.0, "resultType" to "time", "rxMode" to true, "date" to Date(), "dateString" to DateHelper.getcurrentCodeDateString(), "concernID" to TestData.BOX_ID))
        TestData.idle()
        val board = openScore()
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.parameters).visibility)
        board.findViewById<EditText>(R.id.commentTextView).setText("My PR")
        TestData.tap(board.findViewById(R.id.sendCommentButton))
        TestData.idle()
        assertEquals(1L, doc("leaderboard/${TestData.BOX_ID}/results/r2")["commentCount"])
        // A comment on one's own score sends no notification.
        assertEquals(0, list("notifications/$ann/notifList").size)

        val comments = board.findViewById<RecyclerView>(R.id.commentsRecyclerView)
        TestData.layout(comments)
        TestData.tap(comments.getChildAt(0).findViewById(R.id.parametersImage))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The popup's content is either the ListView itself or a group whose first child is that
        // ListView.
        val menu = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        // Item 0 of the comment's menu deletes the comment, which lowers commentCount back to 0.
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        TestData.idle()
        assertEquals(0, list("comments_result").size)
        assertEquals(0L, doc("leaderboard/${TestData.BOX_ID}/results/r2")["commentCount"])

        TestData.tap(board.findViewById(R.id.parameters))
        val options = ShadowDialog.getLatestDialog() as MaterialDialog
        val items = options.getRecyclerView()
        TestData.layout(items)
        // Item 1 of the score's options dialog deletes the score after the positive button
        // confirms it. The score fragment then closes.
        TestData.tap(items.getChildAt(1))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        TestData.idle()
        assertEquals(listOf("bob"), list("leaderboard/${TestData.BOX_ID}/results").map { it["userID"] })
        assertEquals(null, board.supportFragmentManager.findFragmentByTag("Score Leaderboard"))
    }

    @Test
    fun anAvatarOnTheLeaderboardOpensThatAthletesProfile() {
        db.collection("users").document("bob").update(mapOf("boxName" to "Iron Box", "region" to "Europe", "team" to "Reds"))
        TestData.idle()
        val board = TestData.openLeaderboardFromHome()
        val list = board.findViewById<RecyclerView>(R.id.recyclerView)
        TestData.layout(list)
        TestData.tap(list.getChildAt(0).findViewById(R.id.avaImg))
        val guest = Robolectric.buildActivity(GuestActivity::class.java, shadowOf(board).nextStartedActivity).setup().get()
        TestData.idle()
        // First and last names are shown on two lines.
        assertEquals("Bob\nRay", guest.findViewById<TextView>(R.id.usernameText).text.toString())
        assertEquals("Iron Box", guest.findViewById<TextView>(R.id.affiliatedText).text.toString())
        assertEquals("Europe", guest.findViewById<TextView>(R.id.regionText).text.toString())
        assertEquals("Reds", guest.findViewById<TextView>(R.id.teamText).text.toString())
    }

    @Test
    fun editingOwnScoreFromItsScreenShowsTheNewScore() {
        // The wodresults document wr2 and its leaderboard entry r2, linked by resultID, give the
        // edit screen a stored result to load.
        db.collection("wodresults").document("wr2").set(hashMapOf("userID" to ann, "wodID" to "w1", "result" to 200.0, "resultType" to "time",
            "rxMode" to true, "rounds" to 0L, "isForTimeFinished" to 1L, "concernID" to TestData.BOX_ID, "dateString" to DateHelper.getcurrentCodeDateString()))
        db.collection("leaderboard").document(TestData.BOX_ID).collection("results").document("r2").set(hashMapOf("userID" to ann, "wodID" to "w1",
            "result" to 200.0, "resultType" to "time", "rxMode" to true, "rounds" to 0L, "isForTimeFinished" to 1L, "date" to Date(),
            "dateString" to DateHelper.getcurrentCodeDateString(), "concernID" to TestData.BOX_ID, "resultID" to "wr2"))
        TestData.idle()
        val board = openScore()
        TestData.tap(board.findViewById(R.id.parameters))
        val items = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        TestData.layout(items)
        // Item 0 of the options dialog starts LogWorkoutActivity for the score.
        TestData.tap(items.getChildAt(0))
        val request = shadowOf(board).nextStartedActivity
        assertEquals(LogWorkoutActivity::class.java.name, request.component!!.className)
        val log = Robolectric.buildActivity(LogWorkoutActivity::class.java, request).setup().get()
        TestData.idle()
        // 2 minutes 50 is 2 × 60 + 50 = 170 seconds, which the score screen shows back as "02:50".
        log.findViewById<EditText>(R.id.minutesEditText).setText("2")
        log.findViewById<EditText>(R.id.secondsEditText).setText("50")
        TestData.tap(log.findViewById(R.id.saveButton))
        TestData.idle()
        // Passes the log screen's result back to the leaderboard, which then shows the new score.
        shadowOf(board).receiveResult(request, shadowOf(log).resultCode, shadowOf(log).resultIntent)
        TestData.idle()
        assertEquals(170.0, doc("leaderboard/${TestData.BOX_ID}/results/r2")["result"])
        assertEquals("02:50", board.findViewById<TextView>(R.id.scoreText).text.toString())
    }

    @Test
    fun aFistBumpFromTheLeaderboardRowCountsToo() {
        val board = TestData.openLeaderboardFromHome()
        val list = board.findViewById<RecyclerView>(R.id.recyclerView)
        TestData.layout(list)
        // The like icon on a leaderboard row acts like the fist bump on the score screen.
        TestData.tap(list.getChildAt(0).findViewById(R.id.iconLikeImage))
        TestData.idle()
        // The list is laid out again before the row's count is read after the tap.
        TestData.layout(list)
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.countText).text.toString())
        assertEquals(mapOf(ann to true), result()["likes"])
        assertEquals(listOf("fb_leaderboard"), notifs().map { it["type"] })
    }
}
