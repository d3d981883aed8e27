// Stand-in for core's view helpers: the content builder (f_2: a sets the link URI), receiving
// content (e1_2.l, ViewCompat.performReceiveContent), the window-insets listener (a0_2) and
// WindowInsetsCompat (n2_2: a(types) gives the insets a left, b top, c right, d bottom; b the
// consumed insets), each handing on to AndroidX.
package g0

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class f_2(private val builder: ContentInfoCompat.Builder) {
    fun a(linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    fun build(): ContentInfoCompat = builder.build()
}

object e1_2 {
    fun l(view: View, payload: ContentInfoCompat) = ViewCompat.performReceiveContent(view, payload)
}

interface a0_2 {
    fun n(view: View, windowInsets: n2_2): n2_2
}

class n2_2(@JvmField val insets: WindowInsetsCompat) {
    fun a(typeMask: Int) = insets.getInsets(typeMask).let { Sides(it.left, it.top, it.right, it.bottom) }

    class Sides(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

    companion object {
        @JvmField
        val b = n2_2(WindowInsetsCompat.CONSUMED)
    }
}
