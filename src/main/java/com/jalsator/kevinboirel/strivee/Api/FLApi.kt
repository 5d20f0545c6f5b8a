/*
 * Reads and writes one user's scores in Firestore. Category scores live in "flcategories",
 * per-workout scores live in "flworkouts" with a "history" subcollection keyed by date string, and
 * one analysis map lives at users/{id}/FLstatic/data. Each method starts a Firestore task and
 * answers through a callback. In most of them a failure is only logged and the callback never
 * runs. Writes first look up an existing document by user and key, then either update its value or
 * add a new one, and usually add a dated history entry afterwards. Deletes remove one history
 * entry, then either delete the workout or read the newest remaining value, and pass the result to
 * updateFLcategory.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Api.Api.user
import com.jalsator.kevinboirel.strivee.Model.FLcategories
import com.jalsator.kevinboirel.strivee.Model.FLworkouts
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.updateFLcategory
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

/**
 * Keeps no state besides the collection references built from the default Firestore instance, so
 * separate instances behave the same.
 */
class FLApi {

    companion object {
        private const val TAG = "FLApi"
    }

    private val mFirebaseFirestore = FirebaseFirestore.getInstance()

    private val REF_FL_CATEGORIES = mFirebaseFirestore.collection("flcategories")
    /**
     * Despite its name, this reference points at the "flworkouts" collection that holds
     * per-workout scores.
     */
    private val REF_FR_WORKOUT = mFirebaseFirestore.collection("flworkouts")

    private val REF_USER = mFirebaseFirestore.collection("users")


    /**
     * Passes the fields of users/{userID}/FLstatic/data to completion, or an empty map when that
     * document does not exist. On a failed read, completion is not called. A null userID throws at
     * the !! before any request is made.
     */
    fun getStaticFL(userID: String?, completion: (Map<String, Any>) -> Unit) {
        val docRef = REF_USER.document(userID!!).collection("FLstatic").document("data")
        docRef.get().addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result!!
                if (document.exists()) {
                    document.data?.let { completion(it) }
                    Log.d(TAG, "DocumentSnapshot data: " + document.data)
                } else {
                    completion(hashMapOf())
                    Log.d(TAG, "No such document")
                }
            } else {
                Log.d(TAG, "get failed with ", task.exception)
            }
        })
    }

    /**
     * set without merge replaces the whole analysis document with data, so keys that are absent
     * from data are removed. With no signed-in user the method returns and completed never runs.
     */
    fun setStaticFLAnalysis(data: Map<String, Any>, completed: () -> Unit) {
        val currentUserID = user.currentUserID ?: return

        REF_USER.document(currentUserID).collection("FLstatic").document("data").set(data)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully written!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }
    }

    /**
     * completion runs once for each category document of the user: zero times when there is none,
     * and several times when the user has several categories.
     */
    fun getFLcategoriesFromUser(userID: String, completion: (FLcategories) -> Unit) {
        REF_FL_CATEGORIES.whereEqualTo("userID", userID)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val flCategoriesData =
                            FLcategories.transformFL(document.data, document.id)
                        completion(flCategoriesData)
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Gathers every category of the user into one list and calls completion once. When nothing
     * matches, the list is empty; the isEmpty check only adds a log line.
     */
    fun getAllFLcategoriesFromUser(userID: String, completion: (ArrayList<FLcategories>) -> Unit) {

        val array = arrayListOf<FLcategories>()

        REF_FL_CATEGORIES.whereEqualTo("userID", userID)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {

                    if (task.result!!.isEmpty){
                        Log.d(TAG, "onComplete: EMPTY77")
                    }

                    for (document in task.result!!) {
                        val flCategoriesData =
                            FLcategories.transformFL(document.data, document.id)
                        array.add(flCategoriesData)
                        Log.d(TAG, "${document.id} => ${document.data}")
                    }
                    completion(array)

                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Same pattern as for categories: all of the user's workouts go into one list, which is handed
     * to completion once and may be empty.
     */
    fun getAllFLworkoutsFromUser(userID: String, completion: (ArrayList<FLworkouts>) -> Unit) {

        val array = arrayListOf<FLworkouts>()

        REF_FR_WORKOUT.whereEqualTo("userID", userID)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val flWorkoutsData = FLworkouts.transformFL(document.data, document.id)
                        array.add(flWorkoutsData)
                    }
                    completion(array)
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Averages the current user's category values. Categories "gym", "cardio" and "lift", zero
     * values and null fields are skipped. Example: A=60, B=80, gym=90, C=0 gives average(60, 80) =
     * 70.0, which is rounded by doubleToRoundInt. If nothing qualifies, Kotlin's average() of an
     * empty list is NaN, and that NaN is what reaches doubleToRoundInt.
     */
    fun countAverageGeneralFL(completion: (Int) -> Unit) {

        val currentUserID = user.currentUserID ?: return

        val array = arrayListOf<Double>()

        REF_FL_CATEGORIES.whereEqualTo("userID", currentUserID)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val flCategoriesData = FLcategories.transformFL(document.data, document.id)

                        val category = flCategoriesData.category
                        val value = flCategoriesData.value

                        if (category != null && value != null) {
                            // A value is kept only when its category is none of the three excluded
                            // names and the value is nonzero.
                            if (!(category == "gym" || category == "cardio" || category == "lift" || value == 0.0)) {
                                array.add(value)
                            }
                        }
                    }
                    completion(array.average().doubleToRoundInt())
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Collects the value of each workout of the user whose "category" field equals category.
     * Workouts whose parsed value is null are left out and only logged.
     */
    fun getFLsFromCategory(
        userID: String,
        category: String,
        completion: (ArrayList<Double>) -> Unit
    ) {

        val listOfFLworkout = arrayListOf<Double>()

        REF_FR_WORKOUT.whereEqualTo("userID", userID)
            .whereEqualTo("category", category)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "onComplete: @BG6")
                    for (document in task.result!!) {
                        Log.d(TAG, "onComplete: @BG8 ${document.data}")
                        val workouts = FLworkouts.transformFL(document.data, document.id)

                        workouts.value?.let { listOfFLworkout.add(it) } ?: run {
                            Log.d(TAG, "onComplete: @BG7")
                        }
                    }
                    completion(listOfFLworkout)
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * whereArrayContains matches workouts whose "mainCategory" array includes mainFLCategory
     * anywhere in it. Full workout objects are returned, not just their values.
     */
    fun getFLsFromMainFL(
        userID: String,
        mainFLCategory: String,
        completion: (ArrayList<FLworkouts>) -> Unit
    ) {

        val listOfFLworkout = arrayListOf<FLworkouts>()

        REF_FR_WORKOUT.whereEqualTo("userID", userID)
            .whereArrayContains("mainCategory", mainFLCategory)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val mArray = FLworkouts.transformFL(document.data, document.id)
                            listOfFLworkout.add(mArray)
                    }
                    completion(listOfFLworkout)
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Looks the workout up by the pair (userID, workoutID). If found, only "value" is overwritten;
     * category and mainCategory keep their stored values. If not found, a new document is added
     * with all five fields. Both branches call completed as soon as the main write succeeds,
     * before the history write is started, so completed does not mean the history entry exists
     * yet. If the lookup matches several documents, this block runs once for each of them.
     */
    fun createFLworkout(
        userID: String,
        dateString: String,
        mainCategory: ArrayList<String>,
        category: String,
        value: Double,
        workoutID: String,
        completed: () -> Unit
    ) {
        isFLworkoutExist(userID, workoutID) { isExist, docID ->
            if (isExist) {
                if (docID != null) {
                    REF_FR_WORKOUT.document(docID).update("value", value)
                        .addOnSuccessListener {
                            completed()
                            // The history entry is keyed by dateString, so saving the same workout
                            // twice on one date leaves a single entry that holds the later value.
                            addFLworkoutsHistory(docID, dateString, value) {
                                Log.d(TAG, "DocumentSnapshot successfully updated!")
                            }
                        }
                        .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
                }
            } else {
                val flworkout = HashMap<String, Any>()
                flworkout["category"] = category
                flworkout["mainCategory"] = mainCategory
                flworkout["userID"] = userID
                flworkout["workoutID"] = workoutID
                flworkout["value"] = value

                REF_FR_WORKOUT.add(flworkout)
                    .addOnSuccessListener {
                            documentReference ->
                        completed()
                        addFLworkoutsHistory(documentReference.id, dateString, value) {}
                    }
                    .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
            }
        }
    }

    /**
     * A null value means nothing is written and completed runs at once. A non-null value needs a
     * non-null docID, or the !! throws.
     */
    fun updateFLworkoutIfNeeded(docID: String?, value: Double?, completed: () -> Unit) {

        value?.let {
            REF_FR_WORKOUT.document(docID!!).update("value", it)
                .addOnSuccessListener {
                    completed()
                    Log.d(TAG, "DocumentSnapshot successfully updated!")
                }
                .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
        } ?: run {
            completed()
        }
    }

    /**
     * Starts an updateBoxID for each category of the current user, then calls completed right away
     * without waiting for those updates. Any one of them can still fail afterwards, which is only
     * logged.
     */
    fun changeBoxFromFLcategories(newBoxID: String, completed: () -> Unit) {

        val currentUserID = user.currentUserID ?: return

        REF_FL_CATEGORIES.whereEqualTo("userID", currentUserID)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val docID = document.id
                        updateBoxID(docID, newBoxID) {
                            Log.d(TAG, "completed: FL category updated")
                        }
                    }
                    completed()
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Overwrites only the "boxID" field of one category document. completed runs only if the
     * update succeeds.
     */
    fun updateBoxID(docID: String, boxID: String, completed: () -> Unit) {
        REF_FL_CATEGORIES.document(docID).update("boxID", boxID)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
    }

    /**
     * Writes {dateString, value} to flworkouts/{docID}/history/{dateString}. Because the document
     * ID is the date string, a workout keeps one history entry per date, and a later write
     * replaces the earlier one.
     */
    fun addFLworkoutsHistory(docID: String, dateString: String, value: Double, completed: () -> Unit) {

        val flworkoutHistory = HashMap<String, Any>()
        flworkoutHistory["dateString"] = dateString
        flworkoutHistory["value"] = value

        REF_FR_WORKOUT.document(docID).collection("history").document(dateString)
            .set(flworkoutHistory)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully written!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }
    }

    /**
     * Writes the same kind of dated entry under a category's history subcollection. It takes no
     * callback, so callers cannot wait for the write to finish.
     */
    fun addFLcategoriesHistory(docID: String, dateString: String, value: Double) {

        val flworkoutHistory = HashMap<String, Any>()
        flworkoutHistory["dateString"] = dateString
        flworkoutHistory["value"] = value

        REF_FL_CATEGORIES.document(docID).collection("history").document(dateString)
            .set(flworkoutHistory)
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully written!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }
    }

    fun isFLworkoutExist(userID: String, workoutID: String, completion: (Boolean, String?) -> Unit) {

        REF_FR_WORKOUT.whereEqualTo("userID", userID)
            .whereEqualTo("workoutID", workoutID)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {

                    // An empty result is reported as (false, null). This is the only path that
                    // calls completion without a document ID.
                    if (task.result!!.isEmpty) {
                        completion(false, null)
                    } else {
                        for (document in task.result!!) {
                            // If several workouts share this userID and workoutID, completion runs
                            // once per document. On query failure it never runs, as in
                            // isFLcategoriesExist.
                            completion(true, document.id)
                        }
                    }

                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * return true ONLY if at least one history exists
     */
    fun isFLworkoutHistoryExist(docID: String, completion: (Boolean) -> Unit) {
        REF_FR_WORKOUT.document(docID).collection("history")
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {

                    // A failed read does not call completion, so nothing is deleted.
                    if (task.result!!.isEmpty) {
                        completion(false)
                    } else {
                        completion(true)
                    }

                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Unlike the other existence checks, a failed read also reports false. A caller therefore
     * cannot tell a read error from a missing entry.
     */
    fun isFLworkoutHistoryWithDateExist(
        docID: String,
        dateString: String,
        completion: (Boolean) -> Unit
    ) {

        val docRef = REF_FR_WORKOUT.document(docID).collection("history").document(dateString)
        docRef.get().addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result!!
                if (document.exists()) {
                    Log.d(TAG, "DocumentSnapshot data: " + document.data)
                    completion(true)
                } else {
                    Log.d(TAG, "No such document")
                    completion(false)
                }
            } else {
                completion(false)
                Log.d(TAG, "get failed with ", task.exception)
            }
        })
    }

    /**
     * Finds the user's category document by name. As with isFLworkoutExist, several matches call
     * completion once each, and an empty result gives (false, null).
     */
    fun isFLcategoriesExist(
        userID: String,
        category: String,
        completion: (Boolean, String?) -> Unit
    ) {

        REF_FL_CATEGORIES.whereEqualTo("userID", userID)
            .whereEqualTo("category", category)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {

                    if (task.result!!.isEmpty) {
                        completion(false, null)
                    } else {
                        for (document in task.result!!) {
                            completion(true, document.id)
                        }
                    }

                } else {
                    // A failed query does not call completion, so no category is created.
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Update-or-add for a category of the current user. An existing category gets only its "value"
     * replaced and keeps its stored boxID; boxID is written only when the document is created.
     * When fromDelete is true, no history entry is written in either branch. completed fires
     * before the history write starts.
     */
    fun createFLcategories(
        fromDelete: Boolean,
        category: String,
        value: Double,
        boxID: String,
        completed: () -> Unit
    ) {

        val currentUserID = user.currentUserID ?: return
        // The date string is taken once, before the asynchronous lookup, so the history entry
        // carries the date at which this method was called.
        val dateString = DateHelper.codeDateString(DateHelper.getCurrentDate())

        isFLcategoriesExist(currentUserID, category) { isExist, docID ->
            if (isExist) {

                docID?.let {
                    REF_FL_CATEGORIES.document(docID).update("value", value)
                        .addOnSuccessListener {
                            completed()
                            if (!fromDelete) {
                                addFLcategoriesHistory(docID, dateString, value)
                            }
                        }
                        .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
                }

            } else {
                val flcategories = HashMap<String, Any>()
                flcategories["category"] = category
                flcategories["boxID"] = boxID
                flcategories["userID"] = currentUserID
                flcategories["value"] = value

                REF_FL_CATEGORIES.add(flcategories)
                    .addOnSuccessListener { documentReference ->
                        completed()
                        if (!fromDelete) {
                            addFLcategoriesHistory(documentReference.id, dateString, value)
                        }
                    }
                    .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
            }
        }
    }

    /**
     * Reads the history entry with the greatest dateString. Firestore compares strings character
     * by character, so this is the latest date only if the date encoding sorts in date order.
     * completion is not called when the history is empty, when the value is null, or when the read
     * fails.
     */
    fun getValueLastFlworkout(docID: String, completion: (Double) -> Unit) {

        REF_FR_WORKOUT.document(docID).collection("history")
            .orderBy("dateString", Query.Direction.DESCENDING)
            .limit(1)
            .get()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val workouts = FLworkouts.transformFL(document.data, document.id)
                        workouts.value?.let { completion(it) }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            })
    }

    /**
     * Finds the workout by (userID, workoutID), then reads its newest history entry. That entry is
     * parsed by FLworkouts.transformFL with the history document's ID, its date string, as the
     * second argument. completion also receives the parent workout's document ID. Nothing is
     * reported if the workout is missing, the history is empty, the newest value is null, or a
     * read fails.
     */
    fun getLastFlworkout(userID: String, workoutID: String, completion: (FLworkouts, String) -> Unit) {

        var flWorkoutFromHistory: FLworkouts

        isFLworkoutExist(userID, workoutID) { isExist, docID ->
            if (isExist && docID != null) {
                REF_FR_WORKOUT.document(docID).collection("history")
                    .orderBy("dateString", Query.Direction.DESCENDING)
                    .limit(1)
                    .get()
                    .addOnCompleteListener(OnCompleteListener { task ->
                        if (task.isSuccessful) {
                            for (document in task.result!!) {
                                flWorkoutFromHistory = FLworkouts.transformFL(document.data, document.id)
                                if (flWorkoutFromHistory.value != null) {
                                    completion(flWorkoutFromHistory, docID)
                                }
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task.exception)
                        }
                    })
            }
        }
    }

    /**
     * Deletes one dated history entry only. The workout document and the category scores are left
     * as they are.
     */
    fun deleteLastFLWorkoutHistory(docID: String, dateString: String, completed: () -> Unit) {
        REF_FR_WORKOUT.document(docID).collection("history").document(dateString).delete()
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully deleted!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
    }

    /**
     * The caller already knows docID. After the dated history entry is deleted, the remaining
     * history decides the next step. If none is left, the workout is deleted and updateFLcategory
     * gets a null value. Otherwise the newest remaining value is passed instead. completed runs
     * only from updateFLcategory's callback, so it never runs if any step on the chosen path fails
     * or finds no value.
     */
    fun deleteLastFLWorkoutAfterSearch(
        userID: String,
        docID: String,
        workoutID: String,
        dateString: String,
        mainFL: ArrayList<String>,
        category: String,
        boxID: String,
        completed: () -> Unit
    ) {
        REF_FR_WORKOUT.document(docID).collection("history").document(dateString).delete()
            .addOnSuccessListener {

                // This check runs only after the delete has succeeded, so the history it reads no
                // longer contains the removed date.
                isFLworkoutHistoryExist(docID) { isHistoryExist ->
                    if (!isHistoryExist) {
                        deleteFLworkout(docID) {
                            Log.d(TAG, "completed: @OM1")
                            updateFLcategory(
                                true,
                                dateString,
                                userID,
                                mainFL,
                                category,
                                docID,
                                null,
                                workoutID,
                                boxID,
                            ) {
                                completed()
                            }
                            Log.d(TAG, "DocumentSnapshot successfully deleted!")
                        }
                    } else {
                        // If the newest remaining entry has a null value, getValueLastFlworkout
                        // never calls back, and neither updateFLcategory nor completed runs.
                        getValueLastFlworkout(docID) {
                            updateFLcategory(
                                true,
                                dateString,
                                userID,
                                mainFL,
                                category,
                                docID,
                                it,
                                workoutID,
                                boxID,
                            ) {
                                completed()
                            }
                            Log.d(TAG, "DocumentSnapshot successfully deleted!")
                        }
                    }
                }

                // This is logged right after the history check is started, before its outcome is
                // known.
                Log.d(TAG, "DocumentSnapshot successfully deleted!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
    }

    /**
     * Same flow as deleteLastFLWorkoutAfterSearch, but the workout document is first found from
     * the current user and workoutID. It returns silently when there is no signed-in user or no
     * matching workout.
     */
    fun deleteLastFLWorkout(
        workoutID: String,
        dateString: String,
        mainFL: ArrayList<String>,
        category: String,
        boxID: String,
        completed: () -> Unit
    ) {
        val currentUserID = user.currentUserID ?: return

        isFLworkoutExist(currentUserID, workoutID) { isExist, docID ->
            if (isExist && docID != null) {
                REF_FR_WORKOUT.document(docID).collection("history").document(dateString).delete()
                    .addOnSuccessListener {

                        isFLworkoutHistoryExist(docID) { isHistoryExist ->
                            if (!isHistoryExist) {

                                deleteFLworkout(docID) {
                                    updateFLcategory(
                                        true,
                                        dateString,
                                        currentUserID,
                                        mainFL,
                                        category,
                                        docID,
                                        null,
                                        workoutID,
                                        boxID,
                                    ) {
                                        completed()
                                    }
                                    Log.d(TAG, "DocumentSnapshot successfully deleted!")
                                }
                            } else {
                                getValueLastFlworkout(docID) {
                                    updateFLcategory(
                                        true,
                                        dateString,
                                        currentUserID,
                                        mainFL,
                                        category,
                                        docID,
                                        it,
                                        workoutID,
                                        boxID,
                                    ) {
                                        completed()
                                    }
                                    Log.d(TAG, "DocumentSnapshot successfully deleted!")
                                }
                            }
                        }

                        Log.d(TAG, "DocumentSnapshot successfully deleted!")
                    }
                    .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
            }
        }
    }

    /**
     * A Firestore document delete leaves its subcollections in place. The delete flows here call
     * this only after the history subcollection was found empty.
     */
    fun deleteFLworkout(docID: String, completed: () -> Unit) {
        REF_FR_WORKOUT.document(docID)
            .delete()
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully deleted!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
    }

    /**
     * Removes the user's whole analysis document. A null userID throws at the !! before any
     * request is made.
     */
    fun deleteStaticFLAnalysis(userID: String?, completed: () -> Unit) {
        REF_USER.document(userID!!).collection("FLstatic").document("data").delete()
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully deleted!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
    }

    /**
     * Like setStaticFLAnalysis, but for an explicit user. It fully replaces the document, and map
     * entries whose value is null are stored as null fields. userID and data must both be
     * non-null, or the !! throws.
     */
    fun setStaticFLAnalysisForUserID(
        userID: String?,
        data: HashMap<String, Any?>?,
        completed: () -> Unit
    ) {
        val docRef = REF_USER.document(userID!!).collection("FLstatic").document("data")
        docRef.set(data!!)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully written!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }
    }

    /**
     * Changes a single field of the current user's analysis document. A Firestore update fails
     * when the document does not exist; that failure is only logged and completed is not called. A
     * null key throws at the !!.
     */
    fun upateStaticFLAnalysis(key: String?, value: Double?, completed: () -> Unit) {
        val currentUserID = user.currentUserID ?: return

        REF_USER.document(currentUserID).collection("FLstatic").document("data")
            .update(key!!, value)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
    }

}
