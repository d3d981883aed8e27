/*
 * Acts as a touch listener that dispatches on kind. Kinds 0 and 2 delegate to static helpers, kind
 * 1 reacts to finger lifts without consuming them, and other kinds consume only outside touches,
 * dismissing their target.
 */
package dispatch.tasks

import android.view.MotionEvent
import android.view.View
import com.chartboost.sdk.impl.x1_2
import com.chartboost.sdk.impl.ya_2
import l8.h_2
import r7.f_2

class TouchListener(@JvmField val target: Any, @JvmField val kind: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent) = when (kind) {
        0 -> (target as ya_2).let { x1_2.a(it, view, event) }
        1 -> (target as com.google.android.material.textfield.i_2).apply {
            if (event.action == MotionEvent.ACTION_UP) {
                // During u(), m is false unless the previous lift, stored in o, happened 0 to 300
                // ms earlier. Afterwards m is true and o holds the time of this lift.
                if (System.currentTimeMillis().minus(o) !in 0..300L) m = false
                u()
                m = true
                o = System.currentTimeMillis()
            }
        }.let { false }
        2 -> (target as r7.d_2).let { f_2.a(it, view, event) }
        else -> (target as h_2).run {
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else {
                false
            }
        }
    }
}
