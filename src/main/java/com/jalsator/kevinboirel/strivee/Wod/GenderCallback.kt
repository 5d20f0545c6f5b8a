/*
 * Reads the user's gender and forwards it to completed, skipping the call when gender is null.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.User

internal class GenderCallback(val completed: (user: Int) -> Unit) : (User) -> Unit {
        override fun invoke(user: User) {
            user.gender?.let(completed)
        }

    }
