// Stand-in for an InMobi click handler of a native ad's call-to-action: a click on the view opens
// the ad's landing page, which this stand-in records, as no InMobi ad is ever served here.
package com.inmobi.media

import android.view.View

class NativeAdClickHandler {
    @JvmField var clicks = 0

    companion object {
        @JvmStatic
        fun onClick(handler: NativeAdClickHandler, ad: NativeAdData, view: View?) {
            handler.clicks++
            ad.clicked = true
        }
    }
}

/** Stand-in for an InMobi native ad's data: whether its call-to-action was clicked. */
class NativeAdData {
    @JvmField var clicked = false
}
