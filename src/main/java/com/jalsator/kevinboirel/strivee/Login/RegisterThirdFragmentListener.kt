/*
 * Callback that reports an uploaded image's URL, which may be null.
 */
package com.jalsator.kevinboirel.strivee.Login

interface RegisterThirdFragmentListener {
    fun uploadImageCompleted(imageUrl: String?)
}
