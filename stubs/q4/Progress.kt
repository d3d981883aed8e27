// Stand-in for ExoPlayer's progress plumbing: the source (s_2) with its listener e, and the player
// side (j_2: latest progress d, last duration k, handler h).
package q4

import android.os.Handler

class s_2(@JvmField val e: Any?)

class j_2(@JvmField val h: Handler?) {
    @JvmField
    val d = Progress()

    @JvmField
    var k = -1L

    class Progress {
        @JvmField
        var a = 0L

        @JvmField
        var b = 0f
    }
}
