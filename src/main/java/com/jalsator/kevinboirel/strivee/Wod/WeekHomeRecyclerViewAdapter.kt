/*
 * Binds a seven-cell week strip for the home screen and handles taps that move the selected day.
 * Fixed programs show absolute day numbers derived from currentWeek. Other programs show weekday
 * labels, with day numbers from nbDaysWeekArray and date codes from codeDaysWeekArray. Each bind
 * highlights one day, dims days outside the allowed range and shows a dot where a result exists. A
 * tap in date mode shifts the adapter's own currentCodeDateString and selectedIndexDay, then asks
 * the HomeFragment to refresh its calendar and feedbacks.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper

/**
 * Week strip of the home screen: one item per day; clicking a day selects it in the [HomeFragment].
 */
class WeekHomeRecyclerViewAdapter
    (private val mContext: Context, private val indexDay: Int,
     private var currentCodeDateString: String,
     private val nbDaysWeekArray: ArrayList<Int>,
     private val codeDaysWeekArray: ArrayList<String>,
     private val publishMode: String,
     private val untilDateString: String,
     private val initialDateString: String,
     private val isCoach: Boolean,
     private val isAdditionalProgram: Boolean,
     private val additionalTrackStart: String?,
     private val programType: progType,
     private val currentWeek: Int,
     private val currentDay: Int,
     private val nbDaysArray: ArrayList<Int>,
     private val fixedWodResults: ArrayList<WodResult>,
     private val userWodResults: ArrayList<WodResult>,
     private val fragment: HomeFragment)
    : RecyclerView.Adapter<WeekHomeRecyclerViewAdapter.ViewHolder>() {
    private var daysWeekArray = ArrayList<String>()
    // Holds day offsets 1 to 7, filled only for fixed programs, while the weekday labels above are
    // filled only otherwise. Every branch on programType must match the list that init filled.
    private var daysFixed = ArrayList<Int>()
    // Cell of the date held in currentCodeDateString.
    private var selectedIndexDay = indexDay

    companion object {
        private val TAG = "WeekHomeRecyclerViewAdapter"
    }

    init {
        if (programType == progType.fixed) {
            daysFixed = arrayListOf(1, 2, 3, 4, 5, 6, 7)
        } else {
            daysWeekArray = arrayListOf(mContext.getString(R.string.MON), mContext.getString(R.string.TUE), mContext.getString(R.string.WED),
                    mContext.getString(R.string.THU), mContext.getString(R.string.FRI), mContext.getString(R.string.SAT), mContext.getString(R.string.SUN))
        }
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder).
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayText: TextView = itemView.findViewById(R.id.dayText)
        var nbDayText: TextView = itemView.findViewById(R.id.nbDayText)
        var dotText: TextView = itemView.findViewById(R.id.dotText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_homeweek, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (programType != progType.fixed) {
            holder.dayText.text = daysWeekArray[position]
        } else {
            holder.dayText.text = mContext.getString(R.string.DAY)
        }

        if (programType != progType.fixed) {
            if (nbDaysWeekArray.size > position) {
                holder.nbDayText.text = "" + nbDaysWeekArray[position]
            }
        } else {
            if (daysFixed.size > position) {
                // Absolute day number is the offset plus seven per earlier week. For example, week
                // 3 at position 0 gives 1 + 14 = 15.
                holder.nbDayText.text = "" + (daysFixed[position] + (currentWeek - 1) * 7)
            }
        }

        (if (programType != progType.fixed) {
            // Uses the constructor's indexDay, so taps that change selectedIndexDay do not move
            // this highlight.
            position == indexDay
        } else {
            // Converts the absolute currentDay back to a cell. For example, currentDay 16 in week
            // 3 gives 16 - 1 - 14 = 1, the second cell. Days from other weeks fall outside 0..6
            // and highlight nothing.
            val indexDay = currentDay - 1 - (currentWeek - 1) * 7
            position == indexDay
        }).let { isSelectedDay ->
            if (isSelectedDay) {
                holder.nbDayText.setTextColor(ContextCompat.getColor(mContext, R.color.smoothRed))
                holder.dotText.setTextColor(ContextCompat.getColor(mContext, R.color.smoothRed))
                holder.nbDayText.typeface = ResourcesCompat.getFont(mContext, R.font.sf_bold)
            } else {
                holder.nbDayText.setTextColor(ContextCompat.getColor(mContext, R.color.homeDates))
                holder.dotText.setTextColor(ContextCompat.getColor(mContext, R.color.homeDates))
                holder.nbDayText.typeface = ResourcesCompat.getFont(mContext, R.font.sf_regular)
            }
        }

        // Last showable date is untilDateString for daybefore or week publishing or for coaches,
        // and initialDateString otherwise.
        val untilDay: String = if (publishMode == "daybefore" || publishMode == "week" || isCoach) {
            untilDateString
        } else {
            initialDateString
        }

        // Reset before the early return so a recycled cell does not keep a previous dot.
        holder.dotText.visibility = View.INVISIBLE

        // Without a track start, the cell keeps its current alpha and this bind attaches no click
        // listener.
        if (additionalTrackStart == null) return

        if (programType != progType.fixed) {
            var exResult: WodResult? = null
            for (currentExResult in userWodResults) {
                if (currentExResult != null && currentExResult.dateString != null) {
                    // Takes the first user result whose date code equals this cell's.
                    // codeDaysWeekArray needs an entry for each of the seven positions.
                    if (currentExResult.dateString == codeDaysWeekArray[position]) {
                        exResult = currentExResult
                        break
                    }
                }

            }
            if (exResult != null) {
                isHidden(holder.dotText, false)
            } else {
                isHidden(holder.dotText, true)
            }

            // Date codes are compared as strings, so their format must sort lexicographically in
            // date order. A cell after untilDay, or before additionalTrackStart in an additional
            // program, gets half opacity.
            if (codeDaysWeekArray[position] <= untilDay && (!isAdditionalProgram || codeDaysWeekArray[position] >= additionalTrackStart)) { //Future days, then in grey
                holder.nbDayText.alpha = 1.0f
                holder.dotText.alpha = 1.0f
                holder.dayText.alpha = 1.0f
            } else {
                holder.nbDayText.alpha = 0.5f
                holder.dotText.alpha = 0.5f
                holder.dayText.alpha = 0.5f
            }
        } else {
            // Fixed programs match results by absolute day number through dayFixedNb rather than
            // by date code.
            if (containsDay(fixedWodResults, daysFixed[position] + (currentWeek - 1) * 7)) {
                isHidden(holder.dotText, false)
            } else {
                isHidden(holder.dotText, true)
            }
            // Full opacity only for day numbers listed in nbDaysArray.
            if (nbDaysArray.contains(daysFixed[position] + (currentWeek - 1) * 7)) {
                holder.nbDayText.alpha = 1.0f
                holder.dotText.alpha = 1.0f
                holder.dayText.alpha = 1.0f
            } else {
                holder.nbDayText.alpha = 0.5f
                holder.dotText.alpha = 0.5f
                holder.dayText.alpha = 0.5f
            }
        }

        // Query new wod on click
        holder.parentLayout.setOnClickListener {
            // Non-fixed programs handle the tap here. Fixed programs hand it to the fragment's
            // onClickWeekFixedDate with no range check, and only under MainActivity.
            when {
                programType != progType.fixed -> {
                    if (mContext is MainActivity) {
                        fragment.updateUntilDate()
                    }

                    // Unlike untilDay in the bind, other publish modes limit taps to today's date
                    // code rather than initialDateString.
                    val currentUntilDate: String =
                            if (publishMode == "daybefore" || publishMode == "week" || isCoach) {
                                untilDateString
                            } else {
                                DateHelper.getcurrentCodeDateString()
                            }

                    // additional programs only allow days from their start date on
                    val showAdditional =
                            !isAdditionalProgram || codeDaysWeekArray[position] >= additionalTrackStart

                    // Ignores taps on days past the limit, on the already selected date, and, in
                    // additional programs, on days before the track start.
                    if (codeDaysWeekArray[position] <= currentUntilDate && currentCodeDateString != codeDaysWeekArray[position] && showAdditional) {
                        // The new date moves currentCodeDateString by position - selectedIndexDay days,
                        // e.g. selectedIndexDay 2 and position 5 give +3.
                        val shift = position - selectedIndexDay
                        // Throws if currentCodeDateString cannot be decoded, since the decoded
                        // date is forced non-null. A null sum leaves the selection unchanged.
                        val resultDate =
                                DateHelper.addDaysToDate(DateHelper.dateDecoded(currentCodeDateString)!!, shift)
                        if (resultDate != null) {
                            // Both fields advance together so the next tap's shift is measured
                            // from this cell.
                            currentCodeDateString = DateHelper.codeDateString(resultDate)
                            selectedIndexDay = position

                            if (mContext is MainActivity) {
                                // Outside MainActivity the adapter's selection still changes, but
                                // the fragment is not told.
                                fragment.updateWeekCalendar(position, currentCodeDateString)
                                fragment.getUserFeedbacks()
                            }
                        }
                    }
                }
                (mContext as? MainActivity) != null -> fragment.onClickWeekFixedDate(position)
            }
        }
    }

    // Always seven cells; every list read by position must hold seven entries.
    override fun getItemCount(): Int = 7

    // Linear scan that stops at the first result with a matching dayFixedNb. Results with a null
    // day number never match.
    private fun containsDay(list: List<WodResult>, nbDay: Int): Boolean {
        for (exResult in list) {
            if (exResult.dayFixedNb != null && exResult.dayFixedNb == nbDay)
                return true
        }
        return false
    }
}
