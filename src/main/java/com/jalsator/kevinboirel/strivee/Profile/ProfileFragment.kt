/*
 * Shows the signed-in user's profile header above a tabbed pager, and can open the second tab on
 * arrival when the caller's arguments carry the profileForcedToWorkout flag. onCreateView binds
 * the header views, shows a placeholder image and the locally stored username, then subscribes to
 * the current user. Every user update rewrites the header and is forwarded to the first page
 * fragment. onViewCreated, which runs after onCreateView, builds the pager and tabs and applies
 * the flag read in onCreate; onHiddenChanged applies the same flag when the fragment is shown
 * again rather than recreated.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import de.hdodenhof.circleimageview.CircleImageView

class ProfileFragment : Fragment() {
    private var mContext: Context? = null

    //variables
    private lateinit var mProfileImage: CircleImageView
    private lateinit var mUsername: TextView
    private lateinit var profileMenu: ImageView
    private lateinit var toolbar: Toolbar
    /**
     * Last non-null image URL seen in a user update other than "default"; it stays "default" until
     * such an update arrives.
     */
    var profileImageUrlString = "default"
    private var profileForcedToWorkout = false
    private lateinit var mAdapter: ProfileAdapter
    private lateinit var viewPager2: ViewPager2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across activity recreation, so onCreate and the one-time flag read
        // below are not repeated then.
        retainInstance = true

        arguments?.let {
            profileForcedToWorkout = it.getBoolean("profileForcedToWorkout", false)
            // Taken once, so showing the tab again without a new bundle keeps the page.
            it.remove("profileForcedToWorkout")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown again: MainActivity.replaceFragment hands its bundle to this existing fragment,
        // whose onCreate and onViewCreated do not run again.
        if (!hidden && arguments?.getBoolean("profileForcedToWorkout", false) == true) {
            arguments?.remove("profileForcedToWorkout")
            // Posted so the page switch runs after the pager's pending work rather than inside
            // this visibility callback.
            viewPager2.post {
                viewPager2.setCurrentItem(1, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout);
        viewPager2 = view.findViewById(R.id.viewpager);

        // Keeps up to two pages on each side of the current one alive, so both tabs stay created
        // while switching.
        viewPager2.offscreenPageLimit = 2;

        if (activity == null || !isAdded) return

        mAdapter = ProfileAdapter(childFragmentManager, lifecycle)
        // With state saving off, the pager does not restore its own current page; the page is only
        // moved by the flag logic below.
        viewPager2.isSaveEnabled = false
        viewPager2.adapter = mAdapter

        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> tab.text = getString(R.string.Athlete)
                1 -> tab.text = "Workouts"
            }
        }

        val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy)
        tabLayoutMediator.attach()

        // Set the current item if profileForcedToWorkout is true
        if (profileForcedToWorkout) {
            viewPager2.post {
                viewPager2.setCurrentItem(1, true)
            }
            // Cleared so a later onViewCreated on this retained instance does not jump to the
            // second tab again.
            profileForcedToWorkout = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        // get views initiated
        mUsername = view.findViewById(R.id.usernameText)
        mProfileImage = view.findViewById(R.id.profileImage)
        toolbar = view.findViewById(R.id.profileToolBar)
        profileMenu = view.findViewById(R.id.profileMenu)

        mContext = activity

        //load default profile image
        val imgURL = "drawable://2131230813"

        UniversalImageLoader.setImage(imgURL, mProfileImage, null, "", mContext)


        setupToolbar()
        fetchUser()

        return view
    }

    private fun setupToolbar() {
        profileMenu.setOnClickListener {
            Log.d(TAG, "onClick: navigating to accoutn settings")

            val intent = Intent(mContext, AccountSettingsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Uses request code 1; the flags bring an existing settings activity in the task to
            // the front instead of stacking another copy.
            startActivityForResult(intent, 1)
        }
    }

    private fun fetchUser() {
        val username = SettingService.username
        // Shows the stored username at once; updateUserInfo replaces it with the full name when
        // the user arrives.
        mUsername.text = username

        Api.user.observeCurrentUser {
            updateUserInfo(it)
        }
    }

    private fun updateUserInfo(user: User) {

        //Profile header
        val fullName = (user.firstname + "\n" + user.lastname).trimIndent()
        mUsername.text = fullName

        //Profile image
        if (user.profileImageUrl != "default") {
            val profileImageUrl = user.profileImageUrl
            UniversalImageLoader.setImage(
                profileImageUrl,
                mProfileImage,
                null,
                "",
                mContext
            )
            if (profileImageUrl != null) profileImageUrlString = profileImageUrl
        }

        // pass the user to the fragment at index position 0
        if (!isAdded) return
        // The first page is looked up under the tag "f0"; if it is not created yet or is not a
        // BaseFragment, the cast gives null and nothing is forwarded.
        val f = childFragmentManager.findFragmentByTag("f" + 0) as? BaseFragment
        f?.updateComponents(user, false)
    }

    companion object {
        private const val TAG = "ProfileFragment"
    }
}
