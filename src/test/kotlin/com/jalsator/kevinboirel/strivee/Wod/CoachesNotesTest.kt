/*
 * Robolectric tests of how an "admin" document for the user and box makes an athlete into staff.
 * openAs seeds the signed-in athlete, an optional admin entry with a role, and one workout with
 * coaches' notes, then opens the home tab. The tests then tap the notes button and build
 * CoachesNotesActivity from the intent that MainActivity recorded. A "coach" can edit the notes, a
 * "viewOnly" admin can only read them, and a user with no admin document gets neither the coach
 * view nor the notes.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An admin of the box is staff: coach view, and the coaches' notes of a workout. */
@RunWith(RobolectricTestRunner::class)
class CoachesNotesTest {

    @Before
    fun clean() = TestData.reset()

    /**
     * A getter, so each read returns the Firestore instance that is current after any
     * TestData.reset().
     */
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * A null role writes no admin document. The add is not awaited here: HomeTab.open() idles the
     * looper before it returns.
     */
    private fun openAs(role: String?): MainActivity {
        val uid = TestData.signedInAthlete()
        // The admin entry names the same user and TestData.BOX_ID as the seeded box.
        if (role != null) db.collection("admin").add(hashMapOf("userID" to uid, "boxID" to TestData.BOX_ID, "role" to role))
        HomeTab.wod("w1", "Fran", mapOf("coachesNotes" to "Scale to 15-12-9"))
        return HomeTab.open()
    }

    /**
     * The notes entry point is looked up on the first home card, where the seeded workout w1
     * appears.
     */
    private fun notesButton(home: MainActivity) = TestData.homeCard(home).findViewById<View>(R.id.coachesNotesView)

    @Test
    fun aCoachEditsTheCoachesNotesOfAWorkout() {
        val home = openAs("coach")
        // A coach is shown the coach view button.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.coachViewButton).visibility)

        TestData.tap(notesButton(home))
        // The activity is built from the intent the tap recorded, as Android would launch it.
        val notes = Robolectric.buildActivity(CoachesNotesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Scale to 15-12-9", notes.findViewById<TextView>(R.id.noteText).text.toString())
        // The edit field stays hidden until Edit is tapped.
        assertFalse(notes.findViewById<View>(R.id.editNoteText).isShown)
        TestData.tap(notes.findViewById(R.id.editButton))
        notes.findViewById<EditText>(R.id.editNoteText).setText("Scale to 12-9-6")
        TestData.tap(notes.findViewById(R.id.saveButton))
        TestData.idle()

        assertEquals("Scale to 12-9-6", notes.findViewById<TextView>(R.id.noteText).text.toString())
        var stored: Any? = null
        // The listener runs only when idle() drains pending callbacks, so stored is still null
        // until the next line.
        db.collection("wods").document("w1").get().addOnSuccessListener { stored = it.data!!["coachesNotes"] }
        TestData.idle()
        assertEquals("Scale to 12-9-6", stored)

        // an emptied note is not saved over the last one
        TestData.tap(notes.findViewById(R.id.editButton))
        // Sets up the empty-note case: the save below must leave the stored note unchanged.
        notes.findViewById<EditText>(R.id.editNoteText).setText("")
        TestData.tap(notes.findViewById(R.id.saveButton))
        TestData.idle()
        // After the empty save, the stored document still holds the previous note.
        assertEquals("Scale to 12-9-6", TestData.docs(db.collection("wods")).single()["coachesNotes"])
    }

    @Test
    fun viewOnlyStaffAthletesAndTheAthleteView() {
        // A view-only admin sees the notes but cannot edit them.
        var home = openAs("viewOnly")
        TestData.tap(notesButton(home))
        val notes = Robolectric.buildActivity(CoachesNotesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // A view-only admin can open the notes screen, but the Edit button is GONE.
        assertEquals(View.GONE, notes.findViewById<View>(R.id.editButton).visibility)

        // A coach switched to the athlete view no longer sees the notes.
        TestData.tap(home.findViewById(R.id.coachViewButton))
        // The switch to athlete view is made through the bottom sheet that the coach view button
        // opens.
        HomeTab.pickSheetItem("Switch to athlete view")
        // While in athlete view, the button reads "NORMAL VIEW", the way back to coach view.
        assertEquals("NORMAL VIEW", home.findViewById<TextView>(R.id.coachViewButton).text.toString())
        assertEquals(View.GONE, notesButton(home).visibility)

        // An athlete is not staff: no coach view, no notes.
        TestData.reset()
        home = openAs(null)
        // For an athlete the button is INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.coachViewButton).visibility)
        assertEquals(View.GONE, notesButton(home).visibility)
    }
}
