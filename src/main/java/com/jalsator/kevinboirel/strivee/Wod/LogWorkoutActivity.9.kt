package com.jalsator.kevinboirel.strivee.Wod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.getGender
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.OpenHelper
import com.google.gson.Gson
import java.util.Date
import java.util.HashMap

class LogWorkoutActivity : AppCompatActivity() {

    private var FLABench = false
    private var FLAMovement = false
    private var dayFixedNb = 0
    internal var fromScore = false
    private var fromUserScore = false
    private var isAdditionalProgram = false
    private var isBenchmark = false
    private var isEdition = false
    internal var isForTimeReps = false
    private var isPrivate = false
    internal var log: WodResult? = null
    private lateinit var mContext: Context
    private var mDateString: String? = null
    internal lateinit var mProgressBar: ProgressBar
    private lateinit var noteText: EditText
    private var openWorkout: OpenWorkout? = null
    internal var rxMode = false
    internal var workoutType = ""
    internal var boxID = ""
    internal var wodID = ""
    private var arrayWodUser: Map<String, Any>? = HashMap<String, Any>()
    private var mUnitUsed = ""
    private var boxProgram: String? = ""
    private var additionalTrackID = ""
    private var trackType = progType.classic

    /**
     * Saves the new workout result
     */
    private fun saveWorkout() {
        var result: Double = 0.0
        var rounds: Int = 0

        //Read the entered result and rounds
        val saveWorkoutResult: (result: Double, rounds: Int) -> Unit = { _result, _rounds ->
            result = _result
            rounds = _rounds
        }
        // result and rounds keep 0.0 and 0 unless this callback runs before the call returns,
        // because everything below reads them straight away.
        getResultBeforeSaving(saveWorkoutResult)

        // These are copied to locals so the null checks below smart-cast the mutable property.
        val workout = openWorkout
        val workoutID = workout?.id
        // The paths are tried in this order: open workout, then arrayWodUser, then the classic
        // path. arrayWodUser starts as an empty map rather than null, so the classic path runs
        // only after it has been set to null.
        if (workout != null && workoutID != null) {
            val scoreObject: OpenWorkoutScore? = OpenHelper.getScoreObject(getCurrentUser(), result, rounds, rxMode, !isForTimeReps, workout)
            if (scoreObject == null) {
                Log.d("LogWorkoutActivity", "saveWorkout: Score is nil")
                return
            }
            // If the user has no existing score, the score is added. Otherwise the existing one is
            // updated.
            if (getOpenWorkoutScore() == null) {
                Api.open.addScoreToWorkout(workoutID, scoreObject) {
                    val intent = Intent()
                    intent.putExtra("delegateName", "addScore")
                    intent.putExtra("scoreAddedData", Gson().toJson(scoreObject))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                return
            }
            // Without a current user ID, no update is sent and the activity stays open.
            val userID = Api.user.getCurrentUserID() ?: return
            Api.open.updateScoreToWorkout(workoutID, userID, scoreObject) {
                val intent = Intent()
                intent.putExtra("delegateName", "refreshScores")
                intent.putExtra("scoresUpdatedData", Gson().toJson(it))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        else if (arrayWodUser != null) {
            // Without a current user ID, nothing is saved.
            val currentUserID = Api.user.getCurrentUserID() ?: return
            val comment = noteText.text.toString()
            // The lambda's wodID shadows the property, so the result is attached to the ID
            // returned here. The map must hold "date" as a Date and "dateString" as a String, or
            // the casts below throw.
            Api.wod.addUserWod(arrayWodUser as MutableMap<String, Any>) { wodID ->
                val date = arrayWodUser!!["date"] as Date
                val dateCode = arrayWodUser!!["dateString"] as String
                Api.wodResult.addResult(date, dateCode, currentUserID, result, workoutType, rxMode, true, wodID, rounds, !isForTimeReps, comment) { resultData ->
                    isHidden(mProgressBar, true)
                    val intent = Intent()
                    intent.putExtra("delegateName", "goToLeaderboard")
                    intent.putExtra("wodID", wodID)
                    intent.putExtra("boxId", boxID)
                    intent.putExtra("workoutType", workoutType)
                    intent.putExtra("wodResultJsonString", Gson().toJson(resultData))
                    intent.putExtra("isNew", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        } else {
            Log.d("LogWorkoutActivity", "saveWorkout: @N@1")
            // Today's code date is the default. A non-empty mDateString replaces it.
            var currentDate = DateHelper.getcurrentCodeDateString()
            if (mDateString != null && mDateString != "") {
                currentDate = mDateString as String
            }
            val comment = noteText.text.toString()

            //CHECK IF IS BENCHMARK
            if (isBenchmark) {
                // A plain benchmark only hides the progress bar afterwards. No result is set and
                // the activity is not finished here.
                saveBenchmark(false, result, rounds) {
                    isHidden(mProgressBar, true)
                }
                return
            }

            //CHECK IF IS FLA BENCHMARK OR MOVEMENT
            if (FLABench) {
                // Rx FLA benchmarks are saved directly. Scaled ones go through a confirmation step
                // first.
                if (rxMode) {
                    saveBenchmark(true, result, rounds) {
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "refreshList")
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    postScaledConfirmation(result, rounds)
                }
                return
            }
            else if (FLAMovement) {
                var unitName = ""
                // "rounds" maps to a fixed unit name and "lift" uses mUnitUsed. Any other
                // workoutType returns without saving.
                when (workoutType) {
                    "rounds" -> unitName = "rounds"
                    "reps" -> unitName = workoutType
                    "time" -> unitName = workoutType
                    "distance" -> unitName = workoutType
                    "maxtime" -> unitName = workoutType
                    "lift" -> unitName = mUnitUsed
                    else -> return
                }
                if (rxMode) {
                    saveMovementFLA(result, unitName) {
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "refreshList")
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    postScaledMovementConfirmation(result, unitName)
                }
                return
            }

            //SAVE CLASSIC WOD

            //Edit
            if (isEdition) {
                Log.d("LogWorkoutActivity", "saveWorkout: @N@2")
                // The stored flag is the inverse of isForTimeReps. For example, isForTimeReps =
                // true gives isForTimeFinished = 0. This matches the !isForTimeReps passed on the
                // add paths.
                var finished: Int = 1
                if (isForTimeReps) {
                    finished = 0
                }
                val values = HashMap<String, Any>()
                values["result"] = result
                values["rounds"] = rounds
                values["rxMode"] = rxMode
                values["isForTimeFinished"] = finished
                values["note"] = comment

                //Edit result - User Score Tab
                if (fromUserScore) {
                    // This copies the value at call time, so the callback reports the same flag
                    // that was sent in values.
                    val tmpFinished = finished
                    // A null log or id throws here. The custom branch below returns instead.
                    Api.wodResult.updateResult(log?.id as String, values) {
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "refreshScore")
                        intent.putExtra("result", result)
                        intent.putExtra("rounds", rounds)
                        intent.putExtra("rxMode", rxMode)
                        intent.putExtra("isForTimeFinished", tmpFinished)
                        intent.putExtra("type", workoutType)
                        intent.putExtra("note", comment)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                //Edit result - Leaderboard/Custom Wod
                else {
                    Log.d("LogWorkoutActivity", "saveWorkout: @N@3")
                    val tmpFinished = finished
                    if (trackType == progType.fixed) {
                        val tmpResultNew = result
                        // WodResult stores rounds and isForTimeFinished as Long, so they are
                        // converted here, before the callback copies them into log.
                        val tmpRound = rounds.toLong()
                        val tmpFinished2 = finished.toLong()
                        Api.wodResult.updateResult(log?.id as String, values) {
                            isHidden(mProgressBar, true)
                            val intent = Intent()
                            intent.putExtra("delegateName", "updateFixedWorkout")
                            intent.putExtra("wodID", wodID)
                            // The local log is brought in line with the values just sent, so the
                            // JSON returned to the caller matches the server.
                            log!!.result = tmpResultNew
                            log!!.rounds = tmpRound
                            log!!.rxMode = rxMode
                            log!!.isForTimeFinished = tmpFinished2
                            log!!.note = comment

                            intent.putExtra("wodResult", Gson().toJson(log))
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } else if (trackType == progType.custom) {
                        // Only this branch returns quietly when log or its id is null. The
                        // progress bar is then left as it is.
                        Api.wodResult.updateResult(log?.id ?: return, values) {
                            isHidden(mProgressBar, true)
                            val intent = Intent()
                            log!!.result = result
                            log!!.rounds = rounds.toLong()
                            log!!.rxMode = rxMode
                            log!!.isForTimeFinished = finished.toLong()
                            log!!.note = comment
                            // The custom track passes the WodResult as a Parcelable under
                            // "wodResult". The fixed track passes a JSON string under the same
                            // key.
                            intent.putExtra("wodResult", log as Parcelable)

                            if (!fromScore) {
                                intent.putExtra("delegateName", "goToLeaderboard")
                                intent.putExtra("wodID", wodID)
                                // This path uses the key "boxID". The other leaderboard results
                                // use "boxId".
                                intent.putExtra("boxID", boxID)
                                intent.putExtra("workoutType", workoutType)
                                intent.putExtra("isNew", false)
                            } else {
                                //Result coming from Score screen
                                intent.putExtra("delegateName", "refreshScore")
                                intent.putExtra("result", result)
                                intent.putExtra("rounds", rounds)
                                intent.putExtra("rxMode", rxMode)
                                intent.putExtra("isForTimeFinished", finished)
                                intent.putExtra("type", workoutType)
                                intent.putExtra("note", comment)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    } else {
                        Log.d("LogWorkoutActivity", "saveWorkout: @N@4")
                        updateLeaderboard(values) {
                            isHidden(mProgressBar, true)
                            val intent = Intent()
                            intent.putExtra("delegateName", "refreshScore")
                            intent.putExtra("result", result)
                            intent.putExtra("rounds", rounds)
                            intent.putExtra("rxMode", rxMode)
                            intent.putExtra("isForTimeFinished", tmpFinished)
                            intent.putExtra("type", workoutType)
                            intent.putExtra("note", comment)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
            else {
                //USED ONLY IF WOD SAVED ON LEADERBOARD
                val endDate = DateHelper.dateDecoded(currentDate) ?: Date()

                val tmpResult = result
                val tmpRound = rounds

                //ADD RESULT TO THE FIXED TRACK
                if (trackType == progType.fixed) {
                    // The fixed track is stamped with the current Date(), not endDate.
                    // currentDate, which may come from mDateString, is still passed as the code
                    // string.
                    Api.wodResult.addFixedResult(isPrivate, dayFixedNb, Date(), currentDate, additionalTrackID, result, workoutType, rxMode, true, wodID, rounds, !isForTimeReps, comment) { resultData ->
                        isHidden(mProgressBar, true)
                        Log.d("LogWorkoutActivity", "onActivityResult: 000001 ${resultData.result}")
                        val intent = Intent()
                        intent.putExtra("delegateName", "updateFixedWorkout")
                        intent.putExtra("wodID", wodID)
                        intent.putExtra("wodResult", Gson().toJson(resultData))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    return
                }

                //PUBLIC LEADEBOARD - GET THE BOX TRACK TYPE
                var type = boxID
                // Track precedence: additionalTrackID for an additional program, otherwise a
                // non-empty boxProgram, otherwise boxID.
                if (isAdditionalProgram) {
                    type = additionalTrackID
                } else if (boxProgram != null && boxProgram != "") {
                    type = boxProgram as String
                }

                // This must be set before addResult, since its callback reads isPrivate. The flag
                // stays true on the activity afterwards.
                if (trackType == progType.custom) {
                    //CUSTOM TRACK RESULTS ARE PRIVATE
                    isPrivate = true
                }

                Api.wodResult.addResult(endDate, currentDate, type, result, workoutType, rxMode, false, wodID, rounds, !isForTimeReps, comment) { resultData ->
                    val id = resultData?.id ?: return@addResult
                    //USED FOR THE CUSTOM TRACK
                    val tmpIsNew = isPrivate
                    // Private (custom track) results skip the gender lookup and the leaderboard
                    // update. tmpIsNew is always true in this branch.
                    if (tmpIsNew) {
                        val tmpResultData = resultData
                        Api.userResult.addResult(wodID)
                        isHidden(mProgressBar, true)
                        val intent = Intent()
                        intent.putExtra("delegateName", "goToLeaderboard")
                        intent.putExtra("wodID", wodID)
                        intent.putExtra("boxId", boxID)
                        intent.putExtra("workoutType", workoutType)
                        val wodResultJsonString = Gson().toJson(tmpResultData)
                        intent.putExtra("wodResultJsonString", wodResultJsonString)
                        intent.putExtra("isNew", tmpIsNew)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        return@addResult
                    }

                    // The leaderboard entry needs the gender. A null gender is stored as "".
                    getGender(mContext) { gender ->
                        val data = HashMap<String, Any>()
                        data["date"] = endDate
                        data["dateString"] = currentDate
                        data["result"] = tmpResult
                        data["rounds"] = tmpRound
                        data["resultID"] = id
                        data["gender"] = gender ?: ""
                        data["note"] = comment
                        updateLeaderboard(data) {
                            isHidden(mProgressBar, true)
                            val intent = Intent()
                            intent.putExtra("delegateName", "goToLeaderboard")
                            intent.putExtra("wodID", wodID)
                            intent.putExtra("boxId", boxID)
                            intent.putExtra("workoutType", workoutType)
                            intent.putExtra("wodResultJsonString", Gson().toJson(resultData))
                            intent.putExtra("isNew", true)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
    }
}
