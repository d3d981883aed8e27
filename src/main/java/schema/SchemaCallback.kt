/*
 * Inserts one recipe row at the history id, titled history, with an empty JSON ingredient list,
 * when Room creates the database.
 */
package schema

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.kitchen.utils.Recipe

/** Puts the history recipe (id 0), which holds the standing ingredient list, into a new database. */
class SchemaCallback(kind: Int) : RoomDatabase.Callback() {
    /**
     * Room calls onCreate only when the database file is first created, not each time it is
     * opened.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "INSERT INTO `recipes` (`id`,`title`,`ingredients`) VALUES (?,?,?)",
            arrayOf<Any>(Recipe.HISTORY_RECIPE_ID, "history", "[]")
        )
    }
}
