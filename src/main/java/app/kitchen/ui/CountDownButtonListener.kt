/*
 * Routes clicks from the countdown screen's buttons to CountDownActivity, with the action chosen
 * by the index given at construction. Indexes 0–3 and 12–18 select named presets, 4–7 add fixed
 * amounts to the timer, 8–10 start or stop it, and 11 opens a picker dialog for a custom time.
 * Start and both stop actions also increase the activity's clickCount, and both stop actions may
 * show an ad afterwards.
 */
package app.kitchen.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.kitchen.activities.CountDownActivity
import io.appmetrica.analytics.AppMetrica
import kitchen.digital.weight.scales.helper.recipebook.R

class CountDownButtonListener(
    private val activity: CountDownActivity,
    private val buttonIndex: Int
) : View.OnClickListener {

    /**
     * Indexes 0 to 18 each have their own branch; a negative index or one above 18 reaches the
     * else branch and selects Pasta.
     */
    override fun onClick(v: View) {
        when (buttonIndex) {
            0 -> activity.selectPreset("Egg")
            1 -> activity.selectPreset("Bread")
            2 -> activity.selectPreset("Asparagus")
            3 -> activity.selectPreset("Potato")
            // The amounts 30, 60, 300 and 600 are passed to addTime as they are, so each button
            // adds a fixed step to whatever time is already set.
            4 -> activity.addTime(30)
            5 -> activity.addTime(60)
            6 -> activity.addTime(300)
            7 -> activity.addTime(600)

            // Start reports an analytics event first, then counts the click, and only then starts
            // the timer.
            8 -> {
                AppMetrica.reportEvent("start timer")
                activity.clickCount += 1
                activity.startTimer()
            }

            // Indexes 9 and 10 follow the same steps and differ only in the flag passed to
            // stopTimer.
            9 -> {
                activity.clickCount += 1
                activity.stopTimer(false)
                activity.maybeShowAd()
            }

            10 -> {
                activity.clickCount += 1
                activity.stopTimer(true)
                activity.maybeShowAd()
            }

            11 -> {
                // Time picker
                val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_time_picker, null)
                val hourPicker: NumberPicker = dialogView.findViewById(R.id.hour_picker)
                val minutePicker: NumberPicker = dialogView.findViewById(R.id.minute_picker)
                val secondPicker: NumberPicker = dialogView.findViewById(R.id.sec_picker)

                // seconds
                val secondsSeparator = dialogView.findViewById<TextView>(R.id.separator_sec)
                // The seconds column and its separator are made visible explicitly, so this dialog
                // always offers hours, minutes and seconds.
                secondsSeparator.visibility = View.VISIBLE
                secondPicker.visibility = View.VISIBLE

                // These ranges cap the choice at 23:59:59; the pickers themselves go to
                // TimerPickerClickListener, which is attached to the positive button.
                hourPicker.maxValue = 23
                hourPicker.minValue = 0
                minutePicker.maxValue = 59
                minutePicker.minValue = 0
                secondPicker.maxValue = 59
                secondPicker.minValue = 0

                val builder = AlertDialog.Builder(activity)
                builder.setView(dialogView)
                builder.setPositiveButton(
                    activity.getString(R.string.time_picker_pisotive_button),
                    TimerPickerClickListener(hourPicker, minutePicker, secondPicker, activity)
                )
                // With a null listener, Cancel only dismisses the dialog and leaves the timer as
                // it is.
                builder.setNegativeButton(
                    activity.getString(R.string.time_picker_cancel),
                    null
                )
                builder.create().show()
            }

            12 -> activity.selectPreset("Pizza")
            13 -> activity.selectPreset("Mushrooms")
            14 -> activity.selectPreset("Corn")
            15 -> activity.selectPreset("Fish")
            16 -> activity.selectPreset("Carrot")
            17 -> activity.selectPreset("Bean")
            18 -> activity.selectPreset("Rice")
            else -> activity.selectPreset("Pasta")
        }
    }
}
