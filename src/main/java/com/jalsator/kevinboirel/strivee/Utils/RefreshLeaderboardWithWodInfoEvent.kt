/*
 * Carries a single mutable wodID, which stays null until a caller sets it.
 */
package com.jalsator.kevinboirel.strivee.Utils

class RefreshLeaderboardWithWodInfoEvent {
    var wodID: String? = null
}
