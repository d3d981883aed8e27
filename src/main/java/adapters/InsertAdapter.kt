/*
 * Builds and fills the insert statement Room runs for each Recipe written to the recipes table.
 * Room asks createQuery for the SQL and then calls bind once per recipe, with placeholders
 * numbered from 1 in the column order of the query.
 */
package adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.RecipeDaoImpl
import com.example.kitchen.utils.Recipe

/**
 * The insert statement of the recipes table; a recipe without an id binds NULL and gets a new
 * row id.
 */
class InsertAdapter(private val dao: RecipeDaoImpl, database: RoomDatabase, kind: Int) :
    EntityInsertionAdapter<Recipe>(database) {

    /**
     * OR ABORT makes an insert whose id is already in the table fail with a constraint error, and
     * no row is written.
     */
    public override fun createQuery(): String =
        "INSERT OR ABORT INTO `recipes` (`id`,`title`,`timeInMinutes`,`numPersons`,`ingredients`,`instructions`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, recipe: Recipe) {
        bindOrNull(statement, 1, recipe.id)
        statement.bindString(2, recipe.title)
        bindOrNull(statement, 3, recipe.timeInMinutes)
        bindOrNull(statement, 4, recipe.numPersons)
        statement.bindString(5, dao.converters.fromIngredientsList(recipe.ingredients))
        if (recipe.instructions == null) statement.bindNull(6) else statement.bindString(6, recipe.instructions)
    }

    /**
     * SQLite binds integers as 64-bit longs, so the Int is widened: 90 minutes binds as 90L, and
     * null binds NULL.
     */
    private fun bindOrNull(statement: SupportSQLiteStatement, index: Int, value: Int?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value.toLong())
    }
}
