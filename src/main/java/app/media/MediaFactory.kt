/*
 * Gathers several unrelated factory roles in one class. It creates, configures and starts platform
 * MediaCodec instances, picks an ExoPlayer subtitle decoder by sample MIME type, builds empty
 * collections chosen by kind, parses a JSON payload into OneDtInfo, opens HTTP GET connections and
 * lazily builds the Room database singleton. Only construct() reads kind. supportsFormat and
 * createDecoder accept the same MIME types. The keyframe and progress methods return fixed values.
 */
package app.media

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.text.TextUtils
import android.util.Log

import com.example.kitchen.utils.AppDatabase
import com.example.kitchen.utils.MyApp
import com.yandex.mobile.ads.common.InitializationListener

import app.media.codec.CodecList
import app.media.codec.Configuration
import app.media.codec.MediaCodecAdapter
import app.media.codec.MediaCodecAdapterFactory
import app.media.codec.MediaCodecAdapterImpl

import ads.AdsInitializer
import animation.KeyframeSource
import com.google.android.exoplayer2.text.cea.Cea608Decoder
import com.google.android.exoplayer2.text.cea.Cea708Decoder
import com.google.android.exoplayer2.text.dvb.DvbDecoder
import com.google.android.exoplayer2.util.TraceUtil
import errors.ErrorReporter
import errors.ErrorType
import com.google.android.exoplayer2.Format
import functions.Mapper
import instances.InstanceFactory
import keyframes.Keyframe
import logging.Logger
import network.ConnectionResult
import onedt.OneDtInfo
import androidx.room.Room
import com.google.android.exoplayer2.text.pgs.PgsDecoder
import schema.SchemaCallback
import com.google.android.exoplayer2.text.ssa.SsaDecoder
import com.google.android.exoplayer2.text.subrip.SubripDecoder
import com.google.android.exoplayer2.text.ExoplayerCuesDecoder
import com.google.android.exoplayer2.text.SubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleDecoderFactory
import timing.TimeMapper
import com.google.android.exoplayer2.text.ttml.TtmlDecoder
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

import org.json.JSONObject

/**
 * The secondary constructors can only set kind to 1, 4, 5, 6, 11, 12 or 14, and each of these
 * reaches the TreeMap branch of construct(). Values 23 to 28 need the primary constructor: for
 * example, MediaFactory(24).construct() gives a LinkedHashSet.
 */
class MediaFactory(@JvmField var kind: Int) : Mapper, KeyframeSource, InitializationListener, InstanceFactory,
    CodecList, MediaCodecAdapterFactory, SubtitleDecoderFactory, TimeMapper {

    // Only the kinds 5, 6, 11 and 12 are kept, every other value becomes 4.
    constructor(kind: Int, extra: Int) : this(
        when (kind) {
            5 -> 5
            6 -> 6
            11 -> 11
            12 -> 12
            else -> 4
        }
    )

    constructor() : this(1)

    constructor(owner: Any?) : this(14)

    companion object {

        // Returns OneDtInfo(refreshTime, propertyValue) only when a data object has a propertyName
        // equal to onedtid, ignoring case. Empty input, a mismatch and a parse failure all return
        // the same fallback, and only the failure is reported. Example: data with propertyName
        // OneDtId, propertyValue x and no refreshTime gives OneDtInfo(-1, x).
        @JvmStatic
        fun parseOneDt(json: String?): OneDtInfo {
            if (TextUtils.isEmpty(json)) {
                Logger.log("%s : empty one dt", "OneDTParser")
                return OneDtInfo(-1L, "")
            }
            try {
                val data = JSONObject(json).optJSONObject("data")
                if (data != null && "onedtid".equals(data.optString("propertyName", ""), ignoreCase = true)) {
                    val propertyValue = data.optString("propertyValue", "")
                    val refreshTime = data.optLong("refreshTime", -1L)
                    return OneDtInfo(refreshTime, propertyValue)
                }
            } catch (e: Exception) {
                ErrorReporter.report(ErrorType.ONE_DT_PARSE_ERROR, e)
                Logger.log("%s : failed parse one dt", "OneDTParser")
            }
            return OneDtInfo(-1L, "")
        }

        // Creation is timed in a trace section named after the codec. createByCodecName throws
        // IOException when the named codec cannot be created.
        @JvmStatic
        @Throws(IOException::class)
        fun createMediaCodec(config: Configuration): MediaCodec {
            val codecName = config.codecInfo.name
            TraceUtil.beginSection("createCodec:$codecName")
            val mediaCodec = MediaCodec.createByCodecName(codecName)
            TraceUtil.endSection()
            return mediaCodec
        }

        // Connects an HTTP GET and hands the live connection to ConnectionResult unread. The cast
        // throws ClassCastException for schemes that do not yield an HttpURLConnection. Because
        // connect() does network I/O, this must not run on Android's main thread.
        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(address: String): ConnectionResult {
            val connection = URL(address).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return ConnectionResult(connection)
        }

        // The !! throws NullPointerException until MyApp.manager is assigned, so callers must run
        // after that.
        @JvmStatic
        fun getAdManager(): AdsInitializer {
            return MyApp.manager!!
        }
    }

    override fun map(value: Long): Long {
        return value
    }

    override fun apply(input: Any?): Any? {
        val list = input as List<*>?
        var result: ArrayList<Any?>? = null
        if (list != null) {
            result = ArrayList(list.size)
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                androidx.activity.b_2.x(iterator.next())
                throw NullPointerException()
            }
        }
        return result
    }

    override fun isCachedValueEnabled(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    // Creates an empty collection chosen by the kind.
    override fun construct(): Any {
        // Kinds 23 to 26 give sets, a deque and a list, 27 and 28 give concurrent maps, and any
        // other kind gives a TreeMap. TreeSet and TreeMap need mutually comparable entries, and
        // ConcurrentSkipListMap and ConcurrentHashMap reject null keys and values.
        return when (kind) {
            23 -> TreeSet<Any?>()
            24 -> LinkedHashSet<Any?>()
            25 -> ArrayDeque<Any?>()
            26 -> ArrayList<Any?>()
            27 -> ConcurrentSkipListMap<Any?, Any?>()
            28 -> ConcurrentHashMap<Any?, Any?>()
            else -> TreeMap<Any?, Any?>()
        }
    }

    /**
     * With the start of 0 and end of 1 below, the keyframe source spans the whole progress range
     * and reports no change.
     */
    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    /**
     * True only for the exact pair secure-playback and video/avc, whatever the capabilities. For
     * example, secure-playback with video/hevc gives false.
     */
    override fun isFeatureSupported(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun getStartDelayProgress(): Float {
        return 0.0f
    }

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    @Throws(IOException::class)
    override fun createAdapter(config: Configuration): MediaCodecAdapter {
        // Declared outside the try so the catch blocks can release it. It stays null if
        // createMediaCodec itself throws, hence the ?. calls.
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createMediaCodec(config)
            TraceUtil.beginSection("configureCodec")
            // Flags 0 configures a decoder. Configure must precede start, and the codec goes to
            // MediaCodecAdapterImpl only after both succeed.
            mediaCodec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            mediaCodec.start()
            TraceUtil.endSection()
            return MediaCodecAdapterImpl(mediaCodec)
        } catch (e: IOException) {
            // A failure after creation releases the codec's native resources, then rethrows the
            // exception unchanged.
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * initializationData feeds the DVB, TX3G, SSA and CEA-708 decoders, and accessibilityChannel
     * feeds both CEA decoders. Every type that supportsFormat accepts has a branch here. A null or
     * unlisted MIME type falls through to the IllegalArgumentException.
     */
    override fun createDecoder(format: Format): SubtitleDecoder {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            val channel = format.accessibilityChannel
            val initializationData = format.initializationData
            when (mimeType) {
                "application/dvbsubs" -> return DvbDecoder(initializationData)
                "application/pgs" -> return PgsDecoder()
                "application/x-mp4-vtt" -> return Mp4WebvttDecoder()
                "text/vtt" -> return WebvttDecoder()
                "application/x-quicktime-tx3g" -> return Tx3gDecoder(initializationData)
                "text/x-ssa" -> return SsaDecoder(initializationData)
                "application/x-mp4-cea-608", "application/cea-608" -> return Cea608Decoder(mimeType, channel, Cea608Decoder.MIN_DATA_CHANNEL_TIMEOUT_MS)
                "text/x-exoplayer-cues" -> return ExoplayerCuesDecoder()
                "application/cea-708" -> return Cea708Decoder(channel, initializationData)
                "application/x-subrip" -> return SubripDecoder()
                "application/ttml+xml" -> return TtmlDecoder()
            }
        }
        throw IllegalArgumentException(
            "Attempted to create decoder for unsupported MIME type: " + mimeType
        )
    }

    /**
     * Double-checked locking: the unlocked read serves the common case. The second read, inside
     * the lock on the AppDatabase class, stops a thread that lost the race from building a second
     * instance.
     */
    fun getDatabase(context: Context): AppDatabase {
        val current = AppDatabase.INSTANCE
        if (current != null) {
            return current
        }
        synchronized(AppDatabase::class.java) {
            AppDatabase.INSTANCE?.let { return it }
            // The application context keeps the database from holding the passed Activity or
            // Service alive.
            val applicationContext = context.applicationContext
            val builder =
                Room.databaseBuilder(applicationContext, AppDatabase::class.java, "app_database")
            builder.addCallback(SchemaCallback(1))
            val created = builder.build()
            AppDatabase.INSTANCE = created
            return created
        }
    }

    override fun onInitializationCompleted() {
        Log.v("CAS", "YandexAds Initialized in second process")
    }

    /**
     * A null sample MIME type matches none of these types and gives false.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "text/vtt" == mimeType || "text/x-ssa" == mimeType || "application/ttml+xml" == mimeType
                || "application/x-mp4-vtt" == mimeType || "application/x-subrip" == mimeType
                || "application/x-quicktime-tx3g" == mimeType || "application/cea-608" == mimeType
                || "application/x-mp4-cea-608" == mimeType || "application/cea-708" == mimeType
                || "application/dvbsubs" == mimeType || "application/pgs" == mimeType
                || "text/x-exoplayer-cues" == mimeType
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }
}
