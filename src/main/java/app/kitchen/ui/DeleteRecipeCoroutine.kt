/*
 * Deletes the given recipe through the activity's recipe DAO; the caller picks the dispatcher, as
 * DeleteRecipeAndExitCoroutine does with IO.
 */
package app.kitchen.ui

import com.example.kitchen.activities.SingleRecipeActivity
import com.example.kitchen.utils.Recipe

class DeleteRecipeCoroutine(
private val activity: SingleRecipeActivity,
private val recipe: Recipe
) {
    suspend fun run() {
        activity.recipeDatabase.recipeDao().deleteRecipe(recipe)
    }


}
