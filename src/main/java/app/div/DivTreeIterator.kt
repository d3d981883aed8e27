/*
 * A depth-first iterator over a div tree that keeps a stack of DivItem objects. hasNext finds the
 * next div and caches it, tracking this with a NotReady, Ready, Done or Failed state; next hands
 * the cached div out. Each search asks the top item for its next div and pops items that return
 * null. A nested container gets its own traversal item only while the stack is shallower than
 * owner.maxDepth. The filter and onExhausted callbacks both come from the owner.
 */
package app.div

import app.rules.DivHelpers
import app.rules.Div
import ta.t_2

internal class DivTreeIterator(
    private val owner: DivTreeIterable,
    root: Div
) : Iterator<Div> {
    private val stack = ArrayDeque<DivItem>()
    private var state: t_2 = t_2.NotReady
    private var nextValue: Any? = null

    init {
        // Containers (isContainer) get a traversal item; anything else yields only itself
        // once.
        val item = if (DivHelpers.isContainer(root)) {
            DivTraversalItem(root, owner.filter, owner.onExhausted)
        } else {
            DivLeafItem(root)
        }
        stack.add(item)
    }

    override fun hasNext(): Boolean = computeHasNext()

    override fun next(): Div = nextItem()

    private fun computeHasNext(): Boolean {
        // The state is set to Failed before the search. If findNextDiv throws, any later call
        // fails this require rather than resuming from a half-updated stack.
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

    private fun nextItem(): Div {
        if (!computeHasNext()) throw NoSuchElementException()
        // Resetting to NotReady makes the next hasNext search again. The cached value is still
        // returned below.
        state = t_2.NotReady

        @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
        return nextValue as Div
    }

    private fun findNextDiv(): Div? {
        while (true) {
            // An empty stack means the whole tree has been visited.
            val top = stack.lastOrNull() ?: return null
            val resolved = top.nextDiv()
            if (resolved == null) {
                stack.removeLast()
                continue
            }
            // Descend into a nested container while the depth limit allows it
            if (resolved != top.div && DivHelpers.isContainer(resolved) && stack.size < owner.maxDepth) {
                val childItem = if (DivHelpers.isContainer(resolved)) {
                    DivTraversalItem(resolved, owner.filter, owner.onExhausted)
                } else {
                    DivLeafItem(resolved)
                }
                stack.add(childItem)
                continue
            }
            return resolved
        }
    }
}
