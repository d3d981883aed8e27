// Stand-in for the ad SDK's public banner view: a frame for the banner, and the app's listener of
// its loads and failures.
package views

import ads.AdError
import android.content.Context
import android.widget.FrameLayout

open class BannerAdView(context: Context) : FrameLayout(context) {
    fun interface Listener {
        fun onAdViewLoaded(view: BannerAdView)

        fun onAdViewFailed(view: BannerAdView, error: AdError) {}
    }

    @JvmField var adListener: Listener? = null
}
