/*
 * Collects the email and, for a normal signup, the password on the second registration step, then
 * checks the email with the API before moving on. onCreate reads the shared map, the
 * problem-signup flag and any prefilled email from the arguments. onCreateView wires the widgets,
 * and every edit or switch change re-runs enableContinueButtonIfGood to brighten or dim the
 * continue button. onAttach stores the host activity so that the continue handler can hand the
 * filled map to the next step. When isFromProblemSignup is set, the password fields are hidden and
 * only a valid email plus the terms switch are required.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.muddzdev.styleabletoastlibrary.StyleableToast

import java.util.Locale

class RegisterSecondFragment : Fragment() { // email and password

    //widgets
    private lateinit var mTitlePassword: TextView
    private lateinit var mEmailText: EditText
    private lateinit var mPasswordText: EditText
    private lateinit var mTextTerms: TextView
    private lateinit var mContinueButton: Button
    private lateinit var mSwitchTerms: SwitchCompat
    lateinit var progressBar: ProgressBar
    //Variables
    var mHashMap: HashMap<String, Any>? = null
    var mContext: Context? = null
    var isFromProblemSignup = false
    /**
     * Starts true, so the terms count as accepted until the switch listener reports a change.
     */
    private var read = true
    private var isSendEnable = false
    private lateinit var emailEntered: String
    init {
        emailEntered = ""
    }
    var mIRegisterActivity: IRegisterActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if(bundle != null) {
            isFromProblemSignup = bundle.getBoolean("isFromProblemSignup")
            // This map is filled in place by the continue handler and then forwarded, so earlier
            // steps' entries travel along with email and password.
            mHashMap = bundle.getSerializable("HashMap") as HashMap<String, Any>?
            bundle.getString("emailEntered")?.let { emailEntered = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_register_second, container, false)

        val btnBack: ImageView = view.findViewById(R.id.backArrow)

        mContinueButton = view.findViewById(R.id.continueButton)
        mEmailText = view.findViewById(R.id.emailText)
        mPasswordText = view.findViewById(R.id.passwordText)
        mTextTerms = view.findViewById(R.id.textTerms)
        mSwitchTerms = view.findViewById(R.id.switchTerms)
        mTitlePassword = view.findViewById(R.id.titlePassword)
        progressBar = view.findViewById(R.id.progressBar)
        mContext = activity

        // Dimming is only visual: the button still takes clicks, and the click handler repeats the
        // full validation itself.
        mContinueButton.background.alpha = 120

        mEmailText.text.toString()
        mPasswordText.text.toString()

        // enable link for terms and services and conditions
        mTextTerms.movementMethod = LinkMovementMethod.getInstance()

        // listener for switch, if the user accept terms and conditions
        mSwitchTerms.setOnCheckedChangeListener { _, isChecked ->
            mSwitchTerms.isChecked = isChecked
            read = isChecked
            enableContinueButtonIfGood()
        }

        // onclick for image back arrow
        btnBack.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            // Goes back only when the back stack has an entry; with an empty stack the click just
            // logs and does nothing.
            val fm : FragmentManager = fragmentManager!!
            if (fm.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fm.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }

        mEmailText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                enableContinueButtonIfGood()
            }
        })

        mPasswordText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                enableContinueButtonIfGood()
            }
        })

        mContinueButton.setOnClickListener {
            // results for authentication
            val email = mEmailText.text.toString().lowercase(Locale.ROOT)
            val password = mPasswordText.text.toString()

            // email and password valid?
            if (validatePassword(password) && validateEmail(email) && read || isFromProblemSignup && validateEmail(email) && read) {
                //check if email already used
                isHidden(progressBar, false)
                // The callback receives true when the email is taken; the progress bar is hidden
                // before either outcome is handled.
                Api.user.isEmailAlreadyUsed(email){
                    isHidden(progressBar, true)
                    if (it)
                        StyleableToast.makeText(mContext!!, App.appContext.getString(R.string.Email_already_used), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                    else {
                        mHashMap!!["email"] = email
                        // A problem signup never stores a password, because its password field is
                        // hidden.
                        if(!isFromProblemSignup)
                            mHashMap!!["password"] = password
                        // The string key tells the host activity which step to show next, and the
                        // same map is passed along.
                        mIRegisterActivity!!.inflateFragment("Register Third", mHashMap)
                    }
                }
            }
        }

        // if isFromProblemSignup hide the password fields and prefill the email entered at signup
        if(isFromProblemSignup) {
            isHidden(mPasswordText, true)
            isHidden(mTitlePassword, true)
            // setText fires the email watcher, and the call at the end re-checks everything, so
            // this forced enable lasts only if the prefilled email passes the pattern.
            if(emailEntered != ""){
                mEmailText.setText(emailEntered)
                enableContinueButton()
            }
        }
        enableContinueButtonIfGood()

        return view
    }

    private fun validateEmail(email: String): Boolean {
        return email != "" && Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+").matches(email)
    }

    private fun validatePassword(password: String): Boolean {
        // Any password of six or more characters passes: "abcdef" does and "abc12" does not.
        return password != "" && password.length >= 6
    }

    internal fun enableContinueButtonIfGood(){
        val email = mEmailText.text.toString()
        val password = mPasswordText.text.toString()

        // && binds tighter than ||. For a problem signup with an empty password, the first branch
        // fails but the second succeeds once the email is valid and the terms are on.
        if (validatePassword(password) && validateEmail(email) && read || isFromProblemSignup && validateEmail(email) && read) {
            mContinueButton.background.alpha = 255
            isSendEnable = true
        }
        else {
            mContinueButton.background.alpha = 122
            isSendEnable = false
        }
    }

    private fun enableContinueButton() {
        mContinueButton.background.alpha = 255
        isSendEnable = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a RegisterActivity, so this fragment can only live
        // inside that activity.
        mIRegisterActivity = activity as RegisterActivity?
    }

    companion object {
        private const val TAG = "RegisterSecondFragment"
    }
}
