/*
 * Supplies four pages to a ViewPager2: positions 0, 1 and 2 each get a new PRLiftingFragment and
 * position 3 gets a PRBenchmarksFragment.
 */
package com.jalsator.kevinboirel.strivee.Profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalsator.kevinboirel.strivee.PR.PRBenchmarksFragment
import com.jalsator.kevinboirel.strivee.PR.PRLiftingFragment

class Adapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment {
       return when(position){
            0,1,2 -> {
                PRLiftingFragment()
            }
            3 -> {
                PRBenchmarksFragment()
            }
            else -> {
                // Never reached through ViewPager2, because getItemCount limits positions to 0
                // through 3.
                Fragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return 4
    }
}
