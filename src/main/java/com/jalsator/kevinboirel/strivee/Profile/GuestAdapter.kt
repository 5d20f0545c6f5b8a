/*
 * Supplies the ViewPager2 pages for a guest profile; with an item count of 1, position 0 (a
 * ProfileInfoFragment) is the only page requested.
 */
package com.jalsator.kevinboirel.strivee.Profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GuestAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * FragmentStateAdapter calls this whenever it needs a page, so each call returns a new
     * instance.
     */
    override fun createFragment(position: Int): Fragment =
        // return the Fragment associated with a specified position.
        when (position) {
            0 -> ProfileInfoFragment()
            else-> Fragment()
        }
    override fun getItemCount(): Int = 1
}
