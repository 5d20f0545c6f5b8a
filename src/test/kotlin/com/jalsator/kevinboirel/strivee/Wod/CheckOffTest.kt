/*
 * Robolectric test for the "check" result type, driven from the home card's button, that reads the
 * resulting state back from Firestore. One tap writes a result to wodresults, userresults and the
 * box's leaderboard results, and raises the workout's counter. A second tap on the same button
 * must undo all four changes. TestData.idle() follows every tap because the writes and the label
 * change run in callbacks on the main looper.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.widget.Button
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.TestData.docs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Mark a "check" workout done from its card on the home tab, then undo it. */
@RunWith(RobolectricTestRunner::class)
class CheckOffTest {

    /**
     * A getter, so each test reads the Firestore instance that is current after TestData.reset().
     */
    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun clean() = TestData.reset()

    @Test
    fun checkingAWorkoutLogsItAndUncheckingRemovesIt() {
        val uid = TestData.signedInAthlete()
        // resultType "check" is what gives the card's button the "Check" label asserted below.
        TestData.wodToday("wod1", mapOf("title" to "Mobility", "description" to "10 min", "resultType" to "check"))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        val button = TestData.homeCard(main).findViewById<Button>(R.id.logResultButton)
        assertEquals("Check", button.text)

        TestData.tap(button)
        TestData.idle()
        assertEquals("Checked", button.text)
        // The button stays enabled after checking, so the same tap can undo it.
        assertTrue(button.isEnabled)
        val result = docs(db.collection("wodresults")).single()
        assertEquals("check", result["resultType"])
        // A checked workout is stored as the number 1.0, a Double, rather than as a time or rep
        // count.
        assertEquals(1.0, result["result"])
        assertEquals(uid, docs(db.collection("userresults")).single()["userID"])
        val entry = docs(db.collection("leaderboard").document(TestData.BOX_ID).collection("results")).single()
        // The leaderboard entry points back at the wodresults document through resultID.
        assertEquals(result["id"], entry["resultID"])
        // The counter is read back as a Long: 0 when seeded, 1 after one check.
        assertEquals(1L, docs(db.collection("wods")).single()["counter"])

        TestData.tap(button)
        TestData.idle()
        assertEquals("Check", button.text)
        assertTrue(button.isEnabled)
        assertTrue(docs(db.collection("wodresults")).isEmpty())
        assertTrue(docs(db.collection("userresults")).isEmpty())
        assertTrue(docs(db.collection("leaderboard").document(TestData.BOX_ID).collection("results")).isEmpty())
        // Unchecking lowers the counter back to 0; the wod document itself stays.
        assertEquals(0L, docs(db.collection("wods")).single()["counter"])
    }
}
