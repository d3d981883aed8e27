/*
 * Reports each ad revenue callback to AppMetrica under the placement name and ad type given at
 * construction. Every other callback is ignored.
 */
package app.ads

import adnetwork.AdInfo
import adnetwork.AdListener
import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import java.util.Currency

class PlacedAdRevenueListener(
    val adType: AdType,
    val placementName: String
) : AdListener {
    override fun onAdRevenue(ad: AdInfo) {
        // CPM is revenue per thousand impressions, so dividing by 1000 gives the value of one
        // impression; a cpm of 2.5 is reported as 0.0025 USD.
        AppMetrica.reportAdRevenue(
            AdRevenue.newBuilder(
                ad.cpm / 1000.0,
                Currency.getInstance("USD")
            ).withAdNetwork(ad.network)
                .withAdPlacementName(placementName)
                .withAdType(adType)
                .build()
        )
        // Sends the buffered events right away instead of waiting for AppMetrica's own send
        // schedule.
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
