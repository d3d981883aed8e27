// Stand-in for a merged listener of the ad SDK, picked by kind: 4 takes a Google ad's paid event
// for an app-open agent (the value in micros per impression gives its cpm) and tells the app-open
// ad.
package com.velvovik.adapters.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.velvovik.internal.impl.AppOpenAdImpl
import com.velvovik.mediation.AppOpenAdAgent

class AdMobPaidListener(private val kind: Int, private val agent: AppOpenAdAgent, private val ad: AppOpenAdImpl) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        agent.cpm = value.valueMicros / 1000.0
        ad.onAdRevenuePaid(agent)
    }
}
