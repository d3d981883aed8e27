// Stand-in for the ad SDK's adapter of one ad network: its eCPM floor per ad type (banner,
// interstitial, rewarded) and its start-up. The networks themselves are not here.
package com.velvovik.mediation

import android.content.Context
import com.velvovik.internal.RemoteSettings

open class MediationAdapter(@JvmField val net: String) {
    @JvmField val adTypeECPM = FloatArray(3)
    @JvmField var earlyInit = false
    @JvmField var settings: RemoteSettings.Network? = null
    private var initialized = false

    fun isEarlyInit() = earlyInit
    fun isInitialized() = initialized

    open fun initialize() {
        initialized = true
    }

    open fun initMainFromSecondProcess(context: Context) {}
}
