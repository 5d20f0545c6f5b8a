package com.jalsator.kevinboirel.strivee.Wod

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SocialTest {

    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var ann: String

    @Before
    fun setUp() {
        TestData.reset()
        ann = TestData.signedInAthlete()
        val today = DateHelper.getcurrentCodeDateString()
        db.collection("wods").document("w1").set(hashMapOf("title" to "Fran", "description" to "21-15-9", "resultType" to "time",
            "concernID" to TestData.BOX_ID, "progID" to null, "dateString" to today, "date" to Date()))
        db.collection("users").document("bob").set(hashMapOf("firstname" to "Bob", "lastname" to "Ray", "gender" to 1, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        db.collection("leaderboard").document(TestData.BOX_ID).collection("results").document("r1").set(hashMapOf("userID" to "bob", "wodID" to "w1",
            "result" to 300.0, "resultType" to "time", "rxMode" to true, "date" to Date(), "dateString" to today, "concernID" to TestData.BOX_ID))
        TestData.idle()
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 4000)
    }

    /** Home tab, the card's Scores button, then the first row of the leaderboard: the score screen. */
    private fun openScore(): LeaderboardActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        layout(main.homeFragment.mRecyclerView)
        main.homeFragment.mRecyclerView.getChildAt(0).findViewById<View>(R.id.scoresButton).performClick()
        val board = Robolectric.buildActivity(LeaderboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        val list = board.findViewById<RecyclerView>(R.id.recyclerView)
        layout(list)
        list.getChildAt(0).findViewById<View>(R.id.parentLayout).performClick()
        TestData.idle()
        return board
    }

    private fun doc(path: String) = db.collection(path.substringBeforeLast("/")).document(path.substringAfterLast("/")).get().also { TestData.idle() }.result!!.data!!
    private fun result() = doc("leaderboard/${TestData.BOX_ID}/results/r1")
    private fun list(path: String) = db.collection(path).get().also { TestData.idle() }.result!!.map { it.data }
    private fun notifs() = list("notifications/bob/notifList")

    @Test
    fun fistBumpAndCommentReachTheScoreOwner() {
        val board = openScore()
        board.findViewById<View>(R.id.iconFistbumpImage).performClick()
        TestData.idle()
        assertEquals(mapOf(ann to true), result()["likes"])
        assertEquals(1L, result()["likeCount"])
        assertEquals("1 Fist bump", board.findViewById<TextView>(R.id.fistbumpText).text.toString())
        assertEquals(listOf("fb_leaderboard"), notifs().map { it["type"] })

        board.findViewById<EditText>(R.id.commentTextView).setText("Nice one")
        board.findViewById<View>(R.id.sendCommentButton).performClick()
        TestData.idle()
        assertEquals(listOf("Nice one"), list("comments_result").map { it["description"] })
        assertEquals(1L, result()["commentCount"])
        val comment = notifs().single { it["type"] == "comment_leaderboard" }
        assertEquals("Nice one", (comment["complementaryInfo"] as Map<*, *>)["message"])
        val wod = doc("wods/w1")
        assertEquals(1L, wod["counter_fistbumps"])
        assertEquals(1L, wod["counter_comments"])
    }
}
