package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Login.ProblemSignupActivity
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.SetsResult
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.Wod
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Model.subModels.UserTrackInfo
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.gson.Gson
import java.util.Date

class HomeFragment: Fragment() {

    internal var isStaff: Boolean = false
    internal var isViewOnly: Boolean = false
    private lateinit var mContext: Context
    private lateinit var iconTrackImage: ImageView
    private lateinit var mainTitleText: TextView
    private lateinit var switchTrackLayout: RelativeLayout

    private var mUnitUsed: String? = null
    private var mDate = Date()
    private var progressType = progType.classic
    private lateinit var bannerAscend: CardView

    private var currentUser: User? = null

    //WODs STATES VARIABLES
    private var getBox: Boolean = false
    private var isCoach: Boolean = false
    private var isAdditionalProgram: Boolean = false

    internal var workouts: ArrayList<Wod> = arrayListOf()
    internal var allFixedWorkouts: ArrayList<Wod> = arrayListOf()
    internal var currentFixedWorkouts: ArrayList<Wod> = arrayListOf()

    private var mBoxID: String = "oJhAT7Ac1LyYcOBLSvoJ"

    private var progMainInfos = Track()
    internal var fixedWodResults: ArrayList<WodResult> = arrayListOf()
    internal var userWodResults: ArrayList<WodResult> = arrayListOf()

    private var additionalTrackCompanyID: String = ""
    private var additionalTrackStart: String = ""
    private var additionalTrackID: String = ""

    private var currentProg: String = "main"
    private var leaderboardMode: String = "default"
    internal var publishMode: String = "default"

    companion object

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Request code 1 with RESULT_OK must come back with an Intent; a null one throws
                // here.
                val delegateName = data!!.getStringExtra("delegateName")

                when (delegateName) {
                    "goToLeaderboard" -> {
                        val boxID = data.getStringExtra("boxId")

                        val workoutType = data.getStringExtra("workoutType")
                        val wodID = data.getStringExtra("wodID")
                        val wodSetsData = data.getStringExtra("wodSetsDataJsonString")
                        val isNew = data.getBooleanExtra("isNew", false)

                        val wodResultJson = data.getStringExtra("wodResultJsonString")

                        // Gson returns null for a null or empty JSON string, which sends control
                        // to the removal branch below when a wodID is present.
                        val wodResult = Gson().fromJson(wodResultJson, WodResult::class.java)
                        if(wodResult != null) {
                            if(wodID != null) {
                                // The new result goes in at the index of the first stored result
                                // for the same wod, so any older entry for that wod stays and
                                // moves one place down.
                                val position = getWodResultAttachedHelper(userWodResults, wodID)
                                if(position != -1)
                                    userWodResults.add(position, wodResult)
                                else
                                    userWodResults.add(wodResult)

                                filterWodResultAttachedHelper(workouts, wodID, wodResult)
                            }
                        }
                        else if (wodID != null) {
                            // Walking indices from the end lets entries be removed without
                            // shifting the ones still to visit; every result with this wodID is
                            // dropped.
                            for(userWodResult in userWodResults.indices.reversed()) {
                                if (userWodResults[userWodResult] != null) {
                                    if (userWodResults[userWodResult].wodID == wodID)
                                        userWodResults.remove(userWodResults[userWodResult])
                                }
                            }
                            filterWodResultAttachedHelper(workouts, wodID, null)
                        }

                        if(isNew) {
                            var counter: Int? = null

                            var targetedWod: Wod? = null

                            // If several workouts share the id, the last one with a non-null
                            // counter wins; a workout whose counter is null is never incremented.
                            for (workout in workouts) {
                                if ((workout.id == wodID) && (workout.counter != null)) {
                                    counter = workout.counter
                                    targetedWod = workout
                                }
                            }

                            if(counter != null && targetedWod != null)
                                targetedWod.counter = counter.plus(1L)
                        }

                        // Both lists are rebuilt before the early return, so custom tracks still
                        // show the new or removed result.
                        initRecyclerView()
                        initWeekRecyclerView()

                        // Custom tracks have no leaderboard to open after saving a result.
                        if(progressType == progType.custom)
                            return

                        val intent = Intent(mContext, LeaderboardActivity::class.java)
                        intent.putExtra("unitUsed", mUnitUsed)
                        intent.putExtra("boxId", boxID)
                        intent.putExtra("isAdditionalProgram", isAdditionalProgram)
                        intent.putExtra("additionalTrackID", additionalTrackID)
                        intent.putExtra("wodID", wodID)
                        intent.putExtra("workoutType", workoutType)
                        intent.putExtra("isToday", false)
                        // The leaderboard opens for the date currently shown, not for today, which
                        // is why isToday is false.
                        intent.putExtra("leaderboardDateString", DateHelper.codeDateString(mDate))
                        intent.putExtra("isNotation", true)
                        intent.putExtra("trackType", progressType)
                        if(wodSetsData != null)
                            intent.putExtra("wodSetsData",wodSetsData)

                        // Additional programs always get "default". Other non-main progs pass
                        // their own mode. The main prog passes a mode only when it is
                        // "chronological"; otherwise the extra is left out.
                        if(isAdditionalProgram)
                            intent.putExtra("leaderboardMode","default")
                        else {
                            if(currentProg != "main")
                                intent.putExtra(
                                    "leaderboardMode",
                                    leaderboardMode
                                )
                            else {
                                if(progMainInfos.leaderboardMode == "chronological")
                                    intent.putExtra(
                                        "leaderboardMode",
                                        progMainInfos.leaderboardMode
                                    )
                            }
                        }

                        startActivity(intent)
                    }
                    "updateFixedWorkout" -> {
                        val wodID = data.getStringExtra("wodID")

                        val wodResultJson = data.getStringExtra("wodResult")

                        val wodResult = Gson().fromJson(wodResultJson, WodResult::class.java)
                        Log.d("HomeFragment", "onActivityResult: 00000 ${wodResult?.result}")
                        val setsResult = data.getStringExtra("setsResultDataJson")
                        if(setsResult != null) {
                            @Suppress("UNCHECKED_CAST")
                            val result = Gson().fromJson(setsResult, ArrayList::class.java) as ArrayList<SetsResult>
                            wodResult?.setsResult = result
                        }

                        // Without a wodID nothing can be matched, so the lists are not refreshed
                        // either.
                        if(wodID == null)
                            return

                        if(wodResult != null) {
                            // As above, the new result is inserted before any older result for the
                            // same wod rather than replacing it.
                            val position = getWodResultAttachedHelper(fixedWodResults, wodID)
                            if(position != -1)
                                fixedWodResults.add(position, wodResult)
                            else
                                fixedWodResults.add(wodResult)

                            // Both fixed lists hold the wod separately, so each must get the
                            // result attached.
                            filterWodResultAttachedHelper(currentFixedWorkouts, wodID, wodResult)
                            filterWodResultAttachedHelper(allFixedWorkouts, wodID, wodResult)
                        }
                        else {
                            // This helper matches on the result's own id, while the loop below
                            // matches on wodID.
                            removeWodResultAttachedHelper(wodID)

                            for(i in fixedWodResults.indices.reversed()) {
                                if (fixedWodResults[i] != null) {
                                    if (fixedWodResults[i].wodID == wodID)
                                        fixedWodResults.remove(fixedWodResults[i])
                                }
                            }
                            filterWodResultAttachedHelper(currentFixedWorkouts, wodID, null)
                            filterWodResultAttachedHelper(allFixedWorkouts, wodID, null)
                        }

                        initRecyclerView()
                        initWeekRecyclerView()
                    }
                }
            }

            // A cancelled result changes no state.
            if(resultCode == Activity.RESULT_CANCELED)
                Log.d("HomeFragment", "onActivityResult: pass annulé")
        }
    }

    /**
     * Only the first wod with a matching id is updated; passing null detaches its result.
     */
    private fun filterWodResultAttachedHelper(collectionList: ArrayList<Wod>, wodID: String?, wodResultAttached: WodResult?) {
        for(wod in collectionList) {
            if(wod != null) {
                if(wod.id == wodID) {
                    wod.wodResultAttached = wodResultAttached
                    break
                }
            }
        }
    }

    /**
     * Returns the index of the first result for wodID, or -1 when there is none.
     */
    private fun getWodResultAttachedHelper(collectionList: ArrayList<WodResult>, wodID: String?): Int {
        for(wodResult in collectionList) {
            if(wodResult != null) {
                if(wodResult.wodID == wodID)
                    return collectionList.indexOf(wodResult)
            }
        }

        return -1
    }

    private fun removeWodResultAttachedHelper(wodID: String?) {
        for(wodResult in fixedWodResults) {
            if(wodResult != null) {
                if(wodResult.id == wodID)
                    fixedWodResults.remove(wodResult)
            }
        }
    }

    private fun clearView() {
        if (SettingService.useAscend)
            isHidden(bannerAscend, true)
        else
            Log.d("HomeFragment", "clearView: setUserCurrentlyPremium 121")
    }

    /**
     * An empty stored unit keeps the current mUnitUsed, and an empty or null stored box skips the
     * check until the user's own box is known.
     */
    private fun fetchBoxID() {
        val boxIDPref = SettingService.boxID
        val unitUsed = SettingService.unitUsed
        if(unitUsed != "")
            mUnitUsed = unitUsed

        if(boxIDPref != "") {
            if(boxIDPref != null)
                checkIndependent(boxIDPref)
        }

        // A null user means no profile could be read, so the signup-problem screen opens,
        // prefilled with the account email when there is one.
        Api.user.observeCurrentUserWithNullReturn { user ->
            if (user != null) {
                currentUser = user

                var userAdditionalTrackID: String? = ""
                val programMode = SettingService.programMode
                val additionalProgID = SettingService.additionalProgID
                var containsSearchedAdditionalTrack = false

                // Only a stored "program" mode with a non-empty program id needs checking against
                // the user's tracks.
                if(programMode != "" && additionalProgID != "") {
                    if(programMode == "program") {
                        containsSearchedAdditionalTrack = true
                        userAdditionalTrackID = additionalProgID
                    }
                }

                if(containsSearchedAdditionalTrack) {
                    if(user.additionalTracks != null) {
                        val additionalTracks = arrayListOf<UserTrackInfo>()
                        var trackExist = false

                        user.additionalTracks!!.forEach { trackMap: Any? ->
                            @Suppress("UNCHECKED_CAST")
                            additionalTracks.add(
                                UserTrackInfo.transformUserTrackInfo(
                                    trackMap as Map<String, Any>
                                )
                            )

                            // This checks the entry just added, which is the track converted in
                            // this iteration.
                            if(additionalTracks[additionalTracks.count() - 1].id != null) {
                                if(additionalTracks[additionalTracks.count() - 1].id == userAdditionalTrackID)
                                    trackExist = true
                            }
                        }

                        // If the stored program is no longer among the user's tracks, the fragment
                        // falls back to box mode. It clears every stored additional-program key
                        // and starts again. The rerun cannot loop, because programMode is now
                        // "box".
                        if(trackExist)
                            Log.d("HomeFragment", "IS CONTAINED :D")
                        else {
                            Log.d("HomeFragment", "IS NOT CONTAINED :(")
                            isCoach = false
                            isStaff = false
                            isAdditionalProgram = false
                            SettingService.programMode = "box"
                            SettingService.removeObjects(arrayOf("additionalProgID", "additionalProgType", "additionalProgName", "additionalProgStart", "additionalProgCompanyID", "additionalProgOption", "additionalProgFixedDayPosition"))
                            mainTitleText.text = "Workout Of the Day"
                            fetchBoxID()
                        }
                    }

                    // A user with no additional tracks gets the same fallback as a missing track.
                    if(user.additionalTracks == null) {
                        isCoach = false
                        isStaff = false
                        isAdditionalProgram = false
                        SettingService.programMode = "box"
                        SettingService.removeObjects(arrayOf("additionalProgID", "additionalProgType", "additionalProgName", "additionalProgStart", "additionalProgCompanyID", "additionalProgOption", "additionalProgFixedDayPosition"))
                        mainTitleText.text = "Workout Of the Day"
                        fetchBoxID()
                    }
                }
                else {
                    Log.d("HomeFragment", "fetchBoxID: MASTER @ANNIT ")
                    initRecyclerView()
                }

                if(user.boxID != null) {
                    // Users without a saved unit default to "kgs".
                    mUnitUsed = if(user.unitUsed != null) user.unitUsed else "kgs"

                    // When the user's box differs from the stored one, the stored value is
                    // replaced and the check runs again. checkIndependent can therefore run twice
                    // in one fetch, first with the stored box and then with the user's.
                    if (user.boxID != boxIDPref) {
                        SettingService.boxID = user.boxID

                        if(user.boxID != null)
                            checkIndependent(user.boxID!!)
                    }
                }
            }
            else {
                val intent = Intent(mContext, ProblemSignupActivity::class.java)
                val currentFirebaseUser = Api.user.currentUser
                val email = Api.user.currentUser?.email

                if(currentFirebaseUser != null && email != null && email != "") {
                    intent.putExtra("emailEntered", email)
                }

                startActivity(intent)
            }
        }
    }

    //Verify if box is independent
    private fun checkIndependent(boxID: String) {
        val programMode = SettingService.programMode
        val additionalProgID = SettingService.additionalProgID
        val additionalProgType = SettingService.additionalProgType
        val additionalProgCompanyID = SettingService.additionalProgCompanyID
        val additionalProgStart = SettingService.additionalProgStart

        // This only ever sets the flag to true; resetting it is left to the fallback in
        // fetchBoxID.
        if(programMode == "program")
            isAdditionalProgram = true

        // Empty or null stored values leave the previous track id, company id and start unchanged.
        if(additionalProgID != "" && additionalProgID != null)
            additionalTrackID = additionalProgID

        // Any type other than "fixedProg" or "custom", including null, is treated as classic.
        if(additionalProgType == "fixedProg")
            progressType = progType.fixed
        else if(additionalProgType == "custom")
            progressType = progType.custom
        else
            progressType = progType.classic

        getAndSetAdditionalProgType()
        getAndSetAdditionalProgOption()

        if(additionalProgCompanyID != "" && additionalProgCompanyID != null)
            additionalTrackCompanyID = additionalProgCompanyID

        if(additionalProgStart != "" && additionalProgStart != null)
            additionalTrackStart = additionalProgStart

        // "independent" marks a user with no box, so the box id is cleared and no box data is
        // fetched.
        if(boxID == "independent") {
            Log.d("HomeFragment", "checkIndependent: #6")
            mBoxID = ""
            getBox = false

            removeRefresherIfNeeded()
            if(isAdditionalProgram) {
                val additionalProgName = SettingService.additionalProgName
                // An additional program stored without a name loads nothing in this branch.
                if (additionalProgName != "") {
                    if (additionalProgName != null)
                        updateTitleText(additionalProgName)

                    isHidden(iconTrackImage, true)
                    isHidden(switchTrackLayout, true)

                    val progPublishInfo: HashMap<String, Any>? = SettingService.progPublishInfo

                    // Publish info that is missing from settings resets the publish mode to
                    // "default".
                    if(progPublishInfo != null)
                        refreshPublishInfoSet(progPublishInfo)
                    else {
                        SettingService.removeObject(SettingService.Keys.progPublishInfo)
                        publishMode = "default"
                    }

                    initCalendarDialog()

                    initWeekRecyclerView()

                    // Staff flags are reset before the company admin check, so a failed or pending
                    // check leaves the user as a member.
                    isCoach = false
                    isStaff = false
                    // Without a company id, this returns before fetchAdditionalProgram is called.
                    if (additionalTrackCompanyID == "")
                        return

                    Api.box.isUserAdminOfCompany(additionalTrackCompanyID) { isAdmin, viewOnly ->
                        Log.d("HomeFragment", "IMIADMINe? $isAdmin")
                        isStaff = isAdmin
                        isViewOnly = viewOnly
                        updateDisplayIfCompanyStaff()
                    }

                    fetchAdditionalProgram(additionalTrackID)
                }

            }
            else {
                SettingService.removeObject(SettingService.Keys.progPublishInfo)
                publishMode = "default"

                initCalendarDialog()

                initWeekRecyclerView()

                isCoach = false
                isStaff = false
                updateDisplayIfCompanyStaff()
                initRecyclerView()
            }
        }
        else {
            Log.d("HomeFragment", "checkIndependent: #5")
            mBoxID = boxID
            getBox = true

            // The box's progs are loaded whatever program mode is active.
            loadProgs()

            if(isAdditionalProgram) {
                val additionalProgName = SettingService.additionalProgName
                if (additionalProgName != "") {
                    if (additionalProgName != null)
                        updateTitleText(additionalProgName)

                    isHidden(iconTrackImage, true)
                    isHidden(switchTrackLayout, true)

                    fetchAdditionalProgram(additionalTrackID)
                }
            }
            else {
                fetchWorkouts()
            }
        }
    }
}
