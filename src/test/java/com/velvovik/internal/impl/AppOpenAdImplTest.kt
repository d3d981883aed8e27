/*
 * Drives AppOpenAdImpl through loading, unit-id choice and show events, with a fake adapter put
 * into SdkManager.adapters by hand. Each test starts from the global state reset by
 * SdkTestSupport.app(). It records load failures by code in one shared list, so the order of the
 * asserted codes is the order of the failures. runTasks() follows each load so that background and
 * main-thread work has finished before the asserts.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdContentInfo
import ads.AdError
import ads.AdPaidCallback
import com.velvovik.internal.impl.SdkTestSupport.runTasks
import com.velvovik.internal.services.SdkManager
import com.velvovik.mediation.AppOpenAdAgent
import com.velvovik.mediation.MediationAdapter
import helpers.Helpers
import loading.LoadCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import utils.AdsUtils

@RunWith(RobolectricTestRunner::class)
class AppOpenAdImplTest {
    private val app = SdkTestSupport.app()
    /**
     * Failure codes are collected in order across every load in a test, so one list can check the
     * first and second loads together.
     */
    private val failures = ArrayList<Int>()
    private val callback = object : LoadCallback {
        override fun onAdLoaded() {}
        override fun onFailed(error: AdError) { failures.add(error.code) }
    }

    /** The AdMob adapter, started, which makes agents for any unit id. */
    private class AdMob : MediationAdapter("AdMob") {
        /**
         * Records each unit id the ad asks for, in order, so a test can tell which id a load
         * resolved to.
         */
        val unitIds = ArrayList<String>()
        override fun initAppOpenAd(adUnitId: String, ad: AppOpenAdImpl): AppOpenAdAgent {
            unitIds.add(adUnitId)
            return AppOpenAdAgent(name, adUnitId, ad)
        }
    }

    private fun storeUnitId(id: String) {
        // Both load paths below read appOpenAdUnitId from this JSON when no manager is registered;
        // commit() writes synchronously, so the next load already sees the value.
        val key = Helpers.createSettingsKey(DisabledManager("YOUR_MANAGER_ID"))
        AdsUtils.getPreferences(app).edit().putString(key, """{"appOpenAdUnitId":"$id"}""").commit()
    }

    @Test
    fun loadFailsWithCode6WithoutAdMobAndWithTheNetworksErrorWithIt() {
        val ad = AppOpenAdImpl()
        // With no adapter registered, this first load fails with code 6.
        ad.loadAd(app, callback)
        runTasks()
        val admob = AdMob()
        // Registering the adapter and a stored id lets the second load reach it: an agent is made
        // for stored/1, and the load still fails, with code 3.
        SdkManager.adapters.byNetwork["AdMob"] = admob
        storeUnitId("stored/1")
        ad.loadAd(app, callback)
        runTasks()
        assertEquals(listOf("stored/1"), admob.unitIds)
        assertEquals(listOf(6, 3), failures)
    }

    @Test
    fun picksTheUnitIdOfTheLiveManagerOrTestModeAndRejectsOneWithoutSlashOnce() {
        val ad = AppOpenAdImpl()
        val admob = AdMob().apply { initialize() }
        val manager = SdkInitializer(InitConfig().apply { casId = "YOUR_MANAGER_ID" })
        // With a manager registered, its remoteSettings.appOpenAdUnitId is the id handed to the
        // adapter.
        manager.remoteSettings.appOpenAdUnitId = "live/2"
        ad.onMediationInitialized(admob)
        // Test mode replaces the manager's id with the fixed test id asserted below.
        SdkManager.testMode = true
        ad.onMediationInitialized(admob)
        // With no manager left, the stored id is used; one without a slash is rejected before any
        // agent is made, and the set callback fails with code 6.
        SdkManager.managers.clear()
        storeUnitId("no-slash")
        ad.loadCallback = callback
        ad.onMediationInitialized(admob)
        // This later failure adds nothing, because the callback hears only the first one.
        ad.failLoad(AdError(0))
        runTasks()
        assertEquals(listOf("live/2", "ca-app-pub-3940256099942544/9257395921"), admob.unitIds)
        assertEquals(listOf(6), failures)
    }

    @Test
    fun forwardsShowEventsAndTracksRevenueForAListenerThatTakesIt() {
        val events = ArrayList<String>()
        val ad = AppOpenAdImpl()
        ad.adListener = object : AdCallback, AdPaidCallback {
            override fun onShown(ad: AdContentInfo) { events.add("shown ${ad.network}") }
            override fun onShowFailed(message: String) { events.add("failed $message") }
            override fun onClicked() { events.add("clicked") }
            override fun onClosed() { events.add("closed") }
            override fun onAdRevenuePaid(ad: AdContentInfo) { events.add("paid ${ad.cpm}") }
        }
        // A cpm of 2.0 adds 2.0 / 1000 = 0.002 to totalRevenue, as the last assert checks.
        val impression = AppOpenAdAgent("AdMob", "a/1", ad).apply { cpm = 2.0 }
        val revenue = SdkManager.totalRevenue
        ad.onShown(impression)
        ad.onClicked()
        ad.onAdRevenuePaid(impression)
        // The network's text never reaches the listener, which receives the fixed message Internal
        // error instead.
        ad.onShowFailed("raw network text")
        ad.onClosed()
        assertEquals(listOf("shown AdMob", "clicked", "paid 2.0", "failed Internal error", "closed"), events)
        assertEquals(revenue + 0.002, SdkManager.totalRevenue, 1e-9)
    }
}
