/*
 * Checks the ad revenue path end to end. MyApp.createAd picks a listener class by ad type, and
 * each listener turns an impression's revenue into an AppMetrica AdRevenue with network, placement
 * and type, then flushes the events buffer. AppMetrica's static methods are mocked, so reports are
 * captured in a list instead of being sent. A second test checks that showing an interstitial
 * through the mediation manager here ends in the failure callback.
 */
package app.ads

import adnetwork.AdInfo
import adnetwork.AdListener
import app.kitchen.ui.TimerAdListener
import app.provider.MediationProvider
import com.example.kitchen.activities.CountDownActivity
import com.example.kitchen.activities.EditorTestBase
import com.example.kitchen.activities.MainActivity
import com.example.kitchen.utils.MyApp
import io.appmetrica.analytics.AdRevenue
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class AdRevenueTest : EditorTestBase() {
    @Test
    fun revenueReachesAppMetricaPerImpressionWithNetworkPlacementAndType() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val interstitial = app.createAd(AdType.INTERSTITIAL, "inter")
        // Interstitial and banner placements get different listener classes.
        assertTrue(interstitial is PlacedAdRevenueListener && app.createAd(AdType.BANNER, "b") is PlacedAdRevenueListenerAlt)
        val timer = TimerAdListener(Robolectric.buildActivity(CountDownActivity::class.java).get())
        val reported = ArrayList<AdRevenue>()
        // While this block runs, AppMetrica's statics are mocked, and every reportAdRevenue
        // argument is captured in call order.
        Mockito.mockStatic(AppMetrica::class.java).use { metrica ->
            metrica.`when`<Unit> { AppMetrica.reportAdRevenue(any()) }.thenAnswer { reported += it.getArgument<AdRevenue>(0) }
            // Amounts are reported divided by 1000: 2.5 becomes 0.0025, and 4.0 becomes 0.004.
            interstitial.onAdRevenue(AdInfo("AdMob", 2.5))
            app.createAd(AdType.BANNER, "banner").onAdRevenue(AdInfo("Yandex", 4.0))
            ReturnAdsRevenueListener().onAdRevenue(AdInfo("Mintegral", 1.0))
            timer.onAdRevenue(AdInfo("IronSource", 0.5))
            // Four impressions give four buffer flushes, one after each report.
            metrica.verify({ AppMetrica.sendEventsBuffer() }, Mockito.times(4))
        }
        // ReturnAdsRevenueListener and the timer listener use their own fixed placement names, and
        // in these calls they report as interstitials.
        assertEquals(
            listOf(
                listOf(0.0025, "AdMob", "inter", AdType.INTERSTITIAL), listOf(0.004, "Yandex", "banner", AdType.BANNER),
                listOf(0.001, "Mintegral", "ReturnAds", AdType.INTERSTITIAL), listOf(0.0005, "IronSource", "timer_interstitial", AdType.INTERSTITIAL)
            ),
            reported.map { listOf(it.adRevenue.toDouble(), it.adNetwork, it.adPlacementName, it.adType) }
        )
        reported.forEach { assertEquals("USD", it.currency.currencyCode) }
    }

    @Test
    fun interstitialOnTheStandInEndsInItsNoFillPath() {
        val failures = ArrayList<String>()
        val listener = object : AdListener {
            override fun onAdLoaded(ad: AdInfo) {}
            override fun onAdShown() {}
            override fun onAdShowFailed(message: String) {
                failures += message
            }
        }
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MediationProvider.getManager().showInterstitial(menu, listener)
        waitFor { failures.isNotEmpty() }
        assertEquals(listOf("Ad are not ready"), failures)
        // The failed show must not finish the menu activity.
        assertTrue(!menu.isFinishing)
    }
}
