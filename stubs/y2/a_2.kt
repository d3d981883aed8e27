// Stand-in for the ad SDK's entry point to its settings: a.c(seconds) sets the interval between
// interstitial ads.
package y2

import core.AdsRegistry

class a_2 {
    fun c(seconds: Int) = AdsRegistry.settings.setInterstitialInterval(seconds)

    companion object {
        @JvmField val a = a_2()
    }
}
