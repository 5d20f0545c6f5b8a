/*
 * Binds leaderboard results into a RecyclerView, either as one flat ranked list or, when split, as
 * four sections (Men Rx, Men Scaled, Women Rx, Women Scaled), each led by a header row.
 * onBindViewHolder maps an adapter position to a section list and an index in it. updateView then
 * fills the score, like and comment state, and setUserView fills the name, avatar, rank and click
 * handlers. Ranks go into the shared positions map, so a tied row can reuse the rank of the row
 * above it, but only if that row was bound first. Tapping like changes the row at once, then calls
 * the matching Api.leaderboard method and, on success, syncs the model and adds or removes a like
 * notification.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LeaderboardHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.hdodenhof.circleimageview.CircleImageView

import java.util.HashMap

/**
 * Takes the flat list and the four section lists; isSplit selects which ones are read, and isEmpty
 * overrides both to show a single placeholder row. Most other parameters are passed through to the
 * score detail fragment or choose which like endpoint is called.
 */
class LeaderboardRecyclerViewAdapter(
    private val mContext: Context,
    private val isSplit: Boolean,
    private val mResultsArrayList: ArrayList<LeaderboardResult>,
    private val mResultsMenRx: ArrayList<LeaderboardResult>,
    private val mResultsMenScaled: ArrayList<LeaderboardResult>,
    private val mResultsWomenRx: ArrayList<LeaderboardResult>,
    private val mResultsWomenScaled: ArrayList<LeaderboardResult>,
    private val mILeaderboardActivity: ILeaderboardActivity?,
    private val mWorkoutType: String?,
    private val dateString: String,
    private val unitUsed: String,
    private val wodSetsDataJsonString: String?,
    private val isEmpty: Boolean,
    val isAdditionalProgram: Boolean,
    private val additionalTrackID: String,
    private val leaderboardMode: String,
    val trackType: progType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // vars
    private val positions: HashMap<LeaderboardResult, Int> = HashMap()
    /**
     * Owner IDs this adapter has already sent a like notification to. handleLikeButton skips any
     * owner in it, so at most one notification per owner is added during the adapter's lifetime,
     * even after repeated unlike and like taps.
     */
    val notifsToUsers: ArrayList<String> = ArrayList()
    private var mPostion = 0
    private var mPostionMenRx = 0
    private var mPostionMenScaled = 0
    private var mPostionWomenRx = 0
    private var mPostionWomenScaled = 0

    /**
     * Type 0 marks a section header and type 1 a result row. Each header sits after the rows of
     * the sections before it, shifted by the headers already passed. With section sizes 2, 1, 3
     * and 0, the headers fall at 0, 3, 5 and 9. In flat mode every position is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (isSplit &&
            (position == 0
                    || position == mResultsMenRx.size + 1
                    || position == mResultsMenScaled.size + mResultsMenRx.size + 2
                    || position == mResultsMenScaled.size + mResultsMenRx.size + mResultsWomenRx.size + 3)
        ) {
            return 0
        } else {
            return 1
        }
    }

    /**
     * isEmpty is checked before viewType, so the placeholder layout is used for every row in that
     * mode, still wrapped in ViewHolder2, which looks its views up in that layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (isEmpty) {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_listitem_leaderboard_empty, parent, false
        )
        ViewHolder2(view)
    } else if (isSplit) {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_leaderboard_section, parent, false
            )
            ViewHolder0(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_leaderboard_listitem, parent, false
            )
            ViewHolder2(view)
        }
    } else {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_leaderboard_listitem, parent, false
        )
        ViewHolder2(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isEmpty) {
            // nothing
        } else if (isSplit) {
            // This is list where 4 blocks for men/women will be created
            val blockMenRx = 1 + mResultsMenRx.size
            // Each block value is the index of the next section's header: blockMenRx is the Men
            // Scaled header, blockMenScaled the Women Rx header and blockWomenRx the Women Scaled
            // header. Rows between headers become list indexes by subtracting the headers above
            // them and the sizes of earlier sections.
            val blockMenScaled = blockMenRx + 1 + mResultsMenScaled.size
            val blockWomenRx = blockMenScaled + 1 + mResultsWomenRx.size

            when (position) {
                0 -> {
                    val vh = holder as ViewHolder0
                    vh.genderText.text = "Men"
                    vh.scaleText.text = "Rx"
                }

                in 1 until blockMenRx -> {
                    if (mResultsMenRx.isNotEmpty()) {
                        // Only the Men Rx header precedes these rows, so with 2 Men Rx results,
                        // positions 1 and 2 become indexes 0 and 1.
                        val adjustedPos = position - 1
                        val vh = holder as ViewHolder2
                        updateView(mResultsMenRx, vh, adjustedPos)
                        setUserView(mResultsMenRx, vh, adjustedPos)
                    }
                }

                blockMenRx -> {
                    val vh = holder as ViewHolder0
                    vh.genderText.text = "Men"
                    vh.scaleText.text = "Scaled"
                }

                in (blockMenRx + 1) until blockMenScaled -> {
                    if (mResultsMenScaled.isNotEmpty()) {
                        // Two headers and the Men Rx rows precede these rows; with 2 Men Rx
                        // results, position 4 maps to index 0.
                        val adjustedPos = position - 2 - mResultsMenRx.size
                        val vh = holder as ViewHolder2
                        updateView(mResultsMenScaled, vh, adjustedPos)
                        setUserView(mResultsMenScaled, vh, adjustedPos)
                    }
                }

                blockMenScaled -> {
                    val vh = holder as ViewHolder0
                    vh.genderText.text = "Women"
                    vh.scaleText.text = "Rx"
                }

                in (blockMenScaled + 1) until blockWomenRx -> {
                    if (mResultsWomenRx.isNotEmpty()) {
                        // Three headers and both men sections precede these rows; with sizes 2 and
                        // 1, the first Women Rx row sits at position 6, which maps to index 0.
                        val adjustedPos =
                            position - 3 - mResultsMenRx.size - mResultsMenScaled.size
                        val vh = holder as ViewHolder2
                        updateView(mResultsWomenRx, vh, adjustedPos)
                        setUserView(mResultsWomenRx, vh, adjustedPos)
                    }
                }

                blockWomenRx -> {
                    val vh = holder as ViewHolder0
                    vh.genderText.text = "Women"
                    vh.scaleText.text = "Scaled"
                }

                else -> {
                    // Bloc Women Scaled
                    if (position > blockWomenRx && mResultsWomenScaled.isNotEmpty()) {
                        // Four headers and the three earlier sections precede these rows; with
                        // sizes 2, 1 and 3, position 10 gives 10 − 4 − 6 = 0.
                        val adjustedPos =
                            position - 4 - mResultsMenRx.size - mResultsWomenRx.size - mResultsMenScaled.size
                        val vh = holder as ViewHolder2
                        updateView(mResultsWomenScaled, vh, adjustedPos)
                        setUserView(mResultsWomenScaled, vh, adjustedPos)
                    }
                }
            }
        } else {
            // Flat mode has no headers, so the adapter position is the list index.
            val vh = holder as ViewHolder2
            updateView(mResultsArrayList, vh, position)
            setUserView(mResultsArrayList, vh, position)
        }
    }

    /**
     * Fills the identity part of a result row and computes its rank, then installs click handlers.
     * These handlers capture this position and list at bind time.
     */
    private fun setUserView(
        arrayResults: ArrayList<LeaderboardResult>,
        holder: ViewHolder2,
        position: Int
    ) {
        // configure the row
        val name = arrayResults[position].user.firstname + " " + arrayResults[position].user.lastname
        holder.usernameText.text = name

        // Avatar
        val userImgURL = arrayResults[position].user.profileImageUrl
        // The literal "default" gets the bundled placeholder; any other value is loaded through
        // UniversalImageLoader.
        if (userImgURL != "default") {
            UniversalImageLoader.setImage(
                userImgURL, holder.avaImg, null, "", mContext
            )
        } else {
            holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)
        }

        // Position
        val currentPosition = position + 1

        // leaderboard position for fortime (min value) & amrap (max value)
        if (leaderboardMode != "chronological" && mWorkoutType != "check") {
            // A recycled row may come with the leader marker hidden; only the first row keeps it.
            holder.leaderView?.visibility = View.VISIBLE
            // Ties are only checked from index 2 on, so indexes 0 and 1 always show ranks 1 and 2.
            // Two rows tie when both score and rounds match, with a missing rounds value counting
            // as 0. Example: scores 12, 10, 10 with equal rounds give ranks 1, 2, 2, and a fourth
            // row scoring 9 gets rank 4, since an untied row shows its index plus one.
            if (position > 1) {
                val prevRounds = arrayResults[position - 1].result.rounds ?: 0
                val currentRounds = arrayResults[position].result.rounds ?: 0

                // Firebase logs
                FirebaseCrashlytics.getInstance().setCustomKey("isSplit", isSplit)
                FirebaseCrashlytics.getInstance().setCustomKey("leaderboardMode", leaderboardMode)
                FirebaseCrashlytics.getInstance().setCustomKey("position", position)
                FirebaseCrashlytics.getInstance().setCustomKey("arrayResults", arrayResults.size)
                FirebaseCrashlytics.getInstance().setCustomKey("positions", positions.size)

                if (arrayResults[position - 1].result.result == arrayResults[position].result.result &&
                    prevRounds == currentRounds
                ) {
                    // positions holds the rank shown for each bound result, so the previous
                    // row's rank is found in its own section. When that row has not been bound
                    // yet, the rank text is not set here and only crash keys are recorded.
                    val prevPosition = positions[arrayResults[position - 1]]
                    if (prevPosition != null) {
                        FirebaseCrashlytics.getInstance().setCustomKey("positionPrev", prevPosition)
                        holder.positionText?.text = "$prevPosition"
                        positions[arrayResults[position]] = prevPosition
                    } else {
                        getWodIDWithPosition(position)
                        FirebaseCrashlytics.getInstance().setCustomKey("positionPrev", 9999)
                    }
                } else {
                    // The untied rank is stored so that the next row can copy it if it ties.
                    positions[arrayResults[position]] = currentPosition
                    holder.positionText?.text = "$currentPosition"
                }
            } else {
                positions[arrayResults[position]] = currentPosition
                holder.positionText?.text = "$currentPosition"
            }
        } else {
            // Hide position for chronological or check workouts
            holder.leaderView?.visibility = View.GONE
            holder.positionText?.visibility = View.GONE
        }

        // check for leader
        if (position != 0 || isSplit) {
            // Runs after the rank branch, so it overrides the VISIBLE set there. Only index 0 of
            // the flat list keeps the leader marker; split lists never show it.
            holder.leaderView?.visibility = View.GONE
        }

        // Actions listeners
        holder.iconLikeImage?.setOnClickListener { likeAction(holder, position, arrayResults) }
        // The count text is a second tap target for the same like toggle.
        holder.countText?.setOnClickListener { likeAction(holder, position, arrayResults) }

        // Navigate to guest profile
        holder.avaImg?.setOnClickListener {
            // Opens the result owner's profile, passing user.id as the userID extra.
            val guestIntent = Intent(mContext, GuestActivity::class.java)

            guestIntent.putExtra("userID", arrayResults[position].user.id)
            mContext.startActivity(guestIntent)
        }

        // Open score details
        holder.parentLayout.setOnClickListener {
            // Hands the whole result plus the adapter's date, unit, sets JSON and track settings
            // to the hosting activity. Nothing happens when no listener was given.
            mILeaderboardActivity?.inflateFragment(
                "Score Leaderboard",
                arrayResults[position],
                dateString,
                unitUsed,
                wodSetsDataJsonString,
                null,
                isAdditionalProgram,
                additionalTrackID,
                trackType
            )
        }
    }

    /**
     * Sends the like toggle to one of three endpoints: fixed additional tracks use
     * incrementFixedAdditionalTrackLikes, other additional tracks use
     * incrementAdditionalTrackLikes, and the main programme uses incrementLikes with the owner's
     * boxID. Every success path goes to handleLikeButton; errors are only logged. When a required
     * ID is null no request is made, and the change already shown by directUpdateLike stays.
     */
    private fun mutualLikeAction(element: LeaderboardResult, user: User, resultObject: WodResult) {
        if (isAdditionalProgram) {
            val additionalResultID = resultObject.id
            if (additionalResultID != null) {
                if (trackType == progType.fixed) {
                    Api.leaderboard.incrementFixedAdditionalTrackLikes(
                        wodResultID = additionalResultID,
                        onSuccess = { newWodResult: WodResult ->
                            handleLikeButton(element, resultObject, user, newWodResult)
                        },
                        onError = { error ->
                            Log.d(
                                TAG,
                                "onError: $error"
                            )
                        }
                    )
                } else {
                    Api.leaderboard.incrementAdditionalTrackLikes(
                        leaderboardID = additionalResultID,
                        onSuccess = { newWodResult: WodResult ->
                            handleLikeButton(element, resultObject, user, newWodResult)
                        },
                        onError = { error ->
                            Log.d(
                                TAG,
                                "onError: $error"
                            )
                        }
                    )
                }
            }
        } else {
            // The box comes from the result owner's User, not from the current user.
            val boxID = user.boxID
            val mainResultID = resultObject.id
            if (boxID != null && mainResultID != null) {
                Api.leaderboard.incrementLikes(
                    boxID = boxID,
                    leaderboardID = mainResultID,
                    onSuccess = { newWodResult: WodResult ->
                        handleLikeButton(element, resultObject, user, newWodResult)
                    },
                    onError = { error ->
                        Log.d(
                            TAG,
                            "onError: $error"
                        )
                    }
                )
            }
        }
    }

    /**
     * Only writes a Crashlytics key, looking the wodID up in the flat list. It does nothing if the
     * index is out of range or any step yields null.
     */
    private fun getWodIDWithPosition(position: Int) {
        val item = mResultsArrayList.getOrNull(position)
        if (item != null && item.result != null) {
            val wodID = item.result.wodID
            if (wodID != null) {
                // Firebase logs
                FirebaseCrashlytics.getInstance().setCustomKey("wodID", wodID)
            }
        }
    }

    /**
     * Syncs the model with the server's WodResult: likes and likeCount are copied, while isLiked
     * is flipped locally, so a later rebind shows the new state. It then keeps notifications in
     * step and returns early when Api.user.currentUserID is null.
     */
    private fun handleLikeButton(
        element: LeaderboardResult,
        resultObject: WodResult,
        user: User,
        wodResult: WodResult
    ) {
        element.result.likes = wodResult.likes
        element.result.isLiked = !element.result.isLiked
        element.result.setLikeCount(wodResult.likeCount.toLong())

        // Get current userID
        val currentUserID = Api.user.currentUserID ?: return

        // Check whether a like notification already exists
        Api.notification.isNotifExists(
            sentToID = user.id!!,
            fromID = currentUserID,
            type = "fb_leaderboard",
            objectID = resultObject.id!!
        ) { notifID ->
            Log.d(TAG, "likeAction: @921 16")
            // When a leaderboard notification from the current user to this owner already exists,
            // it is deleted instead of a second one being added.
            if (notifID != null) {
                Log.d(TAG, "likeAction: @921 17")
                Api.notification.deleteNotifDirectly(user.id!!, notifID) {
                    Log.d(TAG, "completed: Notif Delete")
                }
            } else {
                Log.d(TAG, "likeAction: @921 18")
                // No notification is added when the current user owns the result or when
                // notifsToUsers already holds the owner.
                if (resultObject.userID != currentUserID) {
                    Log.d(TAG, "likeAction: @921 19")
                    // The !! assertions require the result's wodID, concernID, resultType and
                    // dateString to be set; a null throws a NullPointerException inside this
                    // callback.
                    val data: HashMap<String, Any> = HashMap()
                    if (!notifsToUsers.contains(resultObject.userID)) {
                        resultObject.userID?.let { notifsToUsers.add(it) }
                        data["wodID"] = resultObject.wodID!!
                        data["boxID"] = resultObject.concernID!!
                        data["isAdditionalTrack"] = isAdditionalProgram
                        data["workoutType"] = resultObject.resultType!!
                        data["leaderboardDateString"] = resultObject.dateString!!
                        // add fixedTrack in case of fixedTrack
                        if (trackType == progType.fixed) {
                            // Only fixed tracks get a trackType entry; for other tracks the key is
                            // left out.
                            data["trackType"] = "fixed"
                        }
                        Api.notification.addNotif(
                            sendToID = user.id!!,
                            type = "fb_leaderboard",
                            objectID = resultObject.id!!,
                            commentID = null,
                            complementaryInfo = data
                        ) {
                            Log.d(TAG, "completed: Notif sent!!")
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the row's look first, then makes the server call. In split mode the element comes
     * from the section list the row was bound from, otherwise from mResultsArrayList, so position
     * must be an index in that list.
     */
    private fun likeAction(
        holder: ViewHolder2,
        position: Int,
        arrayResults: ArrayList<LeaderboardResult>
    ) {
        // direct update like count and icon
        directUpdateLike(holder, position)
        if (isSplit) {
            val element = arrayResults[position]
            if (element.user != null && element.result != null) {
                val user = element.user
                val resultObject = element.result
                mutualLikeAction(element, user, resultObject)
            }
        } else {
            val element = mResultsArrayList[position]
            if (element.user != null && element.result != null) {
                val user = element.user
                val resultObject = element.result
                mutualLikeAction(element, user, resultObject)
            }
        }
    }

    /**
     * Three 100 ms steps are chained with after(): shrink to 0.7, overshoot to 1.1, then settle at
     * 1.0, about 300 ms in all. X and Y are scaled together in each step.
     */
    private fun animateHeartIcon(view: View?) {
        if(view == null){
            return
        }
        val animBigX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, .7f).setDuration(100)
        val animBigY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, .7f).setDuration(100)
        val animSmallX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f, 1.1f).setDuration(100)
        val animSmallY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f, 1.1f).setDuration(100)
        val animNormalX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.1f, 1.0f).setDuration(100)
        val animNormalY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.1f, 1.0f).setDuration(100)

        val animatorSet = AnimatorSet()
        animatorSet.play(animBigX).with(animBigY)
        animatorSet.play(animSmallX).with(animSmallY).after(animBigX)
        animatorSet.play(animNormalX).with(animNormalY).after(animSmallX)

        animatorSet.start()
    }

    /**
     * Toggles based on what the row shows rather than the model. The icon tag set by
     * configureLikeButton gives the state, and the count is parsed from countText, so that text
     * must hold an integer. Example: tag "red" with count 1 hides the count and leaves 0 and a
     * grey icon; tag "grey" with count 0 reveals the count as 1 with a red icon.
     */
    private fun directUpdateLike(holder: ViewHolder2, position: Int) {
        // directly update like count and color
        var likeCount = holder.countText?.text.toString().toInt()
        // update animation of heart icons
        animateHeartIcon(holder.iconLikeImage)
        if (holder.iconLikeImage?.tag == "red") {
            if (likeCount == 1) {
                holder.countText?.visibility = View.GONE
            }
            likeCount -= 1
            holder.iconLikeImage?.setImageResource(R.drawable.greyfist_3x)
            holder.iconLikeImage?.alpha = 0.6f
            holder.iconLikeImage?.tag = "grey"
        } else {
            if (likeCount == 0) {
                holder.countText?.isHidden(false)
            }
            likeCount += 1
            holder.iconLikeImage?.setImageResource(R.drawable.redfist_3x)
            holder.iconLikeImage?.alpha = 1f
            holder.iconLikeImage?.tag = "red"
        }
        holder.countText?.text = likeCount.toString()
        // like count finished
    }

    /**
     * Like and comment state are set for every row. The Rx icon and the score text are set only
     * when mWorkoutType is not null, and the score only when result is not null.
     */
    private fun updateView(
        arrayResults: ArrayList<LeaderboardResult>,
        holder: ViewHolder2,
        position: Int
    ) {

        val finalResult = arrayResults[position].result
        configureLikeButton(resultObject = finalResult, holder, position)
        val finalResult2 = arrayResults[position].result
        configureCommentButton(resultObject = finalResult2, holder, position)


        if (mWorkoutType != null) {
            val resultObject = arrayResults[position].result
            val result: Double? = resultObject.result
            val resultText = holder.resultText

            // Rx icon visibility
            val isRx = resultObject.rxMode
            // A null rxMode leaves the icon's visibility untouched.
            if (isRx != null) {
                if (isRx) {
                    holder.iconRxImage?.isHidden(false)
                } else {
                    holder.iconRxImage?.visibility = View.GONE
                }
            }

            if (result != null) {
                val resultDouble: Double = result.toDouble()

                // Appliquer le formatage via le Helper
                if (resultText != null) {
                    // The formatting depends on the workout type and unit and is done by
                    // LeaderboardHelper.
                    resultText.text = LeaderboardHelper.formatScoreLeaderboard(
                        resultObject = resultObject,
                        resultShow = result.toDouble(),
                        workoutType = mWorkoutType,
                        unitUsed = unitUsed
                    )
                }
            }
        }
    }

    /**
     * The tag written here, "red" or "grey", is what directUpdateLike later reads to learn the
     * current state. A count of 0 is still written as text but hidden.
     */
    private fun configureLikeButton(resultObject: WodResult, holder: ViewHolder2, position: Int) {
        val liked = resultObject.isLiked
        val likeCount = resultObject.likeCount
        // set like count
        holder.countText?.text = likeCount.toString()
        if (likeCount == 0) {
            holder.countText?.visibility = View.GONE
        } else {
            holder.countText?.isHidden(false)
        }
        // set like icon
        if (liked) {
            holder.iconLikeImage?.setImageResource(R.drawable.redfist_3x)
            holder.iconLikeImage?.alpha = 1f
            holder.iconLikeImage?.tag = "red"
        } else {
            holder.iconLikeImage?.setImageResource(R.drawable.greyfist_3x)
            holder.iconLikeImage?.alpha = 0.6f
            holder.iconLikeImage?.tag = "grey"
        }
    }

    /**
     * A non-empty note counts as one extra comment, so two comments plus a note show 3. The icon
     * tag follows isCommented the same way the like tag follows isLiked.
     */
    private fun configureCommentButton(
        resultObject: WodResult,
        holder: ViewHolder2,
        position: Int
    ) {
        val commented = resultObject.isCommented
        var commentCount = resultObject.commentCount
        val notes = resultObject.note
        if (notes != null && notes != "") {
            commentCount = commentCount + 1
        }

        // set comment count
        holder.countCommentText?.text = "$commentCount"
        if (commentCount == 0) {
            holder.countCommentText?.visibility = View.GONE
        } else {
            holder.countCommentText?.isHidden(false)
        }
        // set comment icon
        if (commented) {
            holder.iconCommentImage?.setImageResource(R.drawable.commented_3x)
            holder.iconCommentImage?.tag = "red"
        } else {
            holder.iconCommentImage?.setImageResource(R.drawable.comment_3x)
            holder.iconCommentImage?.tag = "grey"
        }
    }

    /**
     * Split mode adds the four header rows to the section sizes, so sizes 2, 1, 3 and 0 give 10
     * rows. An empty board shows one placeholder row.
     */
    override fun getItemCount(): Int = if (isEmpty) {
        1
    } else if (isSplit) {
        mResultsMenRx.size + mResultsMenScaled.size + mResultsWomenRx.size + mResultsWomenScaled.size + 4
    } else {
        mResultsArrayList.size
    }

    // this ViewHolder is used for section headers (gender & scale)
    inner class ViewHolder0(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Header rows show the gender and scale labels set in onBindViewHolder.
         */
        var genderText: TextView = itemView.findViewById(R.id.genderText)
        var scaleText: TextView = itemView.findViewById(R.id.scaleText)
    }

    // this ViewHolder is used for entity with avatar & info
    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The nullable views are always used through ?., so a row layout without them is
         * tolerated. usernameText and parentLayout are used directly.
         */
        var avaImg: CircleImageView? = itemView.findViewById(R.id.avaImg)
        var leaderView: View? = itemView.findViewById(R.id.leaderView)
        var leaderText: TextView? = itemView.findViewById(R.id.leaderText)
        var positionText: TextView? = itemView.findViewById(R.id.positionText)
        var usernameText: TextView = itemView.findViewById(R.id.usernameText)
        var iconRxImage: ImageView? = itemView.findViewById(R.id.iconRxImage)
        var iconLikeImage: ImageView? = itemView.findViewById(R.id.iconLikeImage)
        var iconCommentImage: ImageView? = itemView.findViewById(R.id.iconCommentImage)
        var resultText: TextView? = itemView.findViewById(R.id.resultText)
        var countText: TextView? = itemView.findViewById(R.id.countText)
        var countCommentText: TextView? = itemView.findViewById(R.id.countCommentText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
    }

    companion object {
        /**
         * Log tag for the onError and notification messages.
         */
        private const val TAG = "LeaderboardRecyclerView"
    }
}
