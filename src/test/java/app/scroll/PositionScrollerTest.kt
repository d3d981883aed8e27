/*
 * Checks that PositionScroller reads the item count and current position of a RecyclerView, and
 * starts a smooth scroll only toward a position that exists. The list is a real RecyclerView in a
 * Robolectric activity, filled by a 20-row adapter.
 */
package app.scroll

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PositionScrollerTest {
    @Test
    fun scrollsSmoothlyToValidItemsOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = Rows()
        }
        activity.setContentView(list)
        // Running the main looper lays out the list, so the scroller sees the items and position 0
        // first.
        shadowOf(Looper.getMainLooper()).idle()
        val scroller = PositionScroller(list, 0, 0)
        assertEquals(20, scroller.getItemCount())
        assertEquals(0, scroller.getCurrentItem())

        // Positions 20 and -1 fall outside the 20 items, so neither starts a scroll.
        scroller.scrollToItem(20)
        scroller.scrollToItem(-1)
        assertFalse(list.layoutManager!!.isSmoothScrolling)

        scroller.scrollToItem(5)
        assertTrue(list.layoutManager!!.isSmoothScrolling)
        // Two seconds on the looper's clock gives the smooth scroll time to end at row 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(5, scroller.getCurrentItem())

        // Without a layout manager there are no items, so nothing scrolls.
        val bare = PositionScroller(RecyclerView(activity), 0, 0)
        assertEquals(0, bare.getItemCount())
        // Must return without throwing when there are no items.
        bare.scrollToItem(0)
    }

    /**
     * Exactly 20 rows of 100 pixels each, with nothing bound to them.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 20

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = View(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
