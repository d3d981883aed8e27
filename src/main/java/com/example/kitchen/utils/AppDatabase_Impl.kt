package com.example.kitchen.utils

import app.ads.RecipeDaoImpl
import d1.f0_2
import d1.g_2
import d1.p
import database.AppDatabaseOpenDelegate
import h1.d_2
import h1.f_2
import java.util.Collections

class AppDatabase_Impl() : AppDatabase() {
    @Volatile
    @JvmField
    var _recipeDao: RecipeDaoImpl? = null

    override fun e(config: g_2): f_2 {
        val _openCallback = f0_2(config, AppDatabaseOpenDelegate(this, 1, 1),
            "8e89880df81300e96015f3230bea5c6e",
            "ab6f7918bfef382cd551ef82c238b62f")
        val _helperConfig = d_2(config.a, config.b, _openCallback, false)
        return config.c.e(_helperConfig)
    }

    override fun d(): p = p(this, HashMap<String, String>(0),
        HashMap<String, Set<String>>(0), "recipes")

    override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = ArrayList<Any?>()

    override fun i(): Map<*, *> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[RecipeDao::class.java] = Collections.emptyList()
        return map
    }

    override fun h(): Set<*> = HashSet<Any?>()

    public override fun recipeDao(): RecipeDao {
        if (_recipeDao != null) {
            return _recipeDao!!
        } else {
            synchronized(this) {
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
