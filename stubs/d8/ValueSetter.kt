// Stand-in for the layout engine's variable binding callbacks: the setter, and the two variable
// sources whose listeners (a.a, guarded by itself) hear of changed variable names.
package d8

fun interface ValueSetter {
    fun set(value: Any?)
}

class Listeners {
    @JvmField
    val a = ArrayList<(String) -> Any?>()
}

class a_2 {
    @JvmField
    val a = Listeners()
}

class b_2 {
    @JvmField
    val a = Listeners()
}
