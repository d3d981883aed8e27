// Stand-in for the AdMob adapter's app-open agent: m holds the loaded Google app-open ad until it
// is shown. Google Mobile Ads is not here, so no ad is ever loaded.
package com.velvovik.adapters.admob

import com.google.android.gms.ads.appopen.AppOpenAd
import com.velvovik.internal.impl.AppOpenAdImpl
import com.velvovik.mediation.AppOpenAdAgent

class c_2(adUnitId: String, ad: AppOpenAdImpl) : AppOpenAdAgent("AdMob", adUnitId, ad) {
    @JvmField var m: AppOpenAd? = null
}
