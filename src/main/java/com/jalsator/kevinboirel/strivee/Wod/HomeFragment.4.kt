package com.jalsator.kevinboirel.strivee.Wod

import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.subModels.UserTrackInfo
import com.jalsator.kevinboirel.strivee.Note.isHidden
import java.util.Collections

class HomeFragment : Fragment() {

    private lateinit var mFixedCalendarLayout: RelativeLayout
    private lateinit var nextWeekBtn: ImageView
    private lateinit var previousWeekBtn: ImageView

    private var currentProgType: progType = progType.classic
    internal var currentSpecificOption: specificOption = specificOption.none
    private var fixedCalendarIsHidden: Boolean = true
    private var currentWeek: Int = 1

    private var additionalTracksLoaded: Boolean = false
    val nbDaysArray = ArrayList<Int>()

    var isIndependent: Boolean = true
    private var getBox: Boolean = false



    //AdditionalProg Methods
    private fun getAndSetAdditionalProgType() {
        // A null setting keeps the current type, and any unknown string falls back to classic.
        SettingService.getAdditionalProgType()?.let {
            when (it) {
                "fixedProg" -> currentProgType = progType.fixed
                "custom" -> currentProgType = progType.custom
                else -> currentProgType = progType.classic
            }
        }
    }

    private fun getAndSetAdditionalProgOption() {
        // This always resets the option, so a null or unknown setting gives none.
        var x = specificOption.none
        SettingService.getAdditionalProgOption()?.let {
            when (it) {
                "onlyLog" -> x = specificOption.onlyLog
                "logAndScores" -> x = specificOption.logAndScores
                "onlyScores" -> x = specificOption.onlyScores
            }
        }
        currentSpecificOption = x
    }

    //initLogged UI Methods
    internal fun initWeekUI() {
        when (currentProgType) {
            progType.fixed -> {
                isHidden(previousWeekBtn,true)
                previousWeekBtn.imageAlpha = 0

                // The highest value in nbDaysArray is the last day of the fixed programme. An
                // empty array gives null, which hides the next button.
                val lastDay: Int? = if (nbDaysArray.isNotEmpty()) {
                    Collections.max(nbDaysArray)
                } else {
                    null
                }
                lastDay?.let {
                    // Week n covers days up to n * 7. With a last day of 10, week 1 (7 < 10) shows
                    // the next button, and week 2 (14 ≥ 10) hides it.
                    if (currentWeek * 7 < it) {
                        // 255 * 0.5 truncates to 127, so the button is drawn half transparent.
                        nextWeekBtn.imageAlpha = (255 * 0.5).toInt()
                        isHidden(nextWeekBtn,false)
                    } else {
                        nextWeekBtn.imageAlpha = 0
                        isHidden(nextWeekBtn,true)
                    }
                } ?: run {
                    nextWeekBtn.imageAlpha = 0
                    isHidden(nextWeekBtn,true)
                }

                // A fixed day position above 7 lies beyond the first week, so there is an earlier
                // week to go back to.
                if(SettingService.getAdditionalProgFixedDayPosition() > 7) {
                    isHidden(previousWeekBtn,false)
                    previousWeekBtn.imageAlpha = 0
                    previousWeekBtn.imageAlpha = (255 * 0.5).toInt()
                }

            }
            progType.classic, progType.custom -> {
                isHidden(previousWeekBtn,true)
                isHidden(nextWeekBtn,true)
                previousWeekBtn.imageAlpha = 0
                nextWeekBtn.imageAlpha = 0
            }
        }
    }

    private fun previousWeekAction() {
        // currentWeek is 1-based and never drops below 1.
        if (currentWeek > 1) {
            currentWeek -= 1
            updatePreviousWeekAlpha()
            updateNextWeekAlpha()
            initWeekRecyclerView()
        }
    }

    private fun nextWeekAction() {
        currentWeek += 1
        updatePreviousWeekAlpha()
        updateNextWeekAlpha()
        initWeekRecyclerView()
    }

    private fun updatePreviousWeekAlpha() {
        if (currentWeek > 1) {
            previousWeekBtn.imageAlpha = (255 * 0.5).toInt()
            isHidden(previousWeekBtn,false)
        } else {
            previousWeekBtn.imageAlpha = 0
            isHidden(previousWeekBtn,true)
        }
    }

    private fun updateNextWeekAlpha() {
        if (nbDaysArray.isNotEmpty()) {
            val lastDay: Int = Collections.max(nbDaysArray)
            Log.d("HomeFragment", "updateNextWeekAlpha: @lool@ $lastDay")

            if (currentWeek * 7 < lastDay) {
                nextWeekBtn.imageAlpha = (255 * 0.5).toInt()
                isHidden(nextWeekBtn,false)
            } else {
                nextWeekBtn.imageAlpha = 0
                isHidden(nextWeekBtn,true)
            }
        } else {
            nextWeekBtn.imageAlpha = 0
            isHidden(nextWeekBtn,true)
        }
    }

    private fun toggleFixedCalendar() {
            // fixedCalendarIsHidden mirrors the layout's visibility and must flip together with
            // it.
            if (!fixedCalendarIsHidden) {
                fixedCalendarIsHidden = true
                isHidden(mFixedCalendarLayout,true)
            } else {
                fixedCalendarIsHidden = false
                isHidden(mFixedCalendarLayout,false)
            }
    }

    // trackLoader
    private fun loadAdditionalTracks() {

        // A null boxID does nothing. The "independent" box skips the box lookup, and any other box
        // is fetched before its tracks.
        Api.user.observeCurrentUser { user ->
            user.boxID?.let { boxIDCheck ->
                when (boxIDCheck) {
                    "independent" -> {
                        isIndependent = true
                        fetchTracks(user)
                    }
                    else -> {
                        isIndependent = false
                        Api.box.getBoxFromID(boxIDCheck) {
                            fetchTracks(user)
                        }
                    }
                }

            }
        }
    }

    /**
     * Each track's callback bumps the shared counter, and the panel is refreshed once, when the
     * count equals the list size. For example, with 3 tracks the refresh runs on the third
     * callback.
     */
    internal fun fetchTracks(user: User) {
        // Shared counter of tracks whose loading has completed
        val counter = intArrayOf(0)
        user.additionalTracks?.let { trackList ->
            if (trackList.isNotEmpty()) {
                for (track in trackList) {
                    val trackInfo = track?.let { UserTrackInfo.transformUserTrackInfo(it) }
                   trackInfo?.let {
                       if (it.id != null) {
                           val id = it.id
                           Api.additionalTrack.getTrackWithID(id) {
                               // Callbacks can arrive in any order, so completion is judged by the
                               // count rather than by which track answered.
                               counter[0]++
                               if (counter[0] == trackList.size) {
                                   updateRightPanel()
                                   additionalTracksLoaded()
                               }
                           }
                       }
                   }
                }
            } else {
                Log.d("HomeFragment", "fetchTracks: NO TRACKS")
                updateRightPanel()
                additionalTracksLoaded()

            }
        } ?: run {
            Log.d("HomeFragment", "fetchTracks: NO TRACKS")
            updateRightPanel()
            additionalTracksLoaded()
        }
    }

    companion object
}
