/*
 * Runs one of many deferred actions chosen by a numeric type, so a single Runnable class can be
 * posted to schedulers and executors for ad mediation, media playback and a date input field. The
 * creator supplies the type, a target object and an argument. run casts both to the types its
 * branch expects, so a mismatched pair throws ClassCastException when it runs. Ad branches start
 * the app open adapter, fail loads and settle adapter initialization. Player branches apply
 * playback info updates, deliver messages, release audio tracks, acquire DRM sessions, apply seek
 * maps, report network types and send analytics events.
 */
package com.velvovik.internal.impl

import analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import ads.AdError
import android.content.Context
import android.media.AudioTrack
import android.os.Looper
import android.util.Log
import android.widget.RelativeLayout
import com.google.android.exoplayer2.util.ConditionVariable
import audio.AudioSinkImpl
import bannerevents.BannerEvent
import callbacks.PayloadEvent
import com.velvovik.internal.integration.IntegrationInfo
import com.velvovik.internal.integration.IntegrationPage
import com.velvovik.internal.services.SdkManager
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationRunnable
import com.velvovik.sdk.base.TaskScheduler
import com.google.android.material.datepicker.h0_2
import com.google.android.material.datepicker.h_2
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.a1_2
import com.inmobi.media.i8_2
import com.inmobi.media.vc_2
import drm.SessionReference
import events.ExceptionEvent
import events.StringEvent
import com.google.android.exoplayer2.extractor.SeekMap
import helpers.Helpers
import java.util.Date
import kitchen.digital.weight.scales.helper.recipebook.R
import loading.LoadCallback
import com.google.android.exoplayer2.util.NetworkTypeObserver
import org.json.JSONObject
import pending.PendingValue
import playback.PlaybackController
import playback.PlaybackEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import player.MediaSourceHolderSnapshot
import com.google.android.exoplayer2.Timeline.Period
import player.PlaybackInfo
import player.PlaybackInfoUpdate
import player.PlayerComponentListener
import com.google.android.exoplayer2.ExoPlaybackException
import player.PlayerImpl
import player.PlayerImplInternal
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import player.PlaylistTimeline
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import source.ProgressivePeriod
import util.NetworkObserver
import video.VideoEventDispatcher
import com.google.android.exoplayer2.video.VideoSize

/**
 * taskType selects the branch; any value without its own branch, negatives included, falls to the
 * final else. target and argument may be null only where a branch casts to a nullable type.
 */
class DispatchRunnable(
    val taskType: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> { // Initialize the AdMob adapter for the app open ad
                val context = target as Context
                val appOpenAd = argument as AppOpenAdImpl
                // The context is set up and a status flag is raised before the adapter lookup, so
                // both happen even when AdMob is missing.
                SdkManager.initContext(context)
                Helpers.setFlag(SdkManager.getStatus(), 64)
                val admob = SdkManager.adapters.findAdapter("AdMob")
                if (admob != null) {
                    // The app open ad is passed as the MediationInitListener; its
                    // onMediationInitialized resolves the ad unit id and starts the load.
                    admob.initialize(appOpenAd)
                } else {
                    Log.println(Log.WARN, "CAS.AI", "AppOpenAd: Google Ads adapter not integrated")
                    // Without the adapter the load fails with code 6, the same code used for an
                    // invalid ad unit id.
                    appOpenAd.failLoad(AdError(6))
                }
            }
            1 -> { // Fail load
                val callback = target as LoadCallback
                val error = argument as AdError
                // Posted by AppOpenAdImpl.failLoad, so the load callback runs from the scheduler
                // rather than inside the failing call.
                callback.onFailed(error)
            }
            2 -> { // Show integration info
                val page = target as IntegrationPage
                val info = argument as IntegrationInfo
                page.showInfo(info)
            }
            3 -> { // Adapter initialization result
                val adapter = target as MediationAdapter
                val error = argument as String?
                val tag = adapter.name
                // A null error means success: the status is reset to 0 and any earlier message is
                // cleared.
                if (error == null) {
                    if (SdkManager.debugMode) {
                        Log.println(Log.DEBUG, "CAS.AI", "Initialization [$tag] Successes")
                    }
                    adapter.initStatus = 0
                    adapter.errorMessage = null
                }
                // This check also runs after a success report, so an adapter whose isInitialized
                // still returns false is marked failed with a generic message, given status 52 and
                // posted again 30 seconds later.
                if (!adapter.isInitialized()) {
                    val msg =
                        error ?: "Adapter logic error. Override isInitialized is wrong!"
                    Log.println(Log.ERROR, "CAS.AI", "Initialization [$tag] $msg")
                    adapter.initStatus = 52
                    adapter.errorMessage = msg
                    TaskScheduler.postDelayed(30000, MediationRunnable(2, adapter))
                }
                // Listeners are notified on success and on failure alike, and can tell which by
                // calling isInitialized on the adapter.
                val listeners = adapter.initListeners
                if (listeners != null) {
                    for (listener in listeners) {
                        listener.onMediationInitialized(adapter)
                    }
                }
                // The listener list is dropped only on success; after a failure it is kept, so the
                // same listeners stay registered.
                if (error == null) {
                    adapter.initListeners = null
                }
            }
            4 -> { // Apply a playback info update once all pending operations are acknowledged
                // Each update acknowledges some pending operations. For example, with 3 pending
                // and operationAcks 2, 1 remains, and only the discontinuity and the
                // play-when-ready reason are recorded for a later update.
                val handler = target as PlayerImpl
                val message = argument as PlaybackInfoUpdate
                handler.pendingOperationAcks -= message.operationAcks
                val pendingOperationAcks: Int = handler.pendingOperationAcks
                if (message.positionDiscontinuity) {
                    handler.pendingDiscontinuityReason = message.discontinuityReason
                    handler.pendingDiscontinuity = true
                }
                if (message.hasPlayWhenReadyChangeReason) {
                    handler.pendingPlayWhenReadyChangeReason = message.playWhenReadyChangeReason
                }
                // The update is applied only when no operations remain unacknowledged, so states
                // from operations still in flight are not applied.
                if (pendingOperationAcks == 0) {
                    val newTimeline: Timeline = message.playbackInfo.timeline
                    // When the timeline turns empty, the masking window index and position are
                    // reset.
                    if (!handler.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        handler.maskingWindowIndex = C.INDEX_UNSET
                        handler.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines: List<Timeline> = (newTimeline as PlaylistTimeline).timelines.asList()
                        // Each child timeline of the playlist timeline is copied into the snapshot
                        // at the same index; the two counts are first checked to be equal.
                        Helpers.checkState(timelines.size == handler.mediaSourceHolderSnapshots.size)
                        for (i in timelines.indices) {
                            (handler.mediaSourceHolderSnapshots[i] as MediaSourceHolderSnapshot).timeline = timelines[i]
                        }
                    }
                    var wasReset = true
                    var previousPositionUs = C.TIME_UNSET
                    // A pending discontinuity counts as a reset unless the new info stays in the
                    // same period at the position already reported.
                    if (handler.pendingDiscontinuity) {
                        if (message.playbackInfo.periodId == handler.playbackInfo.periodId &&
                            message.playbackInfo.discontinuityStartPositionUs == handler.playbackInfo.positionUs
                        ) {
                            wasReset = false
                        }
                        if (wasReset) {
                            // For content periods, the period position becomes a window position
                            // by adding the period's offset, so 2,000,000 µs plus 500,000 µs gives
                            // 2,500,000 µs. Ad periods and empty timelines keep the raw period
                            // position.
                            if (!newTimeline.isEmpty() && !message.playbackInfo.periodId.isAd()) {
                                val playbackInfo: PlaybackInfo = message.playbackInfo
                                val periodId: MediaPeriodId = playbackInfo.periodId
                                val periodPositionUs = playbackInfo.discontinuityStartPositionUs
                                val periodUid = periodId.periodUid
                                val period: Period = handler.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                previousPositionUs = periodPositionUs + period.positionInWindowUs
                            } else {
                                previousPositionUs = message.playbackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        previousPositionUs = C.TIME_UNSET
                        wasReset = false
                    }
                    // The discontinuity flag is consumed here, and its reason is passed along with
                    // the update.
                    handler.pendingDiscontinuity = false
                    handler.updatePlaybackInfo(
                        message.playbackInfo,
                        Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE,
                        handler.pendingPlayWhenReadyChangeReason,
                        wasReset,
                        handler.pendingDiscontinuityReason,
                        previousPositionUs
                    )
                }
            }
            5 -> { // Deliver a player message on an external thread
                target as PlayerImplInternal
                val msg = argument as PlayerMessage
                // markAsProcessed runs in finally, so the message is marked processed even when
                // handleMessage throws; an ExoPlaybackException is logged and rethrown as an
                // unchecked exception.
                try {
                    synchronized(msg) {}
                    try {
                        msg.target.handleMessage(msg.type, msg.payload)
                    } finally {
                        msg.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            6 -> { // Analytics event 1012
                val dispatcher = target as DisabledManager
                val name = argument as String?
                val listener = dispatcher.eventListener as PlayerComponentListener
                val collector = listener.player.analyticsCollector as AnalyticsCollector
                // An EventTime is created from the collector and passed both to sendEvent and to
                // the event object, so both carry the same time.
                val eventTime: EventTime = collector.createEventTime()
                collector.sendEvent(eventTime, AnalyticsListener.EVENT_AUDIO_DECODER_RELEASED, StringEvent(eventTime, name, 1))
            }
            7 -> { // Release the audio track
                // flush and release run first. The finally block opens the latch and decrements
                // the shared count even if they throw, so a waiting thread is not left blocked.
                val track = target as AudioTrack
                val latch = argument as ConditionVariable?
                try {
                    track.flush()
                    track.release()
                } finally {
                    latch!!.open()
                    synchronized(AudioSinkImpl.releaseLock) {
                        // The release that brings the shared count to 0 shuts down the release
                        // executor and clears the field, under the lock shared with other
                        // releases.
                        if (--AudioSinkImpl.pendingReleaseCount == 0) {
                            AudioSinkImpl.releaseExecutor.shutdown()
                            AudioSinkImpl.releaseExecutor = null
                        }
                    }
                }
            }
            8 -> { // Acquire a DRM session for the reference
                val reference = target as SessionReference
                // The format may be null and is passed unchanged to acquireSession.
                val format = argument as Format?
                val manager = reference.sessionManager
                // A session is acquired only while the manager is prepared and the reference
                // has not been released. Otherwise session stays unset.
                if (manager.prepareCallsCount != 0 && !reference.isReleased) {
                    // checkNotNull throws IllegalStateException if playbackLooper is null.
                    val looper: Looper = checkNotNull(manager.playbackLooper)
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                    // The reference is recorded only after a session was assigned.
                    manager.preacquiredSessionReferences.add(reference)
                }
            }
            // The event's source value is handed to PlaybackController.dispatchValue, together
            // with the argument cast as a controller.
            9 -> {
                val event = target as PlaybackEvent
                PlaybackController.dispatchValue(argument as PlaybackController?, event.source.value)
            }
            10 -> { // Apply the seek map
                val period = target as ProgressivePeriod
                val seekMap = argument as SeekMap
                // With ICY headers present the stored map becomes unseekable, yet durationUs and
                // the seekable flag sent to the listener still come from the given map.
                period.seekMap = if (period.icyHeaders == null) seekMap else SeekMap.Unseekable(C.TIME_UNSET)
                period.durationUs = seekMap.durationUs
                // The stream is live only when neither the length nor the duration is known. The
                // duration check uses the same marker value passed to SeekMap.Unseekable.
                val isLive = !period.isLengthKnown && seekMap.durationUs == C.TIME_UNSET
                period.isLive = isLive
                period.dataType = if (isLive) C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE else C.DATA_TYPE_MEDIA
                val durationUs = period.durationUs
                val seekable = seekMap.isSeekable
                val live = period.isLive
                period.listener.onSourceInfoRefreshed(durationUs, seekable, live)
                // maybeFinishPrepare runs only while the period is unprepared, so later seek maps
                // just refresh the source info.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
            11 -> {
                androidx.activity.b_2.x((target as PendingValue).value)
                throw NullPointerException()
            }
            12 -> {
                target as app.rules.DivSizes
                throw NullPointerException()
            }
            13 -> { // Notify the current network type
                val observer = target as NetworkObserver
                val listener = argument as NetworkTypeObserver.Listener
                // The network type is read under the observer's lock, and the listener is called
                // after the lock is released.
                val networkType = synchronized(observer.lock) {
                    observer.networkType
                }
                listener.onNetworkTypeChanged(networkType)
            }
            14 -> { // Analytics event 1019
                val dispatcher = target as VideoEventDispatcher
                val name = argument as String?
                val collector = (dispatcher.listener as PlayerComponentListener).player.analyticsCollector as AnalyticsCollector
                val eventTime: EventTime = collector.createEventTime()
                // Works as branch 6 does, but with the video decoder released event and a trailing
                // value of 0.
                collector.sendEvent(eventTime, AnalyticsListener.EVENT_VIDEO_DECODER_RELEASED, StringEvent(eventTime, name, 0))
            }
            15 -> { // Video size event
                val dispatcher = target as VideoEventDispatcher
                val videoSize = argument as VideoSize?
                val player = (dispatcher.listener as PlayerComponentListener).player
                // The video size, which may be null, is wrapped in a PayloadEvent and sent to the
                // player's listeners as a size change.
                val event = PayloadEvent(videoSize, 11)
                player.listeners.sendEvent(Player.EVENT_VIDEO_SIZE_CHANGED, event)
            }
            16 -> { // Analytics event 1030
                val dispatcher = target as VideoEventDispatcher
                val exception = argument as Exception?
                val collector = (dispatcher.listener as PlayerComponentListener).player.analyticsCollector as AnalyticsCollector
                val eventTime: EventTime = collector.createEventTime()
                // The exception, possibly null, is sent with the video codec error event.
                collector.sendEvent(eventTime, AnalyticsListener.EVENT_VIDEO_CODEC_ERROR, ExceptionEvent(eventTime, exception, 0))
            }
            17 -> { // Show the invalid date format error
                val picker = target as h_2
                val string = argument as String
                // Builds a three-line error: the invalid-format text, the expected pattern and an
                // example date. Spaces become no-break spaces so neither the pattern nor the
                // example is split across lines.
                val layout: TextInputLayout = picker.b
                val res = layout.context
                val invalidFormat = res.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = String.format(
                    res.getString(R.string.mtrl_picker_invalid_format_use),
                    string.replace(' ', '\u00a0')
                )
                val exampleFormat = res.getString(R.string.mtrl_picker_invalid_format_example)
                val date = Date(h0_2.f().timeInMillis)
                val example = String.format(exampleFormat, picker.d.format(date).replace(' ', '\u00a0'))
                layout.error = "$invalidFormat\n$useFormat\n$example"
                // The error text is set before onInvalidDate is called.
                picker.onInvalidDate()
            }
            18 -> {
                // Branches 18 to 28 and the else branch only forward target and argument, cast to
                // nullable types, to static functions of InMobi SDK classes.
                InMobiBanner.a(target as InMobiBanner?, argument as BannerEvent?)
            }
            19 -> {
                com.inmobi.ads.controllers.a_2.a(target as com.inmobi.ads.controllers.a_2?, argument as vc_2?)
            }
            20 -> {
                com.inmobi.ads.controllers.a_2.a(target as Context?, argument as com.inmobi.ads.controllers.a_2?)
            }
            21 -> {
                com.inmobi.ads.controllers.a_2.a(target as com.inmobi.ads.controllers.a_2?, argument as JSONObject?)
            }
            22 -> {
                com.inmobi.ads.controllers.a_2.e.a(target as i8_2?, argument as com.inmobi.ads.controllers.a_2?)
            }
            23 -> {
                com.inmobi.ads.controllers.b_2.a(target as com.inmobi.ads.controllers.b_2?, argument as RelativeLayout?)
            }
            24 -> {
                com.inmobi.ads.controllers.e_2.p(target as com.inmobi.ads.controllers.e_2?, argument as ByteArray?)
            }
            25 -> {
                com.inmobi.ads.controllers.e_2.n(target as com.inmobi.ads.controllers.e_2?, argument as AdMetaInfo?)
            }
            26 -> {
                com.inmobi.ads.controllers.e_2.m(
                    target as com.inmobi.ads.controllers.e_2?,
                    argument as com.inmobi.ads.banner.a_2?
                )
            }
            27 -> {
                com.inmobi.ads.controllers.e_2.l(target as com.inmobi.ads.controllers.e_2?, argument as String?)
            }
            28 -> {
                com.inmobi.ads.controllers.e_2.j(target as com.inmobi.ads.controllers.e_2?, argument as vc_2?)
            }
            else -> {
                a1_2.b(target as com.inmobi.media.g_2?, argument as String?)
            }
        }
    }
}
