/*
 * Reads and writes workout results in two Firestore stores: per-box results under
 * leaderboard/{boxID}/results, and a flat leaderboardTracks collection for additional tracks. The
 * wodresults collection is used only by the like and comment updates. The add, like and comment
 * methods are thin wrappers that choose a store by flag and delegate to private helpers, which
 * build the document map or run a transaction. Every call is asynchronous, and results come back
 * through the passed callbacks from Firestore task listeners. Most failures are only logged, and
 * successful writes and like or comment changes also move per-workout counters through Api.wod.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LeaderboardHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date

/**
 * Holds no state besides collection references built from the default Firestore instance, so
 * instances are interchangeable and each method issues its own request.
 */
class LeaderboardApi {

    /**
     * Shared Firestore instance; the transactions run through it, and the three references below
     * are derived from it once at construction.
     */
    private val mFirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Top-level box collection: each document, keyed by boxID or concernID, holds a results
     * subcollection, which every non-track method reads or writes.
     */
    private val REF_LEADERBOARD = mFirebaseFirestore.collection("leaderboard")
    /**
     * Flat collection of additional-track results, queried directly by wodID, userID or concernID
     * without any box level.
     */
    private val REF_LEADERBOARD_TRACKS = mFirebaseFirestore.collection("leaderboardTracks")
    /**
     * Reached only by the like and comment transactions, when both the additional and fixed flags
     * are set.
     */
    private val REF_WODRESULT = mFirebaseFirestore.collection("wodresults")
    companion object {
        private const val TAG = "LeaderboardApi"
    }

    /**
     * Writes under leaderboard/{concernID}/results, so concernID plays the role that boxID plays
     * in the read and delete methods, which use the same path form.
     */
    fun addResult(date: Date, dateString: String, concernID: String, result: Double, resultType: String, rxMode: Boolean, wodID: String, rounds: Int, isForTimeFinished: Boolean, resultID: String, gender: Int, note: String?, completed: () -> Unit) {
        this.addGlobalResult(false, date, dateString, concernID, result, resultType, rxMode, wodID, rounds, isForTimeFinished, resultID, gender, note) {
            completed()
        }
    }

    /**
     * Sets-based counterpart of addResult: the stored resultType is always sets, and no rounds or
     * finish flag is written.
     */
    fun addSetsResult(date: Date, dateString: String, concernID: String, result: Double, setsResult: ArrayList<HashMap<String, Any>>, rxMode: Boolean, wodID: String, resultID: String, gender: Int, note: String?, completed: () -> Unit) {
        this.addGlobalSetsResult(false, date, dateString, concernID, result, setsResult, rxMode, wodID, resultID, gender, note) {
            completed()
        }
    }

    /**
     * Firestore update changes only the keys in data and fails if the document does not exist.
     * completed runs only on success, and a failure is only logged, so a caller waiting on
     * completed gets no signal.
     */
    fun updateResult(concernID: String, resultID: String, data: Map<String, Any>, completed: () -> Unit) {
        REF_LEADERBOARD.document(concernID).collection("results").document(resultID)
                .update(data)
                .addOnSuccessListener {
                    completed()
                    Log.d(LeaderboardApi.TAG, "DocumentSnapshot successfully updated!")
                }
                .addOnFailureListener { e -> Log.w(LeaderboardApi.TAG, "Error updating document", e) }
    }

    /**
     * Unlike updateResult, failures reach the caller: onError receives the exception message,
     * which may be null.
     */
    fun deleteLBResult(id: String, boxID: String, onSuccess: () -> Unit, onError: (String?) -> Unit) {
            REF_LEADERBOARD.document(boxID).collection("results").document(id)
                    .delete()
                    .addOnSuccessListener {
                        onSuccess()
                        Log.d(LeaderboardApi.TAG, "DocumentSnapshot successfully deleted!")
                    }
                    .addOnFailureListener { e ->
                        onError(e.message)
                        Log.w(LeaderboardApi.TAG, "Error deleting document", e)
                    }

    }

    /**
     * Removes every result of the current user for wodID in box boxID. Each match starts its own
     * delete, so completed runs once per successfully deleted document. An empty match, a failed
     * query or no signed-in user calls nothing.
     */
    fun deleteLBResultWithWODID(boxID: String, wodID: String, completed: () -> Unit) {


        val userID = Api.user.getCurrentUserID() ?: return

        // Both equality filters must match and the query has no limit, so every duplicate entry
        // the user logged for the workout is deleted.
        REF_LEADERBOARD.document(boxID).collection("results").whereEqualTo("userID", userID).whereEqualTo("wodID", wodID).get().addOnCompleteListener(
                OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {

                        if (task.result!!.isEmpty) {
                            return@OnCompleteListener
                        }

                        for (document in task.result!!) {
                            val id = document.id

                            this.deleteLBResult(id, boxID, { completed() }, {
                                Log.d(LeaderboardApi.TAG, "onError: ERROR DELETING LB RESULT")
                            })
                        }
                    } else {
                        Log.d(LeaderboardApi.TAG, "Error getting documents: ", task.exception)
                    }
                })
    }

    /**
     * Loads all results in box boxID whose dateString equals the argument. onSuccess receives each
     * result with false as it is built, before sorting. An empty query calls onSuccess(null, true)
     * instead, and completed is then never called. After the loop, completed gets the list sorted
     * for workoutType, while a failed query is only logged.
     */
    fun getLeaderboard(workoutType: String, boxID: String, dateString: String, onSuccess: (WodResult?, Boolean) -> Unit, completed: (ArrayList<WodResult>) -> Unit) {


        var wodResults = ArrayList<WodResult>()


        REF_LEADERBOARD.document(boxID).collection("results").whereEqualTo("dateString", dateString).get().addOnCompleteListener(
                OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {

                        if (task.result!!.isEmpty) {
                            onSuccess(null, true)
                        } else {
                            for (document in task.result!!) {
                                var dataFetched = document.data as HashMap<String, Any?>

                                // Get date and parse it.
                                if (dataFetched.containsKey("date") && dataFetched["date"] != null) {
                                    // Firestore returns this field as a Timestamp, so the map
                                    // entry is replaced with a java.util.Date before
                                    // transformWodResult sees it. A missing or null date is left
                                    // as it is because of the guard above.
                                    val timestamp = document.getTimestamp("date")
                                    val date = timestamp!!.toDate()
                                    dataFetched.put("date", date)
                                }

                                val wodResult = WodResult.transformWodResult(dataFetched, document.id)
                                wodResults.add(wodResult)
                                onSuccess(wodResult, false)
                                Log.d(TAG, document.id + " => " + document.data)
                            }
                            // The sorted list returned for workoutType replaces the local one; the
                            // per-item onSuccess calls above saw the unsorted query order.
                            wodResults = LeaderboardHelper.sortArray(wodResults, workoutType)

                            completed(wodResults)
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                })
    }

    /**
     * Same flow as getLeaderboard, but it matches on wodID instead of dateString, so results of
     * one workout from any date are ranked together. No per-document line is logged.
     */
    fun getLeaderboardWithBoxID(wodID: String, workoutType: String, boxID: String, onSuccess: (WodResult?, Boolean) -> Unit, completed: (ArrayList<WodResult>) -> Unit) {
        var wodResults = ArrayList<WodResult>()

        REF_LEADERBOARD.document(boxID).collection("results").whereEqualTo("wodID", wodID).get().addOnCompleteListener(
                OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {

                        if (task.result!!.isEmpty) {
                            onSuccess(null, true)
                        } else {
                            for (document in task.result!!) {
                                var dataFetched = document.data as HashMap<String, Any?>

                                // Get date and parse it.
                                if (dataFetched.containsKey("date") && dataFetched["date"] != null) {
                                    val timestamp = document.getTimestamp("date")
                                    val date = timestamp!!.toDate()
                                    dataFetched.put("date", date)
                                }

                                val wodResult = WodResult.transformWodResult(dataFetched, document.id)
                                wodResults.add(wodResult)
                                onSuccess(wodResult, false)
                            }
                            wodResults = LeaderboardHelper.sortArray(wodResults, workoutType)

                            completed(wodResults)
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                })
    }

    /**
     * Looks up the current user's result for wodID in box boxID. completion(null) means there is
     * no match, and with several matches completion runs once per document. A failure or no
     * signed-in user calls nothing, so callers cannot tell those cases from a request still
     * pending.
     */
    fun isAlreadyLogged(boxID: String, wodID: String, completion: (WodResult?) -> Unit) {
        val userID = Api.user.getCurrentUserID() ?: return


        REF_LEADERBOARD.document(boxID).collection("results")
                .whereEqualTo("wodID", wodID)
                .whereEqualTo("userID", userID)
                .get()
                .addOnCompleteListener(OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {
                        if (task.result!!.isEmpty) {
                            completion(null)
                        } else {
                            for (document in task.result!!) {

                                var dataFetched = document.data as HashMap<String, Any?>

                                // Get date and parse it.

                                if (dataFetched.containsKey("date") && dataFetched["date"] != null) {
                                    val timestamp = document.getTimestamp("date")
                                    val date = timestamp!!.toDate()
                                    dataFetched.put("date", date)
                                }

                                val wodResult = WodResult.transformWodResult(dataFetched, document.id)

                                completion(wodResult)
                            }
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                })


    }

    /**
     * Toggles the current user's like on a box result. The returned Task lets callers chain on the
     * transaction itself, while onSuccess fires only after the commit.
     */
    fun incrementLikes(boxID: String, leaderboardID: String, onSuccess: (WodResult) -> Unit, onError: (String?) -> Unit): Task<Void> {
        return this.incrementGlobalLikes(false, false, boxID, leaderboardID, onSuccess, onError)
    }

    /**
     * With decrement true, one of the current user's comments is removed from the counts; with
     * false, one is added. Comment text is not handled here.
     */
    fun incrementComments(boxID: String, leaderboardID: String, decrement: Boolean, onSuccess: (WodResult) -> Unit, onError: (String?) -> Unit): Task<Void> {
        return this.incrementGlobalComments(false, boxID, leaderboardID, false, decrement, onSuccess, onError)

    }

    // ADDITIONNAL TRACKS

    fun addAdditionalTrackResult(date: Date, dateString: String, concernID: String, result: Double, resultType: String, rxMode: Boolean, wodID: String, rounds: Int, isForTimeFinished: Boolean, resultID: String, gender: Int, note: String?, completed: () -> Unit) {
        // Same fields as addResult but written to leaderboardTracks; concernID is still stored,
        // and getResultsFromProg later filters on it.
        this.addGlobalResult(true, date, dateString, concernID, result, resultType, rxMode, wodID, rounds, isForTimeFinished, resultID, gender, note) {
            completed()
        }
    }

    /**
     * Track variant of addSetsResult, writing to leaderboardTracks instead of a box subcollection.
     */
    fun addAdditionalTrackSetsResult(date: Date, dateString: String, concernID: String, result: Double, setsResult: ArrayList<HashMap<String, Any>>, rxMode: Boolean, wodID: String, resultID: String, gender: Int, note: String?, completed: () -> Unit) {
        this.addGlobalSetsResult(true, date, dateString, concernID, result, setsResult, rxMode, wodID, resultID, gender, note) {
            completed()
        }
    }

    /**
     * The resultID argument is used as the Firestore document ID, so it must be the ID generated
     * by add, not the resultID field stored inside the document.
     */
    fun updateAdditionalTrackResult(resultID: String, data: Map<String, Any>, completed: () -> Unit) {
        REF_LEADERBOARD_TRACKS.document(resultID)
                .update(data)
                .addOnSuccessListener {
                    completed()
                    Log.d(LeaderboardApi.TAG, "DocumentSnapshot successfully updated!")
                }
                .addOnFailureListener { e -> Log.w(LeaderboardApi.TAG, "Error updating document", e) }

    }

    /**
     * id is force-unwrapped, so a null id throws before any request is sent.
     */
    fun deleteAdditionalTrackLBResult(id: String?, onSuccess: () -> Unit, onError: (String?) -> Unit) {

        val dbtrackLeaderboard = REF_LEADERBOARD_TRACKS
        dbtrackLeaderboard.document(id!!)
                .delete()
                .addOnSuccessListener {
                    onSuccess()
                    Log.d(LeaderboardApi.TAG, "DocumentSnapshot successfully deleted!")
                }
                .addOnFailureListener { e ->
                    onError(e.message)
                    Log.w(LeaderboardApi.TAG, "Error deleting document", e)
                }

    }

    /**
     * Deletes every track result of the current user for wodID. completion receives each document
     * ID once its delete succeeds, and delete failures are dropped by the empty onError.
     */
    fun deleteAdditionalTrackLBResultWithWODID(wodID: String, completion: (String) -> Unit) {

        val userID = Api.user.getCurrentUserID() ?: return

        REF_LEADERBOARD_TRACKS.whereEqualTo("userID", userID).whereEqualTo("wodID", wodID).get().addOnCompleteListener(
                OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {


                        if (task.result!!.isEmpty) return@OnCompleteListener

                        for (document in task.result!!) {
                            val id = document.id

                            this.deleteAdditionalTrackLBResult(id, { completion(id) }, { })
                        }
                    } else {
                        Log.d(LeaderboardApi.TAG, "Error getting documents: ", task.exception)
                    }
                })

    }


    /**
     * Track counterpart of getLeaderboardWithBoxID with no box scoping: it returns all users'
     * track results for wodID, with the same (null, true) empty signal and sorted completed list.
     */
    fun getAdditionalTrackLeaderboardWithWodID(wodID: String, workoutType: String, onSuccess: (WodResult?, Boolean) -> Unit, completed: (ArrayList<WodResult>) -> Unit) {
        var wodResults = ArrayList<WodResult>()


        REF_LEADERBOARD_TRACKS.whereEqualTo("wodID", wodID).get().addOnCompleteListener(
                OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {

                        if (task.result!!.isEmpty) {
                            onSuccess(null, true)
                        } else {
                            for (document in task.result!!) {
                                var dataFetched = document.data as HashMap<String, Any?>

                                // Get date and parse it.
                                if (dataFetched.containsKey("date") && dataFetched["date"] != null) {
                                    val timestamp = document.getTimestamp("date")
                                    val date = timestamp!!.toDate()
                                    dataFetched.put("date", date)
                                }

                                val wodResult = WodResult.transformWodResult(dataFetched, document.id)
                                wodResults.add(wodResult)

                                onSuccess(wodResult, false)
                            }
                            wodResults = LeaderboardHelper.sortArray(wodResults, workoutType)

                            completed(wodResults)
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                })
    }

    /**
     * Track counterpart of isAlreadyLogged, with the same rules for no match, several matches,
     * failure and no signed-in user.
     */
    fun additionalTrackIsAlreadyLogged(wodID: String, completion: (WodResult?) -> Unit) {
        val userID = Api.user.getCurrentUserID() ?: return

        REF_LEADERBOARD_TRACKS.whereEqualTo("wodID", wodID)
                .whereEqualTo("userID", userID)
                .get()
                .addOnCompleteListener(OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {
                        if (task.result!!.isEmpty) {
                            completion(null)
                        } else {
                            for (document in task.result!!) {

                                var dataFetched = document.data as HashMap<String, Any?>

                                // Get date and parse it.


                                if (dataFetched.containsKey("date") && dataFetched["date"] != null) {
                                    val timestamp = document.getTimestamp("date")
                                    val date = timestamp!!.toDate()
                                    dataFetched.put("date", date)
                                }

                                val wodResult = WodResult.transformWodResult(dataFetched, document.id)

                                completion(wodResult)
                            }
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                })


    }

    /**
     * Collects the current user's track results whose concernID equals progID. Unlike the
     * leaderboard reads, an empty match still calls completion, with an empty list. Only a failed
     * query or a missing user leaves it uncalled, and the list keeps query order without sorting.
     */
    fun getResultsFromProg(progID: String, completion: (ArrayList<WodResult>) -> Unit) {

        val userID = Api.user.getCurrentUserID() ?: return
        var results = ArrayList<WodResult>()

        REF_LEADERBOARD_TRACKS
                .whereEqualTo("concernID", progID)
                .whereEqualTo("userID", userID)
                .get()
                .addOnCompleteListener(OnCompleteListener<QuerySnapshot> { task ->
                    if (task.isSuccessful) {
                        if (!task.result!!.isEmpty) {

                            for (document in task.result!!) {
                                var dataFetched = document.data as HashMap<String, Any?>

                                if (dataFetched.containsKey("date") && dataFetched["date"] != null) {
                                    val timestamp = document.getTimestamp("date")
                                    val date = timestamp!!.toDate()
                                    dataFetched.put("date", date)
                                }

                                val wodResult = WodResult.transformWodResult(dataFetched, document.id)

                                results.add(wodResult)
                            }
                        }

                        completion(results)
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                })
    }

    /**
     * Toggles a like on a leaderboardTracks document; the box argument is ignored on this path.
     */
    fun incrementAdditionalTrackLikes(leaderboardID: String, onSuccess: (WodResult) -> Unit, onError: (String?) -> Unit): Task<Void> {
        return this.incrementGlobalLikes(true, false, "", leaderboardID, onSuccess, onError)
    }

    /**
     * Same toggle, but on a wodresults document, which the fixed flag selects.
     */
    fun incrementFixedAdditionalTrackLikes(wodResultID: String, onSuccess: (WodResult) -> Unit, onError: (String?) -> Unit): Task<Void> {
        return this.incrementGlobalLikes(true, true, "", wodResultID, onSuccess, onError)
    }

    /**
     * isFixed chooses wodresults over leaderboardTracks, and the box argument is unused in both
     * cases.
     */
    fun incrementAdditionalTrackComments(leaderboardID: String, isFixed: Boolean, decrement: Boolean, onSuccess: (WodResult) -> Unit, onError: (String?) -> Unit): Task<Void> {
        return this.incrementGlobalComments(true, "", leaderboardID, isFixed, decrement, onSuccess, onError)
    }

    // HELPERS

    private fun addGlobalResult(isAdditionalTrack: Boolean, date: Date, dateString: String, concernID: String, result: Double, resultType: String, rxMode: Boolean, wodID: String, rounds: Int, isForTimeFinished: Boolean, resultID: String, gender: Int, note: String?, completed: () -> Unit) {

        // Without a signed-in user, nothing is written and completed never runs.
        val userID = Api.user.getCurrentUserID() ?: return


        // The flag selects either the flat track collection or the box subcollection keyed by
        // concernID.
        val ref = if (isAdditionalTrack) REF_LEADERBOARD_TRACKS else REF_LEADERBOARD.document(concernID).collection("results")

        val dateMap = hashMapOf<String, Any?>()

        dateMap.put("date", date)
        dateMap.put("dateString", dateString)
        dateMap.put("userID", userID)
        dateMap.put("concernID", concernID)
        dateMap.put("result", result)
        dateMap.put("resultType", resultType)
        dateMap.put("rounds", rounds)
        dateMap.put("rxMode", rxMode)
        dateMap.put("gender", gender)
        // Stored as 1 or 0 rather than a boolean, so readers of this field must compare numbers.
        dateMap.put("isForTimeFinished", if (isForTimeFinished) 1 else 0)
        dateMap.put("wodID", wodID)
        dateMap.put("resultID", resultID)
        // A null note leaves the key absent instead of storing null.
        if (note != null) {
            dateMap.put("note", note)
        }
        // Add a new documentwith a generated ID
        ref.add(dateMap)
                .addOnSuccessListener { documentReference ->
                    Log.d(LeaderboardApi.TAG, "DocumentSnapshot written with ID: " + documentReference.id)
                    // completed runs before the workout counter is bumped, and the bump is not
                    // awaited. A failed add calls neither.
                    completed()

                    Api.wod.incrementCounter(wodID)

                }
                .addOnFailureListener { e -> Log.w(LeaderboardApi.TAG, "Error adding document", e) }

    }

    private fun addGlobalSetsResult(isAdditionalTrack: Boolean, date: Date, dateString: String, concernID: String, result: Double, setsResult: ArrayList<HashMap<String, Any>>, rxMode: Boolean, wodID: String, resultID: String, gender: Int, note: String?, completed: () -> Unit) {

        // Same user guard and store choice as addGlobalResult.
        val userID = Api.user.getCurrentUserID() ?: return

        val ref = if (isAdditionalTrack) REF_LEADERBOARD_TRACKS else REF_LEADERBOARD.document(concernID).collection("results")

        val dateMap = hashMapOf<String, Any?>()

        dateMap.put("date", date)
        dateMap.put("dateString", dateString)
        dateMap.put("userID", userID)
        dateMap.put("concernID", concernID)
        dateMap.put("result", result)
        dateMap.put("setsResult", setsResult)
        // The type is fixed here rather than passed in, which lets readers recognise sets results
        // by this value.
        dateMap.put("resultType", "sets")
        dateMap.put("rxMode", rxMode)
        dateMap.put("gender", gender)
        dateMap.put("wodID", wodID)
        dateMap.put("resultID", resultID)
        if (note != null) {
            dateMap.put("note", note)
        }
        // Add a new documentwith a generated ID
        ref.add(dateMap)
                .addOnSuccessListener { documentReference ->
                    completed()

                    // As in addGlobalResult, completed runs first, and the counter update follows
                    // only after a successful add.
                    Api.wod.incrementCounter(wodID)
                }
                .addOnFailureListener { e ->
                    Log.w(LeaderboardApi.TAG, "Error adding document", e)
                }

    }

    /**
     * Reads the target result inside a Firestore transaction, flips the current user's entry in
     * likes, adjusts likeCount to match and writes both fields together. isAdditional with isFixed
     * targets wodresults, isAdditional alone targets leaderboardTracks, and otherwise
     * leaderboard/{boxID}/results is used. Side effects wait for the success listener, so a
     * retried attempt cannot apply them twice.
     */
    private fun incrementGlobalLikes(isAdditional: Boolean, isFixed: Boolean, boxID: String, leaderboardID: String, onSuccess: (WodResult) -> Unit, onError: (String?) -> Unit): Task<Void> {
        val wodResultRef = if (isAdditional) { if (isFixed) REF_WODRESULT.document(leaderboardID) else REF_LEADERBOARD_TRACKS.document(leaderboardID) } else REF_LEADERBOARD.document(boxID).collection("results").document(leaderboardID)

        // Firestore may run this block more than once when the document changes during the
        // transaction. The counter call and onSuccess therefore wait until the write is committed.
        var fistbumpDelta = 0
        // Captured by the transaction lambda and read by the success listener; both are reset at
        // the start of each attempt, so only the last run's values remain.
        var likedResult: WodResult? = null
        return mFirebaseFirestore.runTransaction<Void> { transaction ->

            val wodResultDoc = transaction.get(wodResultRef)
            // toObject gives null for a missing document. The force unwrap below then throws,
            // which fails the transaction and reaches onError.
            val wodResult = wodResultDoc.toObject(WodResult::class.java)
            fistbumpDelta = 0
            likedResult = null
            var likeCount = 0
            var likes: HashMap<String, Boolean>? = null

            val dataToUpdate = HashMap<String, Any>()
            // Returning null without an update ends the transaction successfully, but likedResult
            // stays null, so neither onSuccess nor the counter runs.
            val userID = Api.user.getCurrentUserID() ?: return@runTransaction null

            if (wodResult!!.likes != null) {
                likes = wodResult.likes

                // Unlike the post and remove self from stars
                if (likes!![userID] != null) {
                    // Example: likeCount 3 with the user present becomes 2 and the user's entry is
                    // removed. The counter delta becomes -1 only when the result has a wodID.
                    likeCount = wodResult.likeCount - 1
                    likes.remove(userID)

                    val wodID = wodResult.wodID
                    wodID?.let {
                        fistbumpDelta = -1
                    }

                } else {
                // Star the post and add self to stars
                    likeCount = wodResult.likeCount + 1
                    // Example: likeCount 3 without the user becomes 4, with userID mapped to true.
                    likes.put(userID, true)

                    val wodID = wodResult.wodID
                    wodID?.let {
                        fistbumpDelta = 1
                    }
                }
            } else {
                // With no likes map yet, a new map holding only this user is written; for example,
                // likeCount 0 becomes 1.
                likeCount = wodResult.likeCount + 1
                likes = HashMap()
                likes.put(userID, true)

                val wodID = wodResult.wodID
                wodID?.let {
                    fistbumpDelta = 1
                }
            }

            dataToUpdate["likeCount"] = likeCount
            dataToUpdate["likes"] = likes

            transaction.update(wodResultRef, dataToUpdate)

            // The local copy mirrors the written values, so onSuccess receives the new counts
            // without a second read.
            wodResult.setLikeCount(likeCount.toLong())
            wodResult.likes = likes

            // Success is reported once the transaction commits.
            likedResult = wodResult

            null
        }.addOnSuccessListener {
            // A null here means the last attempt ended early without a write, so the counter and
            // onSuccess are both skipped.
            likedResult?.let { committed ->
                if (fistbumpDelta != 0) {
                    // counter_fistbumps on the workout moves by the same +1 or -1 that was applied
                    // to likeCount.
                    committed.wodID?.let { Api.wod.incrementSpecialCounter(it, "counter_fistbumps", fistbumpDelta) }
                }
                onSuccess(committed)
            }
        }.addOnFailureListener { e -> onError(e.message) }

    }

    /**
     * Transaction that keeps commentCount and the per-user comment tally in step: decrement lowers
     * both, and otherwise both rise by one. Target selection matches incrementGlobalLikes, and the
     * counter update and onSuccess likewise wait for the commit.
     */
    private fun incrementGlobalComments(isAdditional: Boolean, boxID: String, leaderboardID: String, isFixed: Boolean, decrement: Boolean, onSuccess: (WodResult) -> Unit, onError: (String?) -> Unit): Task<Void> {
        val wodResultRef = if (isAdditional) { if (isFixed) REF_WODRESULT.document(leaderboardID) else REF_LEADERBOARD_TRACKS.document(leaderboardID) } else REF_LEADERBOARD.document(boxID).collection("results").document(leaderboardID)

        // Reset at the start of each attempt, for the same reason as in incrementGlobalLikes.
        var commentDelta = 0
        var commentedResult: WodResult? = null
        return mFirebaseFirestore.runTransaction<Void> { transaction ->

            val wodResultDoc = transaction.get(wodResultRef)
            val wodResult = wodResultDoc.toObject(WodResult::class.java)
            commentDelta = 0
            commentedResult = null
            var commentCount = 0
            var comments: HashMap<String, Int>? = null // HashMap of key: userID, value: number of comms

            val dataToUpdate = HashMap<String, Any?>()
            // No signed-in user ends the attempt without a write, and onSuccess is not called.
            val userID = Api.user.getCurrentUserID() ?: return@runTransaction null

            comments = wodResult!!.comments
            if (comments != null) {
                var currentCount = 0

                // A missing entry counts as zero, so a decrement for a user with no tally removes
                // nothing but still lowers commentCount.
                if (comments.containsKey(userID) && comments[userID] != null) {
                    currentCount = comments[userID]!!
                }

                // Delete one comment -
                if (decrement) {
                    // Example: commentCount 5 with a tally of 2 becomes 4 and 1. With a tally of
                    // 1, the user's entry is removed rather than kept at 0.
                    commentCount = wodResult.commentCount - 1

                    val newCount = currentCount - 1

                    if (newCount <= 0) {
                        comments.remove(userID)
                    } else {
                        comments.put(userID, newCount)
                    }

                    val wodID = wodResult.wodID
                    wodID?.let {
                        commentDelta = -1
                    }

                } else {
                    // Add one comment
                    commentCount = wodResult.commentCount + 1

                    // Example: commentCount 5 with a tally of 2 becomes 6 and 3.
                    comments.put(userID, currentCount + 1)

                    val wodID = wodResult.wodID
                    wodID?.let {
                        commentDelta = 1
                    }
                }
            } else {
                // Add first comment
                if (decrement) {
                    // A decrement with no comments map changes nothing: the count is rewritten
                    // unchanged, comments stays null, and no counter delta is set.
                    commentCount = wodResult.commentCount
                } else {
                    commentCount = wodResult.commentCount + 1
                    comments = HashMap()
                    comments.put(userID, 1)

                    val wodID = wodResult.wodID
                    wodID?.let {
                        commentDelta = 1
                    }
                }
            }

            dataToUpdate["commentCount"] = commentCount
            // comments can still be null here, in which case a null field is written; dataToUpdate
            // is typed Any? to allow that.
            dataToUpdate["comments"] = comments

            transaction.update(wodResultRef, dataToUpdate)

            // The local object mirrors the write, so onSuccess sees the new counts.
            wodResult.setCommentCount(commentCount.toLong())
            wodResult.comments = comments

            // Success is reported once the transaction commits.
            commentedResult = wodResult


            null
        }.addOnSuccessListener {
            commentedResult?.let { committed ->
                if (commentDelta != 0) {
                    // counter_comments on the workout follows the same +1 or -1 that was applied
                    // to commentCount.
                    committed.wodID?.let { Api.wod.incrementSpecialCounter(it, "counter_comments", commentDelta) }
                }
                onSuccess(committed)
            }
        }.addOnFailureListener { e -> onError(e.message) }

    }

}
