// Stand-in for the ad SDK's mediation manager interface, as the app and the SDK's own
// SdkInitializer use it.
package ads

import adnetwork.AdListener
import android.app.Activity
import callbacks.InitCallback
import com.velvovik.internal.services.SdkManager
import events.EventHub

interface AdsInitializer {
    fun isEnabled(type: AdType): Boolean
    fun getManagerId(): String
    fun addCompleteListener(listener: InitCallback?)
    fun getLoadTracker(): EventHub
    fun showInterstitial(activity: Activity, callback: InterstitialCallback?)

    /** Return ads: an interstitial offered each time the user comes back to the app. */
    fun enableReturnAds(listener: AdListener) = SdkManager.enableReturnAds(listener)
}
