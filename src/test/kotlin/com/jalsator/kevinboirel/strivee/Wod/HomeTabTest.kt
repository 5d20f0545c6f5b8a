package com.jalsator.kevinboirel.strivee.Wod

import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

/** The day's workouts of the user's box on the WOD tab, with the user's results attached. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @Before
    fun clean() = TestData.reset()

    private fun title(row: View) = row.findViewById<TextView>(R.id.titleText).text.toString()

    /** Position of today on the Monday-first week strip. */
    private val todayIndex: Int get() = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let { if (it == 1) 6 else it - 2 }

    @Test
    fun showsTodaysBoxWorkoutsWithTheUsersResult() {
        val uid = TestData.signedInAthlete()
        HomeTab.wod("w1", "Fran", mapOf("position" to 1L))
        HomeTab.wod("w2", "Cindy", mapOf("position" to 2L))
        HomeTab.wod("w3", "Other box", mapOf("concernID" to "box2"))
        HomeTab.wod("w4", "Tomorrow", dateString = DateHelper.codeDateString(DateHelper.addDaysToDate(Date(), 1)))
        FirebaseFirestore.getInstance().collection("wodresults").add(hashMapOf<String, Any?>(
            "concernID" to TestData.BOX_ID, "userID" to uid, "wodID" to "w1", "dateString" to HomeTab.today,
            "result" to 300.0, "resultType" to "time"))

        val home = HomeTab.open()

        val cards = HomeTab.rows(HomeTab.cards(home))
        assertEquals(listOf("Fran", "Cindy"), cards.map { title(it) })
        assertEquals("Edit result", cards[0].findViewById<Button>(R.id.logResultButton).text.toString())
        assertEquals("Log result", cards[1].findViewById<Button>(R.id.logResultButton).text.toString())
        // The week strip marks today, the day with a logged result.
        val today = HomeTab.row(HomeTab.week(home), todayIndex)
        assertEquals(View.VISIBLE, today.findViewById<View>(R.id.dotText).visibility)
        // The calendar goes no further than today for an athlete.
        TestData.tap(home.findViewById(R.id.calendarButton))
        val calendar = ShadowDialog.getLatestDialog().findViewById<CalendarView>(R.id.calendarView)
        assertEquals(DateHelper.dateDecoded(HomeTab.today)!!.time, calendar.maxDate)
    }

    @Test
    fun expandShowsWarmUpAndFinisher() {
        TestData.signedInAthlete()
        HomeTab.wod("w1", "Fran", mapOf("warmup" to "Row 500m", "killer" to "Max pull-ups"))
        val home = HomeTab.open()
        val expand = home.findViewById<View>(R.id.expandWOD)
        assertEquals(View.VISIBLE, expand.visibility)

        TestData.tap(expand)
        val card = HomeTab.row(HomeTab.cards(home), 0)
        assertEquals("Warmup\n\nRow 500m\n\n Fran", title(card))
        assertEquals("21-15-9\n\n Finisher\n\nMax pull-ups\n\n", card.findViewById<TextView>(R.id.descriptionText).text.toString())
    }

    @Test
    fun anotherDayOnTheWeekStripShowsThatDaysWorkouts() {
        // A coach may look one week ahead, so every other day of this week can be chosen.
        val uid = TestData.signedInAthlete()
        FirebaseFirestore.getInstance().collection("admin").add(hashMapOf("userID" to uid, "boxID" to TestData.BOX_ID))
        val other = (todayIndex + 1) % 7
        val otherDay = DateHelper.codeDateString(DateHelper.getDateDaysOfWeek(Date())[other])
        HomeTab.wod("w1", "Today's", emptyMap())
        HomeTab.wod("w2", "Other day's", emptyMap(), otherDay)
        val home = HomeTab.open()
        assertEquals(listOf("Today's"), HomeTab.rows(HomeTab.cards(home)).map { title(it) })

        // The strip shows the seven days of the week.
        (0 until 7).forEach { HomeTab.shownRow(HomeTab.week(home), it) }
        TestData.tap(HomeTab.shownRow(HomeTab.week(home), other))
        TestData.idle()

        assertEquals(listOf("Other day's"), HomeTab.rows(HomeTab.cards(home)).map { title(it) })
        assertEquals(otherDay, home.homeFragment.currentCodeDateString)
    }

    @Test
    fun emptyDaysAndHiddenWorkouts() {
        TestData.signedInAthlete()
        // A day without workouts shows the placeholder row.
        assertEquals(listOf("No workout available today"), HomeTab.rows(HomeTab.cards(HomeTab.open())).map { title(it) })

        // hideUntil "24:00" is never reached today: athletes see the card without its content.
        HomeTab.wod("w1", "Murph", mapOf("hideUntil" to "24:00"))
        val card = HomeTab.row(HomeTab.cards(HomeTab.open()), 0)
        assertEquals("Workout", title(card))
        assertEquals("--", card.findViewById<TextView>(R.id.descriptionText).text.toString())
    }
}
