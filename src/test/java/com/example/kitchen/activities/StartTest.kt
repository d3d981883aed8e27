/*
 * Tests the start of the app. The splash screen waits for the ad settings and SDK set-up, then
 * starts onboarding or, once onboarding is done, the main menu. launch and onboard drive those two
 * screens and return the intent each one started, and onboarded reads the flag in the
 * finishOnboarding preferences. The settings are served from files in TestContentServer.folder;
 * the first test edits one and the last removes one, each only for a single launch.
 */
package com.example.kitchen.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ads.AdType
import app.ads.ReturnAdsRevenueListener
import app.ads.TestContentServer
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.MyApp
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.services.SdkManager
import core.AdsRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class StartTest : EditorTestBase() {
    init {
        TestContentServer.folder
    }

    /** Starts the launcher screen and gives the screen it goes on to, once ads and settings are done. */
    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // The splash starts its next screen only after background work, so the intent is captured
        // as soon as one appears.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertTrue(splash.isFinishing)
        return next!!
    }

    /** Opens onboarding from the splash's intent, presses the buttons and gives where it goes. */
    private fun onboard(intent: Intent, vararg buttons: String): Intent {
        assertEquals(OnboardingActivity::class.java.name, intent.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        // Buttons are found by their text among the shown views only, so a button on a slide that
        // is not showing is never pressed.
        buttons.forEach { text -> shown(onboarding.window.decorView).first { it is Button && it.text == text }.performClick() }
        return shadowOf(onboarding).nextStartedActivity
    }

    /**
     * The check stops at a view that is not shown and skips all of its children.
     */
    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The flag defaults to true, so a fresh install reads as not onboarded.
     */
    private fun onboarded() = !RuntimeEnvironment.getApplication()
        .getSharedPreferences("finishOnboarding", 0).getBoolean("isFirstLaunch", true)

    @Test
    fun firstLaunchTakesTheSettingsThenOnboardsAndLaterLaunchesOpenTheMenu() {
        val ads = File(TestContentServer.folder, "ads.json")
        val served = ads.readText()
        // Changes the served interval to 45 for this launch only. The finally block restores the
        // file even if the launch fails, so other tests read the original.
        ads.writeText(served.replace("\"interval\": 30", "\"interval\": 45"))
        val next = try { launch() } finally { ads.writeText(served) }
        assertTrue(AdSettingsManager.getSettings()!!.returnAD!! && SdkManager.returnAds is ReturnAdsRevenueListener)
        // MyApp's set-up: the manager for the app's id with banners, interstitials and app-open ads.
        val manager = MyApp.manager as SdkInitializer
        assertEquals(AdType.Banner.flag() or AdType.Interstitial.flag() or AdType.AppOpen.flag(), manager.adTypeFlags)
        assertEquals(manager, SdkManager.managers[manager.getManagerId()]!!.get())
        // The edited 45 reaching the registry shows the settings were taken from the served file.
        assertEquals(45, AdsRegistry.settings.interstitialInterval)
        val menu = onboard(next, "Skip")
        assertEquals(MainActivity::class.java.name, menu.component!!.className)
        // The menu is told it came from onboarding, and skipping still marks onboarding as done.
        assertTrue(menu.getBooleanExtra("fromOnboarding", false) && onboarded())
        // A second launch goes straight to the menu.
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun doneOnTheFifthSlideEndsOnboardingToo() {
        val next = launch()
        assertFalse(onboarded())
        assertEquals(MainActivity::class.java.name, onboard(next, "Next", "Next", "Next", "Next", "Done").component!!.className)
        // The skip button is drawn in the black of the app's colours.
        val skip = shown(Robolectric.buildActivity(OnboardingActivity::class.java).setup().get().window.decorView).first { it is Button && it.text == "Skip" }
        // 0xFF000000 is opaque black as an ARGB colour int.
        assertEquals(0xFF000000.toInt(), (skip as Button).currentTextColor)
        assertTrue(onboarded())
    }

    @Test
    fun settingsThatFailTwiceStillLetTheSplashGoOn() {
        // Clears any earlier settings, so the null checked afterwards shows nothing was loaded.
        AdSettingsManager.initialize(null)
        // With the file missing, no settings load, yet the splash still goes on to onboarding.
        val next = TestContentServer.without("ads.json") { launch() }
        assertNull(AdSettingsManager.getSettings())
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
    }
}
