// Stand-in for the ad SDK's content of one banner: the network agent that loaded it, its ad view
// and state flags, and the reference through which it reports to the banner view showing it.
package com.velvovik.internal.content

import android.view.View
import android.view.ViewGroup

open class BannerContent(@JvmField val agent: Any?, @JvmField val view: View?) : Disposable {
    class ListenerRef {
        @JvmField var target: Any? = null
    }

    @JvmField val listenerRef = ListenerRef()
    @JvmField var flags = 0
    @JvmField var cancelled = false
    @JvmField var disposed = false

    fun detach(parent: ViewGroup) {
        view?.let(parent::removeView)
    }

    fun cancel() {
        cancelled = true
    }

    override fun dispose() {
        disposed = true
        (view?.parent as ViewGroup?)?.removeView(view)
    }
}
