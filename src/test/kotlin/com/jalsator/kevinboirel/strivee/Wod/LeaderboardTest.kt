package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.view.View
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
class LeaderboardTest {

    @Before
    fun clean() = TestData.reset()

    private fun rows(activity: LeaderboardActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.usernameText)?.let { "${it.text} ${row.findViewById<TextView>(R.id.resultText).text}" }
                ?: row.findViewById<TextView>(R.id.genderText)?.let { "${it.text} ${row.findViewById<TextView>(R.id.scaleText).text}" } ?: "?"
        }
    }

    @Test
    fun scoresButtonOpensTheRankedLeaderboard() {
        TestData.signedInAthlete()
        val db = FirebaseFirestore.getInstance()
        val today = DateHelper.getcurrentCodeDateString()
        db.collection("wods").document("w1").set(hashMapOf("title" to "Fran", "description" to "21-15-9", "resultType" to "time",
            "concernID" to TestData.BOX_ID, "progID" to null, "dateString" to today, "date" to Date()))
        db.collection("users").document("bob").set(hashMapOf("firstname" to "Bob", "lastname" to "Ray", "gender" to 1, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        db.collection("users").document("cara").set(hashMapOf("firstname" to "Cara", "lastname" to "Fox", "gender" to 0, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        for ((user, time) in listOf("bob" to 300.0, "cara" to 250.0)) {
            db.collection("leaderboard").document(TestData.BOX_ID).collection("results").add(hashMapOf("userID" to user, "wodID" to "w1",
                "result" to time, "resultType" to "time", "rxMode" to (user == "bob"), "date" to Date(), "dateString" to today, "concernID" to TestData.BOX_ID))
        }
        TestData.idle()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        val cards = main.homeFragment.mRecyclerView
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        cards.layout(0, 0, 1080, 4000)
        cards.getChildAt(0).findViewById<View>(R.id.scoresButton).performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        val board = Robolectric.buildActivity(LeaderboardActivity::class.java, intent).setup().get()
        TestData.idle()
        assertEquals(listOf("Cara Fox 04:10", "Bob Ray 05:00"), rows(board))
    }
}
