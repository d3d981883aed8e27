/*
 * Provides a schedulable timeout with two modes fixed by the constructor. Kind 0 holds a Runnable
 * weakly inside a WeakHolder and runs it through a Handler. Kind 1 tracks one AdUnit weakly and
 * calls onRequestTimeout when it fires. cancel, isActive and run all switch on kind and cast
 * target to match, so target must keep the type its constructor set.
 */
package com.velvovik.internal.impl

import android.os.Handler
import com.velvovik.mediation.AdUnit
import com.velvovik.sdk.base.SdkTimeout
import com.velvovik.sdk.base.TaskHandler
import core.AdsRegistry
import org.json.JSONException
import refs.WeakHolder
import utils.AdsUtils
import java.lang.ref.WeakReference

internal class TimeoutTask : SdkTimeout {
    /**
     * 0 for the wrapped-Runnable mode, any other value for the ad-unit mode.
     */
    @JvmField
    val kind : Int
    @JvmField
    var handler: Handler?
    @JvmField
    var target: Any?

    constructor() {
        kind = 1
        handler = null
        target = null
    }

    constructor(handler: Handler?, work: Runnable) {
        kind = 0
        this.handler = handler
        // The work is held only weakly; if it is collected, run does nothing.
        this.target = WeakHolder(WeakReference(work), 24)
    }

    @Throws(JSONException::class)
    fun startRequest(unit: AdUnit) {
        // Drops any previously tracked unit and pending callback before tracking the new one.
        cancel()
        target = WeakReference(unit)
        unit.beginRequest()
        // If beginRequest left target null, no timeout is scheduled.
        if (target != null) {
            // A loading timeout of 10000 ms gives a 2000 ms wait.
            val timeout = (AdsUtils.loadingTimeoutMillis(AdsRegistry.settings) / 5).toLong()
            TaskHandler.schedule(timeout, this)
        }
    }

    fun matchesUnit(unit: AdUnit): Boolean {
        // Also true when no unit is tracked or it was collected, so any unit matches then.
        val current = (target as WeakReference<*>?)?.get() as AdUnit?
        return current == null || current == unit
    }

    override fun cancel() {
        when (kind){
            0-> {
                val work = ((target as WeakHolder).ref as WeakReference<*>?)?.get() as Runnable?
                if (work != null) {
                    handler?.removeCallbacks(work)
                    (target as WeakHolder).ref = null
                }
                handler = null
            }
            else->{
                target = null
                handler?.removeCallbacks(this)
                handler = null
            }
        }
    }

    override fun isActive(): Boolean {
        return when (kind){
            // Active only while the work is still reachable and a handler is set.
            0-> (((target as WeakHolder).ref as WeakReference<*>?)?.get() as Runnable?) != null && handler != null
            else-> ((target as WeakReference<*>?)?.get() as AdUnit?) != null
        }
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    override fun run(){
        when (kind){
            0 -> {
                val work = ((target as WeakHolder).ref as WeakReference<*>?)?.get() as Runnable?
                work?.run()
                (target as WeakHolder).ref = null
                handler = null
            }
            else -> {
                handler = null
                val unit = (target as WeakReference<*>?)?.get() as AdUnit?
                unit?.onRequestTimeout()
                // Cleared after notifying, so isActive reports false once the timeout has fired.
                target = null
            }
        }
    }
}
