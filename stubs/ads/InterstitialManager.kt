// Stand-in for the ad SDK's interstitial entry point: it shows through the current mediation
// manager, which answers like a network with no ad to fill.
package ads

import android.app.Activity
import app.provider.MediationProvider

object InterstitialManager {
    @JvmStatic
    fun getInstance() = this

    fun show(activity: Activity, listener: InterstitialCallback?) =
        MediationProvider.getManager().showInterstitial(activity, listener)
}
