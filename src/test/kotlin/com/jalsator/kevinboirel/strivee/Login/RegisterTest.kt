/*
 * Drives the three-step email registration started by the login screen's Create account button.
 * The steps are names and gender, then email, password and the terms switch, then an optional
 * picture. One test picks a picture from a fake gallery and checks the auth account, the users
 * document and the stored file. The other shows that a malformed email, a short password or an
 * address already in users keeps step two shown, then skips the picture. Both tests end on box
 * choice.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Box.SelectBoxFragment
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

/** Register with email in three steps, from the login screen's "Create account". */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    /** The gallery as Android serves a picked picture: a content Uri with a type and a DATA path (its bytes: registerInputStreamSupplier). */
    class Gallery : ContentProvider() {
        /**
         * Gallery serves one fixed answer whatever Uri is asked for: the type is always image/jpeg
         * and each query gives one row with a DATA path. Its write methods change nothing.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * The MatrixCursor has one column, MediaStore's DATA, and one row, the path of the picked
         * file.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf("/sdcard/DCIM/me.jpg")) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun clean() = TestData.reset()

    /**
     * Create account is on the login screen's first step, so the email form does not need to be
     * opened.
     */
    private fun registerScreen(): RegisterActivity {
        val start = openLoginScreen()
        TestData.tap(start.findViewById<Button>(R.id.createAccountButton))
        val next = shadowOf(start).nextStartedActivity
        val register = Robolectric.buildActivity(RegisterActivity::class.java, next).setup().get()
        TestData.idle()
        return register
    }

    /**
     * The fragment in mainContainer is replaced at each step, so this reads it again on every
     * call.
     */
    private fun RegisterActivity.shown() = supportFragmentManager.findFragmentById(R.id.mainContainer)!!

    /** Steps 1 and 2: names and gender, then email, password and the terms switch. */
    private fun fillFirstTwoSteps(register: RegisterActivity, email: String, password: String) {
        var view = register.shown().requireView()
        view.findViewById<EditText>(R.id.firstnameText).setText("Zoe")
        view.findViewById<EditText>(R.id.lastnameText).setText("Hart")
        // The check mark is hidden until the women button is tapped, which also makes the stored
        // gender 0.
        assertFalse(view.findViewById<View>(R.id.checkWomanImage).isShown)
        TestData.tap(view.findViewById<Button>(R.id.womenButton))
        assertTrue(view.findViewById<View>(R.id.checkWomanImage).isShown)
        TestData.tap(view.findViewById<Button>(R.id.continueButton))
        TestData.idle()
        assertTrue(register.shown() is RegisterSecondFragment)
        view = register.shown().requireView()
        assertFalse(view.findViewById<View>(R.id.progressBar).isShown)
        // The terms switch starts checked, so step two can continue without anyone touching it.
        assertTrue(view.findViewById<SwitchCompat>(R.id.switchTerms).isChecked)
        view.findViewById<EditText>(R.id.emailText).setText(email)
        view.findViewById<EditText>(R.id.passwordText).setText(password)
        TestData.tap(view.findViewById<Button>(R.id.continueButton))
        TestData.idle()
    }

    @Test
    fun threeStepsWithAPictureCreateTheAccountAndOpenTheBoxChoice() {
        // Maps the jpg extension to image/jpeg so MimeTypeMap lookups for the picture give the
        // same type Gallery reports.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        val picture = Uri.parse("content://media/images/7")
        // These three bytes are what the stored profile file must hold at the end of the test.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(byteArrayOf(1, 2, 3)) }
        val register = registerScreen()

        // The mixed-case email is checked below as all lower case, in both the auth account and
        // the users document.
        fillFirstTwoSteps(register, "Zoe@Example.com", "secret1")
        val third = register.shown() as RegisterThirdFragment
        TestData.tap(third.requireView().findViewById<TextView>(R.id.addImageText))
        // Adding a picture sends a chooser for a result; the test answers it with RESULT_OK and
        // the picture Uri as the data.
        val pick = shadowOf(register).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        TestData.tap(third.requireView().findViewById<Button>(R.id.continueButton))
        TestData.idle()

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("zoe@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { TestData.idle() }.result.data!!
        assertEquals("Zoe", user["firstname"])
        assertEquals("Hart", user["lastname"])
        assertEquals("zoe@example.com", user["email"])
        assertEquals(0L, user["gender"])
        // No box has been chosen yet, so the document holds "independent" until box choice.
        assertEquals("independent", user["boxId"])
        assertEquals(true, user["notificationsEnabled"])
        // The stored URL is a local file Uri named after the uid: uid.jpg holding the bytes 1, 2,
        // 3 read through the resolver.
        val stored = Uri.parse(user["profileImageUrl"] as String)
        assertEquals("$uid.jpg", stored.lastPathSegment)
        assertTrue(File(stored.path!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        val shown = register.shown()
        assertTrue(shown is SelectBoxFragment)
        // Box choice gets "normalRegister" as its fromPage argument.
        assertEquals("normalRegister", shown.requireArguments().getString("fromPage"))
    }

    @Test
    fun skipStoresTheDefaultPictureAndBadInputOrAUsedEmailStopsAtStepTwo() {
        // Only a users document carries this address, with no auth account, so the "already used"
        // check below is met through Firestore.
        FirebaseFirestore.getInstance().collection("users").document("other")
            .set(hashMapOf("email" to "taken@example.com"))
        val register = registerScreen()

        // An address with no top-level domain keeps step two shown.
        fillFirstTwoSteps(register, "zoe@example", "secret1")
        assertTrue(register.shown() is RegisterSecondFragment)
        val view = register.shown().requireView()
        view.findViewById<EditText>(R.id.emailText).setText("zoe@example.com")
        // Five characters is refused; "abcdef" below has six and gets past the password check,
        // only to be stopped by the used address.
        view.findViewById<EditText>(R.id.passwordText).setText("abcde")
        TestData.tap(view.findViewById<Button>(R.id.continueButton))
        TestData.idle()
        assertTrue(register.shown() is RegisterSecondFragment)
        view.findViewById<EditText>(R.id.emailText).setText("taken@example.com")
        view.findViewById<EditText>(R.id.passwordText).setText("abcdef")
        TestData.tap(view.findViewById<Button>(R.id.continueButton))
        TestData.idle()
        assertEquals(register.getString(R.string.Email_already_used), ShadowToast.getTextOfLatestToast())
        assertTrue(register.shown() is RegisterSecondFragment)
        // None of the refused attempts created an auth account.
        assertNull(FirebaseAuth.getInstance().currentUser)

        // The password field still holds "abcdef", so only the email changes for this attempt.
        view.findViewById<EditText>(R.id.emailText).setText("zoe@example.com")
        TestData.tap(view.findViewById<Button>(R.id.continueButton))
        TestData.idle()
        TestData.tap(register.shown().requireView().findViewById<TextView>(R.id.skipText))
        TestData.idle()

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { TestData.idle() }.result.data!!
        // Skipping the picture stores "default" in place of a file URL.
        assertEquals("default", user["profileImageUrl"])
        assertTrue(register.shown() is SelectBoxFragment)
    }
}
