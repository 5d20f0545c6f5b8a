package com.jalsator.kevinboirel.strivee.PR

import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.getLvl
import com.github.mikephil.charting.charts.LineChart
import java.util.Collections

class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {

    private var mPercentScaledMen: Double = 0.0
    private var mPercentScaledWomen: Double = 0.0

    private lateinit var mIconLvl: ImageView
    private lateinit var mLvlText: TextView
    var mPRID = ""
    var mResultType = "time"

    private var mSecondsValuesMen = ArrayList<Double>()
    private var mSecondsValuesWomen = ArrayList<Double>()

    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()
    private var mValuesMenCapped = ArrayList<Double>()
    private var mValuesWomenCapped = ArrayList<Double>()

    private var mValuesMenAssociate = ArrayList<Double>()
    private var mValuesWomenAssociate = ArrayList<Double>()

    private var mValuesMenAssociateLvl = ArrayList<Double>()
    private var mValuesWomenAssociateLvl = ArrayList<Double>()

    private val mValuesMenMinutes = ArrayList<Double>()
    private val mValuesWomenMinutes = ArrayList<Double>()
    private lateinit var mChart: LineChart
    private var typeFortime: Int = 0

    private var timecap: Int = 0
    private var mValueLastOwnPRSeconds: Double = 0.0
    private var repsinrounds: Int = 0
    private var isMinutes: Boolean = false
    var mCappedLastOwnPR: Boolean = false
    var mValueLastOwnPR: Double = 0.0
    private var mUnitUsed: String = "kgs"
    private var mGender: Int = 0

    private lateinit var  bgFL : LinearLayout


    private var isBenchmark = false

    private fun fetchData(){
        // Cleared so a previous "fortime" combination is not reused when drawing.
        mValuesMenAssociate.clear()
        mValuesWomenAssociate.clear()

        Api.data.getDataFromBaseSingleMovement(mPRID,isBenchmark) { dataMen, dataWomen, dataMenCapped, dataWomenCapped, percentScaledMen, percentScaledWomen ->
            mPercentScaledMen = percentScaledMen
            mPercentScaledWomen = percentScaledWomen
            mChart.notifyDataSetChanged() // let the chart know it's data changed

            mChart.setNoDataTextColor(Color.WHITE)
            // Missing uncapped data for either gender is only accepted if both capped lists exist
            // and are non-empty.
            if (dataMen.isEmpty() || dataWomen.isEmpty()) {
                if(dataMenCapped != null && dataWomenCapped != null){
                    if(dataMenCapped!!.isEmpty() || dataWomenCapped!!.isEmpty()){
                        mChart.setNoDataText("No Data")
                        return@getDataFromBaseSingleMovement
                    }
                }else{
                    mChart.setNoDataText("No Data")
                    return@getDataFromBaseSingleMovement
                }
            }

            // In lbs, values are appended to the existing lists, and the capped lists are left as
            // they were.
            if (mUnitUsed == "lbs") {
                dataMen.forEach { mValuesMen.add(getLbsFromKgsWithOneDecimal(it)) }
                dataWomen.forEach { mValuesWomen.add(getLbsFromKgsWithOneDecimal(it)) }
            } else {
                // The callback's lists are held directly, not copied, so later in-place appends
                // change those same lists.
                mValuesMen = dataMen
                mValuesWomen = dataWomen
                if (dataMenCapped != null && dataWomenCapped != null) {
                    mValuesMenCapped = dataMenCapped
                    mValuesWomenCapped = dataWomenCapped
                }
            }

            showDataToBothCases(false) { }
        }
    }

    private fun showDataToBothCases(isUpdatingPr: Boolean, completed: (Int) -> Unit) {
        Log.d("UpdatePRFragment", "saveAction: OKAPI 7")
        var leastValueWomen = 0.0
        var lowestValueMen = 0.0
        var maxValueMen = 0.0
        var maxValueWomen = 0.0

        if (mValuesMen.isNotEmpty()) {
            Log.d("UpdatePRFragment", "showDataToBothCases: GACOT + ")
            lowestValueMen = Collections.min(mValuesMen)
            maxValueMen = Collections.max(mValuesMen)
        }
        if (mValuesWomen.isNotEmpty()) {
            Log.d("UpdatePRFragment", "showDataToBothCases: GACOT2")
            leastValueWomen = Collections.min(mValuesWomen)
            maxValueWomen = Collections.max(mValuesWomen)
        }

        if (mResultType == "time" || mResultType == "maxtime") {
            mSecondsValuesMen = mValuesMen
            mSecondsValuesWomen = mValuesWomen
        } else if (mResultType == "fortime") {
            // Capped scores converted to a time: timecap + missing reps
            val rxRoundsMen = mutableListOf<Double>()
            val rxRoundsWomen = mutableListOf<Double>()
            val rx = repsinrounds.toDouble()

            if (mCappedLastOwnPR) {
                // Every cell set to the repsinrounds value, followed by the capped scores
                mValuesMenAssociateLvl =
                    ArrayList((0..mValuesMen.size).map { rx }).apply { addAll(mValuesMenCapped) }
                mValuesWomenAssociateLvl =
                    ArrayList((0..mValuesWomen.size).map { rx }).apply { addAll(mValuesWomenCapped) }


            } else {
                mValuesMenCapped.forEach {
                    // A capped score becomes a time past the cap. For example, timecap 600,
                    // repsinrounds 100 and 80 reps done give 620, which ranks behind every finish
                    // under the cap.
                    rxRoundsMen.add(timecap.toDouble() + (repsinrounds - it))
                }
                mValuesWomenCapped.forEach {
                    rxRoundsWomen.add(timecap.toDouble() + (repsinrounds - it))
                }
                mValuesMenAssociateLvl = ArrayList(mValuesMen).apply { addAll(rxRoundsMen) }
                mValuesWomenAssociateLvl =
                    ArrayList(mValuesWomen).apply { addAll(rxRoundsWomen) }
            }

            // When uncapped scores outnumber capped ones, typeFortime is 1. Only type 1 can switch
            // the chart to minutes below.
            if (mValuesMen.size + mValuesWomen.size > mValuesMenCapped.size + mValuesWomenCapped.size) {
                typeFortime = 1
                mValuesMenCapped.forEach {
                    rxRoundsMen.add(timecap.toDouble() + (repsinrounds - it))
                }
                mValuesWomenCapped.forEach {
                    rxRoundsWomen.add(timecap.toDouble() + (repsinrounds - it))
                }
                // The converted capped scores are appended to the uncapped lists themselves
                mValuesMenAssociate = mValuesMen.apply { addAll(rxRoundsMen) }
                mValuesWomenAssociate =
                    mValuesWomen.apply { addAll(rxRoundsWomen) }
            } else {
                typeFortime = 2
                mValuesMenAssociate =
                    ArrayList((0..mValuesMen.size).map { rx }).apply { addAll(mValuesMenCapped) }
                mValuesWomenAssociate =
                    ArrayList((0..mValuesWomen.size).map { rx }).apply { addAll(mValuesWomenCapped) }
            }
        }

        // When capped scores are the majority, they set the chart range. Both capped lists must be
        // non-empty here, or Collections.min throws NoSuchElementException.
        if (mValuesMen.size + mValuesWomen.size < mValuesMenCapped.size + mValuesWomenCapped.size) {
            lowestValueMen = Collections.min(mValuesMenCapped)
            maxValueMen = Collections.max(mValuesMenCapped)
            leastValueWomen = Collections.min(mValuesWomenCapped)
            maxValueWomen = Collections.max(mValuesWomenCapped)
        }

        val difference: Double =
            Math.max(maxValueMen, maxValueWomen) - Math.min(lowestValueMen, leastValueWomen)


        // A spread of 540 seconds or more is drawn in minutes. For example, 300 s to 900 s gives
        // 600, which switches.
        if ((mResultType == "time" && difference >= 9 * 60) || (mResultType == "fortime" && typeFortime == 1 && difference >= 9 * 60)) {

            // The seconds value is kept because the level lookup prefers it over the minute value
            // whenever it is non-zero.
            mValueLastOwnPRSeconds = mValueLastOwnPR
            mValueLastOwnPR = doubleToRoundInt(mValueLastOwnPR / 60)
            isMinutes = true


            // The minute lists are never cleared here, so each call appends another copy.
            mValuesMen.forEach {
                mValuesMenMinutes.add(doubleToRoundInt(it / 60))
            }
            mValuesWomen.forEach {
                mValuesWomenMinutes.add(doubleToRoundInt(it / 60))
            }

            configureGrahData(mValuesMenMinutes, mValuesWomenMinutes)

        } else {
            // Both uncapped lists present: use the combined lists if they were built, else the raw
            // ones. Otherwise only the capped scores are drawn.
            if (!mValuesMen.isNullOrEmpty() and !mValuesWomen.isNullOrEmpty()) {
                if (!mValuesMenAssociate.isNullOrEmpty() and !mValuesWomenAssociate.isNullOrEmpty()) {
                    configureGrahData(mValuesMenAssociate, mValuesWomenAssociate)



                } else {
                    configureGrahData(mValuesMen, mValuesWomen)
                }
            } else {
                configureGrahData(mValuesMenCapped, mValuesWomenCapped)
            }
        }


        setGraph(mResultType, isUpdatingPr)
        // Calculer et afficher le niveau
        if (!App.userCurrentlyPremium) {
            mLvlText.text = "NA"
            mLvlText.animate().alpha(1f).setDuration(200)
            mIconLvl.animate().alpha(1f).setDuration(200)
            bgFL.animate().alpha(1f).setDuration(200)
            isHidden(mLvlText, false)
            isHidden(mIconLvl, false)
            isHidden(bgFL, false)
        } else {
            var gender = SettingService.gender
            // Gender 0 or 3 is resolved from the current user instead of the setting.
            if (gender == 0 || gender == 3) {
                Api.user.observeCurrentUser { user ->
                    if (user.gender == null) {
                        return@observeCurrentUser
                    }
                    gender = user.gender!!
                    mGender = gender
                    // Stored with 5 added. The branch below removes it again, so a stored 6 gives
                    // 1.
                    SettingService.gender = gender + 5

                    // Afficher le niveau
                    showLvl(true, gender)

                    // Calculer et afficher le niveau
                    val value =
                        if (mValueLastOwnPRSeconds != 0.0) mValueLastOwnPRSeconds else mValueLastOwnPR
                    val lvl = getLvl(
                        mResultType,
                        mUnitUsed,
                        value,
                        mValuesMen,
                        mValuesMenAssociateLvl,
                        mValuesWomen,
                        mValuesWomenAssociateLvl,
                        mPercentScaledWomen,
                        mPercentScaledMen,
                        gender,
                        isBenchmark = mCappedLastOwnPR
                    )

                    completed(lvl)
                }

            } else {

                val lvlGender = if (gender >= 5) gender - 5 else gender

                mGender = lvlGender
                showLvl(true, lvlGender)

                val value = if (mValueLastOwnPRSeconds != 0.0) mValueLastOwnPRSeconds else mValueLastOwnPR
                val lvl = getLvl(
                    mResultType,
                    mUnitUsed,
                    value,
                    mValuesMen,
                    mValuesMenAssociateLvl,
                    mValuesWomen,
                    mValuesWomenAssociateLvl,
                    mPercentScaledWomen,
                    mPercentScaledMen,
                    gender,
                    isBenchmark = mCappedLastOwnPR
                )

                completed(lvl)
            }
        }
    }
}
