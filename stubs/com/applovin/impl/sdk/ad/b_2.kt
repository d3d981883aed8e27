// Stand-in for AppLovin's ad helper: V hands the value to the wrapped function.
package com.applovin.impl.sdk.ad

import com.applovin.impl.wl

class b_2 {
    companion object {
        @JvmStatic
        fun V(function: j.a_2, value: wl?) = function.apply(value)
    }
}
