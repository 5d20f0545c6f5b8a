/*
 * Builds the box screen: a two-tab pager (Box, Inbox) and a notifications button with an
 * unread-count badge. The tabs start hidden, and the current-user callback reveals them once the
 * user has chat groups. That same callback hands the user to the pager adapter and to the Box page
 * if it exists. The badge is drawn from App.countBoxNotifs when the view is created, and tapping
 * the button clears that count before opening BoxNotifsActivity.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class BoxFragment : Fragment() {

    private var mContext: Context? = null

    private lateinit var toolbar: Toolbar
    var mAdapter: BoxAdapter? = null

    private var badge: Badge? = null
    private lateinit var mNotifBox: ImageView
    lateinit var borderBottom: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_box, container, false)
        toolbar = view.findViewById(R.id.profileToolBar)
        mNotifBox = view.findViewById(R.id.notifBox)
        borderBottom = view.findViewById(R.id.borderBottom)

        mContext = activity

// NotifBox
        mNotifBox.setOnClickListener {
            // badge exists only if the count was above zero when this view was built, so the reset
            // runs only then; the notifications screen opens either way.
            if (badge != null) {
                (activity as MainActivity?)?.disableBadge()
                App.countBoxNotifs = 0

                badge?.hide(true)
                mNotifBox.setImageResource(R.drawable.notifbox_3x)
            }
            val intent = Intent(mContext, BoxNotifsActivity::class.java)
            mContext!!.startActivity(intent)
        }

        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        val viewPager2: ViewPager2 = view.findViewById(R.id.viewpager)
        activity?.let {
            // A detached fragment gets its view back at once, with no pager adapter, tab titles or
            // badge set up.
            if (!isAdded) return view
            val pagerAdapter: BoxAdapter = BoxAdapter(childFragmentManager, lifecycle)
            // The tab strip and its border stay hidden until observeCurrentUser reports chat
            // groups for the user.
            tabLayout.isHidden(true)
            borderBottom.isHidden(true)

            // Turns off ViewPager2's saved-state restore, so the pager starts fresh each time this
            // view is rebuilt.
            viewPager2.isSaveEnabled = false
            viewPager2.adapter = pagerAdapter
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                when (position) {
                    0 -> tab.text = "Box"
                    1 -> tab.text = "Inbox"
                }
            }.attach()
            // The callback runs once, when the current user's document is read.
            Api.user.observeCurrentUser {
                pagerAdapter.currentUser = it
                if (it.chatGroups != null) {
                    tabLayout.isHidden(false)
                    borderBottom.isHidden(false)
                }
                // "f0" is the tag ViewPager2's fragment adapter gives the page at position 0. A
                // page not added yet is skipped.
                val boxWodsFragment = childFragmentManager.findFragmentByTag("f0") as? BoxWodsFragment
                boxWodsFragment?.observeUser(it)
            }
        }

        // NotifBadge update
        val countNotifs: Int = App.countBoxNotifs
        // The count is read only here, so later changes to App.countBoxNotifs show on the badge
        // only once the view is recreated.
        if (countNotifs > 0) {
            mNotifBox.setImageResource(R.drawable.notifboxred_3x)
            badge = QBadgeView(mContext).bindTarget(mNotifBox).setBadgeNumber(countNotifs)
                    .setShowShadow(false)
                    .setGravityOffset(2F, 8F, true)
                    .setBadgeTextSize(10f, true)
                    .setBadgeBackgroundColor(resources.getColor(R.color.colorPrimary))
        }
        return view
    }

    companion object {
        private const val TAG = "BoxFragment"
    }
}
