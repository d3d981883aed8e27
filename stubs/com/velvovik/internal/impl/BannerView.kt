// Stand-in for the ad SDK's banner view: the content it shows, its load state, showing the content
// once ready, and its destruction.
package com.velvovik.internal.impl

import android.content.Context
import com.velvovik.internal.content.BannerContent
import views.BannerAdView
import java.util.concurrent.atomic.AtomicBoolean

class BannerView(context: Context) : BannerAdView(context) {
    @JvmField var content: BannerContent? = null
    @JvmField val loading = AtomicBoolean(false)
    @JvmField var pendingLoad = false
    @JvmField var destroyed = false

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
