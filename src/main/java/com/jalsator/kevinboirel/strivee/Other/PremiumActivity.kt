/*
 * Shows a premium subscription screen where the user picks a monthly or yearly plan and then goes
 * on to PremiumPayActivity to pay. switchPremium restyles the two switch halves, sets the price
 * text and stores the plan in type. The pay button reads the current user's payment_info and calls
 * goToOldPaymentSystem when no customer_id is found. goToOldPaymentSystem sends type with request
 * code 1, and onActivityResult closes this screen too when the payment screen reports success.
 * adaptHasBeenPremium runs once in onCreate, and the back arrow returns RESULT_OK with a
 * "refreshGraph" delegate name.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App

class PremiumActivity : AppCompatActivity() {
    private lateinit var then_text: TextView
    private lateinit var days_trial: TextView
    /**
     * Holds the activity itself and is used for Toasts, colour and drawable lookups, and the
     * payment Intent.
     */
    val mContext: Context = this

    private lateinit var mPayButton: RelativeLayout;
    private lateinit var mTitle: TextView

    lateinit var progressBar: ProgressBar

    /**
     * Plan key sent to the payment screen; it stays "monthly" until switchPremium(1) runs, so a
     * user who never taps the switch goes on with the monthly plan.
     */
    private var type = "monthly"

    private lateinit var switchLeft: RelativeLayout
    private lateinit var switchRight: RelativeLayout
    private lateinit var switchLeftText: TextView
    private lateinit var switchRightText: TextView
    private lateinit var typePremium: TextView
    private lateinit var pricePremium: TextView
    private lateinit var saveText: TextView

    companion object {
        private const val TAG = "PremiumActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)


        mPayButton = findViewById(R.id.payButton)

        switchLeft = findViewById(R.id.switchLeft)
        switchRight = findViewById(R.id.switchRight)

        switchLeftText = findViewById(R.id.switchLeftText)
        switchRightText = findViewById(R.id.switchRightText)

        typePremium = findViewById(R.id.typePremium)
        pricePremium = findViewById(R.id.pricePremium)

        saveText = findViewById(R.id.saveText)

        then_text = findViewById(R.id.then_text)
        days_trial = findViewById(R.id.days_trial)

        progressBar = findViewById(R.id.progressBar)

        mTitle = findViewById(R.id.titleActivity)
        mTitle.text = "STRIVEE ASCEND"

        val backArrow = findViewById<ImageView>(R.id.backArrow)
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            // Setting a result before finish() lets the caller read delegateName "refreshGraph";
            // without setResult the caller would get RESULT_CANCELED.
            val data = Intent()
            data.putExtra("delegateName", "refreshGraph")
            setResult(Activity.RESULT_OK, data)
            finish()

        }

        // The left half maps to plan 0 (monthly) and the right half to plan 1 (yearly).
        switchLeft.setOnClickListener{ switchPremium(0)}
        switchRight.setOnClickListener{ switchPremium(1)}


        mPayButton.setOnClickListener {
            // Routing depends on payment_info: a non-null customer_id leads to the progress-bar
            // call and a Toast with no navigation, while a map without a usable customer_id, or no
            // map at all, leads to goToOldPaymentSystem.
            Api.user.observeCurrentUser {
                var payment_info = it.payment_info
                if (payment_info != null) {
                    if (payment_info.containsKey("customer_id") && payment_info["customer_id"] != null) {
                        val cusID = payment_info["customer_id"] as String
                        isHidden(progressBar, false)
                        Toast.makeText(
                            mContext,
                            "MAYBE CARD",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else {
                        goToOldPaymentSystem()
                    }
                }
                // The null case is checked apart from the non-null branch above; because the two
                // conditions exclude each other, goToOldPaymentSystem runs at most once per
                // callback.
                if (payment_info == null) {
                    goToOldPaymentSystem()
                }
                if (it.payment_info != null && it.payment_info!!.containsKey("customer_id")) {
                }
            }
        }



        // Runs only at creation, so a later change to App.userHasBeenPremium does not affect a
        // screen that is already open.
        adaptHasBeenPremium()
    }
    internal fun goToOldPaymentSystem() {
        // Go to payment activity
        val intent = Intent(
            mContext,
            PremiumPayActivity::class.java
        )
        // Carries "monthly" or "yearly", whichever switchPremium stored last before the tap.
        intent.putExtra("type", type)
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(intent, 1)
    }

    private fun adaptHasBeenPremium() {
        if (App.userHasBeenPremium) {
            // INVISIBLE keeps then_text's space in the layout, while days_trial is passed to
            // isHidden.
            then_text.visibility = View.INVISIBLE
            isHidden(days_trial, true)
        }
    }

    /**
     * Plan 0 selects monthly and any other value selects yearly; for example, switchPremium(1)
     * sets type to "yearly", sets the price to "35,99€", highlights the right half and clears the
     * left half's background.
     */
    private fun switchPremium(plan: Int) {
        if (plan == 0) {
            switchLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            switchRightText.setTextColor(ContextCompat.getColor(mContext, R.color.switchPremiumText))
            saveText.setTextColor(ContextCompat.getColor(mContext, R.color.switchPremiumHover))
            switchLeft.background = ContextCompat.getDrawable(mContext, R.drawable.switchpremiumhoverleft)
            // Clearing the other half's background leaves only one half highlighted.
            switchRight.setBackgroundResource(0)
            type = "monthly"
            pricePremium.text = "3,99€"
            typePremium.text = getString(R.string.Monthly_payment)
        } else {
            switchRightText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            switchLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.switchPremiumText))
            saveText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            switchRight.background = ContextCompat.getDrawable(mContext, R.drawable.switchpremiumhoverright)
            switchLeft.setBackgroundResource(0)
            type = "yearly"
            pricePremium.text = "35,99€"
            typePremium.text = getString(R.string.Yearly_payment)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only delegateName "premiumPaymentSuccess" closes this screen; any other OK
                    // result leaves it open.
                    if (data!!.getStringExtra("delegateName") == "premiumPaymentSuccess") {
                        Log.d(TAG, "onActivityResult: SUCCESS")
                        finish()
                    } else {
                        Log.d(TAG, "onActivityResult: NOPE HERE")
                    }
                }
                // A cancelled payment screen only logs, and the user stays on plan selection.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d(TAG, "onActivityResult: pass annulé")
                }
            }
        }
    }

}
