/*
 * Feeds a RecyclerView of workout rows for the home screen. It shows a single placeholder row
 * instead when the user has no box or additional program, or when the list picked by trackType is
 * empty. getItemCount and onCreateViewHolder test the same conditions, so the row count and the
 * inflated layout agree, and onBindViewHolder fills either the placeholder or the full workout
 * layout through one ViewHolder whose views are all nullable. Taps either call HomeFragment
 * methods (log, scores, media, notes, side menu) or, for check and feedback workouts, send results
 * through Api with callback objects that receive this adapter and the workout. The fixed track
 * reads currentFixedWorkouts and dates results with the current day, while other tracks read
 * workouts and each workout's own date. trackOption is the only constructor property the adapter
 * reassigns, and it does so during binding.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LeaderboardHelper
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView

import java.util.Date
import java.util.Locale

/**
 * Holds the rows' data and display flags. workouts is read for non-fixed tracks and
 * currentFixedWorkouts for progType.fixed. getBox and isAdditionalProgram decide whether real rows
 * can appear at all, and isCoach and hideWorkouts decide which texts and coach buttons a row
 * shows. boxProgram and additionalTrackID feed the program ID sent with check results, and
 * addTracksUser is only tested for being non-empty. Clicks are routed to fragment, and most of
 * them act only when mContext is a MainActivity.
 */
class HomeWodRecyclerViewAdapter internal constructor(
    val mContext: Context,
    private val workouts: ArrayList<Wod>,
    private val isCoach: Boolean,
    private val getBox: Boolean,
    private val showAllParts: Boolean,
    private val hideWorkouts: Boolean,
    val isAdditionalProgram: Boolean,
    val additionalTrackID: String,
    private val currentFixedWorkouts: ArrayList<Wod>,
    val boxProgram: String?,
    val trackType: progType,
    private var trackOption: specificOption,
    private val addTracksUser: ArrayList<Any>,
    val fragment: HomeFragment
) : RecyclerView.Adapter<HomeWodRecyclerViewAdapter.ViewHolder>() {

    companion object {
        /**
         * Log tag for the debug messages written when a feedback mark or index matches none of the
         * five buttons.
         */
        private const val TAG = "HomeWodRecyclerViewAdap"
    }

    /**
     * Inflates the workout layout only when real rows can be shown: getBox or isAdditionalProgram
     * must be true (otherwise showAdd is true), and the list chosen by trackType must be
     * non-empty. In every other case the nothing layout is inflated, matching the single row that
     * getItemCount reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val showAdd = !getBox && !isAdditionalProgram
        val isEmpty = trackType != progType.fixed && workouts.isEmpty()
        val isEmptyFixed = trackType == progType.fixed && currentFixedWorkouts.isEmpty()
        // hasAdditionalProgram implies showAdd, since both need getBox and isAdditionalProgram to
        // be false. It only matters in onBindViewHolder, where it picks which placeholder text and
        // buttons appear.
        val hasAdditionalProgram = !getBox && !isAdditionalProgram && addTracksUser.size >= 1
        // Example: getBox true, trackType not fixed, and workouts holding 3 items makes all four
        // flags false, so the workout layout is used. With workouts empty, isEmpty is true and the
        // placeholder layout is used.
        val viewToLoad = if (!hasAdditionalProgram && !showAdd && !isEmpty && !isEmptyFixed) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_workouthome, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_nothinghome, parent, false)
        }
        return ViewHolder(viewToLoad)
    }

    /**
     * Recomputes the same flags as onCreateViewHolder, so while the lists are unchanged the branch
     * taken here matches the inflated layout. For real rows it wires the log and scores buttons.
     * It then fills texts, buttons and media only when the workout's description, title and
     * resultType are all non-null.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val showAdd = !getBox && !isAdditionalProgram
        val isEmpty = trackType != progType.fixed && workouts.isEmpty()
        val isEmptyFixed = trackType == progType.fixed && currentFixedWorkouts.isEmpty()
        val hasAdditionalProgram = !getBox && !isAdditionalProgram && addTracksUser.size >= 1

        // Placeholder row when no workout can be shown
        if (hasAdditionalProgram || isEmpty || isEmptyFixed || showAdd) {
            // The user is not in a box or an additional program but has additional tracks, so both
            // the program selector and the add-box action are offered.
            if (hasAdditionalProgram) {
                holder.titleText?.text = mContext.getString(R.string.No_workout_available)
                holder.descriptionText?.text = mContext.getString(R.string.Select_a_program_or_join_a_Box)
                holder.selectProgramButton?.isHidden(false)
                holder.addBoxButton?.isHidden(false)
                holder.addBoxIcon?.isHidden(false)
                holder.addBoxButton?.setOnClickListener {
                    // The click does nothing unless the context is a MainActivity, even though the
                    // action itself runs on fragment.
                    if (mContext is MainActivity) {
                        fragment.addBoxAction()
                    }
                }
                holder.selectProgramButton?.setOnClickListener {
                    if (mContext is MainActivity) {
                        fragment.openSideMenu()
                    }
                }
            } else if (getBox || isAdditionalProgram) {
                holder.titleText?.text = mContext.getString(R.string.No_workout_available_today)
                holder.descriptionText?.text = mContext.getString(R.string.You_can_log_personal_note)
                holder.addBoxButton?.visibility = View.INVISIBLE
                holder.addBoxIcon?.visibility = View.INVISIBLE
                holder.selectProgramButton?.isHidden(true)
            } else {
                holder.titleText?.text = mContext.getString(R.string.No_workout_available)
                holder.descriptionText?.text = mContext.getString(R.string.You_do_not_have_access_prog)
                holder.addBoxButton?.isHidden(false)
                holder.addBoxIcon?.isHidden(false)
                holder.selectProgramButton?.isHidden(true)
                holder.addBoxButton?.setOnClickListener {
                    if (mContext is MainActivity) {
                        fragment.addBoxAction()
                    }
                }
            }
            // Placeholder rows stop here and never index into the lists, which may be empty.
            return
        }

        // Bails out if the inflated layout lacks any view used below. These properties are vals,
        // so after this check Kotlin smart-casts them to non-null. titleText is a var, which is
        // why it keeps its ?. calls below.
        if (holder.logResultButton == null || holder.feedbackButton1 == null || holder.feedbackButton2 == null || holder.feedbackButton3 == null ||
            holder.feedbackButton4 == null || holder.feedbackButton5 == null || holder.mediaButtonTitle == null || holder.mediaButtonLayout == null ||
            holder.actionsLinearLayout == null || holder.logResultImage == null || holder.scoresImage == null || holder.feedbackLinearLayout == null ||
            holder.youtubeWebView == null || holder.scoresButton == null || holder.coachesNotesView == null || holder.coachingTipsView == null ||
            holder.titleText == null || holder.descriptionText == null || holder.buttonsSeparatorView == null) {
            return
        }

        // Picks the list by trackType exactly as getItemCount does, so position stays within that
        // list's bounds.
        val correctSetData = if (trackType == progType.fixed) currentFixedWorkouts else workouts
        val currentSelectedWOD = correctSetData[position]

        currentSelectedWOD?.let { workout ->
            val logResultButton: Button = holder.logResultButton

            // Reads id and resultType at tap time from the workout captured at bind. Later changes
            // to that object, such as wodResultAttached set by a callback, are therefore seen by
            // the next tap.
            logResultButton.setOnClickListener {
                val id = workout.id
                val resultType = workout.resultType
                if (mContext !is MainActivity || id == null || resultType == null) {
                    return@setOnClickListener
                }

                // Check workouts toggle a done mark directly: a tap on a logged check deletes its
                // result, and a tap on an unlogged one adds a result.
                if (resultType == "check") {
                    // Fixed tracks stamp the check with today's date. Other tracks use the
                    // workout's own date and date string, and drop the tap if either is missing.
                    var workoutDate = Date()
                    var workoutDateString = DateHelper.codeDateString(workoutDate)

                    if (trackType != progType.fixed) {
                        workoutDate = workout.date ?: return@setOnClickListener
                        workoutDateString = workout.dateString ?: return@setOnClickListener
                    }

                    // A missing concernID also ends the tap, before the button is disabled.
                    val concernID = workout.concernID ?: return@setOnClickListener
                    // The button is disabled before any request so a second tap cannot send a
                    // duplicate. It is passed to each callback, and the fixed add path re-enables
                    // it once the result is added.
                    logResultButton.isEnabled = false
                    // The delete and add branches below both test this value, read once into a
                    // local. Each tap therefore runs exactly one of them, even if a callback
                    // changes wodResultAttached in the meantime.
                    val originalResult = workout.wodResultAttached

                    if (originalResult != null) {
                        // it's a check edit so delete current one
                        toggleCheckButton(false, holder)
                        // then delete
                        if (trackType != progType.fixed) {
                            // Only the scores button title drops by one at once; workout.counter
                            // itself is not changed here.
                            workout.counter?.let { counter ->
                                setScoresButtonTitle(holder, counter - 1)
                            }
                            // Non-fixed deletes go by the workout id. DeleteResultCallback
                            // receives the adapter, the ids, the workout and the disabled button
                            // to finish the work.
                            Api.wodResult.deleteResult(id, DeleteResultCallback(this, id, concernID, workout, logResultButton))
                        } else { // Fixed Check Edit - Delete -
                            // Fixed deletes go by the attached result's own id. When that id is
                            // null, no request is sent.
                            originalResult.id?.let { wodResultID ->
                                Api.wodResult.deleteFixedWodResult(wodResultID, DeleteFixedResultCallback(this, id, workout, logResultButton))
                            }
                        }
                    }

                    // Add -
                    if (originalResult == null) {
                        // The checked look is set before the request is sent.
                        toggleCheckButton(true, holder)
                        // Example: with isAdditionalProgram false, boxProgram "" and concernID
                        // "c1", the empty boxProgram fails isNotEmpty, so programID is "c1". With
                        // isAdditionalProgram true, additionalTrackID is used whatever boxProgram
                        // holds.
                        val programID = if (isAdditionalProgram) {
                            additionalTrackID
                        } else {
                            if (boxProgram?.isNotEmpty() == true) boxProgram else concernID
                        }

                        if (trackType != progType.fixed) {
                            workout.counter?.let { counter ->
                                setScoresButtonTitle(holder, counter + 1)
                            }
                            // Two steps run in order. The check result is written first, then its
                            // callback passes result and resultID to addResultWithCompletion,
                            // whose AddResultCompletion carries the button for the remaining work.
                            Api.wodResult.addCheckResult(workoutDate, workoutDateString, programID, true, false, id) { result, resultID ->
                                Api.userResult.addResultWithCompletion(id, AddResultCompletion(this, id, workoutDate, workoutDateString, resultID, programID, result, workout, logResultButton))
                            }
                        } else { // Fixed Check Add Result
                            // Fixed checks need the workout's dayFixedNb, and without it no
                            // request is sent. On reply, the fragment's copy is refreshed and the
                            // result is attached to this workout so the next tap deletes it. The
                            // button is then enabled again.
                            workout.dayFixedNb?.let { dayCode ->
                                Api.wodResult.addFixedCheckResult(dayCode, workoutDate, workoutDateString, programID, true, true, id) { result, _ ->
                                    if (mContext is MainActivity) {
                                        fragment.refreshWodResultAttached(id, result)
                                    }
                                    workout.wodResultAttached = result
                                    logResultButton.isEnabled = true
                                }
                            }
                        }
                    }
                } else { // Log result / Edit result - Action -
                    // Workouts without a linkToPRID pass an empty string to the fragment.
                    val linkToPRID = workout.linkToPRID ?: ""

                    // Non-check types open the fragment's logging screens. A non-null
                    // wodResultAttached opens them in edit mode with that result.
                    if (workout.wodResultAttached != null) {
                        val originalResult = workout.wodResultAttached

                        // Sets-based logging is chosen when both setsInfo and title exist, and the
                        // title becomes the track name.
                        if (workout.setsInfo != null && workout.title != null) {
                            // Log sets of weight (edit)
                            val trackName = workout.title ?: ""
                            fragment.logSetsAction(id, linkToPRID, workout.setsInfo, trackName, true, originalResult, workout)
                        } else {
                            // Log result (edit mode)
                            fragment.logAction(id, resultType, linkToPRID, true, originalResult)
                        }
                    } else { // log result or sets (add mode)
                        if (workout.setsInfo != null && workout.title != null) {
                            val trackName = workout.title ?: ""
                            fragment.logSetsAction(id, linkToPRID, workout.setsInfo, trackName, false, null, workout)
                        } else {
                            fragment.logAction(id, resultType, linkToPRID, false, null)
                        }
                    }
                }
            }

            // For "sets" workouts, the scores screen also receives the workout itself; other types
            // get only the id and the type.
            holder.scoresButton.setOnClickListener {
                val id = workout.id
                val resultType = workout.resultType
                if (mContext is MainActivity && id != null && resultType != null) {
                    if (resultType == "sets") {
                        fragment.scoresSetsAction(id, resultType, workout)
                    } else {
                        fragment.scoresAction(id, resultType)
                    }
                }
            }

            // Fill Visual - Title / Description / Colored cells / Buttons / YouTube URL / Actions -
            workout.description?.let { description ->
                workout.title?.let { title ->
                    workout.resultType?.let { resultType ->
                        if (trackType == progType.fixed && trackOption == specificOption.none) {
                            // A fixed track with no option is treated as onlyLog. trackOption is
                            // an adapter field, so the change holds for every later bind and tap,
                            // not just this row.
                            trackOption = specificOption.onlyLog
                        }

                        // The two blocks below set the log button's state for a logged and for an
                        // unlogged result.
                        val originalResult = workout.wodResultAttached

                        if (originalResult != null) {
                            // Layout for already logged result (check / edit result)
                            if (resultType == "check") {
                                toggleCheckButton(true, holder)
                            } else {
                                // Feedback results show the stored mark by highlighting one of the
                                // five buttons instead of changing the log button.
                                if (resultType == "feedback") { // exception for feedback
                                    val mark = originalResult.result
                                    mark?.let { score ->
                                        highlightFeedbackButtonWithMark(score, holder) // Highlight current mark
                                    }
                                } else {
                                    // Update log result button title
                                    if (trackType == progType.custom) {
                                        // A null score falls back to "Edit Result".
                                        // Custom tracks show the formatted score in kgs in place
                                        // of "Edit Result".
                                        val resultScoreLeaderboard = originalResult.result?.let { LeaderboardHelper.formatScoreLeaderboard(originalResult, it, resultType, "kgs") }
                                        // A null returned by formatScoreLeaderboard also falls
                                        // back to Edit Result.
                                        if (resultScoreLeaderboard != null) holder.logResultButton.text = resultScoreLeaderboard else holder.logResultButton.setText(R.string.Edit_Result)
                                    } else {
                                        holder.logResultButton.setText(R.string.Edit_Result)
                                    }
                                    holder.logResultImage.setImageResource(R.drawable.ic_editworkouticon)
                                }
                            }
                        }

                        // Unlogged rows reset the button, so a recycled holder does not keep the
                        // previous row's Checked or Edit state.
                        if (originalResult == null) {
                            // Layout when result is not logged
                            if (resultType == "check") {
                                toggleCheckButton(false, holder)
                            } else {
                                holder.logResultButton.setText(R.string.Log_Result)
                                holder.logResultImage.setImageResource(R.drawable.ic_logresultplusicon)
                            }
                        }

                        // Media -
                        workout.mediaAttached?.let { unwrappedMedia ->
                            if (unwrappedMedia.size > 0) {
                                // Media access
                                holder.mediaButtonLayout.setOnClickListener {
                                    if (mContext is MainActivity) {
                                        fragment.goToMediaAction(unwrappedMedia)
                                    }
                                }
                                // Example: 1 item gives "1 Image" and 3 give "3 Images". The words
                                // are hard-coded, not string resources.
                                val count = unwrappedMedia.size
                                val imgsWord = if (count == 1) "Image" else "Images"
                                val mediaLabel = "$count $imgsWord"
                                holder.mediaButtonTitle.text = mediaLabel
                                holder.mediaButtonLayout.isHidden(false)
                            } else {
                                // An empty media list hides the media button, and a null list does
                                // the same below.
                                holder.mediaButtonLayout.isHidden(true)
                            }
                        } ?: run {
                            holder.mediaButtonLayout.isHidden(true)
                        }

                        // Color indicators
                        val colorIndicator = workout.colorIndicator
                        // Only the six listed color names get a drawable; any other value hides
                        // the indicator, as null does. Matching is exact, so "Green" is hidden.
                        if (colorIndicator != null) {
                            holder.colorIndicatorView?.isHidden(false)
                            when (colorIndicator) {
                                "green" -> holder.colorIndicatorView?.background = ContextCompat.getDrawable(mContext, R.drawable.color_indicator_view_green)
                                "blue" -> holder.colorIndicatorView?.background = ContextCompat.getDrawable(mContext, R.drawable.color_indicator_view_blue)
                                "red" -> holder.colorIndicatorView?.background = ContextCompat.getDrawable(mContext, R.drawable.color_indicator_view_red)
                                "yellow" -> holder.colorIndicatorView?.background = ContextCompat.getDrawable(mContext, R.drawable.color_indicator_view_yellow)
                                "purple" -> holder.colorIndicatorView?.background = ContextCompat.getDrawable(mContext, R.drawable.color_indicator_view_purple)
                                "orange" -> holder.colorIndicatorView?.background = ContextCompat.getDrawable(mContext, R.drawable.color_indicator_view_orange)
                                else -> holder.colorIndicatorView?.isHidden(true)
                            }
                        } else {
                            holder.colorIndicatorView?.isHidden(true)
                        }

                        // Coach's Notes button
                        if (workout.coachesNotes != null && isCoach) {
                            // Coach's notes are shown only to coaches. The click re-reads id and
                            // coachesNotes from the workout, and goToCoachesNotes tells notes and
                            // tips apart by its last argument.
                            holder.coachesNotesView.isHidden(false)
                            holder.coachesNotesView.setOnClickListener {
                                if (mContext is MainActivity) {
                                    if (workout.id != null && workout.coachesNotes != null) {
                                        fragment.goToCoachesNotes(workout.id, workout.coachesNotes, "coachesNotes")
                                    }
                                }
                            }
                        } else {
                            holder.coachesNotesView.isHidden(true)
                        }

                        // Coach's Tips button
                        if (workout.coachingTips != null && (!hideWorkouts || isCoach)) {
                            // Tips are shown to everyone unless hideWorkouts is set, in which case
                            // only coaches see them.
                            holder.coachingTipsViewTitle?.text = "Coaching Tips"
                            // When both buttons are visible they share the row: weightSum becomes
                            // 2, the spacer is shown, and the titles are shortened to the C_Notes
                            // string and "Tips".
                            if (workout.coachesNotes != null && isCoach) {
                                holder.secondaryButtonsLayout?.weightSum = 2f
                                holder.secondayButtonsViewSpacer?.isHidden(false)
                                holder.coachesNotesViewTitle?.text = mContext.getString(R.string.C_Notes)
                                holder.coachingTipsViewTitle?.text = "Tips"
                            }
                            holder.coachingTipsView.isHidden(false)
                            holder.coachingTipsView.setOnClickListener {
                                if (mContext is MainActivity) {
                                    if (workout.id != null && workout.coachingTips != null) {
                                        fragment.goToCoachesNotes(workout.id, workout.coachingTips, "coachingTips")
                                    }
                                }
                            }
                        } else {
                            // Without tips the row holds at most the notes button, so the weight
                            // sum is 1 and the spacer is hidden.
                            holder.secondaryButtonsLayout?.weightSum = 1f
                            holder.secondayButtonsViewSpacer?.isHidden(true)
                            holder.coachingTipsView.isHidden(true)
                        }

                        // Title & Description -
                        if (hideWorkouts && !isCoach) {
                            // Non-coaches on a program with hidden workouts see fixed placeholder
                            // text instead of the real title and description.
                            holder.titleText?.text = "Workout"
                            holder.descriptionText.text = "--"
                        } else {
                            holder.titleText?.text = title
                            holder.descriptionText.text = description
                        }
                        // Both texts are shown and both players hidden first. The video types
                        // below may hide the texts again or show a player.
                        holder.titleText?.isHidden(false)
                        holder.descriptionText.isHidden(false)
                        holder.vimeoPlayer?.isHidden(true)
                        holder.youtubeWebView.isHidden(true)

                        // Actions -
                        if (resultType == "rest") {
                            // Rest rows have no actions at all.
                            holder.actionsLinearLayout.isHidden(true)
                            holder.logResultImage.isHidden(true)
                            holder.scoresImage.isHidden(true)
                            holder.feedbackLinearLayout.isHidden(true)
                            holder.youtubeWebView.isHidden(true)
                        } else {
                            if (resultType == "feedback") {
                                // Feedback rows keep the action bar's space (INVISIBLE) but show
                                // the five-mark bar. Each button passes its index, 0 to 4, to
                                // feedbackAction.
                                holder.actionsLinearLayout.visibility = View.INVISIBLE
                                holder.logResultImage.isHidden(true)
                                holder.scoresImage.isHidden(true)
                                holder.feedbackLinearLayout.isHidden(false)
                                holder.youtubeWebView.isHidden(true)
                                holder.feedbackButton1.setOnClickListener {
                                    feedbackAction(holder.feedbackButton1, 0, holder, workout)
                                }
                                holder.feedbackButton2.setOnClickListener {
                                    feedbackAction(holder.feedbackButton2, 1, holder, workout)
                                }
                                holder.feedbackButton3.setOnClickListener {
                                    feedbackAction(holder.feedbackButton3, 2, holder, workout)
                                }
                                holder.feedbackButton4.setOnClickListener {
                                    feedbackAction(holder.feedbackButton4, 3, holder, workout)
                                }
                                holder.feedbackButton5.setOnClickListener {
                                    feedbackAction(holder.feedbackButton5, 4, holder, workout)
                                }
                            } else {
                                // "none" and "video" rows have no action bar, while other types
                                // show the log and scores controls.
                                if (resultType == "none" || resultType == "video") {
                                    holder.actionsLinearLayout.isHidden(true)
                                    holder.logResultImage.isHidden(true)
                                    holder.scoresImage.isHidden(true)
                                    holder.feedbackLinearLayout.isHidden(true)
                                    holder.youtubeWebView.isHidden(true)
                                } else {
                                    holder.buttonsSeparatorView.isHidden(false)
                                    holder.actionsLinearLayout.isHidden(false)
                                    holder.logResultImage.isHidden(false)
                                    holder.scoresImage.isHidden(false)
                                    holder.scoresButton.isHidden(false)
                                    holder.feedbackLinearLayout.isHidden(true)
                                }

                                // YouTube
                                if (resultType == "video") {
                                    // Empty title or description strings are hidden on video rows.
                                    // Null values never reach here, because this part of binding
                                    // runs only when both are non-null.
                                    if (workout.title == "") {
                                        holder.titleText?.isHidden(true)
                                    } else {
                                        holder.titleText?.isHidden(false)
                                    }

                                    if (workout.description == "") {
                                        holder.descriptionText.isHidden(true)
                                    } else {
                                        holder.descriptionText.isHidden(false)
                                    }

                                    // A new YoutubeWebViewClient is set on each bind. JavaScript
                                    // is turned on for the embed player, and the page is scaled to
                                    // fit the view's width.
                                    holder.youtubeWebView.webViewClient = YoutubeWebViewClient()

                                    val webSettings = holder.youtubeWebView.settings
                                    webSettings.javaScriptEnabled = true
                                    webSettings.loadWithOverviewMode = true
                                    webSettings.useWideViewPort = true

                                    // The embed page is loaded again on every bind of this row.
                                    val youTubeURL = "https://www.youtube.com/embed/${workout.mediaID}"
                                    holder.youtubeWebView.loadUrl(youTubeURL)
                                    holder.youtubeWebView.isHidden(false)
                                } else if (resultType == "videoLibrary") {
                                    if (workout.title == "") {
                                        holder.titleText?.isHidden(true)
                                    } else {
                                        holder.titleText?.isHidden(false)
                                    }
                                    if (workout.description == "") {
                                        holder.descriptionText.isHidden(true)
                                    } else {
                                        holder.descriptionText.isHidden(false)
                                    }

                                    workout.mediaID?.let { mediaID ->
                                        val vimeoURL = "https://vimeo.com/$mediaID"
                                        holder.vimeoPlayer?.isHidden(false)
                                        // The Vimeo player is shown and initialized only when
                                        // mediaID is present. Integer.parseInt needs mediaID to be
                                        // a decimal integer and throws NumberFormatException
                                        // otherwise.
                                        holder.vimeoPlayer?.initialize(false, Integer.parseInt(mediaID))
                                    }
                                } else {
                                    holder.youtubeWebView.isHidden(true)
                                }

                                // Check rows set their own button visibility first. The block
                                // below then settles it again for every type except rest and
                                // feedback.
                                if (resultType == "check") {
                                    holder.actionsLinearLayout.isHidden(false)
                                    holder.logResultImage.isHidden(false)

                                    // && binds tighter than ||, so this reads (fixed and onlyLog)
                                    // or custom. Those tracks show only the log button.
                                    if (trackType == progType.fixed && trackOption == specificOption.onlyLog || trackType == progType.custom) {
                                        holder.scoresImage.isHidden(true)
                                        holder.scoresButton.isHidden(true)
                                    } else {
                                        if (trackType == progType.fixed && trackOption == specificOption.onlyScores) {
                                            holder.logResultImage.isHidden(true)
                                            holder.logResultButton.isHidden(true)
                                        } else {
                                            holder.logResultImage.isHidden(false)
                                            holder.logResultButton.isHidden(false)
                                        }
                                        holder.scoresImage.isHidden(false)
                                        holder.scoresButton.isHidden(false)
                                    }
                                    holder.feedbackLinearLayout.isHidden(true)
                                    holder.buttonsSeparatorView.isHidden(true)
                                    holder.youtubeWebView.isHidden(true)

                                    // Resize for Log result only
                                    if (trackType == progType.fixed || trackType == progType.custom) {
                                        // On fixed and custom tracks the first button container
                                        // gets width 0 and weight 1, so it fills the whole bar
                                        // once the scores side is hidden.
                                        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                                        holder.relativeLayoutButton1?.layoutParams = layoutParams
                                    }
                                }

                                // Sets the final button split for every type except rest and
                                // feedback. Example: fixed with onlyScores hides the log container
                                // and leaves scores alone at weightSum 1. A track that is neither
                                // custom nor fixed with onlyLog or onlyScores shows both buttons
                                // at weightSum 2.
                                if (trackType == progType.fixed && trackOption == specificOption.onlyLog || trackType == progType.custom) {
                                    holder.actionsLinearLayout.weightSum = 1f
                                    holder.scoresButton.isHidden(true)
                                    holder.scoresImage.isHidden(true)
                                    holder.buttonsSeparatorView.isHidden(true)
                                } else {
                                    if (trackType == progType.fixed && trackOption == specificOption.onlyScores) {
                                        holder.relativeLayoutButton1?.isHidden(true)
                                        holder.actionsLinearLayout.weightSum = 1f
                                        holder.buttonsSeparatorView.isHidden(true)
                                    } else {
                                        holder.logResultImage.isHidden(false)
                                        holder.logResultButton.isHidden(false)
                                        holder.actionsLinearLayout.weightSum = 2f
                                        holder.buttonsSeparatorView.isHidden(false)
                                    }
                                    holder.scoresImage.isHidden(false)
                                    holder.scoresButton.isHidden(false)
                                }

                                // Example: counter 1 gives "1 Score" and 4 gives "4 Scores"; both
                                // 0 and null give "Scores".
                                workout.counter?.let { counter ->
                                    setScoresButtonTitle(holder, counter)
                                } ?: run {
                                    holder.scoresButton.text = "Scores"
                                }
                            }

                            // Build All parts if needed Warm Up / Skills / Killer
                            if (showAllParts) {
                                // With showAllParts, warm-up and skills are stacked above the
                                // title, and the finisher is appended to the description, each
                                // part separated by blank lines. Example: warmup "W", skills "S"
                                // and title "T" give Warmup, W, Skills, S and T as separate
                                // paragraphs.
                                if (workout.warmup != null || workout.skills != null || workout.killer != null) {
                                    if (workout.warmup != null) {
                                        val warmUpWOD = workout.warmup ?: "--"
                                        if (workout.skills != null) {
                                            val skillsWOD = workout.skills ?: "--"
                                            if (hideWorkouts && !isCoach) {
                                                // Hidden workouts keep the section headings but show
                                                // "--" for their content and "Workout" for the
                                                // title.
                                                holder.titleText?.text = "Warmup\n\n--\n\nSkills\n\n--\n\nWorkout"
                                            } else {
                                                holder.titleText?.text = "Warmup\n\n" + warmUpWOD + "\n\nSkills\n\n" + skillsWOD + "\n\n" + title
                                            }
                                        } else {
                                            if (hideWorkouts && !isCoach) {
                                                holder.titleText?.text = "Warmup\n\n--\n\n Workout"
                                            } else {
                                                holder.titleText?.text = "Warmup\n\n" + warmUpWOD + "\n\n " + title
                                            }
                                        }
                                    } else if (workout.skills != null) {
                                        val skillsWOD = workout.skills ?: "--"
                                        if (hideWorkouts && !isCoach) {
                                            holder.titleText?.text = "Skills\n\n--\n\nWorkout"
                                        } else {
                                            holder.titleText?.text = "Skills\n\n" + skillsWOD + "\n\n" + title
                                        }
                                    }

                                    // The finisher is added only when killer is non-null. It
                                    // changes only the description, since the title was already
                                    // built above.
                                    workout.killer?.let { killer ->
                                        if (hideWorkouts && !isCoach) {
                                            holder.descriptionText.text = "--" + "\n\n Finisher\n\n" + "--" + "\n\n"
                                        } else {
                                            holder.descriptionText.text = description + "\n\n Finisher\n\n" + killer + "\n\n"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers a gender code to completed. Stored values 0 and 3 are not used directly: the
     * current user is fetched through Api, and GenderCallback receives completed. Other stored
     * values go straight to completed, reduced by 5 when 5 or above, so 6 gives 1 and 2 stays 2.
     */
    fun getGender(completed: (Int) -> Unit) {
        val currentUserGender = SettingService.gender
        if (currentUserGender == 0 || currentUserGender == 3) {
            Api.user.observeCurrentUser(GenderCallback(completed))
        } else {
            val gender = if (currentUserGender >= 5) currentUserGender - 5 else currentUserGender
            completed(gender)
        }
    }

    /**
     * Writes a check result to a leaderboard: the additional track's when isAdditionalProgram is
     * true, otherwise the box named by boxID. The type sent is always "check", and completion runs
     * from the callback. On the box path with a null boxID, nothing is sent and completion never
     * runs.
     */
    fun addLeaderboardResult(
        wodID: String,
        someDateTime: Date,
        dateString: String,
        result: Double,
        rounds: Int,
        resultID: String,
        gender: Int,
        note: String,
        boxID: String?,
        completion: () -> Unit
    ) {
        if (isAdditionalProgram) {
            Api.leaderboard.addAdditionalTrackResult(someDateTime, dateString, additionalTrackID, result, "check", true, wodID, rounds, false, resultID, gender, note, AdditionalTrackResultCallback{ completion() })
        } else {
            boxID?.let { validBoxID ->
                Api.leaderboard.addResult(someDateTime, dateString, validBoxID, result, "check", true, wodID, rounds, false, resultID, gender, note, LeaderboardResultCallback{ completion() })
            }
        }
    }

    /**
     * On the box path, boxID names the box whose leaderboard holds the result.
     */
    fun deleteLeaderboardResult(wodID: String, boxID: String, completion: () -> Unit) {
        // The additional-track delete needs only wodID, so boxID is ignored on that path.
        if (isAdditionalProgram) {
            Api.leaderboard.deleteAdditionalTrackLBResultWithWODID(wodID, DeleteAdditionalTrackResultCallback(wodID, completion))
        } else {
            Api.leaderboard.deleteLBResultWithWODID(boxID, wodID, DeleteLeaderboardResultCallback(wodID, completion))
        }
    }

    /**
     * Negative counters also fall back to "Scores".
     */
    private fun setScoresButtonTitle(holder: ViewHolder, counter: Int) {
        if (counter > 0) {
            if (counter == 1) {
                holder.scoresButton?.text = "$counter Score"
            } else {
                holder.scoresButton?.text = "$counter Scores"
            }
        } else {
            holder.scoresButton?.text = "Scores"
        }
    }

    /**
     * Returns the chosen list's size only when real rows can be shown, under the same rules as
     * onCreateViewHolder. Otherwise it returns 1, for the single placeholder row.
     */
    override fun getItemCount(): Int {
        // Example: getBox true, trackType fixed, and currentFixedWorkouts with 2 items gives 2.
        // The same setup with an empty list, or with getBox and isAdditionalProgram both false,
        // gives 1.
        return if ((getBox || isAdditionalProgram) && (trackType == progType.fixed || workouts.isNotEmpty()) && (trackType != progType.fixed || currentFixedWorkouts.isNotEmpty())) {
            if (trackType == progType.fixed) {
                currentFixedWorkouts.size
            } else {
                workouts.size
            }
        } else {
            1
        }
    }

    /**
     * Inverse of feedbackAction's mapping: only the exact marks 0, 25, 50, 75 and 100 select a
     * button, so 50.0 selects the third. Any other value is logged, and the buttons keep their
     * current alpha. The !! holds because this is called only from onBindViewHolder, after its
     * null guard.
     */
    private fun highlightFeedbackButtonWithMark(mark: Double, holder: ViewHolder) {
        when (mark) {
            0.0 -> selectFeedbackButton(holder.feedbackButton1!!, holder)
            25.0 -> selectFeedbackButton(holder.feedbackButton2!!, holder)
            50.0 -> selectFeedbackButton(holder.feedbackButton3!!, holder)
            75.0 -> selectFeedbackButton(holder.feedbackButton4!!, holder)
            100.0 -> selectFeedbackButton(holder.feedbackButton5!!, holder)
            else -> Log.d(TAG, "highlightFeedbackButtonWithMark: NONE")
        }
    }

    /**
     * Turns a button index into a mark in steps of 25, so index 3 gives 75.0. An index outside 0
     * to 4 is logged and sends 0.0.
     */
    private fun feedbackAction(sender: RelativeLayout, mark: Int, holder: ViewHolder, workout: Wod?) {
        var realMark = 0.0

        when (mark) {
            0 -> realMark = 0.0
            1 -> realMark = 25.0
            2 -> realMark = 50.0
            3 -> realMark = 75.0
            4 -> realMark = 100.0
            else -> Log.d(TAG, "feedbackAction: IMPOSSIBLE FEEDBACK")
        }

        feedbackButtonAction(sender, realMark, holder, workout)
    }

    /**
     * Updates the look first and only then contacts the server. The tapped button is therefore
     * highlighted even when a missing date, id or concernID later stops the request.
     */
    private fun feedbackButtonAction(sender: RelativeLayout, note: Double, holder: ViewHolder, workout: Wod?) {
        holder.feedbackButton1?.alpha = 0.4f
        holder.feedbackButton2?.alpha = 0.4f
        holder.feedbackButton3?.alpha = 0.4f
        holder.feedbackButton4?.alpha = 0.4f
        holder.feedbackButton5?.alpha = 0.4f
        sender.alpha = 1.0f

        // Uses the same date rule as the check button: fixed tracks use today, others the
        // workout's own date and date string.
        workout?.let { currentSelectedWOD ->
            var logDate = Date()
            var logDateString = DateHelper.codeDateString(logDate)

            if (trackType != progType.fixed) {
                logDate = currentSelectedWOD.date ?: return
                logDateString = currentSelectedWOD.dateString ?: return
            }
            val wodID = currentSelectedWOD.id ?: return
            val concerneID = currentSelectedWOD.concernID ?: return

            // Asks whether this workout already has a feedback result.
            // FeedbackResultExistsCallback receives the mark, the workout, the adapter, the ids
            // and the dates so it can act on the answer.
            Api.feedback.isFeedbackResultExists(wodID, FeedbackResultExistsCallback(note, currentSelectedWOD, this, wodID, logDate, logDateString, concerneID))
        }
    }

    /**
     * Dims all five buttons to 40% and shows the chosen one at full opacity, the same look
     * feedbackButtonAction applies on tap.
     */
    private fun selectFeedbackButton(button: RelativeLayout, holder: ViewHolder) {
        holder.feedbackButton1?.alpha = 0.4f
        holder.feedbackButton2?.alpha = 0.4f
        holder.feedbackButton3?.alpha = 0.4f
        holder.feedbackButton4?.alpha = 0.4f
        holder.feedbackButton5?.alpha = 0.4f

        button.alpha = 1.0f
    }

    /**
     * true shows the checked state and false the unchecked one. The labels are hard-coded strings,
     * French when the default locale's language is "fr" and English otherwise.
     */
    private fun toggleCheckButton(isEnabledValue: Boolean, holder: ViewHolder) {
        if (isEnabledValue) {
            // The locale is read on every call, so the label follows a language change at the next
            // bind or tap.
            val isFrenchValue = Locale.getDefault().language == "fr"
            val checkTitle = if (isFrenchValue) "Validé" else "Checked"

            holder.logResultButton?.text = checkTitle
            holder.logResultImage?.setImageResource(R.drawable.ic_checkedblock)
        } else {
            val isFrenchValue = Locale.getDefault().language == "fr"
            val checkTitle = if (isFrenchValue) "Valider" else "Check"

            holder.logResultButton?.text = checkTitle
            holder.logResultImage?.setImageResource(R.drawable.ic_checkblock)
        }
    }

    /**
     * Serves both layouts, so every view is nullable: findViewById returns null for ids missing
     * from the inflated layout. Placeholder rows use only the two texts and the add-box and
     * program controls. Workout rows need every view listed in onBindViewHolder's null guard.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Home Row
        var titleText: TextView? = itemView.findViewById(R.id.titleText)
        val descriptionText: TextView? = itemView.findViewById(R.id.descriptionText)
        /**
         * Its text doubles as the check-state label that toggleCheckButton sets.
         */
        val logResultButton: Button? = itemView.findViewById(R.id.logResultButton)
        val scoresButton: Button? = itemView.findViewById(R.id.scoresButton)
        val logResultImage: ImageView? = itemView.findViewById(R.id.logResultImage)
        val scoresImage: ImageView? = itemView.findViewById(R.id.scoresImage)
        val parentLayout: RelativeLayout? = itemView.findViewById(R.id.parentLayout)

        val actionsLinearLayout: LinearLayout? = itemView.findViewById(R.id.actionsLinearLayout)
        val relativeLayoutButton1: RelativeLayout? = itemView.findViewById(R.id.relativeLayoutButton1)
        val buttonsSeparatorView: View? = itemView.findViewById(R.id.buttonsSeparatorView)

        val coachesNotesView: RelativeLayout? = itemView.findViewById(R.id.coachesNotesView)
        val coachesNotesViewTitle: TextView? = itemView.findViewById(R.id.coachesNotesViewTitle)
        val coachingTipsView: RelativeLayout? = itemView.findViewById(R.id.coachingTipsView)
        val coachingTipsViewTitle: TextView? = itemView.findViewById(R.id.coachingTipsViewTitle)
        val colorIndicatorView: View? = itemView.findViewById(R.id.colorIndicatorView)
        /**
         * Spacer between the notes and tips buttons, shown only when both are visible.
         */
        val secondayButtonsViewSpacer: View? = itemView.findViewById(R.id.secondayButtonsViewSpacer)
        val secondaryButtonsLayout: LinearLayout? = itemView.findViewById(R.id.secondaryButtonsLayout)
        val mediaButtonLayout: RelativeLayout? = itemView.findViewById(R.id.mediaButtonLayout)
        val mediaButtonTitle: TextView? = itemView.findViewById(R.id.mediaButtonTitle)
        val youtubeWebView: WebView? = itemView.findViewById(R.id.youtubeWebView)
        val vimeoPlayer: VimeoPlayerView? = itemView.findViewById(R.id.vimeoPlayer)

        // Feedback
        val feedbackLinearLayout: LinearLayout? = itemView.findViewById(R.id.feedbackLinearLayout)
        /**
         * The five feedback buttons, ordered from mark 0 (first) to mark 100 (fifth).
         */
        val feedbackButton1: RelativeLayout? = itemView.findViewById(R.id.feedbackButton1)
        val feedbackButton2: RelativeLayout? = itemView.findViewById(R.id.feedbackButton2)
        val feedbackButton3: RelativeLayout? = itemView.findViewById(R.id.feedbackButton3)
        val feedbackButton4: RelativeLayout? = itemView.findViewById(R.id.feedbackButton4)
        val feedbackButton5: RelativeLayout? = itemView.findViewById(R.id.feedbackButton5)

        // Nothing
        var addBoxButton: Button? = itemView.findViewById(R.id.addBoxButton)
        var addBoxIcon: ImageView? = itemView.findViewById(R.id.addBoxIcon)
        var selectProgramButton: Button? = itemView.findViewById(R.id.selectProgramButton)
    }

}
