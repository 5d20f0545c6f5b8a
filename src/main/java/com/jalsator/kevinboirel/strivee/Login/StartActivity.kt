/*
 * Runs the sign-in screen, which has two layouts that cross-fade into each other, plus sign-in by
 * email and password or by Facebook, both through FirebaseAuth. The Facebook path runs in a fixed
 * order. First LoginManager returns an access token through mCallbackManager, fed by
 * onActivityResult. Next a Graph "me" request fills the fb_* fields. Then
 * handleFacebookAccessToken reads those fields after Firebase accepts the token. Both paths write
 * profile values into SettingService and finish this activity before starting the next one.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.PremiumHelper
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.muddzdev.styleabletoastlibrary.StyleableToast

import java.util.Locale

import org.json.JSONException

/**
 * The fb_* fields are written only by the Graph callback and read later by
 * handleFacebookAccessToken, so they hold whatever the latest profile response set, or "" if none
 * was parsed.
 */
class StartActivity : AppCompatActivity() {
    private lateinit var mainLayout: RelativeLayout

    //login layout
    private lateinit var mLoginLayout: RelativeLayout
    private lateinit var mEmail: EditText
    private lateinit var mPassword: EditText

    private lateinit var createAccountButton: Button
    private lateinit var loginButton: Button
    private lateinit var continueWithEmailButton: Button

    lateinit var mProgressBar: ProgressBar
    private var mAuth: FirebaseAuth? = null
    lateinit var mContext: Context
    lateinit var facebookBtn: Button
    var mCallbackManager: CallbackManager? = null
    var fb_firstname: String = ""
    var fb_lastname: String = ""
    var fb_email: String = ""
    var fb_userId: String = ""
    var fb_facebookUrl: String = ""
    var fb_userEmail: String = ""

    /**
     * mContext must be assigned before init(), because init passes it to ContextCompat.getColor
     * and later handlers use it for intents and toasts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        mContext = this
        init()
    }

    private fun init() {
        continueWithEmailButton = findViewById(R.id.continueWithEmailButton)
        facebookBtn = findViewById<View>(R.id.button_facebook_login) as Button


        mEmail = findViewById(R.id.emailText)
        mPassword = findViewById(R.id.passwordText)
        mLoginLayout = findViewById(R.id.loginLayout)
        mainLayout = findViewById(R.id.mainLayout)
        createAccountButton = findViewById(R.id.createAccountButton)
        loginButton = findViewById(R.id.loginButton)

        val arrow = findViewById<ImageView>(R.id.backArrow)
        val forgotPass = findViewById<TextView>(R.id.passwordForgotText)

        mProgressBar = findViewById(R.id.loginRequestLoadingProgressBar)
        // The progress bar starts hidden; each request path shows it and then hides it again on
        // every outcome.
        isHidden(mProgressBar, true)
        val drawable = mProgressBar.indeterminateDrawable
        // SRC_IN tints the spinner's drawable with colorPrimary, keeping the drawable's shape but
        // replacing its colour.
        drawable.setColorFilter(
            ContextCompat.getColor(mContext, R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )
        // mAuth and mCallbackManager are nullable, but they are set here on every onCreate; the
        // later `!!` uses depend on init having run first.
        mAuth = FirebaseAuth.getInstance()

        mCallbackManager = CallbackManager.Factory.create()

        // Runs after mEmail is bound, so the email saved by the last successful sign-in is filled
        // into the field.
        checkSharedPreferences()

        arrow.setOnClickListener {
            removeKeyboard(this)
            // The back arrow fades the main layout in and the login form out over 200 ms; the
            // keyboard is dismissed first so it does not cover the transition.
            toggleAnimation(mainLayout, mLoginLayout, 200)

        }

        continueWithEmailButton.setOnClickListener {
            toggleAnimation(mLoginLayout, mainLayout, 200)
        }

        facebookBtn.setOnClickListener {
            // Disabling the button stops a second tap from starting another login while one is
            // pending; every outcome below enables it again.
            facebookBtn.isEnabled = false
            isHidden(mProgressBar, false)

            // The login result comes back through onActivityResult into mCallbackManager, which
            // then calls the callback registered on the next statement.
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email", "public_profile"))
            LoginManager.getInstance()
                .registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val request = GraphRequest.newMeRequest(
                            loginResult.accessToken
                        ) { jsonObject, _ ->
                            if (jsonObject == null) {
                                isHidden(mProgressBar, true)
                                facebookBtn.isEnabled = true
                                return@newMeRequest
                            }
                            try {
                                // A failed profile request ends the attempt above, so jsonObject
                                // is never null here. getString throws
                                // JSONException when a key is absent, which skips the remaining
                                // assignments.
                                fb_firstname = jsonObject?.getString("first_name").toString()
                                fb_lastname = jsonObject?.getString("last_name").toString()
                                fb_userId = jsonObject?.getString("id").toString()
                                fb_facebookUrl = "https://graph.facebook.com/$fb_userId/picture?type=large"
                                // Email is read last, so if the user withheld the email
                                // permission, the names, id and picture URL are still set while
                                // fb_userEmail keeps its earlier value, which is "" on a fresh
                                // activity.
                                fb_userEmail = jsonObject?.getString("email").toString()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // Runs after the try block even when parsing failed, so Firebase
                            // sign-in still goes ahead with whatever profile fields were filled.
                            handleFacebookAccessToken(loginResult.accessToken)
                        }
                        val parameters = Bundle()
                        // Without an explicit fields list the "me" request would not return
                        // first_name, last_name or email, and the getString calls above would
                        // throw.
                        parameters.putString("fields", "id,name,email,first_name,last_name")
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    override fun onCancel() {
                        Log.d(TAG, "facebook:onCancel")
                        isHidden(mProgressBar, true)
                        facebookBtn.isEnabled = true
                    }

                    override fun onError(error: FacebookException) {
                        Log.d(TAG, "facebook:onError", error)
                        isHidden(mProgressBar, true)
                        facebookBtn.isEnabled = true
                    }
                })
        }


        createAccountButton.setOnClickListener {
            val intent = Intent(mContext, RegisterActivity::class.java)
            startActivity(intent)

        }

        loginButton.setOnClickListener {
            attemptLogin()
        }

        forgotPass.setOnClickListener {
            val intent = Intent(mContext, PasswordForgotActivity::class.java)
            startActivity(intent)

        }
    }

    /**
     * Fades one view out and the other in at the same time; the outgoing view is hidden only when
     * its fade ends, and the incoming view is made visible as soon as its fade starts, so both are
     * on screen during the transition.
     */
    private fun toggleAnimation(fadeInTarget: View, fadeOutTarget: View, duration: Long) {
        val animationSet = AnimatorSet()
        //for fading out
        val fadeOut = ObjectAnimator.ofFloat(
            fadeOutTarget,
            View.ALPHA,
            1f,
            0f
        )
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isHidden(fadeOutTarget, true)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                })
            }

        //for fading in

        val fadeIn = ObjectAnimator.ofFloat(fadeInTarget, View.ALPHA, 0f, 1f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    isHidden(fadeInTarget, false)
                }
            })
        }

        // Only the fade-in is linear; the fade-out keeps ObjectAnimator's default
        // accelerate-decelerate curve, so the two alpha curves do not mirror each other exactly.
        fadeIn.interpolator = LinearInterpolator()
        // A duration set on the AnimatorSet applies to both child animators, so each fade lasts
        // the same number of milliseconds.
        animationSet.duration = duration
        animationSet.playTogether(fadeOut, fadeIn)
        animationSet.start()
    }

    /**
     * Exchanges the Facebook token for a Firebase credential, then branches on whether a user
     * record already exists for the Firebase uid.
     */
    internal fun handleFacebookAccessToken(token: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Firebase Sign in success
                    Log.d(TAG, "signInWithCredential:success")
                    val user = mAuth!!.currentUser
                    val currentID = user!!.uid
                    // Gender is fixed at 3 for Facebook sign-ups; it is passed to addNewUser and
                    // drives the code choice further down.
                    val gender = 3

                    Api.user.isUserExist(currentID) { bool ->
                        if (bool) {

                            Log.d(TAG, "completed: exists !")
                            isHidden(mProgressBar, true)

                            // Called before observeCurrentUser, which follows it here.
                            Api.user.setCurrentID()
                            // trimIndent strips the common leading whitespace of the single line,
                            // so an empty first name turns " Doe" into "Doe".
                            SettingService.username = "$fb_firstname $fb_lastname".trimIndent()
                            SettingService.mail = fb_userEmail
                            Api.user.observeCurrentUser {
                                SettingService.boxID = it.boxID

                                // A missing unitUsed falls back to "kgs".
                                var units: String = it.unitUsed ?: ""
                                if (it.unitUsed == null)
                                    units = "kgs"
                                if (it.fitlevellaunched == true)
                                    App.fitlevellaunched = true
                                PremiumHelper.checkPremiumsLogin(mContext, it)

                                if (it.fitlevel != null)    //set boolean true to confirm that fitlevel done
                                    App.isFLSet = true
                                // The stored gender is offset by 5 before it is saved, so a stored
                                // 0 becomes 5.
                                it.gender?.let { it1 ->
                                    SettingService.gender = it1 + 5
                                }
                                SettingService.unitUsed = units
                                if (it.boxName != null)
                                    SettingService.boxName = it.boxName
                                else
                                    SettingService.boxName = ""
                            }
                            goToMainActivity()
                            facebookBtn.isEnabled = true
                        } else {
                            isHidden(mProgressBar, true)
                            Log.d(TAG, "completed: doesn't exist")
                            val unit: String
                            val height: String
                            // New accounts get units from the device language: "en" gives lbs and
                            // feet, and any other language gives kgs and cms.
                            if (Locale.getDefault().language == "en") {
                                unit = "lbs"
                                height = "feet"
                            } else {
                                unit = "kgs"
                                height = "cms"}
                            Api.user.addNewUser(
                                fb_firstname,
                                fb_lastname,
                                fb_userEmail,
                                gender,
                                height,
                                unit,
                                currentID,
                                fb_facebookUrl
                            ) {
                                isHidden(mProgressBar, true)
                                SettingService.username =
                                    "$fb_firstname $fb_lastname".trimIndent()
                                SettingService.mail = fb_userEmail
                                SettingService.unitUsed = unit
                                // With gender fixed at 3, an empty email gives code 1 and a
                                // non-empty email gives code 3; that code goes to
                                // FacebookAddInfoActivity as the "code" extra.
                                if (gender == 3 || fb_userEmail == "") {
                                    var code = 3
                                    if (gender == 3 && fb_userEmail == "")
                                        code = 1
                                    else if (gender != 3 || fb_userEmail == "")
                                        code = 2
                                    Log.d(TAG, "completed: code $code")
                                    val intent = Intent(mContext, FacebookAddInfoActivity::class.java)
                                    intent.putExtra("code", code)
                                    // Its result also arrives in onActivityResult with request
                                    // code 1 and is passed on to mCallbackManager.
                                    startActivityForResult(intent, 1)
                                } else {
                                    goToRegisterBoxActivity()
                                }
                            }
                            facebookBtn.isEnabled = true
                        }
                    }
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "signInWithCredential:failure", task.exception)
                    isHidden(mProgressBar, true)
                    Toast.makeText(mContext, getString(R.string.Auth_failed), Toast.LENGTH_SHORT).show()
                    facebookBtn.isEnabled = true
                }
            }
    }

    /**
     * Returns true only for an exactly empty string, so whitespace-only input counts as filled in.
     */
    private fun isStringNull(string: String): Boolean {
        Log.d(TAG, "isStringNull: checking string if null.")
        return string == ""
    }

    private fun attemptLogin() {
        val email = mEmail.text.toString()
        val password = mPassword.text.toString()

        // The cast holds because onCreate assigns this activity to mContext.
        removeKeyboard(mContext as StartActivity)
        if (!isStringNull(email) && !isStringNull(password)) {
            val newMail = email.filterNot { it.isWhitespace() }
            isHidden(mProgressBar, false)

            mAuth!!.signInWithEmailAndPassword(newMail, password).addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    isHidden(mProgressBar, true)
                    mAuth!!.currentUser
                    SettingService.mail = newMail
                    // A null user after a successful Firebase sign-in sends the user to
                    // ProblemSignupActivity with the typed email, and this activity stays open.
                    Api.user.observeCurrentUserWithNullReturn {

                            if (it == null){
                                val i = Intent(mContext, ProblemSignupActivity::class.java)
                                i.putExtra("emailEntered", newMail)
                                startActivity(i)
                            }else{
                                if (it.fitlevellaunched == true) {
                                    App.fitlevellaunched = true
                                }
                                PremiumHelper.checkPremiumsLogin(mContext, it)
                                // unitUsed falls back to "kgs" here too, as on the Facebook path.
                                var unit: String = it.unitUsed ?: ""
                                if (it.unitUsed == null)
                                    unit = "kgs"
                                val username = "${it.firstname} ${it.lastname}".trimIndent()
                                val gender = it.gender
                                if (it.fitlevel != null)
                                    App.isFLSet = true
                                SettingService.unitUsed = unit
                                SettingService.username = username
                                // Here gender is force-unwrapped, unlike the Facebook path which
                                // skips a null gender, and it is saved with the same +5 offset.
                                SettingService.gender = gender!! + 5
                                SettingService.boxID = it.boxID
                                if (it.boxName != null)
                                    SettingService.boxName = it.boxName
                                else
                                    SettingService.boxName = ""
                                // Only this email path calls setTokenPushNotif before opening
                                // MainActivity.
                                Api.notification.setTokenPushNotif()
                                val mainIntent = Intent(this, MainActivity::class.java)
                                // finish() only marks this activity to close, so startActivity on
                                // the next line still runs; pressing back from MainActivity will
                                // not return here.
                                finish()
                                startActivity(mainIntent)
                            }


                    }
                } else {
                    isHidden(mProgressBar, true)
                    StyleableToast.makeText(mContext, getString(R.string.Password_invalid_or_no_password), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                }
            }
        } else {
            // Shown when either field is exactly empty; in that case no Firebase request is made.
            StyleableToast.makeText(mContext, getString(R.string.Email_password_incorrect), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
        }
    }


    private fun checkSharedPreferences() {
        // SettingService.mail is set by both sign-in paths, so after one sign-in the next launch
        // of this screen shows that email.
        val mail = SettingService.mail
        mEmail.setText(mail)
    }

    /**
     * Finishing before the start removes this screen from the back stack; goToRegisterBoxActivity
     * works the same way.
     */
    internal fun goToMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)
        finish()
        startActivity(mainIntent)
    }

    internal fun goToRegisterBoxActivity() {
        val mainIntent = Intent(this, RegisterBoxActivity::class.java)
        finish()
        startActivity(mainIntent)
    }

    companion object {
        private const val TAG = "StartActivity"
    }

    /**
     * Every result, whatever its request code, is passed to mCallbackManager, which is how the
     * Facebook SDK delivers its login result to the registered callback; `!!` relies on init
     * having created the manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCallbackManager!!.onActivityResult(requestCode, resultCode, data)
    }
}
