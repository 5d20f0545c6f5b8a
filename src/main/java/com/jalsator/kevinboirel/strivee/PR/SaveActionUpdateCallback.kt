/*
 * Passes a fetched integer, as a Double, to updateFL with the date, both FL values, the PR and box
 * IDs and a SaveActionPremiumSnackbar; it does nothing if either FL value is null.
 */
package com.jalsator.kevinboirel.strivee.PR

import com.jalsator.kevinboirel.strivee.Utils.updateFL

class SaveActionUpdateCallback (private val fragment: UpdatePRFragment,
                                private val datePRString : String ) : (Int) -> Unit {

    override operator fun invoke(fetchedData: Int) {
        if ( fragment.mMainFL != null && fragment.mFL != null) {
            updateFL(
                datePRString, fragment.mMainFL!!, fragment.mFL!!,fetchedData.toDouble(), fragment.mPRID, fragment.mBoxID,
                SaveActionPremiumSnackbar(fragment)

            )
        }
    }
}
