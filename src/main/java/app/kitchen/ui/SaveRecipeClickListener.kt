/*
 * Handles save taps, with kind choosing what they do. Kind 0 builds a Recipe from the add-recipe
 * form and saves it through RecipeSaver in the activity's lifecycle scope, or shows a toast when
 * the title is empty. Any other kind treats the target as an IngredientAdapter and passes the
 * ingredient at position to its listener.
 */
package app.kitchen.ui

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.kitchen.activities.AddRecipeActivity
import adapters.IngredientAdapter
import com.example.kitchen.utils.Recipe
import helpers.hideKeyboard
import io.appmetrica.analytics.AppMetrica
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlinx.coroutines.launch

class SaveRecipeClickListener(
private val target: Any,
private val position: Int,
private val kind: Int

) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
        val target = target as AddRecipeActivity
                hideKeyboard(target)
        AppMetrica.reportEvent("save recipe")

                val title = target.binding.titleInput.text.toString()

                val timeText = target.binding.timeText.text.toString()
                val parts = timeText.split(":")
                // Turns "HH:MM" into minutes, so "01:30" gives 1*60+30 = 90; this needs the colon
                // form that TimePickerConfirmListener writes.
                val cookingTime = parts[0].toInt() * 60 + parts[1].toInt()

                // Stays null when the persons text is not a number.
                val countPersons = target.binding.personsText.text.toString().toIntOrNull()

                val description = target.binding.descriptionInput.text.toString()

                // A zero position means a new recipe without an id
                val id = if (position != 0) position else null
                if (title.isNotEmpty()) {
                    val recipe = Recipe(
                        id=id,
                        title = title,
                        timeInMinutes = cookingTime,
                        numPersons = countPersons,
                        ingredients = target.ingredients,
                        instructions = description
                    )
            Log.d(target.tag, "save: $recipe")
            // The save coroutine runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed.
            target.lifecycleScope.launch {
                RecipeSaver(target, position, recipe).save()
            }
        } else {
            Toast.makeText(target, target.getString(R.string.toast_empty_title), Toast.LENGTH_SHORT).show()
        } }
            else -> {
        val target = target as IngredientAdapter
        // Nothing happens when the adapter has no listener.
        target.listener?.onClick(target.ingredients[position])
    }
        }
    }

}
