// Stand-in for a merged listener class (shrinker-made, under an ad network's package): kind 11 is
// the app's consent-flow dismiss listener, which logs the consent status.
package com.applovin.impl.sdk.ad

import ads.ConsentFlow
import android.util.Log

class ConsentDismissListener(private val kind: Int) : ConsentFlow.OnDismissListener {
    override fun onConsentFlowDismissed(status: Int) {
        Log.d("CAS.AI", "Consent flow dismissed with status $status")
    }
}
