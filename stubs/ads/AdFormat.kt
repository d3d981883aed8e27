// Stand-in for the ad SDK's placement format: the ad type a placement serves.
package ads

class AdFormat(@JvmField val type: AdType)
