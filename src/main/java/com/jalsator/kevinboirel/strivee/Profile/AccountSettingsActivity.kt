/*
 * Shows the account settings screen as a fixed list of nine rows, built in setupSettingsList and
 * drawn by AccountSettingsAdapter, with a click handler that maps each row index to an action. A
 * row either hides the list and shows a page in the ViewPager, starts another activity, composes a
 * support email, or runs the logout flow. loadUserInfo fills box and userEmail from the current
 * user in the background, so the contact email can include them. onCreate assigns mContext before
 * setupSettingsList runs, and setupFragments fills pageAdapter before any row can show the pager.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Box.SelectBoxActivity
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.Other.StatusPremiumActivity
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.DeviceInfoManager
import com.jalsator.kevinboirel.strivee.Utils.SectionsStatePagerAdapter
import com.jalsator.kevinboirel.strivee.Login.StartActivity
import com.jalsator.kevinboirel.strivee.R
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue

/*
Activity containing the main settings of the app
 */
class AccountSettingsActivity : AppCompatActivity() {

    private lateinit var mViewPager: ViewPager
    private lateinit var pageAdapter : SectionsStatePagerAdapter
    private lateinit var mRelativeLayout: RelativeLayout
    private lateinit var mTitle: TextView
    /**
     * Assigned in onCreate before setupSettingsList, which hands it to the list adapter and to
     * every Intent and dialog built in the click handler.
     */
    lateinit var mContext : Context //context of this activity

    //user info added to the contact message
    private var box = "not set"
    /**
     * Both defaults stay in the contact message if the user is tapped on "Contact us" before the
     * loadUserInfo callback has run.
     */
    private var userEmail = "not set"




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accountsettings)
        // Must come before setupSettingsList, because that method passes mContext to the adapter
        // and the lateinit would throw if it were still unset.
        mContext = this
        Log.d(TAG, "onCreate: started bitch")

        // Finding ids in layout
        mViewPager = findViewById(R.id.container)
        mRelativeLayout = findViewById(R.id.relLayout1)
        mTitle = findViewById(R.id.titleActivity)
        mTitle.text = getString(R.string.Settings)

        // The list is shown first, and the pager stays without an adapter until setViewPager is
        // called from a row click.
        setupSettingsList()
        setupFragments()
        loadUserInfo()

        //setup the backarrow for navigating back to profile activity
        val backArrow = findViewById<ImageView>(R.id.backArrow)
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            finish()
        }
    }

    /*
    load the user info (box and email) used in the contact message
     */
    private fun loadUserInfo(){
        // The callback runs later, so box and userEmail keep their defaults until it fires; each
        // new user value it delivers overwrites them.
        Api.user.observeCurrentUser { user ->
            //check if user has a box, independent or Box
            user.boxName?.let { box = it }
            // A null boxName is recorded as "independent", so the message always says either a box
            // name or "independent" once the callback has run.
            user.boxName ?: run { box = "independent" }

            // A null email leaves the previous value in place instead of clearing it.
            user.email?.let { userEmail = it }
        }

    }

    /*
    Setup the fragments use in this activity
    1) Edit profile information
    2) Change password
     */
    private fun setupFragments(){
        // Pages are added in order, so index 0 is the edit-profile fragment and index 1 is the
        // change-password fragment; setViewPager selects pages by these indices.
        pageAdapter = SectionsStatePagerAdapter(supportFragmentManager)
        pageAdapter.addFragment(EditProfileFragment(), getString(R.string.edit_profile_fragment)) //fragment 0
        pageAdapter.addFragment(ChangePasswordFragment(), "Change password") //fragment 1
    }

    private fun setViewPager(fragmentNumber: Int){
        // Called on the list container first so the pager is shown in its place; nothing in this
        // class shows the list again, and the back arrow closes the activity.
        mRelativeLayout.isHidden(true)

        // The adapter is attached on each call, not in onCreate, so no fragment is created until a
        // row opens one.
        mViewPager.adapter = pageAdapter
        mViewPager.currentItem = fragmentNumber
    }

    companion object {
        private const val ACTIVITY_NUM = 4
        private const val TAG = "AccountSettingsActivity"
    }

    private fun setupSettingsList() {
        val listView: ListView = findViewById(R.id.listViewAccountSettings)

        // Row order matters: index 0 is the Account header, 1 to 3 are Edit profile, Change box
        // and Change password, 4 is the ASCEND header, 5 is the premium row, 6 is the app header,
        // and 7 and 8 are Contact us and Log out. The click handler below and
        // AccountSettingsAdapter both rely on these positions, so any insertion must be matched in
        // both.
        val listOfSetting = ArrayList<String>()


        //HEADER
        //Account Setting
        listOfSetting.add(getString(R.string.Account))
        listOfSetting.add(getString(R.string.Edit_Profile))
        listOfSetting.add(getString(R.string.Change_Box))
        listOfSetting.add(getString(R.string.Change_password))

        //HEADER
        //Premium settings
        listOfSetting.add("ASCEND")
        listOfSetting.add("Strivee ASCEND")


        //HEADER
        //APP SETTING
        listOfSetting.add(getString(R.string.Edit_settings))
        listOfSetting.add(getString(R.string.Contact_us))
        listOfSetting.add(getString(R.string.Log_out))

        val adapter = AccountSettingsAdapter(mContext, R.layout.layout_setting_listitem, R.layout.layout_setting_header, listOfSetting)
        listView.adapter = adapter

        // Positions 0, 4 and 6 are header rows and do nothing when clicked.
        listView.setOnItemClickListener { parent, view, position, id ->
            when (position) {
                // Row 1 maps to pager index 0 (1 - 1), the edit-profile fragment.
                1 -> {
                    //navigate to Edit profile fragment
                    setViewPager(position - 1)
                }

                2 -> {
                    var intent = Intent(mContext, SelectBoxActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // The activity finishes before the box selector starts, so going back from
                    // SelectBoxActivity does not return to this screen.
                    finish()
                    startActivity(intent)
                }

                0 -> {
                }
                4 -> {
                }

                5 -> {
                    //User clic on Premium section
                    if (App.userCurrentlyPremium){
                        //if premium user navigate to the status page
                        val intent = Intent(mContext, StatusPremiumActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    } else {
                        //send to get premium
                        val intent = Intent(mContext, PremiumActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }
                }
                6 -> {
                }
                7 -> {
                    //CONTACT US
                    val contactusDeleteMessage = getString(R.string.Please_do_not_delete)
                    // The body joins the localized prompt with the account email, the box name or
                    // "independent", and the device details from DeviceInfoManager, so support
                    // receives them without asking the user.
                    val theMessage = getString(R.string.Your_message) + contactusDeleteMessage+"Account email: "+userEmail + "\nBox name: " + box + "\n" + DeviceInfoManager.infosList

                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        type = "message/rfc822"
                        // A mailto: URI with ACTION_SENDTO limits the handlers to email apps.
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app-support.example"))
                        putExtra(Intent.EXTRA_SUBJECT, "Strivee - Contact")
                        putExtra(Intent.EXTRA_TEXT, theMessage)
                    }
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(mContext, getString(R.string.There_are_no_email_client), Toast.LENGTH_SHORT).show()
                    }
                }
                8 -> {
                    //LOGOUT
                    //create the popup
                    val builder = AlertDialog.Builder(mContext)
                    builder.setMessage(getString(R.string.Are_you_sure_logout))
                    builder.setCancelable(true)

                    // Local state is reset as soon as the user confirms, before the server call,
                    // so the cleared preferences and flags do not depend on that call succeeding.
                    builder.setPositiveButton(getString(R.string.Continue)) { dialog, _ ->
                        val logoutPref = PreferenceManager.getDefaultSharedPreferences(mContext)

                        //remove the app preferences
                        SettingService.removeObjects(arrayOf(SettingService.Keys.progID, SettingService.Keys.progName, SettingService.Keys.progColor, SettingService.Keys.progPublishInfo))
                        SettingService.removeObjects(arrayOf("programMode", "additionalProgID", "additionalProgName", "additionalProgStart", "additionalProgCompanyID", "additionalProgType"))
                        // commit() writes the ASCEND preference synchronously, so it is stored
                        // before the sign-out that follows.
                        logoutPref.edit().putBoolean(App.appContext.getString(R.string.useASCENDPref), false).commit()
                        App.isFLSet = false
                        App.userCurrentlyPremium = false
                        App.userHasBeenPremium = false
                        App.fitlevellaunched = false
                        //Close the session
                        //remove the token value
                        val data: MutableMap<String, Any?> = HashMap()
                        // FieldValue.delete() tells Firestore to remove the token field from the
                        // user document rather than set it to null.
                        data["token"] = FieldValue.delete()

                        // Facebook and Firebase sign-out and the move to StartActivity run only
                        // inside this completion callback, after the token removal has finished.
                        Api.user.updateInfosLogout(data) {
                            Log.d(TAG, "completed: token removed")
                            LoginManager.getInstance().logOut()
                            FirebaseAuth.getInstance().signOut()

                            val intent = Intent(mContext, StartActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK empties the back stack, so back
                            // cannot return to screens from the signed-out session.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)

                            dialog.cancel()
                        }

                    }
                    builder.setNegativeButton(getString(R.string.CANCEL)) { dialog, _ ->
                        dialog.cancel()
                    }
                    val alert11 = builder.create()
                    alert11.show()
                    // getButton returns the buttons only after show() has built the dialog, which
                    // is why both colours are set after alert11.show().
                    val pButton = alert11.getButton(AlertDialog.BUTTON_POSITIVE)
                    val pp = ResourcesCompat.getColor(resources, R.color.smoothRed, null)
                    pButton.setTextColor(pp)

                    val nButton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE)
                    val np = ResourcesCompat.getColor(resources, R.color.smoothRed, null)
                    nButton.setTextColor(np)

                }
                else -> {
                    //navigate to a different fragment
                    Log.d(TAG, "onItemClick: navigating to fragment: #$position")
                    // Only row 3 reaches this branch, and its position is passed to setViewPager
                    // unchanged.
                    setViewPager(position)
                }
            }
        }
    }
}
