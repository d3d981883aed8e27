// Stand-in for the ad SDK's full-screen ad request: the waterfall to show from and who is told.
package com.velvovik.internal.content

import ads.AdCallback
import com.velvovik.internal.mediation.MediationController

class FullscreenContent(@JvmField val controller: MediationController, @JvmField val callback: AdCallback?) {
    @JvmField var options = 0
}
