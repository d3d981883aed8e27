// Stand-in for the ad SDK's agent of one network's app-open ad: the unit it loads, the network and
// revenue of its impression, and its load. No network is here to fill the request, so a load ends
// with "No Fill".
package com.velvovik.mediation

import ads.AdContentInfo
import ads.AdError
import android.content.Context
import com.velvovik.internal.impl.AppOpenAdImpl

open class AppOpenAdAgent(
    override val network: String,
    @JvmField val adUnitId: String,
    @JvmField val ad: AppOpenAdImpl
) : AdContentInfo {
    override var cpm = 0.0

    open fun load(context: Context) = ad.failLoad(AdError(3))
}
