/*
 * Handles checked changes for three kinds of toggle, chosen by index. Index 0 keeps the
 * CountDownActivity screen on while the toggle is checked, and index 1 stores the chosen
 * measurement system in the Settings preferences. Any other index passes the event on to the
 * target chip's own listener. Each branch casts the target to the type it expects, so a target
 * that does not match its index throws ClassCastException.
 */
package app.kitchen.ui

import android.content.Context
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.CompoundButton
import app.ads.MeasurementSystem
import com.example.kitchen.activities.CountDownActivity
import com.example.kitchen.activities.MainActivity
import com.google.android.material.chip.Chip

class MultiToggleListener(
    private val target: KeyEvent.Callback,
    private val index: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, on: Boolean) {
        when (index) {
            0 -> {
                val activity = target as CountDownActivity
                if (on) {
                    // The flag applies to this activity's window only, so it has effect only while
                    // that window is showing.
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }

            1 -> {
                val mainActivity = target as MainActivity
                // Checked means imperial; the enum's name, such as IMPERIAL, is the value stored
                // under the MeasurementSystem key.
                val measurementSystem = if (on) MeasurementSystem.IMPERIAL else MeasurementSystem.METRIC
                mainActivity
                    .getSharedPreferences("Settings", Context.MODE_PRIVATE)
                    .edit()
                    .putString("MeasurementSystem", measurementSystem.name)
                    .apply()
            }

            else -> {
                val chip = target as Chip
                // Forward to the chip's own checked-change listener
                val listener = chip.checkedChangeListener
                // Nothing happens when the chip has no listener; otherwise the same button and
                // state are passed on unchanged.
                listener?.onCheckedChanged(button, on)
            }
        }
    }
}
