/*
 * Robolectric tests of LeaderboardActivity for workout "w1", which setUp seeds along with Ann (the
 * signed-in athlete), Bob (gender 1) and Cara (gender 0) in the test box. addResult writes scores
 * straight into leaderboard/{BOX_ID}/results; the track test writes them into wodresults and
 * leaderboardTracks instead. Each test opens the board the way a user would: from the home card,
 * after logging through LogWorkoutActivity, or from the inbox. rows() lays out the list and turns
 * each shown row into text, so a whole board can be compared as one list. The Rx-first and split
 * toggles live in SettingService.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Box.BoxNotifsActivity
import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** A workout's leaderboard, from the home tab's card, after logging, and from the inbox for the tracks. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {

    /**
     * A getter, so every use reaches the Firestore instance left by TestData.reset() in setUp.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Ann's user id. It is lateinit because it can only be assigned after reset() in setUp.
     */
    private lateinit var ann: String

    @Before
    fun setUp() {
        TestData.reset()
        ann = TestData.signedInAthlete()
        TestData.wodToday("w1", mapOf("title" to "Fran", "description" to "21-15-9", "resultType" to "time"))
        // Gender 1 shows under "Men" and gender 0 under "Women" in split boards: Bob appears in
        // the men's sections and Cara in the women's.
        db.collection("users").document("bob").set(hashMapOf("firstname" to "Bob", "lastname" to "Ray", "gender" to 1, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        db.collection("users").document("cara").set(hashMapOf("firstname" to "Cara", "lastname" to "Fox", "gender" to 0, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        TestData.idle()
    }

    /**
     * time is in seconds, so 300.0 shows as 05:00 and 250.0 as 04:10. minutesAgo backdates the
     * entry by minutesAgo × 60000 ms, which orders chronological boards.
     */
    private fun addResult(user: String, time: Double, rx: Boolean, minutesAgo: Int = 0) {
        db.collection("leaderboard").document(TestData.BOX_ID).collection("results").add(hashMapOf("userID" to user, "wodID" to "w1",
            "result" to time, "resultType" to "time", "rxMode" to rx, "date" to Date(System.currentTimeMillis() - minutesAgo * 60000L), "dateString" to DateHelper.getcurrentCodeDateString(),
            "concernID" to TestData.BOX_ID))
        // Idles after every add so the write has landed before any board is opened.
        TestData.idle()
    }

    /** The rows shown: "name score" for results, "gender scale" for section headers. */
    private fun rows(activity: LeaderboardActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list must be laid out before it has child views; childCount then covers only the
        // rows that fit.
        TestData.layout(list)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // A row with resultText is a score and a row with genderText is a section header;
            // anything else, such as the no-scores row, becomes "empty".
            row.findViewById<TextView>(R.id.resultText)?.let { "${row.findViewById<TextView>(R.id.usernameText).text} ${it.text}" }
                ?: row.findViewById<TextView>(R.id.genderText)?.let { "${it.text} ${row.findViewById<TextView>(R.id.scaleText).text}" } ?: "empty"
        }
    }

    @Test
    fun scoresButtonOpensTheRankedLeaderboard() {
        addResult("bob", 300.0, true)
        addResult("cara", 250.0, false)
        val first = TestData.openLeaderboardFromHome()
        // The lower time ranks first: Cara's 250 s comes before Bob's 300 s even though Bob did it
        // Rx, because Rx-first sorting is off here.
        assertEquals(listOf("Cara Fox 04:10", "Bob Ray 05:00"), rows(first))
        // The continue button stays hidden when the board is opened from the card rather than
        // after logging.
        assertFalse(first.findViewById<View>(R.id.continueButton).isShown)
        // a third score tied with the second shares its rank
        addResult(ann, 300.0, true)
        val board = TestData.openLeaderboardFromHome()
        // The order between tied rows is not fixed, so the two rows after the leader are compared
        // as a set.
        assertEquals(setOf("Bob Ray 05:00", "Ann Lee 05:00"), rows(board).drop(1).toSet())
        val list = board.findViewById<RecyclerView>(R.id.recyclerView)
        // The two tied rows both show rank 2 after the leader's 1.
        assertEquals(listOf("1", "2", "2"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.positionText).text.toString() })
    }

    @Test
    fun rxFirstAndGenderSplitAreKeptAndReset() {
        addResult("bob", 300.0, true)
        addResult("cara", 250.0, false)
        val board = TestData.openLeaderboardFromHome()
        // The reset link is hidden while both toggles are at their defaults.
        assertFalse(board.findViewById<View>(R.id.resetText).isShown)
        // The sort button opens the options panel that holds the two switches.
        TestData.tap(board.findViewById(R.id.sortButton))
        TestData.tap(board.findViewById(R.id.sortByRxSwitch))
        TestData.idle()
        // With Rx first, Bob's Rx 300 s goes above Cara's scaled 250 s.
        assertEquals(listOf("Bob Ray 05:00", "Cara Fox 04:10"), rows(board))
        TestData.tap(board.findViewById(R.id.splitByCategoriesSwitch))
        TestData.idle()
        // All four section headers are listed, even where a section is empty: Men Rx, Men Scaled,
        // Women Rx, Women Scaled.
        assertEquals(listOf("Men Rx", "Bob Ray 05:00", "Men Scaled", "Women Rx", "Women Scaled", "Cara Fox 04:10"), rows(board))
        // The switches write through to SettingService, where the next board reads them.
        assertEquals(true, SettingService.leaderboard_sortbyRX)
        assertEquals(true, SettingService.leaderboard_splitByCategories)

        TestData.tap(board.findViewById(R.id.resetText))
        TestData.idle()
        // Reset returns the board to plain time order and sets both settings back to false.
        assertEquals(listOf("Cara Fox 04:10", "Bob Ray 05:00"), rows(board))
        assertEquals(false, SettingService.leaderboard_sortbyRX)
        assertEquals(false, SettingService.leaderboard_splitByCategories)
    }

    @Test
    fun eachSectionOfASplitLeaderboardRanksItsOwnTies() {
        // Adds two more men (dan, eli) and two more women (fay, gia).
        for ((user, gender) in listOf("dan" to 1, "eli" to 1, "fay" to 0, "gia" to 0))
            db.collection("users").document(user).set(hashMapOf("firstname" to user, "lastname" to "X", "gender" to gender, "boxId" to TestData.BOX_ID, "profileImageUrl" to "default"))
        // All scores are Rx. Men: bob 200, dan 250, eli 250 give ranks 1,2,2. The second section,
        // cara 100, ann 150, fay 200, gia 200, gives 1,2,3,3. Ranks restart at 1 in each section,
        // and mapNotNull skips the headers, which have no positionText.
        for ((user, time) in listOf("bob" to 200.0, "dan" to 250.0, "eli" to 250.0, "cara" to 100.0, ann to 150.0, "fay" to 200.0, "gia" to 200.0))
            addResult(user, time, true)
        // The split is set in SettingService directly instead of through the switch before the
        // board opens.
        SettingService.leaderboard_splitByCategories = true
        val list = TestData.openLeaderboardFromHome().findViewById<RecyclerView>(R.id.recyclerView)
        TestData.layout(list)
        val ranks = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.positionText)?.text?.toString() }
        assertEquals(listOf("1", "2", "2", "1", "2", "3", "3"), ranks)
    }

    @Test
    fun theLeaderMarkerComesBackOnARecycledFirstRow() {
        addResult("bob", 300.0, true)
        addResult("cara", 250.0, false)
        val list = TestData.openLeaderboardFromHome().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        // A holder is bound first to row 1, which has no leader marker, and then rebound to row 0,
        // so the marker must be turned back on and not only hidden.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.leaderView).visibility)
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.leaderView).visibility)
    }

    @Test
    fun aResultSentInAParcelKeepsItsUser() {
        // Writes the result into a parcel, rewinds it with setDataPosition(0), then reads it back
        // through CREATOR.
        val parcel = Parcel.obtain()
        LeaderboardResult(User().apply { id = "bob" }, WodResult()).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals("bob", LeaderboardResult.CREATOR.createFromParcel(parcel).user.id)
    }

    @Test
    fun aChronologicalTrackListsNewestFirstWithoutRanksOrFilters() {
        // The box's "main" program is given leaderboardMode "chronological".
        db.collection("boxes").document(TestData.BOX_ID).collection("programs").document("main").set(hashMapOf("name" to "WOD", "leaderboardMode" to "chronological"))
        // Cara scored 10 minutes ago and Bob 5 minutes ago, so Bob is listed first even though his
        // time is slower.
        addResult("cara", 250.0, false, 10)
        addResult("bob", 300.0, true, 5)
        val board = TestData.openLeaderboardFromHome()
        assertEquals(listOf("Bob Ray 05:00", "Cara Fox 04:10"), rows(board))
        // Chronological rows hide the rank, and the sort options are hidden too.
        assertEquals(View.GONE, board.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.positionText).visibility)
        assertEquals(View.GONE, board.findViewById<View>(R.id.sortButton).visibility)
    }

    @Test
    fun aWorkoutWithoutScoresShowsTheEmptyRow() {
        // With no scores, the board shows a single placeholder row.
        assertEquals(listOf("empty"), rows(TestData.openLeaderboardFromHome()))
    }

    @Test
    fun aTopThreePlaceAfterLoggingShowsTheCongratsModal() {
        addResult("bob", 300.0, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        TestData.tap(TestData.homeCard(main).findViewById<View>(R.id.logResultButton))
        val request = shadowOf(main).nextStartedActivity
        val log = Robolectric.buildActivity(LogWorkoutActivity::class.java, request).setup().get()
        TestData.idle()
        // 3 min 5 s is 185 s, which beats Bob's 300 s, so Ann takes 1st place.
        log.findViewById<EditText>(R.id.minutesEditText).setText("3")
        log.findViewById<EditText>(R.id.secondsEditText).setText("5")
        TestData.tap(log.findViewById(R.id.saveButton))
        TestData.idle()
        // Feeds LogWorkoutActivity's result back to main, as onActivityResult would receive it,
        // which makes main start the leaderboard.
        shadowOf(main).receiveResult(request, shadowOf(log).resultCode, shadowOf(log).resultIntent)
        TestData.idle()

        val board = Robolectric.buildActivity(LeaderboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        assertEquals(listOf("Ann Lee 03:05", "Bob Ray 05:00"), rows(board))
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.congratsLayout).visibility)
        assertEquals("Congrats! You got 1st place!", board.findViewById<TextView>(R.id.descriptionText).text.toString())
        TestData.tap(board.findViewById(R.id.continueModal))
        // Advancing the looper by a second lets delayed main-looper tasks run, so the modal is
        // gone before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(board.findViewById<View>(R.id.congratsLayout).isShown)
    }

    @Test
    fun trackLeaderboardsOpenFromTheInbox() {
        val today = DateHelper.getcurrentCodeDateString()
        // complementaryInfo merges the shared track fields with info using +, so keys in info win.
        fun notif(id: String, minutesAgo: Int, info: Map<String, Any>) = db.collection("notifications").document(ann).collection("notifList").document(id)
            .set(hashMapOf("fromID" to "bob", "objectID" to "x", "type" to "fb_leaderboard", "checked" to false,
                "date" to Date(System.currentTimeMillis() - minutesAgo * 60000L), "complementaryInfo" to hashMapOf<String, Any>("boxID" to "track9",
                    "isAdditionalTrack" to true, "workoutType" to "reps", "leaderboardDateString" to today) + info))
        fun score(collection: String, wodID: String, user: String, reps: Double, private: Boolean = false) = db.collection(collection).add(hashMapOf(
            "userID" to user, "wodID" to wodID, "result" to reps, "resultType" to "reps", "rxMode" to true, "isPrivate" to private, "date" to Date(), "dateString" to today))
        // n1 is a fixed-track workout fw1, dated now; n2 is workout aw1 on a track with no
        // trackType, dated a minute earlier.
        notif("n1", 0, mapOf("wodID" to "fw1", "trackType" to "fixed"))
        notif("n2", 1, mapOf("wodID" to "aw1"))
        // a fixed track's scores are its wodresults, private ones left out; other tracks keep theirs in leaderboardTracks
        score("wodresults", "fw1", "cara", 50.0)
        // Bob's private score on the fixed track is left out, so that board lists only Cara.
        score("wodresults", "fw1", "bob", 60.0, private = true)
        score("leaderboardTracks", "aw1", "bob", 40.0)
        score("leaderboardTracks", "aw1", "cara", 45.0)
        TestData.idle()

        // The goToNotifs extra makes main start the inbox, which is built from the recorded
        // intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("goToNotifs", true)).setup().get()
        TestData.idle()
        val inbox = Robolectric.buildActivity(BoxNotifsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        val notifs = inbox.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out again on each pass, and child i is tapped: index 0 is the newer
        // notification n1.
        val boards = (0..1).map { i ->
            TestData.layout(notifs)
            TestData.tap(notifs.getChildAt(i).findViewById<View>(R.id.parentLayout))
            val board = Robolectric.buildActivity(LeaderboardActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
            TestData.idle()
            rows(board)
        }
        // The second board lists 45 reps above 40, so more reps rank higher.
        assertEquals(listOf(listOf("Cara Fox 50 reps"), listOf("Cara Fox 45 reps", "Bob Ray 40 reps")), boards)
    }
}
