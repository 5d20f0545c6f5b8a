/*
 * Checks the mood and energy dialog on the home tab and the userFeedbacks document it writes. Each
 * has five choices stored from 0 to 100 in steps of 25, so choice n becomes (n − 1) × 25. Values
 * are written when the dialog is dismissed, and only if the choice differs from the stored one. An
 * existing document for today is updated rather than a second one added. The feedback button is
 * hidden while a fixed-length program is shown.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.view.View
import android.widget.ImageView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Today's mood and energy, chosen 1 to 5 in the home dialog, kept 0 to 100 in userFeedbacks. */
@RunWith(RobolectricTestRunner::class)
class MoodTest {

    @Before
    fun clean() = TestData.reset()

    private val db get() = FirebaseFirestore.getInstance()

    /** The userFeedbacks documents, as maps. */
    private fun feedbacks(): List<Map<String, Any?>> {
        // The query result arrives in a listener, so docs is only filled once TestData.idle() has
        // run the pending work. Without that call the empty list comes back.
        var docs: List<Map<String, Any?>> = emptyList()
        db.collection("userFeedbacks").get().addOnSuccessListener { r -> docs = r.map { it.data } }
        TestData.idle()
        return docs
    }

    private fun openDialog(home: MainActivity): View {
        TestData.tap(home.findViewById(R.id.feedbackButton))
        // The latest dialog shown is the feedback dialog, and its decor view holds the emoji and
        // energy choices.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun recordsTodaysMoodAndEnergy() {
        val uid = TestData.signedInAthlete()
        val home = HomeTab.open()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.feedbackButton).visibility)

        val dialog = openDialog(home)
        // Mood choice 4 and energy choice 2 become (4 − 1) × 25 = 75 and (2 − 1) × 25 = 25.
        TestData.tap(dialog.findViewById(R.id.emojiLayout4))
        TestData.tap(dialog.findViewById(R.id.energyLayout2))
        ShadowDialog.getLatestDialog().dismiss()
        TestData.idle()

        assertEquals(listOf(mapOf("mood" to 75L, "energy" to 25L, "userID" to uid, "dateString" to HomeTab.today)), feedbacks())
    }

    @Test
    fun aStoredFeedbackIsShownAndUpdatedAndAnUnchangedOneIsNotWritten() {
        val uid = TestData.signedInAthlete()
        db.collection("userFeedbacks").document("f1").set(hashMapOf("userID" to uid, "dateString" to HomeTab.today, "mood" to 100L, "energy" to 0L))
        val home = HomeTab.open()

        var dialog = openDialog(home)
        val selected = dialog.findViewById<ImageView>(R.id.feedbackEmojiSelected)
        // A stored mood of 100 preselects the fifth emoji.
        assertEquals(R.drawable.ic_emoji5, shadowOf(selected.drawable).createdFromResId)
        // Closed unchanged: nothing is written.
        ShadowDialog.getLatestDialog().dismiss()
        TestData.idle()
        assertEquals(listOf(mapOf<String, Any?>("userID" to uid, "dateString" to HomeTab.today, "mood" to 100L, "energy" to 0L)), feedbacks())

        dialog = openDialog(home)
        // Choice 1 maps to 0. It replaces mood 100 in the same document while energy stays 0.
        TestData.tap(dialog.findViewById(R.id.emojiLayout1))
        ShadowDialog.getLatestDialog().dismiss()
        TestData.idle()
        assertEquals(listOf(mapOf<String, Any?>("userID" to uid, "dateString" to HomeTab.today, "mood" to 0L, "energy" to 0L)), feedbacks())
    }

    @Test
    fun noMoodOnAFixedProgram() {
        // The athlete follows an extra track t2, whose fixedLength flag marks it as a fixed
        // program.
        TestData.signedInAthlete(fields = mapOf("additionalTracks" to arrayListOf(hashMapOf("id" to "t2", "start" to "20200101"))))
        db.collection("trackslist").document("t2").set(hashMapOf("name" to "12 weeks", "companyID" to "c1", "fixedLength" to true))
        val home = HomeTab.open()
        // Refresh and then a drawer pick switch the home tab to the extra track.
        TestData.tap(home.findViewById(R.id.refreshButton))
        TestData.idle()
        HomeTab.pickDrawerItem(home, "12 weeks")
        assertEquals(View.GONE, home.findViewById<View>(R.id.feedbackButton).visibility)
    }
}
