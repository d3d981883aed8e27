// Stand-in for a Yandex media item and its listener (b_2).
package com.yandex.mobile.ads.impl

class nf1 {
    interface b_2 {
        fun a(value: nf1?, i: Int)
    }
}
