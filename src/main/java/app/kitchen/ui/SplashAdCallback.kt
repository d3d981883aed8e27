/*
 * Handles the splash screen's app-open ad. When the ad fails to show or is closed, adFinished is
 * set to true before moving on through SplashActivity.navigateNext. Load, shown and complete
 * events do nothing.
 */
package app.kitchen.ui

import android.util.Log
import adnetwork.AdInfo
import adnetwork.AdListener
import com.example.kitchen.activities.SplashActivity

class SplashAdCallback(
    private val activity: SplashActivity
) : AdListener {

    override fun onAdLoaded(ad: AdInfo) {
    }
    override fun onAdShown() {}

    override fun onComplete() {
    }

    override fun onAdShowFailed(message: String) {
        // The failure message is only logged; the app then carries on the same way as after a
        // normal close.
        Log.e(activity.logTag, "App Open Ad show failed: $message")
        activity.adFinished.set(true)
        SplashActivity.navigateNext(activity)
    }

    override fun onClosed() {
        activity.adFinished.set(true)
        SplashActivity.navigateNext(activity)
    }
}
