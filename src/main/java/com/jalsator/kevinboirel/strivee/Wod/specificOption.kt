package com.jalsator.kevinboirel.strivee.Wod

/**
 * Lists four constants, onlyLog, logAndScores, onlyScores and none, with no data attached.
 */
enum class specificOption {onlyLog, logAndScores, onlyScores, none}
