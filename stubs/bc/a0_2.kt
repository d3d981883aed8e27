// Stand-in for kotlinx-serialization's JsonObjectSerializer (internal there): its
// descriptor, from the real one.
package bc

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject

object a0_2 {
    @JvmField val b: SerialDescriptor = JsonObject.serializer().descriptor
}
