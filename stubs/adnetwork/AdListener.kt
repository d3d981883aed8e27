// Stand-in for the ad SDK's listener of one ad placement (load, show, revenue), and the ad it
// reports; the SDK's show callbacks are handed on to it.
package adnetwork

import ads.AdContentInfo
import ads.InterstitialCallback

class Ad2(@JvmField val network: String, @JvmField val cpm: Double)

interface AdListener : InterstitialCallback {
    fun onAdLoaded(ad: Ad2)
    fun onAdRevenue(ad: Ad2) {}
    fun onAdError(message: String) {}
    fun onAdShowFailed(message: String) {}
    fun onAdShown()

    override fun onShown(ad: AdContentInfo) {
        onAdShown()
        onAdRevenue(Ad2(ad.network, ad.cpm))
    }

    override fun onShowFailed(message: String) = onAdShowFailed(message)
}
