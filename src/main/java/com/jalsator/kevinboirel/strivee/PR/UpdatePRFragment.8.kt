package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.Utils.Helpers.GraphHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import jp.wasabeef.blurry.Blurry

class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {

    lateinit var mContext: Context
    var mResultType = "time"
    private lateinit var mWorkoutAnalysisLayout: LinearLayout
    private lateinit var mLvlText: TextView
    private lateinit var mNormalEditText: EditText
    private lateinit var mSecondsEditText: EditText
    private lateinit var mMinutesEditText: EditText
    private lateinit var mDoubleEdit: LinearLayout
    private lateinit var mScoreAverageMenText: TextView
    private lateinit var mScoreAverageWomenText: TextView
    private lateinit var mScoreMedianMenText: TextView
    private lateinit var mScoreMedianWomenText: TextView
    private lateinit var viewAnalysisButton: Button
    private lateinit var blurGraphView: RelativeLayout
    private lateinit var viewAnalysisLayout: RelativeLayout
    private var viewAnalysisLayoutIsBlurred: Boolean = false
    private var blurCount = 0
    private var granularityXAxis: Int = 0
    private var mStartValue: Double = 0.toDouble()
    private var mInterval: Int = 0
    private var maxX: Int = 0
    private var mBenchmarkDataMen: MutableMap<Int, Int> = HashMap()
    private var mBenchmarkDataWomen: MutableMap<Int, Int> = HashMap()

    private fun showViewAnalysis() {
        isHidden(mWorkoutAnalysisLayout, false)
        isHidden(viewAnalysisLayout, false)
        // The flag keeps the blur from being applied more than once while the layout stays
        // blurred.
        if (!viewAnalysisLayoutIsBlurred) {
            blurCount++
            viewAnalysisLayoutIsBlurred = true
            Blurry.with(mContext)
                .radius(25)
                .sampling(1)
                .onto(blurGraphView)
        }
        mLvlText.text = "NA"
        mScoreAverageMenText.text = "--"
        mScoreAverageWomenText.text = "--"
        mScoreMedianMenText.text = "--"
        mScoreMedianWomenText.text = "--"

        viewAnalysisButton.setOnClickListener(View.OnClickListener {
            val intent = Intent(mContext, PremiumActivity::class.java)
            startActivityForResult(intent, 1)
        })
    }

    private fun getScoreWithUnits(score: Int, unit: String?, label: TextView?) {
        val scoreText = "$score" + unit
        // The unit suffix is drawn smaller than the score itself
        val spannable = SpannableString(scoreText)
        // The span covers the last unit.length characters, so score 120 with unit "kg" shrinks
        // positions 3 to 5 of "120kg".
        spannable.setSpan(RelativeSizeSpan(0.6f), scoreText.length - unit!!.length, scoreText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        label!!.text = spannable
    }

    private fun configureGrahData(benchmark_data_man: ArrayList<Double> , benchmark_data_woman: ArrayList<Double>) {
        mInterval = GraphHelper.getIntervals(benchmark_data_man, benchmark_data_woman)[0]
        granularityXAxis = GraphHelper.getIntervals(benchmark_data_man, benchmark_data_woman)[1]
        val min1 = Collections.min(benchmark_data_man)
        val min2 = Collections.min(benchmark_data_woman)
        if (min1 != null && min2 != null) {
            val minima = Math.min(min1, min2)
            // Rounds the shared minimum down to a multiple of the granularity, so 47 with
            // granularity 10 starts at 40.
            mStartValue = minima - minima % granularityXAxis
        }

        // Sorts the caller's lists in place.
        benchmark_data_man.sort()
        benchmark_data_woman.sort()
        mBenchmarkDataMen = group(benchmark_data_man, granularityXAxis, mStartValue)
        mBenchmarkDataWomen = group(benchmark_data_woman, granularityXAxis, mStartValue)
        // maxX keeps the largest bucket key across both maps.
        for (key in mBenchmarkDataMen.keys) {
            if (key > maxX) { maxX = key }
        }
        for (key in mBenchmarkDataWomen.keys) {
            if (key > maxX) { maxX = key }
        }
    }

    private fun updateView() {
        when {
            mResultType == "lift" -> {
                isHidden(mNormalEditText, false)
                isHidden(mDoubleEdit, true)
            }
            mResultType == "reps" -> {
                isHidden(mNormalEditText, false)
                isHidden(mDoubleEdit, true)
            }
            mResultType == "distance" -> {
                isHidden(mNormalEditText, false)
                isHidden(mDoubleEdit, true)
            }
            mResultType == "time" || mResultType == "maxtime" || mResultType == "rounds" -> {
                isHidden(mDoubleEdit, false)
                isHidden(mNormalEditText, true)
                // Rounds reuses the minutes and seconds fields, relabelled through their hints.
                if (mResultType == "rounds") {
                    mMinutesEditText.hint = "Rounds"
                    mSecondsEditText.hint = "Reps"
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun group(values: List<Double>, interval: Int, start: Double): MutableMap<Int, Int> {

            var inter = 0
            if (interval != 0) { inter = interval }
            val keys: List<Int> = (start.toInt()..values.max()!!.toInt() step inter).toList()
            val counts: MutableList<Int> = mutableListOf()
            for ((index,val1) in keys.withIndex()){
                 // The last key gets no count, so zip drops it from the result.
                 if (index < keys.lastIndex)  {
                     val count = values.count { it >= val1 }
                     counts.add(count)
                 }
            }
            return keys.zip(counts).toMap().toMutableMap()
        }
    }
}
