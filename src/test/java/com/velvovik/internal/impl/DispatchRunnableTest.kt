/*
 * Runs DispatchRunnable directly, one test per group of case numbers, and checks the side effects
 * each case has on the object it is given. The cases cover adapter init results, pending
 * playback-info updates, player messages, player and analytics events, audio-track release, DRM
 * session pre-acquisition, seek maps and date-format errors. Each runnable is built as
 * DispatchRunnable(kind, target, argument) and run on the calling thread. Where a case posts work,
 * the main looper is idled, or the work goes to another thread's looper.
 */
package com.velvovik.internal.impl

import android.media.*
import android.os.HandlerThread
import android.os.Looper
import android.view.ContextThemeWrapper
import com.google.android.exoplayer2.util.ConditionVariable
import audio.AudioSinkImpl
import com.google.android.exoplayer2.*
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.android.exoplayer2.source.SinglePeriodTimeline
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.datepicker.*
import com.google.android.material.textfield.TextInputLayout
import com.velvovik.mediation.*
import drm.*
import kitchen.digital.weight.scales.helper.recipebook.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.*
import source.ProgressivePeriod
import util.NetworkObserver
import video.VideoEventDispatcher
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.*
import java.util.concurrent.Executors

/** DispatchRunnable by purpose; cases 0 and 1 run in AppOpenAdImplTest's load. */
@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val app = SdkTestSupport.app()
    private val main = Looper.getMainLooper()
    /**
     * An empty starting info for players whose own timeline does not matter to the case.
     */
    private val emptyInfo = PlaybackInfo(Timeline.EMPTY, MediaPeriodId(Any()), 0, 0)

    @Test
    fun adapterInitResultTellsListenersAndRetriesWhileNotInitialized() {
        val heard = ArrayList<String?>()
        val adapter = MediationAdapter("Net")
        adapter.initListeners = mutableListOf(object : MediationInitListener {
            override fun onMediationInitialized(wrapper: MediationAdapter) { heard.add(wrapper.errorMessage) }
        })
        // Case 3 reports the message to each init listener at once and sets initStatus to 52. A
        // second report, with no message, follows only after the main looper is idled for 30
        // seconds; after it the status is 0 and the listener list is dropped.
        DispatchRunnable(3, adapter, "boom").run()
        assertEquals(52, adapter.initStatus)
        shadowOf(main).idleFor(Duration.ofSeconds(30))
        assertEquals(listOf("boom", null), heard)
        assertEquals(0, adapter.initStatus)
        assertNull(adapter.initListeners)
        val broken = MediationAdapter("Broken")
        // Reporting no message for a plain adapter leaves the logic-error text below in its
        // errorMessage.
        DispatchRunnable(3, broken, null).run()
        assertEquals("Adapter logic error. Override isInitialized is wrong!", broken.errorMessage)
    }

    @Test
    fun playbackInfoIsAppliedOnceEveryOperationIsAcknowledged() {
        val applied = ArrayList<Any>()
        val player = object : PlayerImpl(emptyInfo, main) {
            override fun updatePlaybackInfo(info: PlaybackInfo, timelineChangeReason: Int, playWhenReadyChangeReason: Int,
                positionDiscontinuity: Boolean, discontinuityReason: Int, discontinuityWindowStartPositionUs: Long) {
                applied.addAll(listOf(positionDiscontinuity, discontinuityReason, discontinuityWindowStartPositionUs))
            }
        }
        player.mediaSourceHolderSnapshots.add(MediaSourceHolderSnapshot(Any(), Timeline.EMPTY))
        // Two acknowledgements are outstanding and each update below carries one, so only the
        // second brings the count to 0 and applies the info.
        player.pendingOperationAcks = 2
        val child = SinglePeriodTimeline(9_000_000, 9_000_000, -500_000, 0, true, false, false, null, MediaItem.EMPTY)
        val info = PlaybackInfo(PlaylistTimeline(arrayOf(child)), MediaPeriodId(child.getUidOfPeriod(0)), 0, 2_000_000)
        // The discontinuity flagged by this first update is kept while it waits, and it is still
        // passed on with the second update, which flags none.
        DispatchRunnable(4, player, PlaybackInfoUpdate(info).apply { operationAcks = 1; positionDiscontinuity = true; discontinuityReason = 4 }).run()
        assertTrue(applied.isEmpty())
        DispatchRunnable(4, player, PlaybackInfoUpdate(info).apply { operationAcks = 1 }).run()
        // The period starts 500,000 µs into the window (window position in period −500,000), so
        // the info's period position of 2,000,000 is window position 2,500,000.
        assertEquals(listOf(true, 4, 2_500_000L), applied)
        // Applying also replaces the snapshot's timeline with the child timeline at the same
        // index.
        assertEquals(child, player.mediaSourceHolderSnapshots[0].timeline)
        assertFalse(player.pendingDiscontinuity)
    }

    @Test
    fun playerMessageIsDeliveredAndMarkedProcessedEvenWhenItsTargetFails() {
        val looper = HandlerThread("target").apply { start() }.looper
        val payloads = ArrayList<Any?>()
        // Messages go to their own HandlerThread looper, so delivery can be awaited from this
        // thread.
        fun message(target: PlayerMessage.Target) = PlayerMessage({}, target, Timeline.EMPTY, 0, Clock.DEFAULT, looper).setPayload("p").send()
        val delivered = message { _, payload -> payloads.add(payload) }
        DispatchRunnable(5, PlayerImplInternal(), delivered).run()
        val failing = message { _, _ -> throw ExoPlaybackException.createForUnexpected(RuntimeException()) }
        // When the target throws, case 5 rethrows the failure, with the ExoPlaybackException as
        // its cause.
        val error = runCatching { DispatchRunnable(5, PlayerImplInternal(), failing).run() }.exceptionOrNull()
        assertEquals(listOf("p"), payloads)
        assertTrue(error!!.cause is ExoPlaybackException)
        // Both messages are marked delivered, the failing one too, so nothing waiting on them
        // blocks.
        assertTrue(delivered.blockUntilDelivered() && failing.blockUntilDelivered())
    }

    @Test
    fun playerEventsReachAnalyticsAndPlayerListeners() {
        val events = ArrayList<String>()
        val player = PlayerImpl(emptyInfo, main)
        player.analyticsCollector.listeners.add(object : AnalyticsListener {
            override fun onAudioDecoderReleased(eventTime: EventTime, decoderName: String) { events.add("audio $decoderName") }
            override fun onVideoDecoderReleased(eventTime: EventTime, decoderName: String) { events.add("video $decoderName") }
            override fun onVideoCodecError(eventTime: EventTime, error: Exception) { events.add("error ${error.message}") }
        })
        player.listeners.add(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) { events.add("size ${videoSize.width}") }
        })
        // One component listener feeds both the analytics collector and the player's own
        // listeners; every event below passes through it.
        val listener = PlayerComponentListener(player)
        DispatchRunnable(6, DisabledManager("").apply { eventListener = listener }, "a.dec").run()
        DispatchRunnable(14, VideoEventDispatcher(listener), "v.dec").run()
        DispatchRunnable(16, VideoEventDispatcher(listener), Exception("bad")).run()
        DispatchRunnable(15, VideoEventDispatcher(listener), VideoSize(640, 360)).run()
        // Case 13 hands the observer's current network type to the given listener.
        DispatchRunnable(13, NetworkObserver().apply { networkType = C.NETWORK_TYPE_WIFI }, NetworkTypeObserver.Listener { events.add("network $it") }).run()
        assertEquals(listOf("audio a.dec", "video v.dec", "error bad", "size 640", "network ${C.NETWORK_TYPE_WIFI}"), events)
    }

    @Test
    fun audioTrackReleaseOpensTheLatchAndTheLastOneStopsTheExecutor() {
        val track = AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 1024, AudioTrack.MODE_STREAM)
        val executor = Executors.newSingleThreadExecutor()
        // The release executor and its pending count are static, so the count is set to 2 to cover
        // the two releases below.
        AudioSinkImpl.releaseExecutor = executor
        AudioSinkImpl.pendingReleaseCount = 2
        val latch = ConditionVariable()
        // Each case-7 release opens its latch and lowers the count; the executor survives the
        // first release.
        DispatchRunnable(7, track, latch).run()
        assertTrue(latch.isOpen)
        assertNotNull(AudioSinkImpl.releaseExecutor)
        // The second release brings the count to 0, so the executor is shut down and the field is
        // cleared.
        DispatchRunnable(7, track, ConditionVariable()).run()
        assertTrue(executor.isShutdown)
        assertNull(AudioSinkImpl.releaseExecutor)
    }

    @Test
    fun drmSessionIsAcquiredOnlyWhilePreparedAndNotReleased() {
        val manager = SessionManager().apply { playbackLooper = main }
        val reference = SessionReference(manager, null)
        val format = Format.Builder().setDrmInitData(DrmInitData(DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", ByteArray(1)))).build()
        // prepareCallsCount is still unset here, and the next call is made on a released
        // reference; neither one acquires a session, as the assert after both shows.
        DispatchRunnable(8, reference, format).run()
        manager.prepareCallsCount = 1
        reference.isReleased = true
        DispatchRunnable(8, reference, format).run()
        assertTrue(reference.session == null && manager.preacquiredSessionReferences.isEmpty())
        reference.isReleased = false
        // Only a prepared, unreleased reference acquires a session and is listed in
        // preacquiredSessionReferences; the test checks only that the session's error is set.
        DispatchRunnable(8, reference, format).run()
        assertNotNull(reference.session!!.error)
        assertTrue(reference in manager.preacquiredSessionReferences)
    }

    @Test
    fun seekMapMakesIcyStreamsUnseekableAndUnknownLengthsLive() {
        val refreshed = ArrayList<String>()
        val listener = ProgressivePeriod.Listener { d, s, l -> refreshed.add("$d $s $l") }
        val live = ProgressivePeriod(listener, null, false)
        // An unseekable map of unknown duration makes the period live and prepared. The refresh
        // reports duration TIME_UNSET, then a flag that matches the third constructor argument,
        // then isLive.
        DispatchRunnable(10, live, SeekMap.Unseekable(C.TIME_UNSET)).run()
        assertTrue(live.isLive && live.prepared)
        assertEquals(7, live.dataType)
        val icy = ProgressivePeriod(listener, IcyHeaders(-1, null, null, null, false, -1), true)
        // Icy headers turn the seek map unseekable even though this one claims otherwise, and the
        // known 5,000,000 µs duration keeps the period from being live.
        val seekable = object : SeekMap.Unseekable(5_000_000) {
            override fun isSeekable() = true
        }
        DispatchRunnable(10, icy, seekable).run()
        assertFalse(icy.seekMap!!.isSeekable || icy.isLive)
        assertEquals(1, icy.dataType)
        assertEquals(listOf("${C.TIME_UNSET} false true", "5000000 true false"), refreshed)
    }

    @Test
    fun invalidDateFormatErrorShowsThreeLinesWithNoBreakingSpaces() {
        // TextInputLayout needs a MaterialComponents theme to build its error view.
        val layout = TextInputLayout(ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light))
        var invalid = 0
        val format = SimpleDateFormat("d MMM yyyy", Locale.US)
        val picker = object : h_2(layout, format) {
            override fun onInvalidDate() { invalid++ }
        }
        // Case 17 puts into the layout an error built from the pattern and a sample date, and
        // calls onInvalidDate once.
        DispatchRunnable(17, picker, "d MMM yyyy").run()
        val lines = layout.error.toString().split("\n")
        assertEquals(3, lines.size)
        // Spaces in the pattern and in the sample date become no-break spaces, so neither one
        // wraps across lines.
        assertTrue(lines[1].contains("d\u00a0MMM\u00a0yyyy"))
        assertTrue(lines[2].contains(format.format(Date(h0_2.f().timeInMillis)).replace(' ', '\u00a0')))
        assertEquals(1, invalid)
    }
}
