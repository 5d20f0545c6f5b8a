/*
 * Offers the user two ways out: continue to registration, or log out. Continue opens
 * RegisterActivity with isFromProblemSignup set, and forwards the emailEntered extra when one was
 * passed in. Logout first asks for confirmation. On confirm it removes the stored program keys and
 * resets flags in SettingService and App. It then asks Api.user.updateInfosLogout to delete the
 * token field, and only in that call's callback signs out of Facebook and Firebase and restarts at
 * StartActivity. System back is swallowed, so these two buttons are the only exits.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import android.util.Log

/**
 * Lets the user continue to registration or log out
 */

class ProblemSignupActivity : AppCompatActivity() {

    var mContext : Context? = null
    private lateinit var mContinueButton : Button
    private lateinit var mLogoutButton : Button
    /**
     * Becomes null when the launching intent carries no "emailEntered" extra.
     */
    private var emailEntered : String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problemsignup)

        mContext = this

        emailEntered = intent.getStringExtra("emailEntered")

        mContinueButton = findViewById(R.id.continueButton)
        mLogoutButton = findViewById(R.id.logoutButton)
        mLogoutButton.setOnClickListener{
            logout()
        }

        mContinueButton.setOnClickListener{
            val intent = Intent(mContext,RegisterActivity::class.java)
            intent.putExtra("isFromProblemSignup",true)
            // The email extra is only forwarded when it is present.
            emailEntered?.let { email -> intent.putExtra("emailEntered",email) }
            startActivity(intent)
        }
    }

    /**
     * The empty body keeps the system back button from leaving this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Asks for confirmation, then clears local data, removes the token and signs out.
     */
    private fun logout(){
        // mContext is assigned in onCreate before any click can happen, so the non-null assertion
        // holds here.
        val builder = AlertDialog.Builder(mContext!!)
        builder.setMessage(getString(R.string.Are_you_sure_logout))
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.Continue)) { dialog, _ ->
            /**
             * Erase program informations
             */
            SettingService.removeObjects(arrayOf(
                    SettingService.Keys.progID,
                    SettingService.Keys.progName,
                    SettingService.Keys.progColor,
                    SettingService.Keys.progPublishInfo))

            // These keys are plain strings rather than SettingService.Keys entries, and they are
            // cleared together with the program keys.
            SettingService.removeObjects(arrayOf("programMode","additionalProgID","additionalProgName","additionalProgStart","additionalProgCompanyID","additionalProgType"))

            SettingService.useAscend = false
            App.isFLSet = false
            App.userCurrentlyPremium = false
            App.userHasBeenPremium = false
            App.fitlevellaunched = false

            val map = HashMap<String, Any>()

            // FieldValue.delete() is Firestore's marker for removing the field when it is sent in
            // an update.
            val token = FieldValue.delete()

            map["token"] = token

            // Signing out and navigating happen only inside this callback, so they follow the
            // token update request.
            Api.user.updateInfosLogout(map) {

                Log.d(TAG, "completed: token removed")
                LoginManager.getInstance().logOut()
                FirebaseAuth.getInstance().signOut()
                val intent = Intent(mContext, StartActivity::class.java)
                // Clearing the task means back cannot return to this screen or to earlier screens
                // after logout.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                dialog.cancel()
            }
        }

        builder.setNegativeButton(getString(R.string.CANCEL)) { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
        // getButton is called after show() because the dialog's buttons do not exist before then.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))

    }

    companion object {
        private const val TAG = "ProblemSignupActivity"
    }

}
