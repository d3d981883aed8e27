/*
 * Adapts a RecyclerView to ItemsHolder. The current item comes from DivHelpers.currentItem using
 * direction, the count comes from the layout manager, and scroll targets are checked against that
 * count. Only type 0 differs: it scrolls through a ScaledSmoothScroller, while every other type
 * uses smoothScrollToPosition.
 */
package app.scroll

import android.content.Context

import gallery.ItemsHolder

import androidx.recyclerview.widget.RecyclerView

class PositionScroller(val recyclerView: RecyclerView, val direction: Int, val type: Int) : ItemsHolder() {

    override fun getCurrentItem(): Int {
        val snapPreference: Int = when (type) {
            0 -> app.rules.DivHelpers.currentItem(recyclerView, direction)
            1 -> app.rules.DivHelpers.currentItem(recyclerView, direction)
            else -> app.rules.DivHelpers.currentItem(recyclerView, direction)
        }
        return snapPreference
    }

    override fun scrollToItem(i: Int) {
        when (type) {
            0 -> {
                val count: Int = getItemCount()
                // Out-of-range targets are ignored. Without a layout manager the count is 0, so
                // every request is dropped.
                if (i in 0 until count) {
                    val context: Context = recyclerView.context
                    val smoothScroller = ScaledSmoothScroller(context)
                    smoothScroller.targetPosition = i

                    recyclerView.layoutManager?.startSmoothScroll(smoothScroller)

                }
            }
            1 -> {
                val count = getItemCount()
                if (i >= 0 && i < count) {
                    recyclerView.smoothScrollToPosition(i)
                }
            }
            else -> {
                val count = getItemCount()
                if (i >= 0 && i < count) {
                    recyclerView.smoothScrollToPosition(i)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        val itemCount: Int = when (type) {
            // A missing layout manager counts as zero items instead of throwing.
            0 -> recyclerView.layoutManager?.itemCount ?: 0
            1 -> recyclerView.layoutManager?.itemCount ?: 0
            else -> recyclerView.layoutManager?.itemCount ?: 0
        }
        return itemCount
    }

}
