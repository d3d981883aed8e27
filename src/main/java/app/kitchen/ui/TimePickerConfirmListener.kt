/*
 * Writes the picked hour and minute into the add-recipe time text as zero-padded HH:MM, the format
 * that AddRecipeClickListener and SaveRecipeClickListener read back.
 */
package app.kitchen.ui

import android.content.DialogInterface
import android.widget.NumberPicker
import com.example.kitchen.activities.AddRecipeActivity

class TimePickerConfirmListener(
private val hourPicker: NumberPicker,
private val minutePicker: NumberPicker,
private val activity: AddRecipeActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val hours = hourPicker.value
        val minutes = minutePicker.value
        // Values below 10 get a leading zero, so hour 7 and minute 5 become "07:05".
        val time = "${if (hours < 10) "0$hours" else "$hours"}:${if (minutes < 10) "0$minutes" else "$minutes"}"
        activity.binding.timeText.text = time
    }
}
