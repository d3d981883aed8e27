// Stand-in for ExoPlayer's log helper: hands on to ExoPlayer's Log.
package util

import com.google.android.exoplayer2.util.Log

object PlayerLog {
    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) = Log.e(tag, message, error)
}
