// Stand-in for a Vungle ad: c records the impression on the given view.
package com.vungle.ads

import android.view.View

class r1_2 {
    @JvmField
    var impressionView: View? = null

    companion object {
        @JvmStatic
        fun c(ad: r1_2, view: View?) {
            ad.impressionView = view
        }
    }
}
