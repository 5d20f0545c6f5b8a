/*
 * Shows a one-to-one chat for one channel. It reads the channel id and two JSON-encoded users from
 * the launching intent, builds a chatkit message list, and subscribes to document changes on that
 * channel. Incoming changes, messages the user sends and older batches loaded by pull-to-refresh
 * all go into the shared `messages` list, which is re-sorted by createdAt and then pushed into the
 * adapter again. Sending first shows a local "sending" copy, then uploads any image or video,
 * saves the message and marks the copy "delivered". Long-pressing a message opens a bottom sheet
 * to unsend or copy it, and media picked from the gallery is routed to image or video sending.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.cocosw.bottomsheet.BottomSheet
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockMessage
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockUser
import com.jalsator.kevinboirel.strivee.Model.Chat.MessageKind
import com.jalsator.kevinboirel.strivee.Model.Chat.SampleData
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.ChatHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.example.striveelab.holders.CustomIncomingImageMessageViewHolder
import com.example.striveelab.holders.CustomIncomingTextMessageViewHolder
import com.example.striveelab.holders.CustomOutcomingImageMessageViewHolder
import com.example.striveelab.holders.CustomOutcomingTextMessageViewHolder
import com.example.striveelab.holders.IncomingVideoMessageViewHolder
import com.example.striveelab.holders.IncomingVoiceMessageViewHolder
import com.example.striveelab.holders.OutcomingVideoMessageViewHolder
import com.example.striveelab.holders.OutcomingVoiceMessageViewHolder
import com.google.firebase.firestore.DocumentChange
import com.google.gson.Gson
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter

import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * Implements ContentChecker so that chatkit asks hasContentFor whether a message should use the
 * voice or video holders registered in initChatViewAndAdapter.
 */
class ChatActivity : AppCompatActivity(), MessageHolders.ContentChecker<ChatMockMessage> {

    private val TAG = "ChatActivity"

    /**
     * Set from the "channelID" intent extra and passed as the channel key to every Api call. If
     * the extra is absent it keeps its initial value.
     */
    var channelID: String = ""

    /**
     * The list the adapter is rebuilt from. It is re-sorted ascending by createdAt after each
     * change, and every sort uses !! on createdAt, so each message added here must carry a date.
     */
    var messages =  ArrayList<ChatMockMessage>()
    private var iconsLeftExpanded = true

    lateinit var messagesList: MessagesList
    lateinit var messagesAdapter: MessagesListAdapter<ChatMockMessage>
    lateinit var imageLoader: ImageLoader
    lateinit var inputView: MessageInput
    lateinit var titleActivity: TextView
    lateinit var avatarImageView: ImageView
    private lateinit var mSwiperefresh: SwipeRefreshLayout
    private val mContext: Context = this

    var otherUser: ChatMockUser? = null
    var currentUser: ChatMockUser? = null
    private lateinit var confirmationDialog: MaterialDialog
    internal lateinit var normalDialog: MaterialDialog
    /**
     * Starts from SampleData. It is read and extended only by addNewMessage and
     * resetOlLastMessage, not by the live message flow.
     */
    var allMessages: ArrayList<ChatMockMessage> = SampleData.getFraserMessages()
    /**
     * Read and replaced only in resetOlLastMessage, where it names the message whose isLast flag
     * gets cleared.
     */
    var lastMessageID: String = ""
    /**
     * The two content-type bytes are registered with MessageHolders and compared in hasContentFor,
     * so they must stay distinct from each other.
     */
    private val CONTENT_TYPE_VOICE: Byte = 1
    private val CONTENT_TYPE_VIDEO: Byte = 2
    var messageToAction: ChatMockMessage? = null
    private var bottomSheetAttachment:  BottomSheet.Builder? = null
    /**
     * Becomes true once a history batch returns fewer than 20 messages. After that, refresh only
     * stops the spinner.
     */
    private var maxMessagesReached: Boolean = false

    /**
     * Request code for the attachment chooser, matched again in onActivityResult.
     */
    private val IMAGE_GALLERY_REQUEST = 20

    private lateinit var compressVideoLayout: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var cancelCompressVideoText: TextView
    private lateinit var videoCompressImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        inputView = findViewById(R.id.input)
        titleActivity = findViewById(R.id.titleActivity)
        avatarImageView = findViewById(R.id.avatarImageView)
        messagesList = findViewById(R.id.messagesList)
        mSwiperefresh = findViewById(R.id.swiperefresh)
        compressVideoLayout = findViewById(R.id.compressVideoLayout)
        progressBar = findViewById(R.id.progressBar)
        cancelCompressVideoText = findViewById(R.id.cancelCompressVideoText)
        videoCompressImage = findViewById(R.id.videoCompressImage)

        // Loads the URL as a bitmap with Glide into the given view and ignores the payload. The
        // same loader fills the header avatar and is handed to the adapter.
        imageLoader = ImageLoader { imageView, url, payload ->
            Glide.with(mContext)
                .asBitmap().load(url)
                .into(imageView)
        }

        // Retrieve Through the Intent
        val intent = intent
        // Each extra is optional in this block. A missing one leaves the matching field unchanged.
        intent.getStringExtra("channelID")?.let { channelID = it }

        // The other user is decoded from JSON with Gson, and its name and avatar fill the toolbar
        // title and image.
        intent.getStringExtra("otherUser")?.let {
            otherUser = Gson().fromJson(it, ChatMockUser::class.java)
            otherUser?.let {
                otherUser -> run {
                titleActivity.text = otherUser.name
                imageLoader.loadImage(avatarImageView, otherUser.avatar, null)
                }
            }
        }
        // currentUser must arrive here, because the log line below and initChatViewAndAdapter both
        // dereference it with !!.
        intent.getStringExtra("currentUser")?.let {
            currentUser = Gson().fromJson(it, ChatMockUser::class.java)
            Log.d(TAG, "TUJI onCreate: ${currentUser!!.id}")
        }



        findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            finish()
        }
        // Pulling down loads an older page of messages rather than reloading the current ones.
        mSwiperefresh.setOnRefreshListener { refresh() }
        // The adapter is created before the listener is registered, because change handling writes
        // to messagesAdapter, a lateinit that throws if it is read before assignment.
        initChatViewAndAdapter()
        listenToMessages()
        initBottomSheet()
    }

    /**
     * Pages backwards through history. After an ascending sort, messages[0] is the oldest message
     * loaded, and it is sent as the cursor for a batch of 20. For example, a batch of 12 sets
     * maxMessagesReached, so later pulls end immediately. An empty list also ends at once, because
     * there is no cursor.
     */
    private  fun refresh() {
        if (messages.isEmpty() || maxMessagesReached) {
            removeRefresherIfNeeded()
        } else {
            messages.sortWith { m1, m2 -> m1.createdAt!!.compareTo(m2.createdAt!!) }
            val lastMessage = messages[0]
            val currentUserId = currentUser!!.id
            otherUser?.let { otherUser ->
                Api.channel.getMessagesBatchFromChannel(currentUserId, otherUser, lastMessage, channelID, 20) { messageBatch ->
                    if (messageBatch.size < 20) {
                        // If less than 20 messages, we reached the max
                        maxMessagesReached = true
                    }
                    // The batch is merged, sorted again and replayed into a cleared adapter. The
                    // true flag makes chatkit reverse the ascending list as it adds it.
                    messages.addAll(messageBatch)
                    messages.sortWith { m1, m2 -> m1.createdAt!!.compareTo(m2.createdAt!!) }
                    messagesAdapter.clear()
                    messagesAdapter.addToEnd(messages, true)
                    removeRefresherIfNeeded()
                }
            }

        }
    }

    /**
     * Only clears the spinner when it is showing. Both branches of refresh rely on this to end the
     * pull gesture.
     */
    private fun removeRefresherIfNeeded() {
        if (mSwiperefresh.isRefreshing) mSwiperefresh.isRefreshing = false
    }

    private fun listenToMessages() {
        // Each change on the channel is passed to handleDocumentChange one at a time.
        Api.channel.setMessagesListenerForChannel(channelID) { change ->
            handleDocumentChange(change)
        }
    }

    /**
     * Turns one change into a message and applies it. ADDED inserts a message, MODIFIED applies an
     * unsend, and any other type is ignored.
     */
    private fun handleDocumentChange(change: DocumentChange) {

        val id = change.document.id
        val dictionary = change.document.data
        // A document with a missing or non-string senderID is skipped entirely.
        val senderId = dictionary["senderID"] as? String ?: return

        // A foreign sender maps to otherUser. The current user's own messages pass null as the
        // sender to transformMessage, and a null result from it drops the change.
        val sender = if (senderId != currentUser!!.id) {
            Log.d(TAG, "handleDocumentChange: 456K2 ${senderId} ${currentUser!!.id}")
            otherUser } else {
                Log.d(TAG, "handleDocumentChange: 456K ${senderId}")
                null }
        val newMessage = ChatMockMessage.transformMessage(dictionary, id, sender) ?: return

        when (change.type) {
            DocumentChange.Type.ADDED -> {
                // While any local message is still marked "sending", ADDED snapshots of the current
                // user's own messages are not inserted. The optimistic local copy added by
                // saveMessage is shown in their place. updateLastMessage still runs either way.
                val indexSendingMessage = messages.indexOfFirst { it.statusMessage == "sending" }
                // The skip applies only to the current user's own messages. A message from the
                // other user is still inserted while a local send is pending.
                val isSendingNewMessageRunning = (indexSendingMessage != -1) && senderId == currentUser!!.id
                if (!isSendingNewMessageRunning) {
                    // Every inserted snapshot is marked delivered, whatever status it carried.
                    newMessage.statusMessage = "delivered"
                    // If it's unsent, change its type to text and put a label message instead
                    getUnsetLabel(newMessage)?.let { label ->
                        newMessage.kind = MessageKind.text
                        newMessage.text = label
                    }
                    insertMessage(newMessage)
                }
                updateLastMessage()
            }
            DocumentChange.Type.MODIFIED -> {
                // Only modifications that set removed are handled here. Any other field edit is
                // ignored.
                if (newMessage.removed == true) {
                    newMessage.removed = true
                    // If it's unsent, change its type to text and put a label message instead
                    getUnsetLabel(newMessage)?.let { label ->
                        newMessage.kind = MessageKind.text
                        newMessage.text = label
                        // Media is cleared so the holder shows only the unsent label.
                        newMessage.video = null
                        newMessage.image = null
                    }
                    val indexRemovedMessage = messages.indexOfFirst { it.id == newMessage.id }
                    if (indexRemovedMessage != -1) {
                        // The local status is carried over to the replacement. If the id is not in
                        // the list, the list stays as it is, but the adapter update still runs.
                        newMessage.statusMessage = messages[indexRemovedMessage].statusMessage
                        messages[indexRemovedMessage] = newMessage
                    }
                    messagesAdapter.update(newMessage.id, newMessage)
                }
            }
            else -> return
        }
    }

    /**
     * Return the label that should be displayed on the message view if the message has been removed.
     * Return null if the message hasn't been removed.
     */

    internal fun getUnsetLabel(message: ChatMockMessage) : String? {
        // A removed value of null counts as not removed.
        if (message.removed != true) { return null }
        // Requires message.user to be non-null. The label depends on whether the author is the
        // current user.
        return if (message.user!!.id == currentUser!!.id) {
            App.appContext.getString(R.string.You_unsent_a_message)
        } else {
            // Only the first space-separated word of the author's name is used. For example,
            // "First Last" becomes "First" followed by a space and the localized suffix.
            message.user!!.name.split(" ")[0] + " " + App.appContext.getString(R.string.unsent_a_message)
        }
    }

    /**
     * Appends, sorts ascending and rebuilds the whole adapter. Each insert therefore replays every
     * message rather than adding one row.
     */
    private fun insertMessage(message: ChatMockMessage) {
        Log.d(TAG, "insertMessage: 8D8D ")
        messages.add(message)
        messages.sortWith { m1, m2 -> m1.createdAt!!.compareTo(m2.createdAt!!) }
        messagesAdapter.clear()
        messagesAdapter.addToEnd(messages, true)
    }

    /**
     * Builds a one-button dialog each time it is called. The OK handler cancels the field assigned
     * here, so the field must be set before the dialog is shown.
     */
    private fun diplayErrorAlert(message: String) {
        confirmationDialog = MaterialDialog(mContext)
            .message(null, message, null)
            .positiveButton(null, "OK") { confirmationDialog.cancel() }
        confirmationDialog.show()
    }

    /**
     * Allows up to 1000 characters, and a null text always passes. A 1001-character text shows an
     * alert and returns false, so the message is never saved or shown.
     */
    private fun checkTextLength(message: ChatMockMessage) : Boolean {
        if (message.text == null || message.text!!.length <= 1000) {
            return true
        } else {
            diplayErrorAlert(App.appContext.getString(R.string.Message_is_too_long))
            return false
        }
    }

    /**
     * Photo messages upload the bitmap first. Video messages upload the bitmap, then the video,
     * and are saved only after both succeed. Any other kind is saved directly.
     */
    private fun saveMessage(message: ChatMockMessage, imageBitmap: Bitmap? = null, videoUri: Uri? = null) {

        // The message is shown right away with status "sending", before any upload. If an upload
        // fails or returns null, the status is never changed to "delivered"; a failure shows an
        // error toast.
        message.statusMessage = "sending"
        insertMessage(message)
        when (message.kind) {
            MessageKind.photo -> {
                Log.d(TAG, "Message is a photo.")
                // A photo missing either its image or its bitmap stays in the list as "sending"
                // and is never uploaded.
                if (message.image != null && imageBitmap != null) {
                    Api.storage.uploadImage(imageBitmap, false, channelID,
                        { imageUrl ->
                            if (imageUrl != null) {
                                // The local image is replaced with the uploaded URL before saving,
                                // so the stored message points at remote storage.
                                message.image = ChatMockMessage.Image(imageUrl)
                                updateMessagesAfterSavingMessage(message)
                            }
                        }, { errorMessage -> showUploadError(errorMessage) })
                }
            }
            MessageKind.video -> {
                if (imageBitmap != null) {
                    Api.storage.uploadImage(imageBitmap, false, channelID,
                        { imageUrl ->
                            if (imageUrl != null) {
                                videoUri?.let {
                                    // The video upload starts only inside the image-upload
                                    // callback, so the video and image URLs are written together
                                    // in the next step.
                                    Api.storage.uploadVideo(it, channelID, { videoUrl ->
                                        message.updateVideoUrl(imageUrl, videoUrl.toString())
                                        updateMessagesAfterSavingMessage(message)
                                    }, { e -> showUploadError(e) })}
                            }
                        }, { errorMessage -> showUploadError(errorMessage) })
                }
            }
            else -> {
                updateMessagesAfterSavingMessage(message)
            }
        }
    }

    /**
     * Used for failures of both the image and the video upload. It logs the error and shows a
     * generic toast.
     */
    private fun showUploadError(error: Any?) {
        Log.d(TAG, "saveMessage: WWQA# $error")
        Toast.makeText(mContext, R.string.An_error_occured, Toast.LENGTH_LONG).show()
    }

    /**
     * Saves to the channel. The callback receives the id assigned by the save.
     */
    internal fun updateMessagesAfterSavingMessage(message: ChatMockMessage) {
                    Api.channel.saveMessageToChannel(channelID, message) { messageId ->
                        Log.d(TAG, "updateMessagesAfterSavingMessage: OKI")
                        // The local copy of this message is found by its id. Its id
                        // is swapped for the id returned by the save, so later updates keyed by id
                        // (such as MODIFIED changes) match it.
                        val indexSendingMessage =
                            messages.indexOfFirst { it.id == message.id && it.statusMessage == "sending" }
                        // The local copy is found by its temporary UUID while it is still
                        // "sending". If it was already replaced, only the channel's last-message
                        // record is updated.
                        if (indexSendingMessage != -1) {
                            messages[indexSendingMessage].statusMessage = "delivered"
                            messages[indexSendingMessage].id = messageId
                            updateLastMessage()
                            messagesAdapter.update(messageId, message)
                        }
                        // Runs whether or not a local copy matched.
                        Api.channel.updateLastMessageChannel(channelID, message)

                    }

    }

    /**
     * Sets up the holder configuration, the adapter, the click handlers and the input handlers. It
     * must run after currentUser is parsed.
     */
    private fun initChatViewAndAdapter() {

        // Voice and video rows get custom content types, which hasContentFor decides. Text and
        // image rows get custom incoming and outgoing holders.
        val holdersConfig = MessageHolders()
            .registerContentType(
                CONTENT_TYPE_VOICE,
                IncomingVoiceMessageViewHolder::class.java,
                R.layout.item_custom_incoming_voice_message,
                OutcomingVoiceMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_voice_message,
                this
            )
            .registerContentType(
                CONTENT_TYPE_VIDEO,
                IncomingVideoMessageViewHolder::class.java,
                R.layout.item_custom_incoming_video_message,
                OutcomingVideoMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_video_message,
                this
            )
            .setIncomingTextConfig(
                CustomIncomingTextMessageViewHolder::class.java,
                R.layout.item_custom_incoming_text_message,
                CustomIncomingTextMessageViewHolder.Payload().apply {
                    // The incoming text payload carries an avatar-click callback that only shows a
                    // toast.
                    avatarClickListener = object : CustomIncomingTextMessageViewHolder.OnAvatarClickListener {
                        override fun onAvatarClick() {
                            Toast.makeText(mContext, "Text message avatar clicked", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            .setOutcomingTextConfig(
                CustomOutcomingTextMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_text_message)
            .setIncomingImageConfig(
                CustomIncomingImageMessageViewHolder::class.java,
                R.layout.item_custom_incoming_image_message)
            .setOutcomingImageConfig(
                CustomOutcomingImageMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_image_message)

        // The current user's id is the sender id chatkit uses to decide which messages are drawn
        // as outgoing.
        messagesAdapter = MessagesListAdapter(
            currentUser!!.id,
            holdersConfig,
            imageLoader)

        // Photos and videos open MediaZoomActivity, with a "type" extra telling it which media to
        // show. Text messages, or messages with no kind, show their text in a toast.
        messagesAdapter.setOnMessageClickListener { message ->
            when (message.kind) {
                MessageKind.photo -> {
                    val intentToFullScreenActivity =  Intent(mContext, MediaZoomActivity::class.java)
                    intentToFullScreenActivity.putExtra("imageUrl", message.imageUrl)
                    intentToFullScreenActivity.putExtra("type", "photo")
                    mContext.startActivity(intentToFullScreenActivity)
                }
                MessageKind.video -> {
                    val intentToFullScreenActivity =  Intent(mContext, MediaZoomActivity::class.java)
                    intentToFullScreenActivity.putExtra("imageUrl", message.video?.thumbnailUrl)
                    intentToFullScreenActivity.putExtra("videoUrl", message.video?.videoUrl)
                    intentToFullScreenActivity.putExtra("type", "video")
                    mContext.startActivity(intentToFullScreenActivity)
                }
                MessageKind.text, null -> Toast.makeText(mContext, message.text, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }

        // Messages without a user id get no sheet. Otherwise the message is stored in
        // messageToAction for the sheet's listener, and ownership decides which options appear.
        messagesAdapter.setOnMessageLongClickListener { message ->
                if (message.user?.id != null) {
                    if (message.user?.id == currentUser!!.id) {
                        // Own message
                        messageToAction = message
                        showBottomSheet(true)
                    } else {
                        // Not own message
                        messageToAction = message
                        showBottomSheet(false)
                    }
                }
        }

        messagesList.setAdapter(messagesAdapter)

        // Each submission gets a random UUID as a temporary id and the current time. It returns
        // true even when the length check fails, so chatkit clears the input either way.
        inputView.setInputListener { input ->

            val textMessage = ChatMockMessage(
                            input.toString(),
                            currentUser!!,
                            UUID.randomUUID().toString(),
                            Date())

            if (checkTextLength(textMessage)) { saveMessage(textMessage) }
            true
        }


        // Offers images and videos through ACTION_GET_CONTENT. The result comes back in
        // onActivityResult under IMAGE_GALLERY_REQUEST.
        inputView.setAttachmentsListener {

            val intent = Intent()
            intent.type = "video/*, image/*"

            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                IMAGE_GALLERY_REQUEST
            )
        }

    }




    /**
     * Creates the single sheet builder. Item ids 0 and 1 map to unsend and copy in the listener
     * below, and showBottomSheet relies on those same ids.
     */
    private fun initBottomSheet() {
        bottomSheet = BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog)
        val drawableConfirmation = ContextCompat.getDrawable(mContext, R.drawable.editwodalert_3x)

        bottomSheet.sheet(0, drawableConfirmation!!, App.appContext.getString(R.string.Unsend_message))
        bottomSheet.sheet(1, ContextCompat.getDrawable(mContext, R.drawable.editwodalert_3x)!!, "Copy Message")
        bottomSheet.listener { _, i ->
            when (i) {
                0 -> {
                    // Unsend only asks for confirmation when the selected message is not already
                    // removed.
                    if (messageToAction != null) {
                        var isUnsent =  false
                        messageToAction?.let {
                            if (it.removed == true) {
                                isUnsent = true
                                Log.d(TAG, "initBottomSheet: ALREADYREMOVED")
                            }
                        }

                        if (!isUnsent) {
                            displayDeleteConfirmationAlert(messageToAction!!)
                        }

                    }
                    Log.d(TAG, "initBottomSheet: 0")
                }
                1 -> {
                    // Copying does nothing when the message has no text.
                    messageToAction?.text?.let { copyTextToClipboard(it) }
                    Log.d(TAG, "initBottomSheet: 1")
                }
            }
        }
    }

    private fun copyTextToClipboard(textToCopy: String) {

        // Puts the text on the system clipboard as plain text and confirms with a toast.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", textToCopy)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, App.appContext.getString(R.string.Message_copied) , Toast.LENGTH_LONG).show()
    }

    /**
     * Removed messages get no sheet. Otherwise the date becomes the title, and items 0 and 1 are
     * removed and re-added by case: own media gets unsend only, own text gets unsend and copy, and
     * another user's message gets no items.
     */
    private fun showBottomSheet(ownMessage: Boolean) {

        messageToAction?.let {
            if (it.removed == true) {
                return
            }
            it.createdAt?.let { date ->
                bottomSheet.title(DateHelper.dateChatMessageString(date))
            }
            bottomSheet.remove(0)
            bottomSheet.remove(1)

            if (ownMessage) {
                if (it.image != null || it.video != null) {
                    val drawableDelete = ContextCompat.getDrawable(mContext, R.drawable.deletewod_3x)
                    bottomSheet.sheet(0, drawableDelete!!, App.appContext.getString(R.string.Unsend_message))
                } else {
                    val drawableDelete = ContextCompat.getDrawable(mContext, R.drawable.deletewod_3x)
                    bottomSheet.sheet(0, drawableDelete!!, App.appContext.getString(R.string.Unsend_message))
                    val drawableCopy = ContextCompat.getDrawable(mContext, R.drawable.ic_archivewod)
                    bottomSheet.sheet(1, drawableCopy!!, App.appContext.getString(R.string.Copy_Message))
                }
            }
            bottomSheet.show()

        }

    }
    /**
     * Opens the path with an external viewer as video/mp4. setDataAndType replaces the data set by
     * the constructor.
     */
    fun playVideoInDevicePlayer(videoPath: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoPath))
        intent.setDataAndType(Uri.parse(videoPath),"video/mp4")
        startActivity(intent)
    }

    /**
     * Assigned in initBottomSheet, which onCreate calls before any long-click can reach
     * showBottomSheet.
     */
    private lateinit var bottomSheet: BottomSheet.Builder

    /**
     * Flags the message as last, clears the previous last, adds it at the adapter's start and
     * records it in allMessages. The message id must be non-null.
     */
    private fun addNewMessage(newMessage: ChatMockMessage) {
        newMessage.isLast = true
        resetOlLastMessage(newMessage.id!!)
        messagesAdapter.addToStart(newMessage, true)
        allMessages.add(newMessage)
    }


    /**
     * Scans allMessages for lastMessageID, and the last match wins. lastMessageID advances to
     * newID only when a match is found.
     */
    private fun resetOlLastMessage(newID: String) {
        var message: ChatMockMessage? = null
        allMessages.forEach { m ->
            if (m.id != null && m.id == lastMessageID) {
                message = m
            }
        }
        if (message != null) {
            message!!.isLast = false
            messagesAdapter.update(message!!.id!!, message!!)
            lastMessageID = newID
        }
    }


    /**
     * Sorts messages in place as a side effect, then compares the message's index with the last
     * index. If the message is absent, the index is -1, which matches only when the list is empty.
     */
    private fun isLastMessage(message: ChatMockMessage): Boolean {
        messages.sortWith { m1, m2 -> m1.createdAt!!.compareTo(m2.createdAt!!) }
        val lastMessagePosition = messages.indexOfFirst { it.id == message.id }
        return (lastMessagePosition == messages.size - 1)
    }

    /**
     * Keeps only the current user's messages, sorts them ascending and checks whether the given
     * message is the newest of them. With no such messages, -1 equals size - 1 and the result is
     * true.
     */
    private fun isLastMessageFromCurrentUser(message: ChatMockMessage): Boolean {
        if (currentUser == null || currentUser!!.id == null) {
            Log.d(TAG, "isLastMessageFromCurrentUser: ERROR LAST MESSAGE FROM CURRENT SENDER")
            return false
        }

        var userMessages = mutableListOf<ChatMockMessage>()
        messages.forEach { m ->
            if (m.user?.id == currentUser!!.id) {
                userMessages.add(m)
            }
        }

        userMessages.sortWith { m1, m2 -> m1.createdAt!!.compareTo(m2.createdAt!!) }
        val lastMessagePosition = userMessages.indexOfFirst { it.id == message.id }
        return (lastMessagePosition == userMessages.size - 1)

    }

    /**
     * Clears every isLast flag and refreshes those rows in the adapter, then flags the newest
     * message, which is at the end of the ascending list.
     */
    private fun updateLastMessage() {
        if (!messages.isEmpty()) {
            messages.sortWith { m1, m2 -> m1.createdAt!!.compareTo(m2.createdAt!!) }
            val lastMessagePosition = messages.size - 1
            Log.d(TAG, "updateLastMessage: lastMessagePosition $lastMessagePosition")
            for (message in messages) {
                if (message.isLast) {
                    message.isLast = false
                    messagesAdapter.update(message.id, message)
                }
            }
            messages[lastMessagePosition].isLast = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick with a data URI is handled. The branch depends on whether the URI
        // string contains "image" or "video", or else on the resolved MIME type; a URI with neither is ignored.
        if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            if (requestCode == IMAGE_GALLERY_REQUEST) {
                val uri = data.data
                var bitmap: Bitmap? = null
                // Because of lazy and the short-circuit ||, the content resolver is queried only
                // when the URI text lacks "image" or "video".
                val mimeType by lazy { uri?.let { contentResolver.getType(it) } }
                try {
                    if (uri.toString().contains("image") || mimeType?.startsWith("image/") == true) {
                        bitmap =  ChatHelper.decodeUri(mContext, uri!!, 1000)

                        if (bitmap != null) {
                            // A failed decode (a null bitmap) sends nothing.
                            sendImageMessage(bitmap, uri.toString(), currentUser!!)
                        }
                    }
                    else if (uri.toString().contains("video") || mimeType?.startsWith("video/") == true) {
                        uri?.let {
                            // Compression reports back to a callback and uses the passed views for
                            // its progress UI.
                            ChatHelper.getCompressedVideo(this, compressVideoLayout, progressBar,
                                cancelCompressVideoText, videoCompressImage, it) {success, progress, videoUri, bm ->

                                Log.d("TAG", "onStart: @@DFR13 $progress")
                                Log.d(TAG, "onActivityResult: $success")
                                // A video is sent only when both the compressed URI and a bitmap
                                // are provided. The original picked URI string goes along as the
                                // temporary image URL.
                                if (videoUri != null) {
                                    if (bm != null) {
                                        Log.d(TAG, "onActivityResult: @@BIKAPOWbitmap $bm")
                                        sendVideoMessage(bm, uri.toString(), videoUri)
                                    }

                                    Log.d(TAG, "onActivityResult: @@BIKAPOW $videoUri")
                                }

                            }
                        }

                        println("AZERAZERAZER")
                    }
                } catch (e: IOException) {
                    Log.i("TAG", "Some exception $e")
                }

            }
        }
    }


    /**
     * Builds a message from the picked URI string and the compressed video URI. saveMessage later
     * uploads the bitmap as its image before uploading the video.
     */
    private fun sendVideoMessage(photo: Bitmap, tempImageUrl: String, videoUrl: Uri) {
                val videoMessage = tempImageUrl.let {
                    ChatMockMessage(
                        it,
                        videoUrl.toString(),
                        currentUser!!,
                        UUID.randomUUID().toString(),
                        Date())
                }

        if (checkTextLength(videoMessage)) { saveMessage(videoMessage, photo, videoUrl) }

    }

    /**
     * The bitmap must pass imageVerification before a photo message is built. A rejection is only
     * logged.
     */
    private fun sendImageMessage(imageBitmap: Bitmap, imageUrl: String, currentUser: ChatMockUser) {

        ChatHelper.imageVerification(imageBitmap) { success, errorMessage ->
            if (success) {
                Log.d(TAG, "saveMessage: KBKBKBKB1 $errorMessage")
                val imageMessage = ChatMockMessage(MessageKind.photo, imageUrl, currentUser, UUID.randomUUID().toString(), Date())
                saveMessage(imageMessage, imageBitmap)
                // On success
            } else {
                // On failure
                errorMessage?.let { Log.d(TAG, "saveMessage: KBKBKBKB2 $it") }
            }
        }
    }

    /**
     * On OK, the message's sorted index decides whether it is the newest, which is passed to
     * unsendMessage. The message is then relabeled locally the same way as a MODIFIED unsend and
     * written back at that index.
     */
    private fun displayDeleteConfirmationAlert(message: ChatMockMessage) {

        normalDialog  = MaterialDialog(mContext)
            .title(null, App.appContext.getString(R.string.Unsend_message))
            .message(null, App.appContext.getString(R.string.The_message_will_be_deleted), null)
            .positiveButton(null, "OK") {
                messages.sortWith { m1, m2 -> m1.createdAt!!.compareTo(m2.createdAt!!) }
                val lastMessagePosition = messages.indexOfFirst { it.id == message.id }
                val isLastMessage = (lastMessagePosition == messages.size - 1)
                Api.channel.unsendMessage(isLastMessage, channelID, message)

                message.removed = true
                getUnsetLabel(message)?.let { label ->
                    message.kind = MessageKind.text
                    message.text = label
                    message.video = null
                    message.image = null
                }

                messages[lastMessagePosition] = message
                messagesAdapter.update(message.id, message)
                normalDialog.cancel()
            }
            .negativeButton (null) { normalDialog.cancel() }

        normalDialog.show()

    }

    /**
     * Voice needs a non-empty voice URL, and video needs a non-empty video URL. Any other type, or
     * a missing URL, returns false, so chatkit falls back to its default holders.
     */
    override fun hasContentFor(message: ChatMockMessage?, type: Byte): Boolean {

        if (type == CONTENT_TYPE_VOICE) {
            return message!!.voice != null && message.voice?.url != null
                    && message.voice!!.url!!.isNotEmpty()
        } else if (type == CONTENT_TYPE_VIDEO) {
            return message!!.video != null && message.video?.videoUrl != null
                    && message.video!!.videoUrl!!.isNotEmpty()
        }

        return false
    }

}
