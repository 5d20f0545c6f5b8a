/*
 * Shows the ranked results of one workout in a list, with a filter menu and a congratulations
 * pop-up for top-three finishers. onCreateView reads the launch intent, wires the views and calls
 * fetchLeaderboard, which picks one of four Api routes. Each route returns results one by one into
 * showWodResults, which loads the user, adds and re-sorts the entry, and rebuilds the list through
 * initRecyclerView. A second callback hands the whole result list to getModalIfNotation, which may
 * open the modal. The two filter switches write to SettingService and either re-sort the current
 * list or fetch it again.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.LeaderboardHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

import io.supercharge.shimmerlayout.ShimmerLayout

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * A fragment whose host must be a LeaderboardActivity (see onAttach); it reads every input from
 * that activity's intent rather than from fragment arguments.
 */
class LeaderboardFragment : Fragment() {

    //MARK:- Properties

    internal var leaderboardMode = "default"

    /**
     * The views below are bound in onCreateView and used by later callbacks, so no method that
     * touches them may run before the view is created.
     */
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLinearLayout: LinearLayout
    internal lateinit var mShimmerLayout: ShimmerLayout
    /**
     * Holds the host activity, taken with a non-null assertion, so the fragment must be attached
     * when onCreateView runs.
     */
    private lateinit var mContext: Context
    private lateinit var mTitle: TextView

    // CongratsModal
    private lateinit var mWodText: TextView
    private lateinit var mCongratsLayout: RelativeLayout
    private lateinit var mBackgroundView: RelativeLayout
    private lateinit var mProfileImage: ImageView
    private lateinit var mViewKonfetti: KonfettiView
    private lateinit var mPlaceImage: ImageView
    private lateinit var mDescriptionText: TextView
    /**
     * Guards showModal so the pop-up opens only once. It is cleared only when the close animation
     * ends, so taps during the closing animation do nothing new.
     */
    private var modalIsOpen = false
    private lateinit var mContinueModal: RelativeLayout

    /**
     * Place from 1 to 3, set by getModalIfNotation before showModal. The default 0 matches no case
     * there, so the medal image and text stay unchanged.
     */
    private var position = 0
    private var isNotation = false
    private var notationNb = 0

    // FilterMenu
    private var sortMenuIsDisplayed = false
    private lateinit var resetText: TextView
    private lateinit var sortByRxSwitch: SwitchCompat
    private lateinit var splitByCategoriesSwitch: SwitchCompat
    private lateinit var filterLayout: RelativeLayout
    private lateinit var sortButton: Button
    private lateinit var dismissImage: ImageView
    /**
     * Both filter flags start from SettingService in getLeaderboardSettings and are changed only
     * through sortByRx, splitLeaderboard and resetFilter, which keep the stored setting and the
     * displayed list in step.
     */
    internal var isSortedByRxFirst: Boolean = false
    internal var isSplit: Boolean = false
    /**
     * Kept as fields so resetFilter can detach and reattach the same listener instances around its
     * own isChecked changes.
     */
    private var mSortRxListener: CompoundButton.OnCheckedChangeListener? = null
    private var mSplitListener: CompoundButton.OnCheckedChangeListener? = null

    private var isAdditionalProgram = false
    private var trackType: progType = progType.classic


    private var additionalTrackID = ""
    private var mBoxID = ""
    private var mLeaderboardDateString = ""
    internal var mWorkoutType = ""
    private var wodID = ""
    private var isToday = true
    private var wodSetsDataJsonString: String? = null

    private var mILeaderboardActivity: ILeaderboardActivity? = null

    internal var mUnitUsed = ""

    /**
     * The combined list is always filled. The four gender and Rx buckets are filled only while
     * isSplit is on, which is why turning split on needs a fresh fetch.
     */
    internal var mResultsArrayList = ArrayList<LeaderboardResult>()
    internal var mResultsMenRx = ArrayList<LeaderboardResult>()
    internal var mResultsMenScaled = ArrayList<LeaderboardResult>()
    internal var mResultsWomenRx = ArrayList<LeaderboardResult>()
    internal var mResultsWomenScaled = ArrayList<LeaderboardResult>()



    //MARK:- View LifeCycle
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_leaderboard, container, false)
        // Here the fragment is attached, so activity is present; the same assertion is repeated in
        // fetchLeaderboard and the back-arrow handler.
        mContext = activity!!
        val backArrow: ImageView = view.findViewById(R.id.backArrow)
        mTitle = view.findViewById(R.id.titleView)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mLinearLayout = view.findViewById(R.id.linearLayout)
        mWodText = view.findViewById(R.id.wodText)
        mCongratsLayout = view.findViewById(R.id.congratsLayout)
        mBackgroundView = view.findViewById(R.id.backgroundView)
        mProfileImage = view.findViewById(R.id.profileImage)
        mPlaceImage = view.findViewById(R.id.placeImage)
        mDescriptionText = view.findViewById(R.id.descriptionText)
        mContinueModal = view.findViewById(R.id.continueModal)
        mViewKonfetti = view.findViewById(R.id.viewKonfetti)
        resetText = view.findViewById(R.id.resetText)
        dismissImage = view.findViewById(R.id.dismissImage)
        sortByRxSwitch = view.findViewById(R.id.sortByRxSwitch)
        splitByCategoriesSwitch = view.findViewById(R.id.splitByCategoriesSwitch)
        filterLayout = view.findViewById(R.id.filterLayout)
        sortButton = view.findViewById(R.id.sortButton)
        mShimmerLayout = view.findViewById(R.id.shimmerLayout)

        val intent = activity!!.intent
        intent.getStringExtra("leaderboardMode")?.let {
            leaderboardMode = it
        }

        // Cleared once the modal has been shown (getModalIfNotation), so refetches caused by
        // filter changes do not show the congratulations again.
        isNotation = intent.getBooleanExtra("isNotation", false)

        if (isNotation) {
            notationNb += 1

            if (notationNb > 1) {
                // set false to avoid to display account congratulations
                isNotation = false
            }
        }

        Log.d(TAG, "onCreateView: isNotation")

        (intent.getSerializableExtra("trackType") as? progType)?.let {
            // Only reached when the extra casts to progType. Otherwise trackType stays classic,
            // and it decides in fetchLeaderboard how an additional program gets its results.
            trackType = it
        }

        mContinueModal.setOnClickListener { closeModal() }
        mCongratsLayout.setOnClickListener { closeModal() }

        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous activity")
            activity!!.finish()
        }


        // The filter menu is offered only in "default" mode for workouts other than "check". In
        // every other case the sort button is hidden and the switches keep no listeners, so
        // settings are never written from here.
        mWorkoutType = intent.getStringExtra("workoutType") ?: mWorkoutType
        if (leaderboardMode == null || leaderboardMode == "default") {
            if (mWorkoutType == null || mWorkoutType != "check") {
                getLeaderboardSettings()
                setFilterView()
            } else {
                isHidden(sortButton, true)
            }
        } else {
            isHidden(sortButton, true)
        }

        // Runs in every mode. The filter branch above has already loaded isSplit and
        // isSortedByRxFirst, so the first fetch uses the stored settings.
        fetchLeaderboard()

        resetText.setOnClickListener { resetFilter() }

        sortButton.setOnClickListener { showFilter() }

        dismissImage.setOnClickListener { hideMenuFilter() }

        return view
    }

    //MARK:- Filter
    private fun getLeaderboardSettings() {
        isSortedByRxFirst = SettingService.leaderboard_sortbyRX
        isSplit = SettingService.leaderboard_splitByCategories
    }

    /// We set state to our switches based on our database
    private fun setFilterView() {
        // The checked state is set before the listeners are attached, so loading saved settings
        // does not fire them and cause an extra sort or fetch.
        sortByRxSwitch.isChecked = isSortedByRxFirst
        splitByCategoriesSwitch.isChecked = isSplit

        //create separate lister to avoid bug if we need to modify again switches just after resetfilter()
        mSortRxListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SettingService.leaderboard_sortbyRX = true
                sortByRx(true)
            } else {
                SettingService.leaderboard_sortbyRX = false
                sortByRx(false)
            }
        }

        mSplitListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SettingService.leaderboard_splitByCategories = true
                splitLeaderboard(true)
            } else {
                SettingService.leaderboard_splitByCategories = false
                splitLeaderboard(false)
            }
        }

        sortByRxSwitch.setOnCheckedChangeListener(mSortRxListener)
        splitByCategoriesSwitch.setOnCheckedChangeListener(mSplitListener)
    }

    /// Here we display menu with animation
    private fun showFilter() {
        if (!sortMenuIsDisplayed){
            isHidden(filterLayout, false)
            sortMenuIsDisplayed = true

            // Slides the menu down by 180 dp from where it rests, for example 180 × 2.0 = 360 px
            // at density 2.0. The flag is set at once, so a second tap during the slide is
            // ignored.
            val animation = ObjectAnimator.ofFloat(filterLayout, "translationY", dpToPx(180).toFloat())
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 200
            animation.start()
        }
    }

    /// We slide the menu out and then hide it
    private fun hideMenuFilter() {
        if (sortMenuIsDisplayed) {

            // Animates to −180 dp, the mirror of showFilter. The view is hidden and the flag
            // cleared only in onAnimationEnd, so showFilter stays blocked until the slide
            // finishes. The listener is added after start, which still works because the end comes
            // 200 ms later.
            val animation = ObjectAnimator.ofFloat(filterLayout, "translationY", -dpToPx(180).toFloat())
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 200
            animation.start()
            animation.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    isHidden(filterLayout, true)
                    sortMenuIsDisplayed = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }
    }

    private fun resetFilter() {
        hideMenuFilter()

        // The listener is removed while the switch is set in code. Otherwise the change would
        // write SettingService and call splitLeaderboard, which could start a fetch of its own
        // before the single fetch below.
        splitByCategoriesSwitch.setOnCheckedChangeListener(null)
        splitByCategoriesSwitch.isChecked = false
        splitByCategoriesSwitch.setOnCheckedChangeListener(mSplitListener)

        sortByRxSwitch.setOnCheckedChangeListener(null)
        sortByRxSwitch.isChecked = false
        sortByRxSwitch.setOnCheckedChangeListener(mSortRxListener)

        // Refetch only if a filter was actually on. If both were already off, the list is
        // left as is and nothing is written.
        if (isSplit || isSortedByRxFirst) {
            isSplit = false
            isSortedByRxFirst = false
            SettingService.leaderboard_sortbyRX = isSortedByRxFirst
            SettingService.leaderboard_splitByCategories = isSplit

            fetchLeaderboard()
        }

    }

    /// we call splitLeaderboard from our Fragment
    private fun splitLeaderboard(split: Boolean) {
        // Splitting changes which lists showWodResults fills, so the data is fetched again instead
        // of rearranging what is loaded.
        if (split != isSplit) {
            isSplit = !isSplit
            fetchLeaderboard()
        }
    }

    /// we call sortByRx button from our Fragment
    private fun sortByRx(sorted: Boolean) {
        if (sorted != isSortedByRxFirst) {
            isSortedByRxFirst = !isSortedByRxFirst
            // The sort order changes only the combined list, so it is re-sorted where it is and
            // the adapter rebuilt with no network call.
            mResultsArrayList = LeaderboardHelper.sortLeaderboardUser(mResultsArrayList, mWorkoutType, isSortedByRxFirst)

            initRecyclerView(mUnitUsed, false)
        }
    }

    //MARK:- Closure Handler
    /// if the mode isn't chronological, the workout isn't a check and the modal isn't already open,
    /// we display our modal then frost our recyclerView,
    /// we launch konfetti and we get the correct image
    private fun showModal() {
        if ((leaderboardMode != "chronological") && (mWorkoutType != "check") && !modalIsOpen) {
            animateModalView(true)
            // Freezes the list's layout so it stays still behind the modal. closeModal's end
            // handler unfreezes it.
            mRecyclerView.isLayoutFrozen = true
            isHidden(mCongratsLayout, false)
            modalIsOpen = true

            // Runs when the user data arrives. The avatar and confetti appear only when
            // profileImageUrl is not "default"; the medal and text below are set right away
            // whatever the user's image.
            Api.user.observeCurrentUser { user ->
                if (user.profileImageUrl != "default") {

                    val imgURL = user.profileImageUrl
                    UniversalImageLoader.setImage(imgURL, mProfileImage,null, "", mContext)

                    val konfettiSystem = mViewKonfetti.build()

                    val colorList = IntArray(5)
                    colorList[0] = ContextCompat.getColor(mContext, R.color.blueKonfetti)
                    colorList[1] = ContextCompat.getColor(mContext, R.color.colorPrimary)
                    colorList[2] = ContextCompat.getColor(mContext, R.color.greenBackground)
                    colorList[3] = ContextCompat.getColor(mContext, R.color.salmonKonfetti)
                    colorList[4] = ContextCompat.getColor(mContext, R.color.yellowKonfetti)

                    // Confetti comes from a strip running from the left edge to 50 px past the
                    // right edge, 50 px above the top, in any direction. It streams 100 particles
                    // a second for 30 s, each living up to five minutes, until
                    // mViewKonfetti.reset() in the close handler.
                    konfettiSystem.addColors(*colorList)
                            .setDirection(0.0, 359.0)
                            .setSpeed(2f, 5f)
                            .setFadeOutEnabled(false)
                            .setTimeToLive(5 * 60 * 1000L)
                            .addShapes(Shape.RECT)
                            .addSizes(Size(10, 1f))
                            .setPosition(0f, mViewKonfetti.width + 50f, -50f, -50f)
                            .streamFor(100, 30000L)
                }
            }
            // For example, if getModalIfNotation found the user at index 1, position is 2, so the
            // silver image and the "2nd place" text are shown.
            when (position) {
                1 -> {
                    mPlaceImage.setImageResource(R.drawable.goldleaderboard_3x)
                    mDescriptionText.text = "Congrats! You got 1st place!"
                }

                2 -> {
                    mPlaceImage.setImageResource(R.drawable.silverleaderboard_3x)
                    mDescriptionText.text = "Congrats! You got 2nd place!"
                }

                3 -> {
                    mPlaceImage.setImageResource(R.drawable.bronzeleaderboard_3x)
                    mDescriptionText.text = "Congrats! You got 3rd place!"
                }
            }
        }
    }

    private fun closeModal() {
        if (modalIsOpen) animateModalView(false)
    }

    private fun animateModalView(isShow: Boolean) {
        if (isShow) {
            // Opening is a 100 ms pop: the card scales from 95% to full size and fades from 0.8 to
            // 1 alpha. That also brings back the full opacity the closing fade removed.
            val scaleX = ObjectAnimator.ofFloat(mBackgroundView, View.SCALE_X, 0.95f, 1f).setDuration(100)
            val scaleY = ObjectAnimator.ofFloat(mBackgroundView, View.SCALE_Y, 0.95f, 1f).setDuration(100)
            val alpha = ObjectAnimator.ofFloat(mBackgroundView, View.ALPHA, 0.8f, 1f).setDuration(100)

            val animatorSet = AnimatorSet()

            animatorSet.play(scaleX).with(scaleY).with(alpha)

            animatorSet.start()

        } else {

            val scaleX = ObjectAnimator.ofFloat(mBackgroundView, View.SCALE_X, 1f, 0.95f).setDuration(100)
            val scaleY = ObjectAnimator.ofFloat(mBackgroundView, View.SCALE_Y, 1f, 0.95f).setDuration(100)
            val personalAlpha = ObjectAnimator.ofFloat(mBackgroundView, View.ALPHA, 1f, 0.8f).setDuration(100)
            // phoneAlpha and personalAlpha both drive the same view's alpha. The 200 ms one lasts
            // longer, so the card ends fully transparent, while the clean-up is attached to the
            // 100 ms personalAlpha.
            val phoneAlpha = ObjectAnimator.ofFloat(mBackgroundView, View.ALPHA, 1f, 0f).setDuration(200)

            val animatorSet = AnimatorSet()

            animatorSet.play(scaleX).with(scaleY).with(personalAlpha).with(phoneAlpha)
            animatorSet.start()

            personalAlpha.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isHidden(mCongratsLayout, true)
                    // The modal is now hidden, so it is marked closed.
                    modalIsOpen = false
                    mRecyclerView.isLayoutFrozen = false
                    isHidden(mCongratsLayout, true)
                    mViewKonfetti.reset()
                }
            })
        }
    }

    //MARK:- Leaderboard Treatment

    /// We read the wod parameters from the intent, then fetch the matching results
    /// and display them
    private fun fetchLeaderboard() {
        // The shimmer placeholder runs until the first result arrives or an empty state is shown;
        // both paths in showWodResults stop and hide it.
        mShimmerLayout.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        mShimmerLayout.setGradientCenterColorWidth(0.01f)
        mShimmerLayout.setMaskWidth(1f)

        mShimmerLayout.startShimmerAnimation()

        // The lists are emptied before every fetch because each result that arrives is appended to
        // them. Refetching without this would show every entry twice.
        mResultsArrayList.clear()
        mResultsMenRx.clear()
        mResultsMenScaled.clear()
        mResultsWomenRx.clear()
        mResultsWomenScaled.clear()

        //We recup wodID if it exists
        val intent = activity!!.intent

        // The stored wodID is replaced only when the extra is present, so a missing extra keeps
        // the value already held.
        if (intent.getStringExtra("wodID") != null) wodID = intent.getStringExtra("wodID")?: ""

        isAdditionalProgram = intent.getBooleanExtra("isAdditionalProgram", false)
        additionalTrackID = intent.getStringExtra("additionalTrackID") ?: ""

        mBoxID = intent.getStringExtra("boxId") ?: ""
        mWorkoutType = intent.getStringExtra("workoutType") ?: mWorkoutType
        mUnitUsed = intent.getStringExtra("unitUsed") ?: ""

        isToday = intent.getBooleanExtra("isToday", true)
        // Today's leaderboard always uses the current date and ignores the date extra. The
        // non-null assertion below needs the chosen string to be decodable by
        // DateHelper.dateDecoded.
        mLeaderboardDateString = if (isToday) DateHelper.getcurrentCodeDateString() else intent.getStringExtra("leaderboardDateString") ?: ""

        wodSetsDataJsonString = intent.getStringExtra("wodSetsData")

        val wodDate = DateHelper.dateDecoded(mLeaderboardDateString)
        val dateText = DateHelper.dateToTextString(wodDate!!, mContext)

        mWodText.text = "WOD    $dateText"

        //We check if we have a wodID (program/Additionnal program), else we call getLeaderboard
        if (wodID != "") {
            if (isAdditionalProgram) {
                if (trackType == progType.fixed) {
                    Api.wodResult.getResultsFromWod(wodID) { wodResults ->
                        if (wodResults.isEmpty()) {
                            showWodResults(null, true)
                        } else {
                            // Counts results that are not private, where a null isPrivate counts
                            // as public. For example, three results with two marked private give a
                            // count of 1: one entry is shown and no empty state. If all three are
                            // private, the empty list is shown.
                            var countValidWod = 0

                            for (wodResult in wodResults) {
                                //Check private privacy
                                if (wodResult.isPrivate == null || wodResult.isPrivate == false) {
                                    countValidWod += 1
                                    showWodResults(wodResult, false)
                                }
                            }

                            if (countValidWod <= 0) showWodResults(null, true)
                        }
                    }
                } else {
                    Api.leaderboard.getAdditionalTrackLeaderboardWithWodID(
                            wodID, mWorkoutType, { wodResult: WodResult?, isNoResult: Boolean ->
                        showWodResults(wodResult, isNoResult)
                    }, { wodResults: ArrayList<WodResult> ->
                        getModalIfNotation(wodResults)
                    })
                }
            } else {
                //calling program leaderboard
                Api.leaderboard.getLeaderboardWithBoxID(wodID, mWorkoutType, mBoxID, { wodResult: WodResult?, isNoResult: Boolean ->

                    showWodResults(wodResult, isNoResult)

                }, { wodResults: ArrayList<WodResult> ->
                    getModalIfNotation(wodResults)
                })
            }

        } else {

            Api.leaderboard.getLeaderboard(mWorkoutType, mBoxID, mLeaderboardDateString, { wodResult, isNoResults ->
                showWodResults(wodResult, isNoResults)
            }, { wodResults ->
                getModalIfNotation(wodResults)
            })
        }
    }

    /// FillRecyclerView with correct number of WodResults
    private fun showWodResults(wodResult: WodResult?, isNoResults: Boolean) {

        // Empty when the Api reports no results or passes no result. That rebuilds the adapter
        // with the no-results flag and empties only the combined list.
        val emptyArray = wodResult == null || isNoResults

        if (emptyArray) {
            mResultsArrayList.clear()

            initRecyclerView(mUnitUsed, true)
            mShimmerLayout.stopShimmerAnimation()
            isHidden(mShimmerLayout, true)

        } else {

            val userId = wodResult!!.userID

            // The user's profile is loaded for every result, so entries appear in the order these
            // lookups return. Each arrival re-sorts and redisplays the whole list.
            Api.user.observeUserWithID(userId!!) { user ->
                Log.d(TAG, "onSuccess: ca ajoute")

                val leaderboardResult = LeaderboardResult(user, wodResult)

                if (isSplit) {

                    // A null rxMode counts as scaled. Gender 0 goes to the women's lists and 1 to
                    // the men's; any other value lands only in the combined list.
                    val isRxMode = leaderboardResult.getResult().rxMode ?: false

                    when (leaderboardResult.user.gender) {

                        0 -> {
                            if (isRxMode) {
                                mResultsWomenRx.add(leaderboardResult)
                            } else {
                                mResultsWomenScaled.add(leaderboardResult)
                            }
                        }
                        1 -> {
                            if (isRxMode) {
                                mResultsMenRx.add(leaderboardResult)
                            } else {
                                mResultsMenScaled.add(leaderboardResult)
                            }
                        }
                    }

                    // All four buckets are re-sorted on every arrival, not only the one just added
                    // to, so each stays ordered while results trickle in.
                    mResultsWomenRx = LeaderboardHelper.sortLeaderboardUser(mResultsWomenRx, mWorkoutType, isSortedByRxFirst)
                    mResultsWomenScaled = LeaderboardHelper.sortLeaderboardUser(mResultsWomenScaled, mWorkoutType, isSortedByRxFirst)
                    mResultsMenRx = LeaderboardHelper.sortLeaderboardUser(mResultsMenRx, mWorkoutType, isSortedByRxFirst)
                    mResultsMenScaled = LeaderboardHelper.sortLeaderboardUser(mResultsMenScaled, mWorkoutType, isSortedByRxFirst)
                }

                mResultsArrayList.add(leaderboardResult)

                // Ranking order applies to scored leaderboards. In "chronological" mode or for
                // "check" workouts the list is ordered by date, and those are also the cases where
                // showModal does nothing.
                mResultsArrayList = if (leaderboardMode != "chronological" && mWorkoutType != "check") {
                    LeaderboardHelper.sortLeaderboardUser(mResultsArrayList, mWorkoutType, isSortedByRxFirst)
                } else {
                    LeaderboardHelper.sortLeaderboardUserByDate(mResultsArrayList)
                }

                initRecyclerView(mUnitUsed, false)
                mShimmerLayout.stopShimmerAnimation()
                isHidden(mShimmerLayout, true)
            }
        }
    }

    /// with our notation and only for the 3 firsth people.
    private fun getModalIfNotation(wodResults: ArrayList<WodResult>) {

        if (isNotation) {

            // Returns with no modal when no user is signed in. isNotation stays true, so a later
            // refetch checks again.
            val currentUserID = Api.user.currentUserID ?: return

            for (i in wodResults.indices) {

                // The list position is taken as the place, so only indices 0 to 2 (places 1 to 3)
                // can trigger the modal. If the user appears more than once there, modalIsOpen
                // keeps showModal from reopening it.
                val currentPlace = i + 1

                if (wodResults[i].userID == currentUserID && currentPlace<=3 ) {
                    position = currentPlace
                    isNotation = false
                    showModal()
                }
            }
        }
    }


    /////////////////////////////////////////////////////////////////////////////
    /// Initialize Recycler View
    internal fun initRecyclerView(unitUsed: String, isNoResults: Boolean) {
        Log.d(TAG, "initRecyclerView: start")

        val leaderboardDateString = mLeaderboardDateString

        // The result lists are reassigned after each sort, so every redisplay builds a new adapter
        // from their current values instead of updating the old one. The layout manager is
        // replaced each time as well.
        val adapter = LeaderboardRecyclerViewAdapter(
                mContext, isSplit, mResultsArrayList, mResultsMenRx, mResultsMenScaled, mResultsWomenRx, mResultsWomenScaled,
                mILeaderboardActivity, mWorkoutType, leaderboardDateString, unitUsed,
                wodSetsDataJsonString, isNoResults, isAdditionalProgram, additionalTrackID, leaderboardMode, trackType)

        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)

    }

    //MARK:- Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails if the host is any other activity. The reference is only passed on to the
        // adapter.
        mILeaderboardActivity = activity as LeaderboardActivity?
    }

    companion object {
        private const val TAG = "Fragment"

        //MARK: Helpers
        fun dpToPx(dp: Int): Int {
            // Uses the system display density, not the activity's. The result is cut to an
            // integer, so 180 dp at density 2.625 gives 472 px rather than 472.5.
            val displayMetrics = Resources.getSystem().displayMetrics
            return (dp * displayMetrics.density).toInt()
        }
    }
}
