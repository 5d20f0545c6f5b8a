/*
 * Scores a personal record as a percentile-style fit level against population results, then stores
 * it as workout, category, main-category and general fit levels. updateFitLevelAfterPR resolves
 * the gender and fetchPRData pulls the population lists through Api.data, reshaping for-time
 * results. getLvl pads those lists with scaled athletes via addScaled, inserts the user's value
 * and sorts so better results sit at higher indices; getLevel turns that position into 0 to 99.
 * updateFL then writes the workout score and chains the category average, the weighted
 * main-category average from getAveragePonderation and the general level, each step inside the
 * previous Api callback. App.fitlevellaunched decides whether the general level is refreshed, and
 * App.userCurrentlyPremium decides whether a ChangeFLEvent is posted.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.UserPRSort
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Listeners.WorkoutAnalysisListener
import org.greenrobot.eventbus.EventBus
import java.util.Collections

private const val TAG = "FitLevelHelper"

/**
 * Main categories looped over by updateMainCategories; its size is also the number of per-category
 * completions that function counts before calling completed.
 */
var mainCategories = arrayOf("lift","gym","cardio")

var categories = arrayOf("olympic",
        "power",
        "speed",
        "endurance",
        "bodyweight",
        "heavy",
        "light",
        "long"
)

/**
 * Builds a new nested map on every call, keyed by capitalised category name, unlike the lowercase
 * entries of categories. Each value holds a localized description, a type label and an
 * Array<String> of sample exercises or WODs under "description", "type" and "list". getListPoint
 * and getInfoPoint read from it. It reads App.appContext, so the application context must already
 * be set.
 */
fun getInfosCategories() : HashMap<String,Any?> {
    var dict = HashMap<String,Any?>()

    var olympic= arrayOf("Snatch","Clean","Jerk")
    var power= arrayOf("Back Squat","Deadlift","Bench Press")
    var speed= arrayOf("Run 100m","Row 100m","Bike 200m")
    var endurance= arrayOf("Run 1 mile","Run 10km","Row 2km")

    var bodyweight= arrayOf("Annie","Chelsea","100 Burpees FOR TIME")
    var heavy= arrayOf("Isabel","Amanda","Linda")
    var light= arrayOf("Fran","Grace","Karen")
    var long= arrayOf("Murph","Kelly","Barbara")

    var dO = HashMap<String,Any?>()
    dO.put("description",App.appContext.resources.getString(R.string.Max_load_for_Olympic_lifts))
    dO.put("type",App.appContext.resources.getString(R.string.Typical_exercises))
    dO.put("list",olympic)

    var dP = HashMap<String,Any?>()
    dP.put("description",App.appContext.resources.getString(R.string.Max_load_for_Power_lifts))
    dP.put("type",App.appContext.resources.getString(R.string.Typical_exercises))
    dP.put("list",power)

    var dS = HashMap<String,Any?>()
    dS.put("description",App.appContext.resources.getString(R.string.Short_and_intense_efforts))
    dS.put("type",App.appContext.resources.getString(R.string.Typical_exercises))
    dS.put("list",speed)

    var dE = HashMap<String,Any?>()
    dE.put("description",App.appContext.resources.getString(R.string.Long_distance_efforts))
    dE.put("type",App.appContext.resources.getString(R.string.Typical_exercises))
    dE.put("list",endurance)

    var dB = HashMap<String,Any?>()
    dB.put("description",App.appContext.resources.getString(R.string.WODs_without_any_weight))
    dB.put("type",App.appContext.resources.getString(R.string.Typical_WODs))
    dB.put("list",bodyweight)

    var dH = HashMap<String,Any?>()
    dH.put("description",App.appContext.resources.getString(R.string.WODs_with_heavy_lifts))
    dH.put("type",App.appContext.resources.getString(R.string.Typical_WODs))
    dH.put("list",heavy)

    var dL = HashMap<String,Any?>()
    dL.put("description",App.appContext.resources.getString(R.string.WODs_with_light_lifts))
    dL.put("type",App.appContext.resources.getString(R.string.Typical_WODs))
    dL.put("list",light)

    var dlo = HashMap<String,Any?>()
    // This description is a fixed literal; every other description comes from a string resource.
    dlo.put("description","WODs > 20min")
    dlo.put("type",App.appContext.resources.getString(R.string.Typical_WODs))
    dlo.put("list",long)


    dict.put("Olympic",dO)
    dict.put("Power",dP)
    dict.put("Speed",dS)
    dict.put("Endurance",dE)
    dict.put("Bodyweight",dB)
    dict.put("Heavy",dH)
    dict.put("Light",dL)
    dict.put("Long",dlo)

    return dict
}


/**
 * Returns the position of value in an already sorted list as a rounded percentage of the list
 * size, or 0 when value is not in the list. Example: a list of 5 with the match at index 3 gives
 * 3/5*100 = 60, and index 0 always gives 0.
 */
fun getLevel(value : Double?, arrayFLvalues : ArrayList<Double>) : Int {
    var arrayIndex = 0
    var isfound = false
    // There is no break, so with duplicates the last matching index wins and tied results get the
    // highest rank.
    for (i in arrayFLvalues.indices){
        if (arrayFLvalues[i]==value) {
            arrayIndex = i
            isfound = true
        }
    }

    var lvl = 0

    if (isfound){
        lvl = doubleToRoundInt((arrayIndex.toDouble() / arrayFLvalues.size) *100)

        // The top index is size-1, so the ratio stays below 1, but rounding can still reach 100 on
        // long lists; 99 is the ceiling, which roundedBar maps back to 100 for display.
        if (lvl==100) {
            lvl = 99
        }
    }

    return lvl
}




/**
 * Entry point after a PR is saved; a null context skips everything. Gender is looked up before the
 * population fetch because getLvl uses it to choose between the men's and women's lists.
 */
fun updateFitLevelAfterPR(context : Context?, valueLastOwnPR : Double, isBenchmark : Boolean,
                          unitUsed : String,
                          PRID : String,
                          lastPR : UserPR,
                          resultType : String, typeFortime: Int, timecap : Int, repsinrounds : Int , boxID : String
) {
    if (context!=null){
        getGender(context!!) { gender ->
            fetchPRData(valueLastOwnPR, isBenchmark, unitUsed, PRID, lastPR, resultType, gender, typeFortime, timecap, repsinrounds) { lvl ->
                val date = lastPR.dateString
                // The PR's category (FL) and main categories (mainFL) come from the PR catalogue
                // by ID; without them or a date nothing is stored. The level is passed on
                // unchanged, including the -1 and -2 codes from getLvl.
                var prInfo = UserPRSort.getPRInfoWithID(PRID)
                if (date != null && prInfo != null) {
                    val prFl = prInfo!!.FL
                    val MainFL = prInfo!!.mainFL

                    if (prFl != null && MainFL != null) {
                        // The completion is empty, so nothing here waits for the write chain to
                        // finish.
                        updateFL(date, MainFL, prFl, lvl.toDouble(), PRID, boxID= boxID, completed = {

                        }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Loads the population results for PRID and passes the level from getLvl to completed. The user's
 * own value is taken from lastPR, not from valueLastOwnPRData. completed runs only inside the
 * listener and only when the data check below passes; otherwise the caller's chain ends without a
 * callback.
 */
fun fetchPRData(valueLastOwnPRData : Double?, isBenchmark : Boolean?, unitUsed : String, PRID : String?,
                lastPR : UserPR, resultType : String, gender : Int, typeFortimeData : Int?, timecap : Int,
                repsinroundsData : Int, completed: (Int) -> Unit) {
    var valuesMen = ArrayList<Double>()
    var valuesWomen = ArrayList<Double>()

    var valuesMenAssociate = ArrayList<Double>()
    var valuesWomenAssociate = ArrayList<Double>()

    var percentScaledMen : Double = 0.0
    var percentScaledWomen : Double = 0.0

    var valuesMenCapped = ArrayList<Double>()
    var valuesWomenCapped = ArrayList<Double>()

    var valuesMenCappedTime = ArrayList<Double>()
    var valuesWomenCappedTime = ArrayList<Double>()

    var typeFortime = typeFortimeData

    valuesMenAssociate.clear()
    valuesWomenAssociate.clear()

    // A null capped flag counts as not capped.
    var capped  = lastPR.capped ?: false

    var valueLastOwnPR : Double? = null

    // For rounds results with a reps-per-round value, the stored total is turned into rounds: a
    // value of 250 with repsinrounds 25 becomes 10. The divisor is lastPR.repsinrounds, while
    // repsinroundsData only gates the branch.
    if (lastPR.repsinrounds==null){
        valueLastOwnPR = lastPR.value
    } else {
        if (resultType=="rounds" && repsinroundsData!=0) {
            valueLastOwnPR = lastPR.value!! / lastPR.repsinrounds!!
        } else {
            valueLastOwnPR = lastPR.value
        }
    }

    Api.data.getDataFromBaseSingleMovement(movementID = PRID,isBenchMark = isBenchmark!!,listener = WorkoutAnalysisListener { menTimes, womenTimes, menTimesCapped, womenTimesCapped, percentScaledMenRaw, percentScaledWomenRaw ->
        percentScaledMen = percentScaledMenRaw
        percentScaledWomen = percentScaledWomenRaw
        // Proceeds when both normal lists are non-empty, or when both capped lists exist and are
        // non-empty.
        if ((menTimes.isNotEmpty() && womenTimes.isNotEmpty()
                ) || (menTimesCapped != null && womenTimesCapped != null &&
                        menTimesCapped.isNotEmpty() && womenTimesCapped.isNotEmpty())) {
            // With lbs, each population value is converted to pounds. Only the kg branch copies
            // the capped lists, so with lbs they stay empty for the for-time merge below.
            if (unitUsed == "lbs") {
                for (value in menTimes) {
                    valuesMen.add( (getLbsFromKgsWithOneDecimal(value!!)) )
                }
                for (value in womenTimes) {
                    valuesWomen.add( (getLbsFromKgsWithOneDecimal(value!!)) )
                }
            } else {
                // These casts keep the listener's own lists rather than copying them, so the
                // addAll calls further down add to those same lists.
                valuesMen = menTimes as ArrayList<Double>
                valuesWomen = womenTimes as ArrayList<Double>

                if (menTimesCapped != null && womenTimesCapped != null) {
                    valuesMenCapped = menTimesCapped
                    valuesWomenCapped = womenTimesCapped
                }
            }

            when (resultType) {
                "fortime" -> {

                    var valuesMenCapLaunched = ArrayList<Double>()
                    var valuesWomenCapLaunched = ArrayList<Double>()

                    // repsinroundsData is the score given to every finisher in the capped case,
                    // and the base that capped reps are subtracted from in the uncapped case.
                    var rounds = repsinroundsData


                    // Everyone is compared in reps: each finisher counts as rounds and capped
                    // athletes keep their reps. With rounds 100, three finishers and capped [60,
                    // 80], the list becomes [100, 100, 100, 60, 80]. getLvl sorts it ascending, so
                    // a PR of 70 lands at index 1 of 6 and gets about 17.
                    if (capped) { //if last PR is capped : add normal WODs + CappedWODs on top

                        typeFortime = 1

                        for (value in valuesMen) {
                            valuesMenCapLaunched.add(rounds.toDouble())
                        }
                        for (value in valuesWomen) {
                            valuesWomenCapLaunched.add(rounds.toDouble())
                        }

                        valuesMenCapLaunched.addAll(valuesMenCapped)
                        valuesWomenCapLaunched.addAll(valuesWomenCapped)

                        valuesWomenAssociate = valuesWomenCapLaunched
                        valuesMenAssociate = valuesMenCapLaunched

                    } else { //last PR is not Capped : add Normal WODs + CappedWODs on under
                        // Everyone is compared in time: a capped result becomes timecap plus the
                        // missing reps, so it ranks behind every finisher. With timecap 1200,
                        // rounds 100 and 80 reps done, the entry is 1220. getLvl sorts this list
                        // descending, so faster times get the higher indices.
                        typeFortime = 2

                        for (value in valuesMenCapped) {
                            valuesMenCapLaunched.add(timecap + (rounds.toDouble() - value))
                        }
                        for (value in valuesWomenCapped) {
                            valuesWomenCapLaunched.add(timecap + (rounds.toDouble() - value))
                        }

                        valuesMen.addAll(valuesMenCapLaunched)
                        valuesWomen.addAll(valuesWomenCapLaunched)

                        valuesWomenAssociate = valuesWomen
                        valuesMenAssociate = valuesMen
                    }



                }
                "time", "maxtime" -> {
                    valuesMenCappedTime = menTimes as ArrayList<Double>
                    valuesWomenCappedTime = womenTimes as ArrayList<Double>
                }
            }

            // The associate lists are filled only for fortime, and getLvl reads them only for that
            // result type.
            completed(getLvl(resultType=resultType,unitUsed=unitUsed, valueLastOwnPR=valueLastOwnPR,valuesMen=valuesMen, valuesMenAssociate=valuesMenAssociate,valuesWomen=valuesWomen,valuesWomenAssociate=valuesWomenAssociate, percentScaledWomen=percentScaledWomen,percentScaledMen=percentScaledMen,gender=gender,capped=capped))

        }
    })
}




/**
 * Returns a copy of values padded with entries that stand for athletes on scaled results, sized so
 * that they make up percent of the padded list. The added count is count*percent/(100-percent): 30
 * values with percent 25 give 30*0.25/0.75 = 10, and 10 out of 40 is 25%.
 */
fun addScaled(percent : Int, valueLastOwnPR : Double?, resultType: String, values: ArrayList<Double>, capped: Boolean?) : ArrayList<Double> {
    val count = values.count()
    var listID : ArrayList<Double> = ArrayList(values)
    var value = 0.0

    // Despite its name, this holds the non-scaled share, 100 minus percent.
    val percentScaled = 100.0-percent.toDouble()

    // Padding must rank below the user once getLvl sorts. Time and uncapped fortime lists are
    // sorted descending, so their pad is the user's value plus 99 and goes first. Every other
    // type, maxtime included, is sorted ascending and keeps the 0.0 pad at the bottom.
    if (resultType=="time"||(resultType=="fortime" && !capped!!)){
        if (Collections.max(values)!=null){
            value = valueLastOwnPR!!+99
        } else {
            value = 0.0
        }
    }

    val newCount = doubleToRoundInt(count.toDouble() * percent.toDouble() / 100.0 / (percentScaled/100.0))

    for (iID in 0 until newCount){
        listID.add(value)
    }

    return listID
}

/**
 * Counts distinct PR names among the user's current PRs and reports whether there are at least
 * five, together with that count. PRs with the same name collapse to one, and unnamed ones are
 * skipped. The map is created outside the callback, so if the observer fires again, names from
 * earlier deliveries still count.
 */
fun isMoreThan5PRs(onSuccess : (Boolean, Int) -> Unit ) {
    var dict = HashMap<String, UserPR>()

    Api.user.observeAllCurrentPRs() { dictUserPR ->

        for (element in dictUserPR) {
            if (element.PRName != null) {
                dict[element.PRName!!] = element
            }
        }

        if (dict.count()>=5) {
            onSuccess(true, dict.count())
        } else {
            onSuccess(false, dict.count())
        }
    }
}

/**
 * Returns the sample exercises or WODs of a capitalised category key as text, or an empty string
 * for an unknown key or a missing list. The trimIndent template adds a line break after each
 * element except the last, which is appended bare.
 */
fun getListPoint(key : String) : String {
    var infos = getInfosCategories()
    var result = ""

    if (infos.containsKey(key) && infos.get(key)!=null) {
        val dictionary = (infos.get(key)) as HashMap<String,Any?>

        if (dictionary.containsKey("list") && dictionary.get("list")!=null) {
            val type = (dictionary.get("list")) as Array<String>

            val maxIndex = type.size

            var index = 0

            for (element in type) {
                index += 1
                if (index < maxIndex) {
                    result = """
     $result$element
     
     """.trimIndent()
                } else {
                    result += element
                }
            }
        }
    }

    return result
}

/**
 * Looks up a String entry such as description or type for a category. An unknown key returns the
 * initial default string, and a known key with a missing info returns a different fixed string.
 * info must name a String entry, because the list entry holds an Array and the cast would throw.
 */
fun getInfoPoint(key : String, info : String) : String {
    var infos : HashMap<String,Any?>
    infos = getInfosCategories()
    var result = "34"

    if (infos.containsKey(key) && infos.get(key)!=null) {
        val dictionary = (infos.get(key)) as HashMap<String, Any?>

        if (dictionary.containsKey(info) && dictionary.get(info)!=null) {

            Log.d(TAG, "$info : 433a $dictionary")
            result = dictionary.get(info) as String
        } else {
            Log.d(TAG, "$key / $info : 433 $dictionary")
            result = "lol"
        }
    }

    return result
}

/**
 * Weighted mean in which each score is weighted by 1/key. Example: {1: [60, 80], 2: [40], 3: []}
 * gives a sum of 60 + 80 + 40/2 = 160 and a total weight of 2 + 0.5 = 2.5, so the result is 64.0.
 */
fun getAveragePonderation(globalArray: HashMap<Int, ArrayList<Double>>) : Double {

    var sumOfDoublePoints = 0.0
    var totalPoints = 0.0

    globalArray.forEach { map ->
        val key = map.key
        val array = map.value
        for (element in array){
            sumOfDoublePoints += (element)/key
        }

        // The total weight of a key is 1/key times its number of scores, matching the 1/key
        // applied to each element above.
        totalPoints += (1.0/key)*array.count()
    }
    // Rounded to two decimals. With every list empty, 0/0 is NaN and Math.round(NaN) is 0, so the
    // result is 0.0.
    return Math.round((sumOfDoublePoints/totalPoints)*100)/100.0
}

/**
 * For each main category, fetches the stored scores, buckets them by how many main categories each
 * belongs to, writes the weighted average, and for non-premium users also updates the static
 * analysis. The per-category callbacks finish in any order, so counters decide when completed
 * fires.
 */
fun updateMainCategories(userID: String, boxID: String , completed: () -> Unit){
    Log.d(TAG, "updateMainCategories: CASTED2")
    var countNormal = 0
    var countStatic = 0
    for (mainCategory in mainCategories) {
        Api.FL.getFLsFromMainFL(userID,mainCategory){ scores ->
            if (scores.isNotEmpty()) {
                var list1RM = ArrayList<Double>()
                var list2RM = ArrayList<Double>()
                var list3RM = ArrayList<Double>()
                for (score in scores){
                    if (score.value!=null && score.mainCategory!=null) {
                        val value = score.value
                        // The weight key is the number of main categories a score belongs to;
                        // scores with none or with more than three are left out.
                        val occurences = score.mainCategory!!.count()
                        if (occurences==1) {
                            list1RM.add(value!!)
                        } else if (occurences==2) {
                            list2RM.add(value!!)
                        } else if (occurences==3) {
                            list3RM.add(value!!)
                        }
                    }
                }
                var allScores = HashMap<Int,ArrayList<Double>>()
                allScores[1] = list1RM
                allScores[2] = list2RM
                allScores[3] = list3RM

                val res = getAveragePonderation(allScores)

                // Premium users count normal category writes and non-premium users count static
                // updates; completed fires once the relevant counter reaches the size of
                // mainCategories.
                Api.FL.createFLcategories(false,mainCategory, res,boxID = boxID) {
                    countNormal += 1
                    if (!App.userCurrentlyPremium) {
                        //Update static FL
                        Api.FL.upateStaticFLAnalysis(mainCategory,res){
                            countStatic +=1
                            if (countStatic >= mainCategories.count()) {
                                completed()
                            }
                        }
                    } else {
                        if (countNormal >= mainCategories.count()) {
                            completed()
                        }
                    }

                    Log.d(TAG, "completed: main FL updated")
                }
            } else {
                // An empty category only advances countStatic, so it counts toward completion only
                // on the non-premium path.
                countStatic += 1
            }
        }
    }
}

/**
 * Returns 0 to 99, or -1 when there is no own value and -2 when it is 0. gender 0 selects the
 * women's data and any other value the men's, and fortime uses the associate lists built by
 * fetchPRData. Example for time: men [300, 250, 200] with no scaled share and a PR of 220 sort
 * descending to [300, 250, 220, 200], index 2 of 4, so the level is 50.
 */
fun getLvl(resultType: String, unitUsed: String, valueLastOwnPR: Double?, valuesMen: ArrayList<Double>, valuesMenAssociate: ArrayList<Double>, valuesWomen: ArrayList<Double>, valuesWomenAssociate: ArrayList<Double>, percentScaledWomen: Double, percentScaledMen : Double, gender: Int, capped: Boolean): Int {

    var valuesArrayGenderAssociate = valuesWomen
    var percentScaledGender = percentScaledWomen
    var valueLastOwnPR = valueLastOwnPR
    var lvl = 0
    if (gender == 0) {
        if (resultType == "fortime") {
            valuesArrayGenderAssociate = valuesWomenAssociate
        }
    } else {
        valuesArrayGenderAssociate = if (resultType == "fortime") {
            valuesMenAssociate
        } else {
            valuesMen
        }

        percentScaledGender = percentScaledMen
    }

    if (valueLastOwnPR != null) {
        if (valueLastOwnPR != 0.0) {
            // Only lift results are converted to pounds here, the unit the population lists use
            // when unitUsed is lbs.
            if (unitUsed == "lbs" && resultType == "lift") {
                valueLastOwnPR = getLbsFromKgsWithOneDecimal(valueLastOwnPR)
            }

            var arrayValuesLvl = addScaled(
                percent = doubleToRoundInt(percentScaledGender),
                valueLastOwnPR = valueLastOwnPR,
                resultType = resultType,
                values = valuesArrayGenderAssociate,
                capped = capped)
            Log.d(TAG, "arrayValuesLvl: @233 $arrayValuesLvl")
            // add own score to the end of the array
            arrayValuesLvl?.add(valueLastOwnPR)

            // Lower is better for time and uncapped fortime, so those lists are sorted descending
            // to put the best results at the highest indices. Capped fortime, which is counted in
            // reps, and all other types are sorted ascending.
            if (resultType == "time") {
                Log.d(TAG, "REVERSE!: @233 ")
                Collections.sort(arrayValuesLvl, Collections.reverseOrder())
                Log.d(TAG, "REVERSED: @233 $arrayValuesLvl")
            } else {
                if (resultType =="fortime" && !capped) {
                    Collections.sort(arrayValuesLvl, Collections.reverseOrder())
                } else {
                    Collections.sort(arrayValuesLvl)
                }
            }

            // The own value was appended before sorting, so getLevel finds it; with ties it takes
            // the last equal entry.
            lvl = getLevel(valueLastOwnPR, arrayValuesLvl)

        } else {
            lvl = -2
        }
    } else {
        lvl = -1
    }
    return lvl
}


/**
 * Stores one workout score, then refreshes that category's average and, when enabled, the general
 * fit level, calling completed at the end of the chain.
 */
fun updateFL(dateString : String, mainFL : ArrayList<String>, category: String, value : Double, workoutID : String, boxID: String, completed: () -> Unit) {
    var category = category

    // An empty category is stored under none.
    if (category == "") {
        category = "none"
    }
    val finalCategorySet = category

    val user = Api.user.currentUserID
    // Without a signed-in user nothing is written and completed is not called.
    if (user != null ) {
        Api.FL.createFLworkout(userID = user, dateString = dateString, mainCategory = mainFL, category = finalCategorySet, value = value, workoutID = workoutID) {
            // update main FL
            calculMainFLGetAverage(user, mainFL, boxID)

            // The main-category averages started just above run on their own and are not awaited;
            // the category average is computed from every stored workout score of this category.
            Api.FL.getFLsFromCategory(userID = user, category = finalCategorySet) { scores ->
                var newscores = ArrayList<Double>()
                // to avoid having 0 value in the analysis
                for (score in scores){
                    if (score !=0.00){
                        newscores.add(score)
                    }
                }
                // Zero scores are dropped first; if none remain, average() of an empty list is
                // NaN, and that value is what gets written.
                val avg = newscores.average()
                var flCategory : Double = avg
                // The general level is recomputed only when App.fitlevellaunched is set; otherwise
                // completed fires right after the category write.
                Api.FL.createFLcategories(false, category = finalCategorySet, value = flCategory, boxID) {

                    //update general FL
                    if (App.fitlevellaunched) {

                        Api.FL.countAverageGeneralFL() { flGeneral ->
                            Api.user.updateInfo("fitlevel", flGeneral) {
                                Api.user.updateFLHistory(flGeneral)  {
                                    if (App.userCurrentlyPremium) {
                                        // Premium users get a ChangeFLEvent with fromAnalysis
                                        // false before completed runs.
                                        var event = ChangeFLEvent()
                                        event.fromAnalysis = false
                                        EventBus.getDefault().post(event)
                                    }
                                    completed()
                                    Log.d(TAG, "completed: FL updated")
                                }
                            }
                        }
                    } else {
                        completed()
                    }
                }
            }
        }
    }
}

/**
 * Same chain as updateFL, but it first updates an existing workout score through docID and
 * forwards fromDelete to the category write. completed runs only when App.fitlevellaunched is
 * true.
 */
fun updateFLcategory(fromDelete : Boolean, dateString : String, userID: String, mainFL : ArrayList<String>, category: String, docID : String, value : Double? ,workoutID: String, boxID: String, completed: () -> Unit) {
    var categorySet = category

    if (category == "") {
        categorySet = "none"
    }
    val finalCategorySet = categorySet

    Api.FL.updateFLworkoutIfNeeded(docID, value = value) {
        //update main FL
        calculMainFLGetAverage(userID, mainFL, boxID)

        // find average of this category
        Api.FL.getFLsFromCategory(userID = userID, category = finalCategorySet) { scores ->
            var newscores = ArrayList<Double>()
            // to avoid having 0 value in the analysis
            for (score in scores){
                if (score !=0.00){
                    newscores.add(score)
                }
            }
            val avg = newscores.average()
            var flCategory : Double = avg
            // This write uses category as received, while the score lookup above uses the name
            // mapped to none.
            Api.FL.createFLcategories(fromDelete, category = category, value = flCategory, boxID) {
                if (App.fitlevellaunched) {
                    Api.FL.countAverageGeneralFL() { flGeneral ->

                        Api.user.updateInfo("fitlevel", flGeneral) {
                            Api.user.updateFLHistory(flGeneral)  {
                                if (App.userCurrentlyPremium) {
                                    var event = ChangeFLEvent()
                                    event.fromAnalysis = false
                                    EventBus.getDefault().post(event)
                                }
                                completed()
                                Log.d(TAG, "completed: FL updated")
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * For each main category of the workout, recomputes the weighted average with the same 1/2/3
 * bucketing as updateMainCategories and writes it. Nothing reports completion, so callers do not
 * wait for it. A main category with no usable scores gets 0.0 from getAveragePonderation.
 */
fun calculMainFLGetAverage(userID: String, mainFL : ArrayList<String>, boxID: String) {
    for (mainC in mainFL){
        Api.FL.getFLsFromMainFL(userID = userID, mainFLCategory = mainC) { scores ->

            var list1RM = ArrayList<Double>()
            var list2RM = ArrayList<Double>()
            var list3RM = ArrayList<Double>()
            for (score in scores){
                if (score.value!=null && score.mainCategory !=null) {
                    val value = score.value
                    val occurences = score.mainCategory!!.count()
                    if (occurences==1) {
                        list1RM.add(value!!)
                    } else if (occurences==2) {
                        list2RM.add(value!!)
                    } else if (occurences==3) {
                        list3RM.add(value!!)
                    }
                }
            }
            var allScores = HashMap<Int,ArrayList<Double>>()
            allScores[1] = list1RM
            allScores[2] = list2RM
            allScores[3] = list3RM

            val avgMain = getAveragePonderation(allScores)

            Api.FL.createFLcategories(false,mainC, avgMain,boxID) {
                Log.d(TAG, "completed: main FL updated")
            }
        }
    }
}


/**
 * Recomputes one category average and, when App.fitlevellaunched is set, the general level. Unlike
 * the other update functions it keeps zero scores, does not map an empty category to none and has
 * no completion callback.
 */
fun updateFLcategory2(fromDelete : Boolean, userID: String, category: String, boxID: String) {

    Api.FL.getFLsFromCategory(userID = userID, category = category) { scores ->
        val avg = scores.average()
        var flCategory : Double = avg
        Api.FL.createFLcategories(fromDelete, category = category, value = flCategory, boxID) {
            if (App.fitlevellaunched) {
                Api.FL.countAverageGeneralFL() { flGeneral ->

                    Api.user.updateInfo("fitlevel", flGeneral) {
                        Api.user.updateFLHistory(flGeneral)  {
                            Log.d(TAG, "completed: FL updated")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Recomputes one category average with zero scores dropped, then the general level when
 * App.fitlevellaunched is set; the chain ends in a log line.
 */
fun updateAllCategories(userID: String, mainFL : ArrayList<String>, category: String, boxID: String, completion: () -> Unit) {

    Api.FL.getFLsFromCategory(userID = userID, category = category) { scores ->
        var newscores = ArrayList<Double>()
        // to avoid having 0 value in the analysis
        for (score in scores){
            if (score !=0.0){
                newscores.add(score)
            }
        }
        val avg = newscores.average()
        var flCategory : Double = avg
        Api.FL.createFLcategories(false, category = category, value = flCategory, boxID) {
            if (App.fitlevellaunched) {
                Api.FL.countAverageGeneralFL() { flGeneral ->

                    Api.user.updateInfo("fitlevel", flGeneral) {
                        Api.user.updateFLHistory(flGeneral)  {
                            Log.d(TAG, "completed: FL updated")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Maps a level to a text colour: 26 to 59 is orange, 60 and above is green, and everything else,
 * including the -1 and -2 codes, is red. context must not be null.
 */
fun getColorText(context: Context?, percent: Int) : Int {
    val color = when(percent) {
        in 26 until 60 -> ContextCompat.getColor(context!!, R.color.orangefl)
        in 60 .. Int.MAX_VALUE -> ContextCompat.getColor(context!!, R.color.greenfl)
        else -> ContextCompat.getColor(context!!, R.color.smoothRed)
    }
    return color
}

/**
 * Turns the 99 ceiling from getLevel back into 100 so a top score fills the bar; every other value
 * passes through unchanged.
 */
fun roundedBar(value: Int) : Int {
    var value = value
    if (value == 99) {
        value = 100
    }
    return value
}
