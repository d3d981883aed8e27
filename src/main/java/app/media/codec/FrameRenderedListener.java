/*
 * Forwards MediaCodec frame-rendered callbacks to a FrameRenderedHandler. Below API 30 it posts
 * message 0 to the front of that handler's queue, carrying the 64-bit presentation time as two
 * ints; from API 30 it calls handleFrameRendered directly on the callback's thread. Both mode
 * branches do the same work.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.util.Util;
import video.FrameRenderedHandler;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

    public final MediaCodecAdapter adapter;
    public final FrameRenderedHandler listener;
	public final int mode;
    public FrameRenderedListener(MediaCodecAdapter adapter, FrameRenderedHandler listener, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) { switch(mode) { case 0 -> {
        // before API 30 the timestamp is split into two ints and posted to the front of the queue
        if (Util.SDK_INT < 30) {
            Handler handler = listener.handler;
            // Example: 5,000,000,000 us gives arg1 = 1 and arg2 = 705,032,704; since the low half
            // is signed, a receiver must mask it with 0xFFFFFFFFL when rebuilding the long.
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
        } else {
            listener.handleFrameRendered(presentationTimeUs);
        }
    }
    default -> {
        if (Util.SDK_INT < 30) {
            Handler handler = listener.handler;
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
        } else {
            listener.handleFrameRendered(presentationTimeUs);
        }
    }
    }
    }
}
