// Stand-in for the ad SDK's consent flow: no consent form can be shown here, so a requested flow
// ends at once with the status "not required" (4), or "obtained restricted" (5).
package com.velvovik.internal.services

import ads.ConsentFlow

class ConsentFlowManager {
    @JvmField var flowMode = 0
    @JvmField var pending: Any? = null
    @JvmField var shown = false
    @JvmField var lastStatus = 0

    fun complete(status: Int, listener: ConsentFlow.OnDismissListener?) {
        shown = false
        lastStatus = status
        listener?.onConsentFlowDismissed(status)
    }

    /** Shows the consent flow for the request. */
    fun show(request: ConsentFlow, force: Boolean, ifRequired: Boolean) {
        complete(if (SdkManager.privacy.isRestricted()) 5 else 4, request.dismissListener)
    }
}
