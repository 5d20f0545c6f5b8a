/*
 * Shows a single header row for the Open overall leaderboard, with gender (men/women) and scope
 * (overall/box) toggle buttons and a title label. Each bind puts the user's box name on the box
 * button, routes every button tap to the owning fragment's changeGenderAction or
 * changeScopeAction, then highlights buttons from the gender and scope strings given at
 * construction. The adapter never changes those strings itself; reacting to a tap is left to the
 * fragment.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.dpToPx

class HeaderAdapter(
    private val mContext: Context,
    private val currentUser: User,
    private var genderToDisplay: String,
    private var scopeToDisplay: String,
    private val fragment: OpenOverallLeaderboardFragment
): RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderAdapter.HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.header_overall_open, parent, false)
        return HeaderViewHolder((view))
    }

    override fun onBindViewHolder(holder: HeaderAdapter.HeaderViewHolder, position: Int) {

        val boxID = currentUser.boxID
        val boxName = currentUser.boxName

        // The box button keeps its layout text unless the user has both a box ID and a box name
        // and the ID is not "independent".
        if (boxID != null && boxName != null && boxID != "independent") {
            holder.boxButton.text = boxName
        }

        // The tapped button itself is passed, so the fragment can tell which segment option was
        // chosen.
        holder.menButton.setOnClickListener {
            fragment.changeGenderAction(holder.menButton)
        }
        holder.womenButton.setOnClickListener {
            fragment.changeGenderAction(holder.womenButton)
        }
        holder.overallButton.setOnClickListener {
            fragment.changeScopeAction(holder.overallButton)
        }
        holder.boxButton.setOnClickListener {
            fragment.changeScopeAction(holder.boxButton)
        }

        // Highlighting runs on every bind, so a rebound holder always reflects the current strings
        // rather than a recycled state.
        holder.bind(genderToDisplay, scopeToDisplay)

    }

    override fun getItemCount(): Int {
        // The adapter always shows exactly one row, the header.
        return 1
    }

    class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val titleView: TextView = itemView.findViewById(R.id.titleView)
        val leaderboardNameLabel: TextView = itemView.findViewById(R.id.leaderboardNameLabel)
        val menButton: Button = itemView.findViewById(R.id.menButton)
        val womenButton: Button = itemView.findViewById(R.id.womenButton)
        val overallButton: Button = itemView.findViewById(R.id.overallButton)
        val boxButton: Button = itemView.findViewById(R.id.boxButton)
        val genderSegment: LinearLayout = itemView.findViewById(R.id.genderSegment)
        val scopeSegment: LinearLayout = itemView.findViewById(R.id.scopeSegment)

        /**
         * A fresh drawable is assigned here, so a button faded out by setButtonOff becomes visible
         * again when switched on.
         */
        fun setButtonOn(btn: Button){

            btn.background = ContextCompat.getDrawable(App.appContext, R.drawable.round_button_stackview_dark)
            btn.setTextColor(Color.BLACK)
            // 15 dp is converted to pixels because elevation is set in pixels.
            btn.elevation = dpToPx(15).toFloat()

        }

        fun setButtonOff(btn: Button){

            // Turning a button off keeps its background drawable and makes it fully transparent
            // instead of removing it.
            btn.background.alpha = 0
            btn.elevation = 0.0F
            btn.setTextColor(ResourcesCompat.getColor(App.appContext.resources, R.color.white, null))

        }

        fun bind(genderToDisplay: String, scopeToDisplay: String){

            // Any gender value other than "male", including an empty string, selects the women
            // button.
            if (genderToDisplay == "male") {

                setButtonOn(menButton)

                setButtonOff(womenButton)

            }else{

                setButtonOff(menButton)

                setButtonOn(womenButton)
            }

            // Any scope other than "overall" highlights the box button.
            if (scopeToDisplay  == "overall"){

                setButtonOn(overallButton)

                setButtonOff(boxButton)

            }else{

                setButtonOff(overallButton)

                setButtonOn(boxButton)
            }

            // The label tests for "box" while the highlight tests for "overall", so a value that
            // is neither highlights the box button but shows "Worldwide".
            val scopeLabel: String = if (scopeToDisplay == "box") "Box" else "Worldwide"
            val genderLabel: String = if (genderToDisplay == "male") "Men" else "Women"

            // For example, "male" with "box" gives "Open Men Box", and "female" with "overall"
            // gives "Open Women Worldwide".
            leaderboardNameLabel.text = "Open $genderLabel $scopeLabel"

        }

    }

}
