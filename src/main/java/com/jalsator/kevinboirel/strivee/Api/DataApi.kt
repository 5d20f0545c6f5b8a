/*
 * Reads reference data from Firestore: a list of boxes from "databoxeslist", base score
 * distributions under data/base, and workout definitions under data/workouts. Each base or workout
 * lookup picks the featured or singleMovement subcollection, either from the isBenchMark flag or
 * from which method is called. The document map is then turned into a model through
 * BaseScore.transformBase or Workout.transformWorkout. Results go back through lambdas or listener
 * interfaces once the asynchronous Firestore task finishes. Most failure paths only log, so the
 * callback is skipped for them.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.BaseScore
import com.jalsator.kevinboirel.strivee.Model.Workout
import com.jalsator.kevinboirel.strivee.Utils.Listeners.FLAnalysisLaunchListener
import com.jalsator.kevinboirel.strivee.Utils.Listeners.WorkoutAnalysisListener
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONArray

class DataApi {
    private val mFirebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val REF_DATA: CollectionReference = mFirebaseFirestore.collection("data")
    private val REF_SCORES: DocumentReference = mFirebaseFirestore.collection("data").document("scores")
    /**
     * Paths follow data/<group>/<collection>, where group is base, workouts or scores and
     * collection is featured or singleMovement.
     */
    private val REF_WORKOUTS_FEATURED: CollectionReference = mFirebaseFirestore.collection("data").document("workouts").collection("featured")
    private val REF_WORKOUTS_SINGLE: CollectionReference = mFirebaseFirestore.collection("data").document("workouts").collection("singleMovement")
    private val REF_SCORES_FEATURED: CollectionReference = mFirebaseFirestore.collection("data").document("scores").collection("featured")
    private val REF_SCORES_SINGLE: CollectionReference = mFirebaseFirestore.collection("data").document("scores").collection("singleMovement")
    private val REF_BASE_SINGLE: CollectionReference = mFirebaseFirestore.collection("data").document("base").collection("singleMovement")
    private val REF_BASE_FEATURED: CollectionReference = mFirebaseFirestore.collection("data").document("base").collection("featured")
    private val REF_DATABOXLIST: CollectionReference = mFirebaseFirestore.collection("databoxeslist")


    /**
     * Each document's "list" field is a JSON array string of objects with "n" and "id", and
     * entries from all documents are flattened into one list; for example, [{"n":"A","id":"7"}]
     * yields one map {n=A, id=7}. completion runs with whatever was collected, possibly nothing,
     * but is not called when the query fails.
     */
    fun getBoxesListV2(completion: (dictionary: ArrayList<HashMap<String, String>>) -> Unit) {
        val oResponse = ArrayList<HashMap<String, String>>()
        REF_DATABOXLIST.get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        for (document in task.result!!) {
                            Log.d(TAG, document.id + " => " + document.data)
                            val listBoxesList = document.data
                            // Documents without a non-null "list" field add nothing to the result.
                            if (listBoxesList.containsKey("list") && listBoxesList["list"] != null) {
                                val rawJsonString = listBoxesList["list"] as String
                                // If parsing fails partway through, entries already added from
                                // this document stay in the result, and the remaining documents
                                // are still read.
                                try {
                                    val jsonArray = JSONArray(rawJsonString)
                                    val length = jsonArray.length()
                                    var i = 0
                                    while (i < length) {
                                        val item = HashMap<String, String>()
                                        val boxName = jsonArray.getJSONObject(i).getString("n")
                                        val boxID = jsonArray.getJSONObject(i).getString("id")
                                        item.put("n", boxName)
                                        item.put("id", boxID)
                                        oResponse.add(item)
                                        i++
                                    }
                                    Log.d("My App", jsonArray.toString())
                                } catch (t: Throwable) {
                                    Log.e("My App", "Could not parse malformed JSON: \"$rawJsonString\"")
                                }

                            }
                        }
                        completion(oResponse)
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                }
    }

    /**
     * Queries base data by the movementID field rather than by document ID, using the featured
     * collection for benchmarks and singleMovement otherwise.
     */
    fun getDataFromBaseSingleMovement(movementID: String?, isBenchMark: Boolean, listener: WorkoutAnalysisListener) {
        // These defaults (empty lists and 0.0) reach the listener unchanged when no document
        // matches or when none holds all four required fields.
        var rangeScoresMen = ArrayList<Double>()
        var rangeScoresWomen = ArrayList<Double>()
        var rangeScoresMenCapped = ArrayList<Double>()
        var rangeScoresWomenCapped = ArrayList<Double>()
        var percentScaledMen = 0.0
        var percentScaledWomen = 0.0
        val singlePathReference: CollectionReference = REF_BASE_SINGLE
        val featuredPathReference: CollectionReference = REF_BASE_FEATURED
        (if (isBenchMark) featuredPathReference else singlePathReference)
                .whereEqualTo("movementID", movementID)
                .get().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        for (document in task.result!!) {
                            Log.d(TAG, document.id + " => " + document.data)
                            // transformBase can leave any array or percentage null, which the
                            // check below guards against.
                            val dataModel = BaseScore.transformBase(document.data, document.id)
                            val data = dataModel.arrayMen
                            val data2 = dataModel.arrayWomen
                            val dataPercentMen = dataModel.percentScaledMen
                            val dataPercentWomen = dataModel.percentScaledWomen
                            // A document is used only if both uncapped arrays and both percentages
                            // are present; with several matches, the last qualifying document
                            // wins.
                            if (data != null && data2 != null && dataPercentMen != null && dataPercentWomen != null) {
                                rangeScoresWomen = data2
                                rangeScoresMen = data
                                percentScaledMen = dataPercentMen
                                percentScaledWomen = dataPercentWomen
                                val dataCapped = dataModel.arrayMenCapped
                                val data2Capped = dataModel.arrayWomenCapped
                                // Capped arrays are replaced only as a pair, so if the winning
                                // document lacks them they stay empty or keep the values of an
                                // earlier qualifying document.
                                if (dataCapped != null && data2Capped != null) {
                                    rangeScoresWomenCapped = data2Capped
                                    rangeScoresMenCapped = dataCapped
                                }
                            }
                        }
                        // Runs after any successful query, even one with zero results; on failure
                        // the listener is never called.
                        listener.onCompletion(rangeScoresMen, rangeScoresWomen, rangeScoresMenCapped, rangeScoresWomenCapped, percentScaledMen, percentScaledWomen)
                    } else {
                        Log.d(TAG, "Error getting documents: ", task.exception)
                    }
                }
    }

    /**
     * Applies the same field extraction as getDataFromBaseSingleMovement, but to the single
     * document addressed by docID in the chosen base collection.
     */
    fun getDataFromBaseWithID(docID: String?, movementID: String?, isBenchMark: Boolean, listener: FLAnalysisLaunchListener) {
        var rangeScoresMen = ArrayList<Double>()
        var rangeScoresWomen = ArrayList<Double>()
        var rangeScoresMenCapped = ArrayList<Double>()
        var rangeScoresWomenCapped = ArrayList<Double>()
        var percentScaledMen = 0.0
        var percentScaledWomen = 0.0
        val singlePathReference: CollectionReference = REF_BASE_SINGLE
        val featuredPathReference: CollectionReference = REF_BASE_FEATURED
        (if (isBenchMark) featuredPathReference else singlePathReference)
                .document(docID!!)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val document = task.result
                        if (document!!.exists()) {
                            // A document for which exists() is true is taken to have a non-null
                            // data map.
                            val dataModel = BaseScore.transformBase(document.data!!, document.id)
                            val data = dataModel.arrayMen
                            val data2 = dataModel.arrayWomen
                            val dataPercentMen = dataModel.percentScaledMen
                            val dataPercentWomen = dataModel.percentScaledWomen
                            if (data != null && data2 != null && dataPercentMen != null && dataPercentWomen != null) {
                                rangeScoresWomen = data2
                                rangeScoresMen = data
                                percentScaledMen = dataPercentMen
                                percentScaledWomen = dataPercentWomen
                                val dataCapped = dataModel.arrayMenCapped
                                val data2Capped = dataModel.arrayWomenCapped
                                if (dataCapped != null && data2Capped != null) {
                                    rangeScoresWomenCapped = data2Capped
                                    rangeScoresMenCapped = dataCapped
                                }
                            }
                            // onSuccess fires for any existing document, even one missing the
                            // required fields, in which case it receives the empty defaults.
                            listener.onSuccess(rangeScoresMen, rangeScoresWomen, rangeScoresMenCapped, rangeScoresWomenCapped, percentScaledMen, percentScaledWomen)
                            Log.d(TAG, "DocumentSnapshot data: " + document.data)
                        } else {
                            // A missing document, like a failed fetch below, leaves the listener
                            // uncalled.
                            Log.d(TAG, "No such document")
                        }
                    } else {
                        Log.d(TAG, "get failed with ", task.exception)
                    }
                }
    }

    /**
     * Looks up a benchmark workout by document ID in data/workouts/featured.
     */
    fun getBenchmarkPRInfoWithID(docID: String?, completion: (unserializedData: Workout?) -> Unit) {
        val singlePathReference: CollectionReference = REF_WORKOUTS_FEATURED
        singlePathReference.document(docID!!).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result
                if (document!!.exists()) {
                    Log.d(TAG, "DocumentSnapshot data: " + document.data)
                    if (document.data != null) {
                        completion(Workout.transformWorkout(document.data!!, document.id))
                    }
                } else {
                    // A missing document yields null, whereas a failed fetch calls nothing.
                    completion(null)
                    Log.d(TAG, "No such document")
                }
            } else {
                Log.d(TAG, "get failed with ", task.exception)
            }
        }
    }

    /**
     * Looks up a single-movement workout by document ID in data/workouts/singleMovement.
     */
    fun getPRInfoWithID(prID: String?, completion: (unserializedData: Workout?) -> Unit) {
        if (prID == null) {
            Log.d(TAG, "getPRInfoWithID: ERROR -> PRID IS NULL")
            // A null ID returns early without calling completion.
            return
        }
        val singlePathReference: CollectionReference = REF_WORKOUTS_SINGLE
        singlePathReference.document(prID).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result
                if (document!!.exists()) {
                    Log.d(TAG, "DocumentSnapshot data: " + document.data)
                    if (document.data != null) {
                        completion(Workout.transformWorkout(document.data!!, document.id))
                    }
                } else {
                    completion(null)
                    Log.d(TAG, "No such document")
                }
            } else {
                // Unlike getBenchmarkPRInfoWithID, a failed fetch still reports null, so the
                // caller hears back for missing documents and for errors alike.
                completion(null)
                Log.d(TAG, "get failed with ", task.exception)
            }
        }
    }

    companion object {
        private const val TAG = "DataApi"
    }
}
