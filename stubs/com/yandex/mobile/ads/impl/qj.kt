// Stand-in for Yandex's cache writer and its progress listener (a_2).
package com.yandex.mobile.ads.impl

class qj {
    interface a_2 {
        fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long)
    }
}
