package com.jalsator.kevinboirel.strivee.Note

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.TestData.docs
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J46: a custom workout written on the Note tab, then logged; J47 and J48: the random workouts and timers behind the premium gate. */
@RunWith(RobolectricTestRunner::class)
class NoteTabTest {

    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun clean() = TestData.reset()

    private fun openNoteTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        main.findViewById<View>(R.id.nav_note).performClick()
        TestData.idle()
        return main
    }

    @Test
    fun aCustomWorkoutIsSavedWithItsResultAndTheProfileTabOpens() {
        val uid = TestData.signedInAthlete()
        val main = openNoteTab()
        val note = main.noteFragment.requireView()

        // Continue does nothing until both title and description are filled in.
        note.findViewById<EditText>(R.id.titleText).setText("Burpee ladder")
        note.findViewById<Button>(R.id.continueButton).performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)

        note.findViewById<EditText>(R.id.descriptionText).setText("1-10 burpees")
        note.findViewById<Button>(R.id.repsButton).performClick()
        note.findViewById<Button>(R.id.continueButton).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(LogWorkoutActivity::class.java.name, request.intent.component!!.className)
        assertEquals("reps", request.intent.getStringExtra("workoutType"))

        val log = Robolectric.buildActivity(LogWorkoutActivity::class.java, request.intent).setup().get()
        TestData.idle()
        log.findViewById<EditText>(R.id.normalEditText).setText("55")
        log.findViewById<Button>(R.id.saveButton).performClick()
        TestData.idle()
        assertTrue(log.isFinishing)

        val wod = docs(db.collection("wods")).single()
        assertEquals("Burpee ladder", wod["title"])
        assertEquals("1-10 burpees", wod["description"])
        assertEquals("reps", wod["resultType"])
        assertEquals(uid, wod["concernID"])
        assertEquals(true, wod["isUser"])
        val result = docs(db.collection("wodresults")).single()
        assertEquals(55.0, result["result"])
        assertEquals(wod["id"], result["wodID"])
        assertEquals(true, result["isUser"])
        assertEquals(uid, result["concernID"])
        // the profile's workout list and the random "from history" workout read this index
        assertEquals(wod["id"], docs(db.collection("userresults")).single()["wodID"])

        // Back on the Note tab the app moves to the profile tab and clears the form.
        shadowOf(main).receiveResult(request.intent, shadowOf(log).resultCode, shadowOf(log).resultIntent)
        TestData.idle()
        assertTrue(main.profileFragment.isVisible)
        assertEquals("", note.findViewById<EditText>(R.id.titleText).text.toString())
    }

    /** Taps the Note tab's [button] and the dialog's option at [index]. */
    private fun pickOption(main: MainActivity, button: Int, index: Int) {
        main.noteFragment.requireView().findViewById<View>(button).performClick()
        val items = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        items.measure(0, 0)
        items.layout(0, 0, 1080, 1920)
        items.getChildAt(index).performClick()
    }

    @Test
    fun randomWorkoutsAndTimersOpenThePremiumScreenForANonPremiumUser() {
        TestData.signedInAthlete()
        val main = openNoteTab()
        for ((button, index) in listOf(R.id.randomButton to 0, R.id.randomButton to 1, R.id.chronoButton to 0, R.id.chronoButton to 4)) {
            pickOption(main, button, index)
            assertEquals(PremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            assertEquals(null, shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun timersCountByTheirRules() {
        // AMRAP of 3 s (as a random workout presets it) counts down and ends.
        val amrap = Robolectric.buildActivity(TimerActivity::class.java, Intent().putExtra("type", "AMRAP")
            .putExtra("fromRandomWorkout", true).putExtra("secondsSet", 3)).setup().get()
        val timer = amrap.findViewById<TextView>(R.id.timerText)
        val info = amrap.findViewById<TextView>(R.id.infoText)
        amrap.findViewById<View>(R.id.launchButton).performClick()
        assertEquals("00:03", timer.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("00:02", timer.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("00:00", timer.text.toString())
        assertEquals("DONE", info.text.toString())

        // TABATA: 20 s of work, then 10 s of rest, 8 rounds.
        val tabata = Robolectric.buildActivity(TimerActivity::class.java, Intent().putExtra("type", "TABATA")).setup().get()
        tabata.findViewById<View>(R.id.launchButton).performClick()
        assertEquals("WORK 1/8", tabata.findViewById<TextView>(R.id.infoText).text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertEquals("REST 1/8", tabata.findViewById<TextView>(R.id.infoText).text.toString())
        assertEquals("00:09", tabata.findViewById<TextView>(R.id.timerText).text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals("WORK 2/8", tabata.findViewById<TextView>(R.id.infoText).text.toString())
    }
}
