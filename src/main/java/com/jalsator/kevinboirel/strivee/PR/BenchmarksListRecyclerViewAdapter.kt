/*
 * Shows a list of benchmark workouts in which section header rows and workout rows share one
 * layout, and each workout row shows the user's best result. onBindViewHolder reads
 * mPRList[position]. A header row gets its category name and colour. A workout row gets its name,
 * then the adapter scans mUserRecords for records whose PRName matches and formats each one
 * according to its unit. Tapping a workout row starts UpdatePRActivity with the workout's fields
 * and the adapter's settings passed as extras. unitUsed picks how weights are shown, and isEmpty
 * skips the record lookup entirely.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.BenchmarksWod
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundHalf
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgsHalf
import com.jalsator.kevinboirel.strivee.Utils.splitRoundsAndReps
import java.io.Serializable
import kotlin.math.floor

/**
 * mPRList drives the rows and mUserRecords is only searched by name. unitUsed is compared with
 * "kgs" and also becomes the weight suffix. gender, boxID and mCategory are used only as extras
 * for UpdatePRActivity.
 */
class BenchmarksListRecyclerViewAdapter(private val mContext: Context, private val mPRList: ArrayList<BenchmarksWod>, private val mUserRecords: ArrayList<UserPR>, private val unitUsed: String, private val gender: Int, private val mCategory: String, private val boxID: String, private val isEmpty: Boolean) : RecyclerView.Adapter<BenchmarksListRecyclerViewAdapter.ViewHolder>() {

    /**
     * Caches every view of the shared row layout; onBindViewHolder toggles the header part and the
     * workout part on the same holder.
     */
    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var valuePRText: TextView = itemView.findViewById(R.id.valuePRText)
        var namePRText: TextView = itemView.findViewById(R.id.namePRText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
        var linearSectionLayout: LinearLayout = itemView.findViewById(R.id.linearSectionLayout)
        var linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
        var nameCategoryText: TextView = itemView.findViewById(R.id.nameCategoryText)
        var pointColor: TextView = itemView.findViewById(R.id.pointColor)
        var borderBottom: View = itemView.findViewById(R.id.borderBottom)
        var borderBottomSection: View = itemView.findViewById(R.id.borderBottomSection)
    }

    /**
     * Every row, header or workout, is inflated from layout_listitem_pr; which part is visible is
     * decided at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if(isEmpty) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_pr,
                    parent, false)
        } else{
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_pr,
                    parent, false)
        }
        return ViewHolder(view)
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Holders are recycled, so each branch hides the other branch's layout and border and
        // resets the height. Without this, a header could keep a stale workout part, or the
        // reverse.
        if(mPRList[position].sectionHeader) {
            holder.nameCategoryText.text = mPRList[position].name
            // colorCategory is a colour resource ID and must be resolved through
            // ContextCompat.getColor before it can be used as a colour.
            holder.pointColor.setTextColor(ContextCompat.getColor(mContext, mPRList[position].colorCategory))
            holder.linearLayout.visibility = View.GONE
            holder.linearSectionLayout.isHidden(false)
            holder.borderBottomSection.isHidden(false)
            holder.borderBottom.visibility = View.GONE
            // layoutParams.height is in pixels, and requestLayout makes the new height take effect
            // on a recycled view. The click listener is cleared so a header reused from a workout
            // row does not open the editor.
            holder.parentLayout.layoutParams.height = 150
            holder.parentLayout.setOnClickListener(null)
            holder.parentLayout.requestLayout()
        } else {
            holder.linearSectionLayout.visibility = View.GONE
            holder.linearLayout.isHidden(false)
            holder.namePRText.text = mPRList[position].name

            // Only the label changes; the stored name is still used for record matching and for
            // the PRName extra.
            if(mPRList[position].name == "Open 18.4") {
                holder.namePRText.text = "Open 20.3 / 18.4"
            } else if (mPRList[position].name == "Open 17.1") {
                holder.namePRText.text = "Open 21.2 / 17.1"
            }
            holder.borderBottomSection.visibility = View.GONE
            holder.borderBottom.isHidden(false)
            holder.parentLayout.layoutParams.height = 100
            holder.parentLayout.requestLayout()



            // Cleared first so a recycled row shows nothing when no record matches or isEmpty is
            // true.
            holder.valuePRText.text = ""


            if(!isEmpty){
                // Every record is checked, and a later matching record overwrites the text set by
                // an earlier one.
                for(userRecord in mUserRecords){
                    if(userRecord.PRName != null) {

                        if(userRecord.PRName == mPRList[position].name) {
                            if(userRecord.unit != null) {
                                // Values below 2 take the singular, so 1 shows "1 Rep" and 5 shows
                                // "5 Reps".
                                if(userRecord.unit == "reps") {
                                    val reps = doubleToRoundInt(userRecord.value)
                                    if(reps < 2) {
                                        holder.valuePRText.text = "$reps Rep"
                                    } else {
                                        holder.valuePRText.text = "$reps Reps"
                                    }
                                } else if(userRecord.unit == "distance") {
                                    val meters = doubleToRoundInt(userRecord.value)
                                    holder.valuePRText.text = "$meters m"
                                } else if (userRecord.unit == "maxtime") {
                                    // "maxtime" and "time" are both treated as seconds and
                                    // formatted the same way.
                                    val seconds = doubleToRoundInt(userRecord.value)
                                    holder.valuePRText.text = convertSecondsValueToTime(seconds)
                                } else if(userRecord.unit == "time") {
                                    val seconds = doubleToRoundInt(userRecord.value)
                                    holder.valuePRText.text = convertSecondsValueToTime(seconds)
                                } else if (userRecord.unit == "fortime") {
                                    // For "fortime", a capped result holds a rep count; an
                                    // uncapped result, or one whose capped flag is null, holds
                                    // seconds.
                                    if(userRecord.capped != null) {
                                        if (userRecord.capped == true) {
                                            val reps = doubleToRoundInt(userRecord.value)
                                            if(reps < 2) {
                                                holder.valuePRText.text = "$reps Rep"
                                            } else {
                                                holder.valuePRText.text = "$reps Reps"
                                            }
                                            } else if (userRecord.capped == false) {
                                                val seconds = doubleToRoundInt(userRecord.value)
                                                holder.valuePRText.text = convertSecondsValueToTime(seconds)
                                            }
                                    } else {
                                        val seconds = doubleToRoundInt(userRecord.value)
                                        holder.valuePRText.text = convertSecondsValueToTime(seconds)
                                    }

                                } else if(userRecord.unit == "rounds") {
                                    val ValueFromServer = userRecord.value
                                    // When reps per round are known, the total is split using the
                                    // round count (0 if null). Nonzero rounds show as "+N Rounds";
                                    // otherwise the reps show.
                                    if(userRecord.repsinrounds != null) {
                                        val valueAsRounds = userRecord.repsinrounds!!.toInt()
                                        val valueFromServerInt = doubleToRoundInt(ValueFromServer)
                                        val roundNumber = if(userRecord.rounds != null) userRecord.rounds!!.toInt() else 0
                                        splitRoundsAndReps(valueFromServerInt, roundNumber, valueAsRounds){rounds, reps ->
                                            if(rounds != 0) {
                                                holder.valuePRText.text = "+$rounds Rounds"
                                            } else {
                                                holder.valuePRText.text = "$reps reps"
                                            }
                                        }
                                    } else {
                                        // Without reps per round, the value is shown as a plain
                                        // rep count.
                                        val ValueFromServer = doubleToRoundInt(ValueFromServer)
                                        holder.valuePRText.text = "$ValueFromServer reps"
                                    }
                                }
                                else {
                                    // Any other unit is treated as a weight. The suffix is
                                    // unitUsed with its first letter uppercased, so "kgs" becomes
                                    // "Kgs" and a whole value of 100 shows as "100Kgs".
                                    val unitUsedWithCap = unitUsed.substring(0,1).uppercase() + unitUsed.substring(1)
                                    // A half-rounded result that is whole (for example 62.0) is
                                    // shown without decimals using doubleToRoundInt on the
                                    // original value; a value such as 62.5 keeps its decimal.
                                    if(unitUsed == "kgs") {
                                        val kgsValue = doubleToRoundHalf(userRecord.value!!)
                                        // Whole values are shown without decimals
                                        if(kgsValue == floor(kgsValue) && !kgsValue.isInfinite()) {
                                            holder.valuePRText.text =  "${doubleToRoundInt(userRecord.value)}$unitUsedWithCap"
                                        } else {
                                            holder.valuePRText.text =  "${doubleToRoundHalf(kgsValue)}$unitUsedWithCap"
                                        }
                                    } else {
                                        // Any unitUsed other than "kgs" goes through
                                        // showLbsFromKgsHalf. Whole results are displayed with
                                        // showLbsFromKgs instead, and the rest are displayed as
                                        // returned.
                                        val lbsValue = showLbsFromKgsHalf(userRecord.value!!)
                                        if(lbsValue == floor(lbsValue) && !lbsValue.isInfinite()) {
                                            holder.valuePRText.text = "${showLbsFromKgs(userRecord.value!!)}$unitUsedWithCap"
                                        } else {
                                            holder.valuePRText.text = "$lbsValue$unitUsedWithCap"
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // The listener captures the position from this bind and reads mPRList when tapped.
            // isBenchmark is always true here.
            holder.parentLayout.setOnClickListener(View.OnClickListener {
                val currentItem = mPRList[position]
                val intent = Intent(mContext, UpdatePRActivity::class.java)
                intent.putExtra("PRName", currentItem.name)
                intent.putExtra("resultType", currentItem.resultType)
                intent.putExtra("unitUsed", unitUsed)
                intent.putExtra("gender", gender)
                intent.putExtra("boxID", boxID)
                intent.putExtra("isBenchmark", true)
                intent.putExtra("titleBenchmark", currentItem.title)
                intent.putExtra("descriptionBenchmark", currentItem.description)
                intent.putExtra("repsinrounds", currentItem.repsinrounds)
                intent.putExtra("categoryPR", mCategory)
                intent.putExtra("PRID", currentItem.id)
                // The cast makes putExtra take the Serializable overload; a null value still
                // passes through the nullable cast.
                intent.putExtra("movementsBenchmark", currentItem.movements as Serializable?)
                // FL, mainFL and timecap are added only when non-null, so the receiving screen
                // sees them as absent otherwise.
                currentItem.FL?.let{
                    intent.putExtra("FL", it)
                }
                currentItem.mainFL?.let{
                    intent.putExtra("mainFL", it as Serializable)
                }
                currentItem.timecap?.let{
                    intent.putExtra("timecap", it)
                }
                mContext.startActivity(intent)
            })

        }
    }

    /**
     * The count includes the section header rows, because they are entries of mPRList too.
     */
    override fun getItemCount(): Int {
        return mPRList.size
    }


    companion object {

        private const val TAG = "PRListRecyclerViewAdapt"
    }

}
