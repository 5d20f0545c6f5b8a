/*
 * Shows one checklist of fitness-level items, picked by stepNumber from five catalogues, and marks
 * the items the user already has a record for. The catalogues are fetched once when the adapter is
 * built. Counting, binding and tapping all read the same catalogue, so a position always means the
 * same item. onBindViewHolder matches each item name against mUserRecords by PRName, strikes the
 * name through, fills the check circle and formats the record value by its unit. A tap calls
 * changeValuePR, which packs the item and any matching record into an Intent for
 * LogWorkoutActivity and starts it from the hosting FitLevelAnalysisActivity.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.BenchmarksWod
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.UserPRSort
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundHalf
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgsHalf
import com.jalsator.kevinboirel.strivee.Utils.splitRoundsAndReps
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import com.google.gson.Gson

import java.io.Serializable
import kotlin.math.floor

/**
 * Unless isEmpty is true, mUserRecords must be non-null, because binding dereferences it with !!.
 * mContext must be a FitLevelAnalysisActivity, because changeValuePR casts it to one before
 * launching.
 */
class FLPRListRecyclerViewAdapter(private val mContext: Context, private val mUserRecords: ArrayList<UserPR>?, private val unitUsed: String, private val stepNumber: Int, private val isEmpty: Boolean) :
    RecyclerView.Adapter<FLPRListRecyclerViewAdapter.ViewHolder>() {
    /**
     * stepNumber selects the catalogue: 0 is openCategory, 1 liftCategory, 2 gymCategory, 3
     * cardioCategory and 4 benchmarksCategory. getItemCount, onBindViewHolder and changeValuePR
     * all keep this mapping.
     */
    private val openCategory = BenchmarksWod.fetchFLList(0)
    private val liftCategory = UserPRSort.fetchFLList(0)
    private val gymCategory = UserPRSort.fetchFLList(1)
    private val cardioCategory = UserPRSort.fetchFLList(2)
    private val benchmarksCategory = BenchmarksWod.fetchFLList(1)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var valuePRText: TextView = itemView.findViewById(R.id.valuePRText)
        var namePRText: TextView = itemView.findViewById(R.id.namePRText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
        var checkRelativeLayout: RelativeLayout = itemView.findViewById(R.id.checkRelativeLayout)
        // Saved when the holder is created, before any binding changes it, so a recycled row can
        // get its plain circle back when it shows an item without a record.
        val defaultCheckBackground = checkRelativeLayout.background

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (isEmpty) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_analysispr, parent, false)

        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_analysispr, parent, false)

        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        // Any stepNumber outside 0 to 4 yields zero rows, so binding and tapping never run for it.
        return when (stepNumber) {
            0 -> openCategory.size
            1 -> liftCategory.size
            2 -> gymCategory.size
            3 -> cardioCategory.size
            4 -> benchmarksCategory.size
            else -> 0
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are recycled, so the value text, strike-through and circle are reset first.
        // Otherwise a row that last showed a recorded item would keep its marks for an item
        // without a record.
        holder.valuePRText.text = ""
        // ANDing with the inverted flag clears only the strike-through bit and leaves the other
        // paint flags as they were.
        holder.namePRText.paintFlags = holder.namePRText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        holder.checkRelativeLayout.background = holder.defaultCheckBackground
        val namePR: String? = when (stepNumber) {
            0 -> openCategory[position].name
            1 -> liftCategory[position].name
            2 -> gymCategory[position].name
            3 -> cardioCategory[position].name
            4 -> benchmarksCategory[position].name
            else -> ""
        }
        holder.namePRText.text = namePR


        // Only the shown label changes. namePR keeps the catalogue name, so record matching and
        // the tap still use "Open 18.4" or "Open 17.1".
        if (namePR == "Open 18.4") {
            holder.namePRText.text = "Open 20.3 / 18.4"

        } else if (namePR == "Open 17.1") {
            holder.namePRText.text = "Open 21.2 / 17.1"

        }
        // With isEmpty true, no record is looked at and every row stays unmarked.
        if (!isEmpty) {
            if (mUserRecords!!.isNotEmpty()) {
                // The loop does not stop at the first match. If several records share the name,
                // each one rewrites the text, so the last match's value is shown.
                for (pr in mUserRecords) {
                    if (pr.PRName != null && pr.PRName == namePR) {
                        holder.namePRText.paintFlags = holder.namePRText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.checkRelativeLayout.background = ContextCompat.getDrawable(mContext, R.drawable.circle_black)
                        // A matching record with a null unit still gets the strike-through and
                        // filled circle, but its value text stays empty.
                        if (pr.unit != null) {
                            when {
                                pr.unit == "reps" -> {
                                    val valueDouble = pr.value.doubleToRoundInt()
                                    // Values under 2 take the singular label, so 1 shows "1 Rep"
                                    // and 3 shows "3 Reps".
                                    if (valueDouble < 2) {
                                        holder.valuePRText.text = "$valueDouble Rep"
                                    } else {
                                        holder.valuePRText.text = "$valueDouble Reps"
                                    }
                                }
                                pr.unit == "distance" -> {
                                    val valueDouble = pr.value.doubleToRoundInt()
                                    holder.valuePRText.text = "$valueDouble m"
                                }
                                // "maxtime" and "time" are handled the same way: the value is
                                // rounded and shown through convertSecondsValueToTime.
                                pr.unit == "maxtime" -> {
                                    holder.valuePRText.text = pr.value.doubleToRoundInt().convertSecondsValueToTime()

                                }
                                pr.unit == "time" -> {
                                    holder.valuePRText.text = pr.value.doubleToRoundInt().convertSecondsValueToTime()
                                }
                                pr.unit == "fortime" -> {
                                    // When capped is true, the value is the reps reached within
                                    // the cap and is shown as reps. When capped is false or null,
                                    // it is shown as a time.
                                    pr.capped?.let {

                                        if (it) {
                                            val valueDouble = pr.value.doubleToRoundInt()
                                            if (valueDouble < 2) {
                                                holder.valuePRText.text = "$valueDouble Rep"
                                            } else {
                                                holder.valuePRText.text = "$valueDouble Reps"
                                            }
                                        } else {
                                            holder.valuePRText.text = pr.value.doubleToRoundInt().convertSecondsValueToTime()
                                        }
                                    } ?: run {
                                        holder.valuePRText.text = pr.value.doubleToRoundInt().convertSecondsValueToTime()
                                    }

                                }

                                pr.unit == "rounds" -> {
                                    val value = pr.value
                                    // With repsinrounds present, the value is split using the
                                    // record's round count (0 when null) and the reps per round. A
                                    // non-zero round count shows only "+N Rounds", and a zero
                                    // count shows the reps. Without repsinrounds, the whole value
                                    // is shown as reps.
                                    pr.repsinrounds?.let {

                                        val roundsCalcul = pr.rounds?.toInt() ?: 0
                                        value.doubleToRoundInt().splitRoundsAndReps(roundsCalcul, it.toInt()) { rounds, reps ->
                                            if (rounds != 0) {
                                                holder.valuePRText.text = "+$rounds Rounds"
                                            } else {
                                                holder.valuePRText.text = "$reps reps"

                                            }
                                        }
                                    } ?: run {
                                        val valueDouble = value.doubleToRoundInt()
                                        holder.valuePRText.text = "$valueDouble reps"
                                    }
                                }

                                else -> {
                                    // Capitalises the first letter of unitUsed, so "kgs" becomes
                                    // "Kgs". unitUsed needs at least one character, or
                                    // substring(0, 1) throws.
                                    val firstLettreUnit = unitUsed.substring(0, 1).uppercase()
                                    val lastPartUnit = unitUsed.substring(1)
                                    val resultPart = firstLettreUnit + lastPartUnit

                                    if (unitUsed == "kgs") {
                                        // A null value leaves the text empty. If the half-rounded
                                        // value is whole, it is shown in its doubleToRoundInt
                                        // form. Otherwise it is shown with its fraction: for 72.5,
                                        // floor gives 72.0, so the comparison fails.
                                        pr.value?.let {

                                            val aiz = it.doubleToRoundHalf()
                                            val aizBool = aiz == floor(aiz)
                                            // The isInfinite test is needed because floor of
                                            // infinity is infinity, so the equality alone would
                                            // accept it.
                                            if (aizBool && !aiz.isInfinite()) { //Si le resultat est un nombre rond et pas infini
                                                holder.valuePRText.text = "${it.doubleToRoundInt()}$resultPart"
                                            } else {
                                                holder.valuePRText.text = "${aiz.doubleToRoundHalf()}$resultPart"
                                            }
                                        }
                                    } else { //Si l'unité actuel est lbs
                                        // Any unitUsed other than "kgs" lands here. The kgs branch
                                        // formats the value with doubleToRoundHalf and
                                        // doubleToRoundInt, while this one formats it with
                                        // showLbsFromKgsHalf and showLbsFromKgs.
                                        pr.value?.let {

                                            val aiz = it.showLbsFromKgsHalf()
                                            val aizBool = aiz == floor(aiz)
                                            if (aizBool && !aiz.isInfinite()) { //Si le resultat est un nombre rond et pas infini
                                                holder.valuePRText.text = "${it.showLbsFromKgs()}$resultPart"
                                            } else {
                                                holder.valuePRText.text = "${aiz}$resultPart"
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

        // The listener is replaced on every bind and captures the position of that bind, so a tap
        // opens the item the row currently shows.
        holder.parentLayout.setOnClickListener {
            changeValuePR(position)
        }
    }

    /**
     * onSuccess runs once for every record whose PRName equals the given name. A null or empty
     * list means it never runs. Callers overwrite the same extra, so the last match wins.
     */
    private fun getPRWithName(PRName: String?, onSuccess: (PR: UserPR) -> Unit) {
        if (mUserRecords != null && mUserRecords.isNotEmpty()) {
            for (record in mUserRecords) {
                if (record != null && record.PRName == PRName) {
                    onSuccess(record)
                }
            }
        }
    }


    /**
     * Each step sets benchmarkName, PRID, workoutType and a source flag, and adds the matching
     * record as Gson JSON under "FLAPRSet" when one exists. With no match, that extra is absent.
     */
    private fun changeValuePR(position: Int) {
        val returnIntent = Intent(mContext, LogWorkoutActivity::class.java)

        when (stepNumber) {
            0 -> {
                val benchmarkName = openCategory[position]
                returnIntent.putExtra("benchmarkName", benchmarkName.name)
                returnIntent.putExtra("PRID", benchmarkName.id)
                returnIntent.putExtra("FLABench", true)
                getPRWithName(benchmarkName.name) { userResult ->
                    returnIntent.putExtra("FLAPRSet", Gson().toJson(userResult))
                }
                // The benchmark details travel as a HashMap cast to Serializable. movements must
                // be non-null because of !!. The timecap and FL keys are only present when those
                // fields are non-null.
                val array: MutableMap<String, Any?> = HashMap()
                array["benchmarkID"] = benchmarkName.id
                array["type"] = benchmarkName.resultType
                array["descriptionBenchmark"] = benchmarkName.description
                array["movementsBenchmark"] = benchmarkName.movements!!
                array["titleBenchmark"] = benchmarkName.title
                array["repsinrounds"] = benchmarkName.repsinrounds
                benchmarkName.timecap?.let { array["timecap"] = it }
                benchmarkName.FL?.let { array["FL"] = it }

                returnIntent.putExtra("arrayBenchmark", array as Serializable)
                returnIntent.putExtra("workoutType", benchmarkName.resultType)

            }
            1 -> {
                val movement = liftCategory[position]
                returnIntent.putExtra("benchmarkName", movement.name)
                // Catalogue steps 1 to 3 mark the launch with "FLAMovement" and send no details
                // map. Steps 0 and 4 use "FLABench" and send the map.
                returnIntent.putExtra("FLAMovement", true)
                returnIntent.putExtra("PRID", movement.id)
                getPRWithName(movement.name) { userResult ->
                    returnIntent.putExtra("FLAPRSet", Gson().toJson(userResult))
                }
                returnIntent.putExtra("workoutType", movement.resultType)

            }
            2 -> {
                val movement = gymCategory[position]
                returnIntent.putExtra("benchmarkName", movement.name)
                returnIntent.putExtra("FLAMovement", true)
                returnIntent.putExtra("PRID", movement.id)
                getPRWithName(movement.name) { userResult ->
                    returnIntent.putExtra("FLAPRSet", Gson().toJson(userResult))
                }
                returnIntent.putExtra("workoutType", movement.resultType)

            }
            3 -> {
                val movement = cardioCategory[position]
                returnIntent.putExtra("benchmarkName", movement.name)
                returnIntent.putExtra("FLAMovement", true)
                returnIntent.putExtra("PRID", movement.id)
                getPRWithName(movement.name) { userResult ->
                    returnIntent.putExtra("FLAPRSet", Gson().toJson(userResult))
                }
                returnIntent.putExtra("workoutType", movement.resultType)

            }
            4 -> {
                val benchmarkName = benchmarksCategory[position]
                returnIntent.putExtra("benchmarkName", benchmarkName.name)
                returnIntent.putExtra("PRID", benchmarkName.id)
                returnIntent.putExtra("FLABench", true)
                getPRWithName(benchmarkName.name) { userResult ->
                    returnIntent.putExtra("FLAPRSet", Gson().toJson(userResult))
                }
                val array: MutableMap<String, Any?> = HashMap()
                array["benchmarkID"] = benchmarkName.id
                array["type"] = benchmarkName.resultType
                array["descriptionBenchmark"] = benchmarkName.description
                array["movementsBenchmark"] = benchmarkName.movements!!
                array["titleBenchmark"] = benchmarkName.title
                array["repsinrounds"] = benchmarkName.repsinrounds
                benchmarkName.timecap?.let { array["timecap"] = it }
                benchmarkName.FL?.let { array["FL"] = it }

                returnIntent.putExtra("arrayBenchmark", array as Serializable)
                returnIntent.putExtra("workoutType", benchmarkName.resultType)

            }
            else -> {
                // An unknown step only logs and returns, so no activity is started.
                Log.d(TAG, "goToNextFragment: NONE")
                return
            }
        }
        // The launch goes through the cast hosting activity with request code 1, so that activity
        // receives the result.
        returnIntent.putExtra("fromFitLevelAnalysis", true)
        (mContext as FitLevelAnalysisActivity).startActivityForResult(returnIntent, 1)

    }

    companion object {
        /**
         * Log tag, used by the unknown-step message in changeValuePR.
         */
        private const val TAG = "PRListRecyclerViewAdapt"
    }

}
