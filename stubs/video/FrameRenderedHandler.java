// Stand-in for ExoPlayer's MediaCodecVideoRenderer.OnFrameRenderedListenerV23: the handler that
// rendered-frame times reach (message 0 carries one split into arg1 and arg2). The renderer is
// not rebuilt: the last rendered time is kept.
package video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.util.Util;

public class FrameRenderedHandler implements Handler.Callback {
    public final Handler handler;
    public long lastRenderedTimeUs = -1;

    public FrameRenderedHandler(Looper looper) {
        handler = new Handler(looper, this);
    }

    public void handleFrameRendered(long presentationTimeUs) {
        lastRenderedTimeUs = presentationTimeUs;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 0) return false;
        handleFrameRendered(Util.toLong(message.arg1, message.arg2));
        return true;
    }
}
