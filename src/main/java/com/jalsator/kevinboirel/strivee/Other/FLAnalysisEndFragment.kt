/*
 * Runs a fit-level analysis for the current user and then shows the result on an animated gauge.
 * onCreateView starts a looping loading animation and resolves the gender and unit, either from
 * SettingService or from the user record, before launch pairs the user's PRs with benchmarks and
 * with PR sorts by name. Each pair is scored through fetchData, which loads reference score lists
 * and hands them to getLvl; the sort pairs are scored first, then the benchmark pairs, and both
 * results merge into one map keyed by id. Each scored entry is saved as an FL workout, category
 * averages are rebuilt and saved, the general level is read back and stored on the user, and
 * finishAnalysis swaps the loading state for a gauge that counts up to that level. Every
 * asynchronous stage tracks completion with a counter raised inside its callbacks and moves on
 * once the counter reaches its threshold.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.BenchmarksWod
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.UserPRSort
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeFLEvent
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getRepsNumberFromRounds
import com.jalsator.kevinboirel.strivee.Utils.getLvl
import com.jalsator.kevinboirel.strivee.Utils.updateMainCategories
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.greenrobot.eventbus.EventBus
import pl.pawelkleczkowski.customgauge.CustomGauge

/**
 * Fragment that binds its views in onCreateView and keeps the state the animation methods read
 * once the analysis chain ends: levelGeneral for the target level, countGauge for the count-up and
 * gaugeRotation for the spinning gauge.
 */
class FLAnalysisEndFragment : Fragment() {

    /**
     * All lateinit views are assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var indicatorView: View
    internal lateinit var descriptionText: TextView
    internal lateinit var iconFitLevelImage: ImageView
    private lateinit var continueButton: Button
    internal lateinit var generalLevelText : TextView
    internal lateinit var symbolLevelText : TextView
    private lateinit var interpretButton : Button
    internal lateinit var gauge: CustomGauge
    private lateinit var  titleActivity : TextView
    /**
     * Created and started by showLoading, then cancelled with !! in finishAnalysis, so showLoading
     * must run before finishAnalysis.
     */
    internal var gaugeRotation : ObjectAnimator? = null
    /**
     * Set to the host activity in onCreateView; showLoading and finishAnalysis dereference it with
     * !!.
     */
    internal var mContext: Context? = null

    /**
     * Starting target for the gauge; updateAllCategories overwrites it with the computed general
     * level before calling finishAnalysis, so showUserXp counts to the new value.
     */
    internal var levelGeneral = 69
    /**
     * Loop counter of the background thread in showUserXp, reset to 0 at the start of every run.
     */
    internal var countGauge = 0

    companion object {
        private const val TAG = "FLAnalysisEndFragment"
    }

    /**
     * Binds the views, sets the title and wires the back arrow to finish the host activity, then
     * starts the loading animation and the analysis.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_fitlevelanalysis_end, container, false)
        mContext = activity
        indicatorView = view.findViewById(R.id.indicatorView)
        descriptionText = view.findViewById(R.id.descriptionText)
        continueButton = view.findViewById(R.id.continueButton)
        iconFitLevelImage = view.findViewById(R.id.iconFitLevelImage)
        generalLevelText = view.findViewById(R.id.generalLevelText)
        symbolLevelText = view.findViewById(R.id.symbolLevelText)
        interpretButton = view.findViewById(R.id.interpretButton)
        gauge = view.findViewById(R.id.gauge)
        titleActivity = view.findViewById(R.id.titleActivity)
        titleActivity.text = getString(R.string.Find_your_Fit_Level)

        val backArrow = view.findViewById<ImageView>(R.id.backArrow)
        backArrow.setOnClickListener {
            activity!!.finish()
        }

        // Must come after the findViewById calls and the mContext assignment, because showLoading
        // animates iconFitLevelImage and gauge and reads colours through mContext.
        showLoading()
        launchAnalysisAction()
        return view
    }

    /**
     * Uses the cached gender and unit when both are usable. Otherwise it reads them from the
     * current user, caches them and launches. If the user record has no gender or no unit, launch
     * is never called and the loading animation keeps running.
     */
    private fun launchAnalysisAction() {
        val userGender = SettingService.gender
        val userUnit = SettingService.unitUsed

        // Once read from the user profile, the gender is cached with an offset of 5
        if (userUnit != null && userGender != 0 && userGender != 3 && userUnit != "") {
            // Removes the offset before scoring: a cached gender of 6 is passed as 1, while a
            // cached value below 5 (other than the excluded 0 and 3) is passed unchanged.
            launch(if (userGender >= 5) userGender-5 else userGender, userUnit)
        } else {
            Api.user.observeCurrentUser { user ->
                val gender = user.gender
                val unitUsed = user.unitUsed
                if (gender != null && unitUsed != null) {
                    // The +5 is stored so a later run takes the cached branch and subtracts it
                    // again; launch itself receives the raw gender.
                    SettingService.gender = gender + 5
                    SettingService.unitUsed = unitUsed
                    user.unitUsed?.let { launch(gender, it) }
                }
            }
        }
    }

    /**
     * Builds two maps of pairs: userPRListUserPR maps a benchmark id to its matching PR and
     * benchmark, and userPRListBenchmark maps a PR sort id to its matching PR and sort. Both are
     * filled inside the observeAllCurrentPRs callback and then scored in sequence.
     */
    private fun launch(userGender: Int, userUnitUsed: String) {
        Log.d(TAG, "launch: @FLL1")
        val listBenchmarks = BenchmarksWod.fetchAllBenchmarks()
        val listToAnalyzePR = UserPRSort.fetchAllPRs()
        val userPRListBenchmark = HashMap<String, HashMap<String, Any>>()
        val userPRListUserPR = HashMap<String, HashMap<String, Any>>()

            Api.user.observeAllCurrentPRs { listUserPR ->
                Log.d(TAG, "launch: @FLL2")
                // A PR matches a benchmark by name. When rxMode is set, only a true rxMode counts;
                // when rxMode is null, the name alone is enough. If several PRs match one
                // benchmark, the last one in listUserPR wins, because each match overwrites the
                // same benchmark id key.
                for (benchmark in listBenchmarks) {
                    val nameBenchmark = benchmark.name
                    for (userPR in listUserPR) {
                        val namePR = userPR.PRName
                        val isBenchmark = userPR.rxMode
                        if (namePR != null && isBenchmark != null) {
                            if (namePR == nameBenchmark && isBenchmark) {
                                val PRsAndBenchmark = HashMap<String, Any>()
                                PRsAndBenchmark["PR"] = userPR
                                PRsAndBenchmark["benchmark"] = benchmark
                                // benchmark.id!! throws if a matched benchmark has no id.
                                userPRListUserPR[benchmark.id!!] = PRsAndBenchmark
                            }
                        } else {
                            if (namePR != null && namePR == nameBenchmark) {
                                val PRsAndBenchmark = HashMap<String, Any>()
                                PRsAndBenchmark["PR"] = userPR
                                PRsAndBenchmark["benchmark"] = benchmark
                                userPRListUserPR[benchmark.id!!] = PRsAndBenchmark
                            }
                        }
                    }
                }

                // Sorts are matched by name only, with no rxMode check. As above, the last
                // matching PR for a sort overwrites earlier ones under the same sort id.
                for (toAnalyzePR in listToAnalyzePR) {
                    val nameToAnalyze = toAnalyzePR.name
                    for (userPR in listUserPR) {
                        if (userPR.PRName != null && userPR.PRName == nameToAnalyze) {
                            val PRsAndSort = HashMap<String, Any>()
                            PRsAndSort["PR"] = userPR
                            PRsAndSort["itemPR"] = toAnalyzePR
                            userPRListBenchmark[toAnalyzePR.id!!] = PRsAndSort
                        }
                    }
                }

                // These sizes become the counts each scoring step waits for; skipped entries lower
                // them inside the scoring methods.
                val count1 = userPRListUserPR.size
                val count2 = userPRListBenchmark.size

                // PR sorts are scored first and benchmarks second. Each step calls back once every
                // entry of its map (count2, count1) is scored or skipped.
                getDataFromListPR(userGender, count2,userPRListBenchmark, userUnitUsed) { userPRTest ->
                    Log.d(TAG, "launch: @FLL3")
                    getDataFromListBenchmark(userGender, count1, userPRListUserPR, userUnitUsed) { dataBenchmark ->
                        Log.d(TAG, "launch: @FLL4")
                        // Benchmark results are copied over the sort results, so if a benchmark id
                        // and a sort id were the same string, the benchmark entry would replace
                        // the sort entry.
                        for ((key, value) in dataBenchmark) {
                            userPRTest[key] = value
                        }

                        val categoryList = HashMap<String, Boolean>()
                        // Threshold for the save loop below. If userPRTest is empty, the loop body
                        // never runs, updateAllCategories is not called and the loading state
                        // stays on screen.
                        val countKeys = userPRTest.size

                        // The user is read again to get boxID and id. If either is null, nothing
                        // is saved and the chain ends here.
                        Api.user.observeCurrentUser { user ->
                            val boxID = user.boxID
                            val userID = user.id
                            if (boxID != null && userID != null) {
                                var countSuccess = 0
                                // updateAllCategories runs only after every entry of userPRTest has
                                // been saved through saveFL, or counted as done when it lacks
                                // dateString, mainFL or value.
                                for ((key, value) in userPRTest) {
                                    if (value.containsKey("dateString") && value["dateString"] != null &&
                                        value.containsKey("mainFL") && value["mainFL"] != null &&
                                        value.containsKey("value") && value["value"] != null) {
                                        // value holds an Int because fetchData reports its level
                                        // as Int; mainFL is the list copied from the sort's or
                                        // benchmark's mainFL.
                                        val dateString = value["dateString"] as String
                                        val mainFL = value["mainFL"] as ArrayList<String>
                                        val result = value["value"] as Int
                                        // Entries without a category are saved under "none" and
                                        // are not added to categoryList.
                                        var category = "none"
                                        if (value.containsKey("category") && value["category"] != null) {
                                            category = value["category"] as String
                                            categoryList[category] = true
                                        }

                                        // The map key, a benchmark id or sort id, is stored as the
                                        // workout id of the FL workout.
                                        saveFL(userID, dateString, mainFL, category, result, key, boxID) {
                                            countSuccess += 1
                                            if (countSuccess >= countKeys) {
                                                updateAllCategories(categoryList, boxID)
                                            }
                                        }
                                    } else {
                                        Log.d(TAG, "onSuccess: LAJO")
                                        countSuccess += 1
                                        if (countSuccess >= countKeys) {
                                            updateAllCategories(categoryList, boxID)
                                        }
                                    }
                                }
                            }
                        }

                    }
                }


            }
    }

  /**
   * Rebuilds every category average from all FL workouts stored for the user, not only from the
   * ones just saved. It writes the averages, then reads the general average back, stores it on the
   * user and in the FL history, and finally shows the result. It returns at once when there is no
   * current user id.
   */
  fun updateAllCategories(categoriesList : HashMap<String, Boolean>, boxID : String) {
      val userID = Api.user.currentUserID ?: return
      val categoryListOlympic = ArrayList<Double>()
      val categoryListPower = ArrayList<Double>()
      val categoryListSpeed = ArrayList<Double>()
      val categoryListEndurance = ArrayList<Double>()
      val categoryListBodyweighted = ArrayList<Double>()
      val categoryListHeavy = ArrayList<Double>()
      val categoryListLight = ArrayList<Double>()
      val categoryListLong = ArrayList<Double>()

      Api.FL.getAllFLworkoutsFromUser(userID) { listFLworkouts ->
          for (flWorkout in listFLworkouts) {
              val result = flWorkout.value
              val category = flWorkout.category
              // A 0.0 value, such as the 0 that fetchData reports when reference scores are
              // missing, is left out of every average, as are entries with a null value or
              // category. Category names outside the eight listed are only logged.
              if (result != null && category != null && result != 0.0) {
                  when (category) {
                      "olympic" -> categoryListOlympic.add(result)
                      "power" -> categoryListPower.add(result)
                      "speed" -> categoryListSpeed.add(result)
                      "endurance" -> categoryListEndurance.add(result)
                      "bodyweight" -> categoryListBodyweighted.add(result)
                      "heavy" -> categoryListHeavy.add(result)
                      "light" -> categoryListLight.add(result)
                      "long" -> categoryListLong.add(result)
                      else -> {
                          Log.d(TAG, "updateAllCategories: NOPE")
                      }
                  }
              }
          }

          // All eight buckets are placed in the map, empty ones included; only the non-empty ones
          // are averaged and written.
          val categoryListTest = HashMap<String, ArrayList<Double>>()
          categoryListTest["olympic"] = categoryListOlympic
          categoryListTest["power"] = categoryListPower
          categoryListTest["speed"] = categoryListSpeed
          categoryListTest["endurance"] = categoryListEndurance
          categoryListTest["bodyweight"] = categoryListBodyweighted
          categoryListTest["heavy"] = categoryListHeavy
          categoryListTest["light"] = categoryListLight
          categoryListTest["long"] = categoryListLong

          var countSuccess = 0
          // The threshold is the number of non-empty averages written below. For example, three
          // non-empty categories mean the general level is computed after the third
          // createFLcategories callback.
          val countKeys = categoryListTest.count { it.value.isNotEmpty() }
          val listKeysAverage = HashMap<String, Any>()

          // Example: olympic values [40.0, 60.0] give an average of 50.0, which is written and
          // kept in listKeysAverage. If every bucket is empty, createFLcategories is never called,
          // so the general level is not computed and finishAnalysis does not run.
          for ((categoryKey, categoryList) in categoryListTest) {
              if (categoryList.isNotEmpty()) {
                  val average = categoryList.average()
                  listKeysAverage[categoryKey] = average
                  Api.FL.createFLcategories(false, categoryKey, average, boxID) {
                      countSuccess += 1
                      if (countSuccess >= countKeys) {
                          Api.FL.countAverageGeneralFL { result ->
                              val finalResult = result.toInt()
                              val dataUserUpdate = HashMap<String, Any>()
                              dataUserUpdate["fitlevel"] = finalResult
                              dataUserUpdate["fitlevellaunched"] = true

                              Api.user.updateInfos(dataUserUpdate) {
                                  // Set only after updateInfos has written fitlevel and
                                  // fitlevellaunched to the user.
                                  App.fitlevellaunched = true
                                  Api.user.updateFLHistory(finalResult) {
                                      // Assigned before finishAnalysis below, which starts
                                      // showUserXp and counts up to this value.
                                      levelGeneral = finalResult

                                      val userPremium = App.userCurrentlyPremium
                                      // Non-premium users also get a static snapshot holding each
                                      // category average, the general level and today's encoded
                                      // date. Premium users skip the snapshot and go straight to
                                      // updateMainCategories.
                                      if (!userPremium) {
                                          listKeysAverage["general"] = finalResult.toDouble()
                                          listKeysAverage["dateString"] = DateHelper.codeDateString(DateHelper.getCurrentDate())
                                          Api.FL.setStaticFLAnalysis(listKeysAverage) {
                                              updateMainCategories(userID, boxID) {
                                                  val event = ChangeFLEvent()
                                                  event.fromAnalysis = true
                                                  EventBus.getDefault().post(event)
                                              }
                                          }
                                      } else {
                                          updateMainCategories(userID, boxID) {
                                              val event = ChangeFLEvent()
                                              event.fromAnalysis = true
                                              EventBus.getDefault().post(event)
                                          }
                                      }

                                      // finishAnalysis and App.isFLSet do not wait for
                                      // updateMainCategories or the event post.
                                      finishAnalysis()
                                      App.isFLSet = true
                                  }
                              }


                          }
                      }
                  }
              } else {
                  Log.d(TAG, "onSuccess: launch: @FLL99")
              }
          }
      }
  }

    /**
     * Converts the Int level to Double and stores it as an FL workout under workoutID; completion
     * runs from the createFLworkout callback, which is what launch counts.
     */
    fun saveFL(userID : String, dateString : String, mainFL : ArrayList<String>, category : String, value : Int, workoutID : String, boxID : String, completion: () -> Unit){
        Api.FL.createFLworkout(userID, dateString, mainFL, category, value.toDouble(), workoutID) {
            completion()
        }
    }

    /**
     * Scores each PR-sort pair and calls onSuccess with a map from sort id to dateString, value
     * and, when present, mainFL and category. Sorts are scored with timecap and repsinrounds 0, no
     * capped flag, rounds 0 and isBenchmark false, so the rounds conversion in fetchData never
     * applies and the PR value is used as is. An empty input calls onSuccess at once with an empty
     * map.
     */
    fun getDataFromListPR(userGender: Int, listCount: Int, array: HashMap<String, HashMap<String, Any>>, userUnitUsed: String, onSuccess : (HashMap<String, HashMap<String, Any>>) -> Unit){

        val testUserPR = HashMap<String, HashMap<String, Any>>()
        var countUser = 0
        var expectedCount = listCount

        if (array.isEmpty()) {
            onSuccess(testUserPR)
            return
        }

        for ((_, value) in array) {
            if (value.containsKey("itemPR") &&
                value.containsKey("PR") &&
                value["itemPR"] != null &&
                value["PR"] != null) {

                // The casts rely on launch having stored a UserPRSort under "itemPR" and a UserPR
                // under "PR".
                val sortWod = value["itemPR"] as UserPRSort
                val userPR = value["PR"] as UserPR
                // Entries without a date, value or baseID are skipped and taken off the count
                // that onSuccess waits for.
                val date = userPR.date
                val result = userPR.value
                val baseID = sortWod.baseID
                if (date == null || result == null || baseID == null) {
                    expectedCount -= 1
                    // Example: with two entries that are both skipped, expectedCount goes from 2
                    // to 1 and then to 0, and onSuccess fires on the second skip with an empty
                    // map.
                    if (countUser >= expectedCount) {
                        onSuccess(testUserPR)
                    }
                    continue
                }
                // The PR date is encoded once here and copied into the result entry when fetchData
                // returns.
                val dateString = DateHelper.codeDateString(date)
                fetchData(
                    baseID,
                    userGender,
                    timecap = 0,
                    repsinroundsValue = 0,
                    resultType = sortWod.resultType,
                    unitUsed = userUnitUsed,
                    sortWod.id,
                    isBenchmark = false,
                    result,
                    false,
                    0
                ) { fL ->
                    val test = HashMap<String, Any>()
                    test["dateString"] = dateString
                    test["value"] = fL
                    sortWod.mainFL?.let {
                        test["mainFL"] = it
                    }

                    sortWod.FL?.let {
                        test["category"] = it
                    }
                    // sortWod.id is the same id launch used as the key of this entry, so results
                    // keep the keys of the input map.
                    testUserPR[sortWod.id !!] = test
                    countUser += 1
                    // onSuccess fires only when every entry not skipped has come back through
                    // fetchData.
                    if (countUser >= expectedCount) {
                        onSuccess(testUserPR)
                    }

                }
            }
        }
    }

    /**
     * Scores each benchmark pair in the same way as getDataFromListPR, but passes the benchmark's
     * timecap, repsinrounds and resultType along with the PR's value, capped flag and rounds, with
     * isBenchmark true. Only a missing date or baseID skips an entry.
     */
    fun getDataFromListBenchmark(userGender : Int, listCount : Int, array : HashMap<String, HashMap<String, Any>>, userUnitUsed : String, onSuccess : (HashMap<String, HashMap<String, Any>>) -> Unit){

        val testUserPR = HashMap<String, HashMap<String, Any>>()
        var countUser = 0
        var expectedCount = listCount

        if (array.isEmpty()) {
            onSuccess(testUserPR)
            return
        }

        for ((_, value) in array) {
            if (value.containsKey("benchmark") &&
                value.containsKey("PR") &&
                value["benchmark"] != null &&
                value["PR"] != null) {

                val benchmario = value["benchmark"] as BenchmarksWod
                val userPR = value["PR"] as UserPR
                // Missing fields fall back to defaults (timecap 0, value 0.0, capped false, rounds
                // 0), so a PR without a value is still scored, using 0.0.
                val timecap = benchmario.timecap ?: 0
                var result = userPR.value ?: 0.0
                val capped = userPR.capped ?: false
                val rounds = userPR.rounds ?: 0
                val date = userPR.date
                val baseID = benchmario.baseID
                if (date == null || baseID == null) {
                    expectedCount -= 1
                    if (countUser >= expectedCount) {
                        onSuccess(testUserPR)
                    }
                    continue
                }
                val dateString = DateHelper.codeDateString(date)
                fetchData(baseID, userGender, timecap, benchmario.repsinrounds, benchmario.resultType, userUnitUsed, benchmario.id, true, result, capped, rounds) { fl ->
                    val test = HashMap<String, Any>()
                    test["dateString"] = dateString
                    test["value"] = fl
                    benchmario.mainFL?.let {
                        test["mainFL"] = it
                    }
                    benchmario.FL?.let {
                        test["category"] = it
                    }
                    // Keyed by benchmark id, matching the key launch gave this entry.
                    testUserPR[benchmario.id !!] = test
                    countUser += 1
                    if (countUser >= expectedCount) {
                        onSuccess(testUserPR)
                    }
                }
            }
        }
    }

    /**
     * Loads the reference score lists for baseID, where s is the workout id passed along with
     * isBenchmark. It converts the men's and women's lists to lbs when needed, builds for-time
     * reference lists for "fortime" workouts, turns the user's result into testFinal, and reports
     * the Int returned by getLvl through completed.
     */
    private fun fetchData(baseID : String, userGender: Int, timecap: Int, repsinroundsValue: Int, resultType : String, unitUsed: String, s: String, isBenchmark: Boolean, value: Double, capped : Boolean, rounds: Int, completed : (Int) -> Unit) {

        // If the early return below is taken, completed reports 0 for this workout.
        Api.data.getDataFromBaseWithID(baseID, s, isBenchmark) { menScores, womenScores, menScoresCapped, womenScoresCapped, percentScaledMen, percentScaledWomen ->

            var menList = ArrayList<Double>()
            var womenList = ArrayList<Double>()
            var menCappedList = ArrayList<Double>()
            var womenCappedList = ArrayList<Double>()
            var menForTimeList = ArrayList<Double>()
            var womenForTimeList = ArrayList<Double>()

            // Needs either both gender lists or both capped lists to be filled
            if ((menScores.isEmpty() || womenScores.isEmpty()) && (menScoresCapped == null || womenScoresCapped == null || menScoresCapped.isEmpty() || womenScoresCapped.isEmpty())) {
                completed(0)
                return@getDataFromBaseWithID
            }

            // In lbs, only the men's and women's lists are converted. The capped lists hold reps
            // and are used as they are.
            if (unitUsed == "lbs") {
                for (valueInKgs in menScores) {
                    menList.add(getLbsFromKgsWithOneDecimal(valueInKgs))
                }

                for (valueInKgs in womenScores) {
                    womenList.add(getLbsFromKgsWithOneDecimal(valueInKgs))
                }

            } else {

                // In kg, the lists from getDataFromBaseWithID are used directly, so later addAll calls change
                // those same list objects.
                menList = menScores
                womenList = womenScores
            }

            // The capped lists are taken only when both are non-null; otherwise they stay as the
            // empty lists created above.
            if (menScoresCapped != null && womenScoresCapped != null){
                menCappedList = menScoresCapped
                womenCappedList = womenScoresCapped
            }

            // Only "fortime" builds for-time lists; for every other result type, menForTimeList
            // and womenForTimeList reach getLvl empty.
            if (resultType == "fortime") {

                val menCappedTimes = ArrayList<Double>()
                val womenCappedTimes = ArrayList<Double>()
                val repsinroundsDouble = repsinroundsValue.toDouble()
                // For a capped result, each reference list gets one entry equal to repsinrounds
                // per men's or women's value, followed by the capped scores.
                if (capped) {

                    menForTimeList = ArrayList()
                    womenForTimeList = ArrayList()

                    // Example: three men's scores, repsinrounds 100 and capped scores [40.0, 55.0]
                    // give menForTimeList [100.0, 100.0, 100.0, 40.0, 55.0].
                    for (data in menList) {
                        menForTimeList.add(repsinroundsDouble)
                    }

                    for (data in womenList) {
                        womenForTimeList.add(repsinroundsDouble)
                    }

                    menForTimeList.addAll(menCappedList)
                    womenForTimeList.addAll(womenCappedList)

                } else {

                    // A capped score is turned into a time past the cap. For example, with timecap
                    // 600, repsinrounds 100 and data 40, the result is 660.0.
                    for (data in menCappedList) {
                        menCappedTimes.add(timecap + (repsinroundsDouble - data))
                    }

                    for (data in womenCappedList) {
                        womenCappedTimes.add(timecap + (repsinroundsDouble - data))
                    }

                    // The derived times join the plain score lists, so a result of 660.0 sits
                    // beside ordinary finishing times in the same list.
                    menList.addAll(menCappedTimes)
                    womenList.addAll(womenCappedTimes)
                    // For uncapped results, the for-time lists are the same objects as menList and
                    // womenList, including the appended capped-derived values.
                    womenForTimeList = womenList
                    menForTimeList = menList
                }

            } else if (resultType == "time") {

            } else if (resultType == "maxtime") {

            }

            var testFinal = 0.0

            // Only "rounds" workouts with a non-zero repsinrounds are converted; all others, and
            // every sort pair since it passes 0, use the PR value directly.
            if (resultType == "rounds" && repsinroundsValue != 0) {
                if (repsinroundsValue == -1) {
                    // Example: rounds 3 and value 8.0 give 3 + 8.0 / 4 = 5.0.
                    testFinal = rounds + value / (1 + rounds)
                } else {
                    // The value is rounded to an Int, turned into a rep count by
                    // getRepsNumberFromRounds, and divided by repsinrounds as a Double, so a count
                    // of 250 with repsinrounds 50 gives 5.0 and fractions are kept.
                    val newvalue = doubleToRoundInt(value)
                    val reps = getRepsNumberFromRounds(newvalue, rounds, repsinroundsValue)
                    testFinal = reps.toDouble() / repsinroundsValue

                }
            } else {
                testFinal = value
            }

            // The lists are passed as men, men for-time, women and women for-time, in the order
            // getLvl expects.
            val getLvl = getLvl(resultType, unitUsed, testFinal, menList, menForTimeList, womenList, womenForTimeList, percentScaledWomen, percentScaledMen, userGender, capped)
            // Every path through this callback calls completed exactly once, which the counters in
            // both scoring methods rely on.
            completed(getLvl)
        }
    }

    /**
     * Puts the screen into its loading state: the icon pulses and a red gauge held at 20 spins
     * until finishAnalysis stops it.
     */
    private fun showLoading(){

        // With a single value, the animator runs from the icon's current alpha to 0.6, and REVERSE
        // brings it back every 700 ms.
        val listAnimationValues = PropertyValuesHolder.ofFloat("alpha", 0.6f)
        val scaleOut = ObjectAnimator.ofPropertyValuesHolder(iconFitLevelImage, listAnimationValues)
        scaleOut.duration = 700
        scaleOut.repeatCount = ObjectAnimator.INFINITE
        scaleOut.repeatMode = ObjectAnimator.REVERSE
        // The pulse is not kept in a field; finishAnalysis fades the icon out and hides it instead
        // of cancelling this animator.
        scaleOut.start()

        gauge.value = 20
        gauge.setPointStartColor(ContextCompat.getColor(mContext!!, R.color.smoothRed))
        gauge.setPointEndColor(ContextCompat.getColor(mContext!!, R.color.smoothRed))

        val rotationAnim = PropertyValuesHolder.ofFloat("rotation", 0f, 360f)
        // Stored in a field because finishAnalysis must cancel the infinite rotation.
        gaugeRotation = ObjectAnimator.ofPropertyValuesHolder(gauge, rotationAnim)
        gaugeRotation?.duration = 1000
        gaugeRotation?.repeatCount = ObjectAnimator.INFINITE
        gaugeRotation?.start()

    }

    /**
     * Fades the icon, description and gauge out over 300 ms while revealing both buttons. When the
     * gauge fade ends, it stops the spin, switches to the finished style, starts the count-up and
     * fades the gauge, description and level texts back in.
     */
    fun finishAnalysis(){
        val transformAnim = AnimatorSet()
        val alphaAnimImageFLLevel = ObjectAnimator.ofFloat(iconFitLevelImage, "alpha", 0f)
        val alphaAnimDescriptionText = ObjectAnimator.ofFloat(descriptionText, "alpha", 0f)
        val alphaAnimGauge = ObjectAnimator.ofFloat(gauge, "alpha", 0f)
        transformAnim.playTogether(alphaAnimImageFLLevel, alphaAnimDescriptionText, alphaAnimGauge)
        isHidden(continueButton, false)

        transformAnim.duration = 300
        transformAnim.start()

        isHidden(interpretButton, false)

        // The listener is added after start and fires when the 300 ms gauge fade ends; the three
        // fades share that duration, so all are at 0 alpha by then.
        alphaAnimGauge.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // ObjectAnimator.cancel leaves the gauge at whatever angle it had reached, so the
                // rotation is reset below.
                gaugeRotation!!.cancel()

                indicatorView.background = ContextCompat.getDrawable(mContext!!, R.drawable.progressbar_green)
                descriptionText.text = App.appContext.getString(R.string.Done_Discover_analysis)
                isHidden(iconFitLevelImage, true)

                // The count-up starts before the fade-in, so the gauge and text show rising values
                // while they appear.
                showUserXp()
                isHidden(symbolLevelText, false)
                isHidden(generalLevelText, false)
                gauge.setPointStartColor(ContextCompat.getColor(mContext!!, R.color.greenGradientLight))
                gauge.setPointEndColor(ContextCompat.getColor(mContext!!, R.color.greenGradientDark))
                // Puts the gauge back upright after the cancelled spin left it mid-turn.
                gauge.rotation = 0f

                val transformAnimResult = AnimatorSet()

                val alphaAnimGaugeResult = ObjectAnimator.ofFloat(gauge, "alpha", 1f)
                val alphaAnimDescriptionTextResult = ObjectAnimator.ofFloat(descriptionText, "alpha", 1f)
                val alphaAnimGeneralResult = ObjectAnimator.ofFloat(generalLevelText, "alpha", 1f)
                val alphaAnimSymbolResult = ObjectAnimator.ofFloat(symbolLevelText, "alpha", 1f)
                transformAnimResult.playTogether(alphaAnimDescriptionTextResult, alphaAnimGeneralResult, alphaAnimSymbolResult, alphaAnimGaugeResult)
                transformAnimResult.duration = 300
                transformAnimResult.start()
            }
        })

        // Continue closes the host activity, the same as the back arrow; interpret opens
        // FLInfoActivity.
        continueButton.setOnClickListener {
            activity!!.finish()
        }

        interpretButton.setOnClickListener {
            startActivity(Intent(mContext, FLInfoActivity::class.java))
        }

    }
    /**
     * Fixes the gauge range end at 100 and starts from 0, then counts from 0 up to levelGeneral
     * inclusive on a background thread, one step every 50 ms. Example: a level of 72 takes 73
     * steps, about 3.65 s.
     */
    internal fun showUserXp() {

        gauge.endValue = 100
        gauge.value = 0

        val thread = object : Thread() {

            override fun run() {
                countGauge = 0
                while (countGauge <= levelGeneral) {
                    try {

                        // The gauge and text can only be changed on the UI thread, so each step is
                        // posted there. The count stops once the fragment is detached.
                        val currentActivity = activity ?: return
                        // The step is copied into a local so the posted block shows this
                        // iteration's value, not whatever countGauge holds when the UI thread runs
                        // it.
                        val step = countGauge
                        currentActivity.runOnUiThread {
                            gauge.value = step
                            // The text is read back from the gauge, so it shows the value the
                            // gauge actually holds.
                            generalLevelText.text = gauge.value.toString()
                        }

                        Thread.sleep(50)


                    } catch (e: InterruptedException) {
                        // An interrupt is only printed; the loop keeps counting.
                        e.printStackTrace()
                    }

                    countGauge++
                }


            }
        }

        thread.start()

    }

}
