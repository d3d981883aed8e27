/*
 * One step of a div tree walk. nextDiv first returns the div itself, if the filter accepts it, and
 * then each direct child in order. Once the children run out it calls onExhausted and returns
 * null. The child list is resolved once, according to the div's kind, and cached.
 */
package app.div

import app.rules.DivHelpers
import app.rules.a0_2
import app.rules.b0_2
import app.rules.c0_2
import app.rules.d0_2
import app.rules.e0_2
import app.rules.f0_2
import app.rules.Div
import app.rules.q_2
import app.rules.r_2
import app.rules.s_2
import app.rules.t_2
import app.rules.u_2
import app.rules.v_2
import app.rules.w_2
import app.rules.x_2
import app.rules.y_2
import app.rules.z_2

internal class DivTraversalItem(
    override val div: Div,
    private val filter: ((Div) -> Boolean)?,
    private val onExhausted: ((Div) -> Unit)?
) : DivItem {
    private var started = false
    private var children: List<Div>? = null
    private var childIndex = 0

    override fun nextDiv(): Div? {
        val current = div

        // The div itself comes first, then its children one by one
        if (!started) {
            // When the filter rejects the div, started stays false and null is returned.
            // DivTreeIterator pops an item on its first null, so the whole subtree is skipped.
            return if (filter == null || filter.invoke(current)) {
                started = true
                current
            } else {
                null
            }
        }

        // Resolved on the first call after the div itself is returned, then reused from children.
        // Ten kinds have no children; d0_2 maps each entry of o to its a, and c0_2 keeps only the
        // non-null c values.
        val source = children ?: when (current) {
            is e0_2 -> emptyList()
            is v_2 -> emptyList()
            is t_2 -> emptyList()
            is a0_2 -> emptyList()
            is w_2 -> emptyList()
            is b0_2 -> emptyList()
            is x_2 -> emptyList()
            is r_2 -> emptyList()
            is z_2 -> emptyList()
            is f0_2 -> emptyList()
            is q_2 -> DivHelpers.items(current.a)
            is u_2 -> current.a.t
            is s_2 -> current.a.r
            is y_2 -> current.a.p
            is d0_2 -> current.a.o.map { it.a }
            is c0_2 -> current.a.t.mapNotNull { it.c }
        }.also { children = it }

        // With three children, calls 2 to 4 return them in order. Call 5, and every later call,
        // invokes onExhausted and returns null.
        return if (childIndex < source.size) {
            source[childIndex++]
        } else {
            onExhausted?.invoke(current)
            null
        }
    }
}
