// Stand-in for the load task of AndroidX's AsyncTaskLoader (its ModernAsyncTask, which is not public).
package androidx.loader.content;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the load task of AndroidX's AsyncTaskLoader (its ModernAsyncTask): taskInvoked marks
 * the task invoked, cancelled marks it cancelled, loader is the loader whose background load runs,
 * and postResult posts the result to the main thread, where the loader gets it, or hears of the
 * cancelled load.
 */
public class BackgroundLoadTask {
    public interface Loader {
        Object onLoadInBackground();

        void deliverResult(Object result);

        void onCanceled(Object result);
    }

    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final Loader loader;

    public BackgroundLoadTask(Loader loader) {
        this.loader = loader;
    }

    public void postResult(Object result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only cancelled picks onCanceled here; AsyncTaskLoader also sends a stale task's or
            // abandoned loader's result there.
            if (cancelled.get()) {
                loader.onCanceled(result);
            } else {
                loader.deliverResult(result);
            }
        });
    }
}
