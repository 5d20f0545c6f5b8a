package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.Helpers.BarbellCalculatorHelper
import java.util.ArrayList

class UpdatePRFragment : Fragment(), SliderAdapter.EventListener {

    private lateinit var modalLayout: RelativeLayout
    private lateinit var continueModal: RelativeLayout
    private lateinit var continueModalButton: TextView
    private lateinit var barbellView: View
    private lateinit var titlePopupText: TextView
    private lateinit var platesLayout: LinearLayout
    private lateinit var cogImage: ImageView
    private lateinit var parametersBarbellLayout : RelativeLayout
    private lateinit var parameter1Text : TextView
    private lateinit var parameter2Text : TextView
    private lateinit var parameter3Text : TextView
    private lateinit var parameter4Text : TextView
    private lateinit var switchParameter1 : SwitchCompat
    private lateinit var switchParameter2 : SwitchCompat
    private lateinit var switchParameter3 : SwitchCompat
    private lateinit var switchParameter4 : SwitchCompat
    private lateinit var barbellWeightText : TextView

    lateinit var mContext: Context

    private var numberOfPlates = 0

    private var isParametersViewDisplayed = false
    var mPRID = ""
    private var mGender = 0
    private var isBenchmark = false
    private var mUnitUsed = "kgs"
    private var mWeight = 143.0

    private var mPercentScaledMen = 0.0
    private var mPercentScaledWomen = 0.0


    private var mValuesMen = ArrayList<Double>()
    private var mValuesWomen = ArrayList<Double>()
    private var mValuesMenCapped = ArrayList<Double>()
    private var mValuesWomenCapped = ArrayList<Double>()

    private var mValuesMenAssociate = ArrayList<Double>()
    private var mValuesWomenAssociate = ArrayList<Double>()

    private fun setModalBarbellLayout(){
        // Only the exact string "lbs" selects pound plates; any other unit gets the kg plates.
        val isLbs = "lbs" == mUnitUsed
        setBarbelTitle()
        if (isLbs){
            parameter1Text.text = "55lb plates"
            parameter2Text.text = "45lb plates"
            parameter3Text.text = "35lb plates"
            parameter4Text.text = "0.25lb plates"

            val lbsArray = SettingService.getArrayLbsPlates()
            // Switches are only ever unchecked here, never checked. A null plate array leaves
            // every switch as it is.
            lbsArray?.let {
                if (!it.contains(55.0))
                    switchParameter1.isChecked = false
                if (!it.contains(45.0))
                    switchParameter2.isChecked = false
                if (!it.contains(35.0))
                    switchParameter3.isChecked = false
                if (!it.contains(0.25))
                    switchParameter4.isChecked = false
            }

        } else {
            val kgsArray = SettingService.getArrayKgsPlates()
            kgsArray?.let{
                if (!it.contains(25.0))
                    switchParameter1.isChecked = false
                if (!it.contains(20.0))
                    switchParameter2.isChecked = false
                if (!it.contains(15.0))
                    switchParameter3.isChecked = false
                if (!it.contains(0.5))
                    switchParameter4.isChecked = false
            }
        }

        // Listeners are attached after the initial checked states are set, so that unchecking
        // above does not call filterPlates.
        switchParameter1.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 1)
        }
        switchParameter2.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 2)
        }
        switchParameter3.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 3)
        }
        switchParameter4.setOnCheckedChangeListener { _, isChecked ->
            BarbellCalculatorHelper.filterPlates(mContext, mUnitUsed, isChecked, 4)
        }


        cogImage.setOnClickListener {
            isParametersViewDisplayed = true
            titlePopupText.text = getString(R.string.My_Box_has)
            isHidden(parametersBarbellLayout, false)
            continueModalButton.text = getString(R.string.Save)
        }


        // In the parameters view this saves, restores the title, redraws the plates and returns to
        // the barbell view. Otherwise it closes the modal.
        continueModal.setOnClickListener {
            if (isParametersViewDisplayed){
                setBarbelTitle()
                resetBarbel()
                continueModalButton.text = "Continue"
                isHidden(parametersBarbellLayout, true)
                isParametersViewDisplayed = false
            } else
                isHidden(modalLayout, true)
        }
    }

    private fun adaptWidthBarbell(weight: Int){
        // The bar is drawn 25 dp wider than the weight and 12 dp tall. For example, weight 20
        // gives a 45 dp by 12 dp bar.
        val width = weight + 25
        val params = RelativeLayout.LayoutParams(dpToPx(width), dpToPx(12))
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        barbellView.layoutParams = params
    }

    private fun setBarbelTitle(){
        val defaultWeight = BarbellCalculatorHelper.getBarbell(mGender, mUnitUsed)
        val barbell = getString(R.string.Barbell)
        // Only the exact string "kgs" gets the kg labels; any other unit is labelled lbs.
        val isKgs = "kgs" == mUnitUsed
        if (isKgs){
            barbellWeightText.text = "${doubleToRoundInt(mWeight)}kgs"
            titlePopupText.text = "$barbell @ ${defaultWeight}kgs"
        } else {
            barbellWeightText.text = "${doubleToRoundInt(mWeight)}lbs"
            titlePopupText.text = "$barbell @  ${defaultWeight}lbs"
        }
    }

    private fun resetBarbel(){
        // The plate counter is reset before the views are rebuilt, so plates are drawn again from
        // zero.
        numberOfPlates = 0
        platesLayout.removeAllViews()
        createBarbellAndPlates()
    }

    fun fetchDataUpdate(completed: (isUpdatingPr: Int) -> Unit) {
        // The associate lists are emptied before each fetch, even when the fetch leads to no
        // update.
        mValuesMenAssociate.clear()
        mValuesWomenAssociate.clear()
        Api.data.getDataFromBaseSingleMovement(mPRID, isBenchmark) { menScores, womenScores, menScoresCapped, womenScoresCapped, percentScaledMen, percentScaledWomen ->
            this.mPercentScaledMen = percentScaledMen
            this.mPercentScaledWomen = percentScaledWomen

            // && binds tighter than ||, so this proceeds when both uncapped lists are non-empty,
            // or when both capped lists are non-null and non-empty.
            if (menScores.isNotEmpty() && womenScores.isNotEmpty() || menScoresCapped != null  && womenScoresCapped != null && menScoresCapped.isNotEmpty() && womenScoresCapped.isNotEmpty()) {
                // Scores are stored in kgs; convert them when the user works in lbs
                if ("lbs" == mUnitUsed) {
                    // Converted values are appended, since these lists are not cleared in this
                    // method. Only the uncapped lists are filled on the lbs path.
                    for (d in menScores) {
                        mValuesMen.add(getLbsFromKgsWithOneDecimal(d))
                    }
                    for (d in womenScores) {
                        mValuesWomen.add(getLbsFromKgsWithOneDecimal(d))
                    }
                } else {
                    // On the kgs path the fields are replaced by the lists the API passed in. The
                    // capped lists are replaced only when both are non-null.
                    this.mValuesMen = menScores
                    this.mValuesWomen = womenScores
                    if (menScoresCapped != null && womenScoresCapped != null) {
                        this.mValuesMenCapped = menScoresCapped
                        this.mValuesWomenCapped = womenScoresCapped
                    }
                }
                showDataToBothCases(true, completed)
            }
        }
    }
}
