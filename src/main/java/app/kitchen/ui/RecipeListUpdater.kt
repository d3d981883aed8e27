/*
 * Replaces the recipe adapter's list with the given recipes and redraws it. It must run on the
 * main thread, and the RecyclerView's adapter must be a RecipeAdapter, or the cast throws.
 */
package app.kitchen.ui

import com.example.kitchen.activities.MyRecipesActivity
import adapters.RecipeAdapter
import com.example.kitchen.utils.Recipe

class RecipeListUpdater(
private val activity: MyRecipesActivity,
private val recipes: List<Recipe>
) {
    fun update() {
        val adapter = activity.binding.recipesRecyclerView.adapter as RecipeAdapter
        adapter.recipes.clear()
        adapter.recipes.addAll(recipes)
        adapter.notifyDataSetChanged()
    }


}
