/*
 * Reads one recipe by id off the main thread and copies its fields into AddRecipeActivity's form
 * for editing. The query runs on Dispatchers.IO through RecipeByIdLoader. The view writes run
 * after withContext returns, back on the caller's dispatcher, so load needs to be called from a
 * coroutine on the main thread.
 */
package app.kitchen.ui

import android.widget.TextView
import com.example.kitchen.activities.AddRecipeActivity
import com.google.android.material.textfield.TextInputEditText
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads an existing recipe from DB and fills the form for editing. */
class EditRecipeFormLoader(
    private val activity: AddRecipeActivity,
    private val recipeId: Int
) {
    suspend fun load() {
        // If no recipe matches the id, load returns early and the form, including its title label,
        // stays as it was.
        val recipe = withContext(Dispatchers.IO) {
            RecipeByIdLoader(activity, recipeId).load()
        } ?: return

        activity.binding.titleLabel.text = activity.getString(R.string.edit_recipe_title)
        activity.binding.titleInput.setText(recipe.title)

        // Each optional field is written only when it is non-null, so missing values keep the
        // form's defaults.
        recipe.timeInMinutes?.let { activity.binding.timeText.text = formatTime(it) }
        recipe.instructions?.let { activity.binding.instructionsInput.setText(it) }
        recipe.numPersons?.let { activity.binding.personsText.text = it.toString() }

        // Ingredients are appended to the activity's own list, and that same list is handed to the
        // adapter.
        recipe.ingredients?.let {
            activity.ingredients.addAll(it)
            activity.ingredientsAdapter.setItems(activity.ingredients)
        }
    }
}
