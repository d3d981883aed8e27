// Stand-in for kotlinx-serialization's JsonLiteralSerializer (private there): its descriptor, made
// as the library makes it.
package bc

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object s_2 {
    @JvmField val b =
        yb.Described(PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
}
