// Stand-in for the ad SDK's helpers: logging, its preferences, error messages and the
// interstitial interval clock.
package utils

import ads.AdFormat
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import com.velvovik.internal.impl.AdsSettings
import core.AdsRegistry

object AdsUtils {
    /** When the last interstitial was shown (elapsed real time), 0 before any. */
    @JvmField var lastInterstitialShownAt = 0L

    @JvmStatic
    fun logWarning(error: Throwable, message: String, cause: Throwable) {
        Log.w("CAS.AI", message + error, cause)
    }

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.cleveradssolutions.prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun formatFlag(format: AdFormat) = format.type.flag()

    /** Formats whose ads are cached between sessions, kept in the preferences. */
    @JvmStatic
    fun applyCacheFlags(context: Context, flags: Int) {
        val prefs = getPreferences(context)
        prefs.edit().putInt("pref_cache_flags", prefs.getInt("pref_cache_flags", 0) or flags).apply()
    }

    /** How long interstitials must still wait after the last one, by the settings' interval. */
    @JvmStatic
    fun interstitialDelayMillis(): Long {
        val interval = AdsRegistry.settings.interstitialInterval
        if (interval <= 0 || lastInterstitialShownAt == 0L) return 0
        return maxOf(0L, lastInterstitialShownAt + interval * 1000L - SystemClock.elapsedRealtime())
    }

    @JvmStatic
    fun loadingTimeoutMillis(settings: AdsSettings) = 10_000

    @JvmStatic
    fun createError(code: Int): String = when (code) {
        0 -> "Internal error"
        3 -> "No Fill"
        6 -> "Invalid configuration"
        1001 -> "Ad are not ready"
        1002 -> "Manager is disabled"
        2001 -> "Interval between Interstitial Ad impressions has not yet passed"
        else -> "Error $code"
    }
}
