// Stand-in for core's ContentInfoCompat.Builder: c is its builder, handing on to the real one.
package a2

import android.content.ClipData
import androidx.core.view.ContentInfoCompat

class g_2(clip: ClipData, source: Int) {
    @JvmField
    val c: Any = g0.f_2(ContentInfoCompat.Builder(clip, source))
}
