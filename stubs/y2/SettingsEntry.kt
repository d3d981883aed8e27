// Stand-in for the ad SDK's entry point to its settings: instance.setInterstitialInterval(seconds)
// sets the interval between interstitial ads.
package y2

import core.AdsRegistry

class SettingsEntry {
    fun setInterstitialInterval(seconds: Int) = AdsRegistry.settings.setInterstitialInterval(seconds)

    companion object {
        @JvmField val instance = SettingsEntry()
    }
}
