/*
 * Supplies two ViewPager2 pages: position 0 is a BoxWodsFragment, and position 1 is a
 * BoxSocialFragment that receives currentUser when one has been set.
 */
package com.jalsator.kevinboirel.strivee.Box

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalsator.kevinboirel.strivee.Model.User

class BoxAdapter(fm: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fm, lifecycle) {

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()
    var currentUser: User? = null

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return BoxWodsFragment()
            }
            1 -> {
                // Pages are built lazily, so currentUser must be assigned before page 1 is first
                // created. A user set later does not reach an existing fragment.
                val fragment = BoxSocialFragment()
                currentUser?.let { fragment.observeUser(it) }
                return fragment
            }
        }

        return Fragment()
    }
}
