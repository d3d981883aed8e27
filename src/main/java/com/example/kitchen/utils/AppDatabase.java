/*
 * Room database base class that exposes the recipe DAO and hands out its instance through a shared
 * static MediaFactory. Room's open delegate calls the two hooks. On create, each registered
 * builder callback gets onCreate. On open, the database is stored and invalidation tracking is set
 * up before any onOpen callback runs.
 */
package com.example.kitchen.utils;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.media.MediaFactory;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase INSTANCE;
    public static final MediaFactory companion = new MediaFactory(11, 0);

    public abstract RecipeDao recipeDao();

    public static AppDatabase getDatabase(Context context) {
        return companion.getDatabase(context);
    }

    /** Room's create hook, called by AppDatabaseOpenDelegate: runs the builder's callbacks. */
    public void onDatabaseCreated(SupportSQLiteDatabase db) {
        // With no callbacks registered, creation runs nothing extra.
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    /** Room's open hook, called by AppDatabaseOpenDelegate. */
    public void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        // The tracker is initialized before the callbacks, so code in onOpen already sees tracking
        // in place.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }
}
