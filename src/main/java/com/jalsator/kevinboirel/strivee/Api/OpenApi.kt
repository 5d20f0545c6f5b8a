/*
 * Stores and reads the open-workout data in Firestore: workout documents live in
 * openFeature/workouts/list, and score batches live in openFeature/workouts/scores. Each batch
 * document holds a "workoutID" and a "scores" array of maps. Reads run asynchronously, turn maps
 * into models through OpenWorkout.transformOpenWorkout and
 * OpenWorkoutScore.transformOpenWorkoutScore, and hand the result to a completion callback; on
 * failure they only log, and the callback never runs. addScoreToWorkout chains three calls: it
 * reads the workout's currentArrayScoresID, reads that batch, then either appends to it or opens a
 * new batch and repoints the workout. Edits and deletions find the user's batch and rewrite its
 * whole "scores" array.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

class OpenApi {

    private val TAG = "OpenApi"

    private val mFirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Root collection of the feature; the workouts and scores references below are nested under
     * its "workouts" document.
     */
    private val REF_OPEN = mFirebaseFirestore
            .collection("openFeature")

    private val REF_WORKOUTS = mFirebaseFirestore
            .collection("openFeature")
            .document("workouts")
            .collection("list")

    /**
     * Each document here is one batch of scores, tied to a workout only through its "workoutID"
     * field, so one workout can own many batches.
     */
    internal val REF_SCORES = mFirebaseFirestore
            .collection("openFeature")
            .document("workouts")
            .collection("scores")

    /**
     * Batch size cap checked by addScoreToWorkout: when the current batch already holds 2000
     * entries, the 2001st score goes into a freshly created batch document.
     */
    val MAX_SCORES_IN_ARRAY = 2000

    /**
     * Loads one workout by document id; completion runs only when the document exists, while a
     * missing document or a failed read is just logged.
     */
    fun getOpenWorkout(id: String, completion: (OpenWorkout) -> Unit) {
        REF_WORKOUTS.document(id).get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val document = task.result as DocumentSnapshot
                        if (document.exists()) {
                            val map = document.data
                            // The document id is passed separately because transformOpenWorkout
                            // receives only the field map, which does not contain it.
                            completion(OpenWorkout.transformOpenWorkout(map as HashMap<String, Any>, document.id))
                        } else {
                            Log.d(TAG, "No such document")
                        }
                    } else {
                        Log.d(TAG, "get failed with ", task.exception);
                    }
                }
    }

    /**
     * Returns every workout in the list collection; an empty collection still calls completion
     * with an empty list, but a failed query never calls it.
     */
    fun getAllOpenWorkout(completion: (ArrayList<OpenWorkout>) -> Unit) {
        val workoutList = ArrayList<OpenWorkout>()

        REF_WORKOUTS.get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (!task.result.isEmpty) {
                            for (document in (task.result as QuerySnapshot)) {
                                val data = document.data as HashMap<String, Any>
                                workoutList.add(OpenWorkout.transformOpenWorkout(data, document.id))
                            }
                        }
                        completion(workoutList)
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception);
                    }
                }
    }

    /// Fetch all arrays of scores matching the id and transform them to single array puting all of them toghether
    fun getAllScoreFromWorkoutID(workoutID: String, completion: (ArrayList<OpenWorkoutScore>) -> Unit) {
        val scoreList = ArrayList<OpenWorkoutScore>()

        REF_SCORES
                .whereEqualTo("workoutID", workoutID)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (!task.result.isEmpty) {
                            for (document in (task.result as QuerySnapshot)) {
                                // get the data to hashmap
                                val data = document.data as HashMap<String, Any>
                                // get the scores
                                if (data.containsKey("scores") && data["scores"] != null) {
                                    // Documents with no "scores" field or a null one add nothing;
                                    // the elvis continue also skips the document if the cast
                                    // produces null.
                                    @Suppress("UNCHECKED_CAST")
                                    val scores = data["scores"] as ArrayList<HashMap<String, Any>>? ?: continue
                                    for (score in scores) {
                                        scoreList.add(OpenWorkoutScore.transformOpenWorkoutScore(score))
                                    }
                                }
                            }
                        }
                        // Called once after all batches are merged, and with an empty list when
                        // the workout has no batches.
                        completion(scoreList)
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception);
                    }
                }
    }

    // Deoes the same as get all score but instead of all scores put together in one array,
    // each scores array is separated by array.
    fun getAllOpenScores(completion: (ArrayList<HashMap<String, Any>>) -> Unit) {
        val scoreArrayList = ArrayList<HashMap<String, Any>>()

        REF_SCORES
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (!task.result.isEmpty) {
                            for (document in (task.result as QuerySnapshot)) {
                                // get the data to hashmap
                                val data = document.data as HashMap<String, Any>
                                // get the scores
                                if (data.containsKey("scores") && data["scores"] != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    val scores = data["scores"] as ArrayList<HashMap<String, Any>>? ?: continue
                                    val scoresList = ArrayList<OpenWorkoutScore>()
                                    for (score in scores) {
                                        scoresList.add(OpenWorkoutScore.transformOpenWorkoutScore(score))
                                    }
                                    val scoresData = HashMap<String, Any>()
                                    scoresData["arrayID"] = document.id
                                    scoresData["scores"] = scoresList
                                    scoreArrayList.add(scoresData)
                                }
                            }
                        }
                        completion(scoreArrayList)
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception);
                    }
                }
    }

    // request to get the array in which the score of the user are stored
    fun getUserScoreArrayFromWorkoutID(workoutID: String, userID: String, completion: (HashMap<String, Any>) -> Unit) {

        // Completion can run zero, one or several times: once for every batch of this workout that
        // holds an entry with userID, and never if none does or the query fails. The passed map
        // uses the same "arrayID"/"scores" shape as getAllOpenScores.
        REF_SCORES
                .whereEqualTo("workoutID", workoutID)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if (!task.result.isEmpty) {
                            // completion is called for each array containing the user's score
                            for (document in (task.result as QuerySnapshot)) {
                                // get the data to hashmap
                                val data = document.data as HashMap<String, Any>
                                // get the scores
                                if (data.containsKey("scores") && data["scores"] != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    val scores = data["scores"] as ArrayList<HashMap<String, Any>>? ?: continue
                                    val scoresArray = ArrayList<OpenWorkoutScore>()
                                    for (score in scores) {
                                        scoresArray.add(OpenWorkoutScore.transformOpenWorkoutScore(score))
                                    }
                                    // if we find the userID in this array return the scoreArray
                                    if (scoresArray.any {  it.userID == userID } ) {
                                        val scoresData = HashMap<String, Any>()
                                        scoresData["arrayID"] = document.id
                                        scoresData["scores"] = scoresArray
                                        completion(scoresData)
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception);
                    }
                }
    }

    /**
     * Reads a single batch by its document id; completion runs only when the document exists and
     * its "scores" field casts to a list, because the safe cast yields null for a missing or
     * differently typed field.
     */
    fun getOpenWorkoutScoresFromSpecificArray(arrayID: String, completion: (ArrayList<OpenWorkoutScore>) -> Unit) {
        val scoreList = ArrayList<OpenWorkoutScore>()

        REF_SCORES.document(arrayID).get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val document = task.result as DocumentSnapshot
                        if (document.exists()) {
                            val map = document.data as HashMap<String, Any>
                            @Suppress("UNCHECKED_CAST")
                            val scores = map["scores"] as? ArrayList<HashMap<String, Any>>
                            if (scores != null) {
                                for (scoreMap in scores) {
                                    scoreList.add(OpenWorkoutScore.transformOpenWorkoutScore(scoreMap))
                                }
                                completion(scoreList)
                            }
                        } else {
                            Log.d(TAG, "No such document")
                        }
                    } else {
                        Log.d(TAG, "get failed with ", task.exception);
                    }
                }
    }

    fun addOpenWorkout(workout: OpenWorkout, completion: (String) -> Unit) {
        val map = OpenWorkout.dataRepresentation(workout)
        REF_WORKOUTS
                .add(map)
                .addOnSuccessListener {
                    completion(it.id)
                }
                .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
    }

    /**
     * Writes the workout under a caller-chosen id; set without merge replaces any existing
     * document at that id entirely.
     */
    fun addOpenWorkoutWithID(id: String, workout: OpenWorkout, completion: () -> Unit) {
        val map = OpenWorkout.dataRepresentation(workout)
        REF_WORKOUTS
                .document(id)
                .set(map)
                .addOnSuccessListener { completion() }
                .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
    }

    /**
     * Starts a new batch document holding the given scores; completion receives the new batch id,
     * which addScoreToWorkout stores as the workout's currentArrayScoresID.
     */
    fun addNewScoresToWorkout(workoutID: String, scores: ArrayList<OpenWorkoutScore>, completed: (String) -> Unit) {
        val scoresData = openWorkoutScoreDataRepresentation(scores)
        // construct the array
        val scoreArray = mapOf("workoutID" to workoutID, "scores" to scoresData)

        REF_SCORES
                .add(scoreArray)
                .addOnSuccessListener {
                    completed(it.id)
                }
                .addOnFailureListener({ e -> Log.w(TAG, "Error adding document", e) })
    }

    /**
     * Three chained asynchronous steps: fetch the workout, fetch its current batch, then write.
     * completed runs only after the final write succeeds, so it never runs when the workout is
     * missing or any step fails.
     */
    fun addScoreToWorkout(workoutID: String, score: OpenWorkoutScore, completed: () -> Unit) {
        // get workout
        getOpenWorkout(workoutID) {
            // check if the current array is defined
            if (it.currentArrayScoresID == null) {
                addNewScoresToWorkout(workoutID, arrayListOf(score)) { arrayID ->
                    val dict = hashMapOf<String, Any?>(
                            "currentArrayScoresID" to arrayID
                    )
                    updateWorkoutInfos(workoutID, dict, completed)
                }
            } else {
                // The duplicate check only looks at the current batch, so an entry for the same
                // user in an older batch is not detected here.
                getOpenWorkoutScoresFromSpecificArray(it.currentArrayScoresID!!) { scores ->
                    // Check if the user already rated !!
                    if (scores.any {  it.userID == score.userID } ) {
                        // In the duplicate case nothing is written and completed is never called.
                        Log.d(TAG, "User already logged score")
                    } else if (scores.size >= MAX_SCORES_IN_ARRAY) {
                        // A full batch is left as it is; the score starts a new batch and the
                        // workout's pointer moves to it, so later scores go to the new batch.
                        addNewScoresToWorkout(workoutID, arrayListOf(score)) { arrayID ->
                            val dict = hashMapOf<String, Any?>(
                                    "currentArrayScoresID" to arrayID
                            )
                            updateWorkoutInfos(workoutID, dict, completed)
                        }

                    } else {
                        // Below the cap, the score is appended to the existing current batch.
                        saveScoreToArray(it.currentArrayScoresID!!, score, completed)
                    }
                }

            }
        }
    }

    /**
     * Appends one score map to a batch's "scores" array without reading the array first.
     */
    fun saveScoreToArray(currentArrayScoresID: String, score: OpenWorkoutScore, completed: () -> Unit) {
        // Transform the score to hashmap
        val scoreHashMap = OpenWorkoutScore.dataRepresentation(score)
        if (score.date != null) {
            // The date is added only when it is non-null, as in
            // openWorkoutScoreDataRepresentation, so entries written on either path have the same
            // shape.
            scoreHashMap["date"] = score.date!!
        }
        Log.d(TAG, "saveScoreToArray: REPRESENTATIONN")
        Log.d(TAG, "saveScoreToArray: ${scoreHashMap}")
        REF_SCORES.document(currentArrayScoresID)
                // Atomically add a new score to the "scores" array field.
                .update("scores", FieldValue.arrayUnion(scoreHashMap))
                .addOnSuccessListener {
                    completed()
                    Log.d(TAG, "DocumentSnapshot successfully updated!")
                }
                .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }

    }

    // Delete a score from the workout
    // return the updated array scores
    fun deleteScoreToWorkout(workoutID: String, userID: String, completed: (ArrayList<OpenWorkoutScore>) -> Unit) {
        // Runs once for each batch that getUserScoreArrayFromWorkoutID reports, and replaces that
        // batch's stored array with a filtered copy of the list just read. Example: a batch of 5
        // entries with one for this user is rewritten with 4, and completed receives those 4.
        getUserScoreArrayFromWorkoutID(workoutID, userID) { scoreArray ->
            // get the knowledge
            val arrayID = scoreArray["arrayID"] as String?
            val scores = scoreArray["scores"] as ArrayList<OpenWorkoutScore>?
            if (arrayID != null && scores != null) {
                // filter this score
                val resultScores = ArrayList(scores.filter{ it.userID != userID })
                // Check if there is something to update
                if (scores.size != resultScores.size) {
                    // Removing the only entry yields an empty list, which is stored as an empty
                    // "scores" array; the batch document itself is kept.
                    val argArray = openWorkoutScoreDataRepresentation(resultScores)
                    REF_SCORES.document(arrayID)
                            // put the arg array
                            .update("scores", argArray)
                            .addOnSuccessListener {
                                completed(resultScores)
                                Log.d(TAG, "DocumentSnapshot successfully updated!")
                            }
                            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
                }

            }

        }

    }

    // Update the information of the score
    // return the updated array scores
    fun updateScoreToWorkout(workoutID: String, userID: String, newScore: OpenWorkoutScore, completed: (ArrayList<OpenWorkoutScore>) -> Unit) {
        // For each reported batch, swaps the user's first entry for newScore in the list just
        // read, then writes the whole list back. Any further entries for the same user stay
        // unchanged.
        getUserScoreArrayFromWorkoutID(workoutID, userID) { scoreArray ->
            // get the knowledge
            val arrayID = scoreArray["arrayID"] as String?
            val scores = scoreArray["scores"] as ArrayList<OpenWorkoutScore>
            // The cast on the previous line is not nullable, so a map without a "scores" list
            // would throw before this check runs.
            if (arrayID != null) {
                // get the index and replace it with the new one
                val index = scores.indexOfFirst { it.userID == userID }
                if (index != -1) {
                    scores[index] = newScore
                }
                // transform this array to the one to update the db
                val argArray = openWorkoutScoreDataRepresentation(scores)
                // send the update to firebase
                REF_SCORES.document(arrayID)
                        // put the arg array
                        .update("scores", argArray)
                        .addOnSuccessListener {
                            // completed receives the same list that was mutated and written, so it
                            // reflects the replacement.
                            completed(scores)
                            Log.d(TAG, "DocumentSnapshot successfully updated!")
                        }
                        .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
            }
        }

    }

    /**
     * Does nothing if Api.user.currentUserID is null. Otherwise it scans every batch of every
     * workout, changes the box fields on the user's first entry in each batch, and rewrites each
     * affected batch; no callback reports when these writes finish.
     */
    fun updateUserBoxInOpenScores(newBoxID: String, newBoxName: String) {
        val currentUserID = Api.user.currentUserID ?: return
        // get the array of OpenWorkoutScore
        getAllOpenScores { scoresArrays ->
            for (scoresData in scoresArrays) {
                val arrayID = scoresData["arrayID"] as String?
                @Suppress("UNCHECKED_CAST")
                val scores = scoresData["scores"] as ArrayList<OpenWorkoutScore>
                if (arrayID != null) {
                    val index = scores.indexOfFirst { it.userID == currentUserID }
                    if (index != -1) {
                        val score = scores[index]
                        // change the information
                        score.userBoxID = newBoxID
                        score.userBoxName = newBoxName
                        // An empty box name is stored as null rather than as an empty string.
                        if (newBoxName == "") {
                            score.userBoxName = null
                        }
                        scores[index] = score
                        // send the request to DB
                        val argArray = openWorkoutScoreDataRepresentation(scores)
                        REF_SCORES.document(arrayID)
                                // put the arg array
                                .update("scores", argArray)
                                .addOnSuccessListener {
                                    Log.d(TAG, "DocumentSnapshot successfully updated!")
                                }
                                .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
                    }
                }
            }
        }

    }

    // Update fields of the workout document
    fun updateWorkoutInfos(workoutID: String, data: HashMap<String, Any?>, completed: () -> Unit) {
        // update changes only the keys in data and leaves the other fields as they are; a key
        // mapped to null is written as null, and the call fails if the workout document does not
        // exist.
        REF_WORKOUTS.document(workoutID)
                .update(data)
                .addOnSuccessListener {
                    completed()
                    Log.d(TAG, "DocumentSnapshot successfully updated!")
                }
                .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }

    }

    /**
     * Deletes one batch document; there is no completion callback, and the outcome is only logged.
     * No workout's currentArrayScoresID is changed here.
     */
    fun deleteScoresArray(arrayID: String) {
        REF_SCORES
                .document(arrayID)
                .delete()
                .addOnSuccessListener {
                    Log.d(TAG, "DocumentSnapshot successfully deleted!");
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "Error deleting document", e);
                }
    }

    companion object {
        @JvmStatic
        fun openWorkoutScoreDataRepresentation(scores: ArrayList<OpenWorkoutScore>): ArrayList<HashMap<String, Any?>> {
            val scoreHashMapList = ArrayList<HashMap<String, Any?>>()
            for (score in scores) {
                val scoreHashMap = OpenWorkoutScore.dataRepresentation(score)
                if (score.date != null) {
                    scoreHashMap["date"] = score.date!!
                }
                scoreHashMapList.add(scoreHashMap)
            }
            return scoreHashMapList
        }
    }
}
