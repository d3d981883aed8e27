// Stand-in for the ad SDK's initialization listener.
package callbacks

import ads.InitialConfig

fun interface InitCallback {
    fun onInitialized(config: InitialConfig)
}
