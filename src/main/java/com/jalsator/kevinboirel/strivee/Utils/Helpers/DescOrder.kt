/*
 * Sorts numbers from largest to smallest: each argument is cast to Number and compared as a Double
 * with the arguments swapped.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import java.util.Comparator

class DescOrder : Comparator<Any?> {

    override fun compare(
        a: Any?,
        b: Any?
    ): Int {
        return compare((a as Number).toDouble(), (b as Number).toDouble())
    }

   fun compare(
        a: Double,
        b: Double
    ): Int  = b.compareTo(a)

}
