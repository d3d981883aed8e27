// Stand-in for ExoPlayer's DefaultAudioSink: its shared state for releasing audio tracks on a
// background executor.
package audio;

import java.util.concurrent.ExecutorService;

public final class AudioSinkImpl {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
