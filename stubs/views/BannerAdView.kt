// Stand-in for the ad SDK's public banner view: a frame for the banner, and the app's listener.
package views

import android.content.Context
import android.widget.FrameLayout

open class BannerAdView(context: Context) : FrameLayout(context) {
    fun interface Listener {
        fun onAdViewLoaded(view: BannerAdView)
    }

    @JvmField var adListener: Listener? = null
}
