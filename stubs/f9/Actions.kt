// Stand-in for the layout engine's action handling: a handler with its callback and the payload it
// gets, and the variable lookup.
package f9

class ActionPayload(@JvmField val data: Any?)

class ActionHandler(@JvmField val callback: (String, ActionPayload) -> Any?)

interface VariableLookup {
    fun get(variableName: String): Any?
}
