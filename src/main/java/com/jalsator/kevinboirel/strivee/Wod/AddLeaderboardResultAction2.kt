package com.jalsator.kevinboirel.strivee.Wod

/**
 * Forwards straight to completion with no work before or after it.
 */
internal class AddLeaderboardResultAction2(val completion: () -> Unit) : () -> Unit {
        override fun invoke() {
            completion.invoke()
        }

    }
