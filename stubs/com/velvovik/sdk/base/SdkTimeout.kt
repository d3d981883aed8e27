// Stand-in for the ad SDK's timeout interface: a task run later on a handler, which it can cancel.
package com.velvovik.sdk.base

import android.os.Handler

interface SdkTimeout : Runnable {
    fun cancel()
    fun isActive(): Boolean
    fun setHandler(handler: Handler?)
}
