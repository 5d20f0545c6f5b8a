// Stand-in for the payment screen (paying a monthly or yearly plan by card). No payment service is
// served here: this screen only shows a message and closes with RESULT_CANCELED and no
// "delegateName", so it never reports a payment and PremiumActivity stays open.
package com.jalsator.kevinboirel.strivee.Other

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.R

class PremiumPayActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "PremiumPayActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ${intent.getStringExtra("type")}")

        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(this).apply { setText(R.string.Sorry) })
        layout.addView(Button(this).apply {
            setText(R.string.Cancel)
            setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
        setContentView(layout)
    }
}
