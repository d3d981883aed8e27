/*
 * Fetches ad settings for the splash screen, with up to two attempts. It hands them to the
 * settings manager and the interval manager, and turns on return ads when the settings ask for it.
 * It then sets the activity's ready flag and calls proceed(). If both attempts throw, it still
 * sets the flag and proceeds, so a failed fetch does not hold the splash back.
 */
package app.kitchen.ui

import android.util.Log
import app.ads.ApiClients
import app.ads.ReturnAdsRevenueListener
import app.adunits.AdIntervalManager
import app.media.MediaFactory
import com.example.kitchen.activities.SplashActivity
import com.example.kitchen.models.AdSettings
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.MyApp

class SplashAdLoader (private val activity: SplashActivity) {

    suspend fun load() {
        var loaded = false
        repeat(2) { attempt ->
            if (loaded) return
            try {
                // A null result is passed on as it is; the safe calls below then skip the interval
                // and return-ad setup.
                val adSettings: AdSettings? = ApiClients.lazyApiService.value.fetchAdSettings()
                AdSettingsManager.initialize(adSettings)
                activity.adSettings = adSettings
                activity.adSettings?.interval?.let { AdIntervalManager.setInterval(it.toInt()) }
                if (activity.adSettings?.returnAD == true) {
                    Log.d(activity.logTag, "returnAD enable")
                    MyApp()
                    Log.d("CAS Sample", "enableReturnAds manager: " + MediaFactory.getAdManager())
                    MediaFactory.getAdManager().enableReturnAds(ReturnAdsRevenueListener())
                }
                activity.readyFlag.set(true)
                // Settings were applied: no further attempt, even if proceeding fails
                loaded = true
                activity.proceed()
                return  // Success, exit the function
            } catch (e: Exception) {
                Log.e(activity.logTag, "Attempt ${attempt + 1} failed: $e")
                // attempt takes the values 0 and 1, so only the second failure proceeds without
                // settings. The retry follows at once, with no delay, and if the fetch itself
                // threw, activity.adSettings keeps its previous value.
                if (attempt == 1) {  // Last attempt
                    activity.readyFlag.set(true)
                    activity.proceed()  // Proceed anyway on failure
                }
            }
        }
    }

}
