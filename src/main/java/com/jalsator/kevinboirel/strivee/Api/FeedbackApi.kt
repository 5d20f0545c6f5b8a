/*
 * Reads and writes feedback result documents in the Firestore "feedbackresults" collection, each
 * tagged with the signed-in user's ID and a workout ID. addFeedbackResult creates an entry and
 * returns the generated document ID. updateResult later changes an entry by that ID. The two
 * lookup methods query by workout and user to find an existing entry. Every operation is
 * asynchronous, so results arrive only through the callbacks, and failures are logged without
 * invoking them.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date

class FeedbackApi {

    private val mFirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Every query and write below goes through this collection reference, so all feedback
     * documents live at this one top-level path.
     */
    private val REF_FEEDBACK = mFirebaseFirestore.collection("feedbackresults")

    fun addFeedbackResult(date: Date, dateString: String, concernID: String, result: Double, resultType: String, wodID: String, resultID: String, completion: (feedbackResultId: String) -> Unit){

        // Without a signed-in user the method returns silently and completion never runs, so a
        // caller waiting on it gets no signal.
        val currentUserID = Api.user.getCurrentUserID()
        if (currentUserID == null){
            return
        }

        // userID comes from the session rather than from a parameter, and the lookup methods
        // filter on this field.
        val feedbackResult = HashMap<String, Any?>()
        feedbackResult["concernID"] = concernID
        feedbackResult["date"] = date
        feedbackResult["dateString"] = dateString
        feedbackResult["result"] = result
        feedbackResult["resultType"] = resultType
        feedbackResult["userID"] = currentUserID
        feedbackResult["wodID"] = wodID
        feedbackResult["resultID"] = resultID



        REF_FEEDBACK.add(feedbackResult)
            .addOnSuccessListener { documentReference ->
                val feedbackResultId = documentReference.id
                // This generated document ID is what updateResult later needs in order to target
                // this entry.
                completion(feedbackResultId)
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Vérifie si on a déjà complété ce feedback
     * Si oui, retourne l'ID du feedback et l'ID du résultat associé
     */
    fun isFeedbackResultExists(wodID: String, completion: (feedbackID: String?, resultID: String?) -> Unit){
        val currentUserID = Api.user.getCurrentUserID()
        if (currentUserID == null){
            return
        }

        // Filters on both wodID and userID. completion is called once per matching document, so if
        // several entries exist for the same workout and user, the callback fires several times.
        REF_FEEDBACK.whereEqualTo("wodID", wodID)
            .whereEqualTo("userID", currentUserID)
            .get()
            .addOnCompleteListener{ task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        // Le feedback n'existe pas
                        completion(null, null)
                    } else {
                        // Le feedback existe et on le renvoie à la completion handler.
                        for (document in task.result!!) {
                            val feedbackData = document.data
                            // A document without a resultID field, or with null stored there,
                            // still reports its own ID, with null as the result ID.
                            if (feedbackData.containsKey("resultID") && feedbackData["resultID"] !=null) {
                                completion(document.id, feedbackData["resultID"] as String)
                            } else {
                                completion(document.id, null)
                            }
                        }
                    }
                } else {
                    // On a failed query only a log line is written, and completion is not called.
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }

    }

    /**
     * Runs the same query as isFeedbackResultExists but reports the stored result value instead of
     * IDs. A null argument means either that no document matched or that the matching document's
     * result is missing or null.
     */
    fun isFeedbackResultExistsWithMark(wodID: String, completion: (feedbackMark: Double?) -> Unit){
        val currentUserID = Api.user.getCurrentUserID()
        if (currentUserID == null){
            return
        }


        REF_FEEDBACK.whereEqualTo("wodID", wodID)
            .whereEqualTo("userID", currentUserID)
            .get()
            .addOnCompleteListener{ task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        // Le feedback n'existe pas
                        completion(null)
                    } else {
                        // Le feedback existe et on renvoie sa note à la completion handler.
                        for (document in task.result!!) {
                            val feedbackData = document.data
                            if (feedbackData.containsKey("result") && feedbackData["result"] !=null) {
                                completion(feedbackData["result"] as Double)
                            } else {
                                completion(null)
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }

    }

    /**
     * Applies a partial update, so only the keys in data change, and the document must already
     * exist, as it does for an ID from addFeedbackResult or isFeedbackResultExists. completed runs
     * before the success log and never runs on failure.
     */
    fun updateResult(feedbackID: String, data: Map<String, Any>, completed: () -> Unit){

        REF_FEEDBACK.document(feedbackID).update(data)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
            }

    }

    companion object {
        private const val TAG = "FeedbackApi"
    }


}
