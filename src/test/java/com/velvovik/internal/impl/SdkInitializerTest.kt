/*
 * Builds SdkInitializer instances with a recording InitCallback, then checks registration,
 * remote-configuration handling and interstitial presentation. Every manager is made after
 * SdkTestSupport.app() resets global state, and runTasks() follows, so the work the constructor
 * starts has already run when a test begins. The tests then call applyRemoteConfig or
 * presentInterstitial and read the global SdkManager, AdsRegistry and AdsUtils state that these
 * calls change.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdType
import ads.ConsentFlow
import ads.InitialConfig
import android.app.Activity
import android.os.SystemClock
import callbacks.InitCallback
import com.velvovik.internal.RemoteSettings
import com.velvovik.internal.impl.SdkTestSupport.runTasks
import com.velvovik.internal.services.SdkManager
import com.velvovik.mediation.MediationAdapter
import core.AdsRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import utils.AdsUtils

@RunWith(RobolectricTestRunner::class)
class SdkInitializerTest {
    /**
     * Collects every InitialConfig passed to a listener, in call order, so tests can read the
     * first or the latest one.
     */
    private val told = ArrayList<InitialConfig>()

    private fun manager(id: String, types: Int): SdkInitializer {
        SdkTestSupport.app()
        val manager = SdkInitializer(InitConfig().apply { casId = id; adTypes = types; listener = InitCallback { told.add(it) } })
        runTasks()
        return manager
    }

    @Test
    fun registersItselfAndRequeuesListenersWhenTheConnectionFails() {
        val manager = manager("reg", 3)
        assertSame(manager, SdkManager.managers["reg"]!!.get())
        assertSame(manager, AdsRegistry.manager)
        assertSame(manager, manager.interstitialMediation.manager)
        // Type flags 3 enable interstitials but not app-open ads.
        assertTrue(manager.isEnabled(AdType.Interstitial))
        assertFalse(manager.isEnabled(AdType.AppOpen))
        // The failed connection reaches the listener exactly once and leaves the manager
        // uninitialized.
        assertEquals("Connection failed", told.single().error)
        assertFalse(manager.initialized)
    }

    @Test
    fun appliesANewRemoteConfigurationOnceLockingItsIntervalsAndCompletesInit() {
        val manager = manager("cfg", 3)
        val app = SdkTestSupport.app()
        val network = SdkManager.network.apply { ipv4 = null; ipv6 = null; countryIso3 = null; tags = hashSetOf("old") }
        // Lock flags start at 0 so the remote intervals can be applied, and a loadingMode of -1
        // lets the stored pref_load_mode of 3 take over.
        val settings = AdsRegistry.settings.apply { remoteLockFlags = 0; loadingMode = -1 }
        AdsUtils.getPreferences(app).edit().putInt("pref_load_mode", 3).commit()
        val adapter = MediationAdapter("N0").apply { earlyInit = true; adTypeECPM[1] = 2f; adTypeECPM[2] = 3f }
        SdkManager.adapters.byNetwork["N0"] = adapter
        val dismissed = ArrayList<Int>()
        SdkManager.consentFlow.pending = ConsentFlow().apply { dismissListener = ConsentFlow.OnDismissListener { dismissed.add(it) } }
        manager.preloadCache.add(InitCallback { told.add(it) })

        manager.applyRemoteConfig(RemoteSettings().apply {
            // This ip ends up in ipv6, and the country is turned into its three-letter ISO code,
            // US into USA.
            country = "US"; ip = "host:6"; tags = listOf("new"); bannerRefresh = 45; interstitialInterval = 20
            skipPercent = 25; mediationMode = 2; privacyFlags = 0b0111
            networks = listOf(RemoteSettings.Network("N1"), RemoteSettings.Network("N0"))
            interstitialEcpm = floatArrayOf(9f, 5f); rewardedEcpm = floatArrayOf(9f, 1f)
        }, "id1")
        // A second call with the same id is ignored, so bannerInterval stays 45, not 99.
        manager.applyRemoteConfig(RemoteSettings().apply { bannerRefresh = 99 }, "id1")
        runTasks()

        assertEquals("host:6", network.ipv6)
        assertEquals("USA", network.countryIso3)
        assertEquals(setOf("old", "new"), network.tags)
        assertEquals(45, settings.bannerInterval)
        assertEquals(20, settings.interstitialInterval)
        // Applying the intervals locks them, so a later local setter such as
        // setInterstitialInterval(10) changes nothing, while an unlocked AdsSettings clamps a
        // negative value to 0.
        assertEquals(3, settings.remoteLockFlags)
        settings.setInterstitialInterval(10)
        assertEquals(20, settings.interstitialInterval)
        assertEquals(0, AdsSettings().apply { setInterstitialInterval(-5) }.interstitialInterval)
        assertEquals(3, settings.loadingMode)
        assertEquals(2, SdkManager.mediation.mode)
        // A skipPercent of 25 leaves a keepRatio of 1 − 25/100 = 0.75.
        assertEquals(0.75f, SdkManager.mediation.keepRatio)
        assertEquals(1, SdkManager.privacy.userConsent)
        assertEquals(2, SdkManager.privacy.ccpaStatus)
        assertEquals(listOf(4), dismissed)
        // N0 is at position 1 of networks, and its ECPM array ends as 0, 5, 3, where the 5 is
        // interstitialEcpm at that position.
        assertArrayEquals(floatArrayOf(0f, 5f, 3f), adapter.adTypeECPM, 0f)
        assertTrue(adapter.isInitialized())
        assertTrue(manager.initialized && manager.remoteSettings.applied)
        // The callback queued in preloadCache is told too, with the config id in its error field.
        assertEquals("id1", told.last().error)
    }

    @Test
    fun presentInterstitialFailsWhenOffOrTooSoonElseShows() {
        val manager = manager("show", 1)
        val failed = ArrayList<String>()
        val callback = object : AdCallback {
            override fun onShowFailed(message: String) { failed.add(message) }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // With type flags 1, interstitials are off, which gives the first failure.
        manager.presentInterstitial(0, activity, callback)
        manager.adTypeFlags = 3
        AdsRegistry.settings.interstitialInterval = 30
        // A show requested within the 30-second interval is refused.
        AdsUtils.lastInterstitialShownAt = SystemClock.elapsedRealtime()
        manager.presentInterstitial(0, activity, callback)
        AdsUtils.lastInterstitialShownAt = 0
        manager.presentInterstitial(0, activity, callback)
        runTasks()
        // Failures arrive in call order, with the third one only after runTasks(). Each message is
        // the one AdsUtils.createError gives for its code.
        assertEquals(listOf(1002, 2001, 1001).map(AdsUtils::createError), failed)
    }
}
