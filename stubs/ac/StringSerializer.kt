// Stand-in for kotlinx.serialization's String serializer: only its descriptor (b).
package ac

object StringSerializer {
    @JvmField
    val b: yb.g_2 = yb.h_2("kotlin.String", emptyList(), emptyList(), emptyList())
}
