/*
 * A completion callback that does nothing when invoked.
 */
package com.jalsator.kevinboirel.strivee.Wod

object FetchWorkoutsCallback: () -> Unit {

    override fun invoke() {}
}
