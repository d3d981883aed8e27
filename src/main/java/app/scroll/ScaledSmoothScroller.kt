/*
 * Sets a fixed per-pixel scroll pace and snaps the target view to the start edge (-1 is
 * SNAP_TO_START).
 */
package app.scroll

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class ScaledSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    // Control the speed of scrolling here.
    @JvmField
    val speedFactor: Float = 50f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 480 dpi this gives 50 / 480 ≈ 0.104 ms per pixel.
        return speedFactor / displayMetrics.densityDpi
    }

    override fun getHorizontalSnapPreference(): Int {
        return -1
    }

    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
