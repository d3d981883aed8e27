/*
 * Sets up the main menu. Six buttons each get their own MainMenuClickListener, told apart only by
 * its number, and the units switch shows and changes the stored measurement system. showPolicy is
 * a static helper that opens an alert whose OK button is handled by DismissDialogListener.
 */
package com.example.kitchen.activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.ads.MeasurementSystem
import app.kitchen.ui.DismissDialogListener
import app.kitchen.ui.MainMenuClickListener
import app.kitchen.ui.MultiToggleListener
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.getMeasureSystem
import helpers.AppHelpers
import kitchen.digital.weight.scales.helper.recipebook.R

/** The main menu: the app's screens, the privacy policy, ad consent and the units switch. */
class MainActivity : AppCompatActivity() {
    val logTag = "Scale_MainActivity"

    val adSettings = AdSettingsManager.getSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<Button>(R.id.btn_main_consent).setOnClickListener(MainMenuClickListener(this, 0))
        findViewById<Button>(R.id.btn_main_add_recipe).setOnClickListener(MainMenuClickListener(this, 1))
        findViewById<Button>(R.id.btn_main_timer).setOnClickListener(MainMenuClickListener(this, 2))
        findViewById<Button>(R.id.btn_main_my_recipes).setOnClickListener(MainMenuClickListener(this, 3))
        findViewById<Button>(R.id.btn_main_ingridients).setOnClickListener(MainMenuClickListener(this, 4))
        findViewById<Button>(R.id.btn_main_policy).setOnClickListener(MainMenuClickListener(this, 5))

        // Checked means imperial, as MultiToggleListener stores it.
        val swUnits = findViewById<SwitchCompat>(R.id.sw_main_units)
        // The switch is set before its listener is attached, so showing the stored choice doesn't
        // fire the listener and store it again.
        swUnits.isChecked = getMeasureSystem(this) == MeasurementSystem.IMPERIAL
        swUnits.setOnCheckedChangeListener(MultiToggleListener(this, 1))

        AppHelpers.showFirstLaunchAlert(this, logTag, adSettings, 4)
    }

    companion object {
        /** Read by DismissDialogListener when the policy dialog closes. */
        @JvmField
        var state = 0

        @JvmStatic
        fun showPolicy(activity: MainActivity, title: String, description: String) {
            // The builder shows the dialog at once, with only an OK button.
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, DismissDialogListener())
                .show()
        }
    }
}
