/*
 * Mutable carrier for profile values, where every field is nullable and null until assigned.
 */
package com.jalsator.kevinboirel.strivee.Utils

class ChangeProfileInfoEvent {
    var age: String? = null
    var weight: Int? = null
    var height: Int? = null
    var division: String? = null
    var region: String? = null
    var team: String? = null
}
