package com.example.kitchen.utils

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class Converters {

    fun fromIngredientsList(ingredients: List<Ingridient>?): String {
        return Gson().toJson(ingredients)
    }

    /**
     * The TypeToken keeps the List element type; without it Gson builds maps instead of Ingridient
     * items. A NULL column, or the "null" text that a null list is stored as, gives null.
     */
    fun toIngredientsList(value: String?): List<Ingridient>? {
        return Gson().fromJson(value, object : TypeToken<List<Ingridient>>() {}.type)
    }
}
