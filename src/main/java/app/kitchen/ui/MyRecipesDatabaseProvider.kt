/*
 * Builds database objects for the recipe list screen on demand: kind 0 returns
 * AppDatabase.getDatabase for the activity, and any other kind returns the recipe DAO from the
 * activity's database.
 */
package app.kitchen.ui

import com.example.kitchen.activities.MyRecipesActivity
import com.example.kitchen.utils.AppDatabase

class MyRecipesDatabaseProvider(
private val activity: MyRecipesActivity,
private val kind: Int

) : () -> Any{
    override fun invoke(): Any {
        return when (kind) {
            0 -> AppDatabase.getDatabase(activity)
            else -> activity.database.value.recipeDao()
        }
    }
}
