// Stand-in for the layout engine's image drawable: d is the bitmap, g tells it changed since the
// last draw.
package o9

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class m_2 : Drawable() {
    @JvmField
    var d: Bitmap? = null

    @JvmField
    var g = false

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        d?.let { canvas.drawBitmap(it, null, bounds, paint) }
        g = false
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
