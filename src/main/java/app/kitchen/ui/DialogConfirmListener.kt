/*
 * Confirms one of two dialogs, with kind deciding how source and data are cast. Kind 0 expects a
 * NumberPicker and an AddRecipeActivity and shows the picked count in personsText. Any other kind
 * expects a SingleRecipeActivity and a Recipe and launches the delete-and-exit flow in the
 * activity's scope. If the pair does not match the kind, the cast throws ClassCastException.
 */
package app.kitchen.ui

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.NumberPicker
import com.example.kitchen.activities.AddRecipeActivity
import com.example.kitchen.activities.SingleRecipeActivity
import com.example.kitchen.utils.Recipe
import kotlinx.coroutines.launch

class DialogConfirmListener(
private val source: KeyEvent.Callback,
private val data: Any,
private val kind: Int

) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
        val numberPicker = source as NumberPicker
        val target = data as AddRecipeActivity
                val selectedValue = numberPicker.value
                target.binding.personsText.text = selectedValue.toString()
    }
            else -> {
        val target = source as SingleRecipeActivity
        val recipe = data as Recipe
        target.scope.launch {
            DeleteRecipeAndExitCoroutine(target, recipe).run()
        }
    }
        }
    }

}
