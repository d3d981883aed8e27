/*
 * Room database implementation for a single recipes table: it builds the SQLite open helper,
 * tracks invalidation for that table and wipes it in clearAllTables. recipeDao lazily creates one
 * RecipeDaoImpl and hands out that same instance for the life of the database object.
 */
package com.example.kitchen.utils

import app.ads.RecipeDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.AppDatabaseOpenDelegate
import java.util.Collections

class AppDatabase_Impl() : AppDatabase() {
    @Volatile
    @JvmField
    var _recipeDao: RecipeDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, AppDatabaseOpenDelegate(this, 1, 1),
            "8e89880df81300e96015f3230bea5c6e",
            "ab6f7918bfef382cd551ef82c238b62f")
        val _helperConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        return config.sqliteOpenHelperFactory.create(_helperConfig)
    }

    /**
     * Only the recipes table is observed; the empty maps mean there are no shadow tables and no
     * view-to-table mappings.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0),
        HashMap<String, Set<String>>(0), "recipes")

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // RecipeDao is listed with no required type converters.
        map[RecipeDao::class.java] = Collections.emptyList()
        return map
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun clearAllTables() {
        // Deletes the rows but keeps the schema.
        openHelper.writableDatabase.execSQL("DELETE FROM `recipes`")
    }

    public override fun recipeDao(): RecipeDao {
        if (_recipeDao != null) {
            return _recipeDao!!
        } else {
            synchronized(this) {
                // The second check under the lock stops two racing threads from each creating a
                // RecipeDaoImpl.
                if(_recipeDao == null) {
                    _recipeDao = RecipeDaoImpl(this)
                }
                return _recipeDao!!
            }
        }
    }

    public companion object {
        @JvmField
        public val version: Int = 0
    }
}
