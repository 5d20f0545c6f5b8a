/*
 * Shows an animated gauge with a random score. A Timer calls launchGauge on the UI thread at once
 * and then every 5000 ms. Each call draws a new target below 100 and starts a worker thread that
 * steps i one unit every 50 ms from the previous target toward the new one. Each step's value is
 * posted back to the UI thread. randomInt holds the previous target, so each sweep starts where
 * the last one ended.
 */
package com.jalsator.kevinboirel.strivee.Other

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.R
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import pl.pawelkleczkowski.customgauge.CustomGauge

class FLInfoActivity : AppCompatActivity() {

    private lateinit var mTitle: TextView
    /**
     * Current step value, written by the worker threads and read on the UI thread.
     */
    internal var i = 0
    /**
     * Target of the last finished sweep, and the starting point of the next one.
     */
    internal var randomInt: Int = 0
    internal lateinit var mGauge: CustomGauge
    internal lateinit var mScoreText: TextView
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fitlevelinfo)

        mGauge = findViewById(R.id.gauge)
        mScoreText = findViewById(R.id.scoreText)

        mTitle = findViewById(R.id.titleActivity)
        mTitle.text = "Fit Level ?"

        findViewById<ImageView>(R.id.backArrow).setOnClickListener { finish() }

        // The first run fires at once (delay 0), then every 5000 ms, on the UI thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread { launchGauge() }
            }
        }, 0, 5000)
    }

    override fun onDestroy() {
        // Stops further ticks once the activity is gone, so launchGauge is no longer queued.
        timer.cancel()
        super.onDestroy()
    }

    internal fun launchGauge() {
        val random = Random().nextInt(100)// Random target value below 100.

        mGauge.endValue = 100
        mGauge.value = 0
        mScoreText.text = i.toString()

        object : Thread() {
            override fun run() {

                // After a full sweep, i equals the previous target, so this compares the old
                // target with the new one. For example, old 30 and new 70 take the else branch and
                // rise through 40 steps, about 2 seconds.
                if (i >= random) {
                    i = randomInt
                    while (i > random) {
                        // Records the new target on the last step, so the next sweep starts from
                        // it.
                        if (i == random + 1) {
                            randomInt = random
                        }
                        try {
                            // Copies i because the loop changes i before the posted runnable runs.
                            val shown = i
                            runOnUiThread {
                                mGauge.value = shown
                                mScoreText.text = mGauge.value.toString()
                            }
                            Thread.sleep(50)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                        i--
                    }
                } else {
                    i = randomInt
                    while (i < random) {
                        // Same bookkeeping for the rising sweep; a sweep of 99 steps takes about
                        // 4.95 s, just under the timer period.
                        if (i == random - 1) {
                            randomInt = random
                        }
                        try {
                            val shown = i
                            runOnUiThread {
                                mGauge.value = shown
                                mScoreText.text = mGauge.value.toString()
                            }
                            Thread.sleep(50)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                        i++
                    }
                }
            }
        }.start()
    }

    companion object {

        private const val TAG = "FLInfoActivity"
    }
}
