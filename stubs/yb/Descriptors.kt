// Stand-in for kotlinx.serialization's descriptors: a descriptor (g_2, h() its serial name), its
// plain implementation (h_2: element names f, element descriptors g), the class descriptor builder
// (a_2: annotations b) and the contextual kind (k_2.a).
package yb

interface g_2 {
    fun h(): String
}

class h_2(
    private val serialName: String,
    names: List<String>,
    descriptors: List<g_2>,
    @JvmField val annotations: List<Annotation>,
) : g_2 {
    @JvmField
    val f = names.toTypedArray()

    @JvmField
    val g = descriptors.toTypedArray()

    override fun h() = serialName

    override fun toString() =
        f.indices.joinToString(", ", "$serialName(", ")") { app.callbacks.DispatchFunction(this, 29)(it) as String }
}

class a_2(private val serialName: String) {
    internal val names = ArrayList<String>()
    internal val descriptors = ArrayList<g_2>()

    @JvmField
    var b: List<Annotation> = emptyList()

    companion object {
        fun a(builder: a_2, name: String, descriptor: g_2) {
            require(name !in builder.names) { "Element with name '$name' is already registered in ${builder.serialName}" }
            builder.names.add(name)
            builder.descriptors.add(descriptor)
        }
    }
}

class k_2 private constructor() {
    companion object {
        @JvmField
        val a = k_2()
    }
}

/** A real kotlinx.serialization descriptor seen as a g_2. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class Described(descriptor: kotlinx.serialization.descriptors.SerialDescriptor) :
    g_2, kotlinx.serialization.descriptors.SerialDescriptor by descriptor {
    override fun h() = serialName
}
