// Stand-in for merged helpers of the ad SDK: a manager that serves no ads (for a second process or
// an invalid id), the adapter lookup by network name, and the hand-over of a network's remote
// settings to its adapter. Also ExoPlayer's audio renderer event dispatcher: eventListener is its
// listener.
package com.velvovik.internal.impl

import ads.AdType
import ads.AdsInitializer
import ads.InterstitialCallback
import android.app.Activity
import callbacks.InitCallback
import com.velvovik.internal.RemoteSettings
import com.velvovik.internal.services.SdkManager
import com.velvovik.mediation.MediationAdapter
import events.EventHub
import utils.AdsUtils

class DisabledManager(@JvmField val managerId: String) : AdsInitializer {
    private val tracker = EventHub(18)
    @JvmField var eventListener: Any? = null

    override fun isEnabled(type: AdType) = false
    override fun getManagerId() = managerId
    override fun addCompleteListener(listener: InitCallback?) {}
    override fun getLoadTracker() = tracker
    override fun showInterstitial(activity: Activity, callback: InterstitialCallback?) {
        callback?.onShowFailed(AdsUtils.createError(1002))
    }

    companion object {
        @JvmStatic
        fun adapterFor(network: String): MediationAdapter =
            SdkManager.adapters.byNetwork.getOrPut(network) { MediationAdapter(network) }

        @JvmStatic
        fun applyNetworkSettings(unit: RemoteSettings.Network, settings: RemoteSettings, adapter: MediationAdapter) {
            adapter.settings = unit
        }
    }
}
