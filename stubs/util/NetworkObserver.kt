// Stand-in for ExoPlayer's NetworkTypeObserver state: the network type, kept under its lock.
package util

import com.google.android.exoplayer2.C

class NetworkObserver {
    @JvmField val lock = Any()
    @JvmField var networkType = C.NETWORK_TYPE_UNKNOWN
}
