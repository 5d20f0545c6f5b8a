/*
 * Names the two tab choices, workout and community, as enum constants.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

enum class OpenCurrentTab {workout, community}
