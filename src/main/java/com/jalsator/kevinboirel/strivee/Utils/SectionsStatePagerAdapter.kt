/*
 * Serves fragments to a pager in the order they were added and records a name for each position,
 * so callers can look up a page's name by its index.
 */
package com.jalsator.kevinboirel.strivee.Utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * fm must be non-null, or the !! throws as soon as the adapter is constructed.
 */
class SectionsStatePagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val mFragments = HashMap<Fragment, Int>()
    private val mFragmentNumber = HashMap<String, Int>()
    private val mFragmentNames = HashMap<Int, String>()

    companion object {
        private val TAG = "SectionsStatePagerAdapt"
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Call this in display order, because the first fragment added gets position 0. If a name is
     * reused, mFragmentNumber points to the newest index, while mFragmentNames keeps the name at
     * both positions.
     */
    fun addFragment(fragment: Fragment, fragmentName: String) {
        mFragmentList.add(fragment)
        mFragments[fragment] = mFragmentList.size - 1
        mFragmentNumber[fragmentName] = mFragmentList.size - 1
        mFragmentNames[mFragmentList.size - 1] = fragmentName
    }

    /**
     * With two fragments added, 1 returns the second name, while 2 or null returns null.
     */
    fun getFragmentName(fragmentNumber: Int?): String? {
        return if (mFragmentNames.containsKey(fragmentNumber)) {
            mFragmentNames[fragmentNumber]
        } else {
            null
        }
    }
}
