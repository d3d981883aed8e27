// Stand-in for a merged runnable of the ad SDK, picked by kind: 22 disposes an ad content
// (a banner's, see BannerUpdater), 27 would look up the device's public IP address through a
// public web API, which can't be reached here, so the address stays unknown.
package com.velvovik.internal.impl

class SdkTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 22) (target as com.velvovik.internal.content.Disposable).dispose()
    }
}
