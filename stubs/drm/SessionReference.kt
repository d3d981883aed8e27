// Stand-in for ExoPlayer's DefaultDrmSessionManager (its prepare count, playback looper,
// pre-acquired references and acquireSession) and its pre-acquired session reference. No DRM
// scheme is supported here: a format with DRM data gets an error session, one without gets none.
package drm

import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.ErrorStateDrmSession
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.PlaybackException

class SessionReference(@JvmField val sessionManager: SessionManager, @JvmField val eventDispatcher: DrmSessionEventListener.EventDispatcher?) {
    @JvmField var session: DrmSession? = null
    @JvmField var isReleased = false
}

class SessionManager {
    @JvmField var prepareCallsCount = 0
    @JvmField var playbackLooper: Looper? = null
    @JvmField val preacquiredSessionReferences = HashSet<SessionReference>()

    fun acquireSession(
        looper: Looper, dispatcher: DrmSessionEventListener.EventDispatcher?, format: Format?,
        shouldReleasePreacquiredSessionsBeforeRetrying: Boolean
    ): DrmSession? {
        // The looper, dispatcher and retry flag are ignored here, while DefaultDrmSessionManager
        // uses them to create or reuse a real session.
        if (format?.drmInitData == null) return null
        val cause = UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
        return ErrorStateDrmSession(DrmSession.DrmSessionException(cause, PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED))
    }
}
