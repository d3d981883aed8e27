/*
 * Two choices, stored by name; only the exact name IMPERIAL reads back as imperial.
 */
package app.ads

/** The units the ingredient dialog offers; stored by name in the "Settings" preferences. */
enum class MeasurementSystem {
    METRIC, IMPERIAL
}
