/*
 * Calls Api.wod.decrementCounter for wodID and then runs completion; it takes no argument.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

internal class DeleteLeaderboardResultCallback(private val wodID: String, val completion: () -> Unit) : () -> Unit {
        override fun invoke() {
            Api.wod.decrementCounter(wodID)
            completion.invoke()
        }

    }
