/*
 * Mutable carrier for one date string, null until assigned.
 */
package com.jalsator.kevinboirel.strivee.Utils

class DeleteCheckWorkoutEvent {
    var dateString: String? = null
}
