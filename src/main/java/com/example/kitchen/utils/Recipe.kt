/*
 * A serializable recipe with a required title, plus optional id, cooking time, servings,
 * ingredient list and instructions.
 */
package com.example.kitchen.utils

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Recipe(
    val id: Int?,
    val title: String,
    val timeInMinutes: Int?,
    val numPersons: Int?,
    val ingredients: List<Ingridient>? = null,
    val instructions: String?
) : Serializable{
    companion object{
        const val HISTORY_RECIPE_ID = 0
    }
}
