// Stand-in for the layout engine's value validator: whether a value is acceptable.
package validation

interface ValueCheck {
    fun accepts(context: Any?): Boolean
}
