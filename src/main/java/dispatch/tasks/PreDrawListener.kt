/*
 * Acts as a pre-draw listener whose kind selects the handler. Kinds 0 to 2 delegate to static
 * helpers. Any other kind trims a text view's maxLines to the lines that fit its height before
 * drawing.
 */
package dispatch.tasks

import android.text.Layout
import android.view.ViewTreeObserver
import com.chartboost.sdk.impl.ld
import com.inmobi.media.j3_2
import com.vungle.ads.internal.k0_2
import v9.h_2

class PreDrawListener(@JvmField val target: Any, @JvmField val kind: Int) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean { return when (kind) {
        0 -> ld.f(target as ld)
        1 -> j3_2.a(target as j3_2)
        2 -> k0_2.a(target as k0_2)
        else -> {
            val helper = target as v9.d_2
            if (helper.b) {
                val view: h_2 = helper.a
                val layout: Layout? = view.layout
                if (layout != null) {
                    // Count the lines whose bottom fits into the content height (3px tolerance)
                    var lines = Math.min(layout.lineCount, view.height / view.lineHeight + 1)
                    while (lines > 0) {
                        val last = lines - 1
                        if (layout.getLineBottom(last) - (view.height - view.paddingTop - view.paddingBottom) <= 3) {
                            break
                        }
                        lines = last
                    }
                    val max = Math.max(0, lines)
                    if (max != view.maxLines) {
                        view.setMaxLines(max)
                        // Returning false cancels this frame so the view lays out again with the
                        // new maxLines. The loop repeats on later frames until the count stops
                        // changing.
                        return false
                    }
                    if (helper.c != null) {
                        view.viewTreeObserver.removeOnPreDrawListener(helper.c)
                        // Once maxLines is stable, the listener removes itself so that later
                        // frames skip this measurement.
                        helper.c = null
                    }
                }
            }
            true
        }
    } }
}
