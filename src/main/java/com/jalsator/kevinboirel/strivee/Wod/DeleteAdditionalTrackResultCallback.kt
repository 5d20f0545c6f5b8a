/*
 * Ignores its String argument, calls Api.wod.decrementCounter for the captured wodID, then runs
 * completion.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Api.Api

internal class DeleteAdditionalTrackResultCallback(private val wodID: String, val completion: () -> Unit) : (String) -> Unit {
        override fun invoke(p1: String) {
            Api.wod.decrementCounter(wodID)
            completion.invoke()
        }

    }
