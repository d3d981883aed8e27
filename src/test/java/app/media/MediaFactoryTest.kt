/*
 * Exercises the many jobs of MediaFactory under Robolectric shadows. It creates codec adapters and
 * releases the codec when configuration fails, picks subtitle decoders by MIME type, parses JSON
 * reports and opens HTTP GET connections. It also checks what the other constructor kinds and the
 * remaining methods return. Codecs come from TestCodecs, which registers them with the shadow
 * codec list.
 */
package app.media

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import app.media.codec.Configuration
import app.media.codec.TestCodecs
import com.google.android.exoplayer2.Format
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodec
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class MediaFactoryTest {
    /**
     * A shadow that counts calls to native_release, so the test can see that a failed codec was
     * released.
     */
    @Implements(MediaCodec::class)
    class ReleaseCounter : ShadowMediaCodec() {
        @Implementation protected fun native_release() { releases++ }
        /**
         * The counter lives in a companion object and persists across tests, so checks compare it
         * to its value before the call.
         */
        companion object { var releases = 0 }
    }

    @Test
    @Config(shadows = [ReleaseCounter::class])
    fun createAdapterStartsCodecOrReleasesIt() {
        // Every adapter is created from the shared test format, with no surface and no crypto.
        fun create(info: MediaCodecInfo) = MediaFactory().createAdapter(Configuration(info, TestCodecs.format, null, null))
        // An input buffer index of 0 shows that the new codec was already started.
        assertEquals(0, create(TestCodecs.register("test.ok")).dequeueInputBufferIndex())
        val bad = TestCodecs.register("test.bad", object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) {}
            override fun onConfigured(f: MediaFormat?, s: Surface?, c: MediaCrypto?, flags: Int) = throw IllegalStateException()
        })
        // This codec fails in onConfigured, so createAdapter throws and must release the codec
        // exactly once.
        val released = ReleaseCounter.releases
        assertThrows(IllegalStateException::class.java) { create(bad) }
        assertEquals(released + 1, ReleaseCounter.releases)
    }

    @Test
    fun createDecoderServesSupportedTypes() {
        val names = mapOf("application/dvbsubs" to "DvbDecoder", "application/pgs" to "PgsDecoder",
            "application/x-mp4-vtt" to "Mp4WebvttDecoder", "text/vtt" to "WebvttDecoder",
            "application/x-quicktime-tx3g" to "Tx3gDecoder", "text/x-ssa" to "SsaDecoder",
            "application/x-mp4-cea-608" to "Cea608Decoder", "application/cea-608" to "Cea608Decoder",
            "text/x-exoplayer-cues" to "ExoplayerCuesDecoder", "application/cea-708" to "Cea708Decoder",
            "application/x-subrip" to "SubripDecoder", "application/ttml+xml" to "TtmlDecoder")
        val factory = MediaFactory()
        for ((mime, name) in names) {
            val format = Format.Builder().setSampleMimeType(mime)
                .setInitializationData(if (mime == "application/dvbsubs") listOf(byteArrayOf(0, 1, 0, 2)) else null).build()
            assertTrue(mime, factory.supportsFormat(format))
            assertEquals(name, factory.createDecoder(format).name)
        }
        for (mime in listOf("text/plain", null)) {
            val format = Format.Builder().setSampleMimeType(mime).build()
            assertFalse(factory.supportsFormat(format))
            val error = assertThrows(IllegalArgumentException::class.java) { factory.createDecoder(format) }
            // The message names the MIME type as given, so the null type prints as "null".
            assertEquals("Attempted to create decoder for unsupported MIME type: $mime", error.message)
        }
    }

    @Test
    fun parseOneDtReportsBadJson() {
        // Each result is flattened to its refresh time and value, separated by a space.
        fun parse(json: String?) = MediaFactory.parseOneDt(json).let { "${it.refreshTime} ${it.value}" }
        assertEquals("60 v1", parse("""{"data":{"propertyName":"ONEDTID","propertyValue":"v1","refreshTime":60}}"""))
        // The property name matches regardless of case. When refreshTime is missing it comes back
        // as -1.
        assertEquals("-1 v2", parse("""{"data":{"propertyName":"onedtid","propertyValue":"v2"}}"""))
        // Any other property name gives an empty value.
        assertEquals("-1 ", parse("""{"data":{"propertyName":"other","propertyValue":"v3"}}"""))
        assertEquals("-1 ", parse(null))
        // A null input is logged as empty. Malformed JSON is logged as a failed parse and is also
        // the one case sent to ErrorReporter.
        assertEquals("-1 ", parse("{"))
        assertEquals("ONE_DT_PARSE_ERROR", ShadowLog.getLogsForTag("ErrorReporter").single().msg)
        assertEquals(listOf("OneDTParser : empty one dt", "OneDTParser : failed parse one dt"),
            ShadowLog.getLogsForTag("Logger").map { it.msg })
    }

    @Test
    fun openGetConnectionSendsGet() {
        var method: String? = null
        // Port 0 makes the server listen on any free loopback port. The handler records the
        // request method and answers 200 with no body.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { method = it.requestMethod; it.responseHeaders.add("Connection", "close"); it.sendResponseHeaders(200, -1); it.close() }
        server.start()
        val address = "http://localhost:${server.address.port}/onedt"
        assertEquals(200, MediaFactory.openGetConnection(address).connection.responseCode)
        assertEquals("GET", method)
        server.stop(0)
        // Once the server has stopped, the call itself throws, so openGetConnection must connect
        // before returning.
        assertThrows(IOException::class.java) { MediaFactory.openGetConnection(address) }
    }

    @Test
    fun otherJobsAnswerAsWritten() {
        // Kinds 23 to 28 and 1 each build a different collection. The two-argument form built with
        // 23 gives a TreeMap, the same type that kind 1 gives.
        val kinds = listOf(23, 24, 25, 26, 27, 28, 1).map { MediaFactory(it) } + MediaFactory(23, 0)
        assertEquals("TreeSet LinkedHashSet ArrayDeque ArrayList ConcurrentSkipListMap ConcurrentHashMap TreeMap TreeMap",
            kinds.joinToString(" ") { it.construct().javaClass.simpleName })
        val f = MediaFactory()
        // map hands its argument back, and none of the feature queries is supported or required.
        assertEquals("500 true false false false false", listOf(f.map(500L), f.isFeatureSupported("secure-playback", "video/avc", null),
            f.isFeatureSupported("secure-playback", "video/hevc", null), f.isFeatureSupported("tunneled-playback", "video/avc", null),
            f.isFeatureRequired("secure-playback", null), f.secureDecodersExplicit()).joinToString(" "))
        TestCodecs.register("test.listed")
        // The last codec registered appears at the end of the factory's codec list.
        assertEquals("test.listed", f.getCodecInfoAt(f.codecCount - 1).name)
        // A null list and an empty list pass through apply unchanged, while a list with an element
        // throws.
        assertEquals(listOf(null, emptyList<Any>()), listOf(f.apply(null), f.apply(emptyList<Any>())))
        assertThrows(NullPointerException::class.java) { f.apply(listOf(1)) }
        assertEquals("0.0 1.0 true false", "${f.startDelayProgress} ${f.endProgress} ${f.isEmpty} ${f.isValueChanged(0.5f)}")
        // With no keyframes, asking for the current one throws.
        assertThrows(IllegalStateException::class.java) { f.currentKeyframe }
        f.onInitializationCompleted()
        assertEquals("YandexAds Initialized in second process", ShadowLog.getLogsForTag("CAS").single().msg)
    }
}
