package com.jalsator.kevinboirel.strivee.Other

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.PR.UpdatePRActivity
import com.jalsator.kevinboirel.strivee.Profile.FitLevelActivity
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/** The Fit Level analysis, viewing a Fit Level, and its update after a PR (non-premium user). */
@RunWith(RobolectricTestRunner::class)
class FitLevelTest {

    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun clean() {
        TestData.reset()
        resetFlags()
    }

    /** The app-wide Fit Level flags live as long as the test process: leave them as a fresh start has them. */
    @After
    fun resetFlags() {
        App.isFLSet = false
        App.fitlevellaunched = false
    }

    /**
     * The gauges count up on threads of their own for a few seconds, posting to the screens of this test: let them end
     * with it, or their posts run in the next test's set-up, on views whose Application is gone.
     */
    @After
    fun waitForTheGaugeThreads() {
        Thread.getAllStackTraces().keys.filter { it.javaClass.name.startsWith("com.jalsator") }.forEach { it.join() }
    }

    /** A document by its slash path ("users/uid/FLstatic/data"). */
    private fun ref(path: String): com.google.firebase.firestore.DocumentReference {
        val parts = path.split("/")
        var d = db.collection(parts[0]).document(parts[1])
        for (i in 2 until parts.size step 2) d = d.collection(parts[i]).document(parts[i + 1])
        return d
    }

    private fun doc(path: String): Map<String, Any?>? {
        val task = ref(path).get()
        TestData.idle()
        return task.result!!.data
    }

    private fun addPR(uid: String, name: String, value: Double) {
        db.collection("usersPR").document(uid).collection("recordsList").add(hashMapOf(
            "name" to name, "value" to value, "unit" to "kgs", "date" to Date(1_704_000_000_000), "dateString" to "20231231", "rxMode" to true))
        TestData.idle()
    }

    /** The population of a movement, in data/base/singleMovement/{baseID} (read by the analysis) with its movementID (read by the PR screen). */
    private fun addBase(baseID: String, movementID: String) {
        db.collection("data").document("base").collection("singleMovement").document(baseID).set(hashMapOf(
            "movementID" to movementID, "arrayMen" to arrayListOf(50.0, 60.0, 70.0, 90.0), "arrayWomen" to arrayListOf(50.0, 60.0, 70.0, 90.0),
            "percentScaledMen" to 0.0, "percentScaledWomen" to 0.0))
        TestData.idle()
    }

    private fun openProfileTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        TestData.tap(main.findViewById<View>(R.id.nav_profile))
        TestData.idle()
        return main
    }

    private fun athleteTab(main: MainActivity): View =
        main.profileFragment.childFragmentManager.findFragmentByTag("f0")!!.requireView()

    private fun shown(v: View) = v.visibility == View.VISIBLE

    private val today get() = DateHelper.codeDateString(DateHelper.getCurrentDate())

    /** Five lifts and their populations' bases. */
    private val fiveLifts = listOf("Back Squat" to "hBb4DO3TO9k9BcdhVljQ", "Deadlift" to "X4p1oWZFTvUMcddj9wZE",
        "Bench Press" to "JDFSgwexyfE4vRAvxxbJ", "Clean" to "0qFit5oPjeqavlaEObYK", "Push Jerk" to "FRfyp0tMBHfr14H0J1Cn")

    /** The profile's launch button, then the analysis it opens, begun: the main screen, the analysis and its end page. */
    private fun launchAnalysis(): Triple<MainActivity, FitLevelAnalysisActivity, View> {
        val main = openProfileTab()
        val launch = athleteTab(main).findViewById<View>(R.id.launchTestButton)
        assertTrue(shown(athleteTab(main).findViewById(R.id.launchTestLayout)))
        TestData.tap(launch)
        val analysis = Robolectric.buildActivity(FitLevelAnalysisActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.tap(analysis.findViewById(R.id.beginButton))
        TestData.idle()
        val end = analysis.supportFragmentManager.findFragmentByTag("FLAnalysisEndFragment")!!.requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Triple(main, analysis, end)
    }

    @Test
    fun analysisFromTheProfileSavesMyFitLevelAndAFrozenSnapshot() {
        val uid = TestData.signedInAthlete()
        // Five lifts, each better than 3 of the 4 women of its population: level 60 everywhere.
        for ((name, base) in fiveLifts) {
            addPR(uid, name, 80.0); addBase(base, "")
        }
        val (main, analysis, end) = launchAnalysis()

        val user = doc("users/$uid")!!
        assertEquals(60L, user["fitlevel"]); assertEquals(true, user["fitlevellaunched"])
        assertEquals(60L, doc("users/$uid/FLHistory/$today")!!["value"])
        // Not premium: the snapshot the profile will show from now on.
        val snapshot = doc("users/$uid/FLstatic/data")!!
        assertEquals(60.0, snapshot["general"]); assertEquals(60.0, snapshot["power"]); assertEquals(60.0, snapshot["lift"])
        assertEquals(today, snapshot["dateString"])
        assertTrue(shown(end.findViewById(R.id.continueButton)))
        assertEquals(analysis.getString(R.string.Done_Discover_analysis), end.findViewById<TextView>(R.id.descriptionText).text.toString())
        // The profile got the change: the launch panel is gone.
        assertFalse(shown(athleteTab(main).findViewById(R.id.launchTestLayout)))
        TestData.tap(end.findViewById(R.id.interpretButton))
        assertEquals(FLInfoActivity::class.java.name, shadowOf(analysis).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLiftWhosePopulationHasNoScoresStillEndsTheAnalysis() {
        val uid = TestData.signedInAthlete()
        for ((name, base) in fiveLifts) {
            addPR(uid, name, 80.0); addBase(base, "")
        }
        db.collection("data").document("base").collection("singleMovement").document(fiveLifts[4].second).set(hashMapOf("movementID" to ""))
        TestData.idle()
        val end = launchAnalysis().third
        assertEquals(60L, doc("users/$uid")!!["fitlevel"])
        assertTrue(shown(end.findViewById(R.id.continueButton)))
    }

    @Test
    fun fewerThanFivePRsLeadsToTheStepsAndTheLastStepAsksForMore() {
        val uid = TestData.signedInAthlete()
        addPR(uid, "Back Squat", 80.0); addPR(uid, "Deadlift", 120.0)
        val analysis = Robolectric.buildActivity(FitLevelAnalysisActivity::class.java).setup().get()
        assertFalse(analysis.findViewById<View>(R.id.noButton).isShown)
        TestData.tap(analysis.findViewById(R.id.beginButton))
        TestData.idle()
        assertNull(analysis.supportFragmentManager.findFragmentByTag("FLAnalysisEndFragment"))
        assertEquals(analysis.getString(R.string.Step_1), analysis.findViewById<TextView>(R.id.titleActivity).text.toString())
        // "No PRs yet" walks the five category steps; the last one launches the analysis.
        TestData.tap(analysis.findViewById(R.id.noButton))
        TestData.idle()
        for (step in 1..4) {
            val list = analysis.supportFragmentManager.findFragmentByTag("PRLIST")!!.requireView()
            TestData.tap(list.findViewById(R.id.continueButton))
            TestData.idle()
        }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(analysis.getString(R.string.PRs_minimum) + " Please add 3 more PRs.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(analysis.supportFragmentManager.findFragmentByTag("FLAnalysisEndFragment"))
        assertNull(doc("users/$uid")!!["fitlevel"])
    }

    @Test
    fun myFitLevelShowsTheFrozenSnapshotAndTheDetailStaysBehindThePremiumScreen() {
        val uid = TestData.signedInAthlete(fields = mapOf("fitlevel" to 70, "fitlevellaunched" to true))
        ref("users/$uid/FLstatic/data").set(hashMapOf("general" to 70.0, "lift" to 80.0, "gym" to 50.0, "cardio" to 20.0,
            "olympic" to 75.0, "power" to 65.0, "dateString" to "20240105"))
        // Live values, newer than the snapshot: only premium users see these.
        db.collection("flcategories").add(hashMapOf("userID" to uid, "category" to "lift", "value" to 95.0, "boxID" to TestData.BOX_ID))
        TestData.idle()
        val main = openProfileTab()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val tab = athleteTab(main)
        assertFalse(shown(tab.findViewById(R.id.launchTestLayout)))
        assertEquals(listOf("80", "50", "20"), listOf(R.id.percentText1, R.id.percentText2, R.id.percentText3)
            .map { tab.findViewById<TextView>(it).text.toString() })

        TestData.tap(tab.findViewById(R.id.flCardLayout))
        val detailIntent = shadowOf(main).nextStartedActivity
        assertEquals(FitLevelActivity::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(FitLevelActivity::class.java, detailIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val fl = detail.supportFragmentManager.findFragmentByTag("tagtag")!!.requireView()
        assertEquals("75", fl.findViewById<TextView>(R.id.percentText1).text.toString())
        assertEquals("65", fl.findViewById<TextView>(R.id.percentText2).text.toString())
        val overlay = fl.findViewById<View>(R.id.notPremiumBg)
        assertTrue(shown(overlay))
        TestData.tap(overlay)
        assertEquals(PremiumActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherAthletesFitLevelWithoutSnapshotGetsTheirOwnAndShowsItIsNotUpToDate() {
        val me = TestData.signedInAthlete()
        ref("users/$me/FLstatic/data").set(hashMapOf("general" to 70.0, "lift" to 80.0))
        db.collection("users").document("bob").set(hashMapOf("firstname" to "Bob", "lastname" to "Ray", "gender" to 1,
            "boxId" to TestData.BOX_ID, "boxName" to "Iron Box", "profileImageUrl" to "default", "fitlevel" to 55))
        db.collection("flcategories").add(hashMapOf("userID" to "bob", "category" to "lift", "value" to 60.0, "boxID" to TestData.BOX_ID))
        TestData.idle()
        // The app is open (MainActivity); the box's athlete list or a leaderboard opens an athlete's profile so.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        TestData.idle()
        fun openBob(): View {
            val guest = Robolectric.buildActivity(GuestActivity::class.java, Intent().putExtra("userID", "bob")).setup().get()
            TestData.idle()
            return guest.supportFragmentManager.findFragmentByTag("tagtag")!!.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        }
        openBob()
        assertEquals(mapOf("lift" to 60.0, "general" to 55.0, "dateString" to today), doc("users/bob/FLstatic/data"))
        assertEquals(mapOf("general" to 70.0, "lift" to 80.0), doc("users/$me/FLstatic/data"))

        // Next time, the saved snapshot is read back.
        val tab = openBob()
        assertFalse(tab.findViewById<View>(R.id.launchTestButton).isShown)
        TestData.tap(tab.findViewById(R.id.flCardLayout))
        val detailIntent = shadowOf(tab.context as GuestActivity).nextStartedActivity
        assertFalse(detailIntent.getBooleanExtra("guestIsPremium", true))
        val detail = Robolectric.buildActivity(FitLevelActivity::class.java, detailIntent).setup().get()
        TestData.idle()
        val fl = detail.supportFragmentManager.findFragmentByTag("tagtag")!!.requireView()
        assertTrue(shown(fl.findViewById(R.id.notPremiumBg)))
        assertEquals(detail.getString(R.string.The_analysis_is_not_up_to_date), fl.findViewById<TextView>(R.id.notPremiumTitleText).text.toString())
        assertEquals(detail.getString(R.string.FIT_LEVEL_created_on) + DateHelper.dateToTextString(DateHelper.dateDecoded(today)!!, detail),
            fl.findViewById<TextView>(R.id.notPremiumDescriptionText).text.toString())
        // A guest's overlay leads nowhere.
        TestData.tap(fl.findViewById(R.id.notPremiumBg))
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun aNewPRUpdatesMyFitLevelButNotTheFrozenSnapshot() {
        val uid = TestData.signedInAthlete(fields = mapOf("fitlevel" to 40, "fitlevellaunched" to true))
        ref("users/$uid/FLstatic/data").set(hashMapOf("general" to 40.0, "lift" to 40.0, "power" to 40.0))
        addBase("hBb4DO3TO9k9BcdhVljQ", "CdR6oOC6o0GUeQTb9l0A")
        // What signing in sets for a user whose analysis is done (StartActivity); a restored session does not set it.
        App.fitlevellaunched = true
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        TestData.tap(main.findViewById<View>(R.id.nav_pr))
        TestData.idle()
        val lift = main.prFragment.childFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        lift.measure(0, 0); lift.layout(0, 0, 1080, 8000)
        (0 until lift.childCount).map { lift.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.namePRText).text == "Back Squat" }
            .findViewById<View>(R.id.parentLayout).let { TestData.tap(it) }
        val pr = Robolectric.buildActivity(UpdatePRActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        // The analysis tab loads the population the level is worked out from (for a non-premium user the
        // first PR of a fresh PR screen is not ranked: UpdatePRFragment computes it only for premium users).
        TestData.tap(pr.supportFragmentManager.fragments.last().requireView().findViewById(R.id.tab2Button))
        TestData.idle()
        pr.findViewById<EditText>(R.id.normalEditText).setText("140")
        TestData.tap(pr.findViewById(R.id.saveButton))
        TestData.idle()

        // 140 kg beats the whole population of 4: level 80, in Power and in Lift.
        val workouts = db.collection("flworkouts").whereEqualTo("userID", uid).get().also { TestData.idle() }.result!!
        assertEquals(listOf(80.0), workouts.map { it.data!!["value"] })
        val categories = db.collection("flcategories").whereEqualTo("userID", uid).get().also { TestData.idle() }.result!!
            .associate { it.data!!["category"] to it.data!!["value"] }
        assertEquals(mapOf("power" to 80.0, "lift" to 80.0), categories)
        assertEquals(80L, doc("users/$uid")!!["fitlevel"])
        assertEquals(80L, doc("users/$uid/FLHistory/$today")!!["value"])
        // Not premium: the snapshot the profile shows stays as it was.
        assertEquals(mapOf("general" to 40.0, "lift" to 40.0, "power" to 40.0), doc("users/$uid/FLstatic/data"))
    }
}
