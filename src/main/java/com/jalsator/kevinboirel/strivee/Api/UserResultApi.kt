/*
 * Stores, reads and deletes documents in the Firestore "userresults" collection, each pairing a
 * userID with a wodID. The two add methods take the user id from Api.user.currentUserID and do
 * nothing when it is null. The read and delete methods take the user id as an argument instead.
 * All answers arrive asynchronously through Firestore task listeners, and failures are only
 * logged, never passed to the callbacks.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.UserResult
import com.google.firebase.firestore.FirebaseFirestore

class UserResultApi {

    private val mFirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Every method uses this one collection reference, so all queries and writes hit the same
     * collection.
     */
    private val REF_USERRESULT = mFirebaseFirestore.collection("userresults")

    /**
     * Firestore generates the document id, which is only logged on success.
     */
    fun addResult(wodID: String) {
        if (Api.user.currentUserID == null) return

        val uid = Api.user.currentUserID
        val data = hashMapOf<String, Any?>(
                "userID" to uid,
                "wodID" to wodID
        )

        REF_USERRESULT.add(data)
                .addOnSuccessListener {
                    Log.d(TAG, "DocumentSnapshot written with ID: ${it.id}")
                }
                .addOnFailureListener {
                    Log.w(TAG, "Error adding document", it)
                }
    }

    /**
     * This is the same write as addResult, but completed runs only on success. On failure, or with
     * no current user, it is never invoked.
     */
    fun addResultWithCompletion(wodID: String, completed: () -> Unit) {
        if (Api.user.currentUserID == null) return

        val uid = Api.user.currentUserID
        val data = hashMapOf<String, Any?>(
                "userID" to uid,
                "wodID" to wodID
        )

        REF_USERRESULT.add(data)
                .addOnSuccessListener {
                    completed()
                }
                .addOnFailureListener {
                    Log.w(TAG, "Error adding document", it)
                }
    }

    /**
     * Completion is called once per matching document with that document's wodID and false, or
     * once with (null, true) when nothing matches. Callers must therefore collect values across
     * calls: two matching documents mean two callbacks.
     */
    fun observeResultsFromUser(id: String, completion: (String?, Boolean) -> Unit) {
        REF_USERRESULT.whereEqualTo("userID", id)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (task.result!!.isEmpty) {
                            completion(null, true)
                        } else {
                            for (document in task.result!!) {
                                val result = UserResult.transformUserResult(document.data, document.id)
                                completion(result.wodID, false)
                            }
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                }
    }

    /**
     * Deletes every document that matches both ids. Completed runs once per successful deletion,
     * so zero matches means it never runs.
     */
    fun deleteUserResult(wodID: String, userID: String, completed: () -> Unit) {
        REF_USERRESULT.whereEqualTo("userID", userID)
                .whereEqualTo("wodID", wodID)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        for (document in task.result!!) {
                            REF_USERRESULT.document(document.id)
                                    .delete()
                                    .addOnSuccessListener {
                                        completed()
                                    }
                                    .addOnFailureListener {
                                        Log.w(TAG, "Error deleting document", it)
                                    }
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                }
    }

    companion object {
        private const val TAG = "UserResultApi"
    }
}
