// Stand-in for the ad SDK's callback of an ad load.
package loading

import ads.AdError

interface LoadCallback {
    fun onAdLoaded()
    fun onFailed(error: AdError)
}
