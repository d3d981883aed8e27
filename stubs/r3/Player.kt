// Stand-in for ExoPlayer's player classes: Format (t0_2: sample MIME type n) and the player's
// component listener (ComponentListener: player, the player with its media metadata).
package r3

import com.google.android.exoplayer2.MediaMetadata

class t0_2(@JvmField val n: String?)

class ComponentListener(@JvmField val player: Owner) {
    class Owner(@JvmField var mediaMetadata: MediaMetadata)
}
