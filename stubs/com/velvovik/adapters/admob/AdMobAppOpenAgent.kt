// Stand-in for the AdMob adapter's app-open agent: loadedAd holds the loaded Google app-open ad
// until it is shown. Google Mobile Ads is not here, so no ad is ever loaded.
package com.velvovik.adapters.admob

import com.google.android.gms.ads.appopen.AppOpenAd
import com.velvovik.internal.impl.AppOpenAdImpl
import com.velvovik.mediation.AppOpenAdAgent

class AdMobAppOpenAgent(adUnitId: String, ad: AppOpenAdImpl) : AppOpenAdAgent("AdMob", adUnitId, ad) {
    @JvmField var loadedAd: AppOpenAd? = null
}
