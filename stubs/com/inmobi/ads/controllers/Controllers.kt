// Stand-in for InMobi's ad controllers under their merged names (see com/inmobi/ads/InMobiBanner.kt):
// no InMobi ad is ever requested here, so their event hand-overs have nothing to act on.
package com.inmobi.ads.controllers

import android.content.Context
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.i8_2
import com.inmobi.media.vc_2
import org.json.JSONObject

class a_2 {
    class Companion2 {
        fun a(source: i8_2?, controller: a_2?) {}
    }

    companion object {
        @JvmField val e = Companion2()
        @JvmStatic fun a(controller: a_2?, info: vc_2?) {}
        @JvmStatic fun a(context: Context?, controller: a_2?) {}
        @JvmStatic fun a(controller: a_2?, json: JSONObject?) {}
    }
}

class b_2 {
    companion object {
        @JvmStatic fun a(controller: b_2?, layout: RelativeLayout?) {}
    }
}

class e_2 {
    companion object {
        @JvmStatic fun j(controller: e_2?, info: vc_2?) {}
        @JvmStatic fun l(controller: e_2?, reason: String?) {}
        @JvmStatic fun m(controller: e_2?, banner: com.inmobi.ads.banner.a_2?) {}
        @JvmStatic fun n(controller: e_2?, info: AdMetaInfo?) {}
        @JvmStatic fun p(controller: e_2?, response: ByteArray?) {}
    }
}
