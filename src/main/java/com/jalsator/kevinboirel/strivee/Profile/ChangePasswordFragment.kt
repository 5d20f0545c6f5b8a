/*
 * Lets the signed-in Firebase user change their password using three text fields. Each edit runs
 * enableContinueButton, which dims the continue button and clears isSendEnable unless all fields
 * are filled and the new password is long enough. A tap on continue acts only while isSendEnable
 * is true: it hides the keyboard, shows the progress bar and checks that the new and repeated
 * passwords match. It then re-authenticates with the email and old password before calling
 * updatePassword. Each outcome hides the progress bar and reports through showAlertInfo, which
 * closes the host activity only after a successful update.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth

class ChangePasswordFragment: Fragment() {
    /**
     * Written only by enableContinueButton and notEnableContinueButton; continueAction does
     * nothing while it is false.
     */
    private var isSendEnable = false
    private lateinit var mContinueButton: Button
    private lateinit var mNewPasswordText: EditText
    private lateinit var mOldPasswordText: EditText
    private lateinit var mRepeatPasswordText: EditText
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mTitle: TextView
    private lateinit var mContext: Context

    companion object {
        private const val TAG = "ChangePasswordFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_change_password, container, false)
        mContinueButton = view.findViewById(R.id.continueButton)
        mOldPasswordText = view.findViewById(R.id.oldPasswordText)
        mNewPasswordText = view.findViewById(R.id.newPasswordText)
        mRepeatPasswordText = view.findViewById(R.id.repeatPasswordText)
        mProgressBar = view.findViewById(R.id.progressBar)
        // continueAction later casts this to AccountSettingsActivity, so the fragment has to be
        // hosted by that activity.
        mContext = activity!!
        // Alpha 120 is the dimmed look that enableContinueButton raises to 255; the button stays
        // clickable either way, and isSendEnable decides whether a tap does anything.
        mContinueButton.background.alpha = 120
        mProgressBar.visibility = View.GONE
        val drawable = mProgressBar.indeterminateDrawable
        // Tints the spinner with the primary color so it matches the rest of the screen.
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        mTitle = view.findViewById(R.id.titleActivity)
        mTitle.text = getString(R.string.Password)
        val backArrow: ImageView = view.findViewById(R.id.backArrow)
        backArrow.setOnClickListener(View.OnClickListener {
            Log.d(TAG, "onClick: plutot")
            activity!!.finish()
        })
        mContinueButton.setOnClickListener(View.OnClickListener {
            continueAction()
        })
        // All three fields share the same watcher logic, so emptying any one of them dims the
        // button again.
        mOldPasswordText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                enableContinueButton()
            }
        })
        mNewPasswordText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                enableContinueButton()
            }
        })
        mRepeatPasswordText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                enableContinueButton()
            }
        })
        return view
    }

    /**
     * Only the new password's length is checked here. For example, "a", "abcdef", "x" enables the
     * button, and the mismatch with the repeat field is caught later in continueAction.
     */
    internal fun enableContinueButton() {
        val oldPassword = mOldPasswordText.text.toString()
        val newPassword = mNewPasswordText.text.toString()
        val repeatPassword = mRepeatPasswordText.text.toString()
        if (oldPassword != "" && newPassword != "" && repeatPassword != "") {
            if (validatePassword(newPassword)) {
                mContinueButton.background.alpha = 255
                isSendEnable = true
                return
            }
            notEnableContinueButton()
            return
        }
        notEnableContinueButton()
    }

    private fun notEnableContinueButton() {
        mContinueButton.background.alpha = 120
        isSendEnable = false
    }

    /**
     * Counts characters only. "12345" fails and "123456" passes.
     */
    private fun validatePassword(password: String): Boolean {
        return password.length >= 6
    }

    private fun continueAction() {
        if (isSendEnable) {
            // Hides the soft keyboard before any dialog appears; the cast throws if the host is
            // another activity.
            removeKeyboard(mContext as AccountSettingsActivity)
            isHidden(mProgressBar, false)
            Log.d(TAG, "continueAction")
            val oldPassword = mOldPasswordText.text.toString()
            val newPassword = mNewPasswordText.text.toString()
            val repeatPassword = mRepeatPasswordText.text.toString()
            if (oldPassword != "" && newPassword != "" && repeatPassword != "") {
                // The mismatch check runs before the length check, so a short password that
                // differs from its repeat reports the mismatch.
                if (newPassword != repeatPassword) {
                    mProgressBar.visibility = View.GONE
                    showAlertInfo(getString(R.string.Hmm), getString(R.string.Those_passwords_dont_match), false)
                    return
                } else if (!validatePassword(newPassword)) {
                    mProgressBar.visibility = View.GONE
                    showAlertInfo(getString(R.string.Hmm), getString(R.string.Password_too_short), false)
                    return
                } else {
                    // Both currentUser!! and email!! throw if no one is signed in or the account
                    // has no email.
                    val user = FirebaseAuth.getInstance().currentUser
                    user!!.email.let {
                        // Re-authenticating with the old password checks it and also meets
                        // Firebase's recent-login requirement for updatePassword.
                        val credential: AuthCredential = EmailAuthProvider.getCredential(it!!, oldPassword)
                        user.reauthenticate(credential).addOnCompleteListener(OnCompleteListener<Void> {
                            // A failed re-authentication is reported by the failure listener below
                            if (!it.isSuccessful) return@OnCompleteListener
                            Log.d(TAG, "User re-authenticated.")
                            // An update failure hides the progress bar and shows the error message.
                            user.updatePassword(newPassword).addOnCompleteListener(OnCompleteListener<Void> { task ->
                                if (task.isSuccessful) {
                                    Log.d(TAG, "User password updated.")
                                    showAlertInfo(getString(R.string.Perfect), getString(R.string.Password_updated), true)
                                    mProgressBar.visibility = View.GONE
                                }
                                else {
                                    mProgressBar.visibility = View.GONE
                                    // Falls back to the Hmm string when the exception carries no
                                    // message.
                                    showAlertInfo(getString(R.string.Hmm), task.exception?.localizedMessage ?: getString(R.string.Hmm), false)
                                }
                            })
                        }).addOnFailureListener(OnFailureListener {
                            // Every re-authentication failure, including network errors, is
                            // reported as a wrong password.
                            val message = getString(R.string.Password_not_correct)
                            showAlertInfo(null, message, false)
                            mProgressBar.visibility = View.GONE
                        })
                        // The tasks finish asynchronously; returning here skips the fallback alert
                        // below while they run.
                        return
                    }
                }
            }
            // Reached only when one of the three fields is empty at the time of the tap.
            mProgressBar.visibility = View.GONE
            showAlertInfo(getString(R.string.Heads_up), getString(R.string.All_changes_saved), false)
        }
    }

    /**
     * A null title leaves the dialog untitled, and finishActivity true closes the host activity
     * when OK is pressed.
     */
    private fun showAlertInfo(title: String?, message: String, finishActivity: Boolean) {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(message)
        title?.let { builder.setTitle(it) }
        builder.setCancelable(true)
        builder.setPositiveButton(
                "OK") { dialog, id ->
            if (finishActivity) {
                activity!!.finish()
            }
            // cancel runs whether or not the activity was finished, so the dialog is always
            // dismissed on OK.
            dialog.cancel()
        }
        val alert11: AlertDialog = builder.create()
        alert11.show()
    }
}
