// Stand-in for the layout engine's variables: a change report, and a named variable (a() its name,
// b() its value).
package e9

fun interface ValueChange {
    fun value(): Any?
}

class r_2(private val name: String, @JvmField var value: Any?) {
    fun a() = name

    fun b() = value
}
