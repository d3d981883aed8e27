// Stand-in for AppLovin's merged click listener: kind 12 is the layout engine's error counter,
// whose click shows the error details.
package com.applovin.mediation.nativeAds

import android.view.View

class a_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 12) (target as y8.g_2).a(true)
    }
}
