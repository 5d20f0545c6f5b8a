/*
 * Checks the pure helpers in Utils.Helpers on values built by hand, with no screens or Firestore.
 * Covered are leaderboard and Open sorting with shared places on ties, eight-digit year-month-day
 * date codes, relative-time texts, medians and graph axis intervals. Robolectric supplies the
 * application Context that the time-ago texts are read with.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutOverallScore
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.WodResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

/** The ranking, date-code and number rules that the leaderboards, the Open and the graphs rest on. */
@RunWith(RobolectricTestRunner::class)
class RankingAndDateRulesTest {

    /**
     * By default a result is finished (1) and has 0 rounds, unless the test says otherwise.
     */
    private fun result(id: String, value: Double, rounds: Long = 0, finished: Long = 1) = WodResult().apply {
        this.id = id; setResult(value); setRounds(rounds); setIsForTimeFinished(finished)
    }

    private fun ids(list: List<WodResult>) = list.map { it.id }

    @Test
    fun leaderboardOrdersEachResultType() {
        // time sorts from lowest to highest (200 before 300) and reps from highest to lowest.
        assertEquals(listOf("fast", "slow"), ids(LeaderboardHelper.sortArray(arrayListOf(result("slow", 300.0), result("fast", 200.0)), "time")))
        assertEquals(listOf("more", "less"), ids(LeaderboardHelper.sortArray(arrayListOf(result("less", 10.0), result("more", 20.0)), "reps")))
        // rounds first, then the extra reps
        assertEquals(listOf("5+3", "5+1", "4+9"), ids(LeaderboardHelper.sortArray(
            arrayListOf(result("4+9", 9.0, 4), result("5+1", 1.0, 5), result("5+3", 3.0, 5)), "rounds")))
        // finished (fastest first) before unfinished (most reps first)
        assertEquals(listOf("fin-fast", "fin-slow", "cap-many", "cap-few"), ids(LeaderboardHelper.sortArray(arrayListOf(
            result("cap-few", 50.0, finished = 0), result("fin-slow", 400.0), result("cap-many", 80.0, finished = 0), result("fin-fast", 300.0)), "fortime")))
    }

    private fun score(value: Double, rx: Boolean, finished: Int = 1) = OpenWorkoutScore().apply {
        this.value = value; rxMode = rx; finishedBeforeTimecap = finished
    }

    @Test
    fun openRanksRxFirstAndSharesPlacesOnTies() {
        // Rx scores rank before scaled ones whatever their value, so the scaled 150 comes last.
        // The two 100s share place 1, and the next score takes place 3, skipping 2.
        val sorted = OpenHelper.sortOpenScores(arrayListOf(score(90.0, true), score(150.0, false), score(100.0, true), score(100.0, true)), "reps")
        assertEquals(listOf(100.0, 100.0, 90.0, 150.0), sorted.map { it.value })
        assertEquals(listOf(1, 1, 3, 4), sorted.map { it.position })

        // Overall totals sort from fewest points up. The two totals of 3 share place 1, and 7
        // takes place 3.
        val overall = OpenHelper.refreshRankingOverallScores(arrayListOf(7, 3, 3).mapTo(ArrayList()) { p ->
            OpenWorkoutOverallScore().apply { totalPoints = p } })
        assertEquals(listOf(3, 3, 7), overall.map { it.totalPoints })
        assertEquals(listOf(1, 1, 3), overall.map { it.finalPosition })
        // Positions 1 to 3 get st, nd and rd, and all others, 21 included, get th.
        assertEquals(listOf("1st", "2nd", "3rd", "4th", "21th"), listOf(1, 2, 3, 4, 21).map { "$it" + OpenHelper.getThFromPosition(it) })
    }

    @Test
    fun dateCodesRoundTripAndStepByWeek() {
        // clear() zeroes the time fields, so the decoded code must equal cal.time exactly at
        // midnight.
        val cal = Calendar.getInstance().apply { clear(); set(2019, Calendar.SEPTEMBER, 13) }
        assertEquals("20190913", DateHelper.codeDateString(cal.time))
        assertEquals(cal.time, DateHelper.dateDecoded("20190913"))
        // A code that is not digits decodes to null instead of throwing.
        assertNull(DateHelper.dateDecoded("abcdefgh"))
        // The next occurrence is seven days later and rolls over month and year ends, as the
        // December code moving into January shows.
        assertEquals("20190920", DateHelper.getNextOccurence("20190913"))
        assertEquals("20200102", DateHelper.getNextOccurence("20191226"))
        // the week of a Sunday starts on the Monday before it
        val sunday = Calendar.getInstance().apply { clear(); set(2019, Calendar.SEPTEMBER, 15) }.time
        // Index 0 of the week is its Monday, so for a Sunday it is six days earlier.
        assertEquals("20190909", DateHelper.codeDateString(DateHelper.getDateDaysOfWeek(sunday)[0]))
    }

    @Test
    fun timeAgoCountsWeeksThenMonthsThenYears() {
        // 86,400,000 ms is one day, so 15 days reads as 2 weeks, 62 days as 2 months and 800 days
        // as 2 years.
        fun ago(days: Long) = DateHelper.getDifferenceBtwTime(Date(System.currentTimeMillis() - days * 86_400_000L), false, RuntimeEnvironment.getApplication())
        assertEquals(listOf("2 weeks ago", "2 months ago", "2 years ago"), listOf(ago(15), ago(62), ago(800)))
        // a chart's time axis: 90 seconds read 1'30"
        assertEquals("1'30\"", LineChartFormatter().getChronoFromSeconds(90.0))
    }

    @Test
    fun medianAndGraphIntervals() {
        // An empty list gives -1, and an even count averages the two middle values: (2 + 3) / 2 =
        // 2.5.
        assertEquals(-1.0, CalculHelper.calculateMedian(arrayListOf()), 0.0)
        assertEquals(2.5, CalculHelper.calculateMedian(arrayListOf(1.0, 2.0, 3.0, 4.0)), 0.0)
        assertEquals(2.0, CalculHelper.average(arrayListOf(1.0, 3.0)), 0.0)
        assertArrayEquals(intArrayOf(13, 4), GraphHelper.getIntervals(arrayListOf(0.0, 50.0), arrayListOf(10.0)))
        assertArrayEquals(intArrayOf(10, 1), GraphHelper.getIntervals(arrayListOf(0.0, 10.0), arrayListOf(5.0)))
        // With no values, both intervals are 0.
        assertArrayEquals(intArrayOf(0, 0), GraphHelper.getIntervals(arrayListOf(), arrayListOf(5.0)))
    }
}
