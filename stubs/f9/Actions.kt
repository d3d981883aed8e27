// Stand-in for the layout engine's action handling: a handler with its callback and the payload it
// gets, and the variable lookup (w_2).
package f9

class ActionPayload(@JvmField val data: Any?)

class ActionHandler(@JvmField val callback: (String, ActionPayload) -> Any?)

interface w_2 {
    fun get(variableName: String): Any?
}
