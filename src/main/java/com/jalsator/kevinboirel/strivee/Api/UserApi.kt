/*
 * Wraps Firebase Authentication and Cloud Firestore for the signed-in user's profile in the
 * "users" collection and that user's records under "usersPR/{uid}/recordsList". Every read and
 * write is asynchronous, and results come back only through the completion or completed callbacks
 * passed in. In most methods a failed task is only logged and the callback is not called, so
 * callers cannot rely on being notified of errors. Timestamp fields are converted to
 * java.util.Date before a document map reaches User.CREATOR.transformUser or
 * UserPR.transformUserPR. The cached signed-in user and uid are set at construction and refreshed
 * by getCurrentUser or setCurrentID, so getCurrentUserID is only current after one of those has
 * run.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import java.util.Date
import java.util.Locale

class UserApi {

    /**
     * Both handles come from the default Firebase app singletons, so every UserApi instance shares
     * the same auth state and database.
     */
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private val mFirebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Profile documents are keyed by Firebase uid, so the document id is also the User id handed
     * to transformUser.
     */
    private val REF_USERS = mFirebaseFirestore.collection("users")
    /**
     * Holds one document per uid whose "recordsList" subcollection stores the individual records;
     * it is internal rather than private, so other classes in the module can read it too.
     */
    internal val REF_USERS_PR = mFirebaseFirestore.collection("usersPR")

    /**
     * Cached copy of the signed-in user. It is written only by init, getCurrentUser and
     * setCurrentID, and is never cleared after construction.
     */
    private var CURRENT_USER : FirebaseUser? = null

    /**
     * Cached uid that getCurrentUserID returns and the observeCurrentUser methods use. It is stale
     * if the signed-in account changes and neither getCurrentUser nor setCurrentID has run since.
     */
    private var userID : String? = null

    /**
     * Fills the cache from whoever is signed in when the instance is built, or leaves both fields
     * null if nobody is signed in.
     */
    init {
        if (mAuth.currentUser != null) {
            CURRENT_USER = mAuth.currentUser
            userID = mAuth.currentUser!!.uid
        }else {
            CURRENT_USER = null
            userID = null
        }
    }

    /**
     * Reads FirebaseAuth live on each call and refreshes both cached fields when someone is signed
     * in. When nobody is signed in it returns null and leaves the cached fields as they were.
     */
    fun getCurrentUser(): FirebaseUser? {
        if (FirebaseAuth.getInstance().currentUser != null) {
            CURRENT_USER = FirebaseAuth.getInstance().currentUser
            userID = CURRENT_USER!!.uid
            return CURRENT_USER
        }
        return null
    }

    /**
     * Returns the cached uid without asking FirebaseAuth. Call getCurrentUser or setCurrentID
     * first after a sign-in, or this may still return null or an earlier uid.
     */
    fun getCurrentUserID() : String? {
        return userID
    }

    // Property forms of getCurrentUser()/getCurrentUserID() for the callers that read them so.
    val currentUser: FirebaseUser? @JvmName("currentUser") get() = getCurrentUser()
    val currentUserID: String? @JvmName("currentUserID") get() = getCurrentUserID()

    /**
     * Same refresh as getCurrentUser but without a return value, and it also leaves the cache
     * untouched when nobody is signed in.
     */
    fun setCurrentID() {
        if (mAuth.currentUser != null) {
            CURRENT_USER = mAuth.currentUser
            userID = mAuth.currentUser!!.uid
        }
    }

    /**
     * Re-authenticates the current account with an email and password credential and reports true
     * or false through completion. A user must be signed in, and both arguments must be non-null,
     * or the !! operators throw before any network call is made.
     */
    fun reauthUser(email: String?, password: String?, completion: (Boolean) -> Unit) {
        val user = FirebaseAuth.getInstance().currentUser
        val credential = EmailAuthProvider.getCredential(email!!, password!!)

        user!!.reauthenticate(credential)
            .addOnSuccessListener {
                Log.d(TAG, "User re-authenticated.")
                completion(true)
            }.addOnFailureListener {
                completion(false)
            }
    }

    fun addNewUser(firstname: String, lastname: String, email: String, gender: Int, unitHeightUsed: String, unitUsed: String, uid: String?, profileImageUrl: String, completed: () -> Unit) {
        // Forces a fresh ID token (true bypasses the cached one) before writing the profile. If
        // nobody is signed in, or the token request fails, nothing is written and completed is
        // never called.
        Firebase.auth.currentUser?.getIdToken(true)?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // These App flags are set as soon as the token arrives, before the Firestore write
                // is attempted, so they stay set even if the write later fails.
                App.userCurrentlyPremium = false
                App.premiumChecked = true
                // Builds the full initial profile. "token" is added only when the token result
                // carries one, and boxId starts as "independent" until the user joins a box.
                val data: MutableMap<String?, Any> = HashMap()
                val idToken: String? = task.result?.token
                if (idToken != null) {
                    data["token"] = idToken
                }
                data["firstname"] = firstname
                data["lastname"] = lastname
                data["email"] = email
                data["gender"] = gender
                data["unitHeightUsed"] = unitHeightUsed
                data["unitUsed"] = unitUsed
                data["boxId"] = "independent"
                data["notificationsEnabled"] = true
                data["profileImageUrl"] = profileImageUrl
                // Locale.toString joins language and country with an underscore, so a French
                // device in France stores "fr_FR".
                data["languageCode"] = Locale.getDefault().toString()
                val db = mFirebaseFirestore
                // uid must be non-null. set replaces any existing document with this id
                // completely, so calling this again for an existing user wipes fields that are not
                // in this map. On failure the error is only logged and completed is not called.
                db.collection("users").document(uid!!)
                    .set(data)
                    .addOnSuccessListener {
                        completed()
                        Log.d(TAG, "DocumentSnapshot successfully written!")
                    }
                    .addOnFailureListener { e: Exception? ->
                        Log.w(TAG, "Error writing document", e)
                    }
            }
        }
    }

    /**
     * Loads the signed-in user's profile once and, unlike observeCurrentUser, also reports a
     * missing document by passing null. If nobody is signed in the method returns at once and
     * completion is never called; a failed read is only logged.
     */
    fun observeCurrentUserWithNullReturn(completion: (User?) -> Unit) {
        if(getCurrentUser() == null) {
            return
        }
        REF_USERS.document(userID!!)
            .get()
            .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result
                if (document!!.exists()) {
                    // The snapshot map is cast to a mutable HashMap so the timestamp entries can
                    // be replaced in place before conversion.
                    val hashMap = document.data as HashMap<String, Any>

                    // Only keys that are present and non-null are converted; getTimestamp assumes
                    // the stored value really is a Firestore Timestamp, and the !! throws if it is
                    // not.
                    if (hashMap.containsKey("boxDateJoined") && hashMap["boxDateJoined"] != null) {
                        val timestamp = document.getTimestamp("boxDateJoined")
                        val date = timestamp!!.toDate()
                        hashMap["boxDateJoined"] = date
                    }
                    if (hashMap.containsKey("birthdate") && hashMap["birthdate"] != null) {
                        val timestamp = document.getTimestamp("birthdate")
                        val date = timestamp!!.toDate()
                        hashMap["birthdate"] = date
                    }

                    val userId = document.id
                    // transformUser receives the map with boxDateJoined and birthdate already as
                    // java.util.Date values, together with the document id as the user id.
                    completion(User.CREATOR.transformUser(hashMap, userId))
                    Log.d(TAG, "DocumentSnapshot data: " + document.data)
                } else {
                    completion(null)
                    Log.d(TAG, "No such document")
                }
            } else {
                Log.d(TAG, "get failed with ", task.exception)
            }
        }
    }

    /**
     * Same single read as observeCurrentUserWithNullReturn, but completion only ever receives a
     * built User. A missing document, a failed read or no signed-in user all leave completion
     * uncalled.
     */
    fun observeCurrentUser(completion: (User) -> Unit) {

        Log.d(TAG, "observeCurrentUser: IMHERE ICI")
        if(getCurrentUser() == null) {
            return
        }
        REF_USERS.document(userID!!)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val document = task.result
                    if (document!!.exists()) {
                        val hashMap = document.data as HashMap<String, Any>

                        if (hashMap.containsKey("boxDateJoined") && hashMap["boxDateJoined"] != null) {
                            val timestamp = document.getTimestamp("boxDateJoined")
                            val date = timestamp!!.toDate()
                            hashMap["boxDateJoined"] = date
                        }
                        if (hashMap.containsKey("birthdate") && hashMap["birthdate"] != null) {
                            val timestamp = document.getTimestamp("birthdate")
                            val date = timestamp!!.toDate()
                            hashMap["birthdate"] = date
                        }
                        val userId = document.id
                        completion(User.CREATOR.transformUser(hashMap, userId))
                    } else {
                        Log.d(TAG, "No such document")
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.exception)
                }
            }
    }

    /**
     * Queries every profile whose boxId equals BoxID and calls completion once per matching user
     * with false as the second argument. An empty result produces a single call with (null, true),
     * and a failed query makes no call at all.
     */
    fun observeUsersFromBoxId(BoxID: String, completion: (User?, Boolean) -> Unit) {

        REF_USERS.whereEqualTo("boxId", BoxID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        completion(null, true)
                    }
                    else {
                        // With three matching users completion runs three times, once for each
                        // user, in the order the query returned them, and no separate end signal
                        // follows the last one.
                        for (document in task.result!!) {
                            val hashMap = document.data as HashMap<String, Any>

                            if (hashMap.containsKey("boxDateJoined") && hashMap["boxDateJoined"] != null) {
                                val timestamp = document.getTimestamp("boxDateJoined")
                                val date = timestamp!!.toDate()
                                hashMap["boxDateJoined"] = date
                            }
                            if (hashMap.containsKey("birthdate") && hashMap["birthdate"] != null) {
                                val timestamp = document.getTimestamp("birthdate")
                                val date = timestamp!!.toDate()
                                hashMap["birthdate"] = date
                            }

                            val userId = document.id
                            completion(User.CREATOR.transformUser(hashMap, userId), false)
                        }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Counts the profiles in a box by iterating the query result. Unlike the other box readers it
     * always calls completion exactly once: with 0 when the result is empty or the query fails,
     * and with the document count otherwise.
     */
    fun observeNbUsersFromBoxID(boxID: String, completion: (Int) -> Unit) {

        var counter = 0
        REF_USERS.whereEqualTo("boxId", boxID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        completion(counter)
                    }
                    else {
                        for (document in task.result!!) {
                            counter += 1
                        }
                        completion(counter)
                    }
                } else {
                    completion(counter)
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Collects every user in the box into one list and delivers it in a single completion call. An
     * empty box yields an empty list, while a failed query leaves completion uncalled.
     */
    fun getAllUsersFromBoxId(BoxID: String, completion: (ArrayList<User>) -> Unit) {

        val fetchedUsers = ArrayList<User>()

        REF_USERS.whereEqualTo("boxId", BoxID)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (document in task.result!!) {

                        val hashMap = document.data as HashMap<String, Any>

                        if (hashMap.containsKey("boxDateJoined") && hashMap["boxDateJoined"] != null) {
                            val timestamp = document.getTimestamp("boxDateJoined")
                            val date = timestamp!!.toDate()
                            hashMap["boxDateJoined"] = date
                        }
                        if (hashMap.containsKey("birthdate") && hashMap["birthdate"] != null) {
                            val timestamp = document.getTimestamp("birthdate")
                            val date = timestamp!!.toDate()
                            hashMap["birthdate"] = date
                        }

                        val userId = document.id
                        val user = User.CREATOR.transformUser(hashMap, userId)
                        fetchedUsers.add(user)
                    }
                    completion(fetchedUsers)
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Changes one field of the signed-in user's profile. Firestore update fails if the document
     * does not exist, and in that case, or with nobody signed in, completed is not called.
     */
    fun updateInfo (key: String, value: Any, completed: () -> Unit){

        // Uses the live FirebaseAuth user rather than the cached userID, so this works even if the
        // cache was never refreshed.
        val uid = mAuth.currentUser?.uid ?: return

        REF_USERS.document(uid)
            .update(key, value)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
            }
    }

    /**
     * Sets premiumActive to false and deletes the premiumForced field in one update, so both
     * changes land together. A signed-in user is required, or the !! throws.
     */
    fun removePremiumForced(completed: () -> Unit){

        val currentUser = FirebaseAuth.getInstance().currentUser

        val uid = mAuth.currentUser!!.uid

        val data: MutableMap<String, Any> = HashMap()
        data["premiumActive"] = false
        // FieldValue.delete() removes the key from the stored document rather than writing null
        // into it.
        data["premiumForced"] = FieldValue.delete()
        REF_USERS.document(currentUser!!.uid)
            .update(data)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
            }
    }

    /**
     * Deletes only the premiumBox field and leaves premiumActive and the other premium fields as
     * they are.
     */
    fun removePremiumBox(completed: () -> Unit){

        val currentUser = FirebaseAuth.getInstance().currentUser

        val uid = mAuth.currentUser!!.uid

        val data: MutableMap<String, Any> = HashMap()
        data["premiumBox"] = FieldValue.delete()
        REF_USERS.document(currentUser!!.uid)
            .update(data)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
            }
    }

    /**
     * Sets premiumActive to false without deleting any premium source field, unlike
     * removePremiumForced.
     */
    fun removePremiumActive(completed: () -> Unit){

        val currentUser = FirebaseAuth.getInstance().currentUser

        val uid = mAuth.currentUser!!.uid

        val data: MutableMap<String, Any> = HashMap()
        data["premiumActive"] = false
        REF_USERS.document(currentUser!!.uid)
            .update(data)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
            }
    }

    /**
     * Applies a caller-built map of field changes in one update. Values may be null or FieldValue
     * sentinels such as delete. A signed-in user is required, and completed runs only on success.
     */
    fun updateInfos(data: Map<String, Any?>, completed: () -> Unit) {

        val currentUser = FirebaseAuth.getInstance().currentUser

        REF_USERS.document(currentUser!!.uid)
            .update(data)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
            }
    }

    /**
     * Same update as updateInfos, but completed runs on failure as well as on success, so a logout
     * flow that waits on it can always continue.
     */
    fun updateInfosLogout(data: Map<String, Any?>, completed: () -> Unit) {

        val currentUser = FirebaseAuth.getInstance().currentUser

        REF_USERS.document(currentUser!!.uid)
            .update(data)
            .addOnSuccessListener {
                completed()
            }
            .addOnFailureListener { e ->
                completed()
                Log.w(TAG, "Error updating document", e)
            }
    }


    /**
     * Builds a change map from the selected premium keys: premiumForced and premiumBox are
     * deleted, premiumStripe is replaced, and any other key is ignored.
     */
    fun removePremiumsSelected(premiums: Map<String, Any>) {

        if (!premiums.isEmpty()) {
            val data: MutableMap<String, Any> = HashMap()
            for ((key, premiumDescribed) in premiums) {
                when (key) {
                    "premiumForced" -> {
                        data["premiumForced"] = FieldValue.delete()
                    }
                    "premiumBox" -> {
                        data["premiumBox"] = FieldValue.delete()
                    }
                    "premiumStripe" -> {
                        // premiumStripe is overwritten with a map holding only customer_id, so any
                        // other sub-fields it had are dropped. If the value is not a String, this
                        // key adds nothing to the update.
                        val map: MutableMap<String, Any> = HashMap()
                        if (premiumDescribed is String) {
                            map["customer_id"] = premiumDescribed
                            data["premiumStripe"] = map
                        }
                    }
                    else -> {
                    }
                }

                // This runs once per entry with everything gathered so far. For {premiumForced,
                // premiumBox} the first update deletes premiumForced and the second deletes both
                // again.
                updateInfos(data) {
                    Log.d(TAG, "removePremiumsSelected: FONITO")
                }
            }
        }
        else {
            Log.d(TAG, "removePremiumsSelected: NOTHING TO REMOVE")
        }
    }

    /**
     * Loads any user's profile by document id, with the same date conversion as
     * observeCurrentUser. A missing document or a failed read is only logged, and completion is
     * not called.
     */
    fun observeUserWithID(id: String, completion: (User) -> Unit) {
        REF_USERS.document(id)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val document = task.result
                    if (document!!.exists()) {
                        val hashMap = document.data as HashMap<String, Any>

                        if (hashMap.containsKey("boxDateJoined") && hashMap["boxDateJoined"] != null) {
                            val timestamp = document.getTimestamp("boxDateJoined")
                            val date = timestamp!!.toDate()
                            hashMap["boxDateJoined"] = date
                        }
                        if (hashMap.containsKey("birthdate") && hashMap["birthdate"] != null) {
                            val timestamp = document.getTimestamp("birthdate")
                            val date = timestamp!!.toDate()
                            hashMap["birthdate"] = date
                        }

                        val userId = document.id

                        completion(User.CREATOR.transformUser(hashMap, userId))
                    } else {
                        Log.d(TAG, "No such document")
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.exception)
                }
            }
    }

    /**
     * Reports whether a profile document exists for the id. A failed read is logged and completion
     * is not called, so callers cannot tell a failure from a pending call.
     */
    fun isUserExist(id: String, completion: (Boolean) -> Unit) {
        REF_USERS.document(id)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val document = task.result
                    if (document!!.exists()) {

                        completion(true)
                    } else {
                        completion(false)
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.exception)
                }
            }
    }

    /**
     * Firestore equality is exact, so an address that differs only in letter case from a stored
     * email counts as unused.
     */
    fun isEmailAlreadyUsed(email: String, completion: (Boolean) -> Unit) {

        REF_USERS.whereEqualTo("email", email)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        completion(false)
                    }
                    else {
                        completion(true)
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Streams each of the signed-in user's records to completion, one call per document with false
     * as the second argument. An empty collection gives a single (null, true) call; no signed-in
     * user or a failed read gives no call.
     */
    fun observeUserPRs(completion: (UserPR?, Boolean) -> Unit) {

        val uid = mAuth.currentUser?.uid ?: return

        REF_USERS_PR.document(uid).collection("recordsList")
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        completion(null, true)
                    }
                    else {
                        for (document in task.result!!) {

                            val hashMap = document.data as HashMap<String, Any>
                            if (hashMap.containsKey("date") && hashMap["date"] != null) {
                                val timestamp = document.getTimestamp("date")
                                val date = timestamp!!.toDate()
                                hashMap["date"] = date
                            }

                            val userId = document.id
                            val userPR = UserPR.transformUserPR(hashMap, userId)
                            completion(userPR, false)
                        }

                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }

    }

    /**
     * Delivers all of the signed-in user's records in one list, or an empty list when there are
     * none. Every record must have a non-null date, because the comparator dereferences it.
     */
    fun observeAllCurrentPRs(completion: (ArrayList<UserPR>) -> Unit) {

        val uid = mAuth.currentUser?.uid ?: return
        val prs = ArrayList<UserPR>()

        REF_USERS_PR.document(uid).collection("recordsList")
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        completion(prs)
                    }
                    else {
                        for (document in task.result!!) {

                            val hashMap = document.data as HashMap<String, Any>
                            if (hashMap.containsKey("date") && hashMap["date"] != null) {
                                val timestamp = document.getTimestamp("date")
                                val date = timestamp!!.toDate()
                                hashMap["date"] = date
                            }

                            val userId = document.id
                            val userPR = UserPR.transformUserPR(hashMap, userId)

                            prs.add(userPR)
                            // Re-sorting after each add means that when completion runs the list
                            // is ordered by date, oldest first.
                            prs.sortWith(Comparator { pr1, pr2 ->
                                    pr1.date!!.compareTo(pr2.date)
                                })
                        }
                        completion(prs)
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }

    }

    /**
     * Streams the records whose name equals PRName, one completion call each with false. It gives
     * (null, true) when there is no match; the !! on the uid requires a signed-in user.
     */
    fun getUserPRInfo(PRName: String, completion: (UserPR?, Boolean) -> Unit) {

        val uid = mAuth.currentUser!!.uid

        REF_USERS_PR.document(uid)
            .collection("recordsList").whereEqualTo("name", PRName)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        completion(null, true)
                    }
                    else {
                        for (document in task.result!!) {

                            val hashMap = document.data as HashMap<String, Any>
                            if (hashMap.containsKey("date") && hashMap["date"] != null) {
                                val timestamp = document.getTimestamp("date")
                                val date = timestamp!!.toDate()
                                hashMap["date"] = date
                            }

                            val userId = document.id
                            val userPR = UserPR.transformUserPR(hashMap, userId)
                            completion(userPR, false)
                        }

                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * List form of getUserPRInfo: all records named PRName, in query order and unsorted, with an
     * empty list when none match.
     */
    fun getAllUserPRInfo(PRName: String, completion: (ArrayList<UserPR>) -> Unit) {

        val uid = mAuth.currentUser!!.uid
        val prs = ArrayList<UserPR>()

        REF_USERS_PR.document(uid)
            .collection("recordsList").whereEqualTo("name", PRName)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        completion(prs)
                    }
                    else {
                        for (document in task.result!!) {

                            val hashMap = document.data as HashMap<String, Any>
                            if (hashMap.containsKey("date") && hashMap["date"] != null) {
                                val timestamp = document.getTimestamp("date")
                                val date = timestamp!!.toDate()
                                hashMap["date"] = date
                            }

                            val userId = document.id
                            val userPR = UserPR.transformUserPR(hashMap, userId)
                            prs.add(userPR)


                        }
                        completion(prs)
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Saves one record for PRName on the given date. If a record with that name and exactly that
     * date exists it is overwritten, and otherwise a new document is added. The unit decides which
     * optional fields are stored.
     */
    fun addUserPR(PRName: String, workoutID: String, value: Double, date: Date, unit: String, rxMode: Boolean, capped: Boolean, rounds: Int, repsinrounds: Int, completed: () -> Unit) {

        val uid = mAuth.currentUser?.uid ?: return
        val dateString = DateHelper.codeDateString(date)

        // The match needs the same name and the same stored timestamp, so a record on the same day
        // but at a different time counts as a separate record.
        REF_USERS_PR.document(uid)
            .collection("recordsList").whereEqualTo("name", PRName).whereEqualTo("date", date)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    if (task.result!!.isEmpty) {

                        val hashMap = HashMap<String, Any>()
                        hashMap["date"] = date
                        hashMap["unit"] = unit
                        hashMap["workoutID"] = workoutID
                        hashMap["value"] = value
                        hashMap["name"] = PRName
                        hashMap["rxMode"] = rxMode
                        hashMap["dateString"] = dateString
                        // Example: unit "rounds" with rounds 0 and repsinrounds 5 stores
                        // repsinrounds 5 and no rounds field, while unit "fortime" stores
                        // repsinrounds and capped but never rounds.
                        if (unit == "rounds" || unit == "fortime") {
                            hashMap["repsinrounds"] = repsinrounds
                        }
                        if (unit == "rounds") {
                            if (rounds != 0) {
                                hashMap["rounds"] = rounds
                            }
                        }
                        if (unit == "fortime") {
                            hashMap["capped"] = capped
                        }

                        REF_USERS_PR.document(uid).collection("recordsList")
                            .add(hashMap)
                            .addOnSuccessListener {
                                completed()
                            }
                            .addOnFailureListener { e ->
                                Log.w(TAG, "Error adding document", e)
                            }

                    }
                    else {
                        // Each matching document is replaced, so with two duplicates both are
                        // rewritten and completed runs twice.
                        for (document in task.result!!) {

                            val hashMap = document.data as HashMap<String, Any>
                            if (hashMap.containsKey("date") && hashMap["date"] != null) {
                                val timestamp = document.getTimestamp("date")
                                val date = timestamp!!.toDate()
                                hashMap["date"] = date
                            }

                            val userId = document.id
                            val userPR = UserPR.transformUserPR(hashMap, userId)

                            val data: MutableMap<String, Any?> = HashMap()
                            // The date declared a few lines up exists only inside that if block,
                            // so this stores the caller's date, not the converted one from the old
                            // document.
                            data["date"] = date
                            data["unit"] = unit
                            data["workoutID"] = workoutID
                            data["value"] = value
                            data["rxMode"] = rxMode
                            data["name"] = PRName
                            data["dateString"] = dateString

                            if (unit == "rounds" || unit == "fortime") {
                                data["repsinrounds"] = repsinrounds
                            }
                            if (unit == "rounds") {
                                if (rounds != 0) {
                                    data["rounds"] = rounds
                                }
                            }
                            if (unit == "fortime") {
                                data["capped"] = capped
                            }

                            // set replaces the whole document, so fields that this call no longer
                            // writes, such as rounds when it is now 0, are removed from the
                            // record.
                            REF_USERS_PR.document(uid)
                                .collection("recordsList").document(userPR.id!!)
                                .set(data)
                                .addOnSuccessListener {
                                    completed()
                                }
                                .addOnFailureListener { e ->
                                    Log.d(TAG, "Error getting documents: ", e)
                                }

                        }

                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Records a value for today in the user's FLHistory subcollection. The document id is today's
     * encoded date string, so a second call on the same day overwrites the first.
     */
    fun updateFLHistory(value: Int, completed: () -> Unit) {

        val uid = mAuth.currentUser?.uid ?: return
        val dateString = DateHelper.codeDateString(DateHelper.getCurrentDate())

        val data: MutableMap<String, Any?> = HashMap()
        data["dateString"] = dateString
        data["value"] = value

        REF_USERS.document(uid)
            .collection("FLHistory").document(dateString)
            .set(data)
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully written!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error writing document", e)
            }

    }

    /**
     * Deletes one record by its document id under the signed-in user. A signed-in user is
     * required, or the !! throws.
     */
    fun deleteUserPR(id: String, completed: () -> Unit) {

        val uid = mAuth.currentUser!!.uid

        REF_USERS_PR.document(uid).collection("recordsList").document(id)
            .delete()
            .addOnSuccessListener {
                completed()
                Log.d(TAG, "DocumentSnapshot successfully deleted!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error deleting document", e)
            }

    }

    /**
     * Like addUserPR, but the record name and repsinrounds come from the benchmark that
     * getBenchmarkPRInfoWithID returns for PRID. If that lookup gives null or a benchmark without
     * a name, nothing is written and completed is not called.
     */
    fun addUserPRWithPRID(PRID: String, value: Double, date: Date, unit: String, rxMode: Boolean, capped: Boolean,
                          rounds: Int, repsinrounds: Int, completed: () -> Unit) {

        val uid = mAuth.currentUser?.uid ?: return
        val dateString = DateHelper.codeDateString(date)
        com.jalsator.kevinboirel.strivee.Api.Api.data.getBenchmarkPRInfoWithID(PRID) { WorkoutPR ->

            if (WorkoutPR != null) {

                if (WorkoutPR.name != null) {

                    val PRName = WorkoutPR.name

                    // A missing repsinrounds on the benchmark becomes 0. A new or updated record
                    // stores this value rather than the caller's repsinrounds.
                    val workoutRepsinrounds  = if (WorkoutPR.repsinrounds != null) WorkoutPR.repsinrounds!! else 0

                    // The lookup matches the same name and exact date as addUserPR, so the
                    // add-or-replace rules and the unit-dependent fields are the same as there.
                    REF_USERS_PR.document(uid)
                        .collection("recordsList").whereEqualTo("name", PRName).whereEqualTo("date", date)
                        .get()
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {

                                if (task.result!!.isEmpty) {
                                    Log.d(TAG, "completed: FINITO #21")

                                    val hashMap = HashMap<String, Any>()
                                    hashMap["date"] = date
                                    hashMap["dateString"] = dateString
                                    hashMap["unit"] = unit
                                    hashMap["value"] = value
                                    hashMap["rxMode"] = rxMode
                                    // PRName was checked for null above, so this !! does not
                                    // throw.
                                    hashMap["name"] = PRName!!
                                    if (unit == "rounds" || unit == "fortime") {
                                        hashMap["repsinrounds"] = workoutRepsinrounds
                                    }
                                    if (unit == "rounds") {
                                        if (rounds != 0) {
                                            hashMap["rounds"] = rounds
                                        }
                                    }
                                    if (unit == "fortime") {
                                        hashMap["capped"] = capped
                                    }

                                    REF_USERS_PR.document(uid).collection("recordsList")
                                        .add(hashMap)
                                        .addOnSuccessListener {
                                            completed()
                                        }
                                        .addOnFailureListener { e ->
                                            Log.w(TAG, "Error adding document", e)
                                        }

                                }
                                else {
                                    Log.d(TAG, "completed: FINITO #22")
                                    for (document in task.result!!) {

                                        val hashMap = document.data as HashMap<String, Any>
                                        if (hashMap.containsKey("date") && hashMap["date"] != null) {
                                            val timestamp = document.getTimestamp("date")
                                            val date = timestamp!!.toDate()
                                            hashMap["date"] = date
                                        }

                                        val userId = document.id
                                        val userPR = UserPR.transformUserPR(hashMap, userId)

                                        val data: MutableMap<String, Any?> = HashMap()
                                        // This is the method's date parameter again; the converted
                                        // date above is local to its if block.
                                        data["date"] = date
                                        data["dateString"] = dateString
                                        data["unit"] = unit
                                        data["value"] = value
                                        data["rxMode"] = rxMode
                                        data["name"] = PRName

                                        if (unit == "rounds" || unit == "fortime") {
                                            data["repsinrounds"] = workoutRepsinrounds
                                        }
                                        if (unit == "rounds") {
                                            if (rounds != 0) {
                                                data["rounds"] = rounds
                                            }
                                        }
                                        if (unit == "fortime") {
                                            data["capped"] = capped
                                        }

                                        // Overwrites each matching record in full, so completed
                                        // runs once for every duplicate that is rewritten.
                                        REF_USERS_PR.document(uid)
                                            .collection("recordsList").document(userPR.id!!)
                                            .set(data)
                                            .addOnSuccessListener {
                                                completed()
                                                Log.d(TAG, "DocumentSnapshot successfully written!")
                                            }
                                            .addOnFailureListener { e ->
                                                Log.w(TAG, "Error writing document", e)
                                            }

                                    }

                                }
                            } else {
                                Log.d(TAG, "Error getting documents: ", task.exception)
                            }
                        }
                }
            }
        }
    }

    /**
     * Stores a weight record in "kgs" for the named record only when it beats every value already
     * stored under that name, on any date. completion receives the saved UserPR, and is not called
     * when nothing is saved.
     */
    fun addUserPRWithFromBarbellSets(PRID: String, value: Double, date: Date, rxMode: Boolean, completion: (UserPR) -> Unit) {

        val uid = mAuth.currentUser?.uid ?: return
        val dateString = DateHelper.codeDateString(date)

        // The name comes from getPRInfoWithID; a null result or a null name ends the method
        // without a write or a callback.
        com.jalsator.kevinboirel.strivee.Api.Api.data.getPRInfoWithID(PRID) { PR ->

            if (PR != null && PR.name != null) {

                val PRName = PR.name

                val hashMap = HashMap<String, Any>()
                hashMap["date"] = date
                hashMap["dateString"] = dateString
                hashMap["unit"] = "kgs"
                hashMap["value"] = value
                hashMap["rxMode"] = rxMode
                hashMap["name"] = PRName!!

                // Unlike addUserPR, this query filters on the name only, so every past record
                // under the name takes part in the comparison below.
                REF_USERS_PR.document(uid)
                    .collection("recordsList").whereEqualTo("name", PRName)
                    .get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {

                            if (task.result!!.isEmpty) {

                                REF_USERS_PR.document(uid).collection("recordsList")
                                    .add(hashMap)
                                    .addOnSuccessListener { documentReference ->
                                        val userId = documentReference.id
                                        completion(UserPR.transformUserPR(hashMap, userId))
                                    }
                                    .addOnFailureListener { e ->
                                        Log.w(TAG, "Error adding document", e)
                                    }

                            }

                            else {

                                val userPRs = ArrayList<UserPR>()

                                for (document in task.result!!) {

                                    val hashMap = document.data as HashMap<String, Any>
                                    if (hashMap.containsKey("date") && hashMap["date"] != null) {
                                        val timestamp = document.getTimestamp("date")
                                        val date = timestamp!!.toDate()
                                        hashMap["date"] = date
                                    }

                                    val userId = document.id
                                    val userPR = UserPR.transformUserPR(hashMap, userId)

                                    userPRs.add(userPR)

                                }

                                // Only store the new value when it beats the best recorded one
                                var valueToCompare = 0.0
                                // valueToCompare starts at 0.0, so when earlier records exist a
                                // value of 0 or less is never stored. dateSame and prIDToUpdate
                                // record whether a record already sits on exactly this date.
                                var dateSame = false
                                var prIDToUpdate = ""

                                // Example: stored values 100 and 120 give valueToCompare 120. A
                                // new 110 is dropped, while a new 130 is written.
                                for (currentPR in userPRs) {
                                    if (currentPR.value != null) {
                                        if (currentPR.value!! > valueToCompare) {
                                            valueToCompare = currentPR.value!!
                                        }
                                    }
                                    // This compares with the method's date parameter, since the
                                    // converted date inside the loop is local to its if block. If
                                    // several records share the date, the id of the last one in
                                    // query order is kept.
                                    if (currentPR.date == date) {
                                        dateSame = true
                                        if (currentPR.id != null) {
                                            prIDToUpdate = currentPR.id!!
                                        }
                                    }
                                }

                                // A same-date record is replaced only by a higher value, and a
                                // lower one leaves everything as it is. Otherwise a higher value
                                // is added as a new record, so the older records stay in place.
                                if (dateSame) {
                                    if (value > valueToCompare) {

                                        // The id is copied into a val so that the success callback
                                        // can use it.
                                        val finalPRIDToUpdate = prIDToUpdate

                                        // This is the hashMap built before the query, not the
                                        // per-document one inside the loop, so the stored record
                                        // is the new value, unit "kgs" and the caller's date.
                                        REF_USERS_PR.document(uid).collection("recordsList").document(prIDToUpdate)
                                            .set(hashMap)
                                            .addOnSuccessListener {
                                                completion(UserPR.transformUserPR(hashMap, finalPRIDToUpdate))
                                                Log.d(TAG, "DocumentSnapshot successfully written!")
                                            }
                                            .addOnFailureListener { e ->
                                                Log.w(TAG, "Error writing document", e)
                                            }

                                    }
                                }
                                else {
                                    if (value > valueToCompare) {

                                        REF_USERS_PR.document(uid).collection("recordsList")
                                            .add(hashMap)
                                            .addOnSuccessListener { documentReference ->
                                                val userId = documentReference.id
                                                completion(UserPR.transformUserPR(hashMap, userId))
                                            }
                                            .addOnFailureListener { e ->
                                                Log.w(TAG, "Error adding document", e)
                                            }

                                    }
                                }
                            }
                        } else {
                            Log.d(TAG, "Error getting documents: ", task.exception)
                        }
                    }
            }
        }
    }

    /**
     * TAG labels every Log call in this class.
     */
    companion object {
        private const val TAG = "UserApi"
    }

}
