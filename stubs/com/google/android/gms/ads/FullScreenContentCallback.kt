// Stand-in for Google Mobile Ads' callbacks of a full-screen ad, its error, its paid-event listener
// and the paid value.
package com.google.android.gms.ads

/**
 * Lacks Google Mobile Ads' onAdImpression callback.
 */
abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
}

class AdError(val code: Int, val message: String)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

class AdValue(val valueMicros: Long)
