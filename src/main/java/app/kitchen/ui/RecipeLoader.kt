/*
 * Performs the same lookup as RecipeFetcher: recipe id 0 from the activity's DAO, throwing if it
 * is absent.
 */
package app.kitchen.ui

import com.example.kitchen.activities.IngridientListActivity
import com.example.kitchen.utils.Recipe

class RecipeLoader (private val activity: IngridientListActivity) {
    suspend fun load(): Recipe {
        return activity.recipeDaoLazy.value.getRecipeById(0)!!
    }
}
