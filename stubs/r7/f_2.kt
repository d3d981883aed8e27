// Stand-in for the layout engine's touch helper: hands the event to the holder's detector.
package r7

import android.view.MotionEvent
import android.view.View

class f_2 {
    companion object {
        @JvmStatic
        fun a(holder: d_2, view: View, event: MotionEvent): Boolean = holder.a.onTouchEvent(event)
    }
}
