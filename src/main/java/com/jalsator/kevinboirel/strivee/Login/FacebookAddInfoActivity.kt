/*
 * Asks for whichever profile details are missing, email, gender or both, as chosen by the "code"
 * intent extra, saves them through Api.user and then opens SelectBoxActivity. onCreate binds the
 * views, reads the code and uses updateView to hide the inputs that are not needed. Gender taps
 * and email edits update valueGender and call verifyContinueButton, which sets isSendEnable and
 * the continue button's opacity. sendAction does nothing until isSendEnable is true. It then
 * checks whether the email is already used, when one is asked, and navigates only from the
 * updateInfos callback.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Box.SelectBoxActivity
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.google.firebase.auth.FirebaseAuth
import com.muddzdev.styleabletoastlibrary.StyleableToast

class FacebookAddInfoActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "FacebookAddInfoActivity"
    }

    private var mContext: Context? = null
    private lateinit var mAuth: FirebaseAuth


    /**
     * Only enableContinueButton and disableContinueButton change this gate. While it is false, a
     * tap on the dimmed button reaches sendAction but does nothing.
     */
    private var isSendEnable = false

    /**
     * 3 means no gender chosen yet. The men button sets 1 and the women button sets 0.
     */
    var valueGender: Int = 3
    /**
     * Defaults to 0 when the extra is absent. In that case updateView hides nothing,
     * verifyContinueButton never enables the button, and sendAction never sends.
     */
    private var code = 0

    private lateinit var mTitleEmail: TextView
    private lateinit var mEmailText: EditText


    private lateinit var mLinearLayoutButtons: LinearLayout
    private lateinit var menButton: Button
    private lateinit var womenButton: Button

    private lateinit var mContinueButton: Button
    private lateinit var mProgressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook_addinfo)

        mContext = this

        mTitleEmail = findViewById(R.id.titleEmail)
        mEmailText = findViewById(R.id.emailText)

        mLinearLayoutButtons = findViewById(R.id.linearLayoutButtons)
        menButton = findViewById(R.id.menButton)
        womenButton = findViewById(R.id.womenButton)

        mContinueButton = findViewById(R.id.continueButton)
        // An alpha of 120 out of 255 is the dimmed look for an unusable button, which matches
        // isSendEnable starting as false.
        mContinueButton.background.alpha = 120

        mProgressBar = findViewById(R.id.loginRequestLoadingProgressBar)
        isHidden(mProgressBar, true)
        mProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)

        mAuth = FirebaseAuth.getInstance()

        // 1: email and gender are asked, 2: only the email, 3: only the gender
        code = intent.getIntExtra("code", 0)
        Api.user.setCurrentID()

        updateView()

        // Highlights a gender already held in valueGender. 0 brightens the women button, and any
        // other value except 3 brightens the men button.
        if ((valueGender != 3)) {
            if (valueGender == 0) {
                menButton.background.alpha = 120
                womenButton.background.alpha = 255
            } else {
                menButton.background.alpha = 255
                womenButton.background.alpha = 120
            }
        }

        mContinueButton.setOnClickListener {
            sendAction()
        }
        // Records the choice and dims the other button so only one looks selected. The check is
        // then re-run, so the button can become usable once the email is valid too.
        menButton.setOnClickListener {
            menButton.background.alpha = 255
            womenButton.background.alpha = 120
            valueGender = 1
            verifyContinueButton()
        }
        womenButton.setOnClickListener {
            menButton.background.alpha = 120
            womenButton.background.alpha = 255
            valueGender = 0
            verifyContinueButton()
        }

        // Re-checks on every edit, so the continue button follows the email field as the user
        // types.
        mEmailText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                verifyContinueButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * For code 2 the gender button row is hidden, and for code 3 the email title and field are
     * hidden. Code 1 keeps both.
     */
    fun updateView() {
        if (code == 2) {
            isHidden(mLinearLayoutButtons, true)
        } else if (code == 3) {
            isHidden(mTitleEmail, true)
            isHidden(mEmailText, true)
        }
    }

    private fun sendAction() {
        if (isSendEnable) {
            removeKeyboard(this)
            // The spinner stays visible until the next screen opens. It is hidden again only when
            // the email turns out to be taken.
            isHidden(mProgressBar, false)

            if (code == 1) {
                Log.d(TAG, "sendAction: BLA1")
                // In this branch the email is lowercased before the lookup and the save. The code
                // 2 branch sends the text exactly as typed.
                val email = mEmailText.text.toString().lowercase()
                // The result comes back in a callback. If the email is taken, a red toast appears
                // and the user stays on this screen to change it.
                Api.user.isEmailAlreadyUsed(email) { isAlreadyUsed ->
                    if (isAlreadyUsed) {
                        StyleableToast.makeText(mContext!!, getString(R.string.Email_already_used), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                        isHidden(mProgressBar, true)
                    } else {
                        val infos = hashMapOf(
                                "email" to email,
                                "gender" to valueGender
                        )
                        Api.user.updateInfos(infos) {
                            // Stores the gender offset by 5, so women (0) become 5 and men (1)
                            // become 6.
                            SettingService.gender = valueGender + 5
                            goToRegisterBoxActivity()
                        }
                    }
                }
            } else if (code == 2) {
                val email = mEmailText.text.toString()
                Api.user.isEmailAlreadyUsed(email) { isAlreadyUsed ->
                    if (isAlreadyUsed) {
                        StyleableToast.makeText(mContext!!, getString(R.string.Email_already_used), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                        isHidden(mProgressBar, true)
                    } else {
                        val infos = hashMapOf("email" to email)
                        Api.user.updateInfos(infos) {
                            goToRegisterBoxActivity()
                        }
                    }
                }
            } else if (code == 3) {
                val infos = hashMapOf("gender" to valueGender)
                Api.user.updateInfos(infos) {
                    SettingService.gender = valueGender + 5
                    goToRegisterBoxActivity()
                }
            }
        }
    }

    fun goToRegisterBoxActivity() {
        val intent = Intent(this, SelectBoxActivity::class.java)
        intent.putExtra("fromPage", "facebookRegister")
        // The finish call only marks this activity to close. The next screen still starts, and
        // this one is not left behind to return to.
        finish()
        startActivity(intent)
    }

    /**
     * Code 1 needs both a chosen gender and a valid email, code 2 needs only a valid email, and
     * code 3 needs only a chosen gender. Any other code leaves the button state unchanged.
     */
    internal fun verifyContinueButton() {
        if (code == 1) {
            if (valueGender != 3) {
                if (validateEmail(mEmailText.text.toString())) {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            } else {
                disableContinueButton()
            }
        } else if (code == 2) {
            if (validateEmail(mEmailText.text.toString())) {
                enableContinueButton()
            } else {
                disableContinueButton()
            }
        } else if (code == 3) {
            if (valueGender != 3) {
                enableContinueButton()
            } else {
                disableContinueButton()
            }
        }

    }

    private fun enableContinueButton() {
        mContinueButton.background.alpha = 255
        isSendEnable = true
    }

    private fun disableContinueButton() {
        mContinueButton.background.alpha = 120
        isSendEnable = false
    }

    private fun validateEmail(email: String): Boolean {
        val pattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+".toRegex()
        return pattern.matches(email)
    }
}
