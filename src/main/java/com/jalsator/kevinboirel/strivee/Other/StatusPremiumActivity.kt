/*
 * Shows the user's premium subscription status, fetched from the Firebase callable function
 * "retrievePremiumUser", and lets the user manage it. onCreate binds the widgets and calls
 * updateView. updateView puts the screen into a loading state and starts the fetch, whose
 * continuation closes the activity unless premiumActive is true; otherwise it passes the map to
 * updateWithPremium, which picks a renderer by premiumType. The resub flag is shared state.
 * showStripeInfo sets it for a subscription with a cancel_at value, and the unsubscribe button
 * then offers to resubscribe through resubscribeUser instead of opening an external page. A
 * successful resubscribe clears the flag and reloads the whole view.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import java.util.Calendar
import java.util.Locale

/**
 * Every server value is read from an untyped map, and each renderer only fills the rows whose keys
 * are present and non-null.
 */
class StatusPremiumActivity : AppCompatActivity() {

    /**
     * Firebase Functions
     */
    private lateinit var mFunctions: FirebaseFunctions

    private lateinit var progressBar: ProgressBar

    /**
     * True only after showStripeInfo has drawn a subscription that has a cancel_at value. It is
     * cleared by a successful resubscribe, and it decides what the unsubscribe button does.
     */
    private var resub = false

    /**
     * Widgets
     */
    private lateinit var checkImg: ImageView
    private lateinit var titleText: TextView
    private lateinit var descriptionText: TextView
    
    /**
     * Hidden while loading; each renderer that shows it first hides the rows that do not apply.
     */
    private lateinit var infoLayout: RelativeLayout
    
    private lateinit var typeText: TextView
    private lateinit var sinceText: TextView
    private lateinit var priceText: TextView
    private lateinit var moreInfoText: TextView
    
    private lateinit var updateCardButton: Button
    private lateinit var unsubscribeButton: Button

    /**
     * Vars 
     */
    private val mContext: Context = this@StatusPremiumActivity

    companion object {
        private const val TAG = "StatusPremiumActivity"
    }
    
    /**
     * Every view must be bound before updateView runs, because it immediately changes the
     * visibility of several lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statuspremium)

        progressBar = findViewById(R.id.progressBar)

        checkImg = findViewById(R.id.checkImg)
        titleText = findViewById(R.id.titleText)
        descriptionText = findViewById(R.id.descriptionText)

        infoLayout = findViewById(R.id.infoLayout)

        typeText = findViewById(R.id.typeText)
        sinceText = findViewById(R.id.sinceText)
        priceText = findViewById(R.id.priceText)
        moreInfoText = findViewById(R.id.moreInfoText)

        updateCardButton = findViewById(R.id.updateCardButton)
        unsubscribeButton = findViewById(R.id.unsubscribeButton)

        /**Initialize functions*/
        mFunctions = Firebase.functions

        // Must come after all findViewById calls, or touching an unassigned lateinit field throws.
        updateView()

        updateCardButton.setOnClickListener{
            startActivity(Intent(mContext, ChangeCardActivity::class.java))
        }

        unsubscribeButton.setOnClickListener{
            // When resub is set, the button was relabelled by showStripeInfo to continue the
            // subscription, so a confirmation dialog replaces the external link.
            if (resub) {
                val builder = AlertDialog.Builder(mContext)
                builder.setMessage(getString(R.string.By_confirming_your_ASCEND))
                builder.setTitle(getString(R.string.Get_your_subscription_back))
                builder.setCancelable(true)
                // The spinner is shown before the call and hidden again in resubscribeUser's
                // continuation.
                builder.setPositiveButton("OK") { di: DialogInterface, _: Int ->
                    isHidden(progressBar, false)
                    resubUser()
                    di.cancel()
                }
                val dialog = builder.create()
                dialog.show()
            } else {
                // An active subscription is cancelled outside the app, by opening the account page
                // through ACTION_VIEW.
                startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://app-portal.example/account")
                ))
            }
        }

        val backArrow = findViewById<ImageView>(R.id.backArrow)
        backArrow.setOnClickListener{
            Log.d(TAG, "onClick: navigating back to Profile activity")
            finish()
        }
    }

    /**
     * Resets the screen to the loading state and starts the fetch. Successful results are applied
     * inside retrievePremiumUser's continuation, so this listener only looks at failed tasks.
     */
    private fun updateView() {
        isHidden(updateCardButton, true)
        isHidden(unsubscribeButton, true)
        isHidden(infoLayout, true)
        isHidden(progressBar, false)
        retrievePremiumUser().addOnCompleteListener{
            if(!it.isSuccessful){
                val e = it.exception
                if (e is FirebaseFunctionsException) {
                    val code = e.code
                    val details = e.details
                }
            }
        }
    }

    /**
     * A null map, or a missing or null premiumType, changes nothing. An unknown type is only
     * logged, so the info panel and buttons stay hidden from updateView.
     */
    private fun updateWithPremium(result: HashMap<String, Any?>?) {
        result?.let {
            if (result.containsKey("premiumType") && result["premiumType"] != null) {
                when ((result["premiumType"] as String?)) {
                    "apple" -> {
                        showAppleInfo(result)
                    }
                    "stripe" -> {
                        Log.d(TAG, "showStripeInfo: @V4 8")
                        showStripeInfo(result)
                    }
                    "offered"-> {
                        showOfferedInfo(result)
                    }
                    else -> {
                        Log.d(TAG, "updateWithPremium: ERROR TYPE")
                    }
                }
            }
        }
    }

    /**
     * Reuses priceText to show the end date. Without active_until, the info panel stays hidden,
     * but the title is still set to the offered status.
     */
    private fun showOfferedInfo(result: HashMap<String, Any?>) {
        val untilString = getString(R.string.Active_until)

        if (result.containsKey("active_until") && result["active_until"] != null) {
            // The !! below requires DateHelper.dateDecoded to return a date for this string.
            val activeUntil = result["active_until"] as String
            isHidden(infoLayout, false)
            isHidden(typeText, true)
            isHidden(sinceText, true)
            isHidden(moreInfoText, true)
            val activeUntilDate = DateHelper.dateDecoded(activeUntil)
            priceText.text = "$untilString: ${DateHelper.dateToTextString(activeUntilDate!!, mContext)}"
        }

        val atText = "${getString(R.string.STATUS)}: ${getString(R.string.Offered).uppercase(Locale.getDefault())}"
        titleText.text = atText
    }

    /**
     * Shows the panel with only typeText left visible. No buttons are shown, since updateView hid
     * them and nothing here reveals them.
     */
    private fun showAppleInfo(result: HashMap<String, Any?>) {
        isHidden(infoLayout, false)

        isHidden(sinceText, true)
        isHidden(moreInfoText, true)
        isHidden(priceText, true)
    }

    /**
     * Has two branches: a cancel_at value marks the subscription as cancelled, and otherwise it is
     * drawn as active. Interval and amount are then applied to both. Timestamps arrive as Int
     * seconds and are turned into milliseconds for Calendar.
     */
    private fun showStripeInfo(result: HashMap<String, Any?>) {
        isHidden(updateCardButton, false)
        isHidden(unsubscribeButton, false)
        isHidden(infoLayout, false)

        val first = getString(R.string.First_billing)
        val currentText = getString(R.string.Current_Period)
        val monthly = getString(R.string.permonth)
        val yearly = getString(R.string.PER_YEAR)
        val since = getString(R.string.Since)
        val canceled = getString(R.string.Canceled)

        var interval = "month"

        var moreInfo: String
        var currentPeriod = ""
        var billing = ""
        var expires = ""

        // The presence of cancel_at alone selects the cancelled layout. The cast means the map
        // must hold an Integer here, and a Long or Double would throw ClassCastException.
        if (result.containsKey("cancel_at") && result["cancel_at"] != null) {
            val cancelAt = result["cancel_at"] as Int
            val continueInfo = getString(R.string.You_can_continue_using)
            isHidden(sinceText, true)
            if (result.containsKey("canceled_at") && result["canceled_at"] != null) {
                val canceledAt = result["canceled_at"] as Int
                val cancelCal = Calendar.getInstance(Locale.ENGLISH)
                val canceledCal = Calendar.getInstance(Locale.ENGLISH)
                // Int times Long gives a Long, so 1,700,000,000 seconds becomes 1,700,000,000,000
                // ms without Int overflow.
                cancelCal.timeInMillis = cancelAt * 1000.toLong()
                val expiresDate = cancelCal.time

                canceledCal.timeInMillis = canceledAt * 1000.toLong()
                val canceledDate = canceledCal.time

                expires = getString(R.string.Expires)
                val canceledTxt = "$canceled: ${DateHelper.dateToTextString(canceledDate, mContext)}"
                // trimIndent drops the blank first and last lines and the indent, giving the
                // cancelled line, a newline, then the expires line.
                moreInfo = canceledTxt + """
                    
                    $expires: ${DateHelper.dateToTextString(expiresDate, mContext)}
                    """.trimIndent()
            }
            else{
                moreInfo = ""
            }
            
            isHidden(checkImg, true)
            descriptionText.text = continueInfo
            val atText = "${getString(R.string.STATUS)}: ${canceled.uppercase(Locale.getDefault())}"
            titleText.text = atText
            titleText.setTextColor(resources.getColor(R.color.smoothRed))
            unsubscribeButton.text = getString(R.string.CONTINUE_ASCEND)
            unsubscribeButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_greendark_background_8)
            unsubscribeButton.setTextColor(resources.getColor(R.color.white))
            // From now on the unsubscribe button runs the resubscribe dialog in onCreate.
            resub = true
        }
        else {
            Log.d(TAG, "showStripeInfo: @V4 1 / $result")
            if (result.containsKey("status") && result["status"] != null) {
                val status = result["status"] as String
                val atText = "${getString(R.string.STATUS)}: ${status.uppercase(Locale.getDefault())}"
                titleText.text = atText
            }
            // With neither created nor trial_end present, firstBilling is built from 0 ms, the
            // Calendar epoch.
            var createdAt = 0
            if (result.containsKey("created") && result["created"] != null) {
                Log.d(TAG, "showStripeInfo: @V4A ${result["created"]}")
                createdAt = (result["created"] as Int)
                Log.d(TAG, "showStripeInfo: @V4B $createdAt")
                val createdCal = Calendar.getInstance(Locale.ENGLISH)
                createdCal.timeInMillis = createdAt * 1000.toLong()
                val sinceText = "(${since} ${DateHelper.dateToTextString(createdCal.time, mContext)})"
                this.sinceText.text = sinceText
            }
            // trial_end replaces created only for the first-billing line; sinceText was already
            // written from created.
            if (result.containsKey("trial_end") && result["trial_end"] != null) {
                createdAt = (result["trial_end"] as Int)
            }
            val firstBilling = Calendar.getInstance(Locale.ENGLISH)
            firstBilling.timeInMillis = createdAt * 1000.toLong()
            billing = "${first}: ${DateHelper.dateToTextString(firstBilling.time, mContext)}"
            if (result.containsKey("current_period_start") && result["current_period_start"] != null &&
                result.containsKey("current_period_end") && result["current_period_end"] != null
            ) {
                val currentPeriodStartAt = (result["current_period_start"] as Int)
                val currentPeriodEndAt = (result["current_period_end"] as Int)
                Log.d(TAG, "showStripeInfo: @V4 2")
                val currentPeriodStart = Calendar.getInstance(Locale.ENGLISH)
                currentPeriodStart.timeInMillis = currentPeriodStartAt * 1000.toLong()
                val currentPeriodEnd = Calendar.getInstance(Locale.ENGLISH)
                currentPeriodEnd.timeInMillis = currentPeriodEndAt * 1000.toLong()

                // The leading newline in currentPeriod places the period on its own line below the
                // billing line in moreInfo.
                val startInfo = DateHelper.dateToTextWorkoutStringCut(currentPeriodStart.time, mContext)
                val endInfo = DateHelper.dateToTextWorkoutStringCut(currentPeriodEnd.time, mContext)
                currentPeriod = "\n$currentText: $startInfo - $endInfo"
            }
            moreInfo = billing + currentPeriod
        }
        // Any interval other than "month" is shown as yearly. Without the key, interval keeps
        // "month" for the price suffix, and typeText is left as it was.
        if (result.containsKey("interval") && result["interval"] != null) {
            interval = (result["interval"] as String)
            if (interval != "month") {
                interval = "year"
                typeText.text = getString(R.string.Yearly_ASCEND)
            } else {
                typeText.text = getString(R.string.Monthly_ASCEND)
            }
        }
        if (result.containsKey("amount") && result["amount"] != null) {
            // For example, amount 1205 gives 12 and 5, padded to "05", so the text is "12.05€ "
            // followed by the per-month string.
            val amount = result["amount"] as Int
            // Amount is in cents: cents part is shown on two digits
            val amountText = ((amount / 100).toString() + "." + (amount % 100).toString().padStart(2, '0') + "€ " +
                    if (interval == "month"){monthly} else if (interval == "year") {yearly} else {""})
            priceText.text = amountText
        }
        // Both branches above assign moreInfo, so it is always set here.
        moreInfoText.text = moreInfo
    }

    /**
     * Failures of the resubscribe call reach this listener. Success is handled inside
     * resubscribeUser's continuation.
     */
    private fun resubUser() {
        resubscribeUser().addOnCompleteListener{
            if(!it.isSuccessful){
                val e = it.exception
                if (e is FirebaseFunctionsException) {
                    val code = e.code
                    val details = e.details
                }
            }
        }
    }

    /**
     * Plain acknowledgement dialog. resubscribeUser uses it when the response lacks a true "valid"
     * value.
     */
    private fun showError(){
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(getString(R.string.An_error_occured))
        builder.setTitle(getString(R.string.Error))
        builder.setPositiveButton("OK") { di: DialogInterface, i: Int ->
            di.cancel()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * continueWith without an executor runs on the main thread, which lets the continuation change
     * views. If the call failed, task.result throws and the returned task fails, which is what
     * updateView's listener sees.
     */
    private fun retrievePremiumUser(): Task<HashMap<String, Any?>> {
        return mFunctions
            .getHttpsCallable("retrievePremiumUser")
            .call()
            .continueWith { task ->
                val result = task.result!!.data as HashMap<String, Any?>?
                Log.d(TAG, "then: $result")
                isHidden(progressBar, true)
                // A null payload makes result!! throw, so the returned task fails. A missing or
                // false premiumActive closes the screen.
                if (result!!.containsKey("premiumActive") && result["premiumActive"] != null) {
                    val valid = result["premiumActive"] as Boolean
                    if (valid) {
                        updateWithPremium(result)
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
                result
            }
    }

    /**
     * On success, the button and colours go back to the active style and the whole view is
     * reloaded. A null map, a missing "valid" or a false "valid" shows the error dialog.
     */
    private fun resubscribeUser(): Task<HashMap<String, Any?>> {
        return mFunctions
            .getHttpsCallable("resubscribeUser")
            .call()
            .continueWith { task ->
                val result = task.result!!.data as HashMap<String, Any?>?
                Log.d(TAG, "then: $result")
                progressBar.visibility = View.GONE
                if (result != null && result.containsKey("valid") && result["valid"] != null) {
                    val valid = result["valid"] as Boolean
                    if (valid) {
                        // Clearing resub makes the button open the external page again.
                        resub = false
                        titleText.setTextColor(resources.getColor(R.color.greenText))
                        descriptionText.text = getString(R.string.ASCEND_access_unlocked)
                        isHidden(sinceText, false)
                        unsubscribeButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_unsubscribebutton_8)
                        unsubscribeButton.setTextColor(resources.getColor(R.color.unsubscribeGrey))
                        unsubscribeButton.text = getString(R.string.UNSUBSCRIBE)

                        // Refetches and hides the buttons and panel until the new data is drawn.
                        // showStripeInfo then rebuilds the rows from the fresh map.
                        updateView()

                        // Runs after updateView, which does not touch checkImg. If the fresh data
                        // still has cancel_at, showStripeInfo hides it again when the fetch
                        // completes.
                        isHidden(checkImg, false)

                        val builder = AlertDialog.Builder(mContext)
                        builder.setMessage(getString(R.string.You_will_now_continue))
                        builder.setTitle(getString(R.string.Perfect_exclamation))

                        builder.setPositiveButton("OK") { di: DialogInterface, i: Int -> di.cancel() }

                        val dialog = builder.create()
                        dialog.show()
                    } else {
                        showError()
                    }
                } else {
                    showError()
                }
                result
            }
    }

}
