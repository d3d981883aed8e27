// Stand-in for a merged runnable of the ad SDK's mediation, picked by kind: 2 starts an adapter
// again after a failed start-up.
package com.velvovik.mediation

class MediationRunnable(private val kind: Int, private val adapter: MediationAdapter) : Runnable {
    override fun run() = adapter.initialize()
}
