// Stand-in for the ad SDK's remote configuration: what the ad server sends at start-up.
// -1 marks an interval or percent that was not sent.
package com.velvovik.internal

class RemoteSettings {
    class Network(@JvmField val networkId: String) {
        @JvmField var tempData: Any? = null
    }

    @JvmField var country: String? = null
    @JvmField var countryIso3: String? = null
    @JvmField var ip: String? = null
    @JvmField var city: String? = null
    @JvmField var provider: String? = null
    @JvmField var tags: Collection<String>? = null
    @JvmField var segments: Collection<String>? = null
    @JvmField var features: Collection<String>? = null
    @JvmField var requestTimeout = 0
    @JvmField var bannerRefresh = -1
    @JvmField var interstitialInterval = -1
    @JvmField var trialAdFreeInterval = -1
    @JvmField var mediationMode = 0
    @JvmField var skipPercent = -1
    @JvmField var privacyPolicy: String? = null
    @JvmField var privacyFlags = 0
    @JvmField var consentFlowMode = 0
    @JvmField var applied = false
    @JvmField var networks: List<Network> = emptyList()
    @JvmField var bannerEcpm: FloatArray? = null
    @JvmField var interstitialEcpm: FloatArray? = null
    @JvmField var rewardedEcpm: FloatArray? = null
    @JvmField var appOpenAdUnitId: String? = null

    /** Takes every value the other configuration sent; unsent ones keep their current value. */
    fun merge(other: RemoteSettings) {
        other.country?.let { country = it }
        other.countryIso3?.let { countryIso3 = it }
        other.ip?.let { ip = it }
        other.city?.let { city = it }
        other.provider?.let { provider = it }
        other.tags?.let { tags = it }
        other.segments?.let { segments = it }
        other.features?.let { features = it }
        if (other.requestTimeout > 0) requestTimeout = other.requestTimeout
        if (other.bannerRefresh > -1) bannerRefresh = other.bannerRefresh
        if (other.interstitialInterval > -1) interstitialInterval = other.interstitialInterval
        if (other.trialAdFreeInterval > -1) trialAdFreeInterval = other.trialAdFreeInterval
        if (other.skipPercent > -1) skipPercent = other.skipPercent
        other.privacyPolicy?.let { privacyPolicy = it }
        if (other.networks.isNotEmpty()) networks = other.networks
        other.bannerEcpm?.let { bannerEcpm = it }
        other.interstitialEcpm?.let { interstitialEcpm = it }
        other.rewardedEcpm?.let { rewardedEcpm = it }
        other.appOpenAdUnitId?.let { appOpenAdUnitId = it }
        mediationMode = other.mediationMode
        privacyFlags = other.privacyFlags
        consentFlowMode = other.consentFlowMode
    }
}
