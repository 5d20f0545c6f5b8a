/*
 * Drives the premium purchase screens under Robolectric against the test's Firestore data,
 * starting each time from a signed-in athlete made by TestData. openAscendRow walks from the main
 * screen's profile tab to account settings and returns the intent that the settings row starts.
 * Robolectric never launches started activities by itself, so each following screen is built by
 * hand from the intent the previous one recorded, and results are handed back with receiveResult.
 * userData reads the user document back, so the tests can check that no premium flag was written.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Profile.AccountSettingsActivity
import com.jalsator.kevinboirel.strivee.Profile.ProfileTest
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.App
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
import org.robolectric.shadows.ShadowToast

/** The ASCEND screens, reached from the settings of the profile tab. Payment stand-ins never report a payment. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /**
     * Runs before each test, so every test builds its own signed-in user and data through
     * TestData.
     */
    @Before
    fun clean() = TestData.reset()

    private fun userData(uid: String): Map<String, Any?> {
        // The result is read only after TestData.idle, so the asynchronous get has been let run;
        // the two !! make the test fail outright if the task has no result or the user document
        // has no data.
        val task = FirebaseFirestore.getInstance().collection("users").document(uid).get()
        TestData.idle()
        return task.result!!.data!!
    }

    /** Profile tab, its menu (settings), then the ASCEND row. */
    private fun openAscendRow(): Pair<AccountSettingsActivity, Intent> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        TestData.tap(main.findViewById(R.id.nav_profile))
        TestData.idle()
        // The menu starts account settings for a result, so the settings intent is taken from the
        // for-result queue and the activity is built from it by hand.
        TestData.tap(main.profileFragment.requireView().findViewById(R.id.profileMenu))
        val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        // Robolectric records a for-result start in the plain started-activity queue too; reading
        // it here drains it, so a later nextStartedActivity on the main screen does not return
        // this start.
        shadowOf(main).nextStartedActivity
        TestData.idle()
        // Row index 5 of the settings list is the row these tests rely on to start the premium
        // screen; the intent that it starts is returned with the settings activity.
        ProfileTest.tapRow(settings, 5)
        return settings to shadowOf(settings).nextStartedActivity
    }

    @Test
    fun payingOpensThePayScreenWhichNeverReportsAPaymentSoTheUserStaysNotPremium() {
        val uid = TestData.signedInAthlete()
        val (_, next) = openAscendRow()
        assertEquals(PremiumActivity::class.java.name, next.component!!.className)
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, next).setup().get()
        // The progress bar must be hidden once setup ends, before any tap.
        assertFalse(premium.findViewById<View>(R.id.progressBar).isShown)
        TestData.tap(premium.findViewById(R.id.switchRight))
        // The price is compared as exact text, including the comma and the euro sign.
        assertEquals("35,99€", premium.findViewById<TextView>(R.id.pricePremium).text.toString())
        TestData.tap(premium.findViewById(R.id.payButton))
        TestData.idle()
        val payRequest = shadowOf(premium).nextStartedActivityForResult
        assertEquals(PremiumPayActivity::class.java.name, payRequest.intent.component!!.className)
        // The extra follows the switch tapped above; the pay screen is told which plan was chosen.
        assertEquals("yearly", payRequest.intent.getStringExtra("type"))
        val pay = Robolectric.buildActivity(PremiumPayActivity::class.java, payRequest.intent).setup().get()
        // The pay screen's button is found by type as the first Button among the children of its
        // root layout, not by id.
        val content = pay.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (0 until content.childCount).map { content.getChildAt(it) }.first { it is Button }.performClick()
        assertTrue(pay.isFinishing)
        // The pay screen's result code and intent are passed back to the premium screen by hand,
        // the way the system would.
        shadowOf(premium).receiveResult(payRequest.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        TestData.idle()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
        assertFalse(premium.isFinishing)
        assertFalse(App.userCurrentlyPremium)
        // A missing field, not a false one, is what shows that nothing was written for the user.
        assertNull(userData(uid)["premiumActive"])
    }

    @Test
    fun aKnownCardOpensNoPayScreenAndTheStatusScreenClosesForAnUnpaidUser() {
        // The stored customer id leads the pay button to a card path instead of the pay screen.
        TestData.signedInAthlete(fields = mapOf("payment_info" to hashMapOf("customer_id" to "cus_1")))
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, openAscendRow().second).setup().get()
        TestData.tap(premium.findViewById(R.id.payButton))
        TestData.idle()
        assertEquals("MAYBE CARD", ShadowToast.getTextOfLatestToast())
        // Null here means the pay button started no activity at all.
        assertNull(shadowOf(premium).nextStartedActivity)
        assertFalse(App.userCurrentlyPremium)

        // The status screen asks the back end, which answers "not premium": it closes.
        val status = Robolectric.buildActivity(StatusPremiumActivity::class.java).setup().get()
        TestData.idle()
        assertTrue(status.isFinishing)
    }
}
