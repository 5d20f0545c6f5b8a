package com.jalsator.kevinboirel.strivee.Other

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Box.BoxFragment
import com.jalsator.kevinboirel.strivee.Login.StartActivity
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Note.NoteFragment
import com.jalsator.kevinboirel.strivee.PR.PRFragment
import com.jalsator.kevinboirel.strivee.Profile.ProfileFragment
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.jalsator.kevinboirel.strivee.Wod.HomeFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Hosts the five bottom-nav tabs as fragments in one container. Switching tabs hides the active
 * one and shows or adds the target rather than replacing it, so each tab keeps its state.
 */
class MainActivity : AppCompatActivity() {

    private var mKeyboardVisible = false
    private val mContext : Context = this@MainActivity

    private var activityNum = 0
    lateinit var bottomNavigationView : BottomNavigationView
    private var arrayChildFragments = ArrayList<Fragment>()

    // Firebase
    private var mAuth : FirebaseAuth? = null
    private var mAuthListener : FirebaseAuth.AuthStateListener? = null

    // Fragment
    val homeFragment = HomeFragment()
    val boxFragment = BoxFragment()
    val noteFragment = NoteFragment()
    var prFragment = PRFragment()
    var profileFragment = ProfileFragment()
    var active : Fragment = homeFragment

    // BottomNavigationView
    private var badge : BadgeDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the layout inflated below uses this theme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must be assigned before init(), which registers the item listener on it.
        this.bottomNavigationView = this.findViewById(R.id.bottomNavViewBar)
        init()
        initFragment()
    }

    /**
     * Init utilities.
     */
    private fun init(){
        initImageLoader()
        setupBottomNavView()
        setupFirebaseAuth()
        // Drawer images load through Glide. cancel clears any load still bound to that view.
        DrawerImageLoader.init(object : AbstractDrawerImageLoader(){
            override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String) {
                Glide.with(imageView.context).load(uri).into(imageView)
            }
            override fun cancel(imageView: ImageView) {
                Glide.with(imageView.context).clear(imageView)
            }
        })
    }

    /**
     * Show the home fragment on start.
     */
    private fun initFragment() {
        // Only the home tab is added here. The other tabs are added the first time replaceFragment
        // is called with their tag.
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.fragment_container, homeFragment,"wod")
            it.commit()
            active = homeFragment
        }
    }

    /**
     * Replace the displayed fragment
     * @param fragment fragment that will be use for this method
     * @param tag tag to identify the fragment after replace it
     * @param bundle heavy object to pass to [fragment]
     */
    fun replaceFragment(fragment: Fragment, tag: String, bundle: Bundle? = null) {
        // The tag lookup decides whether the fragment is added for the first time or an instance
        // already in the container is shown.
        val frag = supportFragmentManager.findFragmentByTag(tag)
        // The child fragments' back-stack entries go with them, so Back does not pop stale ones.
        if (arrayChildFragments.isNotEmpty()) supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        if (frag == null) {
            val newFrag = fragment

            val fr = supportFragmentManager
                .beginTransaction()
                .hide(active)

            if(arrayChildFragments.isEmpty()){
                // No child fragments
            } else{
                Log.d(TAG, "replaceFragment: @°° $arrayChildFragments")
                // We have somes child fragments
                for (frag in arrayChildFragments){
                    fr.remove(frag)
                }
            }
            // Heavy object to pass to the fragment
            if(bundle != null){
                newFrag.arguments = bundle
            }

            fr.add(R.id.fragment_container, newFrag, tag)
            fr.commit()

            // When we remove all of the child fragments.
            if(arrayChildFragments.isEmpty()){

            } else {
                // Cleared after commit because every tracked child has been queued for removal.
                arrayChildFragments.clear()
            }
            active = newFrag
        }

        else{
            // Heavy object to pass to the fragment
            if(bundle != null){
                frag.arguments = bundle
            }
            val fr = supportFragmentManager
                .beginTransaction()
                .hide(active)
                .show(frag)

            Log.d(TAG, "replaceFragment: @°°2 $arrayChildFragments")
            for (f in arrayChildFragments){
                fr.remove(f)
            }
            fr.commit()

            if(arrayChildFragments.isEmpty()){

            } else {
                arrayChildFragments.clear()
            }
            active = frag
        }
    }

    /**
     * Navigate to a child fragment inside the given [container].
     * @param fragment the child fragment name to navigate
     * @param tag tag of identification to find your fragment after replace it
     * @param container the id of the container that receives the child fragment
     * @param bundle heavy object to pass to your child fragment
     */
    fun goToChildFragment(fragment: Fragment, tag: String, container: Int, bundle: Bundle? = null) {
        goToChildFragmentFunction(fragment, tag, container, bundle)
    }

    private fun goToChildFragmentFunction(fragment: Fragment, tag: String, container: Int, bundle: Bundle? = null) {

        val fr = supportFragmentManager
            .beginTransaction()

        // Heavy object to pass to the fragment
        if(bundle != null){
            fragment.arguments = bundle
        }
        fr.add(container, fragment, tag)
        // On the back stack, so Back pops the child and reveals the tab beneath it. It is also
        // tracked in arrayChildFragments so that a tab switch removes it.
        fr.addToBackStack(tag)
        fr.commit()

        arrayChildFragments.add(fragment)
    }

    /**
     * Navigate to a fragment with the given [tag] parameter
     * @param tag the string tag identifier to go to the correct fragment
     * @param bundle [use this parameter when you need to pass a heavy object when switching fragment]
     */
    fun goToFragment(tag: String, bundle: Bundle? = null){
        // An unknown tag changes no fragment and leaves activityNum as it was, so the previous
        // tab's item is checked again.
        when(tag){
            "profile" -> {

                replaceFragment(profileFragment, "profile", bundle)
                activityNum = 4
            }
            "pr" -> {

                replaceFragment(prFragment, "pr", bundle)
                activityNum = 3
            }
            "box" -> {

                replaceFragment(boxFragment, "box", bundle)
                activityNum = 1
            }
            "wod" -> {

                replaceFragment(homeFragment, "wod", bundle)
                activityNum = 0
            }
            "note" -> {

                replaceFragment(noteFragment, "note", bundle)
                activityNum = 2
            }
        }

        // Tint icon when selected
        val menu : Menu = bottomNavigationView.menu
        // activityNum is a menu index (wod 0, box 1, note 2, pr 3, profile 4), so it has to match
        // the menu's item order.
        val menuItem : MenuItem = menu.getItem(activityNum)
        menuItem.isChecked = true

        adaptTintIcons()
    }

    /**
     * Launch the given [intent] for a result with request code 1.
     */
    fun onHandleSelection(intent: Intent) {
        startActivityForResult(intent, 1)
    }

    private val contentView : View?
        get() = findViewById(android.R.id.content) as View?

    /**
     * Add keyboard Listener when the user is in main activity
     */
    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so keyboard detection only runs while the activity
        // is resumed.
        contentView!!.viewTreeObserver.addOnGlobalLayoutListener(mLayoutKeyboardVisibilityListener)
    }

    /**
     * Remove keyboard Listener when the user left the activity
     */
    override fun onPause() {
        super.onPause()
        contentView!!.viewTreeObserver.removeOnGlobalLayoutListener(mLayoutKeyboardVisibilityListener)
    }

    /**
     * Listener who detect when the keyboard is hidden or shown
     */
    private val mLayoutKeyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardVisibility() }

    /**
     * When the keyboard is shown or hidden this method execute the function onKeyboardShown() or onKeyboardHidden()
     */
    private fun checkKeyboardVisibility() {
        val r = Rect()
        val contentView: View? = contentView
        if (contentView != null) {
            contentView.getWindowVisibleDisplayFrame(r)
            val screenHeight = contentView.rootView.height
            val keypadHeight = screenHeight - r.bottom
            // Example: with a 2000 px root view and a visible frame ending at 1400, 600 px are
            // hidden. That is over 300 (15%), so the keyboard counts as shown. A 100 px system bar
            // stays below the threshold.
            val isVisible = keypadHeight > screenHeight * 0.15
            // Global layout fires on every layout pass, so the callbacks run only when the
            // visibility actually changes.
            if (mKeyboardVisible != isVisible) {
                if (isVisible) {
                    onKeyboardShown()
                } else {
                    onKeyboardHidden()
                }
            }
            mKeyboardVisible = isVisible
        }
    }

    private fun onKeyboardShown() {
        isHidden(bottomNavigationView,true)
    }

    private fun onKeyboardHidden() {
        isHidden(bottomNavigationView,false)
    }

    /**
     * Initialize the image loader configuration
     */
    private fun initImageLoader() {
        val universalImageLoader = UniversalImageLoader(mContext)
        ImageLoader.getInstance().init(universalImageLoader.getConfig())
    }

    /**
     * Load the correct Fragment when user click on a BottomNavView Navigation item and make a switch between fragments.
     */
    private fun setupBottomNavView(){
        bottomNavigationView.setOnItemSelectedListener { item ->
            when(item.itemId){
                R.id.nav_wod ->
                {
                    replaceFragment(homeFragment, "wod")
                    activityNum = 0
                }
                R.id.nav_box ->
                {
                    replaceFragment(boxFragment,"box")
                    activityNum = 1
                }
                R.id.nav_note ->
                {
                    replaceFragment(noteFragment, "note")
                    activityNum = 2
                }
                R.id.nav_pr ->
                {
                    replaceFragment(prFragment, "pr")
                    activityNum = 3
                }
                R.id.nav_profile ->
                {
                    replaceFragment(profileFragment, "profile")
                    activityNum = 4
                }
            }
            // Returning true lets the tapped item be shown as selected.
            true }
        // Tint icon when selected
        val menu = bottomNavigationView.menu
        // Checks the wod item to match the home fragment that initFragment adds.
        val menuItem = menu.getItem(0)
        menuItem.isChecked = true
    }

    private fun setupBottomNavigationView() {
    }

    private fun adaptTintIcons(){
    }

    /**
     * Count the unchecked notifications of [userID] and show them in a badge on the box tab.
     */
   private fun queryNotifications(userID: String){
        Api.notification.countUncheckedNotifications(userID){
            // The stored count is always updated. The badge is only touched for a positive count,
            // so zero leaves any existing badge unchanged.
            App.countBoxNotifs = it
            if (it > 0){
                addBadgeAt(1, it)
            }
        }
    }

    /**
     * Show or hide the badge at [position] with the given [number]. -> small red dot
     */
    private fun addBadgeAt(position: Int, number: Int): BadgeDrawable? {
        // position is a menu index, and 1 is the box tab.
        val tab : MenuItem = bottomNavigationView.menu.getItem(position)

        // Zero hides the badge instead of removing it, so getOrCreateBadge reuses the same badge
        // later.
        if(number == 0){
            Log.d(TAG, "addBadgeAt: @juju 1")
            val tabBadge = bottomNavigationView.getOrCreateBadge(tab.itemId)
            tabBadge.isVisible = false
            tabBadge.number = number
        }
        else{
            Log.d(TAG, "addBadgeAt: @juju 2")
            val tabBadge = bottomNavigationView.getOrCreateBadge(tab.itemId)
            tabBadge.isVisible = true
            tabBadge.number = number
        }
        return badge
    }

    /**
     * Disable the badge of tab[1]
     */
    public fun disableBadge(){
        addBadgeAt(1, 0)
    }

    // Auth's methods

    private fun checkCurrentUser(user : FirebaseUser?) {
        Log.d(TAG, "checkCurrentUser: checking if user id logged in")
        if (user != null) {
            // If the user is login
            val firebaseUserID = mAuth?.currentUser?.uid ?: return
            queryNotifications(firebaseUserID)

        } else {
            // Go back to the login page because the user is NOT login
            val startActivity = Intent(mContext, StartActivity::class.java)
            // Signed-out users are sent to StartActivity; this screen closes so Back does not
            // return to it.
            startActivity(startActivity)
            finish()
        }
    }

    private fun setupFirebaseAuth() {
        Log.d(TAG, "setupFirebaseAuth: setting up Firebase auth.")
        mAuth = FirebaseAuth.getInstance()
        // Only created here. It is attached in onStart and removed in onStop, so auth changes are
        // handled only while the activity is started.
        mAuthListener = FirebaseAuth.AuthStateListener { firebaseAuth -> checkCurrentUser(firebaseAuth.currentUser) }
    }

    override fun onStart() {
        super.onStart()
        mAuth!!.currentUser
        mAuth!!.addAuthStateListener(mAuthListener!!)
    }

    override fun onStop() {
        super.onStop()
        if (mAuthListener != null) {
            mAuth!!.removeAuthStateListener(mAuthListener!!)
        }

    }

    companion object{

        private const val TAG = "MainActivity"
    }
}
