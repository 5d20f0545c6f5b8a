/*
 * A completion callback for sending a comment; it does nothing when called.
 */
package com.jalsator.kevinboirel.strivee.Wod

internal object SendCommentNoop : () -> Unit {
    override fun invoke() {}
}
