// Stand-in for the merged handler of ExoPlayer's codec buffer enqueuer, as AsyncCodecController
// uses it: message 2 opens the controller's condition, any other message is kept as its error.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.codec.AsyncCodecController;

public class BufferEnqueuerHandler extends Handler {
    private final AsyncCodecController controller;

    public BufferEnqueuerHandler(Looper looper, AsyncCodecController controller) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) controller.conditionVariable.open();
        else controller.pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)));
    }
}
