/*
 * Reads, writes and watches chat channels stored in the "chat_channels" collection, where each
 * channel document has a "thread" subcollection of messages and a "lastMessage" map used as a
 * preview. Most callbacks run only when the read or write succeeds; failures are logged and the
 * caller hears nothing, except in getChannelsFromUserGroups. Sending pairs saveMessageToChannel
 * with updateLastMessageChannel. Unsending goes through unsendMessage, which asks Api.storage to
 * delete attached media, marks the thread document removed and may rewrite lastMessage. The two
 * listener fields keep the latest registration so the remove methods can stop it.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.util.Log
import com.jalsator.kevinboirel.strivee.Model.Chat.Channel
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockUser
import com.jalsator.kevinboirel.strivee.Model.Chat.MessageKind
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

class ChannelApi {

    companion object {

        private const val TAG = "ChannelApi"
    }

    /**
     * FirebaseFirestore.getInstance() returns the app's default shared instance.
     */
    private val mFirebaseFirestore: FirebaseFirestore =
        FirebaseFirestore.getInstance()
    /**
     * Every path below starts from this collection reference.
     */
    private val REF_CHANNELS = mFirebaseFirestore.collection("chat_channels")
    /**
     * Null until setMessagesListenerForChannel runs, so removeChatListener does nothing before
     * that; each new subscription replaces the stored reference.
     */
    var messageListener: ListenerRegistration? = null
    /**
     * Null until setChannelsListenerForUser runs; removeChannelListener stops only the
     * registration stored here.
     */
    var channelListener: ListenerRegistration? = null

    // SAVE MESSAGE
    fun saveMessageToChannel(
        channelID: String,
        message: ChatMockMessage,
        completed: (String) -> Unit
    ) {
        // Firestore generates the new document's ID, because add is used instead of set with a
        // chosen ID.
        val messageData = message.representation()  // message representation
        REF_CHANNELS.document(channelID).collection("thread")
            .add(messageData).addOnSuccessListener { documentReference ->
                val messageID = documentReference.id
                // Runs only on success, so callers never get an ID for a failed write.
                completed(messageID)
                Log.d(TAG, "DocumentSnapshot written with ID: ${documentReference.id}")
            }
            .addOnFailureListener { e -> Log.w(TAG, "Error adding document", e) }
    }

    // UPDATE LAST MESSAGE CHANNEL
    fun updateLastMessageChannel(
        channelID: String,
        message: ChatMockMessage
    ) {
        // Reads the same map saveMessageToChannel stores, so the preview text matches the thread
        // entry; this is null if the map has no "text" key.
        val messageText = message.representation()["text"]
        val messageDate = message.createdAt
        val senderID = message.user?.id

        val messageData = hashMapOf(
            "text" to messageText,
            "createdAt" to messageDate,
            "senderID" to senderID
        )

        // Only photo and video set contentType. update replaces the whole lastMessage map, so any
        // other kind also clears a contentType left by an earlier message.
        if (message.kind == MessageKind.photo) {
            messageData["contentType"] = "image"
        } else if (message.kind == MessageKind.video) {
            messageData["contentType"] = "video"
        }

        // A Firestore update fails if the channel document does not exist; that failure is only
        // logged.
        REF_CHANNELS.document(channelID).update("lastMessage", messageData)
            .addOnSuccessListener { Log.d(TAG, "DocumentSnapshot successfully updated!") }
            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
    }

    // GET CHANNEL WITH ID
    fun getChannelWithID(
        id: String,
        completion: (Channel) -> Unit
    ) {
        REF_CHANNELS.document(id).get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    val data = document.data
                    // A missing document has null data, so completion is never called for an
                    // unknown ID.
                    if (data != null) {
                        val transformedChannel = Channel.transformChannel(data, document.id)
                        completion(transformedChannel)
                    }
                    Log.d(TAG, "DocumentSnapshot data: ${document.data}")
                } else {
                    Log.d(TAG, "No such document")
                }
            }
            .addOnFailureListener { exception -> Log.d(TAG, "get failed with ", exception) }
    }

    // GET CHANNELS FROM USER GROUPS
    fun getChannelsFromUserGroups(
        userChannels: ArrayList<String>,
        completion: (ArrayList<Channel>) -> Unit
    ) {
        // One get is issued per ID at once, and all of their callbacks share channels and counter.
        // Example: with three IDs where one read fails, counter reaches 3 after the third callback
        // and completion gets two channels.
        var channels = ArrayList<Channel>()
        var counter = 0

        for (channelID in userChannels) {
            REF_CHANNELS.document(channelID).get()
                .addOnSuccessListener { document ->
                    if (document != null) {
                        val data = document.data
                        if (data != null) {
                            val transformedChannel = Channel.transformChannel(data, document.id)
                            channels.add(transformedChannel)
                        }
                        Log.d(TAG, "DocumentSnapshot data: ${document.data}")
                    } else {
                        Log.d(TAG, "No such document")
                    }
                    // Completion fires once every ID has been read; an empty list leaves it
                    // uncalled. Missing documents and failed reads add no channel.
                    // Channels are listed in the order the reads return, not the order of
                    // userChannels.
                    counter++
                    if (counter >= userChannels.size) {
                        completion(channels)
                    }
                }
                .addOnFailureListener { exception ->
                    Log.d(TAG, "get failed with ", exception)
                    // Failed reads are counted too, so one failure cannot keep completion from
                    // firing.
                    counter++
                    if (counter >= userChannels.size) {
                        completion(channels)
                    }
                }
        }
    }

    // GET MESSAGES FROM CHANNEL
    fun getMessagesFromChannel(
        channelID: String,
        completion: (ArrayList<ChatMockMessage>) -> Unit
    ) {
        var messages = ArrayList<ChatMockMessage>()

        // There is no orderBy, so messages come in Firestore's default document-ID order, not by
        // createdAt, and the whole thread is read at once.
        REF_CHANNELS.document(channelID).collection("thread")
            .get()
            .addOnSuccessListener { result ->
                for (document in result) {
                    val data = document.data
                    val messageID = document.id
                    // No sender is passed, so each message's user is built from its senderID
                    // and senderName.
                    val message = ChatMockMessage.transformMessage(data, messageID, null)
                    // transformMessage may return null; those documents are skipped silently.
                    if (message != null) {
                        messages.add(message)
                    }
                }
                // An empty thread still calls completion, with an empty list.
                completion(messages)
            }
            .addOnFailureListener { exception ->
                Log.d(TAG, "Error getting documents: ", exception)
            }
    }

    // UNSEND LAST MESSAGE CHANNEL
    fun unsendLastMessageChannel(
        channelID: String,
        message: ChatMockMessage
    ) {
        // Update the last message object
        val messageData = hashMapOf(
            "text" to "",
            "createdAt" to message.createdAt,
            "senderID" to message.user?.id,
            "contentType" to null,
            "removed" to true
        )
        REF_CHANNELS.document(channelID).update("lastMessage", messageData)
            .addOnSuccessListener { Log.d(TAG, "DocumentSnapshot successfully updated!") }
            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
    }

    // UNSEND USER MESSAGE IN CHANNEL (MARK AS REMOVED)
    fun unsendMessage(
        isLastMessage: Boolean,
        channelID: String,
        message: ChatMockMessage
    ) {
        // The callback passed to deleteMediaIfNeeded runs inside that call, so the thread update
        // is issued without waiting for storage deletions to finish.
        Log.d(TAG, "unsendMessage: REMOVE!!")
        // Delete attached media, then mark the message as removed
        deleteMediaIfNeeded(message) { shouldDeleteMedia ->
            val messageData = hashMapOf<String, Any>(
                "removed" to true
            )
            // When media was attached, imageUrl and contentType are deleted from the thread
            // document so clients stop showing it.
            if (shouldDeleteMedia) {
                messageData["imageUrl"] = FieldValue.delete()
                messageData["contentType"] = FieldValue.delete()
            }
            // message.id must be set; the !! throws otherwise, before any Firestore call.
            REF_CHANNELS.document(channelID).collection("thread")
                .document(message.id!!)
                .update(messageData)
                .addOnSuccessListener { Log.d(TAG, "DocumentSnapshot successfully updated!") }
                .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
        }

        // This write is started separately from the thread update, so either one can fail while
        // the other succeeds.
        if (isLastMessage) {
            unsendLastMessageChannel(channelID, message)
        }
    }

    /**
     * true means media was present and its deletion was requested, not that it succeeded; storage
     * errors are only logged.
     */
    private fun deleteMediaIfNeeded(message: ChatMockMessage, completion: (Boolean) -> Unit) {
        when (message.kind) {
            // A photo or video message with no media attached reports false.
            MessageKind.photo -> {
                System.out.print("photo")
                message.image?.let {
                    // Only the image URL is deleted for photos.
                    Api.storage.deleteMediaFromUrl(it.url) { error: Exception? ->
                        if (error != null) {
                            Log.d("TAG", "deleteMediaIfNeeded: ${error.localizedMessage}")
                        }
                    }
                    completion(true)
                } ?: completion(false)
            }
            MessageKind.video -> {
                System.out.print("video")
                message.video?.let {
                    // Videos delete both the video file and its thumbnail, as two independent
                    // requests.
                    Api.storage.deleteMediaFromUrl(it.videoUrl) { error: Exception? ->
                        if (error != null) {
                            Log.d("TAG", "deleteMediaIfNeeded: ${error.localizedMessage}")
                        }
                    }

                    Api.storage.deleteMediaFromUrl(it.thumbnailUrl) { error: Exception? ->
                        if (error != null) {
                            Log.d("TAG", "deleteMediaIfNeeded: ${error.localizedMessage}")
                        }
                    }
                    completion(true)
                } ?: completion(false)
            }
            else -> {
                // Text and other kinds report false, so unsendMessage leaves imageUrl and
                // contentType in place.
                completion(false)
                System.out.print("Message is not a photo.")
            }
        }
    }

    // GET BATCH MESSAGES FROM CHANNEL
    fun getMessagesBatchFromChannel(
        currentUserID: String,
        otherUser: ChatMockUser,
        lastMessage: ChatMockMessage,
        channelID: String,
        limit: Long,
        completion: (ArrayList<ChatMockMessage>) -> Unit
    ) {
        // Pages backwards through the thread: newest first, strictly older than
        // lastMessage.createdAt, up to limit documents. Example: limit 20 with 50 older messages
        // returns the 20 closest to lastMessage. Messages with exactly the same createdAt are
        // excluded, and createdAt must be non-null because of the !!.
        val messages = ArrayList<ChatMockMessage>()

        REF_CHANNELS.document(channelID)
            .collection("thread")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .whereLessThan("createdAt", lastMessage.createdAt!!)
            .limit(limit)
            .get()
            .addOnSuccessListener { result ->
                for (document in result) {
                    val data = document.data
                    // Documents without a String senderID are skipped rather than failing the
                    // whole page.
                    val senderID = data["senderID"] as? String ?: continue
                    // The current user's messages get a null sender and all others get otherUser;
                    // transformMessage builds the message user from whichever it receives.
                    val sender = if (senderID == currentUserID) null else otherUser
                    val messageID = document.id
                    val message = ChatMockMessage.transformMessage(data, messageID, sender)
                    if (message != null) {
                        messages.add(message)
                    }
                }
                completion(messages)
            }
            .addOnFailureListener { exception ->
                Log.d(TAG, "Error getting documents: ", exception)
            }
    }

    // MESSAGE LISTENER
    fun setMessagesListenerForChannel(
        channelID: String,
        completion: (DocumentChange) -> Unit
    ) {
        // Watches the newest 20 messages. The first snapshot reports each of them as an ADDED
        // change, and later snapshots report only what changed, including documents that move out
        // of the 20-item window.
        messageListener = REF_CHANNELS.document(channelID)
            .collection("thread")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(20)
            .addSnapshotListener { snapshot: QuerySnapshot?, e: FirebaseFirestoreException? ->
                if (e != null) {
                    Log.w(TAG, "Listen failed.", e)
                    // After an error the listener gets no more events, so the caller must
                    // subscribe again.
                    return@addSnapshotListener
                }

                // An empty snapshot calls nothing, so callers learn of changes only while the
                // query has results.
                if (snapshot != null && !snapshot.isEmpty) {
                    for (documentChange in snapshot.documentChanges) {
                        completion(documentChange)
                    }
                } else {
                    Log.d(TAG, "Current data: null")
                }
            }
    }

    /**
     * The stored reference is kept after removal; calling this again is harmless.
     */
    fun removeChatListener() {
        messageListener?.remove()
    }

    // CHANNEL LISTENER
    fun setChannelsListenerForUser(
        userID: String,
        completion: (DocumentChange) -> Unit
    ) {
        // Matches channels whose "users" array holds userID, with at most 20 and no ordering, so a
        // user in more channels sees only 20 of them.
        channelListener = REF_CHANNELS.whereArrayContains("users", userID)
            .limit(20)
            .addSnapshotListener { snapshot: QuerySnapshot?, e: FirebaseFirestoreException? ->
                if (e != null) {
                    Log.w(TAG, "Listen failed.", e)
                    return@addSnapshotListener
                }

                // Each change (added, modified or removed) is passed through one at a time, in
                // snapshot order.
                if (snapshot != null && !snapshot.isEmpty) {
                    for (documentChange in snapshot.documentChanges) {
                        completion(documentChange)
                    }
                } else {
                    Log.d(TAG, "Current data: null")
                }
            }
    }

    fun removeChannelListener() {
        channelListener?.remove()
    }
}
