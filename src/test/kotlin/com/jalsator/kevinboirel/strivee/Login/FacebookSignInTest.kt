/*
 * Each test fills StartActivity's fb_ fields as the Graph callback would, then calls
 * handleFacebookAccessToken with a token built by token(). A first sign-in writes a users document
 * and starts FacebookAddInfoActivity for a result. Its code extra depends on whether the profile
 * had an email, and its form sets the gender and, when asked, the email before moving on to
 * SelectBoxActivity. A second sign-in with the same Facebook id signs into the same account and
 * opens MainActivity. Firestore reads call get() and TestData.idle() before reading .result.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.widget.Button
import android.widget.EditText
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Box.SelectBoxActivity
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * Sign in or up with Facebook. The Facebook login page and the Graph "me" request need the network, so the tests
 * check that the button opens Facebook's login screen and then go on from the point where the Graph callback hands
 * the profile (the fb_ fields) and the access token to handleFacebookAccessToken.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {

    @Before
    fun clean() {
        TestData.reset()
        TestData.startInitProviders()
    }

    /**
     * The token is for the given Facebook user, with the email and public_profile permissions. It
     * expires one hour after now (3,600,000 ms) and was refreshed now.
     */
    private fun token(user: String) = AccessToken("fb-token-$user", "000000000000000", user, listOf("email", "public_profile"),
        null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), null)

    /** The login screen after Facebook and the Graph "me" request answered for [user] ([email] "": the profile has none). */
    private fun facebookAnswered(start: StartActivity, user: String, email: String = "zoe@example.com") {
        // These fields are set before handleFacebookAccessToken, which reads them to fill the
        // user's profile.
        start.fb_firstname = "Zoe"
        start.fb_lastname = "Hart"
        start.fb_userId = user
        start.fb_facebookUrl = "https://graph.facebook.com/$user/picture?type=large"
        start.fb_userEmail = email
        start.handleFacebookAccessToken(token(user))
        TestData.idle()
    }

    @Test
    fun aNewFacebookUserIsCreatedThenPicksAGenderAndGoesOnToTheBoxChoice() {
        val start = openLoginScreen()
        TestData.tap(start.findViewById<Button>(R.id.button_facebook_login))
        // The Facebook button must start FacebookActivity for a result. The login itself is not
        // run.
        assertEquals(FacebookActivity::class.java.name, shadowOf(start).nextStartedActivityForResult.intent.component!!.className)

        facebookAnswered(start, "1001")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Firestore returns whole numbers as Long. Right after creation, gender is 3L and the
        // photo URL is the fb_facebookUrl value.
        var user = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { TestData.idle() }.result.data!!
        assertEquals("Zoe", user["firstname"])
        assertEquals(3L, user["gender"])
        assertEquals("https://graph.facebook.com/1001/picture?type=large", user["profileImageUrl"])
        val addInfo = shadowOf(start).nextStartedActivityForResult
        assertEquals(FacebookAddInfoActivity::class.java.name, addInfo.intent.component!!.className)
        // A profile with an email gives code 3, while the profile without one below gives code 1.
        assertEquals(3, addInfo.intent.getIntExtra("code", 0))

        val screen = Robolectric.buildActivity(FacebookAddInfoActivity::class.java, addInfo.intent).setup().get()
        // Picking the men button and continuing sets gender to 1L in the document and 6 in
        // SettingService.
        TestData.tap(screen.findViewById<Button>(R.id.menButton))
        TestData.tap(screen.findViewById<Button>(R.id.continueButton))
        TestData.idle()

        user = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { TestData.idle() }.result.data!!
        assertEquals(1L, user["gender"])
        assertEquals(6, SettingService.gender)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SelectBoxActivity::class.java.name, next.component!!.className)
        // The box choice learns through fromPage that it follows a Facebook sign-up.
        assertEquals("facebookRegister", next.getStringExtra("fromPage"))
    }

    @Test
    fun aProfileWithoutEmailAsksForTheEmailAndTheGender() {
        val start = openLoginScreen()
        facebookAnswered(start, "1003", email = "")
        val addInfo = shadowOf(start).nextStartedActivityForResult
        assertEquals(1, addInfo.intent.getIntExtra("code", 0))

        val screen = Robolectric.buildActivity(FacebookAddInfoActivity::class.java, addInfo.intent).setup().get()
        screen.findViewById<EditText>(R.id.emailText).setText("Zoe@Example.com")
        TestData.tap(screen.findViewById<Button>(R.id.womenButton))
        TestData.tap(screen.findViewById<Button>(R.id.continueButton))
        TestData.idle()

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().also { TestData.idle() }.result.data!!
        assertEquals("zoe@example.com", user["email"])
        // The women button stores gender 0L.
        assertEquals(0L, user["gender"])
        assertEquals(SelectBoxActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aKnownFacebookUserGoesToTheHomeScreen() {
        // The first sign-in creates the account. Gender is then changed from the 3 written at
        // creation to 0 before signing out.
        facebookAnswered(openLoginScreen(), "1002")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).update("gender", 0)
        FirebaseAuth.getInstance().signOut()
        TestData.idle()

        val start = openLoginScreen()
        facebookAnswered(start, "1002")

        // The same Facebook id signs into the same Firebase account instead of creating a new one.
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        // The username joins the stored first and last names with a space.
        assertEquals("Zoe Hart", SettingService.username)
    }
}
