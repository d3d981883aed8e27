// Stand-in for the layout engine's views: bindable view (View), text input (EditText), tabs host
// with its adapter's pager, grid (k_2, GridLayout), a view that takes an intercept-touch listener
// (s_2) and that listener (d_2, which keeps the parent from stealing the gesture).
package w8

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

typealias BindableView = View

typealias DivEditText = android.widget.EditText

typealias k_2 = android.widget.GridLayout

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
