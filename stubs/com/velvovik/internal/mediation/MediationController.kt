// Stand-in for the ad SDK's waterfall of one full-screen ad type: its eCPM floors per network.
package com.velvovik.internal.mediation

import ads.AdType
import ads.AdsInitializer
import com.velvovik.internal.RemoteSettings

class MediationController(
    @JvmField val type: AdType,
    @JvmField val settings: RemoteSettings,
    @JvmField val ecpm: FloatArray,
    previous: MediationController?
) {
    @JvmField var manager: AdsInitializer? = previous?.manager

    /** The controller for a new configuration, kept by the same manager. */
    fun update(settings: RemoteSettings, ecpm: FloatArray?) =
        MediationController(type, settings, ecpm ?: FloatArray(0), this)
}
