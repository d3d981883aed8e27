// Stand-in for ExoPlayer's ProgressiveMediaPeriod state (package-private there): its seek map,
// duration, live flag, data type, ICY headers, whether the stream length is known, its listener,
// and preparation. It has no sample queues, so a seek map alone completes preparation.
package source

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.metadata.icy.IcyHeaders

class ProgressivePeriod(@JvmField val listener: Listener, @JvmField val icyHeaders: IcyHeaders?, @JvmField val isLengthKnown: Boolean) {
    fun interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    @JvmField var seekMap: SeekMap? = null
    @JvmField var durationUs = C.TIME_UNSET
    @JvmField var isLive = false
    @JvmField var dataType = C.DATA_TYPE_MEDIA
    @JvmField var prepared = false

    fun maybeFinishPrepare() {
        if (seekMap != null) prepared = true
    }
}
