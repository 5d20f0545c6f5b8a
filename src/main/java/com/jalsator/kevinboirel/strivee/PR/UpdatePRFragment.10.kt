package com.jalsator.kevinboirel.strivee.PR

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Utils.ChangePREvent
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getRepsNumberFromRounds
import com.jalsator.kevinboirel.strivee.Utils.updateFL
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper

import java.util.Calendar
import java.util.Date

import jp.wasabeef.blurry.Blurry

import org.greenrobot.eventbus.EventBus

class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {



    private lateinit var mViewPager: ViewPager
    private lateinit var mSliderAdapter: SliderAdapter
    private lateinit var mDateText: TextView
    private var mDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var timecap: Int = 0
    private var repsinrounds: Int = 0
    private lateinit var blurGraphView: RelativeLayout

    lateinit var mContext: Context
    private var mCappedLastOwnPR = false
    var mFL: String? = null
    private var mLastPR: UserPR? = null
    var mMainFL: ArrayList<String>? = null
    private var mValueLastOwnPR: Double = 0.0
    private var viewAnalysisLayoutIsBlurred = false
    private var mPRName: String? = ""
    var mPRID: String = ""
    private var mResultType: String = "time"
    private var mUnitUsed: String = "kgs"
    private var mDateToPR: Date = Date()
    private var mDataSet: ArrayList<UserPR> = ArrayList()
    var mBoxID: String = ""



    private var isBenchmark = false

    companion object{

        /**
         * Counts the values of lst into consecutive buckets of width size, keyed by each bucket's
         * start. lst must be non-empty and sorted ascending, because its last element is taken as
         * the maximum. For example, lst [1, 2, 5], size 3 and start 0 give {0: 2, 3: 1}.
         */
        private fun group(lst:List<Double>, size:Int, start:Double):Map<Int, Int>{
            var start = start
            var res:MutableMap<Int, Int> = mutableMapOf()

            var end = start + size - 1
            // Buckets stop once a start passes the last value, so the final bucket always contains
            // that value.
            while (start <= lst[lst.size-1]) {
                var count = 0
                for (i in lst) {
                    if (i in start..end) {
                        count++
                    }
                }
                res[start.toInt()] = count
                start = end + 1
                end = start + size - 1
            }
            return res

        }

        fun colorizeDatePicker(datePicker:DatePicker) {
            val datepickerId = Resources.getSystem().getIdentifier("day", "id", "android")
            val monthPickerId = Resources.getSystem().getIdentifier("month", "id", "android")
            val yearPickerId = Resources.getSystem().getIdentifier("year", "id", "android")

            // The cast throws if a spinner id is not found, so the null check in setDividerColor
            // is never reached from here.
            val dayPicker = datePicker.findViewById<View>(datepickerId) as NumberPicker
            val monthPicker = datePicker.findViewById<View>(monthPickerId) as NumberPicker
            val yearPicker = datePicker.findViewById<View>(yearPickerId) as NumberPicker

            setDividerColor(dayPicker)
            setDividerColor(monthPicker)
            setDividerColor(yearPicker)

        }

        // Tints the picker's private selection divider through reflection
        private fun setDividerColor(picker: NumberPicker?) {
            if (picker == null) {
                return
            }
            // The field write does not depend on i, so a picker with no children is left
            // untouched. Reflection failures are only logged, and the default divider stays.
            val c = picker.childCount
            for (i in 0 until c) {
                try {
                    val f = picker.javaClass.getDeclaredField("mSelectionDivider")
                    f.isAccessible = true
                    f[picker] = ColorDrawable(picker.resources.getColor(R.color.smoothRed))
                    picker.invalidate()
                } catch (e: Exception) {
                    Log.w("setDividerColor", e)
                }
            }
        }



    }


    private fun showGraph(){

        mSliderAdapter = SliderAdapter(mContext, mPRName!!, mResultType, mUnitUsed, timecap, repsinrounds, isBenchmark ,this)
        mViewPager.adapter = mSliderAdapter

        // The list is emptied at once, and it stays empty until the asynchronous fetch returns.
        mDataSet.clear()

        Api.user.getAllUserPRInfo(mPRName) {

            mDataSet = it
            // Sorting by date ascending makes the last element the most recent PR. A PR with a
            // null date throws here.
            mDataSet.sortWith(Comparator { pr, otherPr -> pr.date!!.compareTo(otherPr.date) })

            if(mDataSet.size > 0) {
                mLastPR = mDataSet[mDataSet.size - 1]

                if (mLastPR?.capped != null) {
                    if (mLastPR?.capped!!) mCappedLastOwnPR = true
                }

                if (mLastPR?.repsinrounds != null) {

                    // A missing rounds count is treated as 0, so the stored value is used directly
                    // as a rep total.
                    val rounds: Int = mLastPR?.rounds ?: 0


                    mLastPR?.value?.let {


                        val reps: Double =
                            if (rounds == 0) it
                            else getRepsNumberFromRounds(it.doubleToRoundInt(), rounds, repsinrounds).toDouble()


                        mValueLastOwnPR = if (mResultType == "rounds" && repsinrounds != 0) {

                            (if (repsinrounds == -1) rounds + it / (1 + rounds) else reps / repsinrounds)

                        } else {

                            it

                        }

                    }

                } else {
                    mLastPR?.value?.let {
                        mValueLastOwnPR = it
                    }
                }

            }
        }

    }

    private fun changeDate(){

        val cal: Calendar = Calendar.getInstance()
        val year: Int = cal.get(Calendar.YEAR)
        val month: Int = cal.get(Calendar.MONTH)
        val day: Int = cal.get(Calendar.DAY_OF_MONTH)

        // The dialog opens on today's date. The result is delivered through mDateSetListener,
        // which may still be null.
        val dialog = DatePickerDialog(mContext, R.style.DialogTheme , mDateSetListener, year, month, day)

        // ColorDrawable(0) makes the window background fully transparent.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        colorizeDatePicker(dialog.datePicker)
        dialog.show()
    }

    private fun actualiseDate(){

        mDateToPR = DateHelper.getCurrentDay()
        val dateString = DateHelper.dateToTextString(mDateToPR, mContext)
        mDateText.text = dateString
    }




    private var mIUpdatePRActivity: IUpdatePRActivity? = null

    // initialiser l'interface sur l'activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host activity is not UpdatePRActivity.
        mIUpdatePRActivity = activity as UpdatePRActivity
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data!!.getStringExtra("delegateName") == "refreshPR") {

                        val arrayHash = data.getSerializableExtra("array") as HashMap<String, Any>
                        val resultRound = data.getDoubleExtra("result", 0.0)
                        val modeRX = data.getBooleanExtra("rxMode", false)
                        val rounds = data.getIntExtra("rounds", 0)
                        val isForTimeFinished = data.getBooleanExtra("isForTimeFinished", false)
                        val dateString = data.getStringExtra("dateString")
                        var shouldUpdate = true


                        mLastPR?.let{

                            val date = it.dateString
                            if(date != null){
                                // The dates are compared as strings, so this only follows
                                // chronological order for a format whose text order matches date
                                // order. A missing incoming date blocks the update when the last
                                // PR has a date. With no last PR, the update is always allowed.
                                shouldUpdate = dateString != null && dateString >= date
                            }

                            if(date == null){
                                shouldUpdate = true
                            }
                        }


                        // showGraph refetches asynchronously, and its callback can later overwrite
                        // the mValueLastOwnPR set below.
                        showGraph()

                        val events = ChangePREvent()
                        EventBus.getDefault().post(events)

                        if (modeRX) {

                            mValueLastOwnPR = if (mResultType == "rounds" && repsinrounds != 0) {
                                (if (repsinrounds == -1) {
                                    rounds + resultRound / (1 + rounds)
                                }else{
                                    val totalReps = getRepsNumberFromRounds( resultRound.doubleToRoundInt(), rounds, repsinrounds)
                                    totalReps / repsinrounds.toDouble()
                                })
                            } else {
                                resultRound
                            }
                            mCappedLastOwnPR = isForTimeFinished
                            // updateFL runs only when mMainFL, mFL and dateString are all
                            // non-null. The graph is then redrawn a second time.
                            if(shouldUpdate) fetchDataUpdate { fetchedValue ->
                                mMainFL?.let { mFl ->
                                    mFL?.let { fl ->
                                        dateString?.let {
                                            updateFL(it, mFl, fl, fetchedValue, mPRID, mBoxID) {
                                                showGraph()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else if(data.getStringExtra("delegateName") == "refreshGraph"){
                        viewAnalysisLayoutIsBlurred = false
                        showViewAnalysis()
                        Log.d("UpdatePRFragment", "onActivityResult: licornet")
                    }
                }

                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d("UpdatePRFragment", "onActivityResult: pass annulé")
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // blurGraphView must be initialized by this point, or reading it throws.
        val group: ViewGroup = blurGraphView
        Log.d("UpdatePRFragment", "onStop: ONSTOP")
        Blurry.delete(group)
    }










}
