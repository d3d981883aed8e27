// Stand-in for the ad SDK's listener of an adapter's start-up.
package com.velvovik.mediation

interface MediationInitListener {
    fun onMediationInitialized(wrapper: MediationAdapter)
}
