package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import java.util.Date

class HomeFragment : Fragment() {
    private lateinit var mContext: Context

    private lateinit var sideMenu: Drawer

    private lateinit var mFeedbackButton: RelativeLayout

    private var progType: progType = com.jalsator.kevinboirel.strivee.Wod.progType.classic
    private var isAdditionalTrackLoading: Boolean = true

    private lateinit var emojiMoodPlainImage: ImageView
    private lateinit var energyMoodPlainImage: ImageView

    var currentCodeDateString = ""
    private var initialDateString = ""
    var currentMood: Int = -1
    var currentEnergy: Int = -1

    fun openSideMenu() {
        if (isAdditionalTrackLoading) {
            sideMenu!!.removeAllItems()
            // While the extra tracks load, the menu holds a single disabled, unselectable
            // placeholder with identifier 9999.
            sideMenu!!.addItem(SecondaryDrawerItem().withName(App.appContext.getString(R.string.Loading_dots)).withEnabled(false).withSelectable(false).withIdentifier(9999).withIcon(GoogleMaterial.Icon.gmd_query_builder))
            this.loadAdditionalTracks()
        }

        sideMenu!!.openDrawer()
    }

    override fun onStart() {
        super.onStart()
        // initialDateString starts empty, so the first start always refreshes. After that it
        // refreshes only when the day code has changed, for example when the app is resumed on a
        // later day.
        if (initialDateString != DateHelper.getcurrentCodeDateString()) {
            initialDateString = DateHelper.getcurrentCodeDateString()
            updateUntilDate()
        }
    }

    fun getUserFeedbacks() {
        // Fixed programs never show the feedback button.
        if (progType == com.jalsator.kevinboirel.strivee.Wod.progType.fixed) {
            isHidden(mFeedbackButton, true)
            return
        }
        // The button stays hidden until the feedback callback has updated the indicators, so it
        // never shows stale mood or energy.
        isHidden(mFeedbackButton, true)

        // Code date strings are compared as text, so this ordering holds only while DateHelper's
        // format sorts in date order. Feedback is fetched only for today or earlier, and the
        // button stays hidden for future days.
        if (currentCodeDateString <= DateHelper.codeDateString(Date())) {
            // -1 means no feedback. Both stay -1 unless mood and energy are both present, so a
            // feedback with only one value counts as none.
            var moodData = -1
            var energyData = -1
            Api.getUserFeedback().getFeedbacksFromCurrentUserAndDate(currentCodeDateString) { userFeedback ->
                Log.d("HomeFragment", "updateMoodAndEnergy: @moodi1")
                if (userFeedback != null) {
                    Log.d("HomeFragment", "updateMoodAndEnergy: @moodi2")
                    val mood = userFeedback!!.mood
                    val energy = userFeedback!!.energy

                    if (mood != null && energy != null) {
                        Log.d("HomeFragment", "updateMoodAndEnergy: @moodi3")
                        moodData = mood
                        energyData = energy
                    }
                }
                // This runs even when no feedback came back, which resets both indicators to -1
                // and the white tint.
                updateMoodAndEnergy(moodData, energyData)
                isHidden(mFeedbackButton, false)
            }
        } else {
            isHidden(mFeedbackButton, true)
        }


    }

    private fun initIcons(feedbackEmojiSelected: ImageView, feedbackEnergySelected: ImageView, allEmojis: Array<ImageView>, allEnergy: Array<ImageView>) {

        val currentMoodIconId = if (currentMood == 1) {
            R.drawable.ic_emoji1
        } else if (currentMood == 2) {
            R.drawable.ic_emoji2
        } else if (currentMood == 3) {
            R.drawable.ic_emoji3
        } else if (currentMood == 4) {
            R.drawable.ic_emoji4
        } else if (currentMood == 5) {
            R.drawable.ic_emoji5
        } else {
            null
        }

        // Only moods 1 to 5 give an icon, so currentMood - 1 is a valid index here. Any other
        // value leaves the views unchanged.
        if (currentMoodIconId != null) {
            allEmojis[currentMood - 1].setImageResource(currentMoodIconId)
            feedbackEmojiSelected.setImageResource(currentMoodIconId)
        }

        // -1 means no energy recorded, so the energy bar is left as drawn.
        if (currentEnergy != -1) {
            setEnergyIcons(feedbackEnergySelected, allEnergy)
        }
    }

    private fun setEnergyIcons(feedbackEnergySelected: ImageView, allEnergy: Array<ImageView>) {
        allEnergy[0].setImageResource(R.drawable.ic_energy1)
        allEnergy[1].setImageResource(R.drawable.ic_energy2)
        allEnergy[2].setImageResource(R.drawable.ic_energy3)
        allEnergy[3].setImageResource(R.drawable.ic_energy4)
        allEnergy[4].setImageResource(R.drawable.ic_energy5)

        // This fills the bar up to the rating and greys the rest. For example, currentEnergy 3
        // keeps slots 0 to 2 in colour and greys slots 3 and 4. Slot 0 is never greyed.
        if (currentEnergy < 5) {
            allEnergy[4].setImageResource(R.drawable.ic_energygrey)
        }

        if (currentEnergy < 4) {
            allEnergy[3].setImageResource(R.drawable.ic_energygrey)
        }

        if (currentEnergy < 3) {
            allEnergy[2].setImageResource(R.drawable.ic_energygrey)
        }

        if (currentEnergy < 2) {
            allEnergy[1].setImageResource(R.drawable.ic_energygrey)
        }

        val currentEnergyIconId = if (currentEnergy == 1) {
            R.drawable.ic_energy1
        } else if (currentEnergy == 2) {
            R.drawable.ic_energy2
        } else if (currentEnergy == 3) {
            R.drawable.ic_energy3
        } else if (currentEnergy == 4) {
            R.drawable.ic_energy4
        } else if (currentEnergy == 5) {
            R.drawable.ic_energy5
        } else {
            null
        }

        val colorEnergy = if (currentEnergy == 1) {
            ContextCompat.getColor(mContext, R.color.energyPlain1)
        } else if (currentEnergy == 2) {
            ContextCompat.getColor(mContext, R.color.energyPlain2)
        } else if (currentEnergy == 3) {
            ContextCompat.getColor(mContext, R.color.energyPlain3)
        } else if (currentEnergy == 4) {
            ContextCompat.getColor(mContext, R.color.energyPlain4)
        } else if (currentEnergy == 5) {
            ContextCompat.getColor(mContext, R.color.energyPlain5)
        } else { null }

        if (currentEnergyIconId != null) {
            feedbackEnergySelected.setImageResource(currentEnergyIconId)
        }
        // The tint changes only for ratings 1 to 5.
        if (colorEnergy != null) {
            energyMoodPlainImage.setColorFilter(colorEnergy, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun feedbackEnergyAction(feedbackEnergySelected: ImageView, allEnergy: Array<ImageView>, ratingForEnergyButton: Int) {
        // setEnergyIcons reads currentEnergy, so the field must be set before redrawing.
        currentEnergy = ratingForEnergyButton
        setEnergyIcons(feedbackEnergySelected, allEnergy)
    }

    private fun feedbackEmojiAction(feedbackEmojiSelected: ImageView, allEmojis: Array<ImageView>, ratingForEmojiButton: Int) {
        // Every emoji is reset to grey first, so only the chosen one ends up in colour.
        allEmojis[0].setImageResource(R.drawable.ic_emoji1grey)
        allEmojis[1].setImageResource(R.drawable.ic_emoji2grey)
        allEmojis[2].setImageResource(R.drawable.ic_emoji3grey)
        allEmojis[3].setImageResource(R.drawable.ic_emoji4grey)
        allEmojis[4].setImageResource(R.drawable.ic_emoji5grey)

        // This is stored even when the rating is outside 1 to 5, in which case no icon or tint
        // changes.
        currentMood = ratingForEmojiButton

        val currentMoodIconId = if (ratingForEmojiButton == 1) {
            R.drawable.ic_emoji1
        } else if (ratingForEmojiButton == 2) {
            R.drawable.ic_emoji2
        } else if (ratingForEmojiButton == 3) {
            R.drawable.ic_emoji3
        } else if (ratingForEmojiButton == 4) {
            R.drawable.ic_emoji4
        } else if (ratingForEmojiButton == 5) {
            R.drawable.ic_emoji5
        } else {
            null
        }

        val colorEmoji = if (ratingForEmojiButton == 1) {
            ContextCompat.getColor(mContext, R.color.emojiPlain1)
        } else if (ratingForEmojiButton == 2) {
            ContextCompat.getColor(mContext, R.color.emojiPlain2)
        } else if (ratingForEmojiButton == 3) {
            ContextCompat.getColor(mContext, R.color.emojiPlain3)
        } else if (ratingForEmojiButton == 4) {
            ContextCompat.getColor(mContext, R.color.emojiPlain4)
        } else if (ratingForEmojiButton == 5) {
            ContextCompat.getColor(mContext, R.color.emojiPlain5)
        } else { null }

        if (currentMoodIconId != null) {
            allEmojis[ratingForEmojiButton-1].setImageResource(currentMoodIconId)
            feedbackEmojiSelected.setImageResource(currentMoodIconId)
        }
        if (colorEmoji != null) {
            emojiMoodPlainImage.setColorFilter(colorEmoji, PorterDuff.Mode.SRC_IN)
        }
    }

    // Update the Mood and Energy indicators
    private fun updateMoodAndEnergy(mood: Int, energy: Int) {
        Log.d("HomeFragment", "updateMoodAndEnergy: @moodi " + mood + " " + energy)
        // These fields become the current selection that initIcons and setEnergyIcons redraw from.
        currentMood = mood
        currentEnergy = energy

        // -1, meaning no feedback, is tinted white.
        val energyColor = if (energy == -1) {
            ContextCompat.getColor(mContext, R.color.white)
        } else if (energy == 1) {
            ContextCompat.getColor(mContext, R.color.energyPlain1)
        } else if (energy == 2) {
            ContextCompat.getColor(mContext, R.color.energyPlain2)
        } else if (energy == 3) {
            ContextCompat.getColor(mContext, R.color.energyPlain3)
        } else if (energy == 4) {
            ContextCompat.getColor(mContext, R.color.energyPlain4)
        } else if (energy == 5) {
            ContextCompat.getColor(mContext, R.color.energyPlain5)
        } else { R.color.redGraph
        }

        val emojiColor = if (currentMood == -1) {
            ContextCompat.getColor(mContext, R.color.white)
        } else if (currentMood == 1) {
            ContextCompat.getColor(mContext, R.color.emojiPlain1)
        } else if (currentMood == 2) {
            ContextCompat.getColor(mContext, R.color.emojiPlain2)
        } else if (currentMood == 3) {
            ContextCompat.getColor(mContext, R.color.emojiPlain3)
        } else if (currentMood == 4) {
            ContextCompat.getColor(mContext, R.color.emojiPlain4)
        } else if (currentMood == 5) {
            ContextCompat.getColor(mContext, R.color.emojiPlain5)
        } else { R.color.redGraph
        }

        energyMoodPlainImage.setColorFilter(energyColor, PorterDuff.Mode.SRC_IN)
        emojiMoodPlainImage.setColorFilter(emojiColor, PorterDuff.Mode.SRC_IN)
    }
}
