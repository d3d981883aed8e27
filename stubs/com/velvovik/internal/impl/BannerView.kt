// Stand-in for the ad SDK's banner view: the content it shows, its load state, its load for a
// manager (no network fills it), showing the content once ready, and its destruction.
package com.velvovik.internal.impl

import adnetwork.AdListener
import ads.AdError
import ads.AdType
import ads.AdsInitializer
import android.content.Context
import com.velvovik.sdk.base.TaskScheduler
import com.velvovik.internal.content.BannerContent
import views.BannerAdView
import java.util.concurrent.atomic.AtomicBoolean

class BannerView(context: Context) : BannerAdView(context) {
    @JvmField var content: BannerContent? = null
    @JvmField val loading = AtomicBoolean(false)
    @JvmField var pendingLoad = false
    @JvmField var destroyed = false
    @JvmField var manager: AdsInitializer? = null

    /** The placement's listener, told of the view's loads. */
    @JvmField var listener: AdListener? = null

    /**
     * Asks the manager's networks for a banner. None is here to fill it, so the listener hears
     * "No Fill" ("Manager is disabled" without banners) and the view is settled with that error.
     */
    fun load() {
        val error = AdError(if (manager?.isEnabled(AdType.Banner) == true) 3 else 1002)
        TaskScheduler.post {
            listener?.onAdError(error.message)
            BannerUpdater(this, error = error).run()
        }
    }

    /** Shows the current content and tells the app's listener. */
    fun onAdReady() {
        val ad = content ?: return
        ad.listenerRef.target = this
        ad.view?.let { if (it.parent == null) addView(it) }
        adListener?.onAdViewLoaded(this)
    }

    fun destroy() {
        destroyed = true
        content?.let {
            it.detach(this)
            it.dispose()
        }
        content = null
        adListener = null
    }
}
