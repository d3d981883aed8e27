// Stand-in for the layout engine's ellipsizing text view: a TextView with its ellipsis text.
package v9

import android.content.Context
import android.widget.TextView

open class h_2(context: Context) : TextView(context) {
    @JvmField
    var ellipsisText: CharSequence = "…"

    fun setEllipsis(value: CharSequence) {
        if (value != ellipsisText) {
            ellipsisText = value
            requestLayout()
        }
    }
}
