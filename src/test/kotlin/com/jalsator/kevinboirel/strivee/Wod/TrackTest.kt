/*
 * Robolectric tests of how the home tab moves between workout tracks. The box's programs are
 * chosen from a sheet opened by the switch-track layout. Additional tracks the user subscribes to
 * are chosen from a drawer shown after tapping the refresh button. Each test seeds Firestore
 * through the TestData and HomeTab helpers, opens the home activity, and then checks the titles of
 * the shown workout cards, the main title and the values SettingService holds. TestData.reset runs
 * before each test.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Box tracks (bottom sheet) and additional tracks (side drawer). */
@RunWith(RobolectricTestRunner::class)
class TrackTest {

    @Before
    fun clean() = TestData.reset()

    /**
     * A getter, so FirebaseFirestore.getInstance() is called at every use rather than once when
     * the test class is built.
     */
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * Titles of the workout cards on screen, in row order, read from each row's titleText.
     */
    private fun titles(home: MainActivity) = HomeTab.rows(HomeTab.cards(home)).map { it.findViewById<TextView>(R.id.titleText).text.toString() }
    private fun screenTitle(home: MainActivity) = home.findViewById<TextView>(R.id.mainTitleText).text.toString()
    /**
     * Writes boxes/<BOX_ID>/programs/<id> with the given fields. The document id is what
     * SettingService.progID later holds, as the first test shows with "p1" and "main".
     */
    private fun program(id: String, fields: Map<String, Any?>) =
        db.collection("boxes").document(TestData.BOX_ID).collection("programs").document(id).set(HashMap(fields))

    @Test
    fun switchesBetweenTheBoxTracks() {
        TestData.signedInAthlete()
        // "main" acts as the box's default track: Fran, which has no progID, shows on open, and
        // picking "Workout Of the Day" sets progID back to "main".
        program("main", mapOf("name" to "Workout Of the Day"))
        program("p1", mapOf("name" to "Endurance", "color" to "blue"))
        HomeTab.wod("w1", "Fran")
        // The progID ties this workout to p1, so it stays off the default list and only shows once
        // Endurance is picked.
        HomeTab.wod("w2", "Row 10k", mapOf("progID" to "p1"))
        val home = HomeTab.open()
        assertEquals(listOf("Fran"), titles(home))

        // The sheet is opened again before every pick.
        TestData.tap(home.findViewById(R.id.switchTrackLayout))
        HomeTab.pickSheetItem("Endurance")
        assertEquals(listOf("Row 10k"), titles(home))
        assertEquals("Endurance", screenTitle(home))
        assertEquals("p1", SettingService.progID)

        TestData.tap(home.findViewById(R.id.switchTrackLayout))
        HomeTab.pickSheetItem("Workout Of the Day")
        assertEquals(listOf("Fran"), titles(home))
        assertEquals("main", SettingService.progID)
    }

    @Test
    fun aPrivateTrackIsLockedUnlessTheUserIsOnItsAccessList() {
        val uid = TestData.signedInAthlete()
        // The access list names only another user, so the signed-in athlete may not open Elite.
        program("p1", mapOf("name" to "Elite", "privacy" to "private", "access" to arrayListOf("someone-else")))
        // This list holds the signed-in uid, so Team opens even though it is private too.
        program("p2", mapOf("name" to "Team", "privacy" to "private", "access" to arrayListOf(uid)))
        HomeTab.wod("w1", "Fran")
        HomeTab.wod("w2", "Elite work", mapOf("progID" to "p1"))
        HomeTab.wod("w3", "Team work", mapOf("progID" to "p2"))
        val home = HomeTab.open()

        TestData.tap(home.findViewById(R.id.switchTrackLayout))
        HomeTab.pickSheetItem("Elite")
        // Picking a locked track shows a dialog and leaves the cards as they were, so Fran is
        // still the only title.
        val locked = ShadowDialog.getLatestDialog()
        assertEquals("You must ask your owner for access.", locked.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(listOf("Fran"), titles(home))

        TestData.tap(home.findViewById(R.id.switchTrackLayout))
        HomeTab.pickSheetItem("Team")
        assertEquals(listOf("Team work"), titles(home))
    }

    /** A user subscribed to additional tracks (users.additionalTracks, each in trackslist). */
    private fun subscribed(vararg tracks: Pair<String, Map<String, Any?>>): MainActivity {
        // Each subscription is a map of the track id and a start value. The track's own fields go
        // into trackslist under the same id.
        TestData.signedInAthlete(fields = mapOf("additionalTracks" to ArrayList(tracks.map { hashMapOf("id" to it.first, "start" to "20200101") })))
        for ((id, fields) in tracks) db.collection("trackslist").document(id).set(HashMap(fields))
        HomeTab.wod("w1", "Fran")
        return HomeTab.open()
    }

    @Test
    fun picksAnAdditionalTrackFromTheDrawerAndGoesBackToTheBox() {
        val home = subscribed("t1" to mapOf("name" to "Marathon prep", "companyID" to "c1"))
        // Besides its progID, this workout carries the track's companyID as concernID.
        HomeTab.wod("w2", "Long run", mapOf("progID" to "t1", "concernID" to "c1"))

        TestData.tap(home.findViewById(R.id.refreshButton))
        TestData.idle()
        // The box name comes first, then each subscribed track, then the two fixed entries.
        assertEquals(listOf("Iron Box", "Marathon prep", "Add a track", "Manage my tracks"), HomeTab.drawerNames(home))

        HomeTab.pickDrawerItem(home, "Marathon prep")
        assertEquals(listOf("Long run"), titles(home))
        assertEquals("Marathon prep", screenTitle(home))
        // Picking an additional track sets programMode to "program", and picking the box below
        // sets it back to "box".
        assertEquals("program", SettingService.programMode)
        assertEquals("t1", SettingService.additionalProgID)

        TestData.tap(home.findViewById(R.id.refreshButton))
        HomeTab.pickDrawerItem(home, "Iron Box")
        assertEquals(listOf("Fran"), titles(home))
        assertEquals("box", SettingService.programMode)

        // "Add a track" opens the marketplace in the browser.
        HomeTab.pickDrawerItem(home, "Add a track")
        val browser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Only the path is checked, not the host or scheme.
        assertEquals("/marketplace", browser.data!!.path)
    }

    @Test
    fun aFixedLengthProgramIsShownByDayNumber() {
        // fixedLength makes the track run by day number, so cards are picked by dayFixedNb and the
        // first open shows day 1.
        val home = subscribed("t2" to mapOf("name" to "12 weeks", "companyID" to "c1", "fixedLength" to true, "specificOption" to "logAndScores"))
        HomeTab.wod("d1", "Day one", mapOf("progID" to "t2", "dayFixedNb" to 1L))
        HomeTab.wod("d2", "Day two", mapOf("progID" to "t2", "dayFixedNb" to 2L))
        HomeTab.wod("d8", "Day eight", mapOf("progID" to "t2", "dayFixedNb" to 8L))
        HomeTab.wod("d14", "Day fourteen", mapOf("progID" to "t2", "dayFixedNb" to 14L))

        TestData.tap(home.findViewById(R.id.refreshButton))
        TestData.idle()
        HomeTab.pickDrawerItem(home, "12 weeks")
        assertEquals(listOf("Day one"), titles(home))

        // Row 1 of the week strip is day 2, because the first week shows days 1 to 7 from row 0.
        TestData.tap(HomeTab.shownRow(HomeTab.week(home), 1))
        TestData.idle()
        assertEquals(listOf("Day two"), titles(home))

        // Day 8 is in the second week.
        TestData.tap(home.findViewById(R.id.nextWeekBtn))
        // After one step forward, row 0 holds day 8: 7 days per week, plus 1.
        val firstOfWeek2 = HomeTab.shownRow(HomeTab.week(home), 0)
        assertEquals("8", firstOfWeek2.findViewById<TextView>(R.id.nbDayText).text.toString())
        TestData.tap(firstOfWeek2)
        TestData.idle()
        assertEquals(listOf("Day eight"), titles(home))
        // The stored position is the day number itself, 8, not a zero-based index.
        assertEquals(8, SettingService.additionalProgFixedDayPosition)

        // The calendar button opens the grid of all the program's days: two whole weeks.
        assertFalse(home.findViewById<View>(R.id.fixedCalendarLayout).isShown)
        TestData.tap(home.findViewById(R.id.calendarButton))
        // 14 is also the last seeded dayFixedNb. Cell 1 then opens day two, like row 1 of the week
        // strip.
        assertEquals(14, home.findViewById<RecyclerView>(R.id.fixedCalendarRecyclerView).adapter!!.itemCount)
        TestData.tap(HomeTab.shownRow(home.findViewById(R.id.fixedCalendarRecyclerView), 1))
        TestData.idle()
        assertEquals(listOf("Day two"), titles(home))
    }

    @Test
    fun trackOptionsDecideBetweenLogAndScores() {
        // Two fixed tracks that differ only in specificOption: none on Plain, onlyScores on Scores
        // only.
        val home = subscribed(
            "t2" to mapOf("name" to "Plain", "companyID" to "c1", "fixedLength" to true),
            "t3" to mapOf("name" to "Scores only", "companyID" to "c1", "fixedLength" to true, "specificOption" to "onlyScores"))
        HomeTab.wod("a1", "Plain day", mapOf("progID" to "t2", "dayFixedNb" to 1L))
        HomeTab.wod("b1", "Scores day", mapOf("progID" to "t3", "dayFixedNb" to 1L))
        TestData.tap(home.findViewById(R.id.refreshButton))
        TestData.idle()

        // Fixed with option none counts as onlyLog: no Scores button.
        HomeTab.pickDrawerItem(home, "Plain")
        var card = HomeTab.row(HomeTab.cards(home), 0)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.logResultButton).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.scoresButton).visibility)

        TestData.tap(home.findViewById(R.id.refreshButton))
        HomeTab.pickDrawerItem(home, "Scores only")
        card = HomeTab.row(HomeTab.cards(home), 0)
        assertEquals("Scores day", card.findViewById<TextView>(R.id.titleText).text.toString())
        // With onlyScores the log button's container is hidden and scoresButton shows, the reverse
        // of Plain.
        assertEquals(View.GONE, card.findViewById<View>(R.id.relativeLayoutButton1).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.scoresButton).visibility)
    }
}
