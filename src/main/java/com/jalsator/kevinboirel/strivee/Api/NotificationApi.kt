/*
 * Manages per-user notification documents stored under notifications/{userID}/notifList in
 * Firestore, along with the device's push messaging token. addNotif creates notifications with
 * checked set to false, and isNotifExists looks them up. updateNotificationStatus marks them seen,
 * countUncheckedNotifications counts the unread ones, and they are removed either by ID or by a
 * query on type plus objectID or commentID. Methods that depend on Api.user.getCurrentUserID()
 * return without calling back when no user is signed in. All calls are asynchronous, and several
 * callbacks fire once per matching document. Failures are only logged, except in
 * countUncheckedNotifications, which reports zero.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.Notification
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging

class NotificationApi {

    private val mFirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Top-level collection whose documents are keyed by recipient user ID; each one holds a
     * notifList subcollection containing the actual notifications.
     */
    private val REF_NOTIFICATIONS = mFirebaseFirestore.collection("notifications")

    /**
     * Performs a single get rather than attaching a live listener. completion fires once with
     * (null, true) for an empty list, otherwise once per document with isEmpty false, and not at
     * all when the query fails.
     */
    fun observeNotificationsFromUserID(userID: String, completion: (notif_obj: Notification?, isEmpty: Boolean) -> Unit) {

        REF_NOTIFICATIONS.document(userID).collection("notifList").get().addOnCompleteListener{ task ->

            if (task.isSuccessful) {
                if (task.result!!.isEmpty){
                    completion(null, true )
                } else {
                    for (document in task.result!!) {
                        val notif = document.data
                        // Firestore returns dates as Timestamp, so the value is swapped for a
                        // java.util.Date in the map before conversion. The !! on the next line
                        // relies on this presence and non-null check.
                        if (notif.containsKey("date") && notif["date"] !=null) {
                            val timestamp: Timestamp = document.getTimestamp("date")!!
                            val date = timestamp.toDate()
                            notif["date"] = date
                        }
                        val notificationObj = Notification.transformNotification(notif, document.id)
                        completion(notificationObj, false )
                    }
                }
            } else {
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }

    }

    /**
     * Met à jour la valeur de l'état de la notification à VU ou NON VU
     */
    fun updateNotificationStatus(notifID: String, value: Boolean) {
        // Works only on the signed-in user's own list; with no user the update is skipped
        // silently.
        val currentUserID = Api.user.getCurrentUserID()
        if (currentUserID == null){
            return
        }

        // If notifID no longer exists in the list, the update fails, and that failure is only
        // logged.
        REF_NOTIFICATIONS.document(currentUserID).collection("notifList")
            .document(notifID)
            .update("checked", value)
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully updated!")
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
            }

    }

    /**
     * Enregistre une notification dans la base de données.
     */
    fun addNotif(sendToID: String, type: String, objectID: String, commentID: String?, complementaryInfo: HashMap<String, Any>?, completed: () -> Unit) {
        val currentUserID = Api.user.getCurrentUserID()
        if (currentUserID == null){
            return
        }

        // fromID is always the signed-in user, and checked starts as false, which is what
        // countUncheckedNotifications counts. The optional fields below are omitted rather than
        // stored as null, so a query on commentID only matches notifications created with one.
        val notif = HashMap<String, Any>()
        notif["fromID"] = currentUserID
        notif["objectID"]  = objectID
        notif["type"] = type
        notif["date"] = DateHelper.getCurrentDate()
        notif["checked"] = false

        if (complementaryInfo != null) {
            notif["complementaryInfo"] = complementaryInfo
        }

        if (commentID != null) {
            notif["commentID"] = commentID
        }

        // Written into the recipient's list, not the sender's, and completed runs only after the
        // write succeeds.
        REF_NOTIFICATIONS.document(sendToID)
            .collection("notifList")
            .add(notif)
            .addOnSuccessListener {
                completed()
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error adding document", e)
            }
    }

    /**
     * Vérifie si une notification existe déjà
     */
    fun isNotifExists(sentToID: String, fromID: String, type: String, objectID: String, completion: (notifID: String?) -> Unit) {
        // Requires sender, type and object to all match within the recipient's list. completion
        // gets null when nothing matches, fires once per matching document ID otherwise, and never
        // fires on query failure.
        REF_NOTIFICATIONS.document(sentToID)
            .collection("notifList")
            .whereEqualTo("fromID", fromID)
            .whereEqualTo("type", type)
            .whereEqualTo("objectID", objectID)
            .get()
            .addOnCompleteListener{ task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        // La notification n'existe pas
                        completion(null)
                    } else {
                        // La notification existe et on renvoie l'ID à la completion handler.
                        for (document in task.result!!) {
                            completion(document.id)
                        }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Supprime les notifications de l'utilisateur courant correspondant au type et à l'objet donnés
     */
    fun deleteNotifFromLB(type: String, objectID: String, completed: () -> Unit){
        // Deletes only from the signed-in user's own list; with no user, completed is never
        // called.
        val currentUserID = Api.user.getCurrentUserID()
        if (currentUserID == null){
            return
        }

        REF_NOTIFICATIONS.document(currentUserID).collection("notifList")
            .whereEqualTo("type", type)
            .whereEqualTo("objectID", objectID)
            .get()
            .addOnCompleteListener{ task ->
                if (task.isSuccessful) {
                    // completed fires immediately when nothing matches, otherwise once per
                    // successfully deleted document. For example, two matches give two calls,
                    // while a failed delete is only logged and produces no call.
                    if (task.result!!.isEmpty) {
                        // La notification n'existe pas
                        completed()
                    } else {
                        // La notification existe et on la supprime dans la base de données.
                        for (document in task.result!!) {
                            REF_NOTIFICATIONS.document(currentUserID).collection("notifList").document(document.id)
                                .delete()
                                .addOnSuccessListener {
                                    completed()
                                }
                                .addOnFailureListener { e ->

                                    Log.w(TAG, "Error deleting document", e)
                                }
                        }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Supprime les notifications d'un utilisateur correspondant au type et au commentaire donnés.
     */
    fun deleteNotifFromCommentLB(toUser: String, type: String, commentID: String, completed: () -> Unit){
        // Unlike deleteNotifFromLB, the target list is given by toUser and matching uses
        // commentID, which exists only on notifications added with a non-null commentID. Callbacks
        // follow the same pattern of one call per deletion, or one immediate call when nothing
        // matches.
        REF_NOTIFICATIONS.document(toUser).collection("notifList")
            .whereEqualTo("type", type)
            .whereEqualTo("commentID", commentID)
            .get()
            .addOnCompleteListener{ task ->
                if (task.isSuccessful) {
                    if (task.result!!.isEmpty) {
                        // La notification n'existe pas
                        completed()
                    } else {
                        // La notification existe et on la supprime dans la base de données.
                        for (document in task.result!!) {
                            REF_NOTIFICATIONS.document(toUser).collection("notifList").document(document.id)
                                .delete()
                                .addOnSuccessListener {
                                    completed()
                                }
                                .addOnFailureListener { e ->

                                    Log.w(TAG, "Error deleting document", e)
                                }
                        }
                    }
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                }
            }
    }

    /**
     * Supprime une notification directement à partir de son ID.
     */
    fun deleteNotifDirectly(sentToID: String, notifID: String, completed: () -> Unit){

        // Firestore reports success when deleting a document that does not exist, so completed
        // also runs for an ID that is already gone.
        REF_NOTIFICATIONS.document(sentToID).collection("notifList")
            .document(notifID)
            .delete()
            .addOnSuccessListener {
                completed()
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error deleting document", e)
            }
    }

    /**
     * Récupère le token de notification push et le met à jour dans la base de données.
     */
    fun setTokenPushNotif(){
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                // Leaves the listener early, so task.result is never read from a failed task.
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            // The null-safe let ensures updateInfo only ever receives a non-null token under the
            // "token" key.
            token?.let {
                Api.user.updateInfo("token", token){
                    Log.d(TAG, "token changed")
                }
            }


        })

    }

    /**
     * Compte les notifications non lues par l'utilisateur.
     */
    fun countUncheckedNotifications(userID: String, completion: (count_notif: Int) -> Unit) {

        // Fetches only documents whose checked field is false, which addNotif sets on creation.
        REF_NOTIFICATIONS.document(userID).collection("notifList").whereEqualTo("checked", false).get().addOnCompleteListener { task ->

            var countNotif = 0
            if (task.isSuccessful) {
                if (task.result!!.isEmpty){
                    completion(countNotif)
                } else {
                    // completion is invoked after each increment with the running total, so three
                    // unchecked notifications produce calls with 1, 2 and 3, and only the last
                    // call carries the full count.
                    for (document in task.result!!) {
                        countNotif++
                        completion(countNotif )
                    }
                }
            } else {
                // Zero is reported on failure as well, so a caller sees the same value for a
                // failed query as for a list with no unread notifications.
                completion(countNotif)
                Log.d(TAG, "Error getting documents: ", task.exception)
            }
        }

    }

    companion object {
        private const val TAG = "NotificationApi"
    }

}
