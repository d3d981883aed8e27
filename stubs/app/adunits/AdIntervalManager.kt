// Stand-in for the ad SDK's interstitial interval setting: seconds between two interstitial ads.
package app.adunits

import core.AdsRegistry

object AdIntervalManager {
    @JvmStatic
    fun setInterval(seconds: Int) = AdsRegistry.settings.setInterstitialInterval(seconds)
}
