// Stand-in for the ad SDK's adapter of one ad network: its eCPM floor per ad type (banner,
// interstitial, rewarded), its start-up and who waits for it, and the agents it makes for ad
// formats. The networks themselves are not here: start-up has nothing to do, and no format is
// supported.
package com.velvovik.mediation

import android.content.Context
import com.velvovik.internal.RemoteSettings
import com.velvovik.internal.impl.AppOpenAdImpl
import com.velvovik.internal.impl.DispatchRunnable
import com.velvovik.sdk.base.TaskScheduler

open class MediationAdapter(@JvmField val name: String) {
    @JvmField val adTypeECPM = FloatArray(3)
    @JvmField var earlyInit = false
    @JvmField var settings: RemoteSettings.Network? = null
    /** 0 once initialized, 52 after a failed start-up, -1 before any. */
    @JvmField var initStatus = -1
    @JvmField var errorMessage: String? = null
    @JvmField var initListeners: MutableList<MediationInitListener>? = null
    private var initialized = false

    fun isEarlyInit() = earlyInit
    open fun isInitialized() = initialized

    /** Starts the network; the result (no error here) reaches the waiting listeners on the main thread. */
    open fun initialize() {
        initialized = true
        TaskScheduler.post(DispatchRunnable(3, this, null))
    }

    fun initialize(listener: MediationInitListener) {
        (initListeners ?: ArrayList<MediationInitListener>().also { initListeners = it }).add(listener)
        initialize()
    }

    /** The agent that loads app-open ads of the unit for the ad, or null when the network has none. */
    open fun initAppOpenAd(adUnitId: String, ad: AppOpenAdImpl): AppOpenAdAgent? = null

    open fun initMainFromSecondProcess(context: Context) {}
}
