/*
 * Persists a new ingredient list for IngridientListActivity, then starts a reload of the screen.
 */
package app.kitchen.ui

import com.example.kitchen.activities.IngridientListActivity
import com.example.kitchen.utils.Ingridient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IngredientListUpdater(
    private val activity: IngridientListActivity,
    private val ingredients: MutableList<Ingridient>
) {

    /**
     * Returns once the save has ended and the reload has started, not when the reload finishes.
     * The reload runs in the lifecycle scope, so it is cancelled if the activity is destroyed.
     */
    suspend fun update() {
        // Saving runs off the main thread and must finish before the reload below starts, so the
        // reload sees the saved list.
        withContext(Dispatchers.IO) {
            IngredientListSaver(activity, ingredients).save()
        }
        // Launched only after save() has returned.
        activity.scope.launch { IngredientListLoader(activity).load() }
    }

}
