package com.jalsator.kevinboirel.strivee.Profile

import android.content.Context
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
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import de.hdodenhof.circleimageview.CircleImageView

class GuestFragment : Fragment(){
    companion object{
        private val TAG = "ProfileFragment"
    }
    private var mContext: Context?=null
    private lateinit var mUsername: TextView
    private lateinit var mProfileImage: CircleImageView
    private lateinit var toolbar: Toolbar
    var mAdapter: GuestAdapter? = null
    private var mUserID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance is kept across configuration changes.
        retainInstance = true
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(com.jalsator.kevinboirel.strivee.R.layout.fragment_guest, container, false)
        mUsername = view.findViewById(com.jalsator.kevinboirel.strivee.R.id.usernameText)
        mProfileImage  =view.findViewById(com.jalsator.kevinboirel.strivee.R.id.profileImage)
        toolbar =view.findViewById(com.jalsator.kevinboirel.strivee.R.id.profileToolBar)
        mContext = activity
        UniversalImageLoader.setImage("drawable://2131230813", mProfileImage, null, "", mContext)
        val mBackArrow: ImageView = view.findViewById(com.jalsator.kevinboirel.strivee.R.id.backArrow)
        mBackArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            activity!!.finish()
        }
        val tabLayout = view.findViewById<TabLayout>(com.jalsator.kevinboirel.strivee.R.id.tabLayout)
        val viewPager = view.findViewById<ViewPager2>(com.jalsator.kevinboirel.strivee.R.id.viewpager)


        //Setting up pages for the view pager
        viewPager.offscreenPageLimit =1

        // The pager and tabs are only set up while the fragment is attached to an activity.
        activity?.let {
            mAdapter = GuestAdapter(childFragmentManager, lifecycle)
            //Finally the adapter is added to the ViewPager
            viewPager.isSaveEnabled = false
            viewPager.adapter = mAdapter
            //This function allow us to handle titles of ViewTab in its listener
            val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    //Setting first page and its title
                    0 -> {
                        tab.text = getString(com.jalsator.kevinboirel.strivee.R.string.Athlete)
                    }
                    //Setting second page
                    1 -> {
                        tab.text = "Workouts"
                    }
                }
            }
            // We need this mediator class to attach our tab layout with viewpager
            TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()
        }

        // If the "userID" extra is absent, mUserID keeps its previous value.
        activity!!.intent.getStringExtra("userID")?.let { mUserID = it }
        fetchUser()
        return view
    }

    /**
     * Retrieve the User details and observe their changes.
     */
    private fun fetchUser() {
        // The callback runs once, when the user's document is read.
        Api.user.observeUserWithID(mUserID) {
            user -> updateUserInfo(user)
        }
    }
    /**
     * Helper function that updates the user information
     */
    private fun updateUserInfo(user: User) {
        // trimIndent drops blank first and last lines, so "Ann" and "Lee" give "Ann\nLee".
        val username = "${user.firstname}\n${user.lastname}".trimIndent()
        mUsername.text = username
        // When the URL is "default", the placeholder image set in onCreateView stays.
        if (user.profileImageUrl != "default") {
            val imageUrl = user.profileImageUrl
            UniversalImageLoader.setImage(imageUrl, mProfileImage, null, "", mContext)
        }
        //Checking again if the fragment is attached to an activity
        if (!this.isAdded) return

        // FragmentStateAdapter tags each page "f" plus its item id, which is its position by
        // default, so "f0" is the page at position 0. A page not created yet is skipped.
        // childFragmentManager throws if the fragment is detached, hence the isAdded check above.
        val fragment0 = childFragmentManager.findFragmentByTag("f0")
        (fragment0 as? BaseFragment)?.updateComponents(user, true)
    }
}
