// Stand-in for the ad SDK's manager builder settings: the app's id, the enabled ad types, who is
// told when initialization ends, the consent flow, demo mode and the context service.
package com.velvovik.internal.impl

import ads.ConsentFlow
import callbacks.InitCallback
import com.velvovik.internal.services.ContextService

class InitConfig {
    @JvmField var casId = ""
    @JvmField var adTypes = 0
    @JvmField var listener: InitCallback? = null
    @JvmField var consentFlow: ConsentFlow? = null
    @JvmField var demoMode = false
    @JvmField var contextService: ContextService? = null
}
