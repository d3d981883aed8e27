// Stand-in for a merged runnable of the ad SDK: kind 27 presents a pending consent flow. No consent
// form can be shown here, so the flow ends as not required.
package androidx.appcompat.app

import ads.ConsentFlow
import com.velvovik.internal.services.ConsentFlowManager

class q0_2(private val kind: Int, private val flow: ConsentFlowManager, private val request: ConsentFlow) : Runnable {
    override fun run() {
        flow.g(request, true, false)
    }
}
