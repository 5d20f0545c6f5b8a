package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date

/**
 * Holds no state beyond the Firestore collection reference, so every method can be called in any
 * order; all work happens in asynchronous Firestore task listeners.
 */
class WodResultApi {
    private val mFirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Every query, add, update and delete in this class goes through this one collection
     * reference.
     */
    private val REF_WODRESULT = mFirebaseFirestore.collection("wodresults")

    /**
     * Writes a result that carries rounds and a finished flag. The completion receives a WodResult
     * whose ID is the newly generated document ID.
     */
    fun addResult(date: Date, dateString: String, concernID: String, result: Double, resultType: String, rxMode: Boolean, userMode: Boolean, wodID: String, rounds: Int, complete: Boolean, note: String?, completion: (result: WodResult) -> Unit) {
        // With no signed-in user the method returns at once: nothing is written and completion is
        // never called.
        val userID = Api.user.currentUserID ?: return

        // isForTimeFinished is stored as a number rather than a boolean, for example complete =
        // true gives 1 and false gives 0. The userMode argument is stored under the key "isUser",
        // which observeUserResult filters on.
        val wodResult = hashMapOf(
            "date" to date,
            "dateString" to dateString,
            "userID" to userID,
            "concernID" to concernID,
            "result" to result,
            "resultType" to resultType,
            "rounds" to rounds,
            "rxMode" to rxMode,
            "isUser" to userMode,
            "isForTimeFinished" to if (complete == true) 1 else 0,
            "wodID" to wodID
        )

        // A null note leaves the "note" key out of the document entirely rather than storing a
        // null value.
        if (note !== null) {
            wodResult["note"] = note;
        }

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val data = hashMapOf(
                    "date" to date,
                    "dateString" to dateString,
                    "userID" to userID,
                    "concernID" to concernID,
                    "result" to result,
                    "resultType" to resultType,
                    "rounds" to rounds.toLong(),
                    "rxMode" to rxMode,
                    "isUser" to userMode,
                    "isForTimeFinished" to if (complete == true) 1.toLong() else 0.toLong(),
                    "wodID" to wodID
                )

                if (note !== null) {
                    data["note"] = note;
                }

                // The success callback rebuilds the map instead of reusing wodResult because
                // Firestore reads integers back as Long. Passing Longs here gives
                // transformWodResult the same shape it gets from a read. The note is added the
                // same way it was for the written document.
                val wodres = WodResult.transformWodResult(data, documentReference.id);
                // The completion runs only on a successful write, so a caller waiting on it gets
                // no signal after a failure beyond the log line.
                completion(wodres);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Same write as addResult, plus the dayFixedNb number and an optional privacy flag.
     */
    fun addFixedResult(isPrivate: Boolean, dayFixedNb: Int, date: Date, dateString: String, concernID: String, result: Double, resultType: String, rxMode: Boolean, userMode: Boolean, wodID: String, rounds: Int, complete: Boolean, note: String?, completion: (result: WodResult) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        val wodResult = hashMapOf(
            "dayFixedNb" to dayFixedNb,
            "date" to date,
            "dateString" to dateString,
            "userID" to userID,
            "concernID" to concernID,
            "result" to result,
            "resultType" to resultType,
            "rounds" to rounds,
            "rxMode" to rxMode,
            "isUser" to userMode,
            "isForTimeFinished" to if (complete == true) 1 else 0,
            "wodID" to wodID
        )

        if (note !== null) {
            wodResult["note"] = note;
        }

        // Only true is written; a false isPrivate leaves the key absent instead of storing false.
        if(isPrivate) {
            wodResult["isPrivate"] = true;
        }

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val data = hashMapOf(
                    "dayFixedNb" to dayFixedNb.toLong(),
                    "date" to date,
                    "dateString" to dateString,
                    "userID" to userID,
                    "concernID" to concernID,
                    "result" to result,
                    "resultType" to resultType,
                    "rounds" to rounds.toLong(),
                    "rxMode" to rxMode,
                    "isUser" to userMode,
                    "isForTimeFinished" to if (complete == true) 1.toLong() else 0.toLong(),
                    "wodID" to wodID
                )

                if (note !== null) {
                    data["note"] = note;
                }

                if(isPrivate) {
                    data["isPrivate"] = true;
                }

                // dayFixedNb, rounds and isForTimeFinished reach transformWodResult as Long here,
                // matching what a later read of this document yields.
                val wodres = WodResult.transformWodResult(data, documentReference.id);
                completion(wodres);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Writes a per-set result. resultType is always "sets", and no rounds or isForTimeFinished
     * fields are stored.
     */
    fun addFixedSetsResult(isPrivate: Boolean, dayFixedNb: Int, date: Date, dateString: String, concernID: String, result: Double, setsResult: java.util.ArrayList<HashMap<String, Any>>, rxMode: Boolean, userMode: Boolean, wodID: String, note: String?, completion: (result: WodResult) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        // The setsResult list of maps is stored as a nested array inside the document, and the
        // same list object is handed on to transformWodResult after the write.
        val wodResult = hashMapOf(
            "dayFixedNb" to dayFixedNb,
            "date" to date,
            "dateString" to dateString,
            "userID" to userID,
            "concernID" to concernID,
            "result" to result,
            "setsResult" to setsResult,
            "resultType" to "sets",
            "rxMode" to rxMode,
            "isUser" to userMode,
            "wodID" to wodID
        )

        if (note !== null) {
            wodResult["note"] = note;
        }

        if(isPrivate) {
            wodResult["isPrivate"] = true;
        }

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val data = hashMapOf(
                    "dayFixedNb" to dayFixedNb.toLong(),
                    "date" to date,
                    "dateString" to dateString,
                    "userID" to userID,
                    "concernID" to concernID,
                    "result" to result,
                    "setsResult" to setsResult,
                    "resultType" to "sets",
                    "rxMode" to rxMode,
                    "isUser" to userMode,
                    "wodID" to wodID
                )

                if (note !== null) {
                    data["note"] = note;
                }

                if(isPrivate) {
                    data["isPrivate"] = true;
                }

                // This copy gets note and isPrivate the same way they were added to the written
                // document.
                val wodres = WodResult.transformWodResult(data, documentReference.id);
                completion(wodres);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Writes a feedback entry carrying a numeric result. resultType is always "feedback" and
     * rxMode is always true. No note or privacy flag is ever stored.
     */
    fun addFixedFeedbackResult(dayFixedNb: Int, date: Date, dateString: String, concernID: String, result: Double, userMode: Boolean, wodID: String, completion: (result: WodResult) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        val wodResult = hashMapOf(
            "dayFixedNb" to dayFixedNb as Int,
            "concernID" to concernID,
            "date" to date,
            "dateString" to dateString,
            "result" to result,
            "resultType" to "feedback",
            "rxMode" to true,
            "isUser" to userMode,
            "userID" to userID,
            "wodID" to wodID
        )

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val data = hashMapOf(
                    "dayFixedNb" to dayFixedNb.toLong(),
                    "concernID" to concernID,
                    "date" to date,
                    "dateString" to dateString,
                    "result" to result,
                    "resultType" to "feedback",
                    "rxMode" to true,
                    "isUser" to userMode,
                    "userID" to userID,
                    "wodID" to wodID
                )

                val wodres = WodResult.transformWodResult(data, documentReference.id);
                completion(wodres);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Writes a checkbox-style result. The completion receives both the converted WodResult and the
     * new document ID.
     */
    fun addFixedCheckResult(dayFixedNb: Int, date: Date, dateString: String, concernID: String, checked: Boolean, userMode: Boolean, wodID: String, completion: (result: WodResult, docID: String) -> Unit) {
        val userID = Api.user.currentUserID ?: return
        // The boolean is mirrored into a numeric result so check entries still have a comparable
        // "result": checked = true gives 1.0, false gives 0.0. The raw boolean is also kept under
        // "checked".
        val result = if (checked == true) 1.0 else 0.0;

        val wodResult = hashMapOf(
            "dayFixedNb" to dayFixedNb as Int,
            "date" to date,
            "dateString" to dateString,
            "userID" to userID,
            "concernID" to concernID,
            "result" to result,
            "resultType" to "check",
            "checked" to checked,
            "rxMode" to true,
            "isUser" to userMode,
            "wodID" to wodID
        )

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val data = hashMapOf(
                    "dayFixedNb" to dayFixedNb.toLong(),
                    "date" to date,
                    "dateString" to dateString,
                    "userID" to userID,
                    "concernID" to concernID,
                    "result" to result,
                    "resultType" to "check",
                    "checked" to checked,
                    "rxMode" to true,
                    "isUser" to userMode,
                    "wodID" to wodID
                )

                val wodres = WodResult.transformWodResult(data, documentReference.id);
                // This is the same ID already passed to transformWodResult, also handed out on its
                // own for callers that need it directly.
                val docID = documentReference.id
                completion(wodres, docID);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Non-fixed feedback write; the same map as addFixedFeedbackResult but without dayFixedNb.
     */
    fun addFeedbackResult(date: Date, dateString: String, concernID: String, result: Double, userMode: Boolean, wodID: String, completion: (result: WodResult, docID: String) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        val wodResult = hashMapOf(
            "concernID" to concernID,
            "date" to date,
            "dateString" to dateString,
            "result" to result,
            "resultType" to "feedback",
            "rxMode" to true,
            "isUser" to userMode,
            "userID" to userID,
            "wodID" to wodID
        )

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val wodres = WodResult.transformWodResult(wodResult, documentReference.id);
                val docID = documentReference.id
                completion(wodres, docID);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Non-fixed version of addFixedSetsResult: the same fields without dayFixedNb and isPrivate,
     * and with an optional note.
     */
    fun addSetsResult(date: Date, dateString: String, concernID: String, result: Double, setsResult: java.util.ArrayList<HashMap<String, Any>>, rxMode: Boolean, userMode: Boolean, wodID: String, note: String?, completion: (result: WodResult) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        val wodResult = hashMapOf(
            "date" to date,
            "dateString" to dateString,
            "userID" to userID,
            "concernID" to concernID,
            "result" to result,
            "setsResult" to setsResult,
            "resultType" to "sets",
            "rxMode" to rxMode,
            "isUser" to userMode,
            "wodID" to wodID
        )

        if (note !== null) {
            wodResult["note"] = note;
        }

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val data = hashMapOf(
                    "date" to date,
                    "dateString" to dateString,
                    "userID" to userID,
                    "concernID" to concernID,
                    "result" to result,
                    "setsResult" to setsResult,
                    "resultType" to "sets",
                    "rxMode" to rxMode,
                    "isUser" to userMode,
                    "wodID" to wodID
                )

                if (note !== null) {
                    data["note"] = note;
                }

                val wodres = WodResult.transformWodResult(data, documentReference.id);
                completion(wodres);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Non-fixed version of addFixedCheckResult, with the same 1.0 or 0.0 result derived from
     * checked.
     */
    fun addCheckResult(date: Date, dateString: String, concernID: String, checked: Boolean, userMode: Boolean, wodID: String, completion: (result: WodResult, docID: String) -> Unit) {
        val userID = Api.user.currentUserID ?: return
        val result = if (checked == true) 1.0 else 0.0;

        val wodResult = hashMapOf(
            "date" to date,
            "dateString" to dateString,
            "userID" to userID,
            "concernID" to concernID,
            "result" to result,
            "resultType" to "check",
            "checked" to checked,
            "rxMode" to true,
            "isUser" to userMode,
            "wodID" to wodID
        )

        REF_WODRESULT.add(wodResult)
            .addOnSuccessListener { documentReference ->

                val wodres = WodResult.transformWodResult(wodResult, documentReference.id);
                val docID = documentReference.id
                completion(wodres, docID);
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Changes only the given fields of one existing result document, addressed by its document ID.
     * A Firestore update fails if that document does not exist, and in that case completed is not
     * called.
     */
    fun updateResult(resultID: String, data: Map<String, Any>, completed: () -> Unit) {
        REF_WODRESULT.document(resultID)
            .update(data)
            .addOnSuccessListener {
                // The callback fires before the debug log and only on success.
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
    }

    /**
     * Runs a single get() rather than a snapshot listener, so later changes are not delivered. The
     * completion is called once per matching document, and not at all when nothing matches.
     */
    fun observeUserCheckResult(wodID: String, completion: (result: WodResult) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        REF_WODRESULT
            .whereEqualTo("userID", userID)
            .whereEqualTo("wodID", wodID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The result is non-null here because the task succeeded.
                    for (document in task.result!!) {
                        // The cast to a mutable HashMap allows the "date" entry to be replaced in
                        // place below.
                        val info = document.data as HashMap<String, Any>;
                        // Firestore returns stored dates as Timestamp, and getTimestamp reads it.
                        // Converting it to Date gives transformWodResult the same type the add
                        // methods pass in. A missing or null date is left as it is.
                        if(info.containsKey("date") && info["date"] != null) {
                            val timestamp = document.getTimestamp("date")
                            val date = timestamp!!.toDate()

                            info["date"] = date;
                        }

                        // The document ID becomes the WodResult ID, which updateResult,
                        // updateWodResult and deleteFixedWodResult later take as their key.
                        val wodres = WodResult.transformWodResult(info, document.id)
                        completion(wodres);
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Collects every result of the current user whose concernID equals progID, then calls the
     * completion once with the whole list. The list is empty when nothing matches, and there is no
     * call at all if the query fails.
     */
    fun getResultsFromProg(progID: String, completion: (result: ArrayList<WodResult>) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        // A fresh list is created for each call, so results from separate calls never mix.
        val results = ArrayList<WodResult>()

        REF_WODRESULT
            .whereEqualTo("concernID", progID)
            .whereEqualTo("userID", userID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val info = document.data as HashMap<String, Any>;
                        if(info.containsKey("date") && info["date"] != null) {
                            val timestamp = document.getTimestamp("date")
                            val date = timestamp!!.toDate()

                            info["date"] = date;
                        }

                        val wodres = WodResult.transformWodResult(info, document.id)

                        results.add(wodres)
                    }

                    // This call happens after the loop, so the caller receives every document in
                    // one batch rather than one at a time.
                    completion(results);
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Same query and batching as getResultsFromProg, with the box ID matched against the concernID
     * field.
     */
    fun getResultsFromBox(boxID: String, completion: (result: ArrayList<WodResult>) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        var results = ArrayList<WodResult>()

        REF_WODRESULT
            .whereEqualTo("concernID", boxID)
            .whereEqualTo("userID", userID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val info = document.data as HashMap<String, Any>;
                        if(info.containsKey("date") && info["date"] != null) {
                            val timestamp = document.getTimestamp("date")
                            val date = timestamp!!.toDate()

                            info["date"] = date;
                        }

                        val wodres = WodResult.transformWodResult(info, document.id)

                        results.add(wodres)
                    }

                    completion(results);
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Filters on wodID alone, so results from every user for that workout are returned. It also
     * runs without a signed-in user, since it never reads currentUserID.
     */
    fun getResultsFromWod(wodID: String, completion: (result: ArrayList<WodResult>) -> Unit) {
        var results = ArrayList<WodResult>()

        REF_WODRESULT
            .whereEqualTo("wodID", wodID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val info = document.data as HashMap<String, Any>;
                        if(info.containsKey("date") && info["date"] != null) {
                            val timestamp = document.getTimestamp("date")
                            val date = timestamp!!.toDate()

                            info["date"] = date;
                        }

                        val wodres = WodResult.transformWodResult(info, document.id)

                        results.add(wodres)
                    }

                    completion(results);
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }
    
    /**
     * Runs the same concernID and userID query as getResultsFromProg and returns the list the same
     * way.
     */
    fun getResultsFromFixedProg(progID: String, completion: (result: ArrayList<WodResult>) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        var results = ArrayList<WodResult>()

        REF_WODRESULT
            .whereEqualTo("concernID", progID)
            .whereEqualTo("userID", userID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val info = document.data as HashMap<String, Any>;
                        if(info.containsKey("date") && info["date"] != null) {
                            val timestamp = document.getTimestamp("date")
                            val date = timestamp!!.toDate()

                            info["date"] = date;
                        }

                        val wodres = WodResult.transformWodResult(info, document.id)

                        results.add(wodres)
                    }

                    completion(results);
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Adds an isUser == true filter, so documents written with userMode = false are excluded. As
     * in observeUserCheckResult, the completion runs once per match.
     */
    fun observeUserResult(wodID: String, completion: (result: WodResult) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        REF_WODRESULT
            .whereEqualTo("isUser", true)
            .whereEqualTo("userID", userID)
            .whereEqualTo("wodID", wodID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val info = document.data as HashMap<String, Any>;
                        if(info.containsKey("date") && info["date"] != null) {
                            val timestamp = document.getTimestamp("date")
                            val date = timestamp!!.toDate()

                            info["date"] = date;
                        }

                        val wodres = WodResult.transformWodResult(info, document.id)
                        completion(wodres);
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Uses the same userID and wodID filters as observeUserCheckResult, with one completion call
     * per matching document.
     */
    fun observeCustomResult(wodID: String, completion: (result: WodResult) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        REF_WODRESULT
            .whereEqualTo("userID", userID)
            .whereEqualTo("wodID", wodID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val info = document.data as HashMap<String, Any>;
                        if(info.containsKey("date") && info["date"] != null) {
                            val timestamp = document.getTimestamp("date")
                            val date = timestamp!!.toDate()

                            info["date"] = date;
                        }

                        val wodres = WodResult.transformWodResult(info, document.id)
                        completion(wodres);
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Deletes every result document of the current user for this wodID. For each one it then
     * removes the related entry through Api.userResult.deleteUserResult.
     */
    fun deleteResult(wodID: String, completion: (ResultID: String) -> Unit) {
        val userID = Api.user.currentUserID ?: return

        REF_WODRESULT
            .whereEqualTo("userID", userID)
            .whereEqualTo("wodID", wodID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Each document's delete runs independently, so with several matches
                    // completion fires several times, in no guaranteed order. Each time it
                    // receives the ID of the document just removed.
                    for (document in task.result!!) {
                        REF_WODRESULT.document(document.id)
                            .delete()
                            .addOnSuccessListener {
                                // The user-result cleanup starts only after this result document
                                // has been deleted, and the caller is notified only after that
                                // cleanup finishes.
                                Api.userResult.deleteUserResult(wodID, userID, completed = {
                                    completion(document.id)
                                })
                            }
                            .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Deletes one result by its document ID, with no user filter and no further cleanup.
     */
    fun deleteFixedWodResult(id: String, completed: () -> Unit) {
        REF_WODRESULT.document(id)
            .delete()
            .addOnSuccessListener {
                completed()
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
    }
    
    /**
     * For each matching result document, three steps run strictly in order: delete the result,
     * then delete the workout through Api.wod.deleteWod, then delete the user result. completed
     * runs at the end of that chain.
     */
    fun deleteWodResult(wodID: String, completed: () -> Unit) {
        val userID = Api.user.currentUserID ?: return

        REF_WODRESULT
            .whereEqualTo("userID", userID)
            .whereEqualTo("wodID", wodID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // With no matching documents, nothing further is deleted and completed is
                    // never called. With several matches, the whole chain, including deleteWod,
                    // runs once per document.
                    for (document in task.result!!) {
                        REF_WODRESULT.document(document.id)
                            .delete()
                            .addOnSuccessListener {
                                Api.wod.deleteWod(wodID, completed = {
                                    Api.userResult.deleteUserResult(wodID, userID, completed = {
                                        completed()
                                    })
                                })
                            }
                            .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * The wodID argument is used as a document ID in "wodresults", so it must be a result document
     * ID such as the one the add methods return. The update itself behaves as in updateResult.
     */
    fun updateWodResult(wodID: String, data: HashMap<String, Any>, completed: () -> Unit) {
        REF_WODRESULT.document(wodID)
            .update(data)
            .addOnSuccessListener {
                completed();
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
    }

    /**
     * Shared log tag for every warning and debug message in this class.
     */
    companion object {
        private const val TAG = "WodResultApi"
    }
}
