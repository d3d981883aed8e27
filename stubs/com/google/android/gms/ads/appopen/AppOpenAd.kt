// Stand-in for Google Mobile Ads' app-open ad: only the members the app calls. Google Mobile Ads is
// not here, so no such ad is ever loaded.
package com.google.android.gms.ads.appopen

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

abstract class AppOpenAd {
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
    abstract fun setImmersiveMode(immersive: Boolean)
    abstract fun show(activity: Activity)
}
