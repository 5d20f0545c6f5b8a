/*
 * Shows a snackbar in the fragment's parent layout only when both App.fitlevellaunched and
 * App.userCurrentlyPremium are true; otherwise invoking it does nothing.
 */
package com.jalsator.kevinboirel.strivee.PR

import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.showSnackbar

class OnActivityResultPremiumSnackbar (private val fragment: UpdatePRFragment) : () -> Unit {
    override  operator fun invoke() {
        if (
                App.fitlevellaunched &&
                App.userCurrentlyPremium
        ) {
            showSnackbar(fragment.mContext, fragment.parentLayout)
        }
    }
}
