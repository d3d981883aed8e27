/*
 * Holds only the walk's settings; DivTreeIterator, built from this object and root, does the
 * walking.
 */
package app.div

import app.rules.Div

/**
 * The divs of a layout tree, depth first: a container before its children, children in order.
 * filter decides whether a container and its children are visited, onExhausted runs after a
 * container's last child, and containers deeper than maxDepth come without their children.
 */
class DivTreeIterable(
    private val root: Div,
    val filter: ((Div) -> Boolean)? = null,
    val onExhausted: ((Div) -> Unit)? = null,
    val maxDepth: Int = Int.MAX_VALUE
) : Iterable<Div> {
    /**
     * Builds a new iterator on each call, so each for loop starts again at root.
     */
    override fun iterator(): Iterator<Div> = DivTreeIterator(this, root)
}
