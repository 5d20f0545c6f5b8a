/*
 * Orders and formats workout scores for leaderboards, keyed by a workout-type string such as
 * "time", "rounds", "fortime" or "fortimerounds". The sort methods reorder the given list in place
 * with a stable sort and return that same instance, so the caller's list is changed too. One pair
 * works on bare WodResult entries, and the other works on LeaderboardResult wrappers and can group
 * by rxMode first. formatScoreLeaderboard turns a numeric score into display text; it takes the
 * number to show as a separate argument and reads the WodResult only for rounds and the finished
 * flag. Unmatched types fall back to a descending sort and a raw "type value" string.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Utils.doubleToStringClean
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs

object LeaderboardHelper {
    /**
     * For "time", a lower result ranks first; "rounds", "fortime" and "fortimerounds" use rounds
     * or the finished flag as described below, and any other type puts a higher result first.
     * Every field a comparator reads is force-unwrapped, so a null in one of them throws
     * NullPointerException during the sort. Equal entries keep their input order.
     */
    @JvmStatic
    fun sortArray(array: ArrayList<WodResult>, workoutType: String): ArrayList<WodResult> {
        when (workoutType) {
            "time" -> {
                // Ascending order, so results 95, 80, 120 come out as 80, 95, 120.
                array.sortWith { o1, o2 -> o1.result!!.compareTo(o2.result!!) }
                return array
            }
            "rounds" -> {
                // More rounds wins, and on equal rounds the higher result wins, so (5, 10) comes
                // before (5, 3), which comes before (4, 20).
                array.sortWith { o1, o2 ->
                    var comparingResult = o2.rounds!!.compareTo(o1.rounds!!)
                    if (comparingResult == 0) {
                        comparingResult = o2.result!!.compareTo(o1.result!!)
                    }
                    comparingResult
                }
                return array
            }
            "fortime" -> {
                array.sortWith(Comparator { o1, o2 -> // If one is finished the other is not
                    if (o1.isForTimeFinished != o2.isForTimeFinished) {
                        // Negating the comparison puts the larger flag first, so with flags 1 and
                        // 0 the finished entry sorts ahead; a null flag compared with a non-null
                        // one throws here.
                        return@Comparator -o1.isForTimeFinished!!.compareTo(o2.isForTimeFinished!!)
                    }
                    // If they are both non-finished, comparing by using the result
                    if (o1.isForTimeFinished == 0) {
                        return@Comparator o2.result!!.compareTo(o1.result!!)
                    }

                    // If they are both finished, comparing by using the result
                    o1.result!!.compareTo(o2.result!!)
                })
                return array
            }
            "fortimerounds" -> {
                // Uses the same finished-first rule as "fortime". Unfinished entries are then
                // ranked like "rounds" and finished ones by ascending result, so finished 300,
                // finished 250, unfinished 6 rounds and unfinished 5 rounds sort as 250, 300, 6
                // rounds, 5 rounds.
                array.sortWith(Comparator { o1, o2 -> // If one is finished the other is not
                    if (o1.isForTimeFinished != o2.isForTimeFinished) {
                        return@Comparator -o1.isForTimeFinished!!.compareTo(o2.isForTimeFinished!!)
                    }
                    // If they are both non-finished, comparing by rounds then by the result
                    if (o1.isForTimeFinished == 0) {
                        var comparingResult = o2.rounds!!.compareTo(o1.rounds!!)
                        if (comparingResult == 0) {
                            comparingResult = o2.result!!.compareTo(o1.result!!)
                        }
                        return@Comparator comparingResult
                    }

                    // If they are both finished, comparing by using the result
                    o1.result!!.compareTo(o2.result!!)
                })
                return array
            }

            else -> {
                // Fallback for any other type: a higher result ranks first.
                array.sortWith(Comparator { o1, o2 ->
                    o2.result!!.compareTo(o1.result!!)
                })
                return array
            }

        }
    }

    /**
     * Builds the text from resultShow, not from resultObject.result. Count-style units are
     * truncated toward zero by toInt, so 12.9 meters shows as "12 m".
     */
    fun formatScoreLeaderboard(resultObject: WodResult, resultShow: Double, workoutType: String, unitUsed: String): String {
        when (workoutType) {
            "meters" -> {
                return "" + resultShow.toInt() + " m"
            }
            "time" -> {
                // The seconds are split into whole minutes and a remainder, both truncated, so
                // 125.7 gives 2 and 5 and shows as "02:05". %02d only pads, so 6000 gives
                // "100:00".
                val minToDisplay = (resultShow / 60).toInt()
                val secToDisplay = (resultShow % 60).toInt()
                val minText = String.format("%02d", minToDisplay)
                val secText = String.format("%02d", secToDisplay)
                return "$minText:$secText"
            }
            "rounds" -> {
                // Shows rounds plus leftover reps, so rounds 5 with resultShow 12.0 gives "5
                // Rounds - 12 reps".
                return "" + resultObject.rounds + " Rounds - " + resultShow.toInt() + " reps"
            }
            "fortime" -> {
                // Only a flag of exactly 1 counts as finished and is shown as a time; null, 0 or
                // any other value shows the score as reps.
                if (resultObject.isForTimeFinished != null && resultObject.isForTimeFinished == 1) {
                    val minToDisplay = (resultShow / 60).toInt()
                    val secToDisplay = (resultShow % 60).toInt()
                    val minText = String.format("%02d", minToDisplay)
                    val secText = String.format("%02d", secToDisplay)
                    return "$minText:$secText"
                }
                return "" + resultShow.toInt() + " reps"
            }
            "calories" -> {
                return "" + resultShow.toInt() + " cal"
            }
            "cms" -> {
                return "" + resultShow.toInt() + " cm"
            }
            "reps" -> {
                return "" + resultShow.toInt() + " reps"
            }
            "maxtime" -> {
                // Formatted exactly like "time".
                val minToDisplay = (resultShow / 60).toInt()
                val secToDisplay = (resultShow % 60).toInt()
                val minText = String.format("%02d", minToDisplay)
                val secText = String.format("%02d", secToDisplay)
                return "$minText:$secText"
            }
            "fortimerounds" -> {
                // Finished entries show as mm:ss; otherwise the rounds-plus-reps text of "rounds"
                // is used.
                if (resultObject.isForTimeFinished != null && resultObject.isForTimeFinished == 1) {
                    // Cas spécifique où le résultat est Time, mais le workout est For Time Rounds.
                    val minToDisplay = (resultShow / 60).toInt()
                    val secToDisplay = (resultShow % 60).toInt()
                    val minText = String.format("%02d", minToDisplay)
                    val secText = String.format("%02d", secToDisplay)
                    return "$minText:$secText"
                }
                return "" + resultObject.rounds + " Rounds - " + resultShow.toInt() + " reps"
            }
            "check" -> {
                // This type ignores the score and shows a check-mark character.
                return "\u2705"
            }
            "lift" -> {
                // For "kgs", "kg" is appended with no space. Any other unit goes through
                // showLbsFromKgs and appends the caller's unitUsed string after a space, so the
                // label text comes from the caller.
                return if (unitUsed == "kgs") {
                    resultShow.doubleToStringClean() + "kg"
                } else {
                    resultShow.showLbsFromKgs().toString() + " " + unitUsed
                }
            }
            "sets" -> {
                // Output is identical to "lift".
                return if (unitUsed == "kgs") {
                    resultShow.doubleToStringClean() + "kg"
                } else {
                    resultShow.showLbsFromKgs().toString() + " " + unitUsed
                }
            }
        }
        // Reached only for unmatched types; prints the type and the raw Double, so "foo" with 12.5
        // gives "foo 12.5".
        return "$workoutType $resultShow"
    }

    /**
     * Sorts by the wrapped result's date in descending order. o2's date is force-unwrapped, so a
     * null date on that side throws.
     */
    fun sortLeaderboardUserByDate(array: ArrayList<LeaderboardResult>): ArrayList<LeaderboardResult> {
        array.sortWith(Comparator { o1, o2 ->
            o2.result.date!!.compareTo(o1.result.date)
        })
        return array
    }

    /**
     * Applies the same per-type rules as sortArray to each wrapper's result. With sortByRxFirst,
     * entries are first grouped by rxMode with the larger value first, so 1 comes before 0, and
     * the type rule orders entries only within each group. Without it, rxMode is ignored and the
     * order matches sortArray.
     */
    fun sortLeaderboardUser(array: ArrayList<LeaderboardResult>, workoutType: String, sortByRxFirst: Boolean) : ArrayList<LeaderboardResult> {
        when (workoutType) {
            "rounds" -> {
                if (sortByRxFirst) {
                    array.sortWith(Comparator { o1, o2 ->
                        if (o1.result.rxMode != o2.result.rxMode) {
                            // Negated so the larger rxMode sorts first; a null rxMode compared
                            // with a non-null one throws.
                            return@Comparator -o1.result.rxMode!!.compareTo(o2.result.rxMode!!)
                        } else {
                            var comparingResult = 0
                            comparingResult = o2.result.rounds!!.compareTo(o1.result.rounds!!)
                            if (comparingResult == 0) {
                                comparingResult = o2.result.result!!.compareTo(o1.result.result!!)
                            }
                            comparingResult
                        }
                    })
                    return array

                } else {
                    array.sortWith { o1, o2 ->
                        var comparingResult = o2.result.rounds!!.compareTo(o1.result.rounds!!)
                        if (comparingResult == 0) {
                            comparingResult = o2.result.result!!.compareTo(o1.result.result!!)
                        }
                        comparingResult
                    }
                    return array
                }
            }
            "time" -> {
                if (sortByRxFirst) {
                    array.sortWith(Comparator { o1, o2 ->
                        if (o1.result.rxMode != o2.result.rxMode) {
                            return@Comparator -o1.result.rxMode!!.compareTo(o2.result.rxMode!!)
                        } else {
                            // Within one rx group, a lower time ranks first.
                            return@Comparator o1.result.result!!.compareTo(o2.result.result!!)
                        }
                    })
                    return array
                } else {
                    array.sortWith(Comparator { o1, o2 ->
                        o1.result.result!!.compareTo(o2.result.result!!)
                    })
                    return array
                }
            }
            "fortimerounds" -> {
                if (sortByRxFirst) {
                    array.sortWith(Comparator { o1, o2 ->
                        if (o1.result.rxMode != o2.result.rxMode) {
                            return@Comparator -o1.result.rxMode!!.compareTo(o2.result.rxMode!!)
                        } else {
                            // The rx group is settled before this finished-first rule runs, so an
                            // unfinished entry with the larger rxMode still ranks above any
                            // finished entry with a smaller one.
                            if (o1.result.isForTimeFinished != o2.result.isForTimeFinished) {
                                return@Comparator -o1.result.isForTimeFinished!!.compareTo(o2.result.isForTimeFinished!!)
                            }
                            // If they are both non-finished, comparing by rounds then by the result
                            if (o1.result.isForTimeFinished == 0) {
                                var comparingResult = 0
                                comparingResult = o2.result.rounds!!.compareTo(o1.result.rounds!!)
                                if (comparingResult == 0) {
                                    comparingResult = o2.result.result!!.compareTo(o1.result.result!!)
                                }
                                comparingResult
                            } else {
                                // If they are both finished, comparing by using the result
                                o1.result.result!!.compareTo(o2.result.result!!)
                            }

                        }
                    })
                    return array

                } else {
                    // Without rx grouping, this matches the "fortimerounds" comparator in
                    // sortArray.
                    array.sortWith(Comparator { o1, o2 ->
                        // If one is finished the other is not
                        if (o1.result.isForTimeFinished != o2.result.isForTimeFinished) {
                            return@Comparator -o1.result.isForTimeFinished!!.compareTo(o2.result.isForTimeFinished!!)
                        }
                        // If they are both non-finished, comparing by rounds then by the result
                        if (o1.result.isForTimeFinished == 0) {
                            var comparingResult = 0
                            comparingResult = o2.result.rounds!!.compareTo(o1.result.rounds!!)
                            if (comparingResult == 0) {
                                comparingResult = o2.result.result!!.compareTo(o1.result.result!!)
                            }
                            comparingResult
                        } else {
                            // If they are both finished, comparing by using the result
                            o1.result.result!!.compareTo(o2.result.result!!)
                        }
                    })
                    return array
                }
            }
            "fortime" -> {
                if (sortByRxFirst) {
                    array.sortWith(Comparator { o1, o2 ->
                        if (o1.result.rxMode != o2.result.rxMode) {
                            return@Comparator -o1.result.rxMode!!.compareTo(o2.result.rxMode!!)
                        } else {
                            // Within the rx group, finished entries come before unfinished ones;
                            // unfinished entries then rank by higher result and finished ones by
                            // lower result.
                            if (o1.result.isForTimeFinished != o2.result.isForTimeFinished) {
                                return@Comparator -o1.result.isForTimeFinished!!.compareTo(o2.result.isForTimeFinished!!)
                            }
                            // If they are both non-finished, comparing by using the result
                            if (o1.result.isForTimeFinished == 0) {
                                o2.result.result!!.compareTo(o1.result.result!!)
                            } else {
                                // If they are both finished, comparing by using the result
                                o1.result.result!!.compareTo(o2.result.result!!)
                            }

                        }
                    })
                    return array

                } else {
                    // Matches the "fortime" comparator in sortArray, applied to the nested
                    // results.
                    array.sortWith(Comparator { o1, o2 ->
                        // If one is finished the other is not
                        if (o1.result.isForTimeFinished != o2.result.isForTimeFinished) {
                            return@Comparator -o1.result.isForTimeFinished!!.compareTo(o2.result.isForTimeFinished!!)
                        }
                        // If they are both non-finished, comparing by using the result
                        if (o1.result.isForTimeFinished == 0) {
                            o2.result.result!!.compareTo(o1.result.result!!)
                        } else {
                            // If they are both finished, comparing by using the result
                            o1.result.result!!.compareTo(o2.result.result!!)
                        }
                    })
                    return array
                }
            }
            else -> {
                if (sortByRxFirst) {
                    array.sortWith(Comparator { o1, o2 ->
                        if (o1.result.rxMode != o2.result.rxMode) {
                            return@Comparator -o1.result.rxMode!!.compareTo(o2.result.rxMode!!)
                        } else {
                            // Any other type puts a higher result first within the rx group.
                            o2.result.result!!.compareTo(o1.result.result!!)
                        }
                    })
                    return array
                } else {
                    // A higher result ranks first, and rxMode is ignored.
                    array.sortWith(Comparator { o1, o2 ->
                        o2.result.result!!.compareTo(o1.result.result!!)
                    })
                    return array
                }
            }

        }
    }

}
