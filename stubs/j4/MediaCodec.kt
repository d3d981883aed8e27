// Stand-in for ExoPlayer's codec selection: MediaCodecUtil.ScoreProvider (y_2), MediaCodecInfo
// (o_2: MIME type b, c() whether it decodes a format), and z_2.b, the alternative MIME type.
package j4

import r3.t0_2

interface y_2 {
    fun b(value: Any): Int
}

class o_2(@JvmField val b: String, private val decodes: (t0_2) -> Boolean) {
    fun c(format: t0_2, secure: Boolean) = decodes(format)
}

object z_2 {
    /**
     * Dolby Vision gets no alternative here, unlike in ExoPlayer.
     */
    fun b(format: t0_2) = if (format.n == "audio/eac3-joc") "audio/eac3" else null
}
