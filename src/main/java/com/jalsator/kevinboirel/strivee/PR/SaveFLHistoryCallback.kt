/*
 * Saves a value to the FL history in two steps. The first callback ignores its input and asks the
 * fragment's fetchDataUpdate for a fresh value. That value's callback sends it, as a Double, with
 * the document ID and date to Api.fl.addFLworkoutsHistory. The completion callback passed along
 * does nothing.
 */
package com.jalsator.kevinboirel.strivee.PR

import com.jalsator.kevinboirel.strivee.Api.Api

class SaveFLHistoryCallback(private val fragment: UpdatePRFragment,
                            private val docID: String,
                            private val datePRString: String) : (Int) -> Unit {

    override operator fun invoke(fetchedData: Int) {
        //here, saving the data in fitlevel history
        fragment.fetchDataUpdate(SaveFLHistoryUpdateCallback(docID, datePRString))
    }
}

class SaveFLHistoryUpdateCallback(private val docID: String,
                                  private val datePRString: String) : (Int) -> Unit {

    override operator fun invoke(resultSecs: Int) {
        Api.fl.addFLworkoutsHistory(docID, datePRString, resultSecs.toDouble(), SaveFLHistoryDoneCallback)
    }
}

object SaveFLHistoryDoneCallback : () -> Unit {
    override operator fun invoke() {
        //do nothing
    }
}
