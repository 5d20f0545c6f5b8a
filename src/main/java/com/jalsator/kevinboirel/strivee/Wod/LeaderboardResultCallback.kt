/*
 * Adapts a completion to a no-argument callback that only calls it.
 */
package com.jalsator.kevinboirel.strivee.Wod

internal class LeaderboardResultCallback(private val completion: () -> Unit) : () -> Unit {
    override fun invoke() {
        completion()
    }
}
