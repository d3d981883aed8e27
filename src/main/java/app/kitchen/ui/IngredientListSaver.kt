/*
 * Writes the given ingredient list into the activity's current recipe and updates it through the
 * activity's DAO. The recipe is read when save runs, so it must already be set; otherwise the !!
 * in currentRecipe throws NullPointerException.
 */
package app.kitchen.ui

import com.example.kitchen.activities.IngridientListActivity
import com.example.kitchen.utils.Ingridient

class IngredientListSaver (
    private val activity: IngridientListActivity,
    private val ingredients: MutableList<Ingridient>
) {
    suspend fun save() {
        val recipeDao =activity.recipeDaoLazy.value
        // copy keeps every other field of the current recipe and swaps only the ingredient list
        // before writing it.
        val updatedRecipe = activity.currentRecipe().copy(
            ingredients = ingredients
        )
        recipeDao.updateRecipe(updatedRecipe)
    }
}
