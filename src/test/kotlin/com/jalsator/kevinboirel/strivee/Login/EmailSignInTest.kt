/*
 * Robolectric tests of email sign-in on the login screen. Each test creates Ann's account with
 * TestData.signedInAthlete and signs out. It then opens the login screen with its email form
 * through loginScreen and submits credentials through logIn. The checks cover the signed-in
 * Firebase user, the activity started next, whether the login screen finishes, and the values
 * SettingService holds after a successful sign-in.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign in with email on the login screen that a signed-out start opens. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {

    @Before
    fun clean() {
        TestData.reset()
        // reset() and startInitProviders() run before every test, so each test starts from the
        // same empty state.
        TestData.startInitProviders()
    }

    /** "Continue with email" on the login screen shows the form. */
    private fun loginScreen(): StartActivity {
        // The login screen and its email form are opened in this order, so the email fields exist
        // when logIn fills them.
        val start = openLoginScreen()
        openEmailForm(start)
        return start
    }

    /**
     * TestData.idle() after the tap lets the sign-in result arrive before the caller checks toasts
     * or started activities.
     */
    private fun logIn(start: StartActivity, email: String, password: String) {
        start.findViewById<EditText>(R.id.emailText).setText(email)
        start.findViewById<EditText>(R.id.passwordText).setText(password)
        TestData.tap(start.findViewById<Button>(R.id.loginButton))
        TestData.idle()
    }

    @Test
    fun signInOpensTheHomeScreenWithTheUsersSettings() {
        val uid = TestData.signedInAthlete(email = "ann@example.com", password = "secret1")
        // The account exists but nobody is signed in, which is the state the login screen starts
        // from.
        FirebaseAuth.getInstance().signOut()
        TestData.idle()

        val start = loginScreen()
        // The spaces around the email must not stop sign-in, as the uid check below requires.
        logIn(start, " ann@example.com ", "secret1")

        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        val next = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // After starting MainActivity, the login screen finishes.
        assertTrue(start.isFinishing)
        // The username, gender, box id and box name are loaded into SettingService from the user's
        // document and box during sign-in.
        assertEquals("Ann Lee", SettingService.username)
        assertEquals(5, SettingService.gender)
        assertEquals(TestData.BOX_ID, SettingService.boxID)
        assertEquals("Iron Box", SettingService.boxName)
    }

    @Test
    fun wrongPasswordUnknownEmailOrEmptyFieldShowARedToastAndStay() {
        TestData.signedInAthlete(email = "ann@example.com", password = "secret1")
        FirebaseAuth.getInstance().signOut()
        TestData.idle()
        val start = loginScreen()

        // A wrong password and an unknown email give the same toast,
        // R.string.Password_invalid_or_no_password.
        logIn(start, "ann@example.com", "wrong-one")
        assertEquals(start.getString(R.string.Password_invalid_or_no_password), ShadowToast.getTextOfLatestToast())
        logIn(start, "bob@example.com", "secret1")
        assertEquals(start.getString(R.string.Password_invalid_or_no_password), ShadowToast.getTextOfLatestToast())
        // An empty password gives a different toast, R.string.Email_password_incorrect.
        logIn(start, "ann@example.com", "")
        assertEquals(start.getString(R.string.Email_password_incorrect), ShadowToast.getTextOfLatestToast())

        // After all three failures, nobody is signed in, nothing was started and the screen stays
        // open.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(start).nextStartedActivity)
        assertFalse(start.isFinishing)
    }

    @Test
    fun anAccountWithoutAUserDocumentOpensProblemSignup() {
        val uid = TestData.signedInAthlete(email = "ann@example.com", password = "secret1")
        // The auth account stays while its users document is deleted.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete()
        FirebaseAuth.getInstance().signOut()
        TestData.idle()
        val start = loginScreen()

        logIn(start, "ann@example.com", "secret1")

        // Signing in then leads to ProblemSignupActivity, carrying the entered email as
        // emailEntered.
        val next = shadowOf(start).nextStartedActivity
        assertEquals(ProblemSignupActivity::class.java.name, next.component!!.className)
        assertEquals("ann@example.com", next.getStringExtra("emailEntered"))
    }
}
