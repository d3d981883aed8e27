// Stand-in for the ad SDK's callbacks of a shown full-screen ad.
package ads

interface AdCallback {
    fun onShown(ad: AdContentInfo) {}
    fun onShowFailed(message: String) {}
    fun onClicked() {}
    fun onComplete() {}
    fun onClosed() {}
}

interface InterstitialCallback : AdCallback

/** The impression of a shown ad: its network and revenue per thousand impressions. */
interface AdContentInfo {
    val network: String
    val cpm: Double
}

fun interface AdPaidCallback {
    fun onAdRevenuePaid(ad: AdContentInfo)
}
