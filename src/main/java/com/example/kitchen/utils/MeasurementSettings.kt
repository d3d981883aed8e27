/*
 * Reads the value saved under MeasurementSystem in the Settings preferences and maps it to the
 * enum.
 */
package com.example.kitchen.utils

import android.content.Context
import app.ads.MeasurementSystem

/** The measurement system chosen in the main menu (MultiToggleListener), metric until one is. */
fun getMeasureSystem(context: Context): MeasurementSystem {
    val stored = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        .getString("MeasurementSystem", null)
    // Compares against the name instead of calling valueOf, so null or any unknown string yields
    // METRIC rather than throwing.
    return if (stored == MeasurementSystem.IMPERIAL.name) MeasurementSystem.IMPERIAL else MeasurementSystem.METRIC
}
