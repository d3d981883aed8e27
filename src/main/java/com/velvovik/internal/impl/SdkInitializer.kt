/*
 * Sets up one ad manager instance from an init config, registers it in shared registries and then
 * applies remote configuration as it arrives. Construction links the instance to both mediation
 * controllers, AdsRegistry and a weakly held SdkManager entry keyed by app id, then posts a
 * startup task. applyRemoteConfig stores or merges the received settings and pushes network,
 * preference, mediation and privacy values into SdkManager's shared state. It then resolves a
 * pending consent flow and calls completeInit. completeInit may defer itself until SdkManager is
 * ready; otherwise it raises adapter eCPM floors, starts early-init adapters, rebuilds placement
 * and mediation controllers from the new settings and marks the instance initialized.
 */
package com.velvovik.internal.impl

import android.app.Activity
import android.util.Log
import ads.AdCallback
import ads.AdFormat
import ads.AdType
import ads.AdsInitializer
import ads.ConsentFlow
import ads.InitialConfig
import ads.InterstitialCallback
import callbacks.InitCallback
import com.velvovik.internal.RemoteSettings
import com.velvovik.internal.content.FullscreenContent
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.PlacementController
import com.velvovik.internal.services.ContextService
import com.velvovik.internal.services.SdkManager
import com.velvovik.mediation.MediationAdapter
import com.velvovik.sdk.base.TaskHandler
import core.AdsRegistry
import events.EventHub
import utils.AdsUtils
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

internal class SdkInitializer(config: InitConfig) : AdsInitializer {

    /**
     * Id of the last applied remote configuration. applyRemoteConfig returns early when the same
     * non-null id arrives again, and createInitialConfig passes it on.
     */
    @JvmField
    var remoteConfigId: String? = null

    /**
     * Set only at the end of completeInit, after adapters are updated; volatile so other threads
     * see the change.
     */
    @JvmField
    @Volatile
    var initialized = false

    @JvmField
    var consentFlow: ConsentFlow? = null

    @JvmField
    val appId = config.casId

    /**
     * Bit mask of enabled ad types, tested per type by isEnabled and against bit 2 by
     * presentInterstitial; completeInit logs it in binary, so a mask of 6 prints as 110.
     */
    @JvmField
    var adTypeFlags = config.adTypes

    /**
     * Replaced by new data outside test mode and merged into in test mode. The two mediation
     * controllers below are built from this initial instance and only see a newer one through
     * update in completeInit.
     */
    @JvmField
    var remoteSettings = RemoteSettings()

    /**
     * Keyed by AdFormat; completeInit swaps in a fresh map of refreshed controllers instead of
     * mutating this one.
     */
    @JvmField
    var placementsByType = HashMap<Any, PlacementController>()

    /**
     * The config listener is added here in init; whenever its head is non-null, a follow-up task
     * is posted after a failed config or a completed init.
     */
    @JvmField
    val preloadCache = EventHub(18)

    @JvmField
    val loadTracker = EventHub(18)

    /**
     * Starts with an empty eCPM array; completeInit replaces it with the result of update using
     * interstitialEcpm.
     */
    @JvmField
    var interstitialMediation = MediationController(AdType.Interstitial, remoteSettings, FloatArray(0), null)

    @JvmField
    var rewardedMediation = MediationController(AdType.Rewarded, remoteSettings, FloatArray(0), null)

    override fun isEnabled(type: AdType): Boolean {
        // True only when every bit of the type's flag is set: a flag of 2 against mask 6 gives 6
        // and 2 = 2, so enabled; against mask 5 it gives 0.
        return adTypeFlags and type.flag() == type.flag()
    }

    /**
     * Runs after all field initializers above, so both controllers already exist when their
     * manager is set to this instance.
     */
    init {
        config.listener?.let(preloadCache::add)

        interstitialMediation.manager = this
        rewardedMediation.manager = this
        AdsRegistry.manager = this

        // Held weakly so the SdkManager map does not keep this instance alive.
        SdkManager.managers.put(appId, WeakReference(this))

        TaskHandler.post(InitTask(this, 1, config, 4))
    }

    fun createInitialConfig(): InitialConfig {
        val purposes = SdkManager.privacy
        // The last argument is true when the policy is "ccpa" or privacy reports a restriction;
        // country comes from the current settings, which may still be the initial empty instance.
        return InitialConfig(
            remoteConfigId,
            this,
            remoteSettings.country,
            purposes.policy == "ccpa" || purposes.isRestricted()
        )
    }

    fun applyRemoteConfig(data: RemoteSettings?, configId: String?) {
        // A null id never matches, so it is always processed. A null data with an id other than
        // "Connection failed" still falls through and reapplies the current remoteSettings.
        if (configId != null && configId == remoteConfigId) return

        remoteConfigId = configId

        if (data == null) {
            // The failure id only reposts the listener task and skips completeInit; since the id
            // was already stored, a repeated failure returns at the first check.
            if (configId == "Connection failed") {
                if (preloadCache.head != null) {
                    TaskHandler.postDelayed(0L, InitTask(this, 15, null, 6))
                }
                return
            }
        } else {
            if (SdkManager.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Initialization: apply new remote configuration")
            if (SdkManager.isTestMode()) {
                remoteSettings.merge(data)
            } else {
                remoteSettings = data
            }
        }

        with(remoteSettings) {
            // Zero or negative timeouts leave the SdkManager value unchanged.
            if (requestTimeout > 0) {
                SdkManager.requestTimeout = requestTimeout
            }

            val network = SdkManager.network
            if (ip != null) {
                // Only IPv6 addresses contain a colon
                if (ip!!.contains(':')) {
                    network.ipv6 = ip
                } else {
                    network.ipv4 = ip
                }
            }
            if (countryIso3 != null) {
                network.countryIso3 = countryIso3
            } else if (country != null && country!!.isNotEmpty()) {
                try {
                    // Maps a two-letter region to its three-letter code, e.g. "US" gives "USA"; if
                    // the lookup throws, the ISO3 value is cleared rather than left stale.
                    network.countryIso3 = Locale("en", country!!).isO3Country
                } catch (ex: Throwable) {
                    AdsUtils.logWarning(ex, "Convert Country ISO code 2 to 3: ", ex)
                    network.countryIso3 = null
                }
            }
            if (city != null) {
                network.city = city
            }
            if (provider != null) {
                network.provider = provider
            }
            // Tags, segments and features accumulate: entries are added to an existing set, never
            // replacing it.
            tags?.let {
                if (network.tags == null) {
                    network.tags = HashSet()
                }
                network.tags?.addAll(it)
            }
            segments?.let {
                if (network.segments == null) {
                    network.segments = HashSet()
                }
                network.segments?.addAll(it)
            }
            features?.let {
                if (network.features == null) {
                    network.features = HashSet()
                }
                network.features?.addAll(it)
            }

            // Only when neither address is known after applying settings is a background task
            // submitted; a failure to submit is only logged.
            if (network.ipv4 == null && network.ipv6 == null) {
                try {
                    TaskHandler.executor.execute(
                        SdkTask(
                            network,
                            27
                        )
                    )
                } catch (ex: Throwable) {
                    AdsUtils.logWarning(ex, "Call public API to find global IP: ", ex)
                }
            }

            val appSettings = AdsRegistry.settings
            val application = (SdkManager.contextService as ContextService).application
            if (application != null) {
                try {
                    val pref = AdsUtils.getPreferences(application)
                    val editor = pref.edit()

                    // -1 means not sent. remoteLockFlags bits 1, 2 and 4 record which values came from
                    // remote.
                    if (bannerRefresh > -1) {
                        appSettings.bannerInterval = bannerRefresh
                        appSettings.remoteLockFlags = appSettings.remoteLockFlags or 1
                        if (SdkManager.debugMode) Log.println(Log.DEBUG, "CAS.AI", "AdsSettings [Remote Settings] Banner Ads refresh interval changed to ${bannerRefresh} sec")
                    }
                    if (interstitialInterval > -1) {
                        appSettings.interstitialInterval = interstitialInterval
                        appSettings.remoteLockFlags = appSettings.remoteLockFlags or 2
                        if (SdkManager.debugMode) Log.println(Log.DEBUG, "CAS.AI", "AdsSettings [Remote Settings] Interstitial Ads interval changed to ${interstitialInterval} sec")
                    }
                    if (trialAdFreeInterval > -1) {
                        appSettings.trialAdFreeInterval = trialAdFreeInterval
                        appSettings.remoteLockFlags = appSettings.remoteLockFlags or 4
                        if (SdkManager.debugMode) Log.println(Log.DEBUG, "CAS.AI", "AdsSettings [Remote Settings] Trial Ad Free interval changed to ${trialAdFreeInterval} sec")
                    }
                    // A mode set in memory is persisted, otherwise it is restored from preferences
                    // with -1 as default.
                    if (appSettings.loadingMode > -1) {
                        editor.putInt("pref_load_mode", appSettings.loadingMode)
                    } else {
                        appSettings.loadingMode = pref.getInt("pref_load_mode", -1)
                    }
                    editor.apply()
                } catch (ex: Throwable) {
                    AdsUtils.logWarning(ex, "Edit CAS Prefs failed: ", ex)
                }
            }

            val mediation = SdkManager.mediation
            // Mode is taken from remote only while it still equals 4; in test mode bit 8 is added,
            // so a remote mode of 1 becomes 9.
            if (mediation.mode == 4) {
                mediation.mode = mediationMode
                if (SdkManager.isTestMode()) {
                    mediation.mode = mediation.mode or 8
                }
            }
            // Values outside 0..100 are ignored; for 25, keepRatio = 1 - 0.25 = 0.75.
            if (skipPercent in 0..100) {
                mediation.keepRatio = 1f - skipPercent / 100f
            }
            mediation.applyChanges()

            val privacy = SdkManager.privacy
            privacyPolicy?.let {
                if (SdkManager.debugMode) Log.d("CAS.AI", "Server apply privacy policy: $it")
                privacy.policy = it
            }
            // Bit 0 means consent was sent and bit 1 carries it; applied only while local consent
            // is 0, so flags 0b11 give 1 and 0b01 give 2. Bits 2 and 3 do the same for CCPA below.
            if (privacy.userConsent == 0 && (privacyFlags and (1 shl 0)) == (1 shl 0)) {
                privacy.userConsent = if (privacyFlags and (1 shl 1) == 1 shl 1) 1 else 2
            }
            if (privacy.ccpaStatus == 0 && (privacyFlags and (1 shl 2)) == (1 shl 2)) {
                privacy.ccpaStatus = if (privacyFlags and (1 shl 3) == 1 shl 3) 1 else 2
            }
            val flow = SdkManager.consentFlow
            val flowType = consentFlowMode
            flow.flowMode = flowType
            // A pending flow is taken and cleared once. Mode 0 completes it at once with 5 when
            // privacy is restricted, else 4; any other mode presents it on the main thread.
            val queue = flow.pending as ConsentFlow?
            if (queue != null) {
                flow.pending = null
                if (flowType == 0) {
                    flow.complete(if (privacy.isRestricted()) 5 else 4, queue.dismissListener)
                } else {
                    if (SdkManager.isTestMode()) {
                        queue.forceTesting = true
                    }
                    if (SdkManager.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Presented automatically")
                    flow.shown = true
                    TaskHandler.postMain(
                        ConsentFlowTask(
                            27,
                            flow,
                            queue
                        )
                    )
                }
            }
            // Runs for every processed config, including one that arrived with null data.
            completeInit()
        }
    }

    fun completeInit() {
        // When SdkManager defers, the posted task re-enters later and nothing below runs now.
        if (SdkManager.deferUntilReady(InitTask(this, 19, null, 6))) return

        if (SdkManager.isTestMode()) {
            val types = Integer.toString(adTypeFlags, 2)
            Log.println(
                Log.ERROR,
                "CAS.AI",
                "Initialization [3.7.0] complete in TEST AD MODE for enabled placements: $types" +
                        "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\nMake sure you replace these test ad mode to FALSE before publishing your app.\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
        } else {
            val types = Integer.toString(adTypeFlags, 2)
            Log.println(
                Log.DEBUG,
                "CAS.AI",
                "Initialization [3.7.0] complete with id: $appId for enabled placements: $types in ${remoteSettings.country}"
            )
        }

        remoteSettings.applied = true

        val adapters = SdkManager.adapters
        var index = 0
        // index advances for every network, even one without an adapter, so eCPM arrays stay
        // aligned with the networks list. Each adapter keeps the larger of its floor and the
        // remote value per type (0 banner, 1 interstitial, 2 rewarded).
        for (unit in remoteSettings.networks) {
            adapters.findAdapter(unit.networkId)?.let { target ->
                for (type in 0..2) {
                    val ecpm = when (type) {
                        0 -> remoteSettings.bannerEcpm
                        1 -> remoteSettings.interstitialEcpm
                        2 -> remoteSettings.rewardedEcpm
                        else -> null
                    }
                    if (ecpm != null && index < ecpm.size) {
                        target.adTypeECPM[type] = Math.max(ecpm[index], target.adTypeECPM[type])
                    }
                }
                DisabledManager.applyNetworkSettings(unit, remoteSettings, target)
            }
            index++
        }

        (adapters.byNetwork as HashMap<*, *>).forEach { (_, unit) ->
            (unit as MediationAdapter?)?.let { adapter ->
                if (adapter.isEarlyInit()) {
                    // Only adapters that report early init are started here.
                    adapter.initialize()
                }
            }
        }

        // Set before placement and mediation controllers are rebuilt below.
        initialized = true
        var cacheFlags = 0

        // Each format's flag is OR-ed into cacheFlags while the replacement map is built; banner
        // eCPM is passed for every format.
        placementsByType = HashMap<Any, PlacementController>(placementsByType.size).run {
            placementsByType.forEach { (format, group) ->
                cacheFlags = cacheFlags or AdsUtils.formatFlag(format as AdFormat)
                put(format, group.refresh(remoteSettings, remoteSettings.bannerEcpm))
            }
            this
        }

        // With no placements no cache flags are applied.
        if (cacheFlags != 0) {
            AdsUtils.applyCacheFlags(SdkManager.getContext(), cacheFlags)
        }

        interstitialMediation = interstitialMediation.update(remoteSettings, remoteSettings.interstitialEcpm)
        rewardedMediation = rewardedMediation.update(remoteSettings, remoteSettings.rewardedEcpm)

        // Per-network tempData is cleared only after adapters and controllers have been updated.
        for (item in remoteSettings.networks) {
            item.tempData = null
        }

        if (preloadCache.head != null) {
            TaskHandler.postDelayed(0L, InitTask(this, 15, null, 6))
        }
    }

    override fun getManagerId(): String {
        return appId
    }

    override fun addCompleteListener(listener: InitCallback?) {
        // The listener goes through a task on the main handler rather than being called here.
        TaskHandler.main.postDelayed(0, InitTask(this, 16, listener, 4))
    }

    override fun getLoadTracker() = loadTracker

    fun presentInterstitial(loadOptions: Int, activity: Activity, callback: AdCallback?) {
        // When bit 2 is clear, the callback gets error 1002 and nothing is shown.
        if (adTypeFlags and 2 != 2) {
            callback?.onShowFailed(AdsUtils.createError(1002))
            return
        }
        val timeInterval = AdsUtils.interstitialDelayMillis()
        // A positive remaining delay fails with 2001; the log shows whole seconds, so 4500 ms
        // prints 4.
        if (timeInterval > 0) {
            if (SdkManager.debugMode) {
                Log.d("CAS.AI", "Interstitial ad will be available in ${timeInterval / 1000} seconds")
            }
            callback?.onShowFailed(AdsUtils.createError(2001))
        } else {
            // loadOptions travel inside FullscreenContent together with the interstitial
            // controller.
            TaskHandler.post(InitTask(this, 4, FullscreenContent(interstitialMediation, callback).apply { options = loadOptions }, activity, 0))
        }
    }

    override fun showInterstitial(
        activity: Activity,
        callback: InterstitialCallback?
    ) = presentInterstitial(0, activity, callback)
}
