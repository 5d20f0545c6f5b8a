/*
 * Reaches the password-reset screen as a user does, through the login screen, its email form and
 * the "forgot password" link, and checks what Send does. A known address shows the mailbox toast
 * and clears the field. An unknown address shows the auth backend's message and keeps the text. A
 * malformed address adds no toast. In each case the loading spinner ends hidden.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Reset the password from the login screen's "forgot password". */
@RunWith(RobolectricTestRunner::class)
class PasswordForgotTest {

    @Before
    fun clean() = TestData.reset()

    /**
     * The forgot-password link sits in the email form, so openEmailForm must run before the tap.
     */
    private fun forgotScreen(): PasswordForgotActivity {
        val start = openLoginScreen()
        openEmailForm(start)
        TestData.tap(start.findViewById<TextView>(R.id.passwordForgotText))
        return Robolectric.buildActivity(PasswordForgotActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
    }

    /**
     * The idle after the tap lets the reset request answer before the caller's assertions read the
     * toast, field and spinner.
     */
    private fun send(screen: PasswordForgotActivity, email: String) {
        screen.findViewById<EditText>(R.id.emailText).setText(email)
        TestData.tap(screen.findViewById<Button>(R.id.sendButton))
        TestData.idle()
    }

    @Test
    fun aKnownEmailGetsTheResetMail() {
        // The account is created and then signed out, so it exists while nobody is signed in, as
        // on the login screen.
        TestData.signedInAthlete(email = "ann@example.com")
        FirebaseAuth.getInstance().signOut()
        val screen = forgotScreen()

        send(screen, "ann@example.com")

        assertEquals(screen.getString(R.string.Check_your_mailbox), ShadowToast.getTextOfLatestToast())
        assertEquals("", screen.findViewById<EditText>(R.id.emailText).text.toString())
        assertEquals(View.GONE, screen.findViewById<ProgressBar>(R.id.loginRequestLoadingProgressBar).visibility)
    }

    @Test
    fun anUnknownOrMalformedEmailSendsNothing() {
        val screen = forgotScreen()

        send(screen, "nobody@example.com")
        // No string resource is involved: the screen shows the error message from the auth call as
        // it is.
        assertEquals("There is no user record corresponding to this identifier.", ShadowToast.getTextOfLatestToast())
        assertEquals("nobody@example.com", screen.findViewById<EditText>(R.id.emailText).text.toString())
        assertEquals(View.GONE, screen.findViewById<ProgressBar>(R.id.loginRequestLoadingProgressBar).visibility)

        send(screen, "nobody-at-example")
        // The count stays at 1, the toast from the unknown address, so the malformed one adds no
        // toast of its own.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(View.GONE, screen.findViewById<ProgressBar>(R.id.loginRequestLoadingProgressBar).visibility)
    }
}
