// Stand-in for a merged runnable of the ad SDK, picked by kind: 10 has an app-open ad's agent load
// its ad.
package com.velvovik.internal.impl

import android.content.Context
import com.velvovik.mediation.AppOpenAdAgent

class AppOpenLoadTask(private val ad: AppOpenAdImpl, private val agent: AppOpenAdAgent, private val context: Context, private val kind: Int) : Runnable {
    override fun run() = agent.load(context)
}
