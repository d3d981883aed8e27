package app.div

import app.rules.g0_2

/**
 * Yields its div exactly once, then null, so the iterator pops it.
 */
internal class DivLeafItem(override val div: g0_2) : DivItem {
    private var consumed = false

    override fun nextDiv(): g0_2? {
        if (consumed) return null
        consumed = true
        return div
    }
}
