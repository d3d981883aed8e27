// Stand-in for an InMobi view watcher that re-checks its ad view on every layout pass; no InMobi
// ad is served here, so it only counts the passes it is told of.
package com.inmobi.media

class AdViewWatcher {
    @JvmField var layoutPasses = 0

    companion object {
        @JvmStatic
        fun onLayoutPass(watcher: AdViewWatcher) {
            watcher.layoutPasses++
        }
    }
}
