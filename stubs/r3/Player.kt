// Stand-in for ExoPlayer's player classes: Player.Listener (f2_2), MediaMetadata (l1), DeviceInfo
// (o_2), Format (t0_2: sample MIME type n) and the player's listener hub (g0_2: b the player with
// its media metadata J).
package r3

import com.google.android.exoplayer2.MediaMetadata

typealias f2_2 = com.google.android.exoplayer2.Player.Listener
typealias l1 = MediaMetadata
typealias o_2 = com.google.android.exoplayer2.DeviceInfo

class t0_2(@JvmField val n: String?)

class g0_2(@JvmField val b: Owner) {
    class Owner(@JvmField var J: MediaMetadata)
}
