package app.scroll

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.n0_2

class ScaledSmoothScroller(context: Context) : n0_2(context) {

    // Control the speed of scrolling here.
    @JvmField
    val speedFactor: Float = 50f

    override fun d(displayMetrics: DisplayMetrics): Float {
        // The result falls as density rises: 50 / 400 dpi = 0.125, and 50 / 160 dpi = 0.3125.
        return speedFactor / displayMetrics.densityDpi
    }

    override fun g(): Int {
        return -1
    }

    override fun h(): Int {
        return -1
    }
}
