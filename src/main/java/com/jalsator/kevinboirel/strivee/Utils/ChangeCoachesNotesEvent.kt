/*
 * Mutable carrier for a workout ID and its new note, null until assigned.
 */
package com.jalsator.kevinboirel.strivee.Utils

class ChangeCoachesNotesEvent {
    var workoutID: String? = null
    var newNote: String? = null
}
