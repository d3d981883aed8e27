// Stand-in for an InMobi view watcher that re-checks its ad view on every layout pass; no InMobi
// ad is served here, so it only counts the passes it is told of.
package com.inmobi.media

class gb_2 {
    @JvmField var layoutPasses = 0

    companion object {
        @JvmStatic
        fun b(watcher: gb_2) {
            watcher.layoutPasses++
        }
    }
}
