package com.example.kitchen.utils;

import d1.c0_2;

import app.media.i_2;

public abstract class AppDatabase extends c0_2 {
    /**
     * Volatile so a write from one thread is visible to others.
     */
    public static volatile AppDatabase instance;
    public static final i_2 companion = new i_2(11, 0);

    public abstract RecipeDao recipeDao();
}
