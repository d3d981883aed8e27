// Stand-in for Vungle's platform info: b stores the app-set id once fetched.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class b_2 {
    @JvmField
    var appSetId: String? = null

    companion object {
        @JvmStatic
        fun b(platform: b_2, info: AppSetIdInfo?) {
            platform.appSetId = info?.id
        }
    }
}
