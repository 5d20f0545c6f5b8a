/*
 * Works out which plates to load on each side of a barbell for a target weight, and builds the
 * Android views that draw those plates. platesCalculator and filterPlates both start from built-in
 * descending kg and lbs plate lists. Each list is replaced by a JSON list from the default shared
 * preferences when its arrayKgsPlatesPref or arrayLbsPlatesPref entry is non-empty. filterPlates
 * adds or removes one plate for a unit and passes the re-sorted list to SettingService.
 * platesCalculator subtracts a bar weight and walks the plate list greedily, and createPlateView
 * turns one plate weight into a sized, coloured view with its label.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.fromJson
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.util.TreeMap

object BarbellCalculatorHelper {
    var TAG = "BarbellCalculatorHelper"
    /**
     * Returns a count per side for each plate weight used. Plates are tried in list order, so the
     * greedy choice relies on the list being descending; the defaults are, and filterPlates
     * re-sorts descending before handing a list on. A plate is only used in pairs, one per side,
     * so a quotient of 1 skips it. Example: 100 kg with gender 1 leaves 80. Plate 25 fits 3 times,
     * which is trimmed to 2, giving 25→1 with 30 left. Plate 20 fits once and is skipped. Plate 15
     * fits twice, giving 15→1 with 0 left.
     */
    fun platesCalculator(context: Context, unit: String, gender: Int, weightData: Double): Map<Double, Int> {
        var listOfPlatesOutput = ArrayList<Double>()
        var listOfPlatesClone = ArrayList<Double>()
        val myArrayAllKgsPlates = arrayOf(25.0, 20.0, 15.0, 10.0, 5.0, 2.5, 2.0, 1.5, 1.0, .5)
        listOfPlatesOutput = getListMovements(myArrayAllKgsPlates)
        val myArrayAllLbsPlates = arrayOf(55.0, 45.0, 35.0, 25.0, 10.0, 5.0, 2.5, 1.25, .25)
        listOfPlatesClone = getListMovements(myArrayAllLbsPlates)

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val stringArrayKgsPlates = sharedPref.getString(context.getString(R.string.arrayKgsPlatesPref), "")
        val stringArrayLbsPlates = sharedPref.getString(context.getString(R.string.arrayLbsPlatesPref), "")

        //Keys need to be sorted, compare method orders the key slot in a treemap in reverse order,
        //then the default 'get' method return map in the right order including keys
        val sortedMapOfPlatesOutput = TreeMap<Double, Int>(DescOrder())
        // A non-empty stored JSON list replaces the built-in list for that unit, so the user's
        // plate selection is used instead of the defaults.
        if (stringArrayKgsPlates != "") listOfPlatesOutput = fromJson(stringArrayKgsPlates, object : TypeToken<ArrayList<Double>>() {}.type) as ArrayList<Double>
        if (stringArrayLbsPlates != "") listOfPlatesClone = fromJson(stringArrayLbsPlates, object : TypeToken<ArrayList<Double>>() {}.type) as ArrayList<Double>

        //Find the weight needed to loads on the bar
        var availableWeight = weightData - if (gender == 0) {
            // Gender 0 uses the lighter bar, 15 kg or 33 lbs; any other gender uses 20 kg or 45
            // lbs. Any unit string other than kgs takes the lbs value here. A weight below the bar
            // leaves a negative amount, so no plate fits and the map comes back empty.
            if (unit == "kgs") 15.0 else 33.0
        } else {
            if (unit == "kgs") 20.0 else 45.0
        }

        //If the user of this app play in lbs value he will use the list in lbs instead of the list in kgs
        if (unit == "lbs") listOfPlatesOutput = listOfPlatesClone

        //Loads need to be symmetrical on the barbell, the loop search available plate to load the barbell.
        for (plate in listOfPlatesOutput) {
            if (availableWeight >= plate){
                //Have total number of plate by available weight
                var plateQuotient = (availableWeight / plate).toInt()
                //Check if plate quotient is pair (even)
                if (plateQuotient % 2 == 0){
                    // Even quotient: half the plates go on each side, and the remainder below one
                    // plate carries on. For example, 40 left with a 10 plate gives a quotient of
                    // 4, so 10→2 per side and 40 % 10 = 0 left.
                    sortedMapOfPlatesOutput[plate] = doubleToRoundInt(plateQuotient / 2.toDouble())
                    //Set available weight by the difference value minus current plate
                    availableWeight %= plate
                }
                //If plateQuotient have a remain
                else if (plateQuotient != 1){
                    //Minus 1 for having a 'pair' number who can be split and match to the pool of plates
                    plateQuotient--
                    //Put plate with result of division by 2
                    sortedMapOfPlatesOutput[plate] = plateQuotient / 2
                    //Set available weight by the difference value minus current plate
                    availableWeight -= (plateQuotient / 2) * plate * 2
                }
            }
        }
        // Weight still left after the last plate, such as an amount that cannot be split into a
        // pair, is not reported; the map holds only the plates actually placed.
        return sortedMapOfPlatesOutput
    }

    /**
     * Copies the array into a new mutable ArrayList, so filterPlates can add to or remove from the
     * result without touching the literal arrays.
     */
    private fun getListMovements(myArrayAllPlates: Array<Double>): ArrayList<Double> {
        val myAllPlatesList: ArrayList<Double> = ArrayList()
        for (i in myArrayAllPlates.indices) {
            myAllPlatesList.add(myArrayAllPlates[i])
        }
        return myAllPlatesList
    }

    /**
     * Builds a 30 dp wide plate view whose drawable and height depend on unit and weight. The
     * heavy plates are 160 dp, the change plates 100 dp and 0.25 lbs is 90 dp. The 1 and 0.5 kg
     * plates keep the 60 dp starting height. Any unit other than kgs uses the lbs table. A weight
     * missing from the table, such as a custom plate, falls back to yellow at 160 dp.
     */
    fun createPlateView(context: Context, unit: String, weight: Double): RelativeLayout {
        //Now create the outer layout
        val frameLayout = RelativeLayout(context)
        var weightHeight = 60
        var weightWidth = 30
        var background = 0
        //dirty way to create a plate, a lot of code to create plate in different kgs or lbs
        //optimize can be make
        var textColor = R.color.white

        if (unit == "kgs") {
            if (weight == 25.0) {
                //red
                background = R.drawable.plate_red
                weightHeight = 160
            }
            else if (weight == 20.0) {
                background = R.drawable.plate_blue
                weightHeight = 160
            }
            else if (weight == 15.0) {
                background = R.drawable.plate_yellow
                weightHeight = 160
            }
            else if (weight == 10.0) {
                background = R.drawable.plate_green
                weightHeight = 160
            }
            else if (weight == 5.0) {
                background = R.drawable.plate_white
                weightHeight = 160
                textColor = R.color.black
            }
            else if (weight == 2.5) {
                background = R.drawable.plate_red
                weightHeight = 100
            }
            else if (weight == 2.0) {
                background = R.drawable.plate_blue
                weightHeight = 100
            }
            else if (weight == 1.5) {
                background = R.drawable.plate_yellow
                weightHeight = 100
            }
            else if (weight == 1.0) {
                background = R.drawable.plate_white
                textColor = R.color.black
            }
            else if (weight == 0.5) {
                background = R.drawable.plate_white
                textColor = R.color.black
            }
            else {
                Log.d("TAG", "createPlateView: DEFAULT")
                background = R.drawable.plate_yellow
                weightHeight = 160
            }
        }
        else {
            if (weight == 55.0) {
                background = R.drawable.plate_red
                weightHeight = 160
            }
            else if (weight == 45.0) {
                background = R.drawable.plate_blue
                weightHeight = 160
            }
            else if (weight == 35.0) {
                background = R.drawable.plate_yellow
                weightHeight = 160
            }
            else if (weight == 25.0) {
                background = R.drawable.plate_green
                weightHeight = 160
            }
            else if (weight == 10.0) {
                background = R.drawable.plate_white
                textColor = R.color.black
                weightHeight = 160
            }
            else if (weight == 5.0) {
                background = R.drawable.plate_blue
                weightHeight = 100
            }
            else if (weight == 2.5) {
                background = R.drawable.plate_green
                weightHeight = 100
            }
            else if (weight == 1.25) {
                background = R.drawable.plate_white
                weightHeight = 100
                textColor = R.color.black
            }
            else if (weight == 0.25) {
                background = R.drawable.plate_black
                weightHeight = 90
            }
            else {
                Log.d("TAG", "createPlateView: DEFAULT")
                background = R.drawable.plate_yellow
                weightHeight = 160
            }
        }

        // background is always a real drawable id by this point, since every branch, including
        // both fallbacks, assigns one.
        frameLayout.background = ContextCompat.getDrawable(context, background)
        frameLayout.layoutParams = RelativeLayout.LayoutParams(dpToPx(weightWidth), dpToPx(weightHeight))
        var relativeParams = frameLayout.layoutParams as RelativeLayout.LayoutParams
        // CENTER_IN_PARENT is a RelativeLayout rule, so it centres the plate only when the caller
        // adds this view to a RelativeLayout.
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        // Create the overlay with background
        val overlayLayout = RelativeLayout(context)
        // The overlay fills the whole plate so plate_over is drawn over the coloured background;
        // it is added before the TextView, so the label is drawn on top of it.
        overlayLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlayLayout.background = ContextCompat.getDrawable(context, R.drawable.plate_over)

        // Add the overlay layout to the outer frame layout
        frameLayout.addView(overlayLayout)

        // Add the text view to the outer frame layout
        val textView = TextView(context)
        // 0.## drops trailing zeros and keeps up to two decimals, so 20.0 shows 20 and 2.5 shows 2.5.
        // Two decimals let 1.25 show 1.25 and 0.25 show 0.25.
        textView.text = "" + DecimalFormat("0.##").format(weight)
        textView.setTextColor(context.resources.getColor(textColor))
        textView.textSize = 14f
        textView.typeface = ResourcesCompat.getFont(context, R.font.sf_bold)
        // A new params object is made for the label; reassigning relativeParams leaves the params
        // already set on frameLayout unchanged.
        relativeParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        textView.layoutParams = relativeParams
        frameLayout.addView(textView)
        return frameLayout
    }

    /**
     * Returns the same bar weights that platesCalculator subtracts, as whole numbers. For gender 0
     * the check is on kgs, so any unit other than kgs gives 33. For any other gender the check is
     * on lbs, so any unit other than lbs gives 20.
     */
    fun getBarbell(gender: Int, unit: String): Int {
        return if (gender == 0) {
            if (unit == "kgs") 15 else 33
        } else {
            if (unit == "lbs") 45 else 20
        }
    }

    //Function for filter plate in shared pref
    fun filterPlates(context: Context, unit: String, isOn: Boolean, parameter: Int) {
        // Toggles one plate for the chosen unit: parameter picks the plate and isOn adds it or
        // removes it. Both lists are loaded, falling back to the built-in defaults when a
        // preference is empty, but only the list for the unit is changed. The list goes to
        // SettingService only when it actually changes, so adding a plate already present or
        // removing an absent one hands nothing on.
        var listOfPlatesOutput = ArrayList<Double>()
        var listOfPlatesClone = ArrayList<Double>()

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val stringArrayMovementsLbsPlates = sharedPref.getString(context.getString(R.string.arrayLbsPlatesPref), "")
        val stringArrayMovementsKgsPlates = sharedPref.getString(context.getString(R.string.arrayKgsPlatesPref), "")
        if (stringArrayMovementsKgsPlates != "") listOfPlatesOutput = fromJson(stringArrayMovementsKgsPlates, object : TypeToken<ArrayList<Double>>() {}.type) as ArrayList<Double>
        else {
            listOfPlatesOutput = getListMovements(arrayOf(25.0, 20.0, 15.0, 10.0, 5.0, 2.5, 2.0, 1.5, 1.0, 0.5))
        }
        if (stringArrayMovementsLbsPlates != "") listOfPlatesClone =
            fromJson(
                stringArrayMovementsLbsPlates,
                object : TypeToken<ArrayList<Double>>() {}.type
            ) as ArrayList<Double>
        else {
            listOfPlatesClone = getListMovements(arrayOf(55.0, 45.0, 35.0, 25.0, 10.0, 5.0, 2.5, 1.25, 0.25))
        }
        //Plate chosen by parameter, an unknown parameter keeps 55
        var plate = 55.0
        // Parameters 1 to 3 pick the three heaviest default plates of the unit and 4 picks the
        // lightest; for example, 4 with lbs gives 0.25.
        when (parameter){
            1 -> {
                //Red
                plate = if (unit == "kgs") 25.0 else 55.0
            }
            2 -> {
                //Blue
                plate = if (unit == "kgs") 20.0 else 45.0
            }
            3-> {
                //Yellow
                plate = if (unit == "kgs") 15.0 else 35.0
            }
            4 -> {
                //Black
                plate = if (unit == "kgs") .5 else .25
            }
            else -> Log.d("ERROR PARAMETER", "filterPlates: ")
        }
        // Any unit other than lbs edits the kg list.
        if (unit == "lbs"){
            if (isOn){
                if (!listOfPlatesClone.contains(plate)){
                    listOfPlatesClone.add(plate)
                    // Re-sorting in descending order after an add keeps the order that
                    // platesCalculator's greedy loop relies on; for example, adding 55 to [45, 35,
                    // …] puts it first.
                    listOfPlatesClone.sortWith(Comparator { o1, o2 -> o2.compareTo(o1) })
                    SettingService.arrayLbsPlates = listOfPlatesClone
                }
            }
            else{
                if (listOfPlatesClone.contains(plate)){
                    // remove receives the Double element, so it deletes the first equal value
                    // rather than treating plate as an index.
                    listOfPlatesClone.remove(plate)
                    listOfPlatesClone.sortWith(Comparator { o1, o2 -> o2.compareTo(o1) })
                    SettingService.arrayLbsPlates = listOfPlatesClone
                }
            }
        }
        else{
            if (isOn){
                if (!listOfPlatesOutput.contains(plate)){
                    listOfPlatesOutput.add(plate)
                    listOfPlatesOutput.sortWith(Comparator { o1, o2 -> o2.compareTo(o1) })
                    SettingService.arrayKgsPlates = listOfPlatesOutput
                }
            }
            else{
                if (listOfPlatesOutput.contains(plate)){
                    listOfPlatesOutput.remove(plate)
                    listOfPlatesOutput.sortWith(Comparator { o1, o2 -> o2.compareTo(o1) })
                    SettingService.arrayKgsPlates = listOfPlatesOutput
                }
            }
        }
    }
}
