package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.FLInfoActivity
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getLvl
import com.jalsator.kevinboirel.strivee.Utils.getRepsNumberFromRounds

class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {

    lateinit var mContext: Context
    private var mPercentScaledMen: Double = 0.0
    private var mPercentScaledWomen: Double = 0.0
    private var mResultType = "time"
    private var mUnitUsed = "kgs"
    private var repsinrounds = 0
    private var mValueLastOwnPR = 0.0
    private var mValueLastOwnPRSeconds = 0.0
    private var mCappedLastOwnPR = false

    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()
    private var mValuesMenAssociateLvl = ArrayList<Double>()
    private var mValuesWomenAssociateLvl = ArrayList<Double>()

    private lateinit var bgFL: LinearLayout
    private lateinit var mIconLvl: ImageView
    private lateinit var mLvlText: TextView

    private fun getOwnValue(result: Double, rounds: Int, isForTimeFinished: Boolean, dateString: String ) {
        // A zero repsinrounds falls through to the raw result, which also keeps the division below
        // from dividing by zero.
        if (mResultType == "rounds" && repsinrounds != 0) {
            mValueLastOwnPR =
                if (repsinrounds == -1){
                    // Packs rounds and leftover result into one number, e.g. rounds 3 and result 2
                    // give 3 + 2/4 = 3.5.
                    rounds + result / (rounds + 1)
                } else {
                    val totalReps = getRepsNumberFromRounds(
                        doubleToRoundInt(result),
                        rounds,
                        repsinrounds
                    )
                    // Expresses the total reps as rounds, e.g. 50 reps at 20 per round gives 2.5.
                    totalReps.toDouble() / repsinrounds
                }
        } else {
            mValueLastOwnPR = result
        }
        mCappedLastOwnPR = isForTimeFinished
        if (mValuesMen.isEmpty() && mValuesWomen.isEmpty()) {
        }
    }

    private fun showLvl(fadeIn : Boolean, gender : Int) {
        // Zero means no seconds value, so a genuine zero-second result falls back to
        // mValueLastOwnPR.
        val value = if (mValueLastOwnPRSeconds != 0.0) {
            mValueLastOwnPRSeconds
        } else {
            mValueLastOwnPR
        }
        val lvl = getLvl(mResultType, mUnitUsed, value, mValuesMen, mValuesMenAssociateLvl, mValuesWomen,
            mValuesWomenAssociateLvl, mPercentScaledWomen, mPercentScaledMen,gender, mCappedLastOwnPR)
        // getLvl returns -2 when no level applies.
        if(lvl == -2) {
            mLvlText.text = "NA"
        } else {
            mLvlText.text = lvl.toString()
        }
        mLvlText.animate().alpha(1f).setDuration(200)
        mIconLvl.animate().alpha(1f).setDuration(200)
        bgFL.animate().alpha(1f).setDuration(200)
        mLvlText.isHidden(false)
        mIconLvl.isHidden(false)
        bgFL.isHidden(false)
        // Setting the listener on each call replaces the previous one rather than stacking.
        bgFL.setOnClickListener {
            startActivity(Intent(mContext, FLInfoActivity::class.java))
        }
    }
}
