/*
 * Handles the result of an EditProfileFragment password check. When it is correct,
 * saveChanges(false) runs first, and then the text of the email field is stored in
 * SettingService.mail. When it is wrong, a red toast is shown and the fragment's password dialog
 * is cancelled, so no changes are saved.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.widget.Toast

import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.muddzdev.styleabletoastlibrary.StyleableToast

internal class PasswordDialogResult(private val fragment: EditProfileFragment) : (Boolean) -> Unit {

    override fun invoke(correct: Boolean) {
        if (correct) {
            fragment.saveChanges(false)
            val email = fragment.mEmailText.text.toString()
            SettingService.mail = email
        } else {
            StyleableToast.makeText(fragment.mContext, App.appContext.getString(R.string.Incorrect_password), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
            fragment.passwordDialog.cancel()
        }
    }
}
