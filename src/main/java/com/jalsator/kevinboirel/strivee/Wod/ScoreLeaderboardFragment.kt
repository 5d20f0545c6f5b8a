/*
 * Shows one athlete's leaderboard result for a workout and lets the viewing user fist-bump it,
 * comment on it, and edit or delete it when it is their own result that is not a "check" and not
 * on a fixed track. All data starts from the LeaderboardResult in the fragment arguments.
 * onCreateView binds the views, builds the dialogs, starts loading comments and the current user
 * through Api callbacks, and fills the score card in setUserInfo. Likes and comments are drawn
 * locally first and then replaced with what the server returns, and each successful change posts
 * ChangeResultLBEvent on the default EventBus. Edits go to a log activity with request code 1 and
 * come back through onActivityResult, which rewrites mResult and redraws the score.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Model.Comment
import com.jalsator.kevinboirel.strivee.Model.CommentUser
import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.SetsResult
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeResultLBEvent
import com.jalsator.kevinboirel.strivee.Utils.doubleToStringClean
import com.jalsator.kevinboirel.strivee.Utils.getResultFormattedForUser
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class ScoreLeaderboardFragment : Fragment(), OnKeyboardVisibilityListener {
    /**
     * The result and its owner shown on this screen. Read from the "result" argument; most methods
     * dereference it with !!, so the arguments must carry it.
     */
    internal var mResult: LeaderboardResult? = null
    /**
     * Unit string passed to getResultFormattedForUser each time the score is formatted.
     */
    private var mUnitUsed = ""
    /**
     * Chooses which Api calls are used for likes, comment counters and deletion: the
     * additional-track calls keyed by result ID, or the box calls keyed by box ID.
     */
    internal var isAdditionalProgram = false
    private var additionalTrackID = ""
    /**
     * A fixed track hides the parameters button, picks the fixed-track like call and adds
     * "trackType":"fixed" to comment notifications.
     */
    internal var trackType = progType.classic
    /**
     * JSON of the Wod, used when editing a "sets" result to prefill the title, setsInfo and PRID;
     * null or empty skips the prefill.
     */
    private var wodSetsDataJsonString: String? = null
    /**
     * Forwarded unchanged to the edit activities as "dateString".
     */
    private var dateString: String? = null

    private var currentUserID: String? = null

    private lateinit var mContext: Context
    private lateinit var mUsernameText: TextView
    private lateinit var mProfileImage: ImageView
    private lateinit var mScoreText: TextView
    private lateinit var mUnitText: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mIconFistbumpImage: ImageView
    private lateinit var mFistbumpText: TextView
    private lateinit var mNamesText: TextView
    /**
     * Liker IDs mapped to a Boolean, taken from the result and replaced by the server copy after
     * each fist bump. Only the keys are used here.
     */
    private var likes: HashMap<String, Boolean>? = HashMap()
    /**
     * Liker users by ID, filled asynchronously. Backs the horizontal likers list and is passed to
     * the likers screen.
     */
    private val likers = HashMap<String, User>()
    /**
     * ID of the result's owner, set in setUserInfo. fetchCurrentUser compares it with the
     * signed-in user to decide whether to show the parameters button.
     */
    private var userID: String? = null
    private lateinit var profileImageUser: CircleImageView
    private lateinit var commentTextView: TextView
    private lateinit var emoji1: Button
    private lateinit var emoji2: Button
    private lateinit var emoji3: Button
    private lateinit var emoji4: Button
    private lateinit var emoji5: Button
    private lateinit var emoji6: Button
    private lateinit var emoji7: Button
    private lateinit var emoji8: Button
    private lateinit var sendCommentButton: Button
    /**
     * Signed-in user from the observer started at the end of setUserInfo. updateRV adds or removes
     * it from likers and returns early while it is still null.
     */
    private var mCurrentUser: User? = null
    private lateinit var mNoteText: TextView
    /**
     * Signed-in user from fetchCurrentUser's observer. It becomes the author of the optimistic
     * comment row.
     */
    private var currentUser: User? = null
    private lateinit var mCommentsRecyclerView: RecyclerView
    /**
     * Like count shown on screen. Seeded from likeCount, changed by ±1 in directUpdateLike, then
     * overwritten with the server count in handleLikeButton.
     */
    private var count: Int = 0
    private lateinit var mSetsResultText: TextView
    private lateinit var mBackgroundCardRelativeLayout: RelativeLayout
    private lateinit var mParameters: ImageView
    private lateinit var scrollView: ScrollView

    private lateinit var optionsDialog: MaterialDialog
    private lateinit var confirmationDialog: MaterialDialog

    private var mILeaderboardActivity: ILeaderboardActivity? = null
    /**
     * Makes sure showPeopleButton appends the "and N other(s)" suffix only once per rebuild.
     * getLikers and fetchLikers reset it.
     */
    private var andActivated: Boolean = false

    internal lateinit var mProgressBar: ProgressBar

    /**
     * The activity content child and the listener attached to it, kept so onDestroyView can detach
     * the same listener.
     */
    private var keyboardChildView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments every field keeps its default, and later mResult!! dereferences throw.
        val args = arguments
        if (args != null) {
            mResult = args.getParcelable("result")
            // unitUsed, isAdditionalProgram, additionalTrackID and trackType must be present with
            // these exact types, because the non-null casts throw on a missing key or a different
            // type. dateString and wodDataString may be absent.
            mUnitUsed = args["unitUsed"] as String
            dateString = args["dateString"] as String?
            wodSetsDataJsonString = args["wodDataString"] as String?

            isAdditionalProgram = args["isAdditionalProgram"] as Boolean
            additionalTrackID = args["additionalTrackID"] as String
            trackType = args["trackType"] as progType


            val gson = Gson()
            val wodData = gson.fromJson(wodSetsDataJsonString, Wod::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_scoreleaderboard, container, false)
        // The host activity serves as context. sendCommentAction and onAttach also cast it to
        // LeaderboardActivity, so it must be one.
        mContext = activity!!


        val intent = activity!!.intent

        mUsernameText = view.findViewById(R.id.usernameText)
        mProfileImage = view.findViewById(R.id.profileImage)
        mScoreText = view.findViewById(R.id.scoreText)
        mUnitText = view.findViewById(R.id.unitText)
        mBackgroundCardRelativeLayout = view.findViewById(R.id.backgroundCardRelativeLayout)
        mIconFistbumpImage = view.findViewById(R.id.iconFistbumpImage)
        mFistbumpText = view.findViewById(R.id.fistbumpText)
        mNamesText = view.findViewById(R.id.namesText)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mCommentsRecyclerView = view.findViewById(R.id.commentsRecyclerView)
        mParameters = view.findViewById(R.id.parameters)
        // The edit/delete button starts hidden. Only the current-user observer in fetchCurrentUser
        // can reveal it.
        isHidden(mParameters, true)
        mNoteText = view.findViewById(R.id.noteText)
        mSetsResultText = view.findViewById(R.id.setsResultText)
        scrollView = view.findViewById(R.id.scrollView)

        emoji1 = view.findViewById(R.id.emoji1)
        emoji2 = view.findViewById(R.id.emoji2)
        emoji3 = view.findViewById(R.id.emoji3)
        emoji4 = view.findViewById(R.id.emoji4)
        emoji5 = view.findViewById(R.id.emoji5)
        emoji6 = view.findViewById(R.id.emoji6)
        emoji7 = view.findViewById(R.id.emoji7)
        emoji8 = view.findViewById(R.id.emoji8)
        commentTextView = view.findViewById(R.id.commentTextView)
        profileImageUser = view.findViewById(R.id.profileImageUser)
        sendCommentButton = view.findViewById(R.id.sendCommentButton)

        mProgressBar = view.findViewById(R.id.loginRequestLoadingProgressBar)
        isHidden(mProgressBar, true)
        // Tints the indeterminate spinner with the primary colour, using SRC_IN so only the
        // drawable's shape is kept.
        mProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(
                mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)


        // The dialogs are created before any listener can call them. setButtonAction's click and
        // the delete flow use the lateinit optionsDialog and confirmationDialog.
        initDialogs()
        // Needs mResult to be set, because fetchComments dereferences it with !!.
        fetchComments()


        //navigate back
        val backArrow = view.findViewById<ImageView>(R.id.backArrow)
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            val manager = fragmentManager!!
            // Pops only when there is an entry on the back stack. Otherwise the tap only logs and
            // the screen stays.
            if (manager.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                manager.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }


        mNamesText.setOnClickListener {
            // Opens the likers list through the host activity with the likers map as it is at tap
            // time. The map may still be filling if user lookups are pending.
            mILeaderboardActivity!!.inflateFragment("Likers Leaderboard", null, "", null, null, likers,
                    null, null, trackType)
        }


        mProfileImage.setOnClickListener {
            val intent = Intent(mContext, GuestActivity::class.java)
            // Opens the result owner's profile by ID.
            intent.putExtra("userID", mResult!!.user.id)
            startActivity(intent)
        }


        // Both the fist icon and its label run the same toggle.
        mIconFistbumpImage.setOnClickListener { fistbumpAction() }
        mFistbumpText.setOnClickListener { fistbumpAction() }

        // The current-user observer is registered before setUserInfo sets userID. The owner check
        // inside it can only pass when the callback runs after userID is known.
        fetchCurrentUser()
        setUserInfo()
        setEmojiListeners()
        sendCommentButton.setOnClickListener {
            sendCommentAction()
        }

        val rootView = view
        // The rootView argument is not read by setKeyboardVisibilityListener; it listens on the
        // activity's content child.
        setKeyboardVisibilityListener(rootView, this)
        return view
    }

    private fun setEmojiListeners() {
        emoji1.setOnClickListener {
            setEmoji(1)
        }
        emoji2.setOnClickListener {
            setEmoji(2)
        }
        emoji3.setOnClickListener {
            setEmoji(3)
        }
        emoji4.setOnClickListener {
            setEmoji(4)
        }
        emoji5.setOnClickListener {
            setEmoji(5)
        }
        emoji6.setOnClickListener {
            setEmoji(6)
        }
        emoji7.setOnClickListener {
            setEmoji(7)
        }
        emoji8.setOnClickListener {
            setEmoji(8)
        }

        // Starts disabled so an empty comment cannot be sent before any typing.
        enableSendCommentButton(false)

        commentTextView.addTextChangedListener(object : TextWatcher {
            // The enabled state follows whether the whole current text is empty, so whitespace
            // alone still enables sending.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    enableSendCommentButton(false)
                } else {
                    enableSendCommentButton(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Appends the sequence for button 1–8 to the existing text. Any other number leaves the text
     * unchanged. Because setText fires the TextWatcher, a tap also enables the send button.
     */
    private fun setEmoji(nbEmoji: Int) {
        val currentComment = commentTextView.text.toString()
        when (nbEmoji) {
            1 -> commentTextView.setText(currentComment + "\uD83D\uDCAA")//GRYMPE BICEPS
            2 -> commentTextView.setText(currentComment + "\uD83D\uDD25")//FEU
            3 -> commentTextView.setText(currentComment + "\u263A")//SMILEY ATTENTIF
            4 -> commentTextView.setText(currentComment + "\uD83D\uDE09")//CLIN D'OEIL
            5 -> commentTextView.setText(currentComment + "\uD83D\uDE02")//SMILEY MORT DE RIRE
            6 -> commentTextView.setText(currentComment + "\uD83D\uDC4F")//APPLAUDISSEMENT
            7 -> commentTextView.setText(currentComment + "\uD83D\uDC4D")//POUCE EN HAUT
            8 -> commentTextView.setText(currentComment + "\uD83C\uDF89")//CONFETTI
        }
    }

    /**
     * A disabled button is also dimmed to 20% opacity so its state is visible.
     */
    private fun enableSendCommentButton(verif: Boolean) {
        if (verif) {
            sendCommentButton.isEnabled = true
            sendCommentButton.alpha = 1f
        } else {
            sendCommentButton.isEnabled = false
            sendCommentButton.alpha = 0.2f
        }
    }

    private fun sendCommentAction() {
        // Disabled right away so a second tap cannot send the same text twice. It is enabled again
        // only by the next text change.
        enableSendCommentButton(false)
        if (commentTextView.text.toString() != "" && mResult!!.result != null) {
            val commentText = commentTextView.text.toString()
            val scoreID = mResult!!.result.id
            if (scoreID != null) {

                // Returns before any local change when there is no signed-in user ID, so the
                // screen never shows a comment that was not sent.
                val currentUserID = Api.user.currentUserID ?: return

                val newComment = HashMap<String, Any>()

                // These four keys form both the payload sent to the server and the source of the
                // temporary local Comment.
                newComment["userID"] = currentUserID
                newComment["date"] = DateHelper.getCurrentDate()
                newComment["description"] = commentText
                newComment["scoreID"] = scoreID

                //add temp ID
                val commentToAdd = Comment.transformComment(newComment, "temp")

                // The temporary row is labelled with the placeholder ID "temp" and authored by
                // currentUser. fetchComments replaces it after the send succeeds.
                val commentUser = CommentUser(currentUser, commentToAdd)
                //add comment user object to fake UI
                mComments.add(commentUser)

                //Sort comment by date
                mComments.sortWith(Comparator { u1, u2 ->
                    val date1 = u1.comment.date
                    val date2 = u2.comment.date
                    // Sorts oldest first. Every comment in mComments needs a non-null date or the
                    // !! throws.
                    date1!!.compareTo(date2) //ordre croissant
                })

                // A new adapter is built for the updated list instead of notifying the existing
                // one.
                initCommentsRecyclerView(false)


                // Only a success callback is passed. The handling below runs only after the server
                // returns the new comment's ID.
                Api.comment.sendComment(newComment, { newCommentID ->

                    Log.d(TAG, "onSuccess: @!1")
                    // The counter update and notification need both the result and its owner.
                    if (mResult!!.result != null && mResult!!.user != null) {
                        val leaderboardResult = mResult!!.result
                        val otherUser = mResult!!.user
                        Log.d(TAG, "onSuccess: @!2")

                        handleSendComment(otherUser, leaderboardResult, currentUserID, newCommentID, commentText)
                    }
                    // fetchComments clears mComments first, which drops the temporary row, and
                    // then reloads every comment with its server ID.
                    fetchComments()
                    emptyTextView()

                    // Hides the keyboard through the host activity, which must be a
                    // LeaderboardActivity.
                    removeKeyboard(mContext as LeaderboardActivity)

                })
            }
        }
    }

    /**
     * Increases the comment counter for the result, then notifies the result's owner.
     * Additional-track results are addressed by result ID plus a fixed flag; box results by the
     * owner's boxID plus result ID. Both branches post ChangeResultLBEvent once the counter call
     * succeeds.
     */
    private fun handleSendComment(otherUser: User, leaderboardResult: WodResult, currentUserID: String, newCommentID: String, commentText: String) {

        if (isAdditionalProgram) {

            //Increment comments
            val leaderboardResultID = leaderboardResult.id
            if (leaderboardResultID != null) {
                // The fixed flag tells the counter call which kind of additional track the result
                // belongs to.
                val isFixed = trackType == progType.fixed
                Api.leaderboard.incrementAdditionalTrackComments(leaderboardResultID, isFixed,
                        false, {
                    // Posted only from the success callback, so listeners see it only after the
                    // count has changed.
                    EventBus.getDefault().post(ChangeResultLBEvent())

                    if (mResult!!.result.userID != null) {
                        val leaderboardUserID = mResult!!.result.userID
                        // No notification is sent when users comment on their own result.
                        if (leaderboardUserID != currentUserID) {
                            // build notification infos
                            val notifInfos = hashMapOf<String, Any>()
                            notifInfos["message"] = commentText
                            // wodID, concernID, resultType and dateString must all be non-null
                            // here, or building the payload throws inside the callback.
                            notifInfos["wodID"] = leaderboardResult.wodID!!
                            notifInfos["boxID"] = leaderboardResult.concernID!!
                            notifInfos["isAdditionalTrack"] = true
                            notifInfos["workoutType"] = leaderboardResult.resultType!!
                            notifInfos["leaderboardDateString"] = leaderboardResult.dateString!!

                            // The key is added only for fixed tracks. For other tracks it is
                            // absent, not set to another value.
                            if (trackType == progType.fixed) {
                                notifInfos["trackType"] = "fixed"
                            }

                            Api.notification.addNotif(
                                    otherUser.id!!,
                                    "comment_leaderboard",
                                    leaderboardResultID,
                                    newCommentID,
                                    notifInfos,
                                    {}
                            )
                        }
                    }
                }, { _ -> })
            }
        } else {

            //Increment comments
            val boxID = otherUser.boxID
            // The box comes from the result owner, not from the commenting user. The call is
            // skipped when either ID is missing.
            val leaderboardResultID = leaderboardResult.id
            if (boxID != null && leaderboardResultID != null) {
                Api.leaderboard.incrementComments(boxID, leaderboardResultID, false, {
                    EventBus.getDefault().post(ChangeResultLBEvent())

                    if (mResult!!.result.userID != null) {
                        val leaderboardUserID = mResult!!.result.userID
                        if (leaderboardUserID != currentUserID) {
                            // build notification infos
                            val notifInfos = hashMapOf<String, Any>()
                            notifInfos["message"] = commentText
                            notifInfos["wodID"] = leaderboardResult.wodID!!
                            notifInfos["boxID"] = leaderboardResult.concernID!!
                            // This branch differs from the one above only in the counter call and
                            // this flag.
                            notifInfos["isAdditionalTrack"] = false
                            notifInfos["workoutType"] = leaderboardResult.resultType!!
                            notifInfos["leaderboardDateString"] = leaderboardResult.dateString!!

                            if (trackType == progType.fixed) {
                                notifInfos["trackType"] = "fixed"
                            }

                            Api.notification.addNotif(
                                    otherUser.id!!,
                                    "comment_leaderboard",
                                    leaderboardResultID,
                                    newCommentID,
                                    notifInfos,
                                    {}
                            )
                        }
                    }
                }, { _ -> })
            }
        }
    }

    /**
     * Clears the input and disables sending, after a successful send.
     */
    private fun emptyTextView() {
        commentTextView.setText("")
        enableSendCommentButton(false)
    }

    private fun fetchCurrentUser() {
        // Each time the observer delivers the signed-in user, this works out the parameters
        // button's visibility again and refreshes the comment-box avatar.
        Api.user.observeCurrentUser { user: User ->
            currentUser = user

            if (user.id != null) {
                // Hides the button first, so it stays hidden unless every check below passes.
                isHidden(mParameters, true)

                if (userID != null) {
                    if (userID == user.id) {
                        if (mResult != null) {
                            if (mResult!!.result != null) {
                                if (mResult!!.result.resultType != null) {
                                    // Editing is offered only on the viewer's own result, when its
                                    // type is not "check" and the track is not fixed. The click
                                    // action is attached just before the button is shown.
                                    if (mResult!!.result.resultType != "check" && trackType != progType.fixed) {
                                        //Show parameters button if it's user's workout row
                                        setButtonAction()
                                        isHidden(mParameters, false)
                                    }
                                }
                            }
                        }
                    } else {
                        isHidden(mParameters, true)
                    }
                }
            }

            if (user.profileImageUrl != null) {
                val profileImageUrl = user.profileImageUrl
                // "default" means there is no custom picture, so the layout's own image is kept.
                if (profileImageUrl != "default") {
                    UniversalImageLoader.setImage(profileImageUrl!!, profileImageUser, null, "", mContext)
                }
            }
        }
    }

    /**
     * Comment rows with their authors, shared with AddCommentUserCallback and the comments
     * adapter. fetchComments clears it and refills it; sendCommentAction appends temporary rows.
     */
    internal val mComments = ArrayList<CommentUser>()
    internal val notifsToUsers = ArrayList<String>()
    /**
     * The list is cleared synchronously, then refilled as each comment's author is looked up.
     * Each arrival is put in date order, oldest first, and the adapter is rebuilt per comment.
     */
    private fun fetchComments() {
        mComments.clear()
        if (mResult!!.result != null && mResult!!.result.id != null) {
            val scoreID = mResult!!.result.id
            Api.comment.getScoreComments(scoreID!!, { comment, isEmpty ->
                if (isEmpty) {
                    initCommentsRecyclerView(isEmpty)
                    return@getScoreComments
                }

                if (comment != null && comment.userID != null) {
                    // Each author is looked up separately, so rows are added in the order the
                    // lookups answer.
                    Api.user.observeUserWithID(comment.userID!!, AddCommentUserCallback(comment, this))
                }
            }, { _ -> })
        }
    }

    //Parameters button
    private fun setButtonAction() {
        // Attached only from fetchCurrentUser once ownership is confirmed, so other users' results
        // never get a working menu.
        mParameters.setOnClickListener { optionsDialog.show() }
    }

    private fun initDialogs() {
        // Dialog items are identified by their position in the optionsWorkout array: 0 edits the
        // result and 1 asks to confirm deletion. Other positions do nothing.
        optionsDialog = MaterialDialog(mContext).listItems(res = R.array.optionsWorkout) { dialog, index, text ->
            when (index) {
                0 -> {
                    if (mResult!!.result != null) {

                        if (mResult!!.result.resultType != null) {
                            //EDIT WORKOUT
                            if (mResult!!.result.resultType == "sets") {

                                val intent = Intent(mContext, LogSetWorkoutActivity::class.java)

                                //Check if it's an existing parameterized workout with a PR
                                if (wodSetsDataJsonString != null && wodSetsDataJsonString != "") {
                                    val gson = Gson()
                                    val wod = gson.fromJson(wodSetsDataJsonString, Wod::class.java)
                                    if (wod != null) {
                                        Log.d(TAG, "onSelection: KOGRE " + wod.toString())

                                        if (wod.title != null) {
                                            intent.putExtra("title", wod.title)
                                        }
                                        if (wod.setsInfo != null) {
                                            // setsInfo goes through the intent as a Serializable,
                                            // so its runtime type must support that.
                                            intent.putExtra("setsInfo", wod.setsInfo!! as Serializable)
                                        }
                                        if (wod.linkToPRID != null) {
                                            intent.putExtra("PRID", wod.linkToPRID)
                                        }
                                    }
                                }


                                intent.putExtra("isAdditionalProgram", isAdditionalProgram)
                                intent.putExtra("additionalTrackID", additionalTrackID)

                                //Set Values for Edition
                                intent.putExtra("fromScoreLeaderboard", true)
                                // concernID of the result is sent under the key "boxID".
                                intent.putExtra("boxID", mResult!!.result.concernID)
                                intent.putExtra("wodID", mResult!!.result.wodID)
                                intent.putExtra("logString", Gson().toJson(mResult!!.result))
                                intent.putExtra("isEdition", true)
                                intent.putExtra("dateString", dateString)

                                // Request code 1 is the only code onActivityResult handles. Both
                                // edit paths use it so their results come back there.
                                startActivityForResult(intent, 1)

                            } else {

                                val intent = Intent(mContext, LogWorkoutActivity::class.java)
                                intent.putExtra("isAdditionalProgram", isAdditionalProgram)
                                intent.putExtra("additionalTrackID", additionalTrackID)

                                //Set Values for Edition
                                intent.putExtra("boxID", mResult!!.result.concernID)
                                intent.putExtra("workoutType", mResult!!.result.resultType)
                                intent.putExtra("wodID", mResult!!.result.wodID)
                                intent.putExtra("fromScore", true)
                                // The general logger uses different extra names from the set
                                // logger ("logJson" and "fromScore" instead of "logString" and
                                // "fromScoreLeaderboard"), so the two intents are not
                                // interchangeable.
                                intent.putExtra("logJson", Gson().toJson(mResult!!.result))
                                intent.putExtra("isEdition", true)
                                intent.putExtra("dateString", dateString)

                                startActivityForResult(intent, 1)
                            }
                        }
                    }
                }
                // Deletion always goes through the confirmation dialog first.
                1 -> confirmationDialog.show()
            }
        }

        confirmationDialog = MaterialDialog(mContext)
                .title(R.string.Wait)
                .message(R.string.Do_you_really_want)
                .positiveButton(text = "OK") {
                    // The spinner is shown before the request. Every exit path of deleteWod,
                    // including missing IDs, hides it again.
                    isHidden(mProgressBar, false)
                    if (mResult!!.result != null) {
                        deleteWod(mResult!!.result)
                    } else {
                        isHidden(mProgressBar, true)
                    }
                    // The dialog closes at once; the spinner shows the pending deletion.
                    confirmationDialog.cancel()
                }
                .negativeButton(R.string.CANCEL) { confirmationDialog.cancel() }
    }

    /**
     * Removes this result on the server through the additional-track call (result ID only) or the
     * box call (result ID and concernID). On success it posts ChangeResultLBEvent and pops this
     * fragment; on failure or missing IDs it only hides the spinner.
     */
    private fun deleteWod(result: WodResult) {

        if (isAdditionalProgram) {
            val resultID = result.id
            val wodID = result.wodID
            if (resultID != null && wodID != null) {

                Api.leaderboard.deleteAdditionalTrackLBResult(resultID, {
                    Log.d(TAG, "onSuccess: deleted result of wod $wodID")
                    isHidden(mProgressBar, true)
                    EventBus.getDefault().post(ChangeResultLBEvent())
                    // Leaves the screen, because the result it shows no longer exists.
                    fragmentManager?.popBackStack()
                }, { error ->
                    Log.d(TAG, "onError: " + error)
                    isHidden(mProgressBar, true)
                })
            } else {
                isHidden(mProgressBar, true)
            }

        } else {

            val concernID = result.concernID
            val resultID = result.id
            val wodID = result.wodID

            // All three IDs are required, even though wodID is only used in the log message.
            if (concernID != null && resultID != null && wodID != null) {

                Api.leaderboard.deleteLBResult(resultID, concernID, {
                    Log.d(TAG, "onSuccess: deleted result of wod $wodID")
                    isHidden(mProgressBar, true)
                    EventBus.getDefault().post(ChangeResultLBEvent())
                    fragmentManager?.popBackStack()
                }, { _ ->
                    isHidden(mProgressBar, true)
                })
            } else {
                isHidden(mProgressBar, true)
            }
        }
    }

    /**
     * Fills the card from mResult: name, avatar, like summary, fist state and score. It also
     * starts the second current-user observer that updateRV relies on. It does nothing when there
     * is no result or no user.
     */
    private fun setUserInfo() {

        if (mResult == null) {
            return
        }

        val result = mResult!!.result

        val user = mResult!!.user ?: return

        // The full name is first and last name joined by one space.
        var name = mResult!!.user.firstname.toString()
        name += " " + mResult!!.user.lastname
        mUsernameText.text = name

        // Stored for the owner check in fetchCurrentUser.
        userID = mResult!!.user.id

        // The placeholder is drawn first, so the avatar is never empty while a remote image loads
        // or when the URL is "default".
        UniversalImageLoader.setImage("drawable://" + R.drawable.profileplaceholder, mProfileImage, null, "", mContext)
        if (mResult!!.user.profileImageUrl != "default") {
            val imgURL = mResult!!.user.profileImageUrl
            UniversalImageLoader.setImage(imgURL, mProfileImage, null, "", mContext)
        }


        //likes
        likes = mResult!!.result.likes
        if (likes != null) {
            // The displayed count comes from likeCount, not from the size of the likes map.
            count = mResult!!.result.likeCount
            if (count == 0) {
                //No like
                isHidden(mRecyclerView, true)
                isHidden(mNamesText, true)
                // French-locale devices get a sentence with the owner's first name. Every other
                // language gets the fixed English prompt.
                val familiarity = Locale.getDefault().language
                var message = "Give a Fist Bump"
                if (familiarity == "fr") {
                    message = "Check " + mResult!!.user.firstname + " pour son WOD"
                }
                mFistbumpText.text = message
            } else {
                //1 or more like(s)
                isHidden(mRecyclerView, false)
                isHidden(mNamesText, false)
                mNamesText.text = ""
                if (count == 1) {
                    //1 like
                    val key = this.likes!!.keys.toTypedArray()[0]
                    // The liker's full name replaces the empty names label once the lookup
                    // answers, and the list is rebuilt with that user.
                    Api.user.observeUserWithID(key, { user ->
                        likers[key] = user
                        initRecyclerView()
                        if (user.firstname != null && user.lastname != null) {
                            var name = user.firstname
                            name += " " + user.lastname
                            mNamesText.text = name
                        }
                    })
                    // Example: count 1 gives "1" plus the Fist_Bump string.
                    val eq = getString(R.string.Fist_Bump)
                    mFistbumpText.text = count.toString() + " " + eq
                } else {
                    //more than 1 like
                    val eq = getString(R.string.Fist_Bumps)
                    mFistbumpText.text = count.toString() + " " + eq
                    // Names for more than one liker are built incrementally by fetchLikers and
                    // showPeopleButton.
                    fetchLikers(this.likes!!)
                }
            }
        } else {
            //No likes
            isHidden(mRecyclerView, true)
            isHidden(mNamesText, true)
            mNamesText.text = ""
            val familiarity1 = Locale.getDefault().language
            var message1 = "Give a Fist Bump"
            if (familiarity1 == "fr") {
                message1 = "Check " + mResult!!.user.firstname + " pour son WOD"
            }
            mFistbumpText.text = message1
        }

        //Like button state
        configureLikeButton(mResult!!.result)


        //set result
        if (mResult!!.result.result != null && mResult!!.result.resultType != null && mResult!!.result.rxMode != null) {
            // The score is drawn only when the value, type and rx flag are all present. Missing
            // rounds or for-time flags default to 0.
            val rx = mResult!!.result.rxMode
            val type = mResult!!.result.resultType
            val notifResult = java.lang.Double.valueOf(mResult!!.result.result!!)
            val forTimeFinished = result.isForTimeFinished
            val note = mResult!!.result.note
            val rounds = result.rounds ?: 0
            val isForTimeFinished = forTimeFinished ?: 0
            showResultData(rx!!, type!!, notifResult, result, rounds, isForTimeFinished, note)
        }

        // Keeps mCurrentUser current for updateRV, separately from currentUser in
        // fetchCurrentUser.
        Api.user.observeCurrentUser { user: User ->
            mCurrentUser = user
        }
    }


    /**
     * Draws the note, the per-set line for "sets" workouts, and the formatted score. Callers pass
     * the result's current fields, either from setUserInfo or after an edit returns.
     */
    private fun showResultData(isRx: Boolean, workoutType: String, resultShow: Double, wodResult: WodResult?, rounds: Int, forTimeFinished: Int, note: String?) {
        //Show textViews depending on type of workout and rxMode
        var rxMode2 = "SCALED"
        // A non-empty note is shown and an empty note hides the view. A null note leaves the view
        // as it was.
        if (note != null && note != "") {
            mNoteText.text = note
            isHidden(mNoteText, false)
        } else if (note != null) {
            mNoteText.text = ""
            isHidden(mNoteText, true)
        }

        // The set values come from mResult, not from the wodResult argument, so mResult must
        // already hold the edited sets.
        if (workoutType == "sets") {

            //Sets result
            val leaderboardResult = mResult!!.result
            val setsResultArray = mResult!!.result.setsResult

            if (leaderboardResult != null && setsResultArray != null) {

                var sets = ""
                var i = 0
                // Builds "A / B / C": the first value has no leading space, middle values get " /"
                // after them and the last has neither. A single set is just its value. Example:
                // three sets 5, -1 and 7 with none missed give "5 / 0 / 7", assuming
                // doubleToStringClean prints whole numbers without decimals.
                for (setsResult in setsResultArray) {
                    var failedRep = ""
                    if (setsResult.missed != null) {
                        if (setsResult.missed!!) {
                            failedRep = App.appContext.getString(R.string.failedrep)
                        }
                    }
                    if (setsResult.value != null) {

                        val value = setsResult.value!!

                        val text: String
                        // A value of -1.0 is displayed as 0, and the failed-rep marker is not
                        // added in that case.
                        if (value == -1.0) {
                            //0
                            if (i == 0) {
                                text = if (setsResultArray.size == 1) "0" else "0 /"
                            } else if (i != setsResultArray.size - 1) {
                                text = " 0 /"
                            } else {
                                text = " 0"
                            }
                        } else {
                            //other
                            if (i == 0) {
                                // The failedrep string goes right after the value of a missed set,
                                // before any separator.
                                text = doubleToStringClean(value) + failedRep + if (setsResultArray.size == 1) "" else " /"
                            } else if (i != setsResultArray.size - 1) {
                                text = " " + doubleToStringClean(value) + failedRep + " /"
                            } else {
                                text = " " + doubleToStringClean(value) + failedRep
                            }
                        }
                        sets += text
                    }
                    // The text is set on each pass, so after the loop it holds the complete line.
                    mSetsResultText.text = sets
                    i++
                }
            }

            isHidden(mSetsResultText, false)
        } else {
            isHidden(mSetsResultText, true)
        }

        // The rx flag becomes the label "RX" or "SCALED" for the formatter.
        if (isRx) {
            rxMode2 = "RX"
        }

        // Set Score
        if (wodResult != null) {
            // The formatter returns the score text and unit separately. The third value is not
            // used.
            getResultFormattedForUser(workoutType, resultShow, rxMode2, wodResult, mUnitUsed) { strRes, sUnit, _ ->
                mScoreText.text = strRes
                mUnitText.text = sUnit
            }
        }
    }

    /**
     * Sets the fist image and its tag from isLiked. The tag ("red" or "grey") is the state that
     * directUpdateLike reads to decide between liking and unliking.
     */
    private fun configureLikeButton(result: WodResult?) {
        val currentUserLiked = result!!.isLiked
        if (currentUserLiked) {
            mIconFistbumpImage.setImageResource(R.drawable.bigredfist_3x)
            mIconFistbumpImage.tag = "red"
        } else {
            mIconFistbumpImage.setImageResource(R.drawable.biggreyfist_3x)
            mIconFistbumpImage.tag = "grey"
        }
    }

    /**
     * Rebuilds the names label from the likers already in memory. The position counter starts at 1
     * for the first user in map order.
     */
    private fun getLikers() {
        andActivated = false
        var i = 0
        var stringPeople = ""
        // Each call receives the text built so far and returns the new text, so the label grows
        // with each liker.
        for ((_, likerUser) in likers) {

            i++

            stringPeople = showPeopleButton(likerUser, i, stringPeople)
        }
    }

    /**
     * Clears likers and looks up every liking user. Each answer adds that user, rebuilds the list
     * and extends the names text.
     */
    private fun fetchLikers(likes: HashMap<String, Boolean>) {
        andActivated = false
        likers.clear()

        var stringPeople = ""
        var i = 0
        // Names appear in the order the lookups answer, not in the order of the likes map.
        for (user in likes) {
            Api.user.observeUserWithID(user.key, { likerUser: User ->
                val val1 = user.key
                likers[val1] = likerUser
                initRecyclerView()
                // The counter and the text are captured by the callbacks and shared across all of
                // them, so each arrival continues the string the previous one left.
                i++
                stringPeople = showPeopleButton(likerUser, i, stringPeople)
            })
        }
    }

    /**
     * Returns the names text after adding the i-th liker and also writes it to mNamesText. Example
     * with count 4: the 1st gives "Ann Lee, ", the 2nd gives "Ann Lee, Bob Ray", the 3rd adds the
     * space_and string plus "2" and the others string, and the 4th adds nothing.
     */
    private fun showPeopleButton(user: User, i: Int, stringPeople: String): String {
        var stringPeople1 = ""

        val other = App.appContext.getString(R.string.other)
        val others = App.appContext.getString(R.string.others)

        if (user.firstname != null && user.lastname != null) {
            val name1 = user.firstname + " " + user.lastname
            // The comma is kept only when a second name will follow.
            if (i == 1 && count > 1) {
                stringPeople1 = stringPeople + name1 + ", "
                mNamesText.text = stringPeople1
            } else if (i == 1 && count == 1) {
                stringPeople1 = stringPeople + name1
                mNamesText.text = stringPeople1
            } else if (i == 2) {
                stringPeople1 = stringPeople + name1
                mNamesText.text = stringPeople1
            } else if (!andActivated) {
                andActivated = true

                val andString = App.appContext.getString(R.string.space_and)
                val count2 = count - 2
                var moreText = " $andString $count2"
                if (count2 > 1) {
                    moreText += " $others"
                } else {
                    moreText += " $other"
                }

                stringPeople1 = stringPeople + moreText
                mNamesText.text = stringPeople1
            } else {
                // After the suffix, further likers leave the text unchanged.
                stringPeople1 = stringPeople
            }
        }
        return stringPeople1
    }

    /**
     * Flips the fist state on screen before the server answers: red becomes grey with count−1,
     * grey becomes red with count+1. It then updates the label, for example count 1 red becomes 0
     * and brings back the prompt with the list hidden.
     */
    private fun directUpdateLike() {
        if (mIconFistbumpImage.tag == "red") {
            //remove 1 like
            count--

            mIconFistbumpImage.setImageResource(R.drawable.biggreyfist_3x)
            mIconFistbumpImage.tag = "grey"
        } else {
            //add 1 like
            count++

            mIconFistbumpImage.setImageResource(R.drawable.bigredfist_3x)
            mIconFistbumpImage.tag = "red"
        }

        if (count == 0) {
            var message: String
            val familiarity = Locale.getDefault().language
            message = "Give a Fist Bump"
            if (familiarity == "fr") {
                message = "Check " + mResult!!.user.firstname + " pour son WOD"
            }
            mFistbumpText.text = message
            isHidden(mRecyclerView, true)
            isHidden(mNamesText, true)

        } else {

            isHidden(mRecyclerView, false)
            isHidden(mNamesText, false)

            // Uses the plural string above 1 and the singular string for exactly 1.
            if (count > 1) {
                val eq = getString(R.string.Fist_Bumps)
                mFistbumpText.text = count.toString() + " " + eq
            } else {
                val eq = getString(R.string.Fist_Bump)
                mFistbumpText.text = count.toString() + " " + eq
            }
        }

    }


    /**
     * The toggle runs in a fixed order: visual flip and count, animation, server call, local
     * change to isLiked and likers, then list rebuild. The server answer later overwrites likes
     * and count in handleLikeButton.
     */
    private fun fistbumpAction() {

        // This must run before updateRV, which returns early based on the count this call just
        // changed.
        directUpdateLike()
        animateHeartIcon(mIconFistbumpImage)

        if (mResult!!.user != null && mResult!!.result != null) {
            val otherUser = mResult!!.user

            val result = mResult!!.result
            if (isAdditionalProgram) {


                val resultID = result.id
                if (resultID != null) {

                    // Additional tracks pick the fixed or the regular like call by trackType. Box
                    // results use the owner's boxID. Each call is skipped when an ID is missing.
                    if (trackType == progType.fixed) {
                        Api.leaderboard.incrementFixedAdditionalTrackLikes(resultID, { result2: WodResult ->
                            handleLikeButton(result, otherUser, result2)
                        }, { _ -> })
                    } else {
                        Api.leaderboard.incrementAdditionalTrackLikes(resultID, { result2: WodResult ->
                            handleLikeButton(result, otherUser, result2)
                        }, { _ -> })
                    }
                }
            } else {

                val boxID = otherUser.boxID
                val resultID = result.id
                if (boxID != null && resultID != null) {
                    Api.leaderboard
                            .incrementLikes(boxID, resultID, { result1 ->
                                handleLikeButton(result, otherUser, result1)
                            }, { _ -> })
                }
            }
        }

        // updateRV flips isLiked and edits likers; initRecyclerView then redraws the list from the
        // changed map.
        updateRV()
        initRecyclerView()
    }

    /**
     * Replaces the local likes map and count with the server's values, then asks whether a
     * fist-bump notification from this user already exists for this result. LikeButtonHandler
     * receives the answer with the owner, the result and the current user's ID.
     */
    private fun handleLikeButton(resultObject: WodResult, otherUser: User, leaderboardResult: WodResult) {

        // Both mResult and the likes field are updated so later rebuilds read the server state.
        mResult!!.result.likes = leaderboardResult.likes
        likes = leaderboardResult.likes
        mResult!!.result.setLikeCount(leaderboardResult.likeCount.toLong())
        count = leaderboardResult.likeCount

        // Without a signed-in ID the model is still updated, but the notification check is
        // skipped.
        val currentUserID = Api.user.currentUserID ?: return

        // This call dereferences the owner's ID and the result ID with !!, so both must be set by
        // now.
        Api.notification.isNotifExists(
                otherUser.id!!,
                currentUserID,
                "fb_leaderboard",
                resultObject.id!!,
                LikeButtonHandler(otherUser, resultObject, currentUserID, this)
        )
    }

    /**
     * Flips isLiked on the result, then adds the current user to likers or removes them and
     * rebuilds the names label. Example: after unliking the last like the count is 0, so the flip
     * happens but likers is left unchanged.
     */
    private fun updateRV() {
        val currentUserLiked = mResult!!.result.isLiked
        mResult!!.result.isLiked = !currentUserLiked

        // Modify likers
        val currentUserLiking = mResult!!.result.isLiked
        // At zero likes the names and list are already hidden by directUpdateLike, so likers is
        // not changed.
        if (count == 0) {
            return
        }

        // Does nothing further until the observer in setUserInfo has delivered the signed-in user.
        val currentUser = mCurrentUser ?: return
        if (currentUser.id != null) {
            if (!currentUserLiking) {// current user no longer likes
                likers.remove(currentUser.id!!)
                getLikers()
            } else {
                likers[currentUser.id!!] = currentUser
                getLikers()
            }
        }
    }

    /**
     * A 300 ms pulse in three 100 ms steps on both axes: scale 1.0 to 0.7, 0.7 to 1.1, then 1.1
     * back to 1.0.
     */
    private fun animateHeartIcon(view: View?) {
        val shrinkDuration = 100
        val growDuration = 100
        val shrinkSize = 0.7f
        val growSize = 1.1f

        //ANIM VERS 0.7
        val shrinkAnimX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, shrinkSize).setDuration(shrinkDuration.toLong())
        val shrinkAnimY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, shrinkSize).setDuration(shrinkDuration.toLong())

        //ANIM VERS 1.1
        val growAnimX = ObjectAnimator.ofFloat(view, View.SCALE_X, shrinkSize, growSize).setDuration(growDuration.toLong())
        val growAnimY = ObjectAnimator.ofFloat(view, View.SCALE_Y, shrinkSize, growSize).setDuration(growDuration.toLong())

        //1.1 à 1
        val shrinkAnimX1 = ObjectAnimator.ofFloat(view, View.SCALE_X, growSize, 1.0f).setDuration(growDuration.toLong())
        val shrinkAnimY1 = ObjectAnimator.ofFloat(view, View.SCALE_Y, growSize, 1.0f).setDuration(growDuration.toLong())


        //Jouer animation à la suite (0.7 -> 1.1 -> 1 )
        val animatorSet = AnimatorSet()
        // Each pair runs X and Y together. The after() calls chain each step to the end of the
        // previous step's X animator.
        animatorSet.play(shrinkAnimX).with(shrinkAnimY)
        animatorSet.play(growAnimX).with(growAnimY).after(shrinkAnimX)
        animatorSet.play(shrinkAnimX1).with(shrinkAnimY1).after(growAnimX)
        animatorSet.start()
    }


    /**
     * Builds a new horizontal adapter over the likers map each time, so every change to likers
     * needs another call to show up.
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.layoutManager = layoutManager

        val adapter = ScoreLeaderboardRecyclerViewAdapter(mContext, likers, 2)
        mRecyclerView.adapter = adapter
    }

    /**
     * Rebuilds the comments list over mComments. It builds nothing when there is no signed-in ID
     * or no result.
     */
    internal fun initCommentsRecyclerView(isEmpty: Boolean) {

        val currentUserID = Api.user.currentUserID ?: return
        val resultContainer = mResult ?: return

        val adapter = ScoreLeaderboardCommentsRecyclerViewAdapter(mContext,
                mComments, resultContainer, currentUserID, isAdditionalProgram, trackType)
        mCommentsRecyclerView.adapter = adapter
        mCommentsRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }


    /**
     * The host activity is stored as the ILeaderboardActivity used by the names click. The cast
     * requires a LeaderboardActivity host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mILeaderboardActivity = activity as LeaderboardActivity?
    }

    /**
     * Handles the return from either edit activity. The delegateName extra picks how the result is
     * rewritten: "refreshScore" for single-value workouts and "refreshScoreSets" for set workouts.
     * Both change mResult in place and redraw without reloading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1, used by both edit launches, is handled.
        if (requestCode != 1) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply must carry data, because it is dereferenced with !!.
            val delegateName = data!!.getStringExtra("delegateName")
            when {
                // Missing extras fall back to 0, 0, false and 0. Nothing changes unless a type is
                // returned.
                delegateName == "refreshScore" -> {
                    val result = java.lang.Double.valueOf(data.getDoubleExtra("result", 0.0))
                    val rounds = data.getIntExtra("rounds", 0)
                    val rxMode = data.getBooleanExtra("rxMode", false)
                    val isForTimeFinished = data.getIntExtra("isForTimeFinished", 0)

                    val type = data.getStringExtra("type")

                    if (type != null) {
                        val notifNote = data.getStringExtra("note")
                        val leaderboardResult = mResult

                        leaderboardResult!!.result.note = notifNote
                        leaderboardResult.result.resultType = type
                        leaderboardResult.result.setIsForTimeFinished(isForTimeFinished.toLong())
                        leaderboardResult.result.rxMode = rxMode
                        leaderboardResult.result.setRounds(rounds.toLong())
                        // The model is updated before redrawing so later edits and deletes use the
                        // edited values.
                        leaderboardResult.result.setResult(result)

                        showResultData(rxMode, type, result, leaderboardResult.result, rounds, isForTimeFinished, notifNote)

                    }
                }
                // The sets come back as JSON, are turned into SetsResult objects and are stored on
                // the result. The score is then reformatted with the stored resultType.
                delegateName == "refreshScoreSets" -> {
                    val result = java.lang.Double.valueOf(data.getDoubleExtra("result", 0.0))
                    val rxMode2 = data.getBooleanExtra("rxMode", false)
                    val notifSetsResult = data.getStringExtra("setsResultJson")
                    // Gson reads the JSON as a list of string-keyed maps, which
                    // SetsResult.transformSetsResult then converts one by one.
                    val notifSetsList = Gson().fromJson<ArrayList<HashMap<String, Any?>>>(notifSetsResult, object : TypeToken<ArrayList<HashMap<String, Any?>>>() {}.type)
                    val notifNote = data.getStringExtra("note")

                    val notifSetsResultObject = ArrayList<SetsResult>()
                    for (map in notifSetsList) {
                        val setsResult = SetsResult.transformSetsResult(map)
                        notifSetsResultObject.add(setsResult)
                    }

                    val leaderboardResult = mResult

                    leaderboardResult!!.result.setResult(result)
                    leaderboardResult.result.rxMode = rxMode2
                    leaderboardResult.result.setsResult = notifSetsResultObject
                    leaderboardResult.result.note = notifNote

                    var rxMode = "SCALED"
                    if (rxMode2) {
                        rxMode = "RX"
                    }

                    // Set Score
                    if (leaderboardResult != null) {
                        // The type comes from the stored result, since this reply carries no type
                        // extra.
                        getResultFormattedForUser(leaderboardResult.result.resultType, result, rxMode, leaderboardResult.result, mUnitUsed) { strRes, sUnit, _ ->
                            mScoreText.text = strRes
                            mUnitText.text = sUnit
                        }
                    }

                    // The same note rule as showResultData: non-empty shows, empty hides, null
                    // leaves the view unchanged.
                    if (notifNote != null && notifNote != "") {
                        mNoteText.text = notifNote
                        isHidden(mNoteText, false)
                    } else if (notifNote != null) {
                        mNoteText.text = ""
                        isHidden(mNoteText, true)
                    }

                    var sets = ""
                    //Get sets Result
                    var i = 0
                    // The same "A / B / C" layout as showResultData, built from the returned sets
                    // instead of mResult.
                    for (setsResult in notifSetsResultObject) {
                        var failedRep = ""
                        if (setsResult.missed != null) {
                            if (setsResult.missed!!) {
                                failedRep = App.appContext.getString(R.string.failedrep)
                            }
                        }

                        if (setsResult.value != null) {

                            val value = setsResult.value!!

                            val text: String
                            if (value == -1.0) {
                                //0
                                if (i == 0) {
                                    text = if (notifSetsResultObject.size == 1) "0" else "0 /"
                                } else if (i != notifSetsResultObject.size - 1) {
                                    text = " 0 /"
                                } else {
                                    text = " 0"
                                }
                            } else {
                                //other
                                if (i == 0) {
                                    text = doubleToStringClean(value) + failedRep + if (notifSetsResultObject.size == 1) "" else " /"
                                } else if (i != notifSetsResultObject.size - 1) {
                                    text = " " + doubleToStringClean(value) + failedRep + " /"
                                } else {
                                    text = " " + doubleToStringClean(value) + failedRep
                                }
                            }
                            sets += text
                        }
                        mSetsResultText.text = sets
                        i++
                    }
                    // The sets line is shown after any sets edit, even when the list came back
                    // empty.
                    isHidden(mSetsResultText, false)

                }
            }
        }

        //Si l'activité est annulée
        if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled edit leaves the screen as it was.
            Log.d(TAG, "onActivityResult: pass annulé")
        }
    }

    /**
     * Attaches a global layout listener to the first child of the activity's content view. It
     * reports a keyboard change whenever the hidden part of the window crosses 15% of the root
     * height. Example: root 2000 px and visible bottom 1500 px leave 500 px hidden, which is above
     * 300 px, so the keyboard is reported as shown.
     */
    private fun setKeyboardVisibilityListener(view: View, onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        val parentView = this.activity!!.findViewById<ViewGroup>(android.R.id.content)
        // The listener sits on the activity's view, which outlives this fragment's view; that is
        // why it is stored and removed in onDestroyView.
        val childView = parentView.getChildAt(0)
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var alreadyOpen = false
            private val rect = Rect()

            override fun onGlobalLayout() {
                childView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = childView.rootView.height
                // keyboard considered shown when it hides a noticeable part of the screen
                val isShown = screenHeight - rect.bottom > screenHeight * 0.15
                // Reports only changes, not every layout pass while the state stays the same.
                if (isShown == alreadyOpen) {
                    return
                }
                alreadyOpen = isShown
                onKeyboardVisibilityListener.onVisibilityChanged(isShown)
            }
        }
        // Both references are kept so onDestroyView removes exactly this listener.
        childView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        keyboardChildView = childView
        keyboardLayoutListener = listener
    }

    /**
     * The same scroll runs whether the keyboard opened or closed.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        // Posting defers the scroll until the pending layout has run, so the card's bottom edge is
        // already final.
        scrollView.post {
            // Scrolls to 230 px below the score card's bottom edge, which brings the comment area
            // into view.
            scrollView.smoothScrollTo(0, mBackgroundCardRelativeLayout.bottom + 230)
        }
    }

    /**
     * Detaches the keyboard listener from the activity view so it stops calling into this
     * fragment's views once they are destroyed.
     */
    override fun onDestroyView() {
        val listener = keyboardLayoutListener
        if (listener != null) {
            keyboardChildView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        keyboardChildView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Log tag used by every Log call in the fragment except the back-arrow ones.
         */
        private const val TAG = "ScoreLeaderboarFragment"
    }
}
