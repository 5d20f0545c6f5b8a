/*
 * Mutable carrier for one unit string, null until assigned.
 */
package com.jalsator.kevinboirel.strivee.Utils

class ChangeUnitEvent {
    var unit: String? = null
}
