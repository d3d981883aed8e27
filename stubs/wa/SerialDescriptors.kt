// Stand-in for kotlinx-serialization's buildSerialDescriptor (top-level in SerialDescriptors.kt):
// builds a yb descriptor from a builder action.
package wa

object SerialDescriptors {
    fun buildSerialDescriptor(
        name: String, kind: yb.k_2, typeParameters: Array<yb.g_2>, builder: (yb.a_2) -> Unit
    ): yb.g_2 {
        require(name.isNotBlank()) { "Blank serial names are prohibited" }
        val elements = yb.a_2(name).apply(builder)
        return yb.h_2(name, elements.names, elements.descriptors, elements.b)
    }
}
