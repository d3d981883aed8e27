// Stand-in for ExoPlayer's DefaultAnalyticsCollector: the time of a player event and its delivery
// to the analytics listeners (ExoPlayer's ListenerSet).
package analytics

import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.ListenerSet

class AnalyticsCollector(looper: Looper) {
    @JvmField val listeners = ListenerSet<AnalyticsListener>(looper, Clock.DEFAULT) { _, _ -> }

    /** No media plays here, so events are timed on an empty timeline. */
    fun createEventTime() =
        EventTime(SystemClock.elapsedRealtime(), Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)

    /**
     * eventTime is dropped here; DefaultAnalyticsCollector first stores it under eventFlag for
     * onEvents.
     */
    fun sendEvent(eventTime: EventTime, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>) =
        listeners.sendEvent(eventFlag, event)
}
