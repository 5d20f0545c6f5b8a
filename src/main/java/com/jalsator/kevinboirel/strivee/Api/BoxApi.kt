/*
 * Reads and writes box records in Firestore, along with their programs, pending join requests, a
 * waiting list and admin role records, and hands each result to a caller-supplied lambda. Every
 * method starts an asynchronous Firestore task and returns at once, so results arrive only through
 * the completion callback when the listener fires. When a task fails, the methods that log the
 * error never call their callback, so callers may never hear back. getBoxFromUser chains the
 * current-user observer into getBoxFromID.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.Track
import com.google.firebase.firestore.FirebaseFirestore

class BoxApi {

    companion object {
        private val TAG = "BoxApi"
    }

    private val mFirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Collection references are built once per BoxApi instance and shared by all the queries
     * below.
     */
    private val REF_BOXES = mFirebaseFirestore.collection("boxes")
    private val REF_WAITING_LIST = mFirebaseFirestore.collection("waitinglistboxes")
    private val REF_ADMIN = mFirebaseFirestore.collection("admin")


    /**
     * Calls completion once for each affiliated box, so three matching documents give three
     * separate calls. An empty result or a failed read gives no call.
     */
    fun getBoxes(completion: (Box) -> Unit) {
        REF_BOXES.whereEqualTo("affiliated", true).get().addOnCompleteListener() { task ->
            if (task.isSuccessful) {
                for (document in task.result!!) {
                    val data = document.data
                    completion(Box.transformBox(data, document.id))
                    Log.d(TAG, document.id + " => " + document.data)
                }
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }
    }

    /**
     * Collects every affiliated box into one list and calls completion once. An empty query result
     * still delivers an empty list.
     */
    fun getAllBoxes(completion: (ArrayList<Box>) -> Unit) {
        var boxes = ArrayList<Box>()
        REF_BOXES.whereEqualTo("affiliated", true).get().addOnCompleteListener() { task ->
            if (task.isSuccessful) {
                for (document in task.result!!) {
                    val data = document.data
                    boxes.add(Box.transformBox(data, document.id))
                }
                completion(boxes)
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }
    }

    fun getBoxFromUser(completion: (Box?) -> Unit) {

        // The box lookup runs inside the observeCurrentUser callback, so it follows whatever user
        // that observer delivers.
        Api.user.observeCurrentUser() { user ->
            if (user.boxID != "independent") {
                getBoxFromID(user.boxID) { box ->
                    completion(box)
                }
            } else {
                completion(null)
            }
        }
    }

    /**
     * id must be non-null because id!! throws otherwise. If the document does not exist or the
     * read fails, the result is only logged and completion is never called.
     */
    fun getBoxFromID(id: String?, completion: (Box) -> Unit) {
        val docRef = REF_BOXES.document(id!!)
        docRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result
                if (document!!.exists()) {
                    val data = document.data
                    completion(Box.transformBox(data!!, document.id))
                } else {
                    Log.d(TAG, "No such document")
                }
            } else {
                Log.d(TAG, "get failed with ", task.exception)
            }
        }
    }

    /**
     * An empty match gives (null, false). Each matching document triggers its own (box, true)
     * call, so a code shared by two boxes calls completion twice.
     */
    fun getBoxWithCode(code: String?, completion: (Box?, Boolean) -> Unit) {
        REF_BOXES.whereEqualTo("code", code).get().addOnCompleteListener() { task ->
            if (task.isSuccessful) {
                val result = task.result
                if (result!!.isEmpty) {
                    completion(null, false)
                } else {
                    for (document in result) {
                        val data = document.data
                        completion(Box.transformBox(data, document.id), true)
                    }
                }
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }
    }

    fun getAllProgsFromBoxID(boxID: String?, completion: (ArrayList<Track>) -> Unit) {
        val programs = ArrayList<Track>()
        // A null boxID starts no query, so completion is not called.
        if (boxID != null) {
            REF_BOXES.document(boxID).collection("programs").get().addOnCompleteListener() { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {
                        val data = document.data
                        var track = Track.transformTrack(data, document.id)
                        // Tracks stored without a color get "white" before they are added to the
                        // list.
                        if (track.color == null) {
                            track.color = "white"
                        }
                        programs.add(track)
                    }
                    // Completion is called once with all programs, or with an empty list when the
                    // subcollection has no documents.
                    completion(programs)
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
        }
    }

    fun addPendingRequest(id: String?, data: Map<String, Any>, completion: () -> Unit) {
        REF_BOXES.document(id!!).collection("pendingRequests").add(data)
                .addOnSuccessListener() { completion() }
                .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
    }

    fun isPendingRequestExists(id: String?, userID: String?, completion: (Boolean) -> Unit) {
        // The result is true as soon as at least one pending request for this userID exists under
        // the box.
        REF_BOXES.document(id!!).collection("pendingRequests").whereEqualTo("userID", userID).get().addOnCompleteListener() { task ->
            if (task.isSuccessful) {
                val result = task.result
                if (result!!.isEmpty) {
                    completion(false)
                } else {
                    completion(true)
                }
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }
    }

    fun addWaitingListBox(data: Map<String, Any?>?, completed: () -> Unit) {
        // The data!! assertion throws before any write if the map is null.
        REF_WAITING_LIST.add(data!!).addOnSuccessListener() { completed() }
                .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
    }

    fun isUserAdminOfBox(boxID: String?, completion: (Boolean, Boolean) -> Unit) {
        // With no signed-in user, the method returns without calling completion.
        if (Api.user.currentUserID === null) {
            return
        }
        val userID = Api.user.currentUserID
        // The first Boolean says whether an admin record matches both this user and this box. The
        // second is true if any matching record has role "viewOnly". For example, matches with
        // roles "viewOnly" and "owner" yield (true, true).
        REF_ADMIN.whereEqualTo("userID", userID).whereEqualTo("boxID", boxID).get().addOnCompleteListener() { task ->
            if (task.isSuccessful) {
                val result = task.result
                if (result!!.isEmpty) {
                    completion(false, false)
                } else {
                    var isViewOnly = false
                    for (document in result) {
                        val data = document.data
                        // Records with a missing or null role leave isViewOnly unchanged, so they
                        // count as full admin access.
                        if (data.containsKey("role")) {
                            if (data["role"] != null) {
                                if (data["role"] == "viewOnly") {
                                    isViewOnly = true
                                }
                            }
                        }
                    }
                    completion(true, isViewOnly)
                }
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }
    }

    /**
     * Uses the same rules as isUserAdminOfBox, but filters admin records by companyID instead of
     * boxID.
     */
    fun isUserAdminOfCompany(companyID: String?, completion: (Boolean, Boolean) -> Unit) {
        if (Api.user.currentUserID === null) {
            return
        }
        val userID = Api.user.currentUserID
        // When several records match, a single "viewOnly" role among them makes the second Boolean
        // true.
        REF_ADMIN.whereEqualTo("userID", userID).whereEqualTo("companyID", companyID).get().addOnCompleteListener() { task ->
            if (task.isSuccessful) {
                val result = task.result
                if (result!!.isEmpty) {
                    completion(false, false)
                } else {
                    var isViewOnly = false
                    for (document in result) {
                        val data = document.data
                        if (data.containsKey("role")) {
                            if (data["role"] != null) {
                                if (data["role"] == "viewOnly") {
                                    isViewOnly = true
                                }
                            }
                        }
                    }
                    completion(true, isViewOnly)
                }
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }
    }

}
