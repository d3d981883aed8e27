/*
 * Looks up one recipe by id through the activity's recipe DAO and returns the DAO's nullable
 * result unchanged.
 */
package app.kitchen.ui

import com.example.kitchen.activities.SingleRecipeActivity
import com.example.kitchen.utils.Recipe

class LoadRecipeByIdCoroutine(
private val activity: SingleRecipeActivity,
private val recipeId: Int
) {
    suspend fun run(): Recipe? {
        return activity.recipeDatabase.recipeDao().getRecipeById(recipeId)
    }


}
