/*
 * Orders UserPR records by ascending value, and both values must be non-null.
 */
package com.jalsator.kevinboirel.strivee.Model

import java.util.Comparator

class UserPRComp : Comparator<UserPR> {
    override fun compare(e1: UserPR, e2: UserPR): Int {
        return e1.value!!.compareTo(e2.value!!)
    }
}
