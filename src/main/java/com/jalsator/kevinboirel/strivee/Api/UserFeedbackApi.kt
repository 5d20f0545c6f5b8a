/*
 * Reads and writes a user's daily mood and energy feedback in the Firestore "userFeedbacks"
 * collection, matched by user ID and date string. Callers use a 1–5 scale, while stored documents
 * hold 0, 25, 50, 75 or 100, and the two private mappers convert in each direction. Saving first
 * runs the read query: an existing document is updated, otherwise a new one is added. Both public
 * methods return at once when there is no current user ID. Errors are only logged, so completion
 * callbacks are not called on failure.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.UserFeedback
import com.google.firebase.firestore.FirebaseFirestore

class UserFeedbackApi {
    // --- PROPERTIES ---
    private val mFirebaseFirestore = FirebaseFirestore.getInstance()
    private val REF_USERFEEDBACK = mFirebaseFirestore.collection("userFeedbacks")


    companion object {
        private const val TAG = "UserFeedbackApi"
    }

    fun getFeedbacksFromCurrentUserAndDate(dateString: String, completion: (feedback: UserFeedback?) -> Unit) {

        // Returns without calling completion when Api.user.currentUserID is null.
        val currentUserID = Api.user.currentUserID ?: return

        Log.d(TAG, "updateMoodAndEnergy: @moodiAA $currentUserID")
        Log.d(TAG, "updateMoodAndEnergy: @moodiA $dateString")
        REF_USERFEEDBACK
                .whereEqualTo("userID", currentUserID)
                .whereEqualTo("dateString", dateString)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // An empty result yields null, which the save path reads as no document
                        // existing yet.
                        if (task.result!!.isEmpty){
                            completion(null)
                        }
                        else{
                            // Completion runs once per matching document, so duplicates for the
                            // same user and date call it several times.
                            for (document in task.result!!) {
                                Log.d(TAG, "updateMoodAndEnergy: @moodiB")
                                val dict = document.data
                                val docID = document.id
                                val item = UserFeedback.transformUserFeedback(dict, docID)
                                // Stored percentages go back to the 1–5 scale; for example 75
                                // becomes 4, and a value such as 30 becomes -1.
                                item.mood?.let { item.mood = convertFeedbackPercentageToNb(it) }
                                item.energy?.let { item.energy = convertFeedbackPercentageToNb(it) }
                                completion(item)
                            }
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                }
    }

    fun setFeedbacksFromCurrentUserAndDate(dateString: String, feedbackDict: HashMap<String, Any?>, completion: () -> Unit) {

        val currentUserID = Api.user.currentUserID ?: return

        // Mutates the caller's map in place: it gains userID and dateString, and its mood and
        // energy are replaced by percentages.
        feedbackDict["userID"] = currentUserID
        feedbackDict["dateString"] = dateString

        // Only Int values are converted; for example mood 3 is stored as 50, and a value of
        // another type is written unchanged.
        val moodNb = feedbackDict["mood"] as? Int
        val energyNb = feedbackDict["energy"] as? Int

        moodNb?.let{feedbackDict["mood"] = convertFeedbackToPercentage(it)}
        energyNb?.let{feedbackDict["energy"] = convertFeedbackToPercentage(it)}

            // If several documents match, this callback runs once for each, which can start
            // several updates.
            getFeedbacksFromCurrentUserAndDate(dateString){

                val docID = it?.id
                it?.let{ feedback ->
                    docID?.let{
                        // Update the existing feedback document
                        updateFeedbacksFromUserAndDate(it, feedbackDict) {
                            completion()
                        }

                    }
                }

                // Runs when the lookup returned null, adding a new document with a
                // Firestore-generated ID.
                docID ?: let {
                    // Add feedback document to collection
                    REF_USERFEEDBACK.add(feedbackDict)
                            .addOnSuccessListener {
                                completion()
                            }
                            .addOnFailureListener { e ->
                                Log.w(TAG, "Error adding document", e)
                            }

                }

            }

    }

    /**
     * update writes only the keys present in feedbackData and leaves the document's other fields
     * untouched.
     */
    private fun updateFeedbacksFromUserAndDate(docID: String, feedbackData: HashMap<String, Any?>, completion: () -> Unit) {
        REF_USERFEEDBACK
                .document(docID)
                .update(feedbackData)
                .addOnSuccessListener {
                    completion()
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "Error updating document", e)
                }
    }

    /**
     * Both converters return -1 for any input outside their five known values.
     */
    private fun convertFeedbackPercentageToNb(feedbackPercentage: Int): Int {
        return when (feedbackPercentage) {
            0 -> 1
            25 -> 2
            50 -> 3
            75 -> 4
            100 -> 5
            else -> -1
        }
    }

    private fun convertFeedbackToPercentage(feedbackNb: Int): Int {
        return when (feedbackNb) {
            1 -> 0
            2 -> 25
            3 -> 50
            4 -> 75
            5 -> 100
            else -> -1
        }
    }
}
