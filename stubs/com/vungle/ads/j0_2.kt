// Stand-in for a Vungle native ad: a records the impression on the given view.
package com.vungle.ads

import android.view.View

class j0_2 {
    @JvmField
    var impressionView: View? = null

    companion object {
        @JvmStatic
        fun a(ad: j0_2, view: View?) {
            ad.impressionView = view
        }
    }
}
