// Stand-in for the AdMob adapter's full-screen callback: hands the Google ad's show events on to
// the SDK's app-open ad.
package com.velvovik.adapters.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.velvovik.internal.impl.AppOpenAdImpl

class AdMobFullScreenCallback(private val ad: AppOpenAdImpl, private val agent: AdMobAppOpenAgent) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() = ad.onShown(agent)
    override fun onAdFailedToShowFullScreenContent(error: AdError) = ad.onShowFailed(error.message)
    override fun onAdClicked() = ad.onClicked()
    override fun onAdDismissedFullScreenContent() = ad.onClosed()
}
