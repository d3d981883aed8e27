/*
 * Checks BannerUpdater, which swaps, cancels or drops the content of a BannerView, and
 * TimeoutTask, which either runs a wrapped task once or times out one AdUnit request on its own
 * handler. Both are built directly and run on the test thread. Only the time of the scheduled
 * timeout is read, from the looper of the task's handler.
 */
package com.velvovik.internal.impl

import ads.AdError
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.velvovik.internal.content.BannerContent
import com.velvovik.mediation.AdUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkPiecesTest {
    private val app = SdkTestSupport.app()

    @Test
    fun bannerUpdaterSwapsContentOrDestroysTheViewOnError() {
        val view = BannerView(app)
        var ready = 0
        var failed = ""
        view.adListener = object : views.BannerAdView.Listener {
            override fun onAdViewLoaded(view: views.BannerAdView) { ready++ }
            override fun onAdViewFailed(view: views.BannerAdView, error: AdError) { failed = error.message }
        }
        val old = BannerContent("agentA", View(app)).also { view.content = it; view.onAdReady() }
        val next = BannerContent("agentB", View(app)).apply { flags = 3 }
        // Content from a new agent disposes the old content, detaches its view and clears its
        // listener, then attaches the new view. Its flags go from 3 to 1, and the listener hears a
        // second load.
        BannerUpdater(view, nextAd = next).run()
        assertTrue(old.disposed && old.view!!.parent == null && old.listenerRef.target == null)
        assertSame(view, next.view!!.parent)
        assertEquals(1, next.flags)
        assertEquals(2, ready)

        val sameAgent = BannerContent("agentB", View(app))
        // Content from the same agent name is not shown: the current content is cancelled rather
        // than disposed and loses its listener, and view.content becomes the new object.
        BannerUpdater(view, nextAd = sameAgent).run()
        assertTrue(next.cancelled && !next.disposed && next.listenerRef.target == null)

        val previous = BannerContent("agentC", null)
        // An error that comes with previous content disposes that content and reports AdError(3)
        // as No Fill, while the view and its current content stay as they were.
        BannerUpdater(view, previous, AdError(3)).run()
        assertTrue(previous.disposed && !view.destroyed && failed == "No Fill")
        assertSame(sameAgent, view.content)
        // With destroyOnError, the view is destroyed along with its current content.
        BannerUpdater(view, error = AdError(3), destroyOnError = true).run()
        assertTrue(view.destroyed && sameAgent.disposed)
    }

    @Test
    fun timeoutTaskRunsAWeakTaskOnceOrTimesOutOneAdUnit() {
        var runs = 0
        val weak = TimeoutTask(Handler(Looper.getMainLooper()), Runnable { runs++ })
        assertTrue(weak.isActive())
        // The second run does nothing, so a wrapped task runs at most once.
        weak.run()
        weak.run()
        assertEquals(1, runs)
        assertFalse(weak.isActive())

        val unit = AdUnit("N")
        val task = TimeoutTask()
        task.startRequest(unit)
        assertTrue(unit.requesting && task.isActive() && task.matchesUnit(unit))
        assertFalse(task.matchesUnit(AdUnit("M")))
        // The timeout is scheduled 2,000 ms after now, on the task's handler.
        val due = shadowOf(task.handler!!.looper).nextScheduledTaskTime.toMillis()
        assertEquals(SystemClock.uptimeMillis() + 2000, due)
        task.run()
        assertEquals("Timeout", unit.error)
        assertFalse(task.isActive())
        task.startRequest(unit)
        // cancel() deactivates the task and drops its handler.
        task.cancel()
        assertFalse(task.isActive())
        assertNull(task.handler)
    }
}
