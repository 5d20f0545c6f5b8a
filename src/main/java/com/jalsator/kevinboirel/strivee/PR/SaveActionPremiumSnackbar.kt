/*
 * Shows a snackbar in the fragment's parent layout only when both App flags are true.
 */
package com.jalsator.kevinboirel.strivee.PR

import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.showSnackbar

class SaveActionPremiumSnackbar(private val fragment: UpdatePRFragment) : () -> Unit {
    override operator fun invoke() {
        if (
            App.fitlevellaunched == true &&
            App.userCurrentlyPremium == true
        ) {
            // The cast throws if mContext is not an UpdatePRActivity.
            showSnackbar(fragment.mContext as UpdatePRActivity, fragment.parentLayout)
        }
    }
}
