/*
 * Drives the home tab's workout card through the log-result screen under Robolectric and checks
 * what a saved score writes to Firestore. Each test seeds a signed-in athlete and today's workout
 * through TestData, builds MainActivity, taps the card's log button and builds LogWorkoutActivity
 * from the intent MainActivity started. Every write or tap is followed by TestData.idle() before
 * any assertion, so pending work has run when documents are read back. Timed scores are stored in
 * seconds, and a lift keeps its stored value whatever unit the screen shows it in.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.TestData.docs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log or edit a score from a workout card's "Log result" button on the home tab. */
@RunWith(RobolectricTestRunner::class)
class LogScoreTest {

    /**
     * A getter, so each use fetches the Firestore instance rather than the test object holding one
     * of its own.
     */
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * Called before each test so every test starts from the state TestData.reset() sets up.
     */
    @Before
    fun clean() = TestData.reset()

    /** Opens the home tab, taps the card's log button and opens the screen the app starts. */
    private fun openLogScreen(): Triple<MainActivity, LogWorkoutActivity, Intent> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        TestData.tap(TestData.homeCard(main).findViewById<Button>(R.id.logResultButton))
        // nextStartedActivity takes the intent the card's tap started. It builds the log screen
        // and is also returned, because receiveResult later needs that same request intent.
        val next = shadowOf(main).nextStartedActivity
        val log = Robolectric.buildActivity(LogWorkoutActivity::class.java, next).setup().get()
        TestData.idle()
        return Triple(main, log, next)
    }

    @Test
    fun aNewScoreIsSavedWithItsLeaderboardEntryAndLinkedPR() {
        val uid = TestData.signedInAthlete()
        TestData.wodToday("wod1", mapOf("title" to "Fran", "description" to "21-15-9", "resultType" to "time", "linkToPRID" to "fran"))
        db.collection("data").document("workouts").collection("featured").document("fran").set(hashMapOf("name" to "Fran"))
        val (main, log, request) = openLogScreen()
        // With no stored result for the workout, the delete text stays hidden.
        assertFalse(log.findViewById<View>(R.id.deletePRText).isShown)

        // An empty score saves nothing and keeps the screen open.
        TestData.tap(log.findViewById(R.id.saveButton))
        TestData.idle()
        assertFalse(log.isFinishing)
        assertEquals(0, docs(db.collection("wodresults")).size)
        // The workout's counter counts saved results: it stays 0 after the empty save and becomes
        // 1 after the first real one.
        assertEquals(0L, docs(db.collection("wods")).single()["counter"])

        // 3 minutes and 5 seconds are stored as 3 × 60 + 5 = 185 seconds, the value checked below
        // in wodresults, the leaderboard entry and the PR.
        log.findViewById<EditText>(R.id.minutesEditText).setText("3")
        log.findViewById<EditText>(R.id.secondsEditText).setText("5")
        log.findViewById<EditText>(R.id.noteText).setText("Felt good")
        TestData.tap(log.findViewById(R.id.saveButton))
        TestData.idle()
        assertTrue(log.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(log).resultCode)
        // The home card gets the saved result back, note included.
        assertEquals("Felt good", Gson().fromJson(shadowOf(log).resultIntent.getStringExtra("wodResultJsonString"), WodResult::class.java).note)

        val result = docs(db.collection("wodresults")).single()
        assertEquals(185.0, result["result"])
        assertEquals("wod1", result["wodID"])
        assertEquals(TestData.BOX_ID, result["concernID"])
        // The leaderboard entry under the athlete's box points back at the wodresults document
        // through resultID.
        val entry = docs(db.collection("leaderboard").document(TestData.BOX_ID).collection("results")).single()
        assertEquals(185.0, entry["result"])
        assertEquals(result["id"], entry["resultID"])
        assertEquals(uid, docs(db.collection("userresults").whereEqualTo("wodID", "wod1")).single()["userID"])
        assertEquals(1L, docs(db.collection("wods")).single()["counter"])
        // linkToPRID "fran" matches the featured workout seeded above, so the PR record takes its
        // name "Fran" and the score as its value.
        val pr = docs(db.collection("usersPR").document(uid).collection("recordsList")).single()
        assertEquals("Fran", pr["name"])
        assertEquals(185.0, pr["value"])

        // Back on the home tab the app opens the leaderboard for rating, and the card offers an edit.
        shadowOf(main).receiveResult(request, shadowOf(log).resultCode, shadowOf(log).resultIntent)
        TestData.idle()
        val leaderboard = shadowOf(main).nextStartedActivity
        assertEquals(LeaderboardActivity::class.java.name, leaderboard.component!!.className)
        assertTrue(leaderboard.getBooleanExtra("isNotation", false))
        assertEquals(main.getString(R.string.Edit_Result), TestData.homeCard(main).findViewById<Button>(R.id.logResultButton).text)
    }

    @Test
    fun editingAScoreUpdatesTheResultAndItsLeaderboardEntry() {
        val uid = TestData.signedInAthlete()
        // counter is already 1 because a result is seeded below, and editing that result must
        // leave it at 1.
        TestData.wodToday("wod1", mapOf("title" to "Fran", "description" to "21-15-9", "resultType" to "time", "counter" to 1L))
        val day = docs(db.collection("wods")).single()["dateString"]
        // The seeded result of 185 seconds must come back split into the minutes and seconds
        // fields as 3 and 5.
        db.collection("wodresults").document("r1").set(hashMapOf("wodID" to "wod1", "userID" to uid, "concernID" to TestData.BOX_ID,
            "result" to 185.0, "resultType" to "time", "rounds" to 0L, "rxMode" to true, "isForTimeFinished" to 1L, "dateString" to day))
        db.collection("leaderboard").document(TestData.BOX_ID).collection("results").document("lb1").set(hashMapOf("wodID" to "wod1",
            "userID" to uid, "resultID" to "r1", "result" to 185.0, "resultType" to "time", "dateString" to day))
        TestData.idle()
        val log = openLogScreen().second
        assertEquals("3", log.findViewById<EditText>(R.id.minutesEditText).text.toString())
        assertEquals("5", log.findViewById<EditText>(R.id.secondsEditText).text.toString())

        // Setting seconds to 0 turns 3:05 into 3 × 60 = 180 seconds, which must reach both the
        // result and its leaderboard entry.
        log.findViewById<EditText>(R.id.secondsEditText).setText("0")
        TestData.tap(log.findViewById(R.id.saveButton))
        TestData.idle()

        assertTrue(log.isFinishing)
        assertEquals(180.0, docs(db.collection("wodresults")).single()["result"])
        assertEquals(180.0, docs(db.collection("leaderboard").document(TestData.BOX_ID).collection("results")).single()["result"])
        assertEquals(1L, docs(db.collection("wods")).single()["counter"])
        // An edit sends the caller to the leaderboard and marks the result as not new.
        assertEquals("goToLeaderboard", shadowOf(log).resultIntent.getStringExtra("delegateName"))
        assertFalse(shadowOf(log).resultIntent.getBooleanExtra("isNew", true))
    }

    @Test
    fun aLiftEditedInPoundsKeepsItsStoredWeight() {
        val uid = TestData.signedInAthlete()
        // Global setting switched before the screen opens, so the lift is shown in pounds.
        SettingService.unitUsed = "lbs"
        TestData.wodToday("wod1", mapOf("title" to "Squat", "description" to "5RM", "resultType" to "lift", "counter" to 1L))
        db.collection("wodresults").document("r1").set(hashMapOf("wodID" to "wod1", "userID" to uid, "concernID" to TestData.BOX_ID,
            "result" to 100.0, "resultType" to "lift", "rounds" to 0L, "rxMode" to true, "isForTimeFinished" to 1L,
            "dateString" to docs(db.collection("wods")).single()["dateString"]))
        TestData.idle()
        val log = openLogScreen().second
        // A stored 100 is shown as 220.5 lbs, a factor of 2.205.
        assertEquals("220.5", log.findViewById<EditText>(R.id.normalEditText).text.toString())
        TestData.tap(log.findViewById(R.id.saveButton))
        TestData.idle()
        // Saving without changes converts the value back, so the stored 100 must survive the round
        // trip within 0.05.
        assertEquals(100.0, docs(db.collection("wodresults")).single()["result"] as Double, 0.05)
    }
}
