// Stand-in for AppLovin's ad helper: V hands the value to the wrapped function.
package com.applovin.impl.sdk.ad

import androidx.arch.core.util.Function
import com.applovin.impl.wl

class b_2 {
    companion object {
        @JvmStatic
        fun V(function: Function<Any?, Any?>, value: wl?) = function.apply(value)
    }
}
