package com.jalsator.kevinboirel.strivee.Other

/**
 * Lets a fragment ask its host activity to show another fragment by tag, with an optional step
 * number.
 */
interface IFLAnalysisActivity {
    /**
     * Inflate the [fragmentTag] fragment.
     * @param fragmentTag the tag of the fragment to inflate
     * @param stepNumber Can be null. The step (fragment) to inflate.
     * @param currentCategory the category title to display in the banner head.
     */
    fun inflateFragment(fragmentTag: String, stepNumber: Int?, currentCategory: String?)
}
