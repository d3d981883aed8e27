// Stand-in for the ad SDK's task runner: its own background thread, the main thread, and a pool
// for blocking work.
package com.velvovik.sdk.base

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskHandler {
    private val worker: Handler by lazy {
        Handler(HandlerThread("CAS.AI.tasks").apply { start() }.looper)
    }

    @JvmField val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmField val main = MainHandler()

    @JvmStatic fun post(task: Runnable) {
        worker.post(task)
    }

    @JvmStatic fun postDelayed(delayMillis: Long, task: Runnable) {
        worker.postDelayed(task, delayMillis)
    }

    @JvmStatic fun postMain(task: Runnable) {
        main.b(0, task)
    }

    class MainHandler {
        private val handler = Handler(Looper.getMainLooper())

        fun b(delayMillis: Long, task: Runnable) {
            handler.postDelayed(task, delayMillis)
        }
    }
}
