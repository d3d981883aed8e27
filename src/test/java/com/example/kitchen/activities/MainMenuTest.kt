/*
 * Tests the main menu: each button starts its screen, and the units switch stores the measurement
 * system in the Settings preferences. The policy button shows a closable dialog, the consent
 * button runs the consent flow, and the first-launch alert asks for exactly one interstitial.
 * Reading TestContentServer.folder in init makes that object initialise before any activity runs.
 */
package com.example.kitchen.activities

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.ads.PlacedAdRevenueListener
import app.ads.TestContentServer
import com.example.kitchen.models.AdSettings
import com.example.kitchen.models.AdSettingsManager
import com.velvovik.internal.services.SdkManager
import kitchen.digital.weight.scales.helper.recipebook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainMenuTest : EditorTestBase() {
    init {
        TestContentServer.folder
    }

    /**
     * Each call builds and shows a new MainActivity. The tests use this to check state that
     * persists between openings.
     */
    private fun menu() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun shownDialog(): AlertDialog {
        // The dialog can open after background work, so this waits until the latest dialog is a
        // showing AlertDialog.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val screens = mapOf(
            R.id.btn_main_add_recipe to AddRecipeActivity::class.java, R.id.btn_main_timer to CountDownActivity::class.java,
            R.id.btn_main_my_recipes to MyRecipesActivity::class.java, R.id.btn_main_ingridients to IngridientListActivity::class.java
        )
        val menu = menu()
        // All clicks go to one menu. Each nextStartedActivity read takes the intent started by
        // that click, so every button is matched to its own screen.
        for ((button, screen) in screens) {
            menu.findViewById<TextView>(button).performClick()
            assertEquals(screen.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun unitsSwitchIsStoredAndShownWhenTheMenuOpensAgain() {
        // The preferences are read through one menu instance but changed through others; all of
        // them use the same Settings file.
        val settings = menu().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        // The switch starts off, so one click stores IMPERIAL.
        menu().findViewById<SwitchCompat>(R.id.sw_main_units).performClick()
        assertEquals("IMPERIAL", settings.getString("MeasurementSystem", null))
        val again = menu().findViewById<SwitchCompat>(R.id.sw_main_units)
        // A new menu shows the stored choice, checked for IMPERIAL.
        assertTrue(again.isChecked)
        again.performClick()
        assertEquals("METRIC", settings.getString("MeasurementSystem", null))
    }

    @Test
    fun policyIsFetchedAndShownInADialogThatCloses() {
        menu().findViewById<TextView>(R.id.btn_main_policy).performClick()
        val dialog = shownDialog()
        assertEquals("Privacy Policy", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Recipe Book and Kitchen Timer keeps"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !dialog.isShowing }
    }

    @Test
    fun consentButtonRunsTheConsentFlow() {
        // Setting 0 first ensures that the value read after the click was written by this click's
        // run of the flow.
        SdkManager.consentFlow.lastStatus = 0
        menu().findViewById<TextView>(R.id.btn_main_consent).performClick()
        assertEquals(4, SdkManager.consentFlow.lastStatus)
    }

    @Test
    fun firstLaunchAlertAsksForTheInterstitialOnce() {
        val shows = recordInterstitials()
        AdSettingsManager.initialize(AdSettings(showAds = true, afterAlertInter = true))
        menu()
        val alert = shownDialog()
        alert.findViewById<TextView>(R.id.btn_info_alert_ok)!!.performClick()
        assertFalse(alert.isShowing)
        // single() fails unless exactly one interstitial was requested. The callback's
        // placementName ties that request to the main alert.
        assertEquals("main_alert_interstitial", (shows.single() as PlacedAdRevenueListener).placementName)
        menu()
        // A second menu shows no alert: the latest dialog is still the first one.
        assertEquals(alert, ShadowDialog.getLatestDialog())
    }
}
