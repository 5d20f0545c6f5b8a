/*
 * Mutable carrier for a box id and name, both null until assigned.
 */
package com.jalsator.kevinboirel.strivee.Utils

class ChangeBoxEvent {
    var boxId: String? = null
    var boxName: String? = null
}
