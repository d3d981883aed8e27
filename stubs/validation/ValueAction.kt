// Stand-in for the layout engine's action on a parsed value.
package validation

interface ValueAction {
    fun invoke(payload: Any?)
}
