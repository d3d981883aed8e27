// Stand-in for ExoPlayer's player event with a payload, picked by kind: 11 tells a player listener
// the new video size.
package callbacks

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize

class PayloadEvent(private val payload: Any?, private val kind: Int) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) = listener.onVideoSizeChanged(payload as VideoSize)
}
