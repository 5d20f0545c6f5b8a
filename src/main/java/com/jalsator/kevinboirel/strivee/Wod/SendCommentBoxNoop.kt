/*
 * A completion callback for sending a box comment; it does nothing when called.
 */
package com.jalsator.kevinboirel.strivee.Wod

internal object SendCommentBoxNoop : () -> Unit {
    override fun invoke() {}
}
