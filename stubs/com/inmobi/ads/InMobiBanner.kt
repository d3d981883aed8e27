// Stand-in for InMobi's banner, its internal controllers and types that DispatchRunnable hands
// events to. The InMobi SDK is not here and no InMobi ad is ever requested, so these hand-overs have
// nothing to act on.
package com.inmobi.ads

import bannerevents.BannerEvent

class InMobiBanner {
    companion object {
        @JvmStatic fun a(banner: InMobiBanner?, event: BannerEvent?) {}
    }
}

class AdMetaInfo
