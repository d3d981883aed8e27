// Stand-in for the ad SDK's ad types, each with its bit in the manager's ad-type mask.
package ads

enum class AdType(private val bit: Int) {
    Banner(1), Interstitial(2), Rewarded(4), AppOpen(16);

    fun flag(): Int = bit
}
