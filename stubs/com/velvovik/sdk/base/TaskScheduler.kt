// Stand-in for the ad SDK's main-thread scheduler: callbacks to the app, ad loads and ad views run
// on the main thread.
package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper

object TaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic fun postDelayed(delayMillis: Long, task: Runnable) {
        handler.postDelayed(task, delayMillis)
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    @JvmStatic fun execute(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else post(task)
    }
}
