/*
 * Holds two helpers: app() must be called first in each test, because it clears the process-wide
 * SdkManager state left by earlier tests and starts the context service on Robolectric's
 * Application, and runTasks() follows any step that posts work.
 */
package com.velvovik.internal.impl

import android.app.Application
import android.os.Looper
import com.velvovik.internal.services.SdkManager
import com.velvovik.sdk.base.TaskHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Shared set-up of the ad SDK tests: the SDK's global state is reset and its threads are run. */
object SdkTestSupport {
    fun app(): Application {
        SdkManager.adapters.byNetwork.clear()
        SdkManager.managers.clear()
        SdkManager.testMode = false
        SdkManager.mediation.mode = 4
        SdkManager.privacy.userConsent = 0
        SdkManager.privacy.ccpaStatus = 0
        return RuntimeEnvironment.getApplication().also { SdkManager.startContextService(it) }
    }

    /** Runs the SDK's background tasks and then the main thread's, twice for tasks they post. */
    fun runTasks() = repeat(2) {
        val latch = CountDownLatch(1)
        TaskHandler.post { latch.countDown() }
        // The result of await is ignored, so a task that never finishes costs 5 seconds here
        // instead of failing.
        latch.await(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
