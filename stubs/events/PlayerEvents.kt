// Stand-in for ExoPlayer's analytics events of a renderer: a decoder released (kind 1 audio, 0 video)
// and a video codec error, each delivered to the analytics listeners.
package events

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.util.ListenerSet

class StringEvent(private val eventTime: EventTime, private val name: String?, private val kind: Int) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) =
        if (kind == 1) listener.onAudioDecoderReleased(eventTime, name!!) else listener.onVideoDecoderReleased(eventTime, name!!)
}

class ExceptionEvent(private val eventTime: EventTime, private val exception: Exception?, private val kind: Int) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) = listener.onVideoCodecError(eventTime, exception!!)
}
