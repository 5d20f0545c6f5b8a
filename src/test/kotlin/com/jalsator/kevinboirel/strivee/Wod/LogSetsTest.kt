/*
 * Checks the sets logging screen for a lift. Each test seeds a three-set workout linked to a
 * single-movement record, opens LogSetWorkoutActivity from the home card, types one weight per set
 * row and saves. The stored result is the sum of the weights typed for completed sets, not
 * weighted by reps. A missed set is kept in setsResult but left out of that sum. The best
 * completed set's one-rep max replaces the athlete's PR only when it is higher than the stored PR.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.TestData.docs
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

/** Log the sets of a lift from a workout card; the best 1RM becomes a PR only when it beats the stored one. */
@RunWith(RobolectricTestRunner::class)
class LogSetsTest {

    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun clean() = TestData.reset()

    /** A back-squat workout of three sets (1, 1 and 3 reps) linked to the "squat" movement; opens its sets screen. */
    private fun openSetsScreen(): LogSetWorkoutActivity {
        // The reps 1, 1 and 3 set each set's one-rep max. linkToPRID "squat" ties the PR to the
        // singleMovement document seeded next, which gives the PR its name.
        TestData.wodToday("wod1", mapOf("title" to "Back Squat", "description" to "1-1-3", "resultType" to "sets", "linkToPRID" to "squat",
            "setsInfo" to arrayListOf(hashMapOf("reps" to 1L, "value" to 90L), hashMapOf("reps" to 1L, "value" to 95L), hashMapOf("reps" to 3L, "value" to 80L))))
        db.collection("data").document("workouts").collection("singleMovement").document("squat").set(hashMapOf("name" to "Back Squat"))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        TestData.tap(TestData.homeCard(main).findViewById<Button>(R.id.logResultButton))
        // The card's tap starts the sets screen. That intent is taken from MainActivity and built
        // into a live activity.
        val sets = Robolectric.buildActivity(LogSetWorkoutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        return sets
    }

    /** Types the weights, one per set, and marks the sets in [missed] as missed. */
    private fun enter(sets: LogSetWorkoutActivity, weights: List<String>, missed: Set<Int> = emptySet()) {
        val list = sets.findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView has no child rows until it is measured and laid out. The 3000 px height
        // keeps all three rows on screen, so getChildAt(i) is set i.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 3000)
        weights.forEachIndexed { i, weight ->
            val row = list.getChildAt(i)
            row.findViewById<EditText>(R.id.inputLiftText).setText(weight)
            // Tapping a row's validation image marks that set as missed.
            if (i in missed) TestData.tap(row.findViewById(R.id.validationImage))
        }
    }

    @Test
    fun loggedSetsAreSavedAndTheBestCompleted1RMBecomesAPR() {
        // The athlete's gender 1 is copied onto the leaderboard entry, as checked below.
        val uid = TestData.signedInAthlete(fields = mapOf("gender" to 1L))
        val sets = openSetsScreen()
        // With no PR or result yet, neither the delete text nor the clone text shows.
        assertFalse(sets.findViewById<View>(R.id.deletePRText).isShown)
        assertFalse(sets.findViewById<View>(R.id.cloneText).isShown)
        // Set 1 (110) is missed, so the result is 100 + 90 = 190. The PR is the 100 of the one-rep
        // set 0, because the three-rep set at 90 does not reach 100.
        enter(sets, listOf("100", "110", "90"), missed = setOf(1))
        TestData.tap(sets.findViewById(R.id.saveButton))
        TestData.idle()

        assertTrue(sets.isFinishing)
        assertEquals("goToLeaderboard", shadowOf(sets).resultIntent.getStringExtra("delegateName"))
        val result = docs(db.collection("wodresults")).single()
        assertEquals("sets", result["resultType"])
        assertEquals(190.0, result["result"])
        val setsResult = result["setsResult"] as List<*>
        assertEquals(true, (setsResult[1] as Map<*, *>)["missed"])
        val entry = docs(db.collection("leaderboard").document(TestData.BOX_ID).collection("results")).single()
        assertEquals(190.0, entry["result"])
        assertEquals(1L, entry["gender"])
        assertEquals(uid, docs(db.collection("userresults")).single()["userID"])
        assertEquals(1L, docs(db.collection("wods")).single()["counter"])
        val pr = docs(db.collection("usersPR").document(uid).collection("recordsList")).single()
        assertEquals("Back Squat", pr["name"])
        assertEquals(100.0, pr["value"])
    }

    @Test
    fun aBest1RMThatDoesNotBeatTheStoredPRIsNotSaved() {
        val uid = TestData.signedInAthlete()
        // A stored PR of 120 under the same movement name is the value the new best must beat.
        db.collection("usersPR").document(uid).collection("recordsList").document("old").set(hashMapOf(
            "name" to "Back Squat", "value" to 120.0, "unit" to "kgs", "date" to Date(0), "dateString" to "19700101"))
        val sets = openSetsScreen()
        enter(sets, listOf("."))  // a decimal point typed first is no number yet
        // The best completed single is 115, which is below 120, so the PR stays. The result is
        // still 100 + 115 + 90 = 305.
        enter(sets, listOf("100", "115", "90"))
        TestData.tap(sets.findViewById(R.id.saveButton))
        TestData.idle()

        assertTrue(sets.isFinishing)
        assertEquals(305.0, docs(db.collection("wodresults")).single()["result"])
        val pr = docs(db.collection("usersPR").document(uid).collection("recordsList")).single()
        assertEquals(120.0, pr["value"])
    }
}
