/*
 * Wraps a no-argument completion and runs it unchanged on every invoke.
 */
package com.jalsator.kevinboirel.strivee.Wod

internal class LogWorkoutAdditionalTrackResultCallback(val completion: () -> Unit) : () -> Unit {
        override fun invoke() {
            completion.invoke()
        }

    }
