/*
 * Carries a single mutable dateString, which stays null until a caller sets it.
 */
package com.jalsator.kevinboirel.strivee.Utils

class RefreshCustomWorkoutEvent {
    var dateString: String? = null

}
