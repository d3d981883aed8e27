// Stand-in for the ad SDK's error: a code and its message.
package ads

import utils.AdsUtils

class AdError(@JvmField val code: Int) {
    val message: String get() = AdsUtils.createError(code)
}
