/*
 * Reads and writes workout documents in the Firestore "wods" collection: it adds a user's workout,
 * queries workouts by program, box and date string, loads one document by id, adjusts stored
 * counters, and deletes or updates documents. Every read follows the same path: copy each
 * snapshot's field map, replace a non-null "date" Timestamp with a java.util.Date, build a Wod
 * with Wod.transformWod and the document id, then pass the result to the caller's callback. All
 * calls are asynchronous, so callbacks run later from Firestore listeners. On failure most methods
 * only log and never call back. Counter methods read the document first and then issue a separate
 * update.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import java.util.ArrayList

class WodApi {

    /**
     * Shared Firestore instance from the library's default app; the collection reference below is
     * built from it.
     */
    private val mFirebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Every query, read, write and delete in the class goes through this reference to the "wods"
     * collection.
     */
    private val REF_WODBOXES: CollectionReference = mFirebaseFirestore.collection("wods")

    fun addUserWod(data: MutableMap<String, Any>, completion: (String) -> Unit) {

        // With no signed-in user id the method returns before touching Firestore, and completion
        // is never called.
        val currentUserID = Api.user.getCurrentUserID() ?: return

        // Marks the workout as owned by the current user, with its counter starting at 0.
        data["concernID"] = currentUserID
        data["counter"] = 0
        data["isUser"] = true

        REF_WODBOXES
            .add(data)
            .addOnSuccessListener { documentReference ->
                val documentId = documentReference.id   //Récupérer Le WOD ID

                completion(documentId)

            }
            .addOnFailureListener { e -> Log.w("BoxApi", "Error adding document", e) }

    }

    /**
     * Matches documents whose progID and dateString both equal the arguments exactly; no match
     * gives completion an empty list, while a failed query only logs.
     */
    fun getAllWorkoutsFromProgID(
        progID: String,
        dateString: String,
        completion: (ArrayList<Wod>) -> Unit
    ) {
        val arrayWods = ArrayList<Wod>()

        REF_WODBOXES
            .whereEqualTo("progID", progID)
            .whereEqualTo("dateString", dateString)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (!task.result!!.isEmpty) {
                        for (document in task.result!!) {

                            // document.data is copied into a mutable HashMap so the "date" entry
                            // can be replaced before conversion.
                            var data = document.data as HashMap<String, Any>
                            // Firestore returns dates as Timestamp; converting to Date here is
                            // what transformWod receives, and a non-null "date" must be a
                            // Timestamp for getTimestamp to succeed.
                            if (data.containsKey("date") && data["date"] != null) {
                                val date = document.getTimestamp("date")!!.toDate()
                                data["date"] = date
                            }
                            val wod = Wod.transformWod(data, document.id)

                            arrayWods.add(wod)

                        }
                    }
                    completion(arrayWods)
                } else {

                    Log.d("BoxApi", "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Classic (dated) workouts of one day, from the program progID, or from the box boxID when
     * fromBox is true.
     */
    fun getAllClassicWorkoutsFromProgIDOrBoxID(
        progID: String,
        fromBox: Boolean,
        boxID: String?,
        dateString: String,
        completion: (ArrayList<Wod>) -> Unit
    ) {
        // When fromBox is true, progID is ignored and boxID must be non-null, since the !! throws
        // on null.
        if (fromBox) {
            getAllWorkoutsFromBoxID(boxID!!, dateString, completion)
        } else {
            getAllWorkoutsFromProgID(progID, dateString, completion)
        }
    }

    /**
     * Filters on progID only, with no date condition, so every workout of the program is returned
     * whatever its day; errors only log.
     */
    fun getAllFixedWorkoutsFromProgID(
        progID: String,
        completion: (ArrayList<Wod>) -> Unit
    ) {
        val arrayWods = ArrayList<Wod>()

        REF_WODBOXES
            .whereEqualTo("progID", progID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // An empty result skips the loop, and completion still receives an empty list.
                    for (document in task.result!!) {
                        // Get the data from the base
                        var data = document.data as HashMap<String, Any>

                        if (data.containsKey("date") && data["date"] != null) {
                            data["date"] = document.getTimestamp("date")!!.toDate()
                        }
                        val wod = Wod.transformWod(data, document.id)
                        arrayWods.add(wod)
                    }
                    completion(arrayWods)
                } else {

                    Log.d("BoxApi", "Error getting documents: ", task.exception)
                }

            }
    }


    /**
     * Box workouts are those with a progID field set explicitly to null: Firestore equality on
     * null matches stored nulls, not documents lacking the field. concernID must equal boxID and
     * dateString must match exactly.
     */
    fun getAllWorkoutsFromBoxID(
        boxID: String,
        dateString: String,
        completion: (ArrayList<Wod>) -> Unit
    ) {
        val arrayWods = ArrayList<Wod>()

        Log.d("BoxApi", "getAllWorkoutsFromBoxID: @ANNA $boxID / $dateString")

        REF_WODBOXES
            .whereEqualTo("progID", null)
            .whereEqualTo("concernID", boxID)
            .whereEqualTo("dateString", dateString)

            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (!task.result!!.isEmpty) {
                        for (document in task.result!!) {

                            var data = document.data as HashMap<String, Any>
                            // Get the data from the base
                            if (data.containsKey("date") && data["date"] != null) {
                                val date = document.getTimestamp("date")!!.toDate()
                                data["date"] = date
                            }
                            val wod = Wod.transformWod(data, document.id)
                            arrayWods.add(wod)

                        }
                    }
                    Log.d("BoxApi", "getAllWorkoutsFromBoxID: @ANNACITA $arrayWods")
                    completion(arrayWods)
                } else {
                    Log.d("BoxApi", "Error getting documents: ", task.exception)
                }

            }
    }

    /**
     * Finds the box's workouts dated today or earlier, newest first. onSuccess runs once per
     * matching document, not once for the whole set, and noWod runs only when there is no match. A
     * failed query logs and calls neither callback.
     */
    fun getAllWodsFromBoxID(boxID: String, onSuccess: (Wod) -> Unit, noWod: (String) -> Unit){
        // The <= filter and the ordering compare dateString as strings, so they follow calendar
        // order only as far as the stored format sorts that way.
        val dateString = DateHelper.getcurrentCodeDateString();


        // Combining a range filter with orderBy on the same field may need a matching Firestore
        // index for concernID and dateString.
        REF_WODBOXES
            .whereEqualTo("concernID", boxID)
            .whereLessThanOrEqualTo("dateString", dateString)
            .orderBy("dateString", Query.Direction.DESCENDING)  //chercher le plus récent
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        noWod("Aucun WOD")

                    } else {
                        for (document in task.result!!) {

                            val data = document.data as HashMap<String, Any>
                            if (data.containsKey("date") && data["date"] != null) {
                                val date = document.getTimestamp("date")!!.toDate()
                                data["date"] = date
                            }
                            val wod = Wod.transformWod(data, document.id)

                            onSuccess(wod)
                        }

                    }
                } else {
                    Log.d("BoxApi", "Error getting documents: ", task.exception)
                }

            }
    }

    /**
     * Same query as getAllWodsFromBoxID, but capped and delivered as one list: with withLimit 3
     * and five matches, onSuccess gets the three most recent. Unlike the per-document variant, a
     * failed query also calls noWod.
     */
    fun getAllWodsAtOnceFromBoxID(boxID: String, withLimit: Long, onSuccess: (ArrayList<Wod>) -> Unit, noWod: (String) -> Unit){
        val dateString = DateHelper.getcurrentCodeDateString();
        val arrayWods = ArrayList<Wod>()

        REF_WODBOXES
            .whereEqualTo("concernID", boxID)
            .whereLessThanOrEqualTo("dateString", dateString)
            .orderBy("dateString", Query.Direction.DESCENDING)  //chercher le plus récent
            .limit(withLimit)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        noWod("Aucun WOD")

                    } else {
                        for (document in task.result!!) {

                            val data = document.data as HashMap<String, Any>
                            if (data.containsKey("date") && data["date"] != null) {
                                val date = document.getTimestamp("date")!!.toDate()
                                data["date"] = date
                            }
                            val wod = Wod.transformWod(data, document.id)
                            arrayWods.add(wod)


                        }
                        onSuccess(arrayWods)

                    }
                } else {
                    Log.d("BoxApi", "Error getting documents: ", task.exception)
                    noWod("Aucun WOD")
                }

            }
    }

    /**
     * Loads one workout by document id. A missing document or a failed read only logs, and
     * onSuccess is not called.
     */
    internal fun getWodFromID(id: String, onSuccess: (Wod) -> Unit ){

        REF_WODBOXES.document(id).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result!!
                if (document.exists()) {
                    val data = document.data as HashMap<String, Any>
                    if (data.containsKey("date") && data["date"] != null) {
                        val date = document.getTimestamp("date")!!.toDate()
                        data["date"] = date
                    }
                    val wod = Wod.transformWod(data, document.id)
                    onSuccess(wod)
                } else {
                    Log.d("BoxApi", "No such document")
                }
            } else {
                Log.d("BoxApi", "get failed with ", task.exception)
            }
        }

    }

    /**
     * Forwards each result the user-results observer reports for this user.
     */
    fun getAllWodsFromUserID(id: String, onSuccess: (Wod?, Boolean) -> Unit){

        Api.userResult.observeResultsFromUser(id) { wodID, isGym ->

            when {
                // A gym result reports (null, true) without reading any workout; if isGym is false
                // and wodID is null, nothing is reported.
                isGym -> onSuccess(null, true)
                // A workout id is resolved through getWodFromID, so onSuccess fires later and only
                // if that document exists.
                wodID != null -> getWodFromID(wodID) { wod -> onSuccess(wod, false) }
            }
        }
    }

    /**
     * Reads the current counter and writes counter + 1 in a separate update; an empty id returns
     * before any Firestore call.
     */
    fun incrementCounter(id: String) {

        if (id == "") return

            REF_WODBOXES.document(id).get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val document = task.result!!
                    if (document.exists()) {
                        val data = document.data as HashMap<String, Any>
                        if (data.containsKey("date") && data["date"] != null) {
                            val date = document.getTimestamp("date")!!.toDate()
                            data["date"] = date
                        }
                        val wod = Wod.transformWod(data, document.id)

                        // A missing counter is written as 1. Otherwise the stored value goes up by
                        // one, so 4 becomes 5.
                        if (wod.counter == null) {
                            REF_WODBOXES.document(id).update("counter", 1)
                        } else {
                            val counter = wod.counter!!
                            // Incrémente le compteur de +1
                            REF_WODBOXES.document(id).update("counter", counter + 1)
                        }
                    } else {
                        Log.d("BoxApi", "No such document")
                    }
                } else {
                    Log.d("BoxApi", "get failed with ", task.exception)
                }
            }
    }

    /**
     * Mirrors incrementCounter but subtracts one. A missing counter is left unset, and nothing
     * stops negatives: 0 is written as -1.
     */
    fun decrementCounter(id: String) {

        if (id == "") return

            REF_WODBOXES.document(id).get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val document = task.result!!
                    if (document.exists()) {
                        val data = document.data as HashMap<String, Any>
                        if (data.containsKey("date") && data["date"] != null) {
                            val date = document.getTimestamp("date")!!.toDate()
                            data["date"] = date
                        }
                        val wod = Wod.transformWod(data, document.id)

                        if (wod.counter != null) {
                            val counter = wod.counter!!
                            // Décrémente le compteur de 1
                            REF_WODBOXES.document(id).update("counter", counter - 1)
                        }
                    } else {
                        Log.d("BoxApi", "No such document")
                    }
                } else {
                    Log.d("BoxApi", "get failed with ", task.exception)
                }
            }
        }


    /**
     * Adds nb, which may be negative, to one of the two named counters. nb == 0 does nothing, and
     * inc records the sign for the case where the field is missing.
     */
    fun incrementSpecialCounter(id: String, counterType: String, nb: Int) {
        if (nb == 0) return
        val inc = nb >= 0

        if (id!= "") {
            REF_WODBOXES.document(id).get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val document = task.result!!
                        if (document.exists()) {
                            val data = document.data as HashMap<String, Any>
                            if (data.containsKey("date") && data["date"] != null) {
                                val date = document.getTimestamp("date")!!.toDate()
                                data["date"] = date
                            }
                            val wod = Wod.transformWod(data, document.id)


                            // Only "counter_fistbumps" and "counter_comments" are handled. Any
                            // other counterType leaves the listener without writing.
                            val counter = when (counterType) {
                                "counter_fistbumps" -> wod.counter_fistbumps
                                "counter_comments" -> wod.counter_comments
                                else -> {
                                    // This return exits the listener lambda, not
                                    // incrementSpecialCounter, which has already returned by the
                                    // time the read completes.
                                    return@addOnCompleteListener
                                }
                            }

                            // Compte les counter de like/comments
                            when {
                                // With the field missing, a positive nb writes 1 regardless of its
                                // size, so nb = 3 stores 1. A negative nb writes nothing.
                                counter == null -> {
                                    if (inc) {
                                        Log.d("BoxApi", "onComplete: @VBBB $counterType")
                                        // Incrémente le compteur de +1
                                        REF_WODBOXES.document(id).update(counterType, 1)
                                    }
                                }
                                else -> {
                                    // With an existing value, the sum is stored as is: 5 with nb =
                                    // -2 becomes 3.
                                    REF_WODBOXES.document(id).update(counterType, counter + nb)
                                    Log.d("BoxApi", "DocumentSnapshot data: ${document.data}")
                                }
                            }
                        } else {
                            Log.d("BoxApi", "No such document")
                        }
                    } else {
                        Log.d("BoxApi", "get failed with ", task.exception)
                    }
                }
        }
    }


    /**
     * completed runs only after Firestore confirms the delete; a failure only logs.
     */
    fun deleteWod(wodID: String, completed : () -> Unit) {
        REF_WODBOXES.document(wodID).delete()
            .addOnSuccessListener {
                Log.d("BoxApi", "DocumentSnapshot successfully deleted!")
                completed()


            }
            .addOnFailureListener { e -> Log.w("BoxApi", "Error deleting document", e) }

    }

    /**
     * update sets just the given fields on an existing document; Firestore rejects it if the
     * document does not exist, and then completed is not called.
     */
    fun updateWod(wodID: String, data: HashMap<String, Any>, completed : () -> Unit) {
        REF_WODBOXES.document(wodID)
            .update(data)
            .addOnSuccessListener {
                // The caller's callback runs before the success log line.
                completed()

                Log.d("BoxApi", "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e -> Log.w("BoxApi", "Error updating document", e) }
    }



    companion object {

        /**
         * Holds the same value as the "BoxApi" literal the log calls in this class pass directly.
         */
        private const val TAG = "BoxApi"

    }
}
