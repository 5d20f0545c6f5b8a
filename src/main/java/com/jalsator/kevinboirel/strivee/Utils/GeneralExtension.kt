/*
 * Top-level helpers for unit conversion (kg/lb, cm to feet and inches, dp to px), number and time
 * rounding and formatting, turning a workout score into display strings, and a few Android UI
 * actions such as a snackbar, hiding the keyboard and opening a YouTube video. Several helpers
 * hand their results to completion lambdas instead of returning them. getGender, checkStripe and
 * changeBoxForUser read or write shared state in SettingService, App flags, shared preferences and
 * the remote user record through Api.user.updateInfos, and the follow-up work runs inside the
 * update callbacks. The receiver-style extensions at the end only delegate to the plain functions.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.WodResult
import com.jalsator.kevinboirel.strivee.Profile.ProfileActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.Helpers.PremiumHelper
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.muddzdev.styleabletoastlibrary.StyleableToast

import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.Calendar

import org.greenrobot.eventbus.EventBus

/**
 * TAG labels the debug log lines written by checkStripe.
 */
@Suppress("NAME_SHADOWING")
private const val TAG = "GeneralExtension"
/**
 * Climbs from the view through its parents and returns the first CoordinatorLayout, else the
 * FrameLayout whose id is android.R.id.content. If neither exists, it returns the last other
 * FrameLayout it passed, which is the highest one because fallback is overwritten while climbing.
 * It returns null if there was none. showSnackbar uses a null result to pick a Toast instead.
 */
private fun findSuitableParent(view: View?): ViewGroup? {
    var view = view
    var fallback: ViewGroup? = null
    do {
        if (view is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return view
        } else if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return view
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = view
            }
        }
        if (view != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = view.parent
            // The top of the hierarchy has a parent that is not a View, so view becomes null there
            // and the loop stops.
            view = if (parent is View) parent else null
        }
    } while (view != null)

    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
    return fallback
}
/**
 * Uses the system display density and truncates the result, e.g. 3 dp at density 2.625 gives
 * 7.875, which becomes 7.
 */
fun dpToPx(dp: Int) : Int
{
    val resources: Resources = Resources.getSystem()
    val dpToPx = dp * resources.getDisplayMetrics().density
    return dpToPx.toInt()
}

fun toJson(jsonObject: Any?): String
{
    return Gson().toJson(jsonObject)
}
/**
 * Returns Any?, so the caller must cast the result to the type it asked for.
 */
fun fromJson(jsonString: String?, type: Type?) : Any?
{
    return Gson().fromJson(jsonString, type)
}
/**
 * If no view in the activity has focus, nothing is hidden.
 */
fun removeKeyboard(activity: Activity){
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    var view = activity.currentFocus
    view?.let { it1 -> imm.hideSoftInputFromWindow(it1.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }

}
/**
 * str must be non-empty, otherwise substring(0, -1) throws.
 */
fun removeLastChar(str: String): String{
    return str.substring(0, str.length - 1)
}
/**
 * Does nothing for a null view or a view without a ViewGroup parent.
 */
fun View?.removeSelf() {
    this ?: return
    (this.parent as? ViewGroup)?.removeView(this)
}
/**
 * Minutes are not padded but seconds are, e.g. 125 gives "2:05" and 600 gives "10:00".
 */
fun convertSecondsValueToTime(value: Int): String
{
    val seconds = value % 60
    var secondsString = ""
    secondsString = if (seconds < 10)
    {
        "0$seconds"
    }
    else
    {
        seconds.toString()
    }
    return (value / 60).toString() + ":" + secondsString
}
/**
 * A null argument throws through !!. Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives
 * -2.
 */
fun doubleToRoundInt(doubleVar: Double?): Int {
    return Math.round(doubleVar!!).toInt()
}
/**
 * Rounds to the nearest 0.5, e.g. 72.3 becomes 144.6, then 145, then 72.5.
 */
fun doubleToRoundHalf(value: Double): Double {
    return Math.round(value * 2) / 2.0
}
/**
 * Converts kg to lb and rounds to the nearest half, e.g. 100 kg becomes 220.46 lb, doubled 440.92,
 * rounded 441, halved 220.5.
 */
fun showLbsFromKgsHalf(kgs: Double): Double {
    return Math.round(kgs * 2.2046226218 * 2) / 2.0
}
fun showLbsFromKgs(kgs: Double): Int {
    return doubleToRoundInt(kgs * 2.2046226218)
}
/**
 * Worked example for 180 cm: realInch is 5.9055, so foot is 5. res is the fractional part 0.9055,
 * which times 12 floors to 10, giving 5' 10".
 */
fun showFootAndInchesFromCm(cms: Int): String
{
    val realInch = (cms * 0.0328084)
    val foot = Math.floor(realInch).toInt()
    val res = ((realInch * 100) % 100) / 100
    val inch = Math.floor(res * 12).toInt()
    return foot.toString() + "' " + inch + "\""
}
/**
 * Rounds to one decimal, e.g. 50 kg becomes 110.23 lb, times 10 is 1102.3, rounded 1102, giving
 * 110.2.
 */
fun getLbsFromKgsWithOneDecimal(kgs: Double): Double {
    return Math.round(kgs * 2.2046226218 * 10) / 10.0
}
/**
 * Reports through completion how a score splits into rounds and leftover reps. repsInRounds == -1
 * selects the ladder case where round n has n reps. Ladder example with reps 7 and rounds 3: k = 7
 * + 6 = 13, rounds become 3 + 7/3 = 5, and reps become 13 % 3 = 1, giving (5, 1). Fixed example
 * with reps 25, rounds 3 and repsInRounds 10: k = 55, giving (5, 5).
 */
fun splitRoundsAndReps(reps: Int, rounds: Int, repsInRounds: Int, completion: (Int, Int) -> Unit)
{
    var rounds = rounds
    var reps = reps
    val k = getRepsNumberFromRounds(reps, rounds, repsInRounds)
    if (repsInRounds == -1)
    {
        if (reps > rounds)
        {
            val totalRounds = rounds + if(rounds != 0) { reps / rounds } else { 0 }
            // k was computed from the original rounds, since rounds is only reassigned on the next
            // line.
            reps = if(rounds != 0) { k % rounds } else { 0 }
            rounds = totalRounds
        }
    }
    else
    {
        // A repsInRounds of 0 yields (0, 0).
        rounds = if(repsInRounds != 0) { k / repsInRounds } else { 0 }
        reps = if(repsInRounds != 0) { k % repsInRounds } else { 0 }
    }
    completion(rounds, reps)
}
/**
 * Returns the total reps, where -1 adds the triangular number of rounds. For example, rounds 3
 * adds 6, while repsInRounds 4 with rounds 3 adds 12. A repsInRounds of 0 returns 0 whatever reps
 * is.
 */
fun getRepsNumberFromRounds(reps: Int, rounds: Int, repsInRounds: Int): Int
{
    if (repsInRounds == 0)
    {
        return 0
    }
    return reps + if(repsInRounds == -1) { (rounds + 1) * rounds / 2 } else { repsInRounds * rounds }
}
/**
 * Picks a value string and a label from workoutType, where the label is a unit word joined with
 * rxToShow. The third completion argument is the round count, set only by the round-based
 * branches. A null or unknown type returns without calling completion.
 */
fun getResultFormattedForUser(
    workoutType: String?,
    resultShow: Double,
    rxToShow: String,
    wodResult: WodResult,
    unitUsed: String,
    completion: (String?, String?, Int?) -> Unit)
{
    var resultUser = "--"
    var labelUser = ""
    var roundsForChoco: Int? = null


    when (workoutType) {
        "meters" ->
        {
            resultUser = "${resultShow.toInt()}"
            labelUser = "Meters / $rxToShow"
        }
        "rounds" ->
        {
            val rounds = wodResult.rounds
            // The rounds come from wodResult and the reps from resultShow, e.g. 5 rounds and 3
            // reps show as "5 - 3".
            val reps = resultShow.toInt()
            if(reps == 0)
            {
                resultUser = "$rounds"
                roundsForChoco = rounds
            }
            else
            {
                resultUser = "$rounds - $reps"
                roundsForChoco = rounds
            }
            labelUser = "Rounds / $rxToShow"
        }
        "time", "maxtime" ->
        {
            // Example: 125.7 seconds gives "02:05". Fractions are dropped, and minutes above 99
            // simply show more digits.
            val minutes = resultShow.div(60.0).toInt()
            val secondsLeft = resultShow.rem(60.0).toInt()
            val minutesString = String.format("%02d", minutes)
            val secondsLeftString = String.format("%02d", secondsLeft)
            resultUser = "${minutesString}:${secondsLeftString}"
            labelUser = rxToShow
        }
        "fortime" ->
        {
            val finished = wodResult.isForTimeFinished
            // isForTimeFinished == 1 shows a time; any other value shows resultShow as a rep
            // count.
            if(finished == 1) //FORTIME FINISHED  :  THEY USE TIME

            {
                val minutes = resultShow.div(60.0).toInt()
                val secondsLeft = resultShow.rem(60.0).toInt()

                val minutesString = String.format("%02d", minutes)
                val secondsLeftString = String.format("%02d", secondsLeft)
                resultUser = "${minutesString}:${secondsLeftString}"
                labelUser = rxToShow
            }
            else
            {
                resultUser = "${resultShow.toInt()}"
                labelUser = "Reps / $rxToShow"
            }
        }
        "fortimerounds" ->
        {
            val finished = wodResult.isForTimeFinished

                // The test is reversed from "fortime": a value other than 1 shows rounds and reps,
                // and 1 shows a time.
                if(finished != 1) //FORTIME NOT FINISHED  :  THEY USE ROUNDS
                {
                val rounds = wodResult.rounds
                val reps = resultShow.toInt()
                if(reps == 0)
                {
                    resultUser = "$rounds"
                    roundsForChoco = rounds
                }
                else
                {
                    resultUser = "$rounds - $reps"
                    roundsForChoco = rounds
                }
                labelUser = "Rounds / $rxToShow"
                }
                else
                {
                    val minutes = resultShow.div(60.0).toInt()
                    val secondsLeft = resultShow.rem(60.0).toInt()
                    val minutesString = String.format("%02d", minutes)
                    val secondsLeftString = String.format("%02d", secondsLeft)
                    resultUser = "${minutesString}:${secondsLeftString}"
                    labelUser = rxToShow
                }
        }
        "lift","sets" ->
        {
            if (unitUsed == "kgs")
            {
                // Both branches give a whole number of kg: the first rounds it and the second
                // truncates it.
                if (resultShow % 0.1 != 0.0) {
                    resultUser = "${doubleToRoundInt(resultShow)}"
                    labelUser = "Kg / $rxToShow"
                } else {
                    resultUser = "${resultShow.toInt()}"
                    labelUser = "Kg / $rxToShow"
                }
            }
            else // LBS UNIT USED
            {
                // resultShow is treated as kg here and shown as whole pounds, e.g. 100 gives 220.
                resultUser = "${showLbsFromKgs(resultShow)}"
                labelUser = "$unitUsed / $rxToShow"
            }
        }
        "reps" ->
        {
            resultUser = "${resultShow.toInt()}"
            labelUser = "Reps / $rxToShow"
        }
        "cms" ->
        {
            resultUser = "${resultShow.toInt()}"
            labelUser = "Cms / $rxToShow"
        }
        "calories" ->
        {
            resultUser = "${resultShow.toInt()}"
            labelUser = "Cal / $rxToShow"
        }
        "check" ->
        {
            resultUser = "Checked"
            labelUser = ""
        }
        else -> return
    }
    completion(resultUser, labelUser, roundsForChoco)
}
/**
 * Tries the YouTube app URI scheme first and opens the web URL only if no activity handles it. If
 * the web intent also has no handler, its exception propagates.
 */
fun watchYoutubeVideo(context: Context, id: String) {
    val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id))
    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id))
    try {
        context.startActivity(appIntent)
    } catch (ex: ActivityNotFoundException) {
        context.startActivity(webIntent)
    }

}
/**
 * Keeps at most one decimal, so 12.0 gives "12" and 12.34 gives "12.3". DecimalFormat rounds
 * half-even by default and uses the default locale's separator.
 */
fun doubleToStringClean(value: Double?): String
{
    if (value == null) return ""
    return DecimalFormat("0.#").format(value) + ""
}
//    EXAMPLE : roundWithdecimal(2.48519, 2) ---> 2.49
fun roundWithdecimal(value: Double, precision: Int): Double {
    // n is 10^precision. A negative precision truncates n to 0, which makes the result 0/0, i.e.
    // NaN.
    val n = Math.pow(10.toDouble(), precision.toDouble()).toInt()
    return (Math.round((value * n))).toDouble() / n
}
fun convertLbsToKgs(lbs: Double) : Double
{
    // Divides by the same kg-to-lb factor used by the conversions above.
    return lbs / 2.2046226218
}
/**
 * Snackbar.make throws when it finds no suitable parent, which is why findSuitableParent is
 * checked first and a Toast with the same text is shown instead.
 */
@SuppressLint("ShowToast")
fun showSnackbar(mContext: Context, view: View)
{
    if(findSuitableParent(view) == null)
    {
        val toast = Toast.makeText(mContext, R.string.FIT_LEVEL_updated, Toast.LENGTH_SHORT)
        toast.show()
        return
    }

    val snackBar = Snackbar.make(view, R.string.FIT_LEVEL_updated, Snackbar.LENGTH_LONG)
    val snackbarView = snackBar.view
    val textView =
        snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.flnotif_3x, 0, 0, 0)
    textView.setTextSize(13f)
    textView.setPadding(30, 0, 15, 0)

    snackBar.setAction(R.string.View_Profile){
        // The flags bring an existing ProfileActivity to the front instead of stacking a new copy.
        val intent = Intent(mContext, ProfileActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mContext.startActivity(intent)
    }
    snackBar.show()
}
/**
 * Values 0 and 3 are treated as unknown, so the gender is fetched from the current user, stored
 * under genderPref with the offset and returned without it. If user.gender is null, completion is
 * never called. commit() writes synchronously.
 */
fun getGender(mContext: Context, completion: (Int) -> Unit)
{
    val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
    val editor = prefs.edit()

    var genderSS = SettingService.gender
    // Values of 5 and above were cached from the user profile with an offset of 5
    if(genderSS == 0 || genderSS == 3)
    {
        Api.user.observeCurrentUser { user: User ->
            user.gender?.let {
                editor.putInt(mContext.getString(R.string.genderPref), it + 5).commit()
                completion(it)
            }
        }
    }
    else
    {
        if(genderSS >= 5)
        {
            genderSS -= 5
        }
        completion(genderSS)
    }
}
/**
 * active_until is compared as a string, so the check holds only when both dates share a format
 * that sorts lexically. An expired date marks premium inactive remotely, keeping only customer_id,
 * and clears userCurrentlyPremium. Without active_until, premiumChecked is set only when both ids
 * are non-null. A null map throws through !!.
 */
private fun checkStripe(premiumStripe: MutableMap<String, String>?)
{
    if(premiumStripe!!.containsKey("active_until"))
    {
        val activeUntil = premiumStripe["active_until"]!!
        if(activeUntil >= DateHelper.getcurrentCodeDateString())
        {
            Log.d(TAG, "onSuccess: @DCD B")
            App.premiumChecked = true
            return
        }
        Log.d(TAG, "onSuccess: @DCD A")

        if(premiumStripe.containsKey("customer_id"))
        {
            val premiumStripe2 = hashMapOf<String, Any?>("customer_id" to premiumStripe["customer_id"])
            val infos = hashMapOf<String, Any?>("premiumActive" to false, "premiumStripe" to premiumStripe2)

            Api.user.updateInfos(infos){
                Log.d(TAG, "completed: user infos updated")

            }
        }
        App.userCurrentlyPremium = false
        App.premiumChecked = true
        return
    }
    if(premiumStripe.containsKey("customer_id") && premiumStripe.containsKey("sub_id"))
    {
        if(premiumStripe["customer_id"] != null && premiumStripe["sub_id"] != null)
        {
            App.premiumChecked = true
        }
    }
}

/**
 * Saves the box id, name and join time on the remote user, then in the callback drops the stored
 * program keys and stores the new box locally. It then applies the optional premium-box flag, FL
 * category change and event with toast, and calls completed last. box.id and box.name must be
 * non-null, and mContext must be non-null when castEvent is true.
 */
fun changeBoxForUser(box: Box, fromCode: Boolean, mContext: Context?, changeFLCategories: Boolean, castEvent: Boolean, completed: () -> Unit)
{
    val time = Calendar.getInstance().time
    val boxInfos = hashMapOf<String, Any?>(
        "boxId" to box.id!!,
        "boxName" to box.name!!,
        "boxDateJoined" to time)

    Api.user.updateInfos(boxInfos) {

        SettingService.removeObjects(arrayOf(SettingService.Keys.progID, SettingService.Keys.progName, SettingService.Keys.progColor, SettingService.Keys.progPublishInfo))
        SettingService.boxID = box.id
        SettingService.boxName = box.name


        if(fromCode)
        {
            if(box.optionAscend == true)
            {
                PremiumHelper.setPremiumBox(true)
            }
        }
        if(changeFLCategories)
        {
            Api.FL.changeBoxFromFLcategories(box.id!!){ }
        }
        if(castEvent)
        {
            val e = ChangeBoxEvent()
            e.boxId = box.id
            e.boxName = box.name
            EventBus.getDefault().post(e)
            StyleableToast.makeText(mContext!!, App.appContext.getString(R.string.New_Box_configured), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()

        }
        completed()
    }
}

// Receiver forms of the functions above, for the callers that write them as extensions.
@JvmName("doubleToRoundIntExt") fun Double?.doubleToRoundInt(): Int = doubleToRoundInt(this)
@JvmName("dpToPxExt") fun Int.dpToPx(): Int = dpToPx(this)
@JvmName("showLbsFromKgsExt") fun Double.showLbsFromKgs(): Int = showLbsFromKgs(this)
@JvmName("showLbsFromKgsHalfExt") fun Double.showLbsFromKgsHalf(): Double = showLbsFromKgsHalf(this)
@JvmName("doubleToStringCleanExt") fun Double?.doubleToStringClean(): String = doubleToStringClean(this)
@JvmName("convertSecondsValueToTimeExt") fun Int.convertSecondsValueToTime(): String = convertSecondsValueToTime(this)
@JvmName("doubleToRoundHalfExt") fun Double.doubleToRoundHalf(): Double = doubleToRoundHalf(this)
/**
 * The receiver is the reps count, not the rounds.
 */
@JvmName("splitRoundsAndRepsExt") fun Int.splitRoundsAndReps(rounds: Int, repsInRounds: Int, completion: (Int, Int) -> Unit) = splitRoundsAndReps(this, rounds, repsInRounds, completion)
@JvmName("showSnackbarExt") fun Context.showSnackbar(view: View) = showSnackbar(this, view)
@JvmName("roundWithdecimalExt") fun Double.roundWithdecimal(precision: Int): Double = roundWithdecimal(this, precision)
@JvmName("removeKeyboardExt") fun Activity.removeKeyboard() = removeKeyboard(this)
@JvmName("fromJsonExt") fun String?.fromJson(type: Type?): Any? = fromJson(this, type)
