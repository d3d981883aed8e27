// Stand-in for a merged helper class of kotlinx-serialization top-level functions under a short
// name: only the member the app calls. j0 is buildSerialDescriptor.
package wa

object g_2 {
    fun j0(name: String, kind: yb.k_2, typeParameters: Array<yb.g_2>, builder: (yb.a_2) -> Unit): yb.g_2 {
        require(name.isNotBlank()) { "Blank serial names are prohibited" }
        val elements = yb.a_2(name).apply(builder)
        return yb.h_2(name, elements.names, elements.descriptors, elements.b)
    }
}
