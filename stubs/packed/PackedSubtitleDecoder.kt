// Stand-in for ExoPlayer's packed-sample subtitle decoders: with initialization data it is the
// DVB decoder, without it the MP4 WebVTT decoder; every call goes to that decoder.
package packed

import com.google.android.exoplayer2.text.SubtitleDecoder
import com.google.android.exoplayer2.text.dvb.DvbDecoder
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder

class PackedSubtitleDecoder private constructor(decoder: SubtitleDecoder) : SubtitleDecoder by decoder {
    constructor(initializationData: List<ByteArray>) : this(DvbDecoder(initializationData))
    constructor() : this(Mp4WebvttDecoder())
}
