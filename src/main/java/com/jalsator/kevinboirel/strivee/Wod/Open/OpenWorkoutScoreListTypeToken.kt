/*
 * Supplies the generic type of an OpenWorkoutScore list for Gson deserialization.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.google.gson.reflect.TypeToken

internal class OpenWorkoutScoreListTypeToken : TypeToken<ArrayList<OpenWorkoutScore>>()
