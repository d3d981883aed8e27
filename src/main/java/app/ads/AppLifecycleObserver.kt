/*
 * Writes one debug log line on each start and stop of whatever lifecycle it is added to, and
 * changes nothing else.
 */
package app.ads

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the whole app's process lifecycle: logs when the app comes to the foreground and when it
 * goes to the background.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Other events keep the interface's empty defaults.
     */
    override fun onStart(owner: LifecycleOwner) {
        Log.d("AppLifecycleObserver", "App in foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d("AppLifecycleObserver", "App in background")
    }
}
