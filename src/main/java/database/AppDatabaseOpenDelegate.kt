/*
 * Gives Room the schema of the single recipes table. createAllTables and dropAllTables build and
 * remove the table, and onCreate and onOpen pass through to the database's hooks. onValidateSchema
 * compares the table found on disk with the expected one; on a mismatch it returns a failed result
 * carrying both descriptions, and Room then refuses to open the database.
 */
package database

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.kitchen.utils.AppDatabase

/** Room's open delegate for AppDatabase: creates the recipes table and checks its schema. */
class AppDatabaseOpenDelegate(private val database: AppDatabase, version: Int, kind: Int) :
    RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // AUTOINCREMENT makes a NULL id take a new row id that SQLite never reuses, even after
        // deletes; only title is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recipes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `timeInMinutes` INTEGER, `numPersons` INTEGER, `ingredients` TEXT, `instructions` TEXT)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `recipes`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) = database.onDatabaseCreated(db)

    override fun onOpen(db: SupportSQLiteDatabase) = database.onDatabaseOpened(db)

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val columns = HashMap<String, TableInfo.Column>(6)
        // Each Column gives the name, type, not-null flag, primary key position (1 for id, 0 for
        // the rest) and no default, matching the CREATE statement.
        columns["id"] = TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
        columns["title"] = TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["timeInMinutes"] = TableInfo.Column("timeInMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["numPersons"] = TableInfo.Column("numPersons", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["ingredients"] = TableInfo.Column("ingredients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        columns["instructions"] = TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // The two empty sets expect no foreign keys and no indices.
        val expected = TableInfo("recipes", columns, HashSet(0), HashSet(0))
        val found = TableInfo.read(db, "recipes")
        // Any difference fails validation; a title column without NOT NULL is one example.
        if (expected != found) {
            return RoomOpenHelper.ValidationResult(false, "recipes(com.example.kitchen.utils.Recipe).\n Expected:\n$expected\n Found:\n$found")
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
