// Stand-in for Yandex's download helper: b records the item and its state.
package com.monetization.ads.exo.offline

import com.yandex.mobile.ads.impl.nf1

class c_2 {
    @JvmField
    var item: nf1? = null

    @JvmField
    var state = 0

    companion object {
        @JvmStatic
        fun b(helper: c_2, value: nf1?, state: Int) {
            helper.item = value
            helper.state = state
        }
    }
}
