/*
 * Holds one process-wide AdSettings value: initialize replaces it, getSettings reads it back, and
 * it stays null until set.
 */
package com.example.kitchen.models

import androidx.annotation.Keep

@Keep
object AdSettingsManager {
    private var adSettings: AdSettings? = null

    fun getSettings(): AdSettings? = adSettings

    fun initialize(settings: AdSettings?) {
        adSettings = settings
    }
}
