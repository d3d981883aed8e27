// Stand-in for the ad SDK's registry: the current manager and the app's ad settings.
package core

import ads.AdsInitializer
import com.velvovik.internal.impl.AdsSettings

object AdsRegistry {
    @JvmField var manager: AdsInitializer? = null
    @JvmField val settings = AdsSettings()
}
