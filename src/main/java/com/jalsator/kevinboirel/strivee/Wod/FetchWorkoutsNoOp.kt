/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.jalsator.kevinboirel.strivee.Wod

object FetchWorkoutsNoOp : () -> Unit {
    override fun invoke() {
    }
}
