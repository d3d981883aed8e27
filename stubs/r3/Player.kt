// Stand-in for ExoPlayer's player classes: Format (t0_2: sample MIME type n) and the player's
// listener hub (g0_2: b the player with its media metadata J).
package r3

import com.google.android.exoplayer2.MediaMetadata

class t0_2(@JvmField val n: String?)

class g0_2(@JvmField val b: Owner) {
    class Owner(@JvmField var J: MediaMetadata)
}
