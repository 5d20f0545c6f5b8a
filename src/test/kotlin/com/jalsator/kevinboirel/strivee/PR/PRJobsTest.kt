/*
 * Checks the PR tab of the main screen and the PR screens it opens, under Robolectric with
 * Firestore data seeded straight into the test database. Records are written under usersPR for the
 * signed-in uid and read back through records(), so each test can assert on both the shown text
 * and what was stored. openPRTab opens the main screen and the tab, pageRows finds a page's list
 * by fragment tag "f0" to "f3" and lays it out, and openPR taps a named row and builds
 * UpdatePRActivity from the intent it starts. App.userCurrentlyPremium is shared static state, so
 * it is set back to false after each test.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.Other.WebViewActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import com.jalsator.kevinboirel.strivee.Wod.Open.OpenActivity
import com.jalsator.kevinboirel.strivee.Utils.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

/** Personal records and benchmarks, from the PR tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class PRJobsTest {

    /**
     * Set in setUp; addRecord and records use it to reach this user's records.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        TestData.reset()
        // Each test starts with a fresh athlete whose gender field is 1.
        uid = TestData.signedInAthlete(fields = mapOf("gender" to 1))
    }

    /**
     * One test sets the flag to true; since it lives in App and outlives the test instance, it is
     * cleared here so later tests see a non-premium user.
     */
    @After
    fun notPremium() { App.userCurrentlyPremium = false }

    /**
     * Writes the record directly, not through the UI; dateString is given separately from the
     * Date, and the default is used where the day does not matter.
     */
    private fun addRecord(name: String, value: Double, unit: String, date: Date, dateString: String = "20240101") {
        FirebaseFirestore.getInstance().collection("usersPR").document(uid).collection("recordsList")
            .add(hashMapOf("name" to name, "value" to value, "unit" to unit, "date" to date, "dateString" to dateString))
        TestData.idle()
    }

    /** Noon of a day, so its date code does not depend on the time zone. */
    private fun day(year: Int, month: Int, day: Int): Date = Calendar.getInstance().apply { clear(); set(year, month - 1, day, 12, 0) }.time

    /**
     * Returns the data map of every record of this user, in Firestore's order.
     */
    private fun records(): List<Map<String, Any?>> {
        val task = FirebaseFirestore.getInstance().collection("usersPR").document(uid).collection("recordsList").get()
        TestData.idle()
        return task.result!!.map { it.data!! }
    }

    /** Opens the app, taps the PR tab, and returns the main activity. */
    private fun openPRTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        TestData.tap(main.findViewById<View>(R.id.nav_pr))
        TestData.idle()
        return main
    }

    /** The laid-out rows of a list. */
    private fun rows(list: RecyclerView): List<View> {
        // Robolectric lays nothing out by itself, so without measure and layout the list has no
        // child views; the 8000 px height is tall enough for the lists these tests show.
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The PR tab's page "f0" (Lift) … "f3" (Benchmarks) list, as its rows. */
    private fun pageRows(main: MainActivity, page: String) =
        rows(main.prFragment.childFragmentManager.findFragmentByTag(page)!!.requireView().findViewById(R.id.recyclerView))

    /**
     * Each row becomes "name=value", for example "Back Squat=112.5Kgs", or "Front Squat=" for a
     * movement with no record.
     */
    private fun rowTexts(main: MainActivity, page: String) = pageRows(main, page).map {
        "${it.findViewById<TextView>(R.id.namePRText).text}=${it.findViewById<TextView>(R.id.valuePRText).text}"
    }

    /** Taps the row of [name] on a PR tab page and opens the PR screen it starts. */
    private fun openPR(main: MainActivity, name: String, page: String = "f0"): UpdatePRActivity {
        val rows = pageRows(main, page)
        // Matches the exact name; first throws if no laid-out row has it.
        val row = rows.first { it.findViewById<TextView>(R.id.namePRText).text == name }
        (row.parent as RecyclerView).scrollToPosition(rows.indexOf(row))
        TestData.tap(row.findViewById(R.id.parentLayout))
        // The tap starts the PR screen, which is built by hand from the recorded intent.
        val screen = Robolectric.buildActivity(UpdatePRActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        return screen
    }

    /**
     * The screen's most recently added fragment holds the PR views the tests read.
     */
    private fun prView(screen: UpdatePRActivity) = screen.supportFragmentManager.fragments.last().requireView()

    private fun plates(screen: UpdatePRActivity): List<String> {
        val layout = prView(screen).findViewById<ViewGroup>(R.id.platesLayout)
        // Each plate row's second child holds the plate size, so the list gives one size per row,
        // from first to last.
        return (0 until layout.childCount).map { ((layout.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
    }

    private fun addBaseScores(collection: String, movementID: String, men: List<Double>, women: List<Double>) {
        // Population scores go under data/base in the named collection, one array for men and one
        // for women, with fixed scaled percentages.
        FirebaseFirestore.getInstance().collection("data").document("base").collection(collection).add(hashMapOf(
            "movementID" to movementID, "arrayMen" to ArrayList(men), "arrayWomen" to ArrayList(women),
            "percentScaledMen" to 10.0, "percentScaledWomen" to 12.0))
        TestData.idle()
    }

    @Test
    fun prTabShowsTheCatalogueWithMyLatestRecords() {
        // Two records of one movement: the row must show the later one, 112.5, not the first.
        addRecord("Back Squat", 100.0, "kgs", Date(1_700_000_000_000))
        addRecord("Back Squat", 112.5, "kgs", Date(1_710_000_000_000))
        // Times are stored in seconds: 245 s is shown as 4:05.
        addRecord("Fran", 245.0, "time", Date(1_700_000_000_000))
        val main = openPRTab()
        val lift = rowTexts(main, "f0")
        assertTrue(lift.contains("Back Squat=112.5Kgs"))
        assertTrue(lift.contains("Front Squat="))
        assertTrue(rowTexts(main, "f3").contains("Fran=4:05"))
        // The Benchmarks page's Heroes tab.
        TestData.tap(main.prFragment.childFragmentManager.findFragmentByTag("f3")!!.requireView().findViewById(R.id.button2))
        assertTrue(rowTexts(main, "f3").contains("Murph="))
    }

    @Test
    fun loggingAMovementPRSavesItAndRefreshesTheTab() {
        addRecord("Back Squat", 100.0, "kgs", Date(1_700_000_000_000))
        val main = openPRTab()
        val screen = openPR(main, "Back Squat")
        screen.findViewById<EditText>(R.id.normalEditText).setText("120")
        TestData.tap(screen.findViewById(R.id.saveButton))
        TestData.idle()
        // Only the record saved from the screen holds 120; it keeps the movement's name and unit.
        val saved = records().filter { it["value"] == 120.0 }
        assertEquals(1, saved.size)
        assertEquals("Back Squat", saved[0]["name"]); assertEquals("kgs", saved[0]["unit"])
        assertTrue(rowTexts(main, "f0").contains("Back Squat=120Kgs"))
        // A second PR on the same day replaces that day's record.
        screen.findViewById<EditText>(R.id.normalEditText).setText("125")
        TestData.tap(screen.findViewById(R.id.saveButton))
        TestData.idle()
        // 120 is gone and 125 took its place, while the older 100 record stays: two records in
        // all.
        assertEquals(listOf(100.0, 125.0), records().map { it["value"] }.sortedBy { it as Double })
        // A lift of 0 is refused.
        screen.findViewById<EditText>(R.id.normalEditText).setText("0")
        TestData.tap(screen.findViewById(R.id.saveButton))
        TestData.idle()
        // The refusal shows the Score_too_high dialog and writes nothing, so the count stays at 2.
        assertEquals(screen.getString(R.string.Score_too_high), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
        assertEquals(2, records().size)
        // An empty field saves nothing.
        screen.findViewById<EditText>(R.id.normalEditText).setText("")
        TestData.tap(screen.findViewById(R.id.saveButton))
        TestData.idle()
        assertEquals(listOf(100.0, 125.0), records().map { it["value"] }.sortedBy { it as Double })
    }

    @Test
    fun loggingABenchmarkGoesThroughTheLogScreenAndComesBack() {
        val main = openPRTab()
        assertTrue(rowTexts(main, "f3").contains("Fran="))
        val screen = openPR(main, "Fran", "f3")
        // The update button starts the log screen for a result instead of saving on this screen.
        TestData.tap(prView(screen).findViewById(R.id.updateButton))
        val logIntent = shadowOf(screen).nextStartedActivityForResult.intent
        val log = Robolectric.buildActivity(LogWorkoutActivity::class.java, logIntent).setup().get()
        TestData.idle()
        // 3 min 45 s are stored as 3 × 60 + 45 = 225 seconds, with unit "time".
        log.findViewById<EditText>(R.id.minutesEditText).setText("3")
        log.findViewById<EditText>(R.id.secondsEditText).setText("45")
        TestData.tap(log.findViewById<View>(R.id.saveButton))
        TestData.idle()
        val saved = records().single()
        assertEquals("Fran", saved["name"]); assertEquals(225.0, saved["value"]); assertEquals("time", saved["unit"])
        assertTrue(log.isFinishing)
        val result = shadowOf(log)
        // The result carries a delegateName that the PR screen reacts to by refreshing.
        assertEquals("refreshPR", result.resultIntent.getStringExtra("delegateName"))
        // The log screen's result is handed back to the PR screen by hand.
        shadowOf(screen).receiveResult(logIntent, result.resultCode, result.resultIntent)
        TestData.idle()
        assertEquals("3:45", prView(screen).findViewById<ViewPager>(R.id.container).findViewById<TextView>(R.id.valuePRText).text)
        assertTrue(rowTexts(main, "f3").contains("Fran=3:45"))
    }

    @Test
    fun historyListsMyRecordsAndDeletesOne() {
        addRecord("Back Squat", 100.0, "kgs", day(2023, 11, 14), "20231114")
        addRecord("Back Squat", 110.0, "kgs", day(2024, 3, 9), "20240309")
        // The Fit Level history of the movement holds one entry per PR date.
        val flWorkout = FirebaseFirestore.getInstance().collection("flworkouts").document("fl1")
        // The Fit Level workout belongs to this user, with a history document per PR date, keyed
        // by dateString.
        flWorkout.set(hashMapOf("userID" to uid, "workoutID" to "CdR6oOC6o0GUeQTb9l0A"))
        flWorkout.collection("history").document("20231114").set(hashMapOf("dateString" to "20231114", "value" to 50.0))
        flWorkout.collection("history").document("20240309").set(hashMapOf("dateString" to "20240309", "value" to 60.0))
        TestData.idle()
        val screen = openPR(openPRTab(), "Back Squat")
        TestData.tap(prView(screen).findViewById(R.id.goToHistory))
        TestData.idle()
        val history = screen.supportFragmentManager.findFragmentByTag("PR History")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The history lists the older record first.
        assertEquals(listOf("100kgs", "110kgs"), rows(history).map { it.findViewById<TextView>(R.id.valuePRText).text.toString() })
        // Opens the popup menu of the first row, the 100 kg record; item 0 of that menu deletes
        // it.
        TestData.tap(rows(history)[0].findViewById(R.id.row_click_imageView1))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        menu.performItemClick(null, 0, 0)
        TestData.idle()
        // Deleting removes the record, its history row, and the Fit Level history entry keyed by
        // the same dateString, while the other entry stays.
        assertEquals(listOf(110.0), records().map { it["value"] })
        assertEquals(1, rows(history).size)
        val flHistory = flWorkout.collection("history").get()
        TestData.idle()
        assertEquals(listOf("20240309"), flHistory.result!!.map { it.id })
    }

    @Test
    fun analysisTabStaysBehindThePremiumGate() {
        addBaseScores("singleMovement", "CdR6oOC6o0GUeQTb9l0A", listOf(80.0, 100.0, 120.0, 140.0), listOf(50.0, 60.0, 70.0, 90.0))
        val screen = openPR(openPRTab(), "Back Squat")
        val view = prView(screen)
        // The gate layout is not shown until the analysis tab is opened.
        assertFalse(view.findViewById<View>(R.id.viewAnalysisLayout).isShown)
        TestData.tap(view.findViewById(R.id.tab2Button))
        TestData.idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.viewAnalysisLayout).visibility)
        // Without a record, the level reads NA and each population score reads "--".
        assertEquals("NA", view.findViewById<TextView>(R.id.lvlText).text)
        assertEquals("--", view.findViewById<TextView>(R.id.scoreAverageMenText).text)
        assertEquals("--", view.findViewById<TextView>(R.id.scoreMedianWomenText).text)
        TestData.tap(view.findViewById(R.id.viewAnalysisButton))
        // The gate's button leads to the premium screen.
        assertEquals(PremiumActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Saved first, the population data is there when the tab is first shown: the gate still shows.
        val saved = prView(openPR(openPRTab(), "Back Squat"))
        saved.findViewById<EditText>(R.id.normalEditText).setText("140")
        TestData.tap(saved.findViewById(R.id.saveButton))
        TestData.idle()
        TestData.tap(saved.findViewById(R.id.tab2Button))
        TestData.idle()
        assertTrue(saved.findViewById<View>(R.id.viewAnalysisLayout).isShown)
    }

    @Test
    fun aPremiumUserSeesTheAnalysisWithoutTheGate() {
        addBaseScores("singleMovement", "CdR6oOC6o0GUeQTb9l0A", listOf(80.0, 100.0, 120.0, 140.0), listOf(50.0, 60.0, 70.0, 90.0))
        // Set before the screen opens; cleared again in notPremium.
        App.userCurrentlyPremium = true
        val view = prView(openPR(openPRTab(), "Back Squat"))
        TestData.tap(view.findViewById(R.id.tab2Button))
        TestData.idle()
        assertTrue(view.findViewById<View>(R.id.chartAnalysis).isShown)
        assertFalse(view.findViewById<View>(R.id.viewAnalysisLayout).isShown)
    }

    @Test
    fun percentTableOpensTheBarbellWithPlatesPerSide() {
        addRecord("Back Squat", 100.0, "kgs", Date(1_700_000_000_000))
        val screen = openPR(openPRTab(), "Back Squat")
        val pager = prView(screen).findViewById<ViewPager>(R.id.container)
        // The 1RM table's first cell is the record itself, 100, and the 90 % cell reads 90.
        assertEquals("100", pager.findViewById<TextView>(R.id.value100Text).text)
        assertEquals("90", pager.findViewById<TextView>(R.id.value90Text).text)
        // The 3RM table starts from 93 % of the 1RM.
        TestData.tap(pager.findViewById(R.id.rep3Button))
        // 93 % of 100 is 93.
        assertEquals("93", pager.findViewById<TextView>(R.id.value100Text).text)
        TestData.tap(pager.findViewById(R.id.rep1Button))
        // The barbell modal and its plate switch stay hidden until a cell is tapped.
        assertFalse(prView(screen).findViewById<View>(R.id.modalLayout).isShown)
        assertFalse(prView(screen).findViewById<View>(R.id.switchParameter1).isShown)
        TestData.tap(pager.findViewById(R.id.cell3))
        assertEquals(View.VISIBLE, prView(screen).findViewById<View>(R.id.modalLayout).visibility)
        // Tapping cell3 opens the barbell for that cell's load, 90 kg.
        assertEquals("90kgs", prView(screen).findViewById<TextView>(R.id.barbellWeightText).text)
        // 90 kg on a 20 kg bar: 35 kg a side.
        assertEquals(listOf("25", "10"), plates(screen))
        // No 25 kg plates in my box: the choice is saved and the plates are worked out again.
        TestData.tap(prView(screen).findViewById(R.id.cogImage))
        TestData.tap(prView(screen).findViewById(R.id.switchParameter1))
        TestData.tap(prView(screen).findViewById(R.id.continueModal))
        // Without 25 kg plates, 35 kg a side becomes 20 + 15.
        assertEquals(listOf("20", "15"), plates(screen))
    }

    @Test
    fun aPoundsUserSeesLogsAndLoadsPounds() {
        // The user document's unitUsed switches the whole PR display to pounds.
        FirebaseFirestore.getInstance().collection("users").document(uid).update("unitUsed", "lbs")
        TestData.idle()
        addRecord("Back Squat", 100.0, "kgs", Date(1_700_000_000_000))
        val main = openPRTab()
        // The record is kept in kilograms and shown converted: 100 × 2.2046226218 ≈ 220.46, shown
        // as 220.5.
        assertTrue(rowTexts(main, "f0").contains("Back Squat=220.5Lbs"))
        val screen = openPR(main, "Back Squat")
        TestData.tap(prView(screen).findViewById<ViewPager>(R.id.container).findViewById(R.id.cell1))
        // On the barbell the load is shown in whole pounds, 220.
        assertEquals("220lbs", prView(screen).findViewById<TextView>(R.id.barbellWeightText).text)
        // 220 lb on a 45 lb bar: 87.5 lb a side.
        assertEquals(listOf("55", "25", "5", "2.5"), plates(screen))
        // A PR typed in pounds is stored in kilograms.
        screen.findViewById<EditText>(R.id.normalEditText).setText("225")
        TestData.tap(screen.findViewById(R.id.saveButton))
        TestData.idle()
        // 225 lb ÷ 2.2046226218 ≈ 102.06 kg; it is the larger of the two records, so maxOrNull
        // picks it.
        assertEquals(225 / 2.2046226218, records().map { it["value"] as Double }.maxOrNull()!!, 1e-9)
    }

    @Test
    fun movementVideosOpenInYoutubeOrVimeo() {
        val screen = openPR(openPRTab(), "Back Squat")
        TestData.tap(prView(screen).findViewById(R.id.goToVideo))
        TestData.idle()
        val videos = rows(screen.supportFragmentManager.findFragmentByTag("PR Movement")!!.requireView().findViewById(R.id.recyclerView))
        // The row at index 1 of the movement list is the one tapped; it opens a vnd.youtube intent
        // for the video id.
        TestData.tap(videos[1].findViewById(R.id.parentLayout))
        assertEquals("vnd.youtube:k_HVVrGXBTs", shadowOf(screen).nextStartedActivity.dataString)
        // The Open's movement videos are on Vimeo: they play in the app's web screen.
        val open = Robolectric.buildActivity(OpenActivity::class.java).setup().get()
        TestData.idle()
        // The Open workout is built in the test with one movement that carries a Vimeo id.
        open.goToMovementsVideo(OpenWorkout().apply { name = "23.1"; movements = arrayListOf(hashMapOf("name" to "Thruster", "videoID" to "76979871")) }, "23.1")
        TestData.idle()
        TestData.tap(rows(open.movementsFragment.requireView().findViewById(R.id.recyclerView))[1].findViewById(R.id.parentLayout))
        val vimeo = shadowOf(open).nextStartedActivity
        // The Vimeo id is passed as an extra, not as the intent's data.
        assertEquals("76979871", vimeo.getStringExtra("vimeoID"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, vimeo).setup().get()
        // No page is loaded into the web view when setup ends.
        assertNull(shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        TestData.tap(web.findViewById<View>(R.id.doneButton))
        assertTrue(web.isFinishing)
    }
}
