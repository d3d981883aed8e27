/*
 * Opens the add-recipe screen's pickers, with kind choosing which one: 0 an hour and minute dialog
 * seeded from the shown time, 1 a persons picker from 1 to 100, any other kind the ingredient
 * dialog fragment. The pickers change the activity's binding only through their confirm listeners,
 * and the cancel buttons pass a null listener, so they only dismiss the dialog.
 */
package app.kitchen.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.example.kitchen.activities.AddRecipeActivity
import helpers.hideKeyboard
import kitchen.digital.weight.scales.helper.recipebook.R

class AddRecipeClickListener(
private val activity: AddRecipeActivity,
private val kind: Int

) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_time_picker, null)
        val hourPicker = dialogView.findViewById<NumberPicker>(R.id.hour_picker)
        val minutePicker = dialogView.findViewById<NumberPicker>(R.id.minute_picker)

        hourPicker.maxValue = 23
        hourPicker.minValue = 0
        // Seeds the hours from the text before the colon, so "01:30" gives 1; text that is not a
        // number gives 0.
        hourPicker.value = activity.binding.timeText.text.toString().split(":")[0].toIntOrNull() ?: 0

        minutePicker.maxValue = 59
        minutePicker.minValue = 0
        // The minutes come from the text after the first colon, so "01:30" gives 30.
        minutePicker.value = activity.binding.timeText.text.toString().split(":")[1].toIntOrNull() ?: 0


            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setView(dialogView)
            builder.setPositiveButton(
                activity.getString(R.string.time_picker_pisotive_button),
                TimePickerConfirmListener(hourPicker, minutePicker, activity)
            )
            val stringCancel = activity.getString(R.string.time_picker_cancel)

            builder.setNegativeButton(stringCancel,null)
                val dialog: AlertDialog = builder.create()
            dialog.show()
    }
            1 -> {
                // Kind 1 needs a non-null view because the !! throws on null; focus is cleared and
                // the keyboard hidden before the picker opens.
                v!!.clearFocus()
        hideKeyboard(activity)
        val numberPicker = NumberPicker(activity)
        numberPicker.minValue = 1
        numberPicker.maxValue = 100
        // Text that is not a number starts the picker at 1, its lowest value.
        numberPicker.value = activity.binding.personsText.text.toString().toIntOrNull() ?: 1

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.title_person))
        builder.setView(numberPicker)
        // Kind 0 of DialogConfirmListener casts the picker and the activity back and writes the
        // chosen count into personsText.
        builder.setPositiveButton(
            activity.getString(R.string.time_picker_pisotive_button),
            DialogConfirmListener(numberPicker, activity, 0)
        )
        val stringCancel = activity.getString(R.string.time_picker_cancel)
        builder.setNegativeButton(stringCancel, null)
                builder.create().show()
    }
            else -> {
                // Any kind other than 0 and 1 shows the ingredient dialog under a fixed fragment
                // tag.
                val ingredientDialog = AddIngredientDialogFragment()
                ingredientDialog.show(activity.supportFragmentManager, "AddIngredientDialogFragment")
            }
        }
    }

}
