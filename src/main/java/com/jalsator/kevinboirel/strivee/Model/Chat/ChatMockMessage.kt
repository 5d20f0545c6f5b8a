/*
 * Models one chat message for the ChatKit message interfaces and converts it to and from a
 * string-keyed map. transformMessage reads a map and its key, checks the timestamp and sender
 * fields, and picks a text, photo or video constructor from contentType. representation writes the
 * fields back. kind drives both directions: photo and video add content keys, and any other kind,
 * including null, is written without contentType, which transformMessage reads back as text.
 */
package com.jalsator.kevinboirel.strivee.Model.Chat

import android.util.Log
import com.google.firebase.Timestamp
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.util.Date
import kotlin.jvm.JvmStatic

class ChatMockMessage : IMessage, MessageContentType.Image, MessageContentType {
    internal var id: String? = null
    internal var text: String?=null
    internal var user: ChatMockUser?=null
    internal var image: ChatMockMessage.Image?=null
    internal var createdAt: Date?=null
    internal var kind: MessageKind?=null
    internal var voice: ChatMockMessage.Voice?=null
    internal var video: ChatMockMessage.Video?=null
    /**
     * removed stays null unless it is set. representation() writes a "removed" key only when it is
     * non-null, and transformMessage only ever sets it to true.
     */
    var removed: Boolean?=null
    var statusMessage:String?=null
    var isLast: Boolean = false
    var thumbnailUrl:String?=null


    /**
     * Replaces the Video and keeps thumbnailUrl in step with it. kind is not touched, so it stays
     * whatever it was.
     */
    fun updateVideoUrl(thumbnailUrl:String, newVideoUrl:String) {
        this.video = Video(thumbnailUrl,newVideoUrl)
        this.thumbnailUrl = thumbnailUrl
    }

    constructor() {}

    constructor(id: String?, user: ChatMockUser?, message: String? = null) {

        this.id = id
        this.text = message
        this.user = user
        this.createdAt = Date()
        this.kind = MessageKind.text
    }

    constructor(id: String?, user: ChatMockUser?, text: String? = null, image: String) {

        this.id = id
        this.text = text
        this.user = user
        this.image = Image(image)
        this.createdAt = Date()
        this.kind = MessageKind.photo
    }

    constructor(thumbnailUrl:String, videoUrl: String, user: ChatMockUser, id:String, date: Date ) {
        this.id = id
        this.user = user
        this.video = Video(thumbnailUrl,videoUrl)
        this.createdAt = date
        this.thumbnailUrl = thumbnailUrl
        this.kind = MessageKind.video
    }

    /**
     * kind comes from the caller, so an image can be carried under any MessageKind. text is set to
     * empty, so representation() writes an empty text key.
     */
    constructor(kind: MessageKind, imageUrl: String, user: ChatMockUser, id:String, date: Date ) {
        this.id = id
        this.text = ""
        this.user = user
        this.image = Image(imageUrl)
        this.createdAt =  date
        this.kind =  kind
    }

    /**
     * Unlike the other constructors, this one leaves kind null. representation() then writes no
     * contentType, and transformMessage uses this constructor for text messages.
     */
    constructor(text: String, user: ChatMockUser, id: String, date: Date) {
        this.id = id
        this.text = text
        this.user = user
        this.createdAt = date
    }

    override fun getId(): String? {
        return id
    }

    override fun getText(): String? {
        return text
    }

    override fun getUser(): ChatMockUser?{
        return this.user
    }

    override fun getCreatedAt(): Date? {
        return this.createdAt
    }

    override fun getImageUrl(): String? {
        return image?.url
    }

    fun getKind(): MessageKind? {
        return this.kind
    }

    fun getVoice(): ChatMockMessage.Voice? {
        return voice
    }

    fun getVideo(): ChatMockMessage.Video? {
        return video
    }

    fun setImage(image: ChatMockMessage.Image?) {
        this.image = image
    }

    fun setVoice(voice: ChatMockMessage.Voice) {
        this.voice = voice
    }

    /**
     * Also forces kind to video, while setImage and setVoice leave kind unchanged. thumbnailUrl is
     * not updated here.
     */
    fun setVideo(video: ChatMockMessage.Video) {
        this.video = video
        this.kind = MessageKind.video
    }

    fun setCreatedAt(createdAt: Date?) {
        this.createdAt = createdAt
    }

    /**
     * Requires user to be non-null, since both sender keys dereference it with !!. Example: a
     * photo message with url u, text "" and removed null yields createdAt, senderID, senderName,
     * contentType "image", imageUrl u and text "", with no removed key.
     */
    fun representation() : HashMap<String, Any?> {

        //map representation of the message

        val dict =
            hashMapOf<String, Any?>("createdAt" to createdAt, "senderID" to user!!.getId(), "senderName" to user!!.getName())
        when (kind) {
            MessageKind.photo -> {
                dict["contentType"] = "image"
                image?.url?.let { dict["imageUrl"] = it}
            }

            MessageKind.video -> {
                dict["contentType"] = "video"
                // videoUrl is written even when video is null, so the key can be present with a
                // null value. thumbnailUrl is added only when it is non-null.
                dict["videoUrl"] = video?.videoUrl
                video?.thumbnailUrl?.let{ dict["thumbnailUrl"] = it}
            }
            else -> Log.d("test","Message is not a photo.")
        }
        removed?.let{ dict["removed"] = it }
        text?.let { dict["text"] = it }

        return dict

    }

    /**
     * Returns the constant "Delivered" regardless of the statusMessage property.
     */
    fun statusMessage(): String {
        return "Delivered"
    }
    class Image(val url: String) {

    }

    class Voice internal constructor(val url: String, val duration: Int) {

    }

    class Video internal constructor(val thumbnailUrl:String,val videoUrl: String) {

    }

    companion object {
        @JvmStatic
        fun transformMessage(dict: Map<String,Any>, key: String, sender: ChatMockUser? = null) : ChatMockMessage? {
            val timestamp = dict["createdAt"] as? Timestamp
            val senderID = dict["senderID"] as? String
            val senderName = dict["senderName"] as? String
            if (timestamp == null || senderID == null || senderName == null) {
                return null
            }

            val userSender = sender?: ChatMockUser(senderID, senderName, "https://chat-app.example/img/1.jpg", true)
            // The elvis applies after the safe cast, so a missing or non-Boolean removed value
            // reads as false.
            val removedMess = dict["removed"] as? Boolean?: false

            val contentType = dict["contentType"] as? String

            // No contentType means a text message. This matches representation(), which writes no
            // contentType for kinds other than photo and video.
            if (contentType == null) {

                // Like the other fields, a missing or non-String text returns null, except on a
                // removed message (an unsent photo or video keeps no text), which reads as empty.
                val text = dict["text"] as? String ?: if (removedMess) "" else return null
                val m = ChatMockMessage(
                    text,
                    userSender,
                    key,
                    timestamp.toDate()
                )
                if (removedMess) {
                    m.removed = true
                }

                return m
                //It's a text message
            } else if (contentType == "image") {
                //It's a picture message
                val imageURL = dict["imageUrl"] as? String ?: return null
                val m = ChatMockMessage(
                    MessageKind.photo,
                    imageURL,
                    userSender,
                    key,
                    timestamp.toDate()
                )
                if (removedMess) {
                    m.removed = true
                }
                return m

            } else if (contentType == "video") {
                val videoURL = dict["videoUrl"] as? String
                val thumbnailUrl = dict["thumbnailUrl"] as? String
                // A video needs both URLs, so a map with only videoUrl returns null.
                if (videoURL == null || thumbnailUrl == null) {
                    return null
                }
                val m = ChatMockMessage(
                    thumbnailUrl,
                    videoURL,
                    userSender,
                    key,
                    timestamp.toDate()
                )
                if (removedMess) {
                    m.removed = true
                }
                return m
            }else {
                return null
            }

        }
    }

}
