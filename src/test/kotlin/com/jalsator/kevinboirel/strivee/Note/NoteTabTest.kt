package com.jalsator.kevinboirel.strivee.Note

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A custom workout written on the Note tab, then logged; the random workouts and timers behind the premium gate. */
@RunWith(RobolectricTestRunner::class)
class NoteTabTest {

    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun clean() = TestData.reset()

    private fun openNoteTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        TestData.tap(main.findViewById<View>(R.id.nav_note))
        TestData.idle()
        return main
    }

    /** Fills the Note tab's form as a reps workout, taps Continue and opens the log screen the app starts. */
    private fun logScreen(main: MainActivity, title: String, description: String): Pair<Intent, LogWorkoutActivity> {
        val note = main.noteFragment.requireView()
        note.findViewById<EditText>(R.id.titleText).setText(title)
        note.findViewById<EditText>(R.id.descriptionText).setText(description)
        TestData.tap(note.findViewById(R.id.repsButton))
        TestData.tap(note.findViewById(R.id.continueButton))
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val log = Robolectric.buildActivity(LogWorkoutActivity::class.java, request).setup().get()
        TestData.idle()
        return request to log
    }

    @Test
    fun aCustomWorkoutIsSavedWithItsResultAndTheProfileTabOpens() {
        val uid = TestData.signedInAthlete()
        val main = openNoteTab()
        val note = main.noteFragment.requireView()

        // Continue does nothing until both title and description are filled in.
        note.findViewById<EditText>(R.id.titleText).setText("Burpee ladder")
        TestData.tap(note.findViewById(R.id.continueButton))
        assertEquals(null, shadowOf(main).nextStartedActivity)

        val (request, log) = logScreen(main, "Burpee ladder", "1-10 burpees")
        assertEquals(LogWorkoutActivity::class.java.name, request.component!!.className)
        assertEquals("reps", request.getStringExtra("workoutType"))

        // An empty score saves neither the workout nor a result, and the screen stays open.
        TestData.tap(log.findViewById(R.id.saveButton))
        TestData.idle()
        assertFalse(log.isFinishing)
        assertEquals(0, docs(db.collection("wods")).size)

        log.findViewById<EditText>(R.id.normalEditText).setText("55")
        TestData.tap(log.findViewById(R.id.saveButton))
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

        // Back on the Note tab the app moves to the profile tab, on its Workouts page, and clears the form.
        shadowOf(main).receiveResult(request, shadowOf(log).resultCode, shadowOf(log).resultIntent)
        TestData.idle()
        assertTrue(main.profileFragment.isVisible)
        assertEquals("", note.findViewById<EditText>(R.id.titleText).text.toString())
        val pages = main.profileFragment.requireView().findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(1, pages.currentItem)

        // A second custom workout, logged after a look at the Athlete page, opens the Workouts page again.
        pages.setCurrentItem(0, false)
        TestData.tap(main.findViewById<View>(R.id.nav_note))
        TestData.idle()
        val (second, secondLog) = logScreen(main, "Row", "2k row")
        secondLog.findViewById<EditText>(R.id.normalEditText).setText("9")
        TestData.tap(secondLog.findViewById(R.id.saveButton))
        TestData.idle()
        shadowOf(main).receiveResult(second, shadowOf(secondLog).resultCode, shadowOf(secondLog).resultIntent)
        TestData.idle()
        assertTrue(main.profileFragment.isVisible)
        assertEquals(1, pages.currentItem)
    }

    /** Taps the Note tab's [button] and the dialog's option at [index]. */
    private fun pickOption(main: MainActivity, button: Int, index: Int) {
        TestData.tap(main.noteFragment.requireView().findViewById(button))
        val items = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        items.measure(0, 0)
        items.layout(0, 0, 1080, 1920)
        TestData.tap(items.getChildAt(index))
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
        TestData.tap(amrap.findViewById(R.id.launchButton))
        assertEquals("00:03", timer.text.toString())
        // A running timer shows only its running views: no settings, no resume or stop.
        assertFalse(amrap.findViewById<View>(R.id.mainText).isShown)
        assertFalse(amrap.findViewById<View>(R.id.stopBtn).isShown)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("00:02", timer.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("00:00", timer.text.toString())
        assertEquals("DONE", info.text.toString())

        // TABATA: 20 s of work, then 10 s of rest, 8 rounds.
        val tabata = Robolectric.buildActivity(TimerActivity::class.java, Intent().putExtra("type", "TABATA")).setup().get()
        TestData.tap(tabata.findViewById(R.id.launchButton))
        assertFalse(tabata.findViewById<View>(R.id.totalRound_tv).isShown)
        assertEquals("WORK 1/8", tabata.findViewById<TextView>(R.id.infoText).text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertEquals("REST 1/8", tabata.findViewById<TextView>(R.id.infoText).text.toString())
        assertEquals("00:09", tabata.findViewById<TextView>(R.id.timerText).text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals("WORK 2/8", tabata.findViewById<TextView>(R.id.infoText).text.toString())
    }
}
