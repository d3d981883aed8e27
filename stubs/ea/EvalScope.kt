// Stand-in for the layout engine's expression resolver: expressions read variables from it.
package ea

class EvalScope(private val variables: Map<String, Any?> = emptyMap()) {
    operator fun get(name: String) = variables[name]
}

fun interface Expression {
    fun evaluate(scope: EvalScope): Any?
}
