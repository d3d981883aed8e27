// Stand-in for InMobi's internal media types under their merged names (see
// com/inmobi/ads/InMobiBanner.kt): no InMobi ad is ever requested here.
package com.inmobi.media

class a1_2 {
    companion object {
        @JvmStatic fun b(source: g_2?, message: String?) {}
    }
}

class g_2

class i8_2

class vc_2
