// Stand-in for a merged helper class of the layout engine: only the members the app calls. Its
// dp helper stays in kotlin.jvm.internal; these members name the app's classes, and Robolectric
// loads kotlin.* outside its sandbox, where a class cannot link them, so they live here.
package app.rules

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object DivHelpers {
    /** Whether the item is a container, whose children a tree walk visits. */
    @JvmStatic
    fun isContainer(div: Div): Boolean = div is q_2 || div is s_2 || div is u_2 || div is y_2 || div is c0_2 || div is d0_2

    /** A container's items; none when it lists none. */
    @JvmStatic
    fun items(container: q_2.Container): List<Div> = container.items ?: emptyList()

    /**
     * The current item of a gallery: for direction 0 (forwards) the first item wholly in view,
     * else the last; -1 without a linear layout manager or with no item wholly in view.
     */
    @JvmStatic
    fun currentItem(view: RecyclerView, direction: Int): Int {
        val manager = view.layoutManager as? LinearLayoutManager ?: return -1
        return if (direction == 0) {
            manager.findFirstCompletelyVisibleItemPosition()
        } else {
            manager.findLastCompletelyVisibleItemPosition()
        }
    }
}
