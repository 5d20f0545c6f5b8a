/*
 * Carries a single mutable userID, which stays null until a caller sets it.
 */
package com.jalsator.kevinboirel.strivee.Utils

class OpenAthleteSelectEvent {
    var userID: String? = null
}
