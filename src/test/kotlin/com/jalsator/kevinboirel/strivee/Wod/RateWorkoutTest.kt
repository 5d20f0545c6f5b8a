/*
 * Checks the five rating buttons on a feedback workout's card. A tap stores the mark as (n − 1) ×
 * 25 in a wodresults document and in a feedbackresults document linked to it by resultID. The
 * tapped button is then shown at full alpha and the others are dimmed to 0.4. A second tap
 * overwrites both documents instead of adding new ones.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.TestData.docs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Rate a "feedback" workout with one of the five emoji on its card; a second tap changes the rating. */
@RunWith(RobolectricTestRunner::class)
class RateWorkoutTest {

    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun clean() = TestData.reset()

    @Test
    fun ratingAWorkoutSavesTheMarkAndASecondRatingReplacesIt() {
        TestData.signedInAthlete()
        TestData.wodToday("wod1", mapOf("title" to "How was it?", "description" to "Rate today", "resultType" to "feedback"))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        val card = TestData.homeCard(main)

        // A feedback card offers the five marks, not the log and scores buttons.
        assertFalse(card.findViewById<View>(R.id.logResultButton).isShown)
        // Button 4 gives (4 − 1) × 25 = 75.
        TestData.tap(card.findViewById(R.id.feedbackButton4))
        TestData.idle()
        val result = docs(db.collection("wodresults")).single()
        assertEquals("feedback", result["resultType"])
        assertEquals(75.0, result["result"])
        val feedback = docs(db.collection("feedbackresults")).single()
        assertEquals(75.0, feedback["result"])
        assertEquals(result["id"], feedback["resultID"])
        assertEquals(1.0f, card.findViewById<View>(R.id.feedbackButton4).alpha)
        assertEquals(0.4f, card.findViewById<View>(R.id.feedbackButton2).alpha)

        // Button 2 gives (2 − 1) × 25 = 25, and each collection must still hold a single document.
        TestData.tap(card.findViewById(R.id.feedbackButton2))
        TestData.idle()
        assertEquals(25.0, docs(db.collection("wodresults")).single()["result"])
        assertEquals(25.0, docs(db.collection("feedbackresults")).single()["result"])
        assertEquals(1.0f, card.findViewById<View>(R.id.feedbackButton2).alpha)
        assertEquals(0.4f, card.findViewById<View>(R.id.feedbackButton4).alpha)
    }
}
