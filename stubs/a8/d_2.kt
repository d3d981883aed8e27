// Stand-in for the layout engine's expression resolver: variables (b), cached evaluations (e),
// the expressions that read each variable (f) and each expression's observers (g).
package a8

import e9.r_2

class d_2 : f9.VariableLookup {
    @JvmField
    val b = Variables()

    @JvmField
    val e = HashMap<String, Any?>()

    @JvmField
    val f = HashMap<String, MutableSet<String>>()

    @JvmField
    val g = HashMap<String, MutableList<() -> Unit>>()

    override fun get(variableName: String) = b.c(variableName)?.b()

    class Variables {
        @JvmField
        val a = HashMap<String, r_2>()

        fun c(name: String) = a[name]
    }
}
