/*
 * Ranks, formats and prepares workout scores for leaderboards. Score lists are sorted in place by
 * rules chosen from the workout type string. Each score then receives a position, and equal
 * adjacent values share a rank; overall entries are ranked the same way by total points. Raw
 * numeric values become display strings or unit suffixes, and a gender-filtered percentile is
 * derived from the same sort. Mixed finished and unfinished results can be folded into one numeric
 * series per gender. The object holds no state of its own, but several methods mutate the lists
 * and score objects they are given, so callers see changed order and positions.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import android.util.Log

import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutOverallScore
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundHalf
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs

import java.util.Collections
import java.util.Date

object OpenHelper {


    /**
     * Sorts the given list in place and returns that same list after positions are rewritten.
     * Every branch puts RX scores before non-RX ones, because comparing score2's Boolean to
     * score1's orders true first. An unknown type falls to the else branch and ranks by highest
     * value. Each comparator force-unwraps the fields it reads, so a null in any of them throws.
     */
    fun sortOpenScores(openScores:ArrayList<OpenWorkoutScore>, workoutType:String):ArrayList<OpenWorkoutScore>{

        when(workoutType){
                "fortime" -> openScores.sortWith(Comparator {  score1: OpenWorkoutScore, score2: OpenWorkoutScore ->
                    if (score1.rxMode != score2.rxMode){
                        score2.rxMode!!.compareTo(score1.rxMode!!) //RX FIRST
                    }else if(score1.finishedBeforeTimecap != score2.finishedBeforeTimecap){
                        score2.finishedBeforeTimecap!!.compareTo(score1.finishedBeforeTimecap!!) //FINISHED BEFORE TIMECAP FIRST
                    }else{
                        // Both scores share the same finishedBeforeTimecap here, so checking
                        // score1 alone decides the tiebreak. A 0 means value holds reps and more
                        // is better; otherwise value holds seconds and less is better.
                        if (score1.finishedBeforeTimecap == 0) {
                            score2.value!!.compareTo(score1.value!!) //HIGHEST REPS
                        } else {
                            score1.value!!.compareTo(score2.value!!) //LOWEST TIME
                        }
                    }
                })

                "rounds" -> Collections.sort(openScores, { score1: OpenWorkoutScore, score2: OpenWorkoutScore ->
                    if (score1.rxMode != score2.rxMode){
                        score2.rxMode!!.compareTo(score1.rxMode!!) //RX FIRST
                    } else {
                        // Rounds descend first and the reps in value only break ties, so 5 rounds
                        // + 3 reps ranks above 4 rounds + 20 reps.
                        val roundsCompared = score2.rounds!!.compareTo(score1.rounds!!) // HIGHEST ROUNDS
                        if (roundsCompared == 0){
                            score2.value!!.compareTo(score1.value!!) //HIGHEST REPS
                        }else{
                            roundsCompared
                        }
                    }
                })

                "fortimerounds" -> Collections.sort(openScores, { score1: OpenWorkoutScore, score2: OpenWorkoutScore ->
                    if (score1.rxMode != score2.rxMode){
                        score2.rxMode!!.compareTo(score1.rxMode!!) //RX FIRST
                    } else if (score1.finishedBeforeTimecap != score2.finishedBeforeTimecap){
                        score2.finishedBeforeTimecap!!.compareTo(score1.finishedBeforeTimecap!!) // FINISHED TIMECAP
                    } else{
                        // Unfinished entries are ranked like the "rounds" type, and finished ones
                        // like "fortime", by ascending time.
                        if (score1.finishedBeforeTimecap == 0){ //ROUNDS+...
                            val compare = score2.rounds!!.compareTo(score1.rounds!!) //ROUNDS
                            if (compare == 0){ //SAME ROUNDS
                                score2.value!!.compareTo(score1.value!!) //REPS
                            }else{
                                compare //HIGHEST ROUNDS
                            }
                        }else{
                            score1.value!!.compareTo(score2.value!!) //TIME FINISHED BY
                        }
                    }
                })

                "time" -> openScores.sortWith(Comparator {  score1: OpenWorkoutScore, score2: OpenWorkoutScore ->
                    if (score1.rxMode != score2.rxMode){
                        score2.rxMode!!.compareTo(score1.rxMode!!) //RX FIRST
                    }else{
                        score1.value!!.compareTo(score2.value!!) //FINISHED BY
                    }
                })

                else ->
                openScores.sortWith(Comparator {  score1: OpenWorkoutScore, score2: OpenWorkoutScore ->
                    if (score1.rxMode != score2.rxMode){
                        score2.rxMode!!.compareTo(score1.rxMode!!) //RX FIRST
                    }else{
                        score2.value!!.compareTo(score1.value!!) //HIGHEST VALUE
                    }
                })
        }
        // Must run after the sort, because positions are read off neighbouring entries in list
        // order.
        this.refreshRankingCurrentScores(openScores) //Refresh the Individual position
        return openScores
    }

    /**
     * Assigns 1-based positions in current list order. A score equal in value to the one just
     * before it copies that position, so values 10, 10, 8 give 1, 1, 3. Only value is compared,
     * not rxMode, rounds or finishedBeforeTimecap, and only with the immediate predecessor. An
     * empty list is left unchanged.
     */
    fun refreshRankingCurrentScores(currentScores: ArrayList<OpenWorkoutScore>){
        var i = 0
        currentScores.forEach { score ->
            if (i > 0) {
                val previous = currentScores[i - 1]
                if (previous.value == score.value) {
                    score.position = previous.position
                } else score.position = i + 1
            } else {
                score.position = 1
            }
            i++
        }
    }

    /**
     * Sorts overall entries ascending by totalPoints, so the fewest points rank first. It then
     * sets finalPosition with shared ranks for equal totals: 3, 5, 5, 9 become 1, 2, 2, 4. The
     * list is changed in place and also returned.
     */
    fun refreshRankingOverallScores(overallScores:ArrayList<OpenWorkoutOverallScore>):ArrayList<OpenWorkoutOverallScore>{
        overallScores.sortWith { overallscore1, overallscore2 ->overallscore1.totalPoints!!.compareTo(overallscore2.totalPoints!!)
        }
        var i = 0
        overallScores.forEach { score ->
            if (i > 0) {
                val previous = overallScores[i - 1]
                if (previous.totalPoints == score.totalPoints) {
                    score.finalPosition = previous.finalPosition
                } else score.finalPosition = i + 1
            } else {
                score.finalPosition = 1
            }
            i++
        }

        return overallScores
    }

    /**
     * Builds the text shown for a score from the workout type, the raw value and, for loads, the
     * chosen unit. Returns an empty string if the type or value is null, and "type value" for a
     * type that no branch handles.
     */
    fun convertOpenValueToDisplayedValue(workout: OpenWorkout, score:OpenWorkoutScore, unitUsed:String):String{
        val workoutType = workout.type
        val workoutValue = score.value
        if (workoutType != null && workoutValue != null){
            val valueReceived = workoutValue!!
            when(workoutType){
                "fortimerounds" -> {
                    if (score.finishedBeforeTimecap == 1){ //"ALL DONE!!!
                        // Value is taken as seconds: 125 gives 2 and 5, shown as "02:05". Minutes
                        // are not wrapped into hours, so 3725 shows as "62:05".
                        val minutes = (valueReceived / 60).toInt()
                        val seconds = (valueReceived % 60).toInt()
                        val min = String.format("%02d", minutes)
                        val sec = String.format("%02d", seconds)
                        return "$min:$sec"
                    }else{
                        return when {
                            // A result not finished before the cap shows the stored rounds with
                            // value as the leftover reps, for example "4 Rounds - 12 reps".
                            score.rounds != null -> "${score.rounds} Rounds - ${valueReceived.toInt()} reps"
                            else -> "ERROR NO ROUNDS"
                        }
                    }
                }

                "rounds" -> {
                    return when {
                        score.rounds != null -> "${score.rounds} Rounds - ${valueReceived.toInt()} reps"
                        else -> "ERROR NO ROUNDS"
                    }
                }
                "lift", "sets" -> {
                    // With "kgs" the value is rounded by doubleToRoundHalf and a trailing ".0" is
                    // dropped, so 100.0 shows as "100 kg". Any other unit passes the value through
                    // showLbsFromKgs and appends unitUsed as given.
                    return when (unitUsed == "kgs"){
                        true -> doubleToRoundHalf(valueReceived).toString()
                            .removeSuffix(".0") + " kg"
                        else -> showLbsFromKgs(valueReceived).toString().removeSuffix(".0") +
                        " ${unitUsed}"
                    }
                }

                "check" -> {
                    return "✅"
                }


                "fortime" -> {
                    // Uses the same minutes:seconds layout as above when finished. Otherwise value
                    // is whole reps, and toInt truncates any fraction.
                    return if (score.finishedBeforeTimecap == 1) { //"ALL DONE!!!
                        Log.d("TAG", "convertOpenValueToDisplayedValue: JHJHJ")
                        val minutes = (valueReceived / 60).toInt()
                        val seconds = (valueReceived % 60).toInt()
                        val min = String.format("%02d", minutes)
                        val sec = String.format("%02d", seconds)
                        "$min:$sec"
                    } else "${valueReceived.toInt()} reps"
                }

                "time", "maxtime" -> {
                    val minutes = (valueReceived / 60).toInt()
                    val seconds = (valueReceived % 60).toInt()
                    val min = String.format("%02d", minutes)
                    val sec = String.format("%02d", seconds)
                    return "$min:$sec"
                }

                "reps" -> return "${valueReceived.toInt()} reps"
                "calories" -> return "${valueReceived.toInt()} cal"
                "meters" -> return "${valueReceived.toInt()} m"
                "cms" -> return "${valueReceived.toInt()} cm"
            }
            // Reached only for types without a returning branch above.
            return "$workoutType $valueReceived"

        }else{
            return ""
        }

    }

    /**
     * Gives the unit label to show beside a value, matching the suffixes used by
     * convertOpenValueToDisplayedValue. A finished "fortime" score and any unlisted type get an
     * empty label, and "lift"/"sets" return unitUsed unchanged.
     */
    fun getTypeExtensionFromScore(workout: OpenWorkout, score:OpenWorkoutScore, unitUsed:String):String{
        val workoutType = workout.type
        if (workoutType != null) {
            return when(workoutType){
                "fortime" -> when (score.finishedBeforeTimecap == 1) {
                    true -> "" //"FINISHED BY
                    else -> "reps"
                }
                "reps" -> "reps"
                "calories" -> "cal"
                "meters" -> "m"
                "cms" -> "cm"
                "lift", "sets" -> unitUsed
                "check" -> "✅"
                else -> ""
            }

        }else{
            return ""
        }

    }

    /**
     * Computes where the score's user stands among scores of the same gender, as a 0–100 integer
     * where higher means better. Returns null when fewer than 50 same-gender scores exist or when
     * the user has no score in the list.
     */
    fun getPercentil(workoutType:String, unitUsed:String, score:OpenWorkoutScore,
                     workoutScores:ArrayList<OpenWorkoutScore>, gender:String):Int?{
        // ArrayList copies the list but not the score objects, so the sort below rewrites position
        // on the caller's scores with gender-only ranks.
        val scoresSameGender:ArrayList<OpenWorkoutScore> = ArrayList(workoutScores.filter {
            it.gender == gender
        })
        if (scoresSameGender.size < 50){
            Log.d("TAG", "getPercentil: ILAMBDA" + 45)
            return null
        }
        var scores:ArrayList<OpenWorkoutScore>
        scores = this.sortOpenScores(scoresSameGender, workoutType)
        // Reversing puts the weakest score first, so a larger index means more scores ranked below
        // this one.
        scores.reverse()
        //find the element
        val index = scores.indexOfLast { it.userID == score.userID!! }
        // The index comes from matching by userID only. If the user appears more than once, the
        // entry nearest the best end is used. score.userID must be non-null or the search throws.
        if (index != -1 ){
            // Index over count times 100, rounded. With 100 scores, index 89 gives 89, and the top
            // score at index 99 gives 99, so 100 is never reached.
            return ((index.toDouble() / scoresSameGender.size.toDouble()) * 100).doubleToRoundInt()
        }else{
            Log.d("TAG", "getPercentil: ILAMBDA" + 6)
            return null
        }
    }


        /**
         * Turns one RX mode's for-time scores into two comparable Double lists, one for men and
         * one for women, and passes them to completion with a flag. The flag is 1 when the lists
         * are in time units and 2 when they are in reps. Completion is not called when the workout
         * lacks timecap or repsinrounds.
         */
        fun convertFortimeScoresToOneTypeOnly(rxMode:Boolean, workout: OpenWorkout, scores:ArrayList<OpenWorkoutScore>, completion:(index:Int, menScores:ArrayList<Double>, womenScores:ArrayList<Double>) -> Unit){
            val repsInRounds = workout.repsinrounds
            val timeCap = workout.timecap
            if (timeCap != null && repsInRounds != null){
                //Filter by for score types
                val finishedTrueScores = scores.filter { it.finishedBeforeTimecap == 1 && it.rxMode == rxMode }
                val finishedFalseScores = scores.filter { it.finishedBeforeTimecap == 0 && it.rxMode == rxMode }
                val finishedTrueScoresMen = ArrayList(scores.filter { it.finishedBeforeTimecap == 1 && it.gender == "male" && it.rxMode == rxMode })
                val finishedFalseScoresMen =  ArrayList(scores.filter { it.finishedBeforeTimecap == 0 && it.gender == "male" && it.rxMode == rxMode })
                val finishedTrueScoresWomen =  ArrayList(scores.filter { it.finishedBeforeTimecap == 1 && it.gender == "female" && it.rxMode == rxMode })
                val finishedFalseScoresWomen =  ArrayList(scores.filter { it.finishedBeforeTimecap == 0 && it.gender == "female" && it.rxMode == rxMode })

                var repensMen = ArrayList<Double>()
                var repensWomen = ArrayList<Double>()
                var index = 0
                //convert the other one
                if (finishedTrueScores.count() > finishedFalseScores.count()){
                    // This branch runs when more scores finished than not. The larger group keeps
                    // its units and the smaller one is converted, and equal counts fall to the
                    // reps branch.
                    finishedFalseScores.forEach {
                        val finishedValue = it.value
                        val gender = it.gender
                        if (finishedValue != null && gender != null){
                            // An unfinished result becomes a value past the cap that grows with
                            // missing reps: cap 600, 100 total reps and 80 done give 600 + 20 =
                            // 620. Any gender other than "male" goes to the women's list here,
                            // while the unconverted lists keep only "female".
                            val newHack = timeCap + (repsInRounds - finishedValue)
                            if (gender == "male"){
                                repensMen.add(newHack)
                            }else{
                                repensWomen.add(newHack)
                            }
                        }
                    }
                    var repensMenNonOptional =  ArrayList(finishedTrueScoresMen.mapNotNull { it.value })
                    var repensWomenNonOptional =  ArrayList(finishedTrueScoresWomen.mapNotNull { it.value })
                    repensMenNonOptional.addAll(repensMen)
                    repensWomenNonOptional.addAll(repensWomen)
                    repensMen = repensMenNonOptional
                    repensWomen = repensWomenNonOptional
                    index = 1
                }else{ //other way around
                    finishedTrueScores.forEach {
                        if (it.gender != null){
                            if (it.gender == "male"){
                                // Each finished score is counted as repsinrounds reps, whatever
                                // its stored time.
                                repensMen.add(repsInRounds.toDouble())
                            }else{
                                repensWomen.add(repsInRounds.toDouble())
                            }
                        }
                    }
                    var repensMenNonOptional =  ArrayList(finishedFalseScoresMen.mapNotNull { it.value })
                    var repensWomenNonOptional =  ArrayList(finishedFalseScoresWomen.mapNotNull { it.value })
                    repensMenNonOptional.addAll(repensMen)
                    repensWomenNonOptional.addAll(repensWomen)
                    repensMen = repensMenNonOptional
                    repensWomen = repensWomenNonOptional
                    index = 2
                }

                // In both lists the unconverted values come first and the converted ones are
                // appended, so neither list is sorted.
                completion(index, repensMen, repensWomen)
            }
        }

        /**
         * Returns each user's scores keyed by userID, with a placeholder added for every workout
         * the user has no score in. This happens only when that workout has at least one score of
         * genderToDisplay (and, with scope "box", from boxID). The gender and box filter only
         * decides whether a workout counts; users of any gender receive placeholders. Each user's
         * list ends sorted by workoutID.
         */
        fun cleanOverallOpenArrayWithMissingValues(boxID:String, genderToDisplay:String, scopeToDisplay:String, workoutsData:ArrayList<OpenWorkout>
                                                   , currentScoresByWorkout:ArrayList<ArrayList<OpenWorkoutScore>>):HashMap<String?, ArrayList<OpenWorkoutScore>>{

            // Sorts the caller's workout list in place by id; a null id throws.
            workoutsData.sortWith { workout1, workout2 ->
                workout1.id!!.compareTo(workout2.id!!)
            }
            //separate by user -> order by workout
            val allScores = ArrayList(currentScoresByWorkout.flatten())
            val grouped = allScores.groupByTo(HashMap()) {
                it.userID
            }
            // Copies each group into a fresh list, so placeholders added to groupedMutable do not
            // change the lists read from grouped.
            val groupedMutable:HashMap<String?, ArrayList<OpenWorkoutScore>> = HashMap()
            var iterator = grouped.iterator()
            while (iterator.hasNext()){
                val tempElement = iterator.next()
                groupedMutable[tempElement.key] = ArrayList(tempElement.value)
            }

            //do the same for the workouts with new key

            val groupedWorkouts = allScores.groupByTo(HashMap()) {
                it.workoutID
            }
            val groupedByWorkout:HashMap<String?, ArrayList<OpenWorkoutScore>> = HashMap()
            iterator = groupedWorkouts.iterator()
            while (iterator.hasNext()){
                val tempElement = iterator.next()
                groupedByWorkout[tempElement.key] = ArrayList(tempElement.value)
            }

            //for each user, check if the workout is available in the scores array. If not, insert an empty one
            grouped.iterator().forEach { (userID, scores) ->
                workoutsData.forEach { workout ->
                    val workoutScores = groupedByWorkout[workout.id]
                    if (workoutScores != null){
                        var filteredWorkoutscores = ArrayList(workoutScores.filter { it.workoutID == workout.id && it.gender == genderToDisplay  })
                        if (scopeToDisplay == "box") {
                            filteredWorkoutscores = ArrayList(filteredWorkoutscores.filter { it.userBoxID == boxID })
                        }
                        if (filteredWorkoutscores.isNotEmpty()){
                            // Checked against the unmodified group, which still works because each
                            // workout is visited once per user.
                            val counter = scores.filter { it.workoutID == workout.id }.size
                            if (counter < 1){
                                var inserted: Boolean? = null
                                // The user's first existing score supplies name, photo and gender.
                                // The loop stops after one insert, so one placeholder is added per
                                // missing workout.
                                for (previousScore in scores) {
                                    Log.d("TAG", "cleanOverallOpenArrayWithMissingValues: KINBU $userID")
                                    val newScoreToInsert = OpenWorkoutScore()
                                    newScoreToInsert.userID = userID
                                    newScoreToInsert.firstname = previousScore.firstname
                                    newScoreToInsert.lastname = previousScore.lastname
                                    newScoreToInsert.userProfileImage = previousScore.userProfileImage
                                    // A value of -1.0 with rxMode false marks the entry as absent.
                                    // Its position sits one past the number of qualifying scores,
                                    // after every real entry.
                                    newScoreToInsert.value = -1.0
                                    newScoreToInsert.rxMode = false
                                    newScoreToInsert.date = Date()
                                    newScoreToInsert.rounds= 0
                                    newScoreToInsert.gender = previousScore.gender
                                    newScoreToInsert.workoutID = workout.id
                                    newScoreToInsert.position = filteredWorkoutscores.size + 1
                                    inserted = groupedMutable[userID]?.add(newScoreToInsert)
                                    //stop after the first insert
                                    if (inserted != null) break
                                }

                                //check if updated
                                if (inserted == null){
                                    // Reached only if the user had no list in groupedMutable. Both
                                    // maps are built from the same grouped keys, so every key of
                                    // grouped has one.
                                    throw NoSuchElementException("No element of the collection was transformed to a non-null value.")
                                }
                            }
                        }
                    }
                }
            }

            Log.d("TAG", "cleanOverallOpenArrayWithMissingValues: KINBU--" + " $grouped")

            // Each user's list is replaced by a copy sorted by workoutID, and the keys stay the
            // same. A null workoutID throws here.
            groupedMutable.iterator().forEach { (userId, values) ->
                groupedMutable[userId] = ArrayList(values.sortedWith { t: OpenWorkoutScore, t1: OpenWorkoutScore -> t.workoutID!!.compareTo(t1.workoutID!!) })
            }
            Log.d("TAG", "cleanOverallOpenArrayWithMissingValues: KINBU5--" + " $grouped")
            return groupedMutable


        }

        /**
         * Builds a new score for the user, dated now, or returns null when the workout type, user
         * id, first name or last name is null. Only "rounds" and "fortimerounds" store rounds, and
         * only "fortime" stores finishedBeforeTimecap as 1 or 0. Other types leave those fields at
         * OpenWorkoutScore's defaults.
         */
        fun getScoreObject(user:User, result:Double, rounds:Int, rxMode:Boolean, finishedBeforeTimecap:Boolean, workout: OpenWorkout):OpenWorkoutScore?{
            var newScore = OpenWorkoutScore()
            val workoutType = workout.type
            val userID:String? = user.id
            val firstname:String? = user.firstname
            val lastname:String? = user.lastname
            if (workoutType == null || userID == null || firstname == null || lastname == null){return null}
            // Gender 0 maps to "female"; any other value lands in else and maps to "male".
            val gender: String = when (user.gender){
                0 -> "female"
                else -> "male"
            }
            //set user photo
            var profileImageLink:String? = user.profileImageUrl
            // A missing photo URL is stored as the literal "default".
            if (profileImageLink == null){
                profileImageLink = "default"
            }
            newScore.userID = userID
            newScore.firstname = firstname
            newScore.lastname = lastname
            newScore.userProfileImage = profileImageLink
            val boxID = user.boxID
            if (boxID != null){
                newScore.userBoxID = boxID
            }
            val boxName = user.boxName
            // An empty box name is left unset, as is a null box ID.
            if (boxName != null && boxName != ""){
                newScore.userBoxName = boxName
            }
            newScore.value = result
            newScore.rxMode = rxMode
            newScore.date = Date()
            newScore.gender = gender
            when (workoutType){
                "rounds","fortimerounds" -> newScore.rounds = rounds

                "fortime" -> {
                    newScore.finishedBeforeTimecap = if(finishedBeforeTimecap) 1 else 0
                }
            }
            return newScore
        }

    /**
     * Picks an ordinal suffix by exact value only, so 1 gives "st" but 21 and 0 give "th".
     */
    fun getThFromPosition(position:Int):String{
        return when(position){
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }


    }
