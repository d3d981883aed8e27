// Stand-in for Vungle's visibility tracker: only the pre-draw hook, which asks for a check.
package com.vungle.ads.internal

class k0_2 {
    @JvmField
    var checkPending = false

    companion object {
        @JvmStatic
        fun a(tracker: k0_2): Boolean {
            tracker.checkPending = true
            return true
        }
    }
}
