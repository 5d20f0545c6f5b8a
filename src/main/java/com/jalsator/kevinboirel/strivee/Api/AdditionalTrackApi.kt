/*
 * Reads one document from the Firestore "trackslist" collection by id, turns its fields into an
 * AdditionalTrack and passes it to the caller's callback. The callback runs only when the read
 * succeeds and the document exists. A missing document or a failed read is only logged, so the
 * caller gets no reply.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

class AdditionalTrackApi {

    private val mFirebaseFirestore = FirebaseFirestore.getInstance()
    private val REF_TRACKSLIST: CollectionReference = mFirebaseFirestore.collection("trackslist")

    fun getTrackWithID(id :String?, callback: (AdditionalTrack) -> Unit) {
        // A null id throws NullPointerException here, before any request is sent.
        REF_TRACKSLIST.document(id!!).get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val document = task.result
                    if (document!!.exists()) {
                        val data = document.data as HashMap<String, Any>?
                        val track = AdditionalTrack.transformTrack(data!!, document.id)
                        // The callback runs before the log line, inside Firestore's completion
                        // listener.
                        callback(track)
                        Log.d(TAG, "DocumentSnapshot data: " + document.data)
                    } else {
                        Log.d(TAG, "Additional track does not exist :/")
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.exception)
                }
            }
    }

    companion object {

        private const val TAG = "AdditionalTrackApi"
    }
}
