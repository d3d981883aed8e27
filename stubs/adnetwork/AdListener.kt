// Stand-in for the ad SDK's listener of one ad placement (load, show, revenue), and the ad it
// reports; the SDK's show callbacks are handed on to it.
package adnetwork

import ads.AdContentInfo
import ads.InterstitialCallback

class AdInfo(@JvmField val network: String, @JvmField val cpm: Double)

interface AdListener : InterstitialCallback {
    fun onAdLoaded(ad: AdInfo)
    fun onAdRevenue(ad: AdInfo) {}
    fun onAdError(message: String) {}
    fun onAdShowFailed(message: String) {}
    fun onAdShown()

    override fun onShown(ad: AdContentInfo) {
        onAdShown()
        onAdRevenue(AdInfo(ad.network, ad.cpm))
    }

    override fun onShowFailed(message: String) = onAdShowFailed(message)
}
