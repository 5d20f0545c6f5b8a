/*
 * Shows the signed-in user's chat channels in a list, with a shimmer placeholder until the first
 * channel change arrives. onCreateView binds the views and starts the shimmer, and observeUser
 * then builds currentUserObject and subscribes to channel changes. Each change hides the
 * placeholder, adds or replaces an entry in channels, and rebuilds the adapter through
 * initRecyclerView. observeUser must run after onCreateView, because the listener callback reads
 * the lateinit view fields.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Chat.Channel
import com.jalsator.kevinboirel.strivee.Model.Chat.ChatMockUser
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.google.firebase.firestore.DocumentChange
import io.supercharge.shimmerlayout.ShimmerLayout

class BoxSocialFragment : Fragment() {

    private lateinit var mContext: Context
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mShimmerLayout: ShimmerLayout

    /**
     * Shared with every adapter built by initRecyclerView. Added channels go on the end in arrival
     * order, and the list is only re-sorted after a modification.
     */
    var channels = ArrayList<Channel>()
    var userChannelsID = ArrayList<String>()
    /**
     * Stays null unless the user's id, first name and last name are all non-null, and is handed to
     * the adapter either way.
     */
    var currentUserObject: ChatMockUser? = null

    companion object{
        private const val TAG = "BoxSocialFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so channels, across configuration changes instead of recreating
        // the fragment.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_box_social, container, false)
        mContext = requireActivity()
        mRecyclerView = view.findViewById(R.id.chatRecyclerView)
        mShimmerLayout = view.findViewById(R.id.shimmerLayout)

        shimmer()
        return view
    }


    /**
     * Builds the display name as first name, a space, then last name, so "Ana" and "Lee" give "Ana
     * Lee". Listening starts even when the name fields are missing.
     */
    fun observeUser(user: User) {
        val userId = user.id
        val firstName = user.firstname
        val lastName = user.lastname
        if (userId != null && firstName != null && lastName != null) {
            currentUserObject = ChatMockUser(userId, "$firstName $lastName", "default", true)
        }
        listenToChannels()
    }

    private fun shimmer() {

        mShimmerLayout.setShimmerColor(
            resources.getColor(R.color.whitePlaceholder)
        )
        mShimmerLayout.setGradientCenterColorWidth(0.01f)
        mShimmerLayout.setMaskWidth(1f)
        mShimmerLayout.startShimmerAnimation()
    }


    private fun listenToChannels() {

        // Uses the id from Api.user, not the passed user's id, and throws if it is null.
        val userId = Api.user.currentUserID
        Api.channel.setChannelsListenerForUser(userId!!) { change ->
            mShimmerLayout.stopShimmerAnimation()
            mShimmerLayout.isHidden(true)
            handleDocumentChange(change)
        }
    }


    private fun handleDocumentChange(change: DocumentChange) {

        val doc = change.document
        val data = doc.data

        // The document is parsed before its type is checked, so removal changes are parsed and
        // then ignored.
        val channel = Channel.transformChannel(data, doc.id)
        when (change.type) {
            DocumentChange.Type.ADDED -> {

                val channelLastMessage = channel.lastMessage?.text
                channelLastMessage?.let {
                    Log.d(TAG, "MESSAGE: $channelLastMessage")
                } ?: Log.d(TAG, "no message")
                channels.add(channel)
                // The adapter is rebuilt once per added channel, so an initial load of five
                // channels builds five adapters.
                initRecyclerView()
            }
            DocumentChange.Type.MODIFIED -> {

                val channelId = channel.id
                updateChannel(channelId!!, channel)
            }
            else -> return
        }
    }

    private fun updateChannel(channelID: String, newChannel: Channel) {

        // With an empty list, a modification is dropped without any update.
        if(channels.isNotEmpty()) {
            val uodatedChannelIndex = channels.indexOfFirst {
                it.id == channelID
            }
            // The replacement goes in place first, and the comparator below then reorders the
            // whole list.
            channels[uodatedChannelIndex] = newChannel
            // Order channels by the creation date of their last message; a channel without one
            // comes first.
            channels.sortWith(Comparator { a, b ->
                compareValues(a.lastMessage?.createdAt, b.lastMessage?.createdAt)
            })
            initRecyclerView()
        }
    }

    internal fun initRecyclerView() {

        // A new adapter and layout manager are created on each call rather than updating the
        // existing ones.
        val channelRecyclerViewAdapter = ChatChannelRecyclerViewAdapter(mContext, channels, currentUserObject,false)
        channelRecyclerViewAdapter.notifyDataSetChanged()

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = channelRecyclerViewAdapter
    }
}
