/*
 * Function object for lazy initialisers: index 0 returns the database, and any other index returns
 * the recipe DAO from databaseLazy, which forces the database; callers must cast the Any? result.
 */
package app.kitchen.ui

import com.example.kitchen.activities.IngridientListActivity
import com.example.kitchen.utils.AppDatabase

class IngredientDatabaseGetter(
    private val activity: IngridientListActivity,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> AppDatabase.getDatabase(activity)
            else -> activity.databaseLazy.value.recipeDao()
        }

}
