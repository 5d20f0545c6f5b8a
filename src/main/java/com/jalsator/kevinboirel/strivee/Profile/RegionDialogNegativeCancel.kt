/*
 * Button callback that cancels the MaterialDialog it is given.
 */
package com.jalsator.kevinboirel.strivee.Profile

import com.afollestad.materialdialogs.MaterialDialog

internal object RegionDialogNegativeCancel : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.cancel()
    }
}
