// Stand-in for kotlinx-serialization's JsonPrimitiveSerializer (internal there): its
// descriptor, from the real one.
package bc

import kotlinx.serialization.json.JsonPrimitive

object d0_2 {
    @JvmField val b = yb.Described(JsonPrimitive.serializer().descriptor)
}
