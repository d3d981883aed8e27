package app.div

import app.rules.k_2
import app.rules.g0_2
import ta.t_2

internal class DivTreeIterator(
    private val owner: DivTreeIterable,
    root: g0_2
) : Iterator<g0_2> {
    private val stack = ArrayDeque<DivItem>()
    private var state: t_2 = t_2.NotReady
    private var nextValue: Any? = null

    init {
        // Containers, where N1 is true, get a traversal item; anything else yields only itself
        // once.
        val item = if (k_2.N1(root)) {
            DivTraversalItem(root, owner.filter, owner.onExhausted)
        } else {
            DivLeafItem(root)
        }
        stack.add(item)
    }

    override fun hasNext(): Boolean = computeHasNext()

    override fun next(): g0_2 = nextItem()

    private fun computeHasNext(): Boolean {
        // Failed stays set only if a previous search threw or re-entered, so iteration refuses to
        // continue.
        require(state != t_2.Failed)

        return when (state) {
            t_2.Done -> false
            t_2.Ready -> true
            else -> {
                state = t_2.Failed

                val found = findNextDiv()

                if (found != null) {
                    nextValue = found
                    state = t_2.Ready
                    true
                } else {
                    state = t_2.Done
                    false
                }
            }
        }
    }

    private fun nextItem(): g0_2 {
        if (!computeHasNext()) throw NoSuchElementException()
        // Resetting makes the next hasNext search again instead of returning the same value.
        state = t_2.NotReady

        @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
        return nextValue as g0_2
    }

    private fun findNextDiv(): g0_2? {
        while (true) {
            // An empty stack means the whole tree is done.
            val top = stack.lastOrNull() ?: return null
            val resolved = top.nextDiv()
            if (resolved == null) {
                stack.removeLast()
                continue
            }
            // Descend into a nested container while the depth limit allows it
            if (resolved != top.div && k_2.N1(resolved) && stack.size < owner.maxDepth) {
                val childItem = if (k_2.N1(resolved)) {
                    DivTraversalItem(resolved, owner.filter, owner.onExhausted)
                } else {
                    DivLeafItem(resolved)
                }
                stack.add(childItem)
                continue
            }
            // A leaf, a container's own div, or a container past the depth limit.
            return resolved
        }
    }
}
