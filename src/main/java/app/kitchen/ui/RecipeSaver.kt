package app.kitchen.ui

import android.content.Intent
import com.example.kitchen.activities.AddRecipeActivity
import com.example.kitchen.activities.MyRecipesActivity
import com.example.kitchen.utils.Recipe

/** Saves (insert or update) a recipe and returns to the recipes list. */
class RecipeSaver(
    private val activity: AddRecipeActivity,
    private val recipeId: Int,
    private val recipe: Recipe
) {

    suspend fun save() {
        // An id of 0 means a new recipe
        if (recipeId != 0) {
            activity.recipeDaoLazy.value.updateRecipe(recipe)
        } else {
            activity.recipeDaoLazy.value.insertRecipe(recipe)
        }

        // CLEAR_TOP with SINGLE_TOP brings back an existing MyRecipesActivity instead of stacking
        // a new copy, and the extra flags the return as coming from a save.
        val intent = Intent(activity, MyRecipesActivity::class.java).apply {
            putExtra("fromSaveRecipe", true)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
        // Finishing removes the form, so Back does not reopen it.
        activity.finish()
    }
}
