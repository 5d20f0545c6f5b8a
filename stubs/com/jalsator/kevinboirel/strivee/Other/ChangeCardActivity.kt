// Stand-in for the payment screen that updates the subscription's card. No payment service is
// served here: this screen only shows a message and closes with RESULT_CANCELED, changing nothing.
package com.jalsator.kevinboirel.strivee.Other

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.R

class ChangeCardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
