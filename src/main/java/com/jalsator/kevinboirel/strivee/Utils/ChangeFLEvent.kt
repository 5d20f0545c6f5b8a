/*
 * Carries one flag, fromAnalysis, which is false unless set.
 */
package com.jalsator.kevinboirel.strivee.Utils

class ChangeFLEvent {
    var fromAnalysis: Boolean = false
}
