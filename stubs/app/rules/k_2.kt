// Stand-in for a merged helper class of the layout engine (named kotlin.jvm.internal.k_2 in the
// first commit; Robolectric loads kotlin.* outside its sandbox, where such a class cannot link the
// app's classes, so it lives here): only the members the app calls.
package app.rules

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object k_2 {
    /** Whether the item is a container, whose children a tree walk visits. */
    @JvmStatic
    fun N1(div: g0_2): Boolean = div is q_2 || div is s_2 || div is u_2 || div is y_2 || div is c0_2 || div is d0_2

    /** A container's items; none when it lists none. */
    @JvmStatic
    fun c0(container: q_2.Container): List<g0_2> = container.items ?: emptyList()

    /**
     * The current item of a gallery: for direction 0 (forwards) the first item wholly in view,
     * else the last; -1 without a linear layout manager or with no item wholly in view.
     */
    @JvmStatic
    fun g(view: RecyclerView, direction: Int): Int {
        val manager = view.layoutManager as? LinearLayoutManager ?: return -1
        return if (direction == 0) {
            manager.findFirstCompletelyVisibleItemPosition()
        } else {
            manager.findLastCompletelyVisibleItemPosition()
        }
    }
}
