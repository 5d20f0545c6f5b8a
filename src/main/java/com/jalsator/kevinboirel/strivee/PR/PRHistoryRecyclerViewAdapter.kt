/*
 * Shows a user's saved personal records for one movement or benchmark as a list, with one row per
 * UserPR, or a single placeholder row when isEmpty is set. Binding formats each stored value by
 * its unit and shows an Rx icon. A row's menu deletes the record through Api.user, removes it from
 * mRecords, posts a ChangePREvent and then brings the fit level workout history in line with the
 * records that remain. fetchData rebuilds a level for one record from the population scores sent
 * back by Api.data, storing them in the mutable fields that getLvl reads.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangePREvent
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundHalf
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getGender
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.getLvl
import com.jalsator.kevinboirel.strivee.Utils.getRepsNumberFromRounds
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgsHalf
import com.jalsator.kevinboirel.strivee.Utils.showSnackbar
import com.jalsator.kevinboirel.strivee.Utils.splitRoundsAndReps
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import kotlin.math.floor

/**
 * mRecords is shared with the caller and shrinks when a row is deleted. isEmpty switches both the
 * layout and the item count. unitUsed is the suffix for weight values and, when it is "lbs", the
 * switch for converting them. resultType, repsinrounds and timecap feed only the level maths in
 * fetchData.
 */
class PRHistoryRecyclerViewAdapter (internal val mContext: Context,
                                    internal val parentLayout: RelativeLayout?,
                                    internal val mRecords: ArrayList<UserPR>,
                                    private val unitUsed: String,
                                    internal val mPRID: String,
                                    internal val mBoxID: String,
                                    internal val mFL: String?,
                                    internal val mMainFL: ArrayList<String>,
                                    private val isBenchmark: Boolean,
                                    private val resultType: String,
                                    private val  repsinrounds: Int,
                                    private val timecap: Int,
                                    private val isEmpty: Boolean): RecyclerView.Adapter<PRHistoryRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "PRHistoryRecyclerViewAd"
    }

    private var isMinutes = false
    /**
     * Set by each fetchData call that gets a record, and used to choose how the capped scores are
     * merged for a "fortime" result.
     */
    private var mCappedLastOwnPR = false
    /**
     * Holds the level from the latest fetchData run that reached getLvl.
     */
    private var mLvlUpdated = 0

    /**
     * Both percentages are overwritten on every Api.data callback, even when no level is then
     * computed.
     */
    private var mPercentScaledMen = 0.00
    private var mPercentScaledWomen = 0.00
    /**
     * The last record's value as fetchData derived it, in rounds for a "rounds" result.
     */
    private var mValueLastOwnPR = 0.00
    /**
     * showLvl uses this value in place of mValueLastOwnPR whenever it is non-zero.
     */
    private var mValueLastOwnPRSeconds = 0.00

    /**
     * Cleared at the start of every fetchData call.
     */
    private val mValuesMenAssociate = ArrayList<Double>()
    private val mValuesWomenAssociate = ArrayList<Double>()

    /**
     * The comparison lists passed to getLvl. They are rebuilt only for "fortime", so other result
     * types keep whatever an earlier call left here.
     */
    private var mValuesMenAssociateLvl = ArrayList<Double>()
    private var mValuesWomenAssociateLvl = ArrayList<Double>()

    /**
     * The score lists from Api.data, converted to lbs when unitUsed is "lbs" and otherwise the
     * very lists the callback passed in.
     */
    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()
    /**
     * Replaced only when both capped lists arrive non-null; otherwise the values from an earlier
     * call stay.
     */
    private var mValuesMenCapped = ArrayList<Double>()
    private var mValuesWomenCapped = ArrayList<Double>()
    /**
     * Point at the same lists as mValuesMen and mValuesWomen for "time" and "maxtime" results.
     */
    private var mSecondsValuesMen = ArrayList<Double>()
    private var mSecondsValuesWomen = ArrayList<Double>()
    private val mValuesMenMinutes = ArrayList<Double>()
    private val mValuesWomenMinutes = ArrayList<Double>()


    /**
     * viewType is ignored because every row in one adapter uses the same layout, picked by
     * isEmpty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (isEmpty) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_prhistory_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_prhistory, parent, false)
        }
        return ViewHolder(view)
    }

    /**
     * With isEmpty set, nothing is bound, so the placeholder row keeps the content of its layout.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (!isEmpty) {

            val date = mRecords[position].date
            // A null date leaves the date text empty.
            holder.dateText?.text = date?.let { DateHelper.dateToSlash(it) }
            holder.namePRText?.text = mRecords[position].PRName

            // Two stored names are shown with a second workout label added in front, joined by a
            // slash.
            if (mRecords[position].PRName == "Open 18.4") {
                holder.namePRText?.text = "Open 20.3 / 18.4"

            } else if (mRecords[position].PRName == "Open 17.1") {
                holder.namePRText?.text = "Open 21.2 / 17.1"
            }

            val unit = mRecords[position].unit
            val value = mRecords[position].value

            // The named units are checked first, so unitUsed only decides the format when the
            // record is a weight.
            if (unit == "reps") {
                val valueInt = value.doubleToRoundInt()
                // Values 0 and 1 take the singular, so 1 shows "1 Rep" and 5 shows "5 Reps".
                if(valueInt < 2) {
                    holder.valuePRText?.text = "$valueInt Rep"
                } else {
                    holder.valuePRText?.text = "$valueInt Reps"
                }
            } else if (unit == "distance") {
                val valueInt = value.doubleToRoundInt()
                holder.valuePRText?.text = "$valueInt m"
            } else if (unit == "maxtime") {
                // The value is a count of seconds, rounded to an Int before conversion to a time
                // string.
                val seconds = value.doubleToRoundInt()
                holder.valuePRText?.text = seconds.convertSecondsValueToTime()
            } else if (mRecords[position].unit == "fortime") {
                // A capped "fortime" result stores the reps done by the cap, so it is shown as
                // reps. An uncapped or null-capped result stores seconds and is shown as a time.
                if (mRecords[position].capped != null) {
                    if (mRecords[position].capped == true) {
                        val valueInt = mRecords[position].value.doubleToRoundInt()
                        if (valueInt < 2) {
                            holder.valuePRText?.text = "$valueInt Rep"
                        } else {
                            holder.valuePRText?.text = "$valueInt Reps"
                        }
                    } else {
                        holder.valuePRText?.text = mRecords[position].value.doubleToRoundInt().convertSecondsValueToTime()
                    }
                } else {
                    holder.valuePRText?.text = mRecords[position].value.doubleToRoundInt().convertSecondsValueToTime()
                }
            } else if (unit == "rounds") {
                val repsinroundsDB = mRecords[position].repsinrounds
                // Without repsinrounds on the record, the value cannot be split and is shown as
                // plain reps.
                if(repsinroundsDB != null) {
                    val roundsDB = mRecords[position].rounds?:0
                    // splitRoundsAndReps reports the split through the callback. Any non-zero
                    // round count is shown in place of the reps.
                    value.doubleToRoundInt().splitRoundsAndReps(roundsDB, repsinroundsDB) { rounds, reps ->
                        if (rounds != 0) {
                            holder.valuePRText?.text = "+$rounds Rounds"
                        } else {
                            holder.valuePRText?.text = "$reps reps"
                        }
                    }
                } else {
                    val valueInt = value.doubleToRoundInt()
                    holder.valuePRText?.text = "$valueInt reps"
                }
            } else if (unit == "time") {
                holder.valuePRText?.text = value.doubleToRoundInt().convertSecondsValueToTime()
            } else if (unitUsed == "lbs") {
                val value2 = showLbsFromKgsHalf(value!!)
                if (value2 == floor(value2) && !value2.isInfinite()) {
                    holder.valuePRText?.text = "${showLbsFromKgs(value)}$unitUsed"
                } else {
                    holder.valuePRText?.text = "$value2$unitUsed"
                }
            } else {
                // In the unit kept as stored, a whole half-rounded value is printed through
                // doubleToRoundInt so no ".0" shows. Other values keep their half step.
                val value2 = value!!.doubleToRoundHalf()
                if (value2 == floor(value2) && !value2.isInfinite()) {
                    holder.valuePRText?.text = "${value.doubleToRoundInt()}$unitUsed"
                } else {
                    holder.valuePRText?.text = "${value2.doubleToRoundHalf()}$unitUsed"
                }
            }

            val isRx = mRecords[position].rxMode
            // A null rxMode hides the icon, the same as false.
            if (isRx != null) {
                if (isRx) {
                    holder.iconRxImage?.isHidden(false)
                } else {
                    holder.iconRxImage?.isHidden(true)
                }
            } else {
                holder.iconRxImage?.isHidden(true)
            }

            // The closure keeps the position from this bind. The rebind set off by
            // notifyItemRangeChanged after a delete gives the later rows fresh positions.
            holder.dots?.setOnClickListener(View.OnClickListener { e: View ->
                if (e.id == R.id.row_click_imageView1) {
                    val popupMenu = PopupMenu(mContext, e)
                    popupMenu.menuInflater.inflate(R.menu.menu, popupMenu.menu)
                    popupMenu.show()
                    popupMenu.setOnMenuItemClickListener {
                        // Only the delete item acts, but the listener returns true for every item,
                        // so each click counts as handled.
                        if (it.itemId == R.id.deletePR) {

                            val date = mRecords[position].date
                            val id = mRecords[position].id

                            // A record without a date or an id cannot be deleted from this menu.
                            if (date != null && id != null) {

                                // The coded date string is taken before the delete because the fit
                                // level workout for this record is matched by it afterwards.
                                val dateString = DateHelper.codeDateString(date)

                                Api.user.deleteUserPR(id) {

                                    // The record is removed from the list first and the
                                    // RecyclerView told next. The range change rebinds the rows
                                    // below so their menus use the shifted positions.
                                    mRecords.removeAt(position)
                                    notifyItemRemoved(position)
                                    notifyItemRangeChanged(position, mRecords.size)

                                    // Posted as soon as the delete succeeds, whatever happens in
                                    // the fit level sync after it.
                                    val events = ChangePREvent()
                                    EventBus.getDefault().post(events)

                                    // A missing user id or fit level stops only the sync; the
                                    // record is already deleted.
                                    val currentUserID = Api.user.currentUserID?: return@deleteUserPR
                                    val FL = mFL?: return@deleteUserPR

                                    // Keep the fit level workout history in line with the remaining records
                                    Api.FL.getLastFlworkout(currentUserID, mPRID) { flworkout, docID ->
                                        if (flworkout.id == dateString) {

                                            // The record at the end of mRecords becomes the
                                            // reference for the fit level history.
                                            if(mRecords.size >= 1) {

                                                // A null dateString on that record skips the sync
                                                // entirely, so the last fit level workout stays.
                                                val lastRecordDate = mRecords[mRecords.size - 1].dateString

                                                if (lastRecordDate != null) {
                                                    // This call yields the id of the history document
                                                    // that the date lookup below needs.
                                                    Api.FL.isFLworkoutExist(currentUserID, mPRID) { success, docIDHistory ->
                                                        if(success && docIDHistory != null) {
                                                            Api.FL.isFLworkoutHistoryWithDateExist(docIDHistory, lastRecordDate) { isExist ->
                                                                if (isExist) {

                                                                    // The history already has an entry for the new
                                                                    // reference date, so only the deleted workout is
                                                                    // removed.
                                                                    Api.FL.deleteLastFLWorkoutAfterSearch(currentUserID, docID, mPRID, dateString, mMainFL, FL, mBoxID) {
                                                                        Log.d(TAG, "completed: everything good")
                                                                    }
                                                                } else {
                                                                    // Otherwise a level is computed for the reference
                                                                    // record and stored in the history first. The
                                                                    // deleted workout is removed only after that write
                                                                    // completes.
                                                                    getGender(mContext) { gender ->
                                                                        fetchData(mRecords[mRecords.size - 1], gender) {lvl ->
                                                                            Api.FL.addFLworkoutsHistory(docIDHistory, lastRecordDate, lvl.toDouble()) {
                                                                                Api.FL.deleteLastFLWorkoutAfterSearch(currentUserID, docID, mPRID, dateString, mMainFL, FL, mBoxID) {
                                                                                    Log.d(TAG, "completed: everything good")
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
                                                // No records remain, so the workout is deleted with
                                                // nothing to replace it, and the snackbar appears
                                                // only when all three conditions hold.
                                                Api.FL.deleteLastFLWorkoutAfterSearch(currentUserID, docID, mPRID, dateString, mMainFL, FL, mBoxID) {
                                                    Log.d(TAG, "completed: everything good")
                                                    if (App.fitlevellaunched && App.userCurrentlyPremium && parentLayout != null) {
                                                        mContext.showSnackbar(parentLayout)
                                                    }
                                                }
                                            }

                                        } else {
                                            // The latest fit level workout is not the deleted
                                            // record, so only the history entry for the deleted
                                            // date is removed.
                                            Log.d(TAG, "onSuccess: @CF2")
                                            Api.FL.deleteLastFLWorkoutHistory(docID, dateString) {
                                                Log.d(TAG, "completed: alright")
                                            }
                                        }
                                    }
                                    // Logged as soon as the sync is started, before any of its
                                    // callbacks run.
                                    Log.d(TAG, "completed: DELETE")
                                }
                            }
                        }
                        true
                    }
                }
            })


        }
    }

    /**
     * Takes the seconds value when it is non-zero and otherwise the stored value, then passes it
     * to getLvl with the same lists fetchData fills.
     */
    private fun showLvl(fadeIn: Boolean, gender: Int) {

        val value = if (mValueLastOwnPRSeconds != 0.00) {
            mValueLastOwnPRSeconds
        } else {
            mValueLastOwnPR
        }

        getLvl(resultType, unitUsed, value, mValuesMen, mValuesMenAssociateLvl, mValuesWomen, mValuesWomenAssociateLvl, mPercentScaledWomen, mPercentScaledMen, gender, mCappedLastOwnPR)
    }

    /**
     * The level is computed after an async Api.data call. completed runs only when the score check
     * below passes, so callers get nothing when the data is missing. A null userPR keeps the value
     * and capped flag from the previous call.
     */
    fun fetchData(userPR: UserPR?, gender: Int, completed: (level: Int) -> Unit) {

        mValuesMenAssociate.clear()
        mValuesWomenAssociate.clear()

        if (userPR != null) {

            // A null capped is treated like false.
            mCappedLastOwnPR = false
            if (userPR.capped != null) {
                if (userPR.capped == true) {
                    mCappedLastOwnPR = true
                }
            }

            val repsinroundsUserPR = userPR.repsinrounds
            // A rounds result is turned into rounds, as UpdatePRFragment does (e.g. 250 reps at 50
            // a round give 5.0). A null value is read as 0.
            val valueUserPR = userPR.value ?: 0.00
            mValueLastOwnPR = if (repsinroundsUserPR != null && resultType == "rounds" && repsinroundsUserPR != 0) {
                val roundsUserPR = userPR.rounds ?: 0
                // With repsinrounds at -1 the value is taken as rounds plus a fraction. For
                // example, rounds 3 and value 8 give 3 + 8 / 4 = 5.0.
                if (repsinroundsUserPR == -1) roundsUserPR + valueUserPR / (1 + roundsUserPR)
                else getRepsNumberFromRounds(valueUserPR.doubleToRoundInt(), roundsUserPR, repsinroundsUserPR).toDouble() / repsinroundsUserPR
            } else {
                valueUserPR
            }
        }

        // Every list, percentage and level field written in this callback is shared with showLvl
        // and later calls.
        Api.data.getDataFromBaseSingleMovement(mPRID, isBenchmark) { menScores, womenScores, menCapped, womenCapped, percentScaledMen, percentScaledWomen ->

            mPercentScaledMen = percentScaledMen
            mPercentScaledWomen = percentScaledWomen

            // A level needs either men's and women's scores, or both capped lists, non-empty.
            // Otherwise the callback ends without calling completed.
            if ((menScores.isNotEmpty() && womenScores.isNotEmpty())
                    || ((menCapped != null && womenCapped != null) && (menCapped.isNotEmpty() && womenCapped.isNotEmpty()))) {

                // Only the main scores are converted to lbs. The capped lists are copied as they
                // arrive.
                if (unitUsed == "lbs") {

                    mValuesMen = ArrayList()
                    mValuesWomen = ArrayList()

                    for (value1 in menScores) {
                        mValuesMen.add(getLbsFromKgsWithOneDecimal(value1))
                    }

                    for (value1 in womenScores) {
                        mValuesWomen.add(getLbsFromKgsWithOneDecimal(value1))
                    }

                    if (menCapped != null && womenCapped != null) {
                        mValuesMenCapped = menCapped
                        mValuesWomenCapped = womenCapped
                    }

                } else {
                    mValuesMen = menScores
                    mValuesWomen = womenScores

                    if (menCapped != null && womenCapped != null) {
                        mValuesMenCapped = menCapped
                        mValuesWomenCapped = womenCapped
                    }
                }
                @Suppress
                val minMen = mValuesMen.minOrNull()
                val maxMen = mValuesMen.maxOrNull()
                @Suppress
                val minWomen = mValuesWomen.minOrNull()
                val maxWomen = mValuesWomen.maxOrNull()

                // For "time" and "maxtime" the seconds lists only alias the scores, and the lists
                // passed to getLvl are not rebuilt.
                if (resultType == "time" || resultType == "maxtime") {
                    mSecondsValuesMen = mValuesMen
                    mSecondsValuesWomen = mValuesWomen
                } else if (resultType == "fortime") {
                    val cappedArrayMen = ArrayList<Double>()
                    val cappedArrayWomen = ArrayList<Double>()
                    val reps = repsinrounds.toDouble()
                    // A capped own record is compared on the reps scale. Each finisher counts as
                    // having done all repsinrounds reps, and the capped scores follow as reported.
                    if (mCappedLastOwnPR) {
                        val plusZeroMen = ArrayList<Double>()
                        val plusZeroWomen = ArrayList<Double>()
                        // One copy of reps per score (3 scores add 3), before the capped values
                        // are appended.
                        for (i in 0 until mValuesMen.size) {
                            plusZeroMen.add(reps)
                        }
                        for (i in 0 until mValuesWomen.size) {
                            plusZeroWomen.add(reps)
                        }
                        plusZeroMen.addAll(mValuesMenCapped)
                        plusZeroWomen.addAll(mValuesWomenCapped)
                        mValuesMenAssociateLvl = plusZeroMen
                        mValuesWomenAssociateLvl = plusZeroWomen
                    } else {
                        Log.d(TAG, "onCompletion: #error5 $mValuesMenCapped")
                        Log.d(TAG, "onCompletion: #error5 $mValuesWomenCapped")
                        // An uncapped own record is compared on the time scale. Each capped score
                        // z becomes timecap plus the reps it was short, so timecap 600,
                        // repsinrounds 100 and z 80 give 620.
                        for (z in mValuesMenCapped) {
                            cappedArrayMen.add(timecap.toDouble() + (repsinrounds.toDouble() - z))
                        }
                        for (z in mValuesWomenCapped) {
                            cappedArrayWomen.add(timecap.toDouble() + (repsinrounds.toDouble() - z))
                        }
                        // Copied so that appending the capped times does not change mValuesMen or
                        // mValuesWomen.
                        mValuesMenAssociateLvl = ArrayList(mValuesMen)
                        mValuesWomenAssociateLvl = ArrayList(mValuesWomen)
                        mValuesMenAssociateLvl.addAll(cappedArrayMen)
                        mValuesWomenAssociateLvl.addAll(cappedArrayWomen)
                    }
                }
                // The level is stored in mLvlUpdated and then handed to the caller.
                mLvlUpdated = getLvl(resultType, unitUsed, mValueLastOwnPR, mValuesMen, mValuesMenAssociateLvl, mValuesWomen, mValuesWomenAssociateLvl, mPercentScaledWomen, mPercentScaledMen, gender, mCappedLastOwnPR)
                completed(mLvlUpdated)
            }
        }
    }

    override fun getItemCount(): Int {
        // The placeholder layout takes exactly one row.
        return if (isEmpty) 1 else mRecords.size
    }

    /**
     * Each view is looked up once per holder. The nullable views are used through ?., so one
     * missing from the inflated layout is skipped when binding. This parentLayout is the row's own
     * and not the adapter's snackbar parent.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var valuePRText: TextView? = null
        var dateText: TextView? = null
        var namePRText: TextView? = null
        var parentLayout: RelativeLayout
        var dots: ImageView? = null
        var iconRxImage: ImageView? = null

        init {
            valuePRText = itemView.findViewById(R.id.valuePRText)
            dateText = itemView.findViewById(R.id.dateText)
            namePRText = itemView.findViewById(R.id.namePRText)
            parentLayout = itemView.findViewById(R.id.parentLayout)
            dots = itemView.findViewById(R.id.row_click_imageView1)
            iconRxImage = itemView.findViewById(R.id.iconRxImage)
        }
    }
}
