// Stand-in for the layout engine's list validator: whether a list is acceptable.
package lists

interface ListCheck {
    fun isValid(collection: List<*>): Boolean
}
