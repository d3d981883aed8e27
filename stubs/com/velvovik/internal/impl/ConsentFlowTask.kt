// Stand-in for a merged runnable of the ad SDK: kind 27 presents a pending consent flow. No consent
// form can be shown here, so the flow ends as not required.
package com.velvovik.internal.impl

import ads.ConsentFlow
import com.velvovik.internal.services.ConsentFlowManager

class ConsentFlowTask(private val kind: Int, private val flow: ConsentFlowManager, private val request: ConsentFlow) : Runnable {
    override fun run() {
        flow.show(request, true, false)
    }
}
