// Stand-in for ExoPlayer's util pieces: ListenerSet.Event (j_2), Consumer (d_2), and helpers
// handing on to ExoPlayer: c0_2.j is Util.constrainValue, m_2.f is Log.w.
package h5

import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util

interface j_2 {
    fun invoke(listener: Any)
}

interface d_2 {
    fun accept(value: Any)
}

object c0_2 {
    fun j(value: Long, min: Long, max: Long) = Util.constrainValue(value, min, max)
}

object m_2 {
    fun f(tag: String, message: String) = Log.w(tag, message)
}
