/*
 * Registers fake decoders with Robolectric's codec list and codec shadows so that tests can create
 * real MediaCodec objects by name. Every registration advertises the same 16 by 16 video/avc
 * format, which tests also use to configure the codecs they create.
 */
package app.media.codec

import android.media.MediaCodecInfo
import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodec.CodecConfig.Codec
import org.robolectric.shadows.ShadowMediaCodecList

/** Registers a decoder with Robolectric's codec shadows: each output byte is its input byte + 1. */
object TestCodecs {
    /**
     * Used both as the advertised capability and as the configuration format, so the configure
     * calls in tests match the registered codec.
     */
    val format: MediaFormat = MediaFormat.createVideoFormat("video/avc", 16, 16)

    /**
     * A caller can pass its own Codec callbacks, for example one that fails in onConfigured.
     */
    fun register(name: String, codec: Codec = Codec { i, o -> while (i.hasRemaining()) o.put((i.get() + 1).toByte()) }): MediaCodecInfo {
        val info = MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
            .newBuilder().setMediaFormat(format).setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build()
        ShadowMediaCodecList.addCodec(info)
        // The shadow codec gets 64-byte input and output buffers.
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(64, 64, codec))
        return info
    }
}
