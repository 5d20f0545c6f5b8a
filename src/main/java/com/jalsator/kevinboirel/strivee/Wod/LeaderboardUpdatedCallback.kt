/*
 * Adapter that forwards each no-argument call to the wrapped completion lambda.
 */
package com.jalsator.kevinboirel.strivee.Wod

internal class LeaderboardUpdatedCallback(private val completed: () -> Unit) : () -> Unit {
    override fun invoke() {
        completed()
    }
}
