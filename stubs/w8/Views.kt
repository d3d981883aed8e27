// Stand-in for the layout engine's views: the tabs host with its adapter's pager, a view that takes
// an intercept-touch listener (s_2) and that listener (d0_2, which keeps the parent from stealing
// the gesture).
package w8

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class DivTabsHost(private val adapter: TabsAdapter?) {
    fun getDivTabsAdapter() = adapter

    class TabsAdapter(@JvmField val pagerHolder: PagerHolder?)

    class PagerHolder(@JvmField val c: Any)
}

class d0_2(@JvmField val kind: Int) {
    fun onInterceptTouchEvent(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) view.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}

open class s_2(context: Context) : FrameLayout(context) {
    var interceptListener: d0_2? = null
        private set

    fun setOnInterceptTouchEventListener(listener: d0_2?) {
        interceptListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) =
        interceptListener?.onInterceptTouchEvent(this, ev) ?: super.onInterceptTouchEvent(ev)
}
