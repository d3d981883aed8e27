// Stand-in for the ad SDK's ad unit of one network: its request state. A request past its timeout
// ends with a timeout error.
package com.velvovik.mediation

open class AdUnit(@JvmField val network: String) {
    @JvmField var requesting = false
    @JvmField var error: String? = null

    open fun beginRequest() {
        requesting = true
        error = null
    }

    open fun onRequestTimeout() {
        requesting = false
        error = "Timeout"
    }
}
