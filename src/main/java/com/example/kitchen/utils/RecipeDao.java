/*
 * Room DAO for Recipe rows, written as suspend-style calls: each method takes a Continuation and
 * returns Object, either the result or a suspension marker. @Keep stops shrinking from removing
 * it.
 */
package com.example.kitchen.utils;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Keep
public interface RecipeDao {
    Object getAllRecipes(int dummy, Continuation<? super List<Recipe>> continuation);

    Object getRecipeById(int id, Continuation<? super Recipe> continuation);

    Object insertRecipe(Recipe recipe, Continuation<? super Long> continuation);

    Object updateRecipe(Recipe recipe, Continuation<? super Unit> continuation);

    Object deleteRecipe(Recipe recipe, Continuation<? super Unit> continuation);
}
