// Stand-in for ExoPlayer's ExoPlayerImpl state (package-private there): pending operation acks and
// discontinuity, masking position, media source snapshots, the playback info it last applied, its
// listeners and analytics; with its component listener, internal player, playback info and its
// update, and the playlist timeline. No media plays here.
package player

import analytics.AnalyticsCollector
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.ListenerSet

open class PlayerImpl(@JvmField var playbackInfo: PlaybackInfo, looper: Looper) {
    @JvmField var pendingOperationAcks = 0
    @JvmField var pendingDiscontinuity = false
    @JvmField var pendingDiscontinuityReason = 0
    @JvmField var pendingPlayWhenReadyChangeReason = 0
    @JvmField var maskingWindowIndex = -1
    @JvmField var maskingWindowPositionMs = 0L
    @JvmField val mediaSourceHolderSnapshots = ArrayList<MediaSourceHolderSnapshot>()
    @JvmField val period = Timeline.Period()
    @JvmField val listeners = ListenerSet<Player.Listener>(looper, Clock.DEFAULT) { _, _ -> }
    @JvmField val analyticsCollector = AnalyticsCollector(looper)

    open fun updatePlaybackInfo(
        info: PlaybackInfo, timelineChangeReason: Int, playWhenReadyChangeReason: Int,
        positionDiscontinuity: Boolean, discontinuityReason: Int, discontinuityWindowStartPositionUs: Long
    ) {
        // Only the info is stored here, while ExoPlayerImpl.updatePlaybackInfo also compares it
        // with the previous info and notifies listeners of the changes, using the reasons given.
        playbackInfo = info
    }
}

class PlayerComponentListener(@JvmField val player: PlayerImpl)

class PlayerImplInternal

class MediaSourceHolderSnapshot(@JvmField val uid: Any, @JvmField var timeline: Timeline)

class PlaybackInfo(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: MediaPeriodId,
    @JvmField val positionUs: Long,
    @JvmField val discontinuityStartPositionUs: Long
)

class PlaybackInfoUpdate(@JvmField val playbackInfo: PlaybackInfo) {
    @JvmField var operationAcks = 0
    @JvmField var positionDiscontinuity = false
    @JvmField var discontinuityReason = 0
    @JvmField var hasPlayWhenReadyChangeReason = false
    @JvmField var playWhenReadyChangeReason = 0
}

/** The playlist's timeline: its children's windows and periods one after another. */
class PlaylistTimeline(@JvmField val timelines: Array<Timeline>) : Timeline() {
    override fun getWindowCount() = timelines.sumOf { it.windowCount }
    override fun getPeriodCount() = timelines.sumOf { it.periodCount }

    /**
     * The child's window is returned unchanged here, while AbstractConcatenatedTimeline shifts its
     * period indices by the child's offset and makes its uid unique across children.
     */
    override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long): Window =
        child(windowIndex) { it.windowCount }.let { (t, i) -> t.getWindow(i, window, defaultPositionProjectionUs) }

    override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period =
        child(periodIndex) { it.periodCount }.let { (t, i) -> t.getPeriod(i, period, setIds) }

    override fun getUidOfPeriod(periodIndex: Int): Any =
        child(periodIndex) { it.periodCount }.let { (t, i) -> t.getUidOfPeriod(i) }

    override fun getIndexOfPeriod(uid: Any): Int {
        var first = 0
        for (t in timelines) {
            val i = t.getIndexOfPeriod(uid)
            if (i != C.INDEX_UNSET) return first + i
            first += t.periodCount
        }
        return C.INDEX_UNSET
    }

    private inline fun child(index: Int, count: (Timeline) -> Int): Pair<Timeline, Int> {
        var i = index
        for (t in timelines) {
            if (i < count(t)) return t to i
            i -= count(t)
        }
        throw IndexOutOfBoundsException("$index")
    }
}
