/*
 * Drives CountDownActivity, opened from the main menu, with Robolectric's clock advanced by
 * passTime. It covers presets, adding time, pausing and resetting, the alarm sound and vibration
 * switches, and the time picker, which only takes effect while the timer is stopped. It also
 * covers when an interstitial is asked for and how the first-launch dialog and banner behave under
 * AdSettings. Each test first installs its settings through open, because AdSettingsManager is
 * read when the screen starts.
 */
package com.example.kitchen.activities

import ads.InterstitialCallback
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.example.kitchen.activities.Screens.passTime
import com.example.kitchen.activities.Screens.texts
import com.example.kitchen.models.AdSettings
import com.example.kitchen.models.AdSettingsManager
import kitchen.digital.weight.scales.helper.recipebook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

class CountDownActivityTest : EditorTestBase() {
    private lateinit var timer: CountDownActivity
    private lateinit var screen: ActivityController<CountDownActivity>
    private lateinit var shows: List<InterstitialCallback?>

    @Before
    fun setUp() {
        // Every media file reports 60 seconds of length, so the alarm player is still playing when
        // the test checks it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Keeps a list of every interstitial request made, each with the callback passed to it.
        shows = recordInterstitials()
    }

    private fun open(settings: AdSettings = AdSettings()): CountDownActivity {
        AdSettingsManager.initialize(settings)
        // The timer is opened by clicking its button on the main menu, and the controller is kept
        // so the test can destroy the screen later.
        screen = Screens.fromMenu(R.id.btn_main_timer, CountDownActivity::class.java)
        timer = screen.get()
        return timer
    }

    private fun click(id: Int) = timer.findViewById<View>(id).performClick()
    private val shown get() = timer.findViewById<android.widget.TextView>(R.id.tv_time_count).text.toString()

    @Test
    fun presetCountsDownToTheAlarmAsSwitched() {
        open()
        click(R.id.cv_timer_egg_preset)
        // The egg preset is 8 minutes.
        assertEquals("00:08:00", shown)
        click(R.id.sw_timer_sound)
        click(R.id.ibtn_start_time)
        passTime(1)
        assertEquals("00:07:59", shown)
        // 1 + 479 = 480 seconds runs the 8 minutes to zero. The sound switch was turned on before
        // the start, so the alarm plays and nothing vibrates.
        passTime(479)
        assertFalse(timer.isRunning)
        assertTrue(timer.alarmPlayer.isPlaying)
        assertEquals(0, shadowOf(timer.vibrator).milliseconds)

        // Vibration only: the sound switch off, the vibration switch on.
        timer.alarmPlayer.pause()
        click(R.id.sw_timer_sound)
        click(R.id.sw_timer_vibro)
        click(R.id.btn_timer_plus_30sec)
        click(R.id.ibtn_start_time)
        // The 30 seconds run out within the 31 seconds passed.
        passTime(31)
        assertFalse(timer.alarmPlayer.isPlaying)
        // With only the vibration switch on, the alarm vibrates for 2000 ms and plays no sound.
        assertEquals(2000, shadowOf(timer.vibrator).milliseconds)
    }

    @Test
    fun addTimeWhileRunningRestartsFromTheNewRemainder() {
        open()
        click(R.id.cv_timer_pasta_preset)
        click(R.id.ibtn_start_time)
        passTime(10)
        click(R.id.btn_timer_plus_1min)
        // The pasta preset is 10 minutes: 600 - 10 seconds run, plus 60 added, leaves 650 seconds,
        // or 10:50. Counting then continues.
        assertEquals("00:10:50", shown)
        passTime(1)
        assertEquals("00:10:49", shown)
        assertTrue(timer.isRunning)
    }

    @Test
    fun pauseKeepsTheTimeAndResetClearsIt() {
        open()
        click(R.id.btn_timer_plus_5min)
        click(R.id.ibtn_start_time)
        passTime(3)
        click(R.id.ibtn_pause_time)
        passTime(5)
        // 300 - 3 seconds run leaves 297, or 4:57. The 5 seconds passed while paused do not count.
        assertEquals("00:04:57", shown)
        assertFalse(timer.isRunning)
        click(R.id.ibtn_reset_time)
        assertEquals("00:00:00", shown)
        // Nothing to start: no message either.
        click(R.id.ibtn_start_time)
        assertFalse(timer.isRunning)
        // The keep-screen-on switch.
        click(R.id.sw_timer_screen)
        // Turning the switch on sets FLAG_KEEP_SCREEN_ON on the window.
        assertTrue(timer.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Leaving the screen releases the alarm's player.
        screen.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(timer.alarmPlayer).state)
    }

    @Test
    fun secondStartWhileRunningShowsTheError() {
        open()
        click(R.id.cv_timer_rise_preset)
        click(R.id.ibtn_start_time)
        click(R.id.ibtn_start_time)
        // Running the looper with no time passed lets the error message appear, while the 20
        // minutes stay untouched.
        passTime(0)
        assertTrue(timer.getString(R.string.timer_double_start_error) in texts(timer.window.decorView))
        assertEquals("00:20:00", shown)
    }

    private fun pick(hours: Int, minutes: Int, seconds: Int) {
        click(R.id.cv_tv_time_count)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.hour_picker)!!.value = hours
        dialog.findViewById<NumberPicker>(R.id.minute_picker)!!.value = minutes
        dialog.findViewById<NumberPicker>(R.id.sec_picker)!!.value = seconds
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        passTime(0)
    }

    @Test
    fun pickerAndPresetsSetTheTimeOnlyWhileStopped() {
        open()
        click(R.id.cv_timer_pasta_preset)
        click(R.id.ibtn_start_time)
        click(R.id.cv_timer_egg_preset)
        pick(1, 2, 5)
        // Still the pasta time counting down.
        assertTrue(timer.remainingMillis <= 600_000)
        click(R.id.ibtn_pause_time)
        pick(1, 2, 5)
        assertEquals("01:02:05", shown)
    }

    @Test
    fun interstitialIsAskedForAfterTheSetNumberOfClicks() {
        // An interstitial is asked for on every third counted click.
        open(AdSettings(showAds = true, countDownNumClick = 3))
        // Start with no time set and pause: two counted clicks.
        click(R.id.ibtn_start_time)
        click(R.id.ibtn_pause_time)
        assertEquals(0, shows.size)
        click(R.id.ibtn_reset_time)
        // The request goes out with the timer's own listener.
        assertEquals(listOf<InterstitialCallback?>(timer.interstitialListener), shows)
        // A loaded ad starts the count again.
        timer.interstitialListener.onAdLoaded(adnetwork.AdInfo("test", 1.0))
        click(R.id.ibtn_pause_time)
        // After the load, one click falls short of the next third click.
        assertEquals(1, shows.size)
    }

    @Test
    fun firstLaunchInfoDialogLeadsToTheInterstitialAndTheBannerShows() {
        val settings = AdSettings(showAds = true, afterAlertInter = true, countDownBanner = true)
        val heard = bannerErrors { open(settings) }
        val banner = timer.findViewById<FrameLayout>(R.id.fl_for_banner).getChildAt(0)
        // The banner is checked as a banner that got no ad, using its placement name and the
        // errors bannerErrors collected while the screen opened.
        assertNoFillBanner(banner, "timer_banner", heard)
        // As wide as the screen, or a 300 x 250 dp rectangle when countDownRect asks for one.
        val metrics = timer.resources.displayMetrics
        // The banner's width, measured in dp, matches the screen's to within 1 dp.
        assertEquals(metrics.widthPixels / metrics.density, banner.minimumWidth / metrics.density, 1f)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_info_timer_ok).performClick()
        assertFalse(dialog.isShowing)
        // Dismissing the info dialog asks for one interstitial.
        assertEquals(1, shows.size)
        // Not on a later launch.
        val shown = ShadowDialog.getShownDialogs().size
        // The same settings with countDownRect set, on a second launch.
        open(settings.copy(countDownRect = true))
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        val rect = timer.findViewById<FrameLayout>(R.id.fl_for_banner).getChildAt(0)
        // A banner 300 by 250 dp.
        assertEquals(listOf(300f, 250f), listOf(rect.minimumWidth / metrics.density, rect.minimumHeight / metrics.density))
    }
}
