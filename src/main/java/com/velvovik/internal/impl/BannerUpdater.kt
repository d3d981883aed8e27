/*
 * Applies one banner load outcome to a view when run. It first disposes of any previous content,
 * then either reports the error or installs the new content and calls onAdReady.
 */
package com.velvovik.internal.impl

import ads.AdError
import com.velvovik.internal.content.BannerContent
import com.velvovik.sdk.base.TaskScheduler
import helpers.Helpers
import views.BannerAdView

class BannerUpdater(
    val bannerView: BannerView,
    val previousAd: BannerContent? = null,
    val error: AdError? = null,
    val destroyOnError: Boolean = false,
    val nextAd: BannerContent? = null
) : Runnable {

    override fun run() {
        val view = bannerView

        val previous = previousAd
        if (previous != null) {
            // Previous content is detached, unlinked from its listener and handed to SdkTask for
            // disposal.
            previous.detach(view)
            previous.listenerRef.target = null
            TaskScheduler.execute(SdkTask(previous, 22))
        }

        // On error the view's content is left unchanged. The view is destroyed only when
        // requested; otherwise the app's listener is told of the failure.
        if (error != null) {
            if (destroyOnError) {
                view.destroy()
            } else if (view.adListener != null) {
                view.adListener!!.onAdViewFailed(view, error)
            }
            return
        }

        var ad = nextAd
        // Without nextAd, the view's current content is applied again.
        if (ad == null) {
            ad = view.content
        }
        if (ad != null) {
            view.loading.set(false)

            val current = view.content
            if (current != null && current != ad) {
                val agent = ad.agent
                val sameAgent = current.agent == agent
                val ref = current.listenerRef
                // Content from the same agent is only cancelled and unlinked; content from another
                // agent is also detached and disposed of, as previousAd is.
                if (sameAgent) {
                    current.cancel()
                    ref.target = null
                } else {
                    current.detach(view)
                    ref.target = null
                    TaskScheduler.execute(SdkTask(current, 22))
                }
            }

            view.content = ad
            view.pendingLoad = false
            // Clears bit value 2 in flags, so flags 3 becomes 1.
            ad.flags = ad.flags and 2.inv()
            // If a listener is set and the view is not a BannerAdView, the cast throws; the error
            // is logged so onAdReady still runs.
            try {
                if (view.adListener != null) {
                    view as BannerAdView
                }
            } catch (e: Throwable) {
                Helpers.logError(e, "BannerView On Banner ready: ", e)
            }
            view.onAdReady()
        }
    }
}
