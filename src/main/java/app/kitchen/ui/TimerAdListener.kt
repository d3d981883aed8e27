/*
 * Ad callbacks for the timer screen's interstitial: a load resets the activity's click counter,
 * and each revenue event is reported to AppMetrica and flushed; the other callbacks do nothing.
 */
package app.kitchen.ui

import adnetwork.AdInfo
import adnetwork.AdListener
import com.example.kitchen.activities.CountDownActivity
import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import java.util.Currency

class TimerAdListener(private val activity: CountDownActivity) : AdListener {

    override fun onAdLoaded(ad: AdInfo) {
        activity.clickCount = 0
    }

    override fun onAdRevenue(ad: AdInfo) {
        // cpm is revenue per thousand impressions, so dividing by 1000.0 gives the value of this
        // single impression in USD; for example, a cpm of 2.5 becomes 0.0025.
        val adRevenue = AdRevenue.newBuilder(ad.cpm/1000.0, Currency.getInstance("USD"))
            .withAdNetwork(ad.network)
            .withAdPlacementName("timer_interstitial")
            .withAdType(AdType.INTERSTITIAL)
            .build()

        AppMetrica.reportAdRevenue(adRevenue)
        // Sends the buffered events right away instead of waiting for AppMetrica's own batching.
        AppMetrica.sendEventsBuffer()
    }

    override fun onAdShown() { /* no-op */ }
    override fun onAdError(message: String) { /* no-op */ }
    override fun onClosed() { /* no-op */ }
    override fun onComplete() { /* no-op */ }
}
