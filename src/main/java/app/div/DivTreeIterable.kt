package app.div

import app.rules.g0_2

/**
 * The divs of a layout tree, depth first: a container before its children, children in order.
 * filter decides whether a container and its children are visited, onExhausted runs after a
 * container's last child, and containers deeper than maxDepth come without their children.
 */
class DivTreeIterable(
    private val root: g0_2,
    val filter: ((g0_2) -> Boolean)? = null,
    val onExhausted: ((g0_2) -> Unit)? = null,
    val maxDepth: Int = Int.MAX_VALUE
) : Iterable<g0_2> {
    override fun iterator(): Iterator<g0_2> = DivTreeIterator(this, root)
}
