/*
 * Robolectric tests of the Box tab. setUp seeds three things around the signed-in athlete's box.
 * The first is a second member, bob, plus an athlete of another box, cara. The second is a private
 * program t1 that only bob may see. The third is five workouts spread over yesterday, today and
 * tomorrow. Each test opens MainActivity, switches the bottom navigation to the box item and reads
 * the pager's first page. The checks cover which workouts are listed, the counters, the athlete
 * search, and the activities a tap starts, as read from Robolectric's record of started intents.
 * Every write and UI step is followed by TestData.idle() before anything is read.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Wod.LeaderboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The Box tab, its workouts and its athletes. */
@RunWith(RobolectricTestRunner::class)
class BoxPageTest {

    /**
     * Declared with get(), so every access calls FirebaseFirestore.getInstance() again instead of
     * keeping one instance in a field.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Milliseconds in a day: 24 * 3600 = 86,400, then times 1000L gives 86,400,000 as a Long, so
     * daysAgo * day in wod() is computed as Long.
     */
    private val day = 24 * 3600 * 1000L

    @Before
    fun setUp() {
        TestData.reset()
        TestData.signedInAthlete()
        // Bob shares the signed-in athlete's box, so he counts among its athletes and shows up in
        // the search below.
        db.collection("users").document("bob").set(hashMapOf("firstname" to "Bob", "lastname" to "Ray", "gender" to 1, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        // Cara belongs to box2, so the athlete counter of 2 and the search must leave her out.
        db.collection("users").document("cara").set(hashMapOf("firstname" to "Cara", "lastname" to "Fox", "gender" to 0, "boxId" to "box2", "profileImageUrl" to "default"))
        // The access list of t1 holds only bob, so the signed-in athlete may not see the workout
        // w4 that uses this program.
        db.collection("boxes").document(TestData.BOX_ID).collection("programs").document("t1").set(hashMapOf("name" to "Coaches", "privacy" to "private", "access" to arrayListOf("bob")))
        // The asserts below expect only w1 (today) and w2 (yesterday) in the list, while the
        // workout counter reads 4.
        wod("w1", "Fran", "time", 0)
        wod("w2", "Back squat", "lift", 1)
        wod("w3", "How was it?", "feedback", 1)
        wod("w4", "Secret", "time", 2, "t1")
        wod("w5", "Tomorrow", "time", -1)
        TestData.idle()
    }

    /**
     * The date is now minus daysAgo days. For example, daysAgo 2 gives 172,800,000 ms earlier and
     * -1 gives tomorrow. The counter of 2L is what the row shows as "(2 Scores)".
     */
    private fun wod(id: String, title: String, type: String, daysAgo: Int, progID: String? = null) {
        val date = Date(System.currentTimeMillis() - daysAgo * day)
        db.collection("wods").document(id).set(hashMapOf("title" to title, "description" to "-", "resultType" to type, "concernID" to TestData.BOX_ID,
            "progID" to progID, "date" to date, "dateString" to DateHelper.codeDateString(date), "isUser" to false, "counter" to 2L))
    }

    /**
     * Measures the list at exactly 1080 px wide and at most 4000 px tall, then lays it out, so the
     * RecyclerView creates child views for its items. Without this, childCount stays 0.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws if a row lacks a TextView with the given id.
     */
    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /**
     * "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 0, so the
     * returned view is the box page itself.
     */
    private fun openBoxTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        main.bottomNavigationView.selectedItemId = R.id.nav_box
        TestData.idle()
        // The !! fails the test at once if the first page's fragment was never created.
        return main to main.boxFragment.childFragmentManager.findFragmentByTag("f0")!!.requireView()
    }

    @Test
    fun boxTabListsTheBoxWorkoutsAndOpensTheirLeaderboard() {
        val (main, page) = openBoxTab()
        assertEquals("Iron Box", page.findViewById<TextView>(R.id.gymText).text.toString())
        assertFalse(page.findViewById<View>(R.id.continueButton).isShown) // a member is not offered to register a box
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The order is newest first: Fran (today) comes before Back squat (yesterday).
        assertEquals(listOf("Fran", "Back squat"), texts(list, R.id.titleText))
        assertEquals("(2 Scores)", texts(list, R.id.infoSupText)[0])
        assertEquals("4", page.findViewById<TextView>(R.id.counterWods).text.toString())
        // The count is 2: the signed-in athlete and Bob, with Cara left out because her boxId is
        // box2.
        assertEquals("2", page.findViewById<TextView>(R.id.counterAthletes).text.toString())

        // Tapping the first row (w1) must start LeaderboardActivity with the workout's id, box and
        // result type as extras.
        TestData.tap(rows(list)[0].findViewById<View>(R.id.parentLayout))
        val board = shadowOf(main).nextStartedActivity
        assertEquals(LeaderboardActivity::class.java.name, board.component!!.className)
        assertEquals(listOf("w1", TestData.BOX_ID, "time"), listOf(board.getStringExtra("wodID"), board.getStringExtra("boxId"), board.getStringExtra("workoutType")))
    }

    @Test
    fun aBoxWithOnlyFeedbackAndPrivateWorkoutsStopsLoading() {
        // With w1 and w2 gone, only the feedback, private and future workouts remain, none of
        // which is listed. The shimmer placeholder must still be hidden once loading ends.
        db.collection("wods").document("w1").delete()
        db.collection("wods").document("w2").delete()
        TestData.idle()
        val page = openBoxTab().second
        assertEquals(View.GONE, page.findViewById<View>(R.id.shimmerLayoutBackground).visibility)
    }

    @Test
    fun athletesAreSearchedByNameAndOpenTheirProfile() {
        val (main, page) = openBoxTab()
        // The athletes list opens as a fragment tagged "boxAthletes" in the activity's own
        // fragment manager, not inside the pager.
        TestData.tap(page.findViewById<View>(R.id.athletesLayout))
        TestData.idle()
        val athletes = main.supportFragmentManager.findFragmentByTag("boxAthletes")!!.requireView()
        val list = athletes.findViewById<RecyclerView>(R.id.recyclerView)
        // The result is sorted because only the set of names is checked, not the order the list
        // shows them in.
        assertEquals(listOf("Ann Lee", "Bob Ray"), texts(list, R.id.usernameText).sorted())
        // submit is false, so only the query text changes. "ra" matches "Bob Ray" but not "Ann
        // Lee".
        athletes.findViewById<SearchView>(R.id.searchBar).setQuery("ra", false)
        TestData.idle()
        assertEquals(listOf("Bob Ray"), texts(list, R.id.usernameText))
        TestData.tap(rows(list)[0].findViewById<View>(R.id.parentLayout))
        val guest = shadowOf(main).nextStartedActivity
        assertEquals(GuestActivity::class.java.name, guest.component!!.className)
        assertEquals("bob", guest.getStringExtra("userID"))
        // Another tab takes the athletes list away with its Back step.
        main.bottomNavigationView.selectedItemId = R.id.nav_wod
        TestData.idle()
        // After switching tabs, no back stack entry may remain for the athletes fragment.
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun backOnTheBoxScreenClosesIt() {
        // BoxActivity is built on its own, without an intent, and Back must finish it.
        val box = Robolectric.buildActivity(BoxActivity::class.java).setup().get()
        TestData.idle()
        box.onBackPressedDispatcher.onBackPressed()
        assertTrue(box.isFinishing)
    }
}
