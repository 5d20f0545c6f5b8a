package com.jalsator.kevinboirel.strivee.Login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Box.EngageSelectBoxFragment
import com.jalsator.kevinboirel.strivee.Box.SelectBoxFragment
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.AddBoxStartFragment
import com.jalsator.kevinboirel.strivee.R

/**
 * Main register activity
 *
 * Init fragment with RegisterFirstFragment and set availables transactions
 *
 */
class RegisterActivity : AppCompatActivity(), IRegisterActivity {

    /**
     * Set from the intent. Forwarded only to fragments that receive a userInfo map.
     */
    private var isFromProblemSignup = false
    private lateinit var mContext: Context
    /**
     * Name of the last fragment opened through an inflate method. init() leaves it "", and popping
     * the back stack does not change it.
     */
    private var fragmentName : String = ""
    private var emailEntered: String? = ""

    /**
     * Start activity
     * @see AppCompatActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        mContext = this

        isFromProblemSignup = intent.getBooleanExtra("isFromProblemSignup",false)
        emailEntered = intent.getStringExtra("emailEntered")

        if (savedInstanceState == null) {
            init()
        }

    }

    companion object {
        private const val TAG = "RegisterActivity"

        /**
         * Hide keyboard
         * @param activity Current Activity
         */
        fun hideKeyboard(activity: Activity?) {
            // A null activity throws here.
            val imm: InputMethodManager = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

            var view = activity.currentFocus

            // With no focused view the keyboard is left as it is.
            view?.let {
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        }
    }

    /**
     * Initialize activity
     * Start Register First
     */
    private fun init(){
        // The first fragment is not added to the back stack, so back from it leaves the activity.
        // A null userInfo gives it no arguments.
        doFragmentTransaction(RegisterFirstFragment(),"Register First",false,null)
    }

    /**
     * Start new fragment
     * @param fragment new fragment
     * @param tag Tag fragment
     * @param addToBackStack true when addToBackStack()
     * @param userInfo Hashmap contains userinformations
     */
    private fun doFragmentTransaction(fragment: Fragment, tag: String, addToBackStack: Boolean, userInfo: HashMap<*,*>?){
        val transaction = supportFragmentManager.beginTransaction()
        // Arguments, including isFromProblemSignup and emailEntered, are attached only when
        // userInfo is non-null. Otherwise the fragment gets none.
        userInfo?.let {
            val bundle = Bundle()
            bundle.putBoolean("isFromProblemSignup",isFromProblemSignup)
            emailEntered?.let { bundle.putString("emailEntered", it) }
            // The map travels in the Bundle as a Serializable under "HashMap".
            bundle.putSerializable("HashMap", it)
            fragment.arguments = bundle
        }
        transaction.replace(R.id.mainContainer, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }


    /**
     * Start new fragment
     * @param fragment new fragment
     * @param tag Tag fragment
     * @param addToBackStack true when addToBackStack()
     * @param fromPage page the fragment is opened from
     */
    private fun doFragmentSelectBoxTransaction(fragment: Fragment, tag: String, addToBackStack: Boolean, fromPage: String?){
        val transaction = supportFragmentManager.beginTransaction()
        fromPage?.let {
            val bundle = Bundle()
            bundle.putString("fromPage", fromPage)
            fragment.arguments = bundle
        }
        transaction.replace(R.id.mainContainer, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        // Unlike the other transactions, this one may be committed after state is saved. It can
        // then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }


    /**
     * Start new fragment
     * @param fragment new fragment
     * @param tag Tag fragment
     * @param addToBackStack true when addToBackStack()
     * @param fromNonAffiliate arguments are only set when not null
     * @param positionUser position of the user
     * @param boxname Name of the box
     * @param fromPage page the fragment is opened from
     */
    private fun doFragmentEngageSelectBoxTransaction(fragment: Fragment, tag: String, addToBackStack: Boolean, fromNonAffiliate: Boolean?, positionUser: String, boxname: String?, fromPage: String?){
        val transaction = supportFragmentManager.beginTransaction()
        // From inflateEngageSelectBoxFragment the flag is never null, so arguments are always set
        // on that path.
        fromNonAffiliate?.let {
            val bundle = Bundle()
            bundle.putBoolean("fromNonAffiliate", fromNonAffiliate)
            bundle.putString("positionUser",positionUser)
            boxname?.let {
                bundle.putString("boxname", boxname)
            }
            fromPage?.let{
                bundle.putString("fromPage", fromPage)
            }
            fragment.arguments = bundle
        }
        transaction.replace(R.id.mainContainer, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }



    /**
     * not allow user to go back if RegisterBoxFragment
     */
    override fun onBackPressed() {
        // Back is blocked only while the last inflated fragment is "Register Box". This is decided
        // by fragmentName, not by the fragment currently shown.
        if (fragmentName != "Register Box"){
            super.onBackPressed()
        }
    }

    /**
     * [IRegisterActivity] Go to MainActivity
     */
    override fun goToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Finishing before the start removes this activity from the stack, so back from
        // MainActivity does not return to registration.
        finish()
        startActivity(intent)
    }

    /**
     * [IRegisterActivity] Start new fragment for main transaction
     * @param fragmentTag fragment tag
     * @param userInfo Hashmap contains userInformations
     */
    override fun inflateFragment(fragmentTag: String, userInfo: HashMap<*,*>?) {
        // Tags not listed here are ignored. Every listed fragment is added to the back stack.
        when (fragmentTag) {
            "Register First" -> {
                val newFragment = RegisterFirstFragment()
                fragmentName = fragmentTag
                doFragmentTransaction(newFragment, fragmentTag, true, userInfo)
            }
            "Register Second" -> {
                Log.d(TAG, "inflateFragment: eyooi")
                val newFragment = RegisterSecondFragment()
                fragmentName = fragmentTag
                doFragmentTransaction(newFragment, fragmentTag, true, userInfo)
            }
            "Register Third" -> {
                val newFragment = RegisterThirdFragment()
                // mContext is this activity, so the cast holds.
                hideKeyboard(mContext as RegisterActivity)
                fragmentName = fragmentTag
                doFragmentTransaction(newFragment, fragmentTag, true, userInfo)
            }
            "Register Box" -> {
                val newFragment = RegisterBoxFragment()
                fragmentName = fragmentTag
                doFragmentTransaction(newFragment, fragmentTag, true, userInfo)
            }
            "Select Box" -> {
                // Reached through this path, SelectBoxFragment gets the userInfo arguments rather
                // than a "fromPage" string.
                val newFragment = SelectBoxFragment()
                fragmentName = fragmentTag
                doFragmentTransaction(newFragment, fragmentTag, true, userInfo)
            }

            "Add Box" -> {
                val newFragment = AddBoxStartFragment()
                hideKeyboard(mContext as RegisterActivity)
                fragmentName = fragmentTag
                doFragmentTransaction(newFragment, fragmentTag, true, userInfo)
            }
        }
    }

    /**
     * [IRegisterActivity] Start new fragment for SelectBox fragment transaction
     * @param fragmentTag fragment tag
     * @param fromPage page the fragment is opened from
     */
    override fun inflateSelectBoxFragment(fragmentTag: String, fromPage: String){
        // Any other tag is ignored.
        if (fragmentTag == "Select Box") {
            val newFragment = SelectBoxFragment()
            fragmentName = fragmentTag
            doFragmentSelectBoxTransaction(newFragment, fragmentTag, true, fromPage)
        }
    }

    /**
     * [IRegisterActivity] Start new fragment for Engage Select Box fragment transaction
     * @param boxname Name of the box
     * @param fragmentTag fragment tag
     * @param fromNonAffiliate passed to the fragment arguments
     * @param positionUser position of the user
     * @param fromPage page the fragment is opened from
     */
    override fun inflateEngageSelectBoxFragment(fragmentTag: String, fromNonAffiliate: Boolean, positionUser : String, boxname : String?, fromPage : String){
        // Any other tag is ignored.
        if (fragmentTag == "Engage Select Box") {
            val newFragment = EngageSelectBoxFragment()
            fragmentName = fragmentTag
            doFragmentEngageSelectBoxTransaction(newFragment, fragmentTag, true, fromNonAffiliate, positionUser, boxname, fromPage)
        }
    }



}
