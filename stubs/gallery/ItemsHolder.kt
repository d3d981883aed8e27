// Stand-in for the layout engine's base of views with items (galleries, pagers, tabs): the current
// item, the item count and scrolling to an item.
package gallery

abstract class ItemsHolder {
    abstract fun getCurrentItem(): Int
    abstract fun scrollToItem(i: Int)
    abstract fun getItemCount(): Int
}
