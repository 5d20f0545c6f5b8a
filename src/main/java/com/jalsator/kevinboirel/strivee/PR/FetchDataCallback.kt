/*
 * Callback that accepts a fetched integer and does nothing with it.
 */
package com.jalsator.kevinboirel.strivee.PR

object FetchDataCallback : (Int) -> Unit {
    override operator fun invoke(fetchedData: Int) {
    }
}
