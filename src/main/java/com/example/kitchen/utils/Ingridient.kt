/*
 * An ingredient with name, unit type, quantity and price; the id defaults to a random value from 0
 * to 9999.
 */
package com.example.kitchen.utils

import androidx.annotation.Keep
import kotlin.random.Random

@Keep
data class Ingridient(
    val id: Int = Random.nextInt(10000),
    val name: String?,
    val type: TypesIngridients,
    val quantity: Float?,
    val price: Float?,
)
