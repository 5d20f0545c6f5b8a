/*
 * Robolectric tests of the box chat. setUp signs Ann in with chatGroups [c1] and writes a private
 * channel c1 shared with bob. The channel's lastMessage and its single thread message m1 are both
 * "Hi Ann", sent a minute earlier. openChat walks the UI from MainActivity through the Box tab's
 * second pager page to the channel row. It then builds ChatActivity from the intent that tap
 * recorded, and keeps the inbox list in channels so later checks can see its preview change. The
 * tests send, unsend, upload and page through MessageInput and the swipe refresh. They then
 * compare the rendered adapter items with the documents under chat_channels/c1 and its thread.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.stfalcon.chatkit.messages.MessageInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The box chat, from the Box tab's Inbox page. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Holds the uid that signedInAthlete returns. Messages written from the UI are found by
     * matching senderID against it.
     */
    private lateinit var ann: String
    /**
     * The subcollection where the chat screen writes each message and from which it reads the
     * history.
     */
    private val thread get() = db.collection("chat_channels").document("c1").collection("thread")

    @Before
    fun setUp() {
        TestData.reset()
        ann = TestData.signedInAthlete(fields = mapOf("chatGroups" to arrayListOf("c1")))
        // One minute earlier (60000 ms), so any message the tests send is newer than m1.
        val sent = Date(System.currentTimeMillis() - 60000)
        // usersInfo supplies the names shown for each participant. lastMessage is the preview
        // openChat checks in the inbox row.
        db.collection("chat_channels").document("c1").set(hashMapOf("users" to arrayListOf(ann, "bob"), "type" to "private",
            "usersInfo" to arrayListOf(hashMapOf("userID" to "bob", "name" to "Bob Ray", "profileImageUrl" to "default"),
                hashMapOf("userID" to ann, "name" to "Ann Lee", "profileImageUrl" to "default")),
            "lastMessage" to hashMapOf("text" to "Hi Ann", "createdAt" to sent, "senderID" to "bob")))
        thread.document("m1").set(hashMapOf("text" to "Hi Ann", "createdAt" to sent, "senderID" to "bob", "senderName" to "Bob Ray"))
        TestData.idle()
    }

    /**
     * Exact 1080 x 1920 measure and layout, used both for the pager and for the lists, so their
     * children exist before they are read.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun rows(list: RecyclerView): List<View> {
        layout(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts of the chat, oldest first as the screen shows them top to bottom. */
    private fun messages(chat: ChatActivity): List<String> {
        // Binds every adapter position into a fresh holder instead of reading laid-out rows, so
        // messages that would not fit on screen are read too.
        @Suppress("UNCHECKED_CAST")
        val adapter = chat.messagesList.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Adapter position 0 holds the newest message, hence the reversal. For example, [Hello
        // Bob, Hi Ann] from the adapter becomes [Hi Ann, Hello Bob].
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(chat.messagesList, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.messageText).text.toString()
        }.reversed()
    }

    /** Box tab, its Inbox tab, the channel with Bob: the chat screen. */
    private lateinit var channels: RecyclerView

    /**
     * Each step is followed by TestData.idle(), so the box page, the inbox and the channel
     * listener have loaded before the next view is looked up.
     */
    private fun openChat(): ChatActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        main.bottomNavigationView.selectedItemId = R.id.nav_box
        TestData.idle()
        val box = main.boxFragment.requireView()
        val tabs = box.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(View.VISIBLE, tabs.visibility)
        // Tab 1 is the Inbox. Selecting it moves the ViewPager2 to its second page.
        tabs.getTabAt(1)!!.select()
        val pager = box.findViewById<ViewPager2>(R.id.viewpager)
        // The pager is laid out both before and after idling. findFragmentByTag("f1") below needs
        // the second page's fragment to exist by then, and the inbox list needs its rows.
        layout(pager)
        TestData.idle()
        layout(pager)
        val inbox = main.boxFragment.childFragmentManager.findFragmentByTag("f1")!!.requireView()
        channels = inbox.findViewById(R.id.chatRecyclerView)
        // single() fails unless exactly one channel row is shown, which is c1 here.
        val channel = rows(channels).single()
        assertEquals("Bob Ray", channel.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("Hi Ann", channel.findViewById<TextView>(R.id.messageText).text.toString())
        TestData.tap(channel.findViewById<View>(R.id.parentLayout))
        // Robolectric only records the intent the tap started. ChatActivity is built from that
        // intent so it receives the channel's extras.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestData.idle()
        return chat
    }

    /**
     * Child 2 of MessageInput is the control used as the send button; the photo test uses child 0
     * to open the picker.
     */
    private fun send(chat: ChatActivity, text: String) {
        val input = chat.findViewById<MessageInput>(R.id.input)
        input.inputEditText.setText(text)
        TestData.tap(input.getChildAt(2))
        TestData.idle()
    }

    @Test
    fun aMessageIsSentToTheChannel() {
        val chat = openChat()
        // The title shows only the first name, although usersInfo stores "Bob Ray".
        assertEquals("Bob", chat.findViewById<TextView>(R.id.titleActivity).text.toString())
        assertEquals(listOf("Hi Ann"), messages(chat))
        assertFalse(chat.findViewById<MessageInput>(R.id.input).getChildAt(2).isEnabled) // nothing typed: no empty message to send
        send(chat, "Hello Bob")
        assertEquals(listOf("Hi Ann", "Hello Bob"), messages(chat))
        // The written message carries the text and the sender's full name, "Ann Lee", taken from
        // the signed-in athlete.
        val mine = TestData.docs(thread).single { it["senderID"] == ann }
        assertEquals(listOf("Hello Bob", "Ann Lee"), listOf(mine["text"], mine["senderName"]))
        // Sending also rewrites the channel's lastMessage, which drives the inbox preview.
        val last = TestData.docs(db.collection("chat_channels")).single()["lastMessage"] as Map<*, *>
        assertEquals(listOf("Hello Bob", ann), listOf(last["text"], last["senderID"]))
        // A preview of one's own message is prefixed with R.string.You_doubledots and a space.
        assertEquals(chat.getString(R.string.You_doubledots) + " Hello Bob", rows(channels).single().findViewById<TextView>(R.id.messageText).text.toString())
    }

    @Test
    fun aChannelWithoutMessagesStaysListedWhenAnotherChanges() {
        val chat = openChat()
        // c2 has no lastMessage at all. Sending in c1 afterwards must not drop it from the inbox,
        // and the expected order keeps Cara Fox above Bob Ray.
        db.collection("chat_channels").document("c2").set(hashMapOf("users" to arrayListOf(ann, "cara"), "type" to "private",
            "usersInfo" to arrayListOf(hashMapOf("userID" to "cara", "name" to "Cara Fox", "profileImageUrl" to "default"),
                hashMapOf("userID" to ann, "name" to "Ann Lee", "profileImageUrl" to "default"))))
        TestData.idle()
        send(chat, "Hello Bob")
        assertEquals(listOf("Cara Fox", "Bob Ray"), rows(channels).map { it.findViewById<TextView>(R.id.nameText).text.toString() })
    }

    @Test
    fun ownMessageCanBeUnsentAndTooLongTextIsRefused() {
        val chat = openChat()
        // A 1001-character text is refused with a dialog, and nothing is written: the thread still
        // holds only m1.
        send(chat, "x".repeat(1001))
        assertEquals(chat.getString(R.string.Message_is_too_long), (ShadowDialog.getLatestDialog() as MaterialDialog)
            .findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        assertEquals(1, TestData.docs(thread).size)

        send(chat, "Oops")
        // Row 0 of the reversed message list is the newest message, "Oops". A long press on it
        // opens a bottom sheet, and grid item 0 followed by the positive button of the confirm
        // dialog unsends it.
        rows(chat.messagesList)[0].performLongClick()
        val grid = ShadowDialog.getLatestDialog().findViewById<GridView>(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview)
        grid.performItemClick(null, 0, grid.adapter.getItemId(0))
        TestData.idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        TestData.idle()
        // Unsending keeps the document and sets removed to true. single() still finds exactly one
        // message from Ann.
        assertEquals(true, TestData.docs(thread).single { it["senderID"] == ann }["removed"])
        // The channel's lastMessage is marked removed as well, so the preview cannot keep showing
        // the unsent text.
        assertEquals(true, (TestData.docs(db.collection("chat_channels")).single()["lastMessage"] as Map<*, *>)["removed"])
        // One's own unsent message is shown as R.string.You_unsent_a_message in place of its text.
        assertEquals(listOf("Hi Ann", chat.getString(R.string.You_unsent_a_message)), messages(chat))
    }

    @Test
    fun aVideoTheOtherUserUnsentShowsAsUnsent() {
        // What unsending a video leaves: no text, no content type.
        thread.document("m0").set(hashMapOf("createdAt" to Date(System.currentTimeMillis() - 120000), "senderID" to "bob",
            "senderName" to "Bob Ray", "videoUrl" to "file:///v.mp4", "removed" to true))
        TestData.idle()
        val chat = openChat()
        // Another user's unsent message is shown as their first name plus
        // R.string.unsent_a_message.
        assertEquals(listOf("Bob " + chat.getString(R.string.unsent_a_message), "Hi Ann"), messages(chat))
    }

    @Test
    fun aPhotoFromTheGalleryIsUploadedAndOpensFullScreen() {
        val chat = openChat()
        val picked = Uri.parse("content://media/external/images/media/7")
        // A 40 x 30 PNG encoded in memory, served below as the picked image's content.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Opening an input stream on the picked Uri through the contentResolver now returns these
        // PNG bytes.
        shadowOf(chat.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        // Child 0 of MessageInput opens a chooser rather than sending.
        TestData.tap(chat.findViewById<MessageInput>(R.id.input).getChildAt(0))
        val request = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, request.action)
        // Feeds RESULT_OK with the picked Uri back to the chat, as if the gallery had answered the
        // chooser.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        TestData.idle()

        // The uploaded photo is stored as a message with contentType "image" and an imageUrl under
        // chats/c1/.
        val photo = TestData.docs(thread).single { it["senderID"] == ann }
        assertEquals("image", photo["contentType"])
        val url = photo["imageUrl"] as String
        assertTrue(url, url.contains("chats/c1/"))
        assertEquals("image", (TestData.docs(db.collection("chat_channels")).single()["lastMessage"] as Map<*, *>)["contentType"])

        // Row 0 is the photo, the newest message. Tapping it must open MediaZoomActivity with the
        // same URL in photo mode.
        TestData.tap(rows(chat.messagesList)[0])
        val zoom = shadowOf(chat).nextStartedActivity
        assertEquals(listOf(MediaZoomActivity::class.java.name, url, "photo"), listOf(zoom.component!!.className, zoom.getStringExtra("imageUrl"), zoom.getStringExtra("type")))
        val screen = Robolectric.buildActivity(MediaZoomActivity::class.java, zoom).setup().get()
        // In photo mode the media view is shown and the video view is hidden.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.media).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.videoView).visibility)
    }

    @Test
    fun pullingDownLoadsOlderMessages() {
        // Message m$i is (100 - i) minutes old. For example, m1 is 99 minutes old and m24 is 76,
        // so all 24 are older than "Hi Ann" and numbered oldest first.
        for (i in 1..24) thread.document("old$i").set(hashMapOf("text" to "m$i", "createdAt" to Date(System.currentTimeMillis() - (100 - i) * 60000L),
            "senderID" to "bob", "senderName" to "Bob Ray"))
        TestData.idle()
        val chat = openChat()
        // Only 20 of the 25 messages arrive on opening the chat.
        assertEquals(20, messages(chat).size)
        val swipe = chat.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestData.idle()
        // After the refresh, all 25 messages are listed, oldest first, ending with the
        // one-minute-old "Hi Ann".
        assertEquals((1..24).map { "m$it" } + "Hi Ann", messages(chat))
    }
}
