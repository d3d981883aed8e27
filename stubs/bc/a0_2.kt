// Stand-in for kotlinx-serialization's JsonObjectSerializer (internal there): its
// descriptor, from the real one.
package bc

import kotlinx.serialization.json.JsonObject

object a0_2 {
    @JvmField val b = yb.Described(JsonObject.serializer().descriptor)
}
