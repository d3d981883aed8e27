/*
 * Groups what is needed to drive a MediaCodec from a HandlerThread: the codec, the thread, a
 * handler assigned after construction, a started flag, a condition variable for waiting on that
 * handler, and a slot for an error raised on another thread. stopAndWait relies on handler being
 * assigned whenever started is true.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.os.HandlerThread;

import com.google.android.exoplayer2.util.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecController {
    public androidx.appcompat.app.BufferEnqueuerHandler handler;
    public boolean started;
	public final ConditionVariable conditionVariable;
    public final HandlerThread thread;
    public final MediaCodec codec;
	public final AtomicReference<RuntimeException> pendingError;

    public AsyncCodecController(MediaCodec mediaCodec, HandlerThread thread) {
        codec = mediaCodec;
        this.thread = thread;
        this.conditionVariable = new ConditionVariable();
        pendingError = new AtomicReference(null);
    }

    /**
     * Drops queued messages, posts message 2 and blocks until the condition is opened again. Does
     * nothing before the queue is started.
     */
    public final void stopAndWait() {
        if (!started) return;
        try {
            handler.removeCallbacksAndMessages(null);
            // Closing before the post keeps block from returning on an open state left by earlier
            // work; it returns only after a later open.
            conditionVariable.close();
            handler.obtainMessage(2).sendToTarget();
            conditionVariable.block();
        } catch (InterruptedException e) {
            // The interrupt flag is restored before rethrowing, so callers further up still see
            // the thread as interrupted.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public final void maybeThrowError() {
        // getAndSet clears the slot, so each stored error is thrown once.
        RuntimeException error = pendingError.getAndSet(null);
        if (error != null) throw error;
    }
    public static final ArrayDeque recycledBuffers = new ArrayDeque<>();
	public static final Object lock = new Object();
}
