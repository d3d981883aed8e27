/*
 * Fetches a single recipe by id through the activity's recipe DAO; the result is nullable and the
 * caller picks the thread.
 */
package app.kitchen.ui

import com.example.kitchen.activities.AddRecipeActivity
import com.example.kitchen.utils.Recipe

class RecipeByIdLoader(
    private val activity: AddRecipeActivity,
    private val recipeId: Int
) {

    suspend fun load(): Recipe? {
        return activity.recipeDatabase.recipeDao().getRecipeById(recipeId)
    }
}
