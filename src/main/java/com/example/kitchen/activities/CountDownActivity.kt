/*
 * A kitchen countdown timer screen. Its state is remainingMillis, isRunning and the current
 * CountDownTimer, set by onCreate's click listeners through addTime, selectPreset, startTimer and
 * stopTimer; each of these ends by redrawing the display through updateDisplay. onCreate must run
 * first, because it assigns every lateinit view, the vibrator and the alarm player. The ad
 * settings decide whether a banner is added, whether a first-launch info dialog appears, and after
 * how many clicks maybeShowAd shows an interstitial.
 */
package com.example.kitchen.activities

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView

import com.example.kitchen.models.AdSettingsManager

import io.appmetrica.analytics.AppMetrica

import app.kitchen.ui.ActionClickListener
import app.kitchen.ui.CountDownButtonListener
import app.kitchen.ui.CountDownToggleListener
import app.kitchen.ui.MultiToggleListener
import app.kitchen.ui.CountDownColorTask
import app.kitchen.ui.TimerAdListener
import app.kitchen.ui.CountDownTick

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kitchen.digital.weight.scales.helper.recipebook.R

import androidx.core.content.ContextCompat

import helpers.AppHelpers

import ads.InterstitialManager

import com.google.android.material.snackbar.Snackbar

class CountDownActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_DELAY = 0
    }

    /**
     * Holds the running CountDownTimer, or null before the first start; it is cancelled before it
     * is replaced or stopped.
     */
    var timer: CountDownTimer? = null
    /**
     * Time left in milliseconds; presets overwrite it, while addTime adds to it.
     */
    var remainingMillis: Long = 0
    var isRunning = false
    /**
     * Counts addTime and selectPreset calls; maybeShowAd compares it with the configured click
     * interval.
     */
    var clickCount = 0

    lateinit var tvTimeCounter: TextView
    lateinit var cv_tv_time_count: CardView
    lateinit var btnTimerStart: ImageButton
    lateinit var btnTimerStop: ImageButton
    lateinit var btnTimerReset: ImageButton
    lateinit var swTimerVibration: SwitchCompat
    lateinit var swTimerSound: SwitchCompat
    lateinit var swTimerScreen: SwitchCompat
    lateinit var btnTimerPlus30Sec: Button
    lateinit var btnTimerPlus1Min: Button
    lateinit var btnTimerPlus5Min: Button
    lateinit var btnTimerPlus10Min: Button
    lateinit var cvPizza: CardView
    lateinit var cvMushrooms: CardView
    lateinit var cvCorn: CardView
    lateinit var cvFish: CardView
    lateinit var cvCarrot: CardView
    lateinit var cvBean: CardView
    lateinit var cvRice: CardView
    lateinit var cvPasta: CardView
    lateinit var cvEgg: CardView
    lateinit var cvBread: CardView
    lateinit var cvAsparagus: CardView
    lateinit var cvPotato: CardView
    lateinit var vibrator: Vibrator
    lateinit var alarmPlayer: MediaPlayer

    val logTag = "Scale_CountDownActivity"

    init {
        AtomicBoolean(false)
    }

    /**
     * Read once when the activity is constructed and may be null; every check below uses "==
     * true", so null counts as false.
     */
    val adSettings = AdSettingsManager.getSettings()

    val interstitialListener = TimerAdListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_count_down)

        AppMetrica.reportEvent("CountDownActivity start")

        if (adSettings?.showAds == true) {
            if (adSettings?.countDownBanner == true) {
                val fl = findViewById<FrameLayout>(R.id.fl_for_banner)
                // Null is passed when a rectangular banner is configured; otherwise this is the
                // screen width in dp, e.g. 1080 px at density 3.0 gives 360.
                val horizontal =
                    if (adSettings?.countDownRect == true) null else (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
                val banner = AppHelpers.createBanner(this, horizontal, "timer_banner")
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                banner.layoutParams = lp
                fl.addView(banner)
            }
        }

        alarmPlayer = MediaPlayer.create(this, R.raw.alarm_sound)

        // On API 31 (S) and later the vibrator comes from VibratorManager; older versions use the
        // VIBRATOR_SERVICE directly.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }


        cvPizza = findViewById(R.id.cv_timer_pizza_preset)
        cvMushrooms = findViewById(R.id.cv_timer_mashrooms_preset)
        cvCorn = findViewById(R.id.cv_timer_corn_preset)
        cvFish = findViewById(R.id.cv_timer_fish_preset)
        cvCarrot = findViewById(R.id.cv_timer_carrot_preset)
        cvBean = findViewById(R.id.cv_timer_bean_preset)
        cvRice = findViewById(R.id.cv_timer_rise_preset)
        cvPasta = findViewById(R.id.cv_timer_pasta_preset)
        cvEgg = findViewById(R.id.cv_timer_egg_preset)
        cvBread = findViewById(R.id.cv_timer_bread_preset)
        cvAsparagus = findViewById(R.id.cv_timer_asparagus_preset)
        cvPotato = findViewById(R.id.cv_timer_potato_preset)
        cv_tv_time_count = findViewById(R.id.cv_tv_time_count)

        btnTimerPlus30Sec = findViewById(R.id.btn_timer_plus_30sec)
        btnTimerPlus1Min = findViewById(R.id.btn_timer_plus_1min)
        btnTimerPlus5Min = findViewById(R.id.btn_timer_plus_5min)
        btnTimerPlus10Min = findViewById(R.id.btn_timer_plus_10min)
        swTimerVibration = findViewById(R.id.sw_timer_vibro)
        swTimerSound = findViewById(R.id.sw_timer_sound)
        swTimerScreen = findViewById(R.id.sw_timer_screen)
        btnTimerStart = findViewById(R.id.ibtn_start_time)
        btnTimerStop = findViewById(R.id.ibtn_pause_time)
        btnTimerReset = findViewById(R.id.ibtn_reset_time)
        tvTimeCounter = findViewById(R.id.tv_time_count)

        // Each preset card, add-time button and control button gets a CountDownButtonListener
        // built with this activity and its own integer code; the time card uses code 11.
        cvPizza.setOnClickListener(CountDownButtonListener(this, 12))

        cvMushrooms.setOnClickListener(CountDownButtonListener(this, 13))

        cvCorn.setOnClickListener(CountDownButtonListener(this, 14))

        cvFish.setOnClickListener(CountDownButtonListener(this, 15))

        cvCarrot.setOnClickListener(CountDownButtonListener(this, 16))

        cvBean.setOnClickListener(CountDownButtonListener(this, 17))

        cvRice.setOnClickListener(CountDownButtonListener(this, 18))

        cvPasta.setOnClickListener(CountDownButtonListener(this, 19))

        cvEgg.setOnClickListener(CountDownButtonListener(this, 0))

        cvBread.setOnClickListener(CountDownButtonListener(this, 1))

        cvAsparagus.setOnClickListener(CountDownButtonListener(this, 2))

        cvPotato.setOnClickListener(CountDownButtonListener(this, 3))

        btnTimerPlus30Sec.setOnClickListener(CountDownButtonListener(this, 4))

        btnTimerPlus1Min.setOnClickListener(CountDownButtonListener(this, 5))

        btnTimerPlus5Min.setOnClickListener(CountDownButtonListener(this, 6))

        btnTimerPlus10Min.setOnClickListener(CountDownButtonListener(this, 7))

        btnTimerStart.setOnClickListener(CountDownButtonListener(this, 8))

        btnTimerStop.setOnClickListener(CountDownButtonListener(this, 9))

        btnTimerReset.setOnClickListener(CountDownButtonListener(this, 10))

        swTimerVibration.setOnCheckedChangeListener(
            CountDownToggleListener(0)
        )

        swTimerSound.setOnCheckedChangeListener(CountDownToggleListener(1))

        swTimerScreen.setOnCheckedChangeListener(MultiToggleListener(this, 0))

        findViewById<CardView>(R.id.cv_tv_time_count).setOnClickListener(CountDownButtonListener(this, 11))

        // The info dialog is shown only when AppHelpers.isFirstLaunch returns true for this tag
        // and the ad settings enable both showAds and afterAlertInter.
        if (AppHelpers.isFirstLaunch(this, logTag)) {
            if (adSettings?.showAds == true) {
                if(adSettings?.afterAlertInter == true) {
                    val builder =
                        AlertDialog.Builder(this)
                    val inflater = layoutInflater
                    val dialogView = inflater.inflate(R.layout.info_timer, null)
                    builder.setView(dialogView)

                    val dialog: Dialog = builder.create()
                    // The OK button is wired after create() so that ActionClickListener can
                    // receive the built dialog.
                    dialogView.findViewById<Button>(R.id.btn_info_timer_ok)
                        .setOnClickListener(ActionClickListener(2, dialog, this))
                    dialog.show()
                }
            }
        }
    }

    /**
     * Adds seconds to the remaining time, e.g. 90000 ms plus 30 s gives 120000 and shows 00:02:00.
     * While the timer runs, it is cancelled and isRunning is cleared first, because startTimer
     * only starts when not running; the new timer then begins from the enlarged total.
     */
    fun addTime(seconds: Int) {
        clickCount++
        if (!isRunning) {
            remainingMillis += (seconds * 1000).toLong()
            updateDisplay()
        } else {
            remainingMillis += (seconds * 1000).toLong()
            updateDisplay()
            timer?.cancel()
            isRunning = false
            startTimer()
        }
    }

    /**
     * If countDownNumClick is null, no ad is shown. With an interval of 3, the third counted click
     * and any later call while clickCount stays at 3 or more shows the interstitial.
     */
    fun maybeShowAd() {
        val interval = adSettings?.countDownNumClick
        if (interval != null && clickCount >= interval) {
            InterstitialManager.getInstance().show(this, interstitialListener)
        }
    }

    /**
     * Both branches dim the counter text to alpha 150 of 255 at once, and stopping also turns the
     * card red. After 700 ms a CountDownColorTask with code 0 (stop) or 1 (start) is posted on the
     * main looper.
     */
    fun updateCounterState(start: Boolean) {
        if (!start) {
            tvTimeCounter.setTextColor(tvTimeCounter.textColors.withAlpha(150))
            cv_tv_time_count.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red))

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(CountDownColorTask(this, 0), 700)
        } else {
            tvTimeCounter.setTextColor(tvTimeCounter.textColors.withAlpha(150))
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(CountDownColorTask(this, 1), 700)
        }
    }

    /**
     * Starts only when idle and some time is left. Otherwise a snackbar is shown, unless
     * remainingMillis is exactly 0, so pressing start on an empty timer stays silent.
     */
    fun startTimer() {
        if (!isRunning && remainingMillis > 0) {
            updateCounterState(true)
            // The CountDownTick is built with the current remainingMillis and started right away.
            timer = CountDownTick(this, remainingMillis).apply { start() }
            isRunning = true
        } else {
            if (remainingMillis != 0L) {
                Snackbar.make(
                    cv_tv_time_count,
                    getString(R.string.timer_double_start_error), Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * clickCount rises even when the preset is ignored because the timer is running. A name that
     * matches no case yields 0 seconds and shows 00:00:00.
     */
    fun selectPreset(presetName: String) {
        clickCount++
        val presetSeconds = when (presetName) {
            "Pizza" -> 1200 // 20 мин
            "Mushrooms" -> 720 // 12 мин
            "Corn" -> 900 // 15 мин
            "Fish" -> 1500 // 25 мин
            "Carrot" -> 1500 // 25 мин
            "Bean" -> 1800 // 30 мин
            "Rice" -> 1200 // 20 мин
            "Pasta" -> 600 // 10 мин
            "Egg" -> 480 // 8 мин
            "Bread" -> 7200 // 120 мин
            "Asparagus" -> 800 // 13 мин 20 сек
            "Potato" -> 1800 // 30 мин
            else -> 0
        }

        // Presets apply only while idle. The timer is then cancelled without a reset, and because
        // isRunning is false, stopTimer does not trigger the red stop colouring.
        if (!isRunning) {
            remainingMillis = (presetSeconds * 1000).toLong()
            updateDisplay()
            stopTimer(false)
        }
    }

    /**
     * The red stop colouring happens only if the timer was running at the call. resetTime true
     * clears the time to zero, while false keeps it so a later start resumes from it.
     */
    fun stopTimer(resetTime: Boolean) {
        if (isRunning) {
            updateCounterState(false)
        }
        timer?.cancel()
        isRunning = false
        if (resetTime) remainingMillis = 0
        updateDisplay()
    }

    /**
     * Uses integer division, so partial seconds are dropped: 3725999 ms gives 3725 s, which is 1
     * h, 2 min and 5 s, shown as 01:02:05. Hours are not wrapped at 24.
     */
    fun updateDisplay() {
        val totalSeconds = remainingMillis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        tvTimeCounter.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * The timer is cancelled so that no ticks arrive after the activity is destroyed, and the alarm's
     * player is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        isRunning = false
        alarmPlayer.release()
    }
}
