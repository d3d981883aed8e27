/*
 * Deletes a recipe and then leaves the single-recipe screen for the recipe list.
 */
package app.kitchen.ui

import android.content.Intent
import com.example.kitchen.activities.MyRecipesActivity
import com.example.kitchen.activities.SingleRecipeActivity
import com.example.kitchen.utils.Recipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRecipeAndExitCoroutine(
private val activity: SingleRecipeActivity,
private val recipe: Recipe
) {
    suspend fun run() {
        // The delete runs on the IO dispatcher and finishes before navigation, so the list screen
        // starts only after the row is gone and the current activity is finished.
        withContext(Dispatchers.IO) {
            DeleteRecipeCoroutine(activity, recipe).run()
        }
        activity.startActivity(Intent(activity, MyRecipesActivity::class.java))
        activity.finish()
    }

}
