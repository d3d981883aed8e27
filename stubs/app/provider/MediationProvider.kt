// Stand-in for the ad SDK's entry point to the current mediation manager.
package app.provider

import ads.AdsInitializer
import core.AdsRegistry

object MediationProvider {
    @JvmStatic
    fun getManager(): AdsInitializer = AdsRegistry.manager ?: error("The ads SDK is not initialized")
}
