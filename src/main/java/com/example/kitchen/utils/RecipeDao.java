package com.example.kitchen.utils;

import androidx.annotation.Keep;

import java.util.List;

import sa.y_2;

import wa.e_2;

/**
 * Keep stops shrinking tools from removing or renaming this interface and its methods.
 */
@Keep
public interface RecipeDao {
    Object getAllRecipes(int dummy, e_2<? super List<Recipe>> continuation);

    Object getRecipeById(int id, e_2<? super Recipe> continuation);

    Object insertRecipe(Recipe recipe, e_2<? super Long> continuation);

    Object updateRecipe(Recipe recipe, e_2<? super y_2> continuation);

    Object deleteRecipe(Recipe recipe, e_2<? super y_2> continuation);
}
