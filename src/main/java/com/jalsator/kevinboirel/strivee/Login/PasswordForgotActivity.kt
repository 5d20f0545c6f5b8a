/*
 * Shows a screen where the user types an email and asks Firebase Authentication to send a
 * password-reset message. A text watcher checks every edit against an email pattern and keeps
 * isSendEnable and the send button's background alpha in step. The click handler reads that flag
 * rather than disabling the button. On a valid click the progress bar is shown and the request is
 * sent with French as the language code. The completion callback clears the field and toasts on
 * success, or toasts the error on failure, then hides the progress bar again.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.google.firebase.auth.FirebaseAuth
import com.muddzdev.styleabletoastlibrary.StyleableToast

class PasswordForgotActivity : AppCompatActivity() {

    internal lateinit var mEmailText : EditText
    internal lateinit var sendButton : Button

    /**
     * Only the text watcher sets this; it starts false, so a tap before any valid input does
     * nothing.
     */
    internal var isSendEnable = false //Is send button is enable

    private lateinit var mContext: Context

    //Progress bar during Loading
    private lateinit var mProgressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passwordforgot)

        mContext = this

        // Color Progess bar
        mProgressBar = findViewById(R.id.loginRequestLoadingProgressBar)
        // Tints the spinner with the app's primary color, replacing the drawable's own color.
        mProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)

        //Button back
        val backArrow = findViewById<ImageView>(R.id.backArrow)

        sendButton = findViewById(R.id.sendButton)
        mEmailText = findViewById(R.id.emailText)


        isHidden(mProgressBar, true)

        //Change send button alpha when EditText is empty or not
        sendButton.background.alpha = 120
        // The button starts at alpha 120, dimmed, and becomes fully opaque only while the text is
        // a valid email.
        mEmailText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val emailEntered = mEmailText.text.toString()
                if (Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+").matches(emailEntered) && s.isNotEmpty()) {
                    sendButton.background.alpha = 255
                    isSendEnable = true
                } else {
                    sendButton.background.alpha = 120
                    isSendEnable = false
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })



        backArrow.setOnClickListener{
            finish()
        }

        sendButton.setOnClickListener{

            if (isSendEnable) {
                isHidden(mProgressBar,false)

                val auth = FirebaseAuth.getInstance()
                // The reset email is requested in French for every user.
                auth.setLanguageCode("fr")
                // A second guard on the raw text, in addition to the flag.
                if (mEmailText.text.toString() != "") {
                    auth.sendPasswordResetEmail(mEmailText.text.toString())
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                mEmailText.setText("")
                                StyleableToast.makeText(mContext,getString(R.string.Check_your_mailbox),Toast.LENGTH_LONG,R.style.StriveeToastRed).show()

                                Log.d(TAG, "Email sent.")
                            } else {
                                Log.w(TAG, "Password reset email not sent.", task.exception)
                                // Falls back to a generic string when the exception is null or has
                                // no message.
                                StyleableToast.makeText(mContext,task.exception?.localizedMessage ?: getString(R.string.An_error_occured),Toast.LENGTH_LONG,R.style.StriveeToastRed).show()
                            }
                            // Runs on success and on failure. On failure the field keeps its text.
                            isHidden(mProgressBar,true)
                        }

                }

            }
        }
    }

    companion object {
        private const val TAG = "PasswordForgotActivity"
    }

}
