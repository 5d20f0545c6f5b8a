/*
 * Signs a seeded athlete out through the profile tab's menu and account settings, then checks what
 * logout clears and keeps. The test puts a device token in users/{uid} and sets
 * SettingService.progID and App.isFLSet first, so each later assertion shows a change. Logout must
 * drop only the token field from the user document, sign out of Firebase, reset both app-wide
 * values and start the login screen as a new task.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.AccountSettingsActivity
import com.jalsator.kevinboirel.strivee.Profile.ProfileTest
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log out from the settings that the profile tab's menu opens. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Before
    fun clean() {
        TestData.reset()
        TestData.startInitProviders()
    }

    @Test
    fun logoutDeletesTheTokenSignsOutAndOpensTheLoginScreen() {
        // Only the token is passed here; the firstname checked after logout comes from
        // signedInAthlete's own defaults and shows that the rest of the document stays.
        val uid = TestData.signedInAthlete(fields = mapOf("token" to "device-token"))
        // These are set to non-default values so the "" and false asserted at the end show that
        // logout reset them.
        SettingService.progID = "track1"
        App.isFLSet = true
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        TestData.idle()
        TestData.tap(main.findViewById(R.id.nav_profile))
        TestData.idle()
        TestData.tap(main.profileFragment.requireView().findViewById(R.id.profileMenu))
        // Robolectric records started intents but does not start activities, so settings is built
        // from the intent the main screen asked a result for.
        val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        // The main screen is paused and stopped so settings is the foreground activity, as on a
        // device.
        home.pause().stop()
        TestData.idle()

        // Row 8 of the settings list is the one this test treats as logout; reordering the rows
        // means changing this index.
        ProfileTest.tapRow(settings, 8)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()

        // data!! fails if the document was deleted, so this also checks that logout removes a
        // field and not the document.
        val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { TestData.idle() }.result.data!!
        assertFalse(user.containsKey("token"))
        assertEquals("Ann", user["firstname"])
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("", SettingService.progID)
        assertFalse(App.isFLSet)
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)
        // assertEquals on the flags demands exactly these two, so back from the login screen
        // cannot return to settings.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }
}
