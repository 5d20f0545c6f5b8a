/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.jalsator.kevinboirel.strivee.Utils

class ChangePREvent
