/*
 * Runs RecipeFetcher on the IO dispatcher and stores the returned recipe on the activity once the
 * suspend call resumes.
 */
package app.kitchen.ui

import com.example.kitchen.activities.IngridientListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecipeAssigner (private val activity: IngridientListActivity) {
    suspend fun assign() {
        activity.recipe = withContext(Dispatchers.IO) {
            RecipeFetcher(activity).fetch() }
    }
}
