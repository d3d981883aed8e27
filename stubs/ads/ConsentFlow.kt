// Stand-in for the ad SDK's consent flow request: where the privacy policy is, who is told when
// the flow is dismissed, and the activity that would host the consent form.
package ads

import android.app.Activity

class ConsentFlow {
    fun interface OnDismissListener {
        fun onConsentFlowDismissed(status: Int)
    }

    @JvmField var privacyPolicyUrl: String? = null
    @JvmField var dismissListener: OnDismissListener? = null
    @JvmField var ownerActivity: Activity? = null
    @JvmField var forceTesting = false
}
