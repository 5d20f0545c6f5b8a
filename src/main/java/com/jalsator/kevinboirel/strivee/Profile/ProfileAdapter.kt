/*
 * Maps ViewPager2 positions to the two profile tabs: position 0 gives ProfileInfoFragment and
 * position 1 gives ProfileWorkoutsFragment.
 */
package com.jalsator.kevinboirel.strivee.Profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfileAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment =
        // return the Fragment associated with a specified position.
        when (position) {
            0 -> ProfileInfoFragment()
            1 -> ProfileWorkoutsFragment()
            else-> Fragment()
        }
    /**
     * A count of 2 limits the pager's requests to positions 0 and 1, so it does not reach the else
     * branch.
     */
    override fun getItemCount(): Int = 2
}
