// Stand-in for the ad SDK's task runner: its own background thread, the main thread (TaskScheduler),
// and a pool for blocking work.
package com.velvovik.sdk.base

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskHandler {
    private val worker: Handler by lazy {
        Handler(HandlerThread("CAS.AI.tasks").apply { start() }.looper)
    }

    @JvmField val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmField val main = TaskScheduler

    @JvmStatic fun post(task: Runnable) {
        worker.post(task)
    }

    @JvmStatic fun postDelayed(delayMillis: Long, task: Runnable) {
        worker.postDelayed(task, delayMillis)
    }

    @JvmStatic fun postMain(task: Runnable) = TaskScheduler.post(task)

    /** Runs the timeout on the background thread after the delay; it keeps the handler to cancel. */
    @JvmStatic fun schedule(delayMillis: Long, task: SdkTimeout) {
        task.setHandler(worker)
        worker.postDelayed(task, delayMillis)
    }
}
