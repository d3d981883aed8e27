/*
 * Yields its div exactly once from nextDiv, then returns null on every later call.
 */
package app.div

import app.rules.Div

internal class DivLeafItem(override val div: Div) : DivItem {
    private var consumed = false

    override fun nextDiv(): Div? {
        if (consumed) return null
        consumed = true
        return div
    }
}
