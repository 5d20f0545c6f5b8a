package com.jalsator.kevinboirel.strivee.Note

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.databinding.TimerBinding

/**
 * Workout timer for the "type" extra (AMRAP, TABATA, INTERVAL, EMOM, FOR TIME). The less/plus
 * buttons set it (a random workout presets it), launch counts one tick a second, a tap on the
 * running timer pauses it, resume goes on and stop goes back to the settings. It sets no result,
 * so the callers' request code 1 gets RESULT_CANCELED.
 */
class TimerActivity : AppCompatActivity() {

    private lateinit var binding: TimerBinding
    private val handler = Handler(Looper.getMainLooper())

    private var type = "AMRAP"

    // Seconds. work and rest: TABATA and INTERVAL. main: the AMRAP time, the FOR TIME cap or the
    // EMOM interval.
    private var work = 20
    private var rest = 10
    private var main = 600
    private var rounds = 8

    private var elapsed = 0
    private var isRunning = false

    private val tick = object : Runnable {
        override fun run() {
            elapsed++
            updateTimer()
            if (isRunning) handler.postDelayed(this, 1000)
        }
    }

    companion object {
        private const val TAG = "TimerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        type = intent.getStringExtra("type") ?: "AMRAP"
        Log.d(TAG, "onCreate: $type")
        when (type) {
            "INTERVAL" -> { work = 60; rest = 30; rounds = 5 }
            "EMOM" -> { main = 60; rounds = 10 }
        }
        if (intent.getBooleanExtra("fromRandomWorkout", false)) presetFromWorkout()

        binding.headerText.text = type
        binding.titleLeftText.text = "WORK"
        binding.titleRightText.text = "REST"
        binding.titleMainText.text = when (type) {
            "FOR TIME" -> "TIME CAP"
            "EMOM" -> "EVERY"
            else -> "TIME"
        }
        val isWorkRest = type == "TABATA" || type == "INTERVAL"
        isHidden(binding.settingLeft, !isWorkRest)
        isHidden(binding.settingRight, !isWorkRest)
        isHidden(binding.totalRound, !isWorkRest && type != "EMOM")
        isHidden(binding.switchCap, type != "FOR TIME")
        reset()

        val mainStep = if (type == "EMOM") 5 else 60
        binding.lessBtn1.setOnClickListener { work = maxOf(5, work - 5); showSettings() }
        binding.plusBtn1.setOnClickListener { work += 5; showSettings() }
        binding.lessBtn2.setOnClickListener { main = maxOf(mainStep, main - mainStep); showSettings() }
        binding.plusBtn2.setOnClickListener { main += mainStep; showSettings() }
        binding.lessBtn3.setOnClickListener { rest = maxOf(0, rest - 5); showSettings() }
        binding.plusBtn3.setOnClickListener { rest += 5; showSettings() }
        binding.totalRoundButtonMinus.setOnClickListener { rounds = maxOf(1, rounds - 1); showSettings() }
        binding.totalRoundButtonPlus.setOnClickListener { rounds++; showSettings() }
        binding.switchCap.setOnCheckedChangeListener { _, _ -> showSettings() }

        binding.launchButton.setOnClickListener { launch() }
        binding.timerLayout.setOnClickListener { if (isRunning) pause() }
        binding.resumeBtn.setOnClickListener { resume() }
        binding.stopBtn.setOnClickListener { reset() }
        binding.closeBtn.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    /**
     * Extras of WorkoutFragment: secondsSet is the AMRAP time, the FOR TIME cap (isTimecap turns
     * it on), the EMOM total (split over roundsSet when isTimecap) or the INTERVAL work; restSet
     * the INTERVAL rest. TABATA keeps 20 s / 10 s × 8.
     */
    private fun presetFromWorkout() {
        val seconds = intent.getIntExtra("secondsSet", 0)
        val roundsSet = intent.getIntExtra("roundsSet", 0)
        val isTimecap = intent.getBooleanExtra("isTimecap", false)
        when (type) {
            "AMRAP" -> if (seconds > 0) main = seconds
            "FOR TIME" -> {
                binding.switchCap.isChecked = isTimecap
                if (seconds > 0) main = seconds
            }
            "EMOM" -> if (roundsSet > 0) {
                rounds = roundsSet
                if (isTimecap && seconds >= roundsSet) main = seconds / roundsSet
            }
            "INTERVAL" -> {
                if (seconds > 0) work = seconds
                if (roundsSet > 0) rounds = roundsSet
                rest = intent.getIntExtra("restSet", rest)
            }
        }
    }

    private fun showSettings() {
        binding.leftText.text = format(work)
        binding.mainText.text = format(main)
        binding.rightText.text = format(rest)
        binding.totalRoundTv.text = rounds.toString()
        isHidden(binding.settingMain, type == "TABATA" || type == "INTERVAL" ||
                (type == "FOR TIME" && !binding.switchCap.isChecked))
    }

    //---------------------------------------
    // Timer
    //---------------------------------------
    private fun launch() {
        elapsed = 0
        isHidden(binding.settingsTimerStack, true)
        isHidden(binding.launchButton, true)
        isHidden(binding.timerLayout, false)
        updateTimer()
        resume()
    }

    private fun pause() {
        isRunning = false
        handler.removeCallbacks(tick)
        isHidden(binding.blurView, false)
        isHidden(binding.pauseLayout, false)
    }

    private fun resume() {
        isHidden(binding.blurView, true)
        isHidden(binding.pauseLayout, true)
        isRunning = true
        handler.postDelayed(tick, 1000)
    }

    private fun reset() {
        isRunning = false
        handler.removeCallbacks(tick)
        elapsed = 0
        isHidden(binding.blurView, true)
        isHidden(binding.pauseLayout, true)
        isHidden(binding.timerLayout, true)
        isHidden(binding.resumeBtn, false)
        isHidden(binding.settingsTimerStack, false)
        isHidden(binding.launchButton, false)
        showSettings()
    }

    /**
     * Shows the time for elapsed seconds. AMRAP counts main down; FOR TIME counts up, to main when
     * the cap is on; EMOM counts each interval down, rounds times; TABATA and INTERVAL count work
     * then rest down each round, and end after the last work.
     */
    private fun updateTimer() {
        var total = 0
        when (type) {
            "AMRAP" -> {
                total = main
                binding.timerText.text = format(main - elapsed)
                binding.infoText.text = ""
            }
            "FOR TIME" -> {
                if (binding.switchCap.isChecked) total = main
                binding.timerText.text = format(elapsed)
                binding.infoText.text = if (total > 0) "CAP ${format(main)}" else ""
            }
            "EMOM" -> {
                total = main * rounds
                binding.timerText.text = format(main - elapsed % main)
                binding.infoText.text = "ROUND ${elapsed / main + 1}/$rounds"
            }
            else -> {
                val cycle = work + rest
                total = cycle * rounds - rest
                val pos = elapsed % cycle
                binding.timerText.text = format(if (pos < work) work - pos else cycle - pos)
                binding.infoText.text = "${if (pos < work) "WORK" else "REST"} ${elapsed / cycle + 1}/$rounds"
            }
        }
        if (total in 1..elapsed) {
            isRunning = false
            handler.removeCallbacks(tick)
            binding.timerText.text = format(if (type == "FOR TIME") total else 0)
            binding.infoText.text = "DONE"
            isHidden(binding.resumeBtn, true)
            isHidden(binding.pauseLayout, false)
        }
    }

    private fun format(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
