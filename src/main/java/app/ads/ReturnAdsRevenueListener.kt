/*
 * Reports each ad revenue callback to AppMetrica with the fixed placement "ReturnAds" and the
 * interstitial ad type. Other ad callbacks are ignored.
 */
package app.ads

import adnetwork.AdInfo
import adnetwork.AdListener
import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import java.util.Currency

class ReturnAdsRevenueListener : AdListener {
    override fun onAdRevenue(ad: AdInfo) {
        // The revenue is cpm / 1000 in USD, the value of a single impression; a cpm of 1.2 is
        // reported as 0.0012.
        AppMetrica.reportAdRevenue(
            AdRevenue.newBuilder(
                ad.cpm / 1000.0,
                Currency.getInstance("USD")
            ).withAdNetwork(ad.network)
                .withAdPlacementName("ReturnAds")
                .withAdType(AdType.INTERSTITIAL)
                .build()
        )
        // Forces the buffered events to be sent now.
        AppMetrica.sendEventsBuffer()
    }

    override fun onAdLoaded(ad: AdInfo) {
    }

    override fun onAdError(message: String) {
    }

    override fun onAdShown() {
    }

    override fun onComplete() {
    }

    override fun onClosed() {
    }
}
