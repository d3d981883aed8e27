// Stand-in for Kotlin and kotlinx.serialization top-level helpers under one short name: h2 is
// Float.roundToInt, j0 is buildSerialDescriptor.
package wa

import kotlin.math.roundToInt

object g_2 {
    fun h2(value: Float) = value.roundToInt()

    fun j0(name: String, kind: yb.k_2, typeParameters: Array<yb.g_2>, builder: (yb.a_2) -> Unit): yb.g_2 {
        require(name.isNotBlank()) { "Blank serial names are prohibited" }
        val elements = yb.a_2(name).apply(builder)
        return yb.h_2(name, elements.names, elements.descriptors, elements.b)
    }
}
