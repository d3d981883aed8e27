// Stand-in for Yandex's progressive downloader: a records the download progress in percent.
package com.monetization.ads.exo.offline

class e_2 {
    @JvmField
    var percent = -1f

    companion object {
        @JvmStatic
        fun a(downloader: e_2, contentLength: Long, bytesCached: Long, newBytesCached: Long) {
            downloader.percent = if (contentLength <= 0) -1f else bytesCached * 100f / contentLength
        }
    }
}
