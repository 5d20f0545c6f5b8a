/*
 * Holds a no-argument completion and calls it directly each time this is invoked.
 */
package com.jalsator.kevinboirel.strivee.Wod

internal class LogWorkoutLeaderboardResultCallback(val completion: () -> Unit) : () -> Unit {
        override fun invoke() {
            completion.invoke()
        }

    }
