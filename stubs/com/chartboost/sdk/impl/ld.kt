// Stand-in for Chartboost's visibility tracker: only the pre-draw hook, which asks for a check.
package com.chartboost.sdk.impl

class ld {
    @JvmField
    var checkPending = false

    companion object {
        @JvmStatic
        fun f(tracker: ld): Boolean {
            tracker.checkPending = true
            return true
        }
    }
}
