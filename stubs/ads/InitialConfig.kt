// Stand-in for the ad SDK's initialization result: the error (null on success), the manager,
// the user's country and whether consent is required.
package ads

class InitialConfig(
    @JvmField val error: String?,
    @JvmField val manager: AdsInitializer,
    @JvmField val countryCode: String?,
    @JvmField val isConsentRequired: Boolean
)
