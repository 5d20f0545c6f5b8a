/*
 * Stores each reported result and round count in the given Ref holders, so code sharing those refs
 * reads the latest values.
 */
package com.jalsator.kevinboirel.strivee.Wod

import kotlin.jvm.internal.Ref

internal class StoreEnteredResult(private val resultUsed: Ref.DoubleRef, private val roundsUsed: Ref.IntRef) : (Double, Int) -> Unit {
    override fun invoke(element: Double, element1: Int) {
        resultUsed.element = element;
        roundsUsed.element = element1;
    }
}
