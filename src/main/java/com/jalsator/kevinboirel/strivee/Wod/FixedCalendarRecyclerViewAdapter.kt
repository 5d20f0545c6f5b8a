/*
 * Shows one cell per calendar day, labelled with its 1-based number. A cell is at full opacity
 * when its entry in nbFullDaysArray appears in nbDaysArray, and at half opacity otherwise. The
 * cell for currentDay gets white bold text and a visible focus circle. A tap on a cell passes its
 * position to the HomeFragment. The cell count is the largest value in nbDaysArray rounded up to
 * whole weeks.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R

import java.util.Collections

class FixedCalendarRecyclerViewAdapter(private val mContext: Context, private val nbFullDaysArray: ArrayList<Int>, private  val nbDaysArray: ArrayList<Int>, private val currentDay: Int,private val fragment: HomeFragment) : RecyclerView.Adapter<FixedCalendarRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "FixedCalendarRecyclerViewAdapter"
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_listitem_fixedweek, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.dayText.text = (position+1).toString()

        if (position < nbFullDaysArray.size) {
            val nbDay = nbFullDaysArray[position]

            if(nbDaysArray.contains(nbDay)){
                holder.dayText.alpha = 1F

            }  else {
                holder.dayText.alpha = 0.5F
            }
        }

        // currentDay is 1-based and position is 0-based, so the two are compared with an offset of
        // one. Both branches set colour, circle and font, so a reused holder never keeps an
        // earlier highlight.
        if(position == currentDay-1){
            holder.dayText.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.white, null))
            holder.circleFocusedLayout.isHidden(false)
            holder.dayText.typeface = ResourcesCompat.getFont(mContext, R.font.sf_bold)
        }
        else{
            holder.dayText.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.gray14, null))
            holder.circleFocusedLayout.isHidden(true)
            holder.dayText.typeface = ResourcesCompat.getFont(mContext, R.font.sf_medium)

        }

        // A tap is handled only when mContext is a MainActivity, and the fragment receives the
        // 0-based position.
        holder.parentLayout.setOnClickListener {
            when(mContext){
                is MainActivity -> {
                    fragment.fixedCalendarCellClicked(position)

                }
            }
        }
    }

    /**
     * For example, a maximum of 10 gives remainder 3 and result 7, so the count is 14. A maximum
     * of 14 stays 14, any maximum up to 7 gives 7, and an empty list gives 0.
     */
    override fun getItemCount(): Int {

        if (nbDaysArray.isEmpty()) {
            return 0
        }

        val max = Collections.max(nbDaysArray)

        if (max > 7) {
            val remainder = max % 7
            val result = max - remainder
            return if (remainder == 0) result else result + 7
        }

        return 7
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayText: TextView = itemView.findViewById(R.id.dayText)
        var circleFocusedLayout: RelativeLayout = itemView.findViewById(R.id.circleFocusedLayout)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)

    }
}
