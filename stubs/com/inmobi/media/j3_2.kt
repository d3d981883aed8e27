// Stand-in for InMobi's visibility tracker: only the pre-draw hook, which asks for a check.
package com.inmobi.media

class j3_2 {
    @JvmField
    var checkPending = false

    companion object {
        @JvmStatic
        fun a(tracker: j3_2): Boolean {
            tracker.checkPending = true
            return true
        }
    }
}
