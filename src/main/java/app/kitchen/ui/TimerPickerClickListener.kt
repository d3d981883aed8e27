/*
 * Confirm handler for the timer dialog: it turns the three pickers into a duration in milliseconds
 * for the activity, and it is ignored while a countdown is running.
 */
package app.kitchen.ui

import android.content.DialogInterface
import android.widget.NumberPicker
import com.example.kitchen.activities.CountDownActivity

class TimerPickerClickListener(
    private val hourPicker: NumberPicker,
    private val minutePicker: NumberPicker,
    private val secondPicker: NumberPicker,
    private val activity: CountDownActivity
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        // For example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723 s, which is stored as 3,723,000
        // ms.
        val totalSecs = (hourPicker.value * 3600) + (minutePicker.value * 60) + secondPicker.value
        // check isRunning
        if (!activity.isRunning) {
            activity.remainingMillis = (totalSecs * 1000).toLong()

            activity.updateDisplay()
            activity.stopTimer(false)
        }
    }

}
