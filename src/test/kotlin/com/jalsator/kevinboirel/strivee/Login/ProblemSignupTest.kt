/*
 * Covers an auth account that has no users/{uid} document. Signing in with it through the login
 * screen's email form opens the problem-signup screen. Continue finishes registration for the same
 * signed-in account: step two shows its email with the password field hidden. Skipping the picture
 * then writes users/{uid} under the existing uid and shows box choice. Logout, once confirmed,
 * signs out and starts the login screen as a new task.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Box.SelectBoxFragment
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An account whose sign-up stopped before users/{uid} was written, as the email sign-in finds it. */
@RunWith(RobolectricTestRunner::class)
class ProblemSignupTest {

    @Before
    fun clean() {
        TestData.reset()
        TestData.startInitProviders()
    }

    /** Signs in (login screen) with an account that has no users document; returns the screen that opens and the uid. */
    private fun problemScreen(): Pair<ProblemSignupActivity, String> {
        // The account is created, its uid kept and then signed out, so the login screen opens
        // signed out and the later check can prove the same uid was reused.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("zoe@example.com", "secret1")
        TestData.idle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseAuth.getInstance().signOut()
        TestData.idle()
        val start = openLoginScreen()
        openEmailForm(start)
        start.findViewById<EditText>(R.id.emailText).setText("zoe@example.com")
        start.findViewById<EditText>(R.id.passwordText).setText("secret1")
        TestData.tap(start.findViewById<Button>(R.id.loginButton))
        TestData.idle()
        val next = shadowOf(start).nextStartedActivity
        // Returns the problem screen built from the intent the sign-in started, paired with the
        // uid of the account that has no users document.
        return Robolectric.buildActivity(ProblemSignupActivity::class.java, next).setup().get() to uid
    }

    @Test
    fun continueFinishesTheSignUpForTheSignedInAccount() {
        val (screen, uid) = problemScreen()
        TestData.tap(screen.findViewById<Button>(R.id.continueButton))
        // Robolectric does not start activities, so the register screen is built from the intent
        // Continue started.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        TestData.idle()
        // Each step replaces the fragment in mainContainer, so shown() reads it again on every
        // call rather than keeping one reference.
        fun shown() = register.supportFragmentManager.findFragmentById(R.id.mainContainer)!!

        var view = shown().requireView()
        view.findViewById<EditText>(R.id.firstnameText).setText("Zoe")
        view.findViewById<EditText>(R.id.lastnameText).setText("Hart")
        // The men button is what makes the stored gender 1 below; the women button in RegisterTest
        // gives 0.
        TestData.tap(view.findViewById<Button>(R.id.menButton))
        TestData.tap(view.findViewById<Button>(R.id.continueButton))
        TestData.idle()
        view = shown().requireView()
        // The email comes from the signed-in account, and the password field is hidden because
        // that account already has one.
        assertEquals("zoe@example.com", view.findViewById<EditText>(R.id.emailText).text.toString())
        assertEquals(View.GONE, view.findViewById<EditText>(R.id.passwordText).visibility)
        TestData.tap(view.findViewById<Button>(R.id.continueButton))
        TestData.idle()
        // skipText on the third step leaves out the picture and finishes the sign-up.
        TestData.tap(shown().requireView().findViewById<TextView>(R.id.skipText))
        TestData.idle()

        // The same uid as the account made in problemScreen shows that no second account was
        // created.
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { TestData.idle() }.result.data!!
        assertEquals("Zoe", user["firstname"])
        // Gender is read back as 1L because Firestore returns whole numbers as Long.
        assertEquals(1L, user["gender"])
        assertEquals("zoe@example.com", user["email"])
        assertTrue(shown() is SelectBoxFragment)
    }

    @Test
    fun logoutSignsOutAndGoesBackToTheLoginScreen() {
        val (screen, _) = problemScreen()
        TestData.tap(screen.findViewById<Button>(R.id.logoutButton))
        // The positive button of the confirmation dialog is what runs the logout; the first tap
        // only opens the dialog.
        TestData.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        TestData.idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)
        // Exactly these two flags, so back from the login screen cannot return to the problem
        // screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }
}
