// Stand-in for the ad SDK's initialization steps, picked by kind: 1 fetches the remote
// configuration (no ad server can be reached here, so it fails with "Connection failed"),
// 4 shows a full-screen ad (none is ever loaded), 15 tells the waiting listeners, 16 adds a
// listener (told at once when a configuration attempt has ended), 19 completes initialization again.
package com.velvovik.internal.impl

import android.app.Activity
import callbacks.InitCallback
import com.velvovik.internal.content.FullscreenContent
import com.velvovik.sdk.base.TaskHandler
import utils.AdsUtils

internal class InitTask(
    private val manager: SdkInitializer,
    private val kind: Int,
    private val arg: Any?,
    private val activity: Activity?,
    flags: Int
) : Runnable {
    constructor(manager: SdkInitializer, kind: Int, arg: Any?, flags: Int) : this(manager, kind, arg, null, flags)

    override fun run() {
        when (kind) {
            1 -> manager.applyRemoteConfig(null, "Connection failed")
            4 -> {
                val content = arg as FullscreenContent
                TaskHandler.postMain { content.callback?.onShowFailed(AdsUtils.createError(1001)) }
            }
            15 -> {
                val config = manager.createInitialConfig()
                while (true) {
                    val listener = manager.preloadCache.poll() ?: break
                    TaskHandler.postMain { (listener as InitCallback).onInitialized(config) }
                }
            }
            16 -> {
                val listener = arg as InitCallback? ?: return
                // Once a configuration attempt has ended (applied or failed), the listener hears it at once.
                if (manager.initialized || manager.remoteConfigId != null) listener.onInitialized(manager.createInitialConfig())
                else manager.preloadCache.add(listener)
            }
            else -> manager.completeInit()
        }
    }
}
