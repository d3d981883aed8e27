// Stand-in for the layout engine's max-lines helper: a is the text view, b whether fitting is on,
// c the pre-draw listener while it is installed.
package v9

import android.view.ViewTreeObserver

class d_2(@JvmField val a: h_2) {
    @JvmField
    var b = false

    @JvmField
    var c: ViewTreeObserver.OnPreDrawListener? = null
}
