package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.cocosw.bottomsheet.BottomSheet
import com.jalsator.kevinboirel.strivee.Model.AdditionalTrack
import com.jalsator.kevinboirel.strivee.Model.Track
import com.jalsator.kevinboirel.strivee.R
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Selectable

/**
 * Each handler acts on the fragment passed as thisObject rather than on this, so the same code can
 * serve any HomeFragment instance.
 */
class HomeFragment : Fragment() {
    private var calendarDialog: MaterialDialog? = null
    private lateinit var mContext: Context
    private lateinit var mExpandButton: Button
    private var shouldRefreshCalendar = false
    private var showAllParts = false
    private var progTypeSetting = progType.classic
    private var progList = ArrayList<Track>()
    val additionalTracksData = ArrayList<AdditionalTrack?>()
    private var leaderboardMode = "default"
    var currentMood = -1
    var currentEnergy = -1

    companion object

    private fun onTrackSwitchClick(thisObject: HomeFragment, view: View) {
        val sheet = BottomSheet.Builder(thisObject.requireActivity()).title(thisObject.getString(R.string.Switch_to_track))
        // 9999 is reserved for the main track; the listener below checks it before treating the id
        // as a track position.
        sheet.sheet(9999, "Workout Of the Day")
        // The sheet position only advances for tracks that were actually added.
        var index = 0
        for (t in thisObject.progList) {
            var trackColor: String? = null
            if (t.color != null) {
                trackColor = t.color
            }
            if((t.name) != null){
                val trackName = t.name
                val trackID = t.id;
                if(trackName != null && trackID != null){
                    sheet.sheet(index, trackName)
                    index++
                }
            }
        }

        sheet.listener { dialogInterface, i ->
            if(i == 9999){
                thisObject.goToMainTrack()
            } else {
                // Any id other than 9999 is used directly as a position in progList.
                thisObject.switchToTrack(thisObject.progList[i])
            }
        }.show()        
    }

    private fun onMoodClick(thisObject: HomeFragment, view: View) {
        val moodAndEnergyDialog = MaterialDialog(thisObject.mContext).customView(
            R.layout.modal_moodandenergy,
            scrollable = true
        )
        // Snapshot taken before any click so the dismiss handler can tell whether a value changed;
        // both fields start at -1 on the fragment.
        val currentCachedMood = thisObject.currentMood
        var currentCachedEnergy = thisObject.currentEnergy


        val rootView = moodAndEnergyDialog.getCustomView()

        var emoji1Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout1)
        var emoji2Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout2)
        var emoji3Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout3)
        var emoji4Layout =  rootView.findViewById<RelativeLayout>(R.id.emojiLayout4)
        var emoji5Layout = rootView.findViewById<RelativeLayout>(R.id.emojiLayout5)

        var energy1Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout1)
        var energy2Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout2)
        var energy3Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout3)
        var energy4Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout4)
        var energy5Layout = rootView.findViewById<RelativeLayout>(R.id.energyLayout5)

        var emoji1 = rootView.findViewById<ImageView>(R.id.emoji1)
        var emoji2 = rootView.findViewById<ImageView>(R.id.emoji2)
        var emoji3 = rootView.findViewById<ImageView>(R.id.emoji3)
        var emoji4 = rootView.findViewById<ImageView>(R.id.emoji4)
        var emoji5 = rootView.findViewById<ImageView>(R.id.emoji5)

        var energy1 = rootView.findViewById<ImageView>(R.id.energy1)
        var energy2 = rootView.findViewById<ImageView>(R.id.energy2)
        var energy3 = rootView.findViewById<ImageView>(R.id.energy3)
        var energy4 = rootView.findViewById<ImageView>(R.id.energy4)
        var energy5 = rootView.findViewById<ImageView>(R.id.energy5)

        var feedbackEmojiSelected = rootView.findViewById<ImageView>(R.id.feedbackEmojiSelected)
        var feedbackEnergySelected = rootView.findViewById<ImageView>(R.id.feedbackEnergySelected)

        // Index 0 holds emoji1 and energy1, matching value 1 passed by the listeners below; values
        // run from 1 to 5.
        var allEmojis = arrayOf(emoji1, emoji2, emoji3, emoji4, emoji5)
        var allEnergy = arrayOf(energy1, energy2, energy3, energy4, energy5)

        thisObject.initIcons(feedbackEmojiSelected, feedbackEnergySelected, allEmojis, allEnergy)


        emoji1Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 1) }
        emoji2Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 2) }
        emoji3Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 3) }
        emoji4Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 4) }
        emoji5Layout.setOnClickListener { thisObject.feedbackEmojiAction(feedbackEmojiSelected, allEmojis, 5) }
        energy1Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 1) }
        energy2Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 2) }
        energy3Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 3) }
        energy4Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 4) }
        energy5Layout.setOnClickListener { thisObject.feedbackEnergyAction(feedbackEnergySelected, allEnergy, 5) }


        // Compare the values chosen in the dialog with the ones it was opened with.
        moodAndEnergyDialog.onDismiss {
            if(currentCachedEnergy != thisObject.currentEnergy){
                Log.d("HomeFragment","energy changed: " + thisObject.currentEnergy)
                // Energy is re-cached so a later dismissal of the same dialog compares against the
                // new value; mood keeps its opening snapshot.
                currentCachedEnergy = thisObject.currentEnergy
            }
            if(currentCachedMood != thisObject.currentMood){
                Log.d("HomeFragment","mood changed: " + thisObject.currentMood)
            }
        }
        moodAndEnergyDialog.show()
    }

    /**
     * Identifiers 101, 99 and 100 are fixed actions, 9999 is ignored, and any other identifier is
     * an index into additionalTracksData. Always returns false, so the click is never reported as
     * consumed.
     */
    private fun onDrawerItemClick(thisObject: HomeFragment, view : View, position : Int, drawerItem : IDrawerItem<*>): Boolean {
        if (drawerItem is Selectable<*>) {
            Log.d("HomeFragment","onItemClick: "+ position)
            val identifier:Long = drawerItem.identifier
            if(identifier ==  101L){
                thisObject.changeTrack(101, "My Box")
            } else if(identifier ==  99L){
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://strivee.app/marketplace"))
                thisObject.startActivity(browserIntent)

            } else if(identifier ==  100L){
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://strivee.app/marketplace/subscriptions"))
                thisObject.startActivity(browserIntent)
            } else if(identifier != 9999L){
                Log.d("HomeFragment","additionalTracksLoaded: #GILO#4")
                // The identifier must fall inside additionalTracksData's bounds; a null entry at
                // that index is skipped without effect.
                val myIndexFromDrawer = identifier.toInt()
                if(thisObject.additionalTracksData[myIndexFromDrawer] != null){
                    val t = thisObject.additionalTracksData[myIndexFromDrawer]!!;
                    // progType "customChild" is checked last, so it wins: fixedLength true plus
                    // "customChild" yields "custom".
                    var trackType = "classic";
                    if(t.fixedLength != null && t.fixedLength == true){
                        trackType = "fixedProg";
                    }
                    if(t.progType != null && t.progType == "customChild"){
                        trackType = "custom";
                    }
                    if((t.name) != null){
                        val trackName = t.name!!
                        val trackID = t.id
                        val trackStartDate = t.startDate
                        val trackCompanyID = t.companyID
                        // A track missing its id, start date or company id is ignored; publishInfo
                        // is passed on even when null.
                        if(trackID != null && trackStartDate != null && trackCompanyID != null){
                            var specificOption = t.specificOption
                            // Later steps always receive a non-null option and leaderboard mode,
                            // defaulting to "none" and "default".
                            if(specificOption == null) {
                                specificOption = "none";
                            }
                            var leaderBoardModeData = t.leaderboardMode
                            val publishInfo = t.publishInfo;
                            if(leaderBoardModeData == null){
                                leaderBoardModeData = "default";
                            }
                            thisObject.changeTrackToAdditional(myIndexFromDrawer, trackName, trackID, publishInfo, trackStartDate, trackCompanyID, trackType, leaderBoardModeData, specificOption)
                        }
                    }
                }

            }
            Log.d("HomeFragment","onItemClick: tagos "+ identifier)
        }
        return false;
    }
    private fun onSideMenuClick(thisObject: HomeFragment, view: View) {
        thisObject.openSideMenu()
    }

    private fun onCalendarClick(thisObject: HomeFragment, view: View) {
        // The calendar dialog is rebuilt only when flagged, and only on the next open; the flag is
        // cleared so later opens reuse it.
        if(thisObject.shouldRefreshCalendar){
            thisObject.initCalendarDialog()
            thisObject.shouldRefreshCalendar = false
        }
        // Fixed programming toggles an inline calendar instead of opening the dialog.
        if(thisObject.progTypeSetting == progType.fixed){
            thisObject.toggleFixedCalendar();
        } else {
            // Requires calendarDialog to have been built already; a null dialog throws here.
            thisObject.calendarDialog!!.show()
        }
    }

    private fun onExpandClick(thisObject: HomeFragment, view: View) {
        val dr = thisObject.mContext.resources.getDrawable(R.drawable.ic_expandwod)
        val drHaut = thisObject.mContext.resources.getDrawable(R.drawable.ic_expandingworkout)
        // The icon is picked from the state before the toggle: when showAllParts is true it gets
        // ic_expandingworkout, then the flag becomes false.
        if(thisObject.showAllParts){
            thisObject.mExpandButton.setCompoundDrawablesWithIntrinsicBounds(drHaut, null, null, null);
        } else {
            thisObject.mExpandButton.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        }

        
        // Flipped before initRecyclerView so the rebuilt list uses the new value.
        thisObject.showAllParts = !thisObject.showAllParts
        thisObject.initRecyclerView()
    }

    private fun onFixedCalendarClick(thisObject: HomeFragment, view: View) {
        thisObject.toggleFixedCalendar()
    }    

}
