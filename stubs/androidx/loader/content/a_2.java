// Stand-in for the load task of AndroidX's AsyncTaskLoader (its ModernAsyncTask), under its shrunk name.
package androidx.loader.content;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the load task of AndroidX's AsyncTaskLoader (its ModernAsyncTask): g marks the task
 * invoked, f cancelled, j is the loader whose background load runs, and a(result) posts the result
 * to the main thread, where the loader gets it, or hears of the cancelled load.
 */
public class a_2 {
    public interface Loader {
        Object onLoadInBackground();

        void deliverResult(Object result);

        void onCanceled(Object result);
    }

    public final AtomicBoolean f = new AtomicBoolean();
    public final AtomicBoolean g = new AtomicBoolean();
    public final Loader j;

    public a_2(Loader loader) {
        this.j = loader;
    }

    public void a(Object result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (f.get()) {
                j.onCanceled(result);
            } else {
                j.deliverResult(result);
            }
        });
    }
}
