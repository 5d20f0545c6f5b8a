/*
 * Wraps the Firestore "comments_result" collection so callers can add a comment, delete one by
 * document ID, and fetch every comment whose scoreID matches. Each call returns at once and
 * reports later through its callbacks, which run from the Firestore task listeners. When adding or
 * deleting fails, the error is only logged and the caller's callback never runs.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.Comment
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

class CommentApi {
    private val mFirebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val REF_COMMENTS: CollectionReference = mFirebaseFirestore.collection("comments_result")

    /**
     * Firestore generates the new document ID, and completion receives it only after a successful
     * write.
     */
    fun sendComment(data: HashMap<String, Any>, completion: (commentID: String) -> Unit) {
        REF_COMMENTS.add(data)
                .addOnSuccessListener { documentReference -> completion(documentReference.id) }
                .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
    }

    fun deleteComment(commentID: String?, completed: () -> Unit) {
        // commentID must be non-null, because the !! throws before any delete request is made.
        REF_COMMENTS.document(commentID!!)
                .delete()
                .addOnSuccessListener {
                    completed()
                    Log.d(TAG, "DocumentSnapshot successfully deleted!")
                }
                .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
    }

    //Loads the comments of a score: completion is called for each comment, completed with the list sorted newest first
    fun getScoreComments(scoreID: String?, completion: (nextUpdate: Comment?, noData: Boolean) -> Unit,
                         completed: (commentList: ArrayList<Comment>) -> Unit) {
        val commentsList = ArrayList<Comment>()
        REF_COMMENTS.whereEqualTo("scoreID", scoreID)
                .get().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // When no comment matches, completion reports noData and completed is not
                        // called at all.
                        if (task.result!!.isEmpty) {
                            completion(null, true)
                        } else {
                            for (document in task.result!!) {
                                // Firestore returns the date as a Timestamp, so it is swapped for
                                // a java.util.Date before transformComment reads the map.
                                val documentData = document.data as HashMap<String, Any>
                                if (documentData.containsKey("date") && documentData["date"] != null) {
                                    val date = document.getTimestamp("date")!!
                                    documentData["date"] = date.toDate()
                                }
                                val dataModel = Comment.transformComment(documentData, document.id)
                                commentsList.add(dataModel)
                                completion(dataModel, false)
                            }
                            if (!commentsList.isEmpty()) {
                                // The arguments are named in reverse (m2, m1), so dates sort in
                                // descending order, and every comment reaching this line is
                                // expected to carry a date.
                                commentsList.sortWith(Comparator { m2, m1 -> m1.date!!.compareTo(m2.date) })
                            }
                            completed(commentsList)
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                        // A failed query is reported exactly like an empty result, so the callback
                        // alone cannot tell the two apart.
                        completion(null, true)
                    }
                }
    }

    companion object {

        private const val TAG = "CommentApi"
    }
}
